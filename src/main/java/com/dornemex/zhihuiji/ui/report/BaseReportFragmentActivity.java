/*
 * Base for report screens. It sets the shared activity_report frame and redirects subclasses'
 * setContentView into its llt_container. It offers a date-range picker that is created lazily
 * inside llt_date_container. A menu button creates the picker on the first tap and toggles its
 * visibility after that. Filters, a listener and a time range may be given before the picker
 * exists. addDatePickerView applies the stored filters and listener. The stored time range is
 * applied only when the menu creates the picker. Without an outside listener, the activity's own
 * empty onDateChanged receives date changes.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.view.DateChangedListener;
import com.dornemex.zhihuiji.ui.view.DateSelectorFilter;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.widget.DividerUtils;

public class BaseReportFragmentActivity extends BaseFragmentOrmLiteActivity implements
        DateChangedListener {
    private static final String TAG = "BaseReportActivity";
    private DateSelectorView mDatePicker;
    private LinearLayout date_container;
    private DateSelectorFilter[] mDateSelectorFilter;
    private DateChangedListener mOnItemClickListener;
    private long mStartTime;
    private long mEndTime;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is called on purpose: this class's own setContentView would inflate into
        // llt_container, which exists only after activity_report is set.
        super.setContentView(R.layout.activity_report);
        date_container = (LinearLayout) findViewById(R.id.llt_date_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a non-null root, inflate attaches the layout inside llt_container. Subclasses must
        // call this after super.onCreate, or the container is not found.
        LayoutInflater.from(this).inflate(layoutResID,
                ((LinearLayout) findViewById(R.id.llt_container)));

    }

    @Override
    public void onDateChanged(View view, long startTime, long endTime) {
    }

    /**
     * Each call creates and adds another picker followed by a divider, so callers check
     * mDatePicker for null first.
     */
    public void addDatePickerView() {
        mDatePicker = new DateSelectorView(getContext());
        mDatePicker.setData(mDateSelectorFilter);
        // The activity itself is used as the listener only when no external listener was set.
        mDatePicker.setOnDateChangedListener(mOnItemClickListener != null ? mOnItemClickListener : this);
        date_container.addView(mDatePicker);
        DividerUtils.addHorizontalDivider(getContext(), date_container);
    }

    public DateSelectorFilter[] getDateSelectorFilter() {
        return mDateSelectorFilter;
    }
    
    public DateSelectorFilter[] getDefaultDateSelectorFilter() {
        // The five labels map to filter values by index: today "0", yesterday "1", this month "2",
        // this year "3", custom "4".
        String[] dateRange = {
                getResources().getString(R.string.today_2),
                getResources().getString(R.string.yesterday),
                getResources().getString(R.string.this_month),
                getResources().getString(R.string.this_year),
                getResources().getString(R.string.custom_date)
                                                                    };
        DateSelectorFilter[] chartDateSelectorFilter = new DateSelectorFilter[dateRange.length];
        for (int i = 0; i < chartDateSelectorFilter.length; i++) {
            chartDateSelectorFilter[i] = new DateSelectorFilter();
            chartDateSelectorFilter[i].value = "" + i;
            chartDateSelectorFilter[i].label = dateRange[i];
        }
        return chartDateSelectorFilter;
    }

    /**
     * If the picker already exists, the listener is pushed to it now. Otherwise addDatePickerView
     * picks it up later.
     */
    public void setOnDateChangedListener(DateChangedListener listener) {
        mOnItemClickListener = listener;
        if (mDatePicker != null) {
            mDatePicker.setOnDateChangedListener(mOnItemClickListener);
        }
    }

	public boolean dispatchRightButtonTouchEvent() {
        return false;
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id, so onOptionsItemSelected recognises it by this title string.
        MenuItem item = menu.add(R.string.report_select_date);
        item.setIcon(R.drawable.ic_date_select);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Items whose title does not match go straight to super.
        if (getString(R.string.report_select_date).equalsIgnoreCase(
                item.getTitle().toString())) {
            // The default filter is used only when none was set, and it only reaches a picker that
            // does not exist yet.
            if (mDateSelectorFilter == null) {
                mDateSelectorFilter = getDefaultDateSelectorFilter();
            }
            // The first tap creates the picker and applies the stored range. If setTimeInterval
            // was never called, both values are still 0. Later taps switch between VISIBLE and
            // GONE.
            if (mDatePicker==null) {
                addDatePickerView();
                setTimeInterval(mStartTime, mEndTime);
            } else if (mDatePicker.getVisibility() != View.VISIBLE) {
                mDatePicker.setVisibility(View.VISIBLE);
            } else {
                mDatePicker.setVisibility(View.GONE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置日期选择
     *
     * @param index
     */
    public void setDatePicker(int index) {
        // Unlike the menu path, this neither fills in default filters nor applies a stored time
        // range, and it does not read index.
        if (mDatePicker == null) {
            addDatePickerView();
        }
    }

    public void setDateSelectorFilter(DateSelectorFilter[] selectorFilter) {
        this.mDateSelectorFilter = selectorFilter;
    }

    /**
     * 通知日期改变
     */
    @Deprecated
    public void notifyDateChanged() {
        // Without a picker, only a warning is logged and nothing is notified.
        if (mDatePicker == null) {
            Logger.warn(TAG, "Set up date picker view first.");
        } else {
            mDatePicker.notifyDateChanged();
        }
    }

    public void setTimeInterval(long startTime, long endTime) {
        // Before the picker exists, the range is kept in mStartTime and mEndTime for the menu
        // path. Afterwards, it goes straight to the picker and the fields are left unchanged.
        if (mDatePicker == null) {
            Logger.warn(TAG, "Set up date picker view first.");
            mStartTime = startTime;
            mEndTime = endTime;
        }else{
        	mDatePicker.setDateRange(startTime, endTime);
        }
    }

}
