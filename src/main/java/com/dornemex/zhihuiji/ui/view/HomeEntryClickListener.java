/*
 * Relays a click to the HomeEntryButton's listener after giving the clicked view the button's id,
 * so the listener can switch on that id.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

final class HomeEntryClickListener implements View.OnClickListener {

    final HomeEntryButton button;

    HomeEntryClickListener(HomeEntryButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        v.setId(button.getId());
        button.clickListener.onClick(v);
    }
}
