/*
 * Forwards a click to the crop view's button listener as its secondary action. The listener is
 * read at click time, and a null one is skipped.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

final class CropViewSecondaryClickListener implements View.OnClickListener {
    final CropView cropView;

    CropViewSecondaryClickListener(CropView view) {
        this.cropView = view;
    }

    @Override
    public void onClick(View v) {
        if (this.cropView.cropButtonListener != null) this.cropView.cropButtonListener.onSecondaryAction();
    }
}
