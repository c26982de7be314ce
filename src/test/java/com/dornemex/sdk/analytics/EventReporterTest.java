/*
 * Tests that analytics events and client logins reach a local analytics server, with payloads
 * built from the registered session. setUp starts the server on a free port, saves the static
 * SdkConfig fields and points serverUrl at the server; tearDown restores those fields and stops
 * it, so the global settings do not carry over into other tests. The event post is not returned to
 * the caller, so the test polls the server for it. The login call returns its outcome directly,
 * and its post lands after the event's in the recorded list.
 */
package com.dornemex.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dornemex.sdk.analytics.server.AnalyticsServer;
import com.dornemex.sdk.monitor.ConfigListener;
import com.dornemex.sdk.monitor.ConfigStore;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.sdk.monitor.SessionInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Events and logins reach the analytics stand-in with the payload built from the session.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    /**
     * Started fresh in each setUp; it records each post it receives as text.
     */
    private AnalyticsServer server;
    /**
     * These three hold the static SdkConfig values found before the test, which tearDown puts
     * back.
     */
    private String savedUrl;
    private boolean savedEnabled;
    private boolean savedDebug;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reports afterwards.
        server = AnalyticsServer.start(0);
        savedUrl = SdkConfig.serverUrl;
        savedEnabled = SdkConfig.enabled;
        savedDebug = SdkConfig.debug;
        SdkConfig.serverUrl = "http://127.0.0.1:" + server.getPort();
        SdkConfig.enabled = true;
    }

    @After
    public void tearDown() {
        SdkConfig.serverUrl = savedUrl;
        SdkConfig.enabled = savedEnabled;
        SdkConfig.debug = savedDebug;
        server.stop();
    }

    private SessionInfo registerSession(Context context) {
        // The test later reads the guid back from a new ConfigStore on the same context, so the
        // store passed here is where the guid is kept.
        SdkConfig.getInstance().registerListener(new ConfigListener(new ConfigStore(context), (byte) 0));
        SessionInfo session = new SessionInfo(context.getPackageName());
        session.collectBaseInfo();
        // The login assertions depend on these values: "2.1.0" is sent as main version 2 and sub
        // version 1.0, and 19 is sent as Android-19.
        session.setAppVersionName("2.1.0");
        session.setOsVersion(19);
        session.commit();
        SdkConfig.getInstance().registerSession(session);
        return session;
    }

    @Test
    public void eventAndLoginArePostedWithTheSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionInfo session = registerSession(context);
        // The guid is kept, so the next launch sends the same one.
        assertEquals(session.getGuid(), new ConfigStore(context).getGuid());

        EventReporter.onEvent(context, "medule_sale_bill_create");
        // Polls every 50 ms for up to 10 seconds until the event post arrives. If it never
        // arrives, the size check below fails with 0.
        long deadline = System.currentTimeMillis() + 10000;
        while (server.getPosts().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        List<String> posts = server.getPosts();
        assertEquals(1, posts.size());
        String event = posts.get(0);
        // A recorded post is the request path, a space, then the body, which here is the guid
        // parameter followed by JSON text.
        assertTrue(event, event.startsWith("/log.do guid=" + session.getGuid() + "&text={"));
        assertTrue(event, event.contains("\"FFunctionKey\":\"medule_sale_bill_create\""));
        assertTrue(event, event.contains("\"FProductID\":\"zhihuiji\""));

        // returnCode 0 from the server counts as success, with the debug flag off too.
        SdkConfig.debug = false;
        assertTrue(EventReporter.sendLoginInfo("client.login"));
        // Index 1 is the login, because the event post already holds index 0.
        String login = server.getPosts().get(1);
        assertTrue(login, login.startsWith("/api/portal.do action=client.login&clientInfo="));
        assertTrue(login, login.contains("<gMainVersion>2</gMainVersion><gSubVersion>1.0</gSubVersion>"));
        assertTrue(login, login.contains("<signature>" + session.getGuid() + "</signature>"));
        assertTrue(login, login.contains("<os>Android-19</os>"));
    }
}
