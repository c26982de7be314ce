/*
 * SideBar calls this with the index letter under the finger whenever that letter changes.
 */
package com.dornemex.youshang.view.sortview;

public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}
