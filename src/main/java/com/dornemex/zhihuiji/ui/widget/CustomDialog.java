/*
 * Dialog that only applies the app's custom dialog theme; DialogBuilder creates it.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.dornemex.zhihuiji.R;

public final class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
    }
}
