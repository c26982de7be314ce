package com.dornemex.zhihuiji.ui.invsa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 两个选择商品页面的共同部分：extras productMap（已选商品）、billType（sale/purchase）、
 * is_contack_default（零售客户用零售价），已选商品的件数与合计。
 */
abstract class BaseProductPickActivity extends BaseFragmentOrmLiteActivity {
    private final int layoutId;

    String billType;
    boolean isContackDf;
    HashMap<Long, ProductSelected> selectedMap;
    TextView totalTxv;

    BaseProductPickActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        YSApplication.addActivity(this);
        initView();
        setDefaultValues();
        bindEvents();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 恢复公用图片缓存的压缩比
        ImageCacheHelper.setCompressRatio(getResources().getDisplayMetrics().widthPixels,
                getResources().getDimensionPixelSize(R.dimen.product_item_img_width));
        super.onPause();
    }

    @Override
    protected void setDefaultValues() {
        selectedMap = (HashMap<Long, ProductSelected>) getIntent().getSerializableExtra("productMap");
        if (selectedMap == null) {
            selectedMap = new HashMap<Long, ProductSelected>();
        }
        billType = getIntent().getStringExtra("billType");
        isContackDf = getIntent().getBooleanExtra("is_contack_default", false);
        refreshTotal();
    }

    final void refreshTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (ProductSelected selected : selectedMap.values()) {
            total = total.add(new BigDecimal(selected.getSelectAmount()));
        }
        totalTxv.setText(getString(R.string.sale_select_total, selectedMap.size(), total.toPlainString()));
    }

    final void focusOn(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }
}
