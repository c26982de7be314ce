/*
 * Drives the backup screens and services under Robolectric, each test through one full round trip.
 * Local backups are created, restored and deleted through the screen's dialogs. The automatic
 * backup is scheduled by the splash screen and runs from its alarm intent. A cloud backup is made
 * against an in-process server object. A test shows that a restore worked by adding a unit after
 * the backup and checking that only the earlier unit remains. setUp takes the helper and tearDown
 * releases it and clears OpenHelperManager, so the next test starts with a new helper.
 */
package com.dornemex.zhihuiji.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.backup.BackupInfoStore;
import com.dornemex.zhihuiji.business.backup.BackupService;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.common.BackupCountTable;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;
import com.dornemex.zhihuiji.model.inventory.Unit;
import com.dornemex.zhihuiji.ui.global.SplashActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kp.standin.KuaipanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        helper = OpenHelperManager.getHelper(app, DatabaseHelper.class);
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
        // Clearing the stored helper makes the next getHelper build a new one instead of handing
        // back this test's.
        OpenHelperManager.setHelper(null);
    }

    private long units(String name) {
        // Asks OpenHelperManager each time rather than using the field, so reads after a restore
        // go through whatever helper is current.
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getUnitDao()
                .queryForEq("name", name).size();
    }

    private void addUnit(String name) {
        Unit unit = new Unit();
        unit.setName(name);
        helper.getUnitDao().create(unit);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper so that UI
        // work posted by background threads runs before the condition is checked.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void click(int buttonId) {
        // Acts on the most recently shown dialog, then idles so the work posted by the click
        // handler runs.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the backup service that the screen or the alarm started. */
    private void runStartedBackup() {
        // A started service is only recorded, not run, so its intent is taken and handled here on
        // the test thread.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(BackupService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backUpChangeDataRestoreAndTheChangeIsGoneThenDeleteTheBackup() throws Exception {
        addUnit("备份前");
        BackupLocalActivity activity = Robolectric.buildActivity(BackupLocalActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvBackupHistory);
        // The history list gets its adapter only after loading, so clicks before this would find
        // no list.
        waitFor(() -> list.getAdapter() != null);

        activity.findViewById(R.id.btnSDBackup).performClick();
        runStartedBackup();
        waitFor(() -> list.getAdapter().getCount() == 1);

        addUnit("备份后");
        assertEquals(1, units("备份后"));

        // Clicking the only entry opens its detail dialog, whose buttons the following clicks use.
        shadowOf(list).performItemClick(0);
        click(R.id.positive); // restore, in the detail dialog
        click(R.id.positive); // confirm
        CountDownLatch restored = new CountDownLatch(1);
        // A Handler runs its messages in order, so once this runnable has run, the restore queued
        // before it on the same handler has finished.
        activity.getProcHandler().post(restored::countDown);
        assertTrue(restored.await(10, TimeUnit.SECONDS));
        assertEquals(0, units("备份后"));
        assertEquals(1, units("备份前"));

        shadowOf(list).performItemClick(0);
        click(R.id.neutral); // delete, in the detail dialog
        // The delete confirmation's negative button must read as cancel before it is pressed.
        Button cancel = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.negative);
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        click(R.id.negative); // cancel keeps the backup
        CountDownLatch idle = new CountDownLatch(1);
        activity.getProcHandler().post(idle::countDown);
        assertTrue(idle.await(10, TimeUnit.SECONDS));
        // Cancelling must leave the one backup record in the system database.
        assertEquals(1, new BackupInfoStore(new SystemDatabaseHelper(app)).findByType(0).size());

        shadowOf(list).performItemClick(0);
        click(R.id.neutral); // delete, in the detail dialog
        click(R.id.positive); // confirm
        // Confirming the delete empties both the list and the stored records.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(new BackupInfoStore(new SystemDatabaseHelper(app)).findByType(0).isEmpty());
    }

    @Test
    public void theAutomaticBackupRunsWhenDueAndKeepsTheSetCount() throws Exception {
        addUnit("自动");
        // The kept-count setting 0 selects BackupCountTable.counts[0], the number of automatic
        // backups expected to remain after three runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("bkfilecounts", 0).commit();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen schedules the alarm off the main thread, so the test polls until it
        // appears.
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // Taking the alarm removes it from the shadow's list, so the later peek sees only alarms
        // scheduled after this point.
        Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        for (int i = 0; i < 3; i++) {
            // Three runs of the same intent, so any backups beyond the kept count must be pruned.
            Robolectric.buildIntentService(BackupService.class, intent).create().handleIntent();
        }
        BackupInfoStore store = new BackupInfoStore(new SystemDatabaseHelper(app));
        assertEquals(BackupCountTable.counts[0], store.findByMode(BackupMode.ZD).size());

        // Started again the same day, no backup is due.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the second splash start time to schedule, so that the null below means no alarm,
        // not just a slow one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void cloudBackupThenRestoreBringsTheDataBack() throws Exception {
        KuaipanServer server = new KuaipanServer("shop@example.com", "secret");
        // The backup client reads its server address from this property, so it talks to the
        // in-process server.
        System.setProperty("kuaipan.server", server.url());
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi network, so the cloud screens find a network before they upload or
        // download.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        try {
            addUnit("云备份前");
            KingsoftAuthActivity auth = Robolectric.buildActivity(KingsoftAuthActivity.class).setup().get();
            ((TextView) auth.findViewById(R.id.authEdtUserName)).setText("shop@example.com");
            ((TextView) auth.findViewById(R.id.authEdtPwd)).setText("secret");
            auth.findViewById(R.id.authTxvConfirm).performClick();
            // A successful login finishes the auth screen and starts the backup screen, whose
            // intent is reused below.
            waitFor(auth::isFinishing);
            Intent next = shadowOf(auth).getNextStartedActivity();
            assertEquals(KingsoftBackupActivity.class.getName(), next.getComponent().getClassName());

            KingsoftBackupActivity backup = Robolectric.buildActivity(KingsoftBackupActivity.class, next).setup().get();
            backup.findViewById(R.id.backupTxvBackup).performClick();
            waitFor(() -> server.files.size() == 1);
            // Only one file is uploaded, named SJ-<8 digits>-001.db, the first cloud backup of the
            // day.
            assertTrue(server.files.keySet().iterator().next().matches("/SJ-[0-9]{8}-001\\.db"));

            addUnit("云备份后");
            backup.findViewById(R.id.backupTxvRestore).performClick();
            // Confirming the restore replaces the data, so the unit added after the backup must
            // disappear.
            click(R.id.positive);
            waitFor(() -> units("云备份后") == 0);
            assertEquals(1, units("云备份前"));
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            server.stop();
        }
    }
}
