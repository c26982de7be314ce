/*
 * Handles clicks on one column of a DateSelectorView. Every click first clears the highlight from
 * all columns and then highlights the clicked one. The label matching string 2131165472 opens a
 * full-screen popup holding a DateRangeView, and that popup reports the chosen range through
 * PopupDateChangedListener. Any other known label is turned into a fixed start and end range here
 * and sent to the selector's date listener.
 */
package com.dornemex.zhihuiji.ui.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;

final class DateItemClickListener implements View.OnClickListener {
    /**
     * Position of this column among the selector's filters.
     */
    private int index;
    final DateSelectorView owner;
    /**
     * Drawable used to highlight this column; DateSelectorView passes one for the first column,
     * one for the last and one for the middle ones.
     */
    private int backgroundRes;

    public DateItemClickListener(DateSelectorView dateSelectorView, int i, int drawableRes) {
        this.owner = dateSelectorView;
        this.index = i;
        this.backgroundRes = drawableRes;
    }

    /**
     * Matches the label, ignoring case, against four string resources and returns the DateUtils
     * range for the one that matches. A label matching 2131165472, or matching none of them,
     * leaves both ends at 0.
     */
    private static long[] getRange(DateSelectorView owner, String label) {
        long[] range = new long[2];
        if (owner.getResources().getString(2131165470).equalsIgnoreCase(label)) {
            range[0] = DateUtils.getTodayStart();
            range[1] = DateUtils.getTodayEnd();
        } else if (owner.getResources().getString(2131165471).equalsIgnoreCase(label)) {
            long a = DateUtils.getTodayStart();
            long b = DateUtils.getTodayEnd();
            // Shifts the today range back by its own length plus 1; for a=1000 and b=1999 the
            // result is 0 to 999.
            range[0] = a - (b - a + 1);
            // This reduces to a - 1, the instant just before today's start.
            range[1] = b - (b - a) - 1;
        } else if (owner.getResources().getString(2131165464).equalsIgnoreCase(label)) {
            range[0] = DateUtils.getMonthStart();
            range[1] = DateUtils.getMonthEnd();
        } else if (owner.getResources().getString(2131165468).equalsIgnoreCase(label)) {
            range[0] = DateUtils.getYearStart();
            range[1] = DateUtils.getYearEnd();
        } else if (owner.getResources().getString(2131165472).equalsIgnoreCase(label)) {

        }
        return range;
    }

    /**
     * The highlight is applied before the listener is called, so in the popup branch the clicked
     * column stays highlighted even when the popup is closed without a range.
     */
    @Override
    public void onClick(View v) {
        // reset state
        final int size = owner.container.getChildCount();
        // Only TextView children are reset, so the divider views that setData puts between the
        // columns are left alone.
        for (int i = 0; i < size; i++) {
            if (owner.container.getChildAt(i) instanceof TextView) {
                TextView childAt = (TextView) owner.container.getChildAt(i);
                childAt.setBackgroundColor(owner.getResources().getColor(android.R.color.transparent));
                childAt.setTextColor(owner.getResources().getColor(android.R.color.black));
            }
        }
        // make selection
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTextColor(owner.getResources().getColor(android.R.color.white));
            textView.setBackgroundResource(backgroundRes);
            // This branch returns early, so the code after it only runs for the other labels.
            if (owner.getResources().getString(2131165472)
                    .equalsIgnoreCase(textView.getText().toString())) {
                PopupWindow popupWindow = new PopupWindow(owner.getContext());
                DateRangeView dateRangeView = new DateRangeView(owner, owner.getContext());
                dateRangeView.setDateChangedListener(new PopupDateChangedListener(this, popupWindow));
                dateRangeView.setRowClickListener(new PopupDismissListener(this, popupWindow));
                popupWindow.setContentView(dateRangeView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                int gravity = Gravity.CENTER;
                popupWindow.showAtLocation(textView, gravity, 0, 0);
                return;
            } else {
                // getRange runs only when a listener is set; without one the click just moves the
                // highlight.
                if (owner.dateChangedListener != null) {
                    long[] rangeLong = getRange(owner, textView.getText().toString());
                    owner.dateChangedListener.onDateChanged(v, rangeLong[0], rangeLong[1]);
                }
            }
        }
        if (owner.itemClickListener != null) {
            ItemClickListener listener = owner.itemClickListener;
            DateSelectorFilter[] data = owner.data;
            int position = this.index;
        }
    }
}
