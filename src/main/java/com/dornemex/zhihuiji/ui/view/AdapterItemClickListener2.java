/*
 * Passes list item clicks on to handleItemClick, which subclasses implement, with the clicked
 * position unchanged. Once setAnchorView has been given a non-null view, clicks at position 0 are
 * dropped and only later positions are passed on.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

public abstract class AdapterItemClickListener2 implements OnItemClickListener {
    
    private View anchorView;

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }
    
    public abstract void handleItemClick(AdapterView<?> parent,  int position) ;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(anchorView!=null){
            if(position==0){// 有附加的view时，忽略第0项
                return;
            }
        }
        handleItemClick(parent, position);
    }

}
