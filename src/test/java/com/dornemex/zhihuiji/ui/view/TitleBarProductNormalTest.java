package com.dornemex.zhihuiji.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dornemex.zhihuiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarProductNormalTest {

    @Test
    public void eachButtonReachesItsHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarProductNormal bar = new TitleBarProductNormal(activity);
        final List<String> calls = new ArrayList<String>();
        bar.setOnTitleBarClickListener(new TitleBarClickHandler(bar) {
            @Override
            public void onScanModeClick() {
                calls.add("search");
            }

            @Override
            public void onMoreClick() {
                calls.add("add");
            }

            @Override
            public void onSettingsClick() {
                calls.add("picture mode");
            }

            @Override
            public void onTitleClick() {
                calls.add("title");
            }
        });

        bar.findViewById(R.id.scan_mode).performClick();
        bar.findViewById(R.id.settings).performClick();
        bar.findViewById(R.id.more).performClick();
        bar.findViewById(R.id.title).performClick();
        bar.findViewById(R.id.return_btn).performClick();

        assertEquals("[picture mode, search, add, title]", calls.toString());
    }
}
