/*
 * Connects the custom-range popup to the selector. When a range is confirmed, it closes the popup
 * and forwards the range to the owning DateSelectorView's listener. If that listener is null, the
 * popup stays open and nothing is reported.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDateChangedListener implements DateChangedListener {

    private final PopupWindow window;
    final DateItemClickListener parent;

    PopupDateChangedListener(DateItemClickListener dateItemClickListener, PopupWindow popupWindow) {
        this.parent = dateItemClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onDateChanged(View v, long startTime, long endTime) {
        if (parent.owner.dateChangedListener != null) {
            // dismiss popupwindow
            window.dismiss();
            parent.owner.dateChangedListener.onDateChanged(v, startTime, endTime);
        }
    }
}
