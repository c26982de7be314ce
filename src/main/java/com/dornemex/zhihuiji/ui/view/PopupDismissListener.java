/*
 * Closes the custom-range popup when the range view's left title action is clicked, without
 * reporting any range.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
    private final PopupWindow window;
    final DateItemClickListener parent;

    PopupDismissListener(DateItemClickListener dateItemClickListener, PopupWindow popupWindow) {
        this.parent = dateItemClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
