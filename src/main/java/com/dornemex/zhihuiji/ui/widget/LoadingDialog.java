package com.dornemex.zhihuiji.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog for indicating application progress on screen.
 */
public final class LoadingDialog extends ProgressDialog {

    /**
     * The progress is not indeterminate, and the user can cancel with the back key.
     */
    public LoadingDialog(Context context) {
        super(context, 0);
        setIndeterminate(false);
        setCancelable(true);
    }
}
