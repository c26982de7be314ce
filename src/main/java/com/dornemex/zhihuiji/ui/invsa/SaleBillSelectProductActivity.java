package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.assist.AssistBusiness;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.common.util.SortModelFactory;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.inventory.AssistListAdapter;
import com.dornemex.zhihuiji.ui.view.ProductSelected;
import com.dornemex.zhihuiji.ui.view.SearchBar;
import com.dornemex.zhihuiji.ui.view.SearchBarListener;
import com.dornemex.zhihuiji.ui.widget.SortListView;

import java.util.HashMap;
import java.util.List;

/**
 * 单据选择商品页面：按名称/条码和分类查找商品，返回productMap。
 */
public class SaleBillSelectProductActivity extends BaseProductPickActivity implements View.OnClickListener, SearchBarListener {
    static final String TAG = "SaleBillSelectProductActivity";
    private static final int MSG_LOAD_PRODUCTS = 1;
    private static final int MSG_LOAD_CATEGORIES = 2;
    private static final int REQUEST_SELECTED_LIST = 700;

    SortListView selectGoods_lv;
    SearchBar titleBarSearch;
    private InventoryDao invBiz;
    private AssistBusiness assistBiz;
    private boolean listMode;
    private String category;
    private TextView allTab;
    private TextView categoryTab;
    private View doneTxv;

    public SaleBillSelectProductActivity() {
        super(R.layout.activity_sale_bill_select_product);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageCacheHelper.imageCache.setOnImageCallbackListener(new ProductImageCallback2(this));
    }

    @Override
    protected void initView() {
        setActionBarTitle(R.string.sale_select_product);
        titleBarSearch = new SearchBar(this);
        ((LinearLayout) findViewById(R.id.select_product_search_lnlyt)).addView(titleBarSearch);
        selectGoods_lv = (SortListView) findViewById(R.id.select_goods_lv);
        allTab = (TextView) findViewById(R.id.product_all_tab);
        categoryTab = (TextView) findViewById(R.id.product_category_tab);
        totalTxv = (TextView) findViewById(R.id.select_product_total_txv);
        doneTxv = findViewById(R.id.select_product_done);
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        invBiz = new InventoryDao(getHelper());
        assistBiz = new AssistBusiness(getHelper());
        listMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("product_scanmode_isnopic", false);
        loadData("", null);
    }

    @Override
    protected void bindEvents() {
        titleBarSearch.setOnTitleBarClickListener(this);
        selectGoods_lv.setOnItemClickListener(new ProductItemClickListener(this));
        allTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        totalTxv.setOnClickListener(this);
        doneTxv.setOnClickListener(this);
    }

    /**
     * 按名称/条码和分类查询商品；category为空时查询全部分类
     */
    final void loadData(String search, String category) {
        this.category = category;
        Message.obtain(getProcHandler(), MSG_LOAD_PRODUCTS, new String[]{search, category}).sendToTarget();
    }

    final void doWhenPicMode(View view, Inventory product, int position) {
        ImageView logo = (ImageView) view.findViewById(R.id.item_logo);
        logo.setTag(product.getImage());
        if (TextUtils.isEmpty(product.getImage()) || !ImageCacheHelper.imageCache.get(product.getImage(), view)) {
            logo.setImageDrawable(null);
            view.findViewById(R.id.item_logo_txt).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_PRODUCTS:
                String[] params = (String[]) msg.obj;
                String like = "%" + params[0] + "%";
                List<Inventory> products = TextUtils.isEmpty(params[1])
                        ? invBiz.searchByLike(new String[]{"name", "barCode"}, new String[]{like, like}, null, null)
                        : invBiz.searchByLike(new String[]{"name", "barCode"}, new String[]{like, like}, new String[]{"assistName"}, new String[]{params[1]});
                Message.obtain(getUiHandler(), MSG_LOAD_PRODUCTS, SortModelFactory.toInventorySortModels(products)).sendToTarget();
                return true;
            case MSG_LOAD_CATEGORIES:
                Message.obtain(getUiHandler(), MSG_LOAD_CATEGORIES, assistBiz.queryByField("parentId", -1L)).sendToTarget();
                return true;
            default:
                return super.procHandlerCallback(msg);
        }
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_PRODUCTS:
                if (selectGoods_lv.getWrappedAdapter() instanceof ProductListAdapter) {
                    ((ProductListAdapter) selectGoods_lv.getWrappedAdapter()).updateList((List<SortModel>) msg.obj);
                } else {
                    selectGoods_lv.setAdapter(new ProductListAdapter(this, (List<SortModel>) msg.obj, listMode));
                }
                if (TextUtils.isEmpty(titleBarSearch.getSearchText())) {
                    titleBarSearch.setSearchHint(getString(R.string.sale_history_search_hint, String.valueOf(((List<SortModel>) msg.obj).size())));
                }
                allTab.setSelected(TextUtils.isEmpty(category));
                categoryTab.setText(TextUtils.isEmpty(category) ? getString(R.string.sale_by_category) : category);
                return true;
            case MSG_LOAD_CATEGORIES:
                selectGoods_lv.setAdapter(new AssistListAdapter(this, (List<Assist>) msg.obj));
                return true;
            default:
                return super.uiHandlerCallback(msg);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == allTab) {
            loadData(titleBarSearch.getSearchText(), null);
        } else if (view == categoryTab) {
            getProcHandler().sendEmptyMessage(MSG_LOAD_CATEGORIES);
        } else if (view == totalTxv) {
            // 查看已选商品
            Intent intent = new Intent(getBaseContext(), SaleBillProductSelListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("productMap", selectedMap);
            intent.putExtras(bundle);
            intent.putExtra("billType", billType);
            intent.putExtra("is_contack_default", isContackDf);
            startActivityForResult(intent, REQUEST_SELECTED_LIST);
        } else if (view == doneTxv) {
            returnSelected();
        }
    }

    private void returnSelected() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productMap", selectedMap);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECTED_LIST && resultCode == RESULT_OK && data != null) {
            selectedMap = (HashMap<Long, ProductSelected>) data.getSerializableExtra("productMap");
            refreshTotal();
            if (data.getBooleanExtra("confirm", false)) {
                returnSelected();
            } else if (selectGoods_lv.getWrappedAdapter() instanceof ProductListAdapter) {
                ((ProductListAdapter) selectGoods_lv.getWrappedAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSearchClick() {
        loadData(titleBarSearch.getSearchText(), category);
    }

    @Override
    public void onSearchTextChanged() {
        loadData(titleBarSearch.getSearchText(), category);
    }
}
