/*
 * Builds a product title bar holding return, scan-mode, more and settings buttons and a title.
 * Both constructors inflate and look up the views first and only then attach listeners, because
 * the listeners need those views. All five views share one ProductNormalClickListener built with
 * this bar, which can reach the handler stored in titleBarListener. The scan-mode icon starts from
 * a stored preference and can be replaced later with setScanModeDrawable.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

/**
 * <p>Title：商品管理 普通模式的title</p><br>
 * <p>Description: 商品界面为普通模式时的标题导航</p><br>
 */
public class TitleBarProductNormal extends RelativeLayout {

    private ImageButton returnButton;
    private ImageButton scanModeButton;
    private ImageButton moreButton;
    private ImageButton settingsButton;
    private View scanModeContainer;
    private TextView titleView;
    /**
     * Package-private so the shared click listener can reach it; it stays null until
     * setOnTitleBarClickListener is called.
     */
    TitleBarClickHandler titleBarListener;

    public TitleBarProductNormal(Context context) {
        super(context);
        initViews(context, null);
        bindClickListeners();
    }


    public TitleBarProductNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        bindClickListeners();
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context)
                .inflate(2130903176, this);
        scanModeContainer = view.findViewById(R.id.scan_mode_container);
        scanModeButton = (ImageButton) view.findViewById(R.id.scan_mode);
        moreButton = (ImageButton) view.findViewById(R.id.more);
        settingsButton = (ImageButton) view.findViewById(R.id.settings);
        titleView = (TextView) view.findViewById(R.id.title);
        returnButton = (ImageButton) view.findViewById(R.id.return_btn);
        // Without attributes, as in the one-argument constructor, the title is left as the layout
        // sets it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.TitleBarProductNormal);
            // Reads the title from index 2 of the TitleBarProductNormal styleable. If that
            // attribute is missing, getText returns null and the title shows empty.
            CharSequence title = typedArray.getText(2);
            titleView.setText(title);
            // The TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The scan mode icon follows a stored preference that defaults to false (pictures shown),
        // as the product list reads it.
        boolean scanMode = preferences.getBoolean("product_scanmode_isnopic", false);
        if(scanMode) {
            scanModeButton.setImageResource(2130837754);
        } else {
            scanModeButton.setImageResource(2130837751);
        }
    }

    private void bindClickListeners() {
        // One listener instance serves all five views, so it has to tell them apart by the clicked
        // view.
        OnClickListener clickListener = new ProductNormalClickListener(this);
        scanModeButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        settingsButton.setOnClickListener(clickListener);
        returnButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }

    public String getTitle() {
        return (String) titleView.getText();
    }

    public void setOnTitleBarClickListener(TitleBarClickHandler listener) {
        this.titleBarListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setReturnVisibility(int visibility) {
        returnButton.setVisibility(visibility);
    }

    /**
     * The container and the button are switched together so that neither is left visible on its
     * own.
     */
    public void setScanModeVisibility(int visibility) {
        scanModeContainer.setVisibility(visibility);
        scanModeButton.setVisibility(visibility);
    }

    /**
     * Overrides the icon chosen from the preference in initViews.
     */
    public void setScanModeDrawable(Drawable drawable) {
        scanModeButton.setImageDrawable(drawable);
    }
}
