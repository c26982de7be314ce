package com.dornemex.zhihuiji.ui.invsa;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.inventory.ProductPictureActivity;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 已选商品列表：可修改数量、单价、金额或取消选择；继续选择或完成时返回productMap（完成时confirm=true）。
 */
public class SaleBillProductSelListActivity extends BaseProductPickActivity {
    static final String TAG = "SaleBillProductSelListActivity";
    private static final int REQUEST_PICTURE = 503;

    Context mContext;
    private List<Inventory> products;
    private ProductListAdapter2 adapter;
    private ListView productsLv;
    private int selectedPosition = -1;

    public SaleBillProductSelListActivity() {
        super(R.layout.activity_sale_bill_product_selelist);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageCacheHelper.imageCache.setOnImageCallbackListener(new ProductImageCallback(this));
    }

    @Override
    protected void initView() {
        mContext = this;
        setActionBarTitle(R.string.sale_selected_products_title);
        productsLv = (ListView) findViewById(R.id.selected_products_lv);
        totalTxv = (TextView) findViewById(R.id.selected_products_total_txv);
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        products = new ArrayList<Inventory>();
        for (ProductSelected selected : selectedMap.values()) {
            products.add(selected.getProduct());
        }
        Collections.sort(products, new SearchCodeComparator(this));
        adapter = new ProductListAdapter2(this, products,
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("product_scanmode_isnopic", false));
        productsLv.setAdapter(adapter);
    }

    @Override
    protected void bindEvents() {
        ProductSelectConfirmListener listener = new ProductSelectConfirmListener(this);
        findViewById(R.id.select_product_back).setOnClickListener(listener);
        findViewById(R.id.select_product_confirm).setOnClickListener(listener);
    }

    final void doWhenPicMode(View view, Inventory product, int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.product_image);
        imageView.setTag(product.getImage());
        imageView.setOnClickListener(new ProductImagePreviewListener(this, product, position));
        if (TextUtils.isEmpty(product.getImage()) || !ImageCacheHelper.imageCache.get(product.getImage(), view)) {
            imageView.setImageDrawable(null);
            view.findViewById(R.id.product_unit_txv).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        if (msg.what == 4) {
            // 商品没有图片时，去拍照或选择图片
            selectedPosition = ((Integer) msg.obj).intValue();
            Intent intent = new Intent(this, ProductPictureActivity.class);
            intent.putExtra("from", "PRODUCT_EDIT");
            intent.putExtra("title", "商品图片");
            intent.putExtra("path", AppConstants.productImagePath);
            startActivityForResult(intent, REQUEST_PICTURE);
            return true;
        }
        return super.uiHandlerCallback(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && selectedPosition != -1) {
            Inventory product = products.get(selectedPosition);
            product.setImage(data.getStringExtra("path"));
            new InventoryDao(getHelper()).updateInventory(product);
            adapter.notifyDataSetChanged();
        }
    }
}
