/*
 * Opens the soft keyboard for an EditText, either at once or after a delay posted to a Handler,
 * and tests a field for blank content. The delayed form runs the immediate one on the handler's
 * thread.
 */
package com.dornemex.sdk.common.util.input;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public final class KeyboardUtil {

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first, since the input method opens for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks without forcing, so the system may decline to show it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the keyboard a moment later through the handler, once the window has focus.
     */
    public static void showKeyboard(Handler handler, final Context context, final EditText editText) {
        // Runs 300 ms later on the handler's looper; the view calls inside need a main-thread
        // handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(context, editText);
            }
        }, 300);
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isBlank(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
