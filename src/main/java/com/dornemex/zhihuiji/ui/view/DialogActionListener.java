/*
 * Callback pair for a dialog's primary and secondary actions.
 */
package com.dornemex.zhihuiji.ui.view;

public interface DialogActionListener {


    void onPrimaryAction();

    void onSecondaryAction();

}
