/*
 * Checks the date selector. Each preset label, when clicked, must send the listener its start and
 * end times. getRangeLabel must map each such range back to the same label, and any other range to
 * the custom label. A second test fills in the custom range view by hand and confirms that it
 * sends whole days and drops a range whose start falls after its end. The listener only records
 * each start and end pair in order, so the assertions read the picks by position.
 */
package com.dornemex.zhihuiji.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSelectorViewTest {

    /**
     * Fresh per test, since JUnit makes a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<long[]> picked = new ArrayList<long[]>();
    private final DateChangedListener listener = new DateChangedListener() {
        @Override
        public void onDateChanged(android.view.View view, long startTime, long endTime) {
            picked.add(new long[] { startTime, endTime });
        }
    };

    @Test
    public void eachLabelPicksItsRangeAndTheRangeMapsBackToTheLabel() {
        int[] labels = { R.string.today_2, R.string.yesterday, R.string.this_month, R.string.this_year,
                R.string.custom_date };
        // Only labels are set on the filters; the ranges checked below come from the view.
        DateSelectorFilter[] filters = new DateSelectorFilter[labels.length];
        for (int i = 0; i < labels.length; i++) {
            filters[i] = new DateSelectorFilter();
            filters[i].label = activity.getString(labels[i]);
        }
        DateSelectorView selector = new DateSelectorView(activity);
        selector.setData(filters);
        selector.setOnDateChangedListener(listener);

        // Clicks every label but the custom one and skips children that are not TextViews; the
        // expected ranges below assume the container keeps the labels' order.
        for (int i = 0; i < selector.container.getChildCount(); i++) {
            if (selector.container.getChildAt(i) instanceof TextView
                    && !filters[4].label.equals(((TextView) selector.container.getChildAt(i)).getText())) {
                selector.container.getChildAt(i).performClick();
            }
        }

        long todayStart = DateUtils.getTodayStart();
        // Yesterday runs from 24 × 3600 × 1000 = 86,400,000 ms before today's start up to the
        // millisecond before it.
        long[][] expected = {
                { todayStart, DateUtils.getTodayEnd() },
                { todayStart - 24L * 3600 * 1000, todayStart - 1 },
                { DateUtils.getMonthStart(), DateUtils.getMonthEnd() },
                { DateUtils.getYearStart(), DateUtils.getYearEnd() } };
        assertEquals(4, picked.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], picked.get(i));
            assertEquals(filters[i].label, DateSelectorView.getRangeLabel(activity, picked.get(i)[0], picked.get(i)[1]));
        }
        // A range of 0 to 1 ms matches no preset, so it takes the custom label.
        assertEquals(filters[4].label, DateSelectorView.getRangeLabel(activity, 0, 1));
    }

    @Test
    public void customRangeSendsWholeDaysAndIgnoresAnEndBeforeTheStart() throws Exception {
        DateRangeView rangeView = new DateRangeView(new DateSelectorView(activity), activity);
        rangeView.setDateChangedListener(listener);
        TitleBar titleBar = (TitleBar) rangeView.findViewById(R.id.date_range_titlebar);

        rangeView.startText.setText("2024-01-05");
        rangeView.endText.setText("2024-01-10");
        titleBar.rightButton.performClick();
        rangeView.startText.setText("2024-01-11");
        // The start now falls a day after the end, so this second confirm must send nothing.
        titleBar.rightButton.performClick();

        assertEquals(1, picked.size());
        assertEquals(DateUtils.parse("2024-01-05", "yyyy-MM-dd").getTime(), picked.get(0)[0]);
        // The end is the last millisecond of the end day, that is, the midnight after it minus 1.
        assertEquals(DateUtils.parse("2024-01-11", "yyyy-MM-dd").getTime() - 1, picked.get(0)[1]);
    }
}
