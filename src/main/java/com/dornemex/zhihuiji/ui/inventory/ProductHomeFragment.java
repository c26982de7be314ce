/*
 * Shows products and a category browser in one list view, switching between an
 * InventoryListAdapter over ListMemory's PRODUCT list and an AssistListAdapter over assistList.
 * User actions build Messages with a what code for backgroundHandler; handleBackgroundMessage
 * queries InventoryDao or AssistBusiness, stores the result, and while visible posts a reply that
 * handleUiMessage turns into an adapter update, search hint, empty view and category tab text. The
 * listener classes in this package use its package-private fields and call searchProducts,
 * setProductAdapter and updateSearchHint. onCreateView runs initViews, then initData, then
 * bindListeners, because each step uses views or objects the earlier one sets.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.youshang.view.sortview.SideBar;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.assist.AssistBusiness;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.ListMemory;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.common.util.SortModelFactory;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.SearchBar;
import com.dornemex.zhihuiji.ui.view.TitleBarProductNormal;
import com.dornemex.zhihuiji.ui.widget.SortListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductHomeFragment extends BaseFragment
{
    private final String logTag = "YS.ProductHomeFragment";
    private InventoryDao productBusiness;
    AssistBusiness assistBusiness;
    private List<Assist> assistList = new ArrayList();
    private TextView barcodeButton;
    private View emptyView;
    /**
     * Index into the PRODUCT list of the product last opened or picked for a picture; -1 means
     * none. Set by ProductItemClickListener and UI message 4, restored from "detailPosition", and
     * read by the delete, edit and picture results.
     */
    int selectedPosition = -1;
    SharedPreferences preferences;
    /**
     * Background replies reach uiHandler only while this is true; it turns false in onDestroyView
     * and true in initData and onResume, so results finishing after the view is torn down are
     * dropped.
     */
    private boolean visible = false;
    /**
     * The listener classes and onActivityResult also use the bare values 501 and 502, so these
     * numbers must stay in step with them.
     */
    private final int REQUEST_ADD_PRODUCT = 501;
    private final int REQUEST_BARCODE_SCAN = 502;
    private final int REQUEST_PICTURE = 503;
    LinearLayout rootLayout;
    SearchBar searchBar;
    TitleBarProductNormal titleBar;
    TextView allTab;
    TextView categoryTab;
    private TextView sideBarHint;
    private SideBar sideBar;
    SortListView productListView;

    private void setCategoryText(String text) {
        this.categoryTab.setText(text);
    }

    /**
     * Puts the list into product mode and queues a search; keyword and assist name enter the map
     * only when non-null, under the keys case 1 of handleBackgroundMessage reads.
     */
    final void searchProducts(String keyword, String assistName)
    {
        if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof InventoryListAdapter)))
        {
            ((InventoryListAdapter)this.productListView.getWrappedAdapter()).updateList(
            	ListMemory.getList(ListMemory.Type.PRODUCT));
        }
        else if (this.productListView.getWrappedAdapter() == null)
        {
            setProductAdapter();
        }
        else if ((this.productListView.getWrappedAdapter() instanceof AssistListAdapter))
        {
            // Leaving the category view clears the PRODUCT list first, so the product view starts
            // empty until the search reply arrives.
            ListMemory.getList(ListMemory.Type.PRODUCT).clear();
            setProductAdapter();
        }
        productListView.initialize();

        Message message = new Message();
        message.what = 1;
        Map params = new HashMap();
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (assistName != null) {
            params.put("assist", assistName);
        }
        message.obj = params;
        backgroundHandler.sendMessage(message);
    }

    /**
     * The adapter wraps the PRODUCT list itself and reads the no-picture preference only here, so
     * a change to that preference needs a new adapter, as onSettingsClick in the title bar
     * listeners does.
     */
    final void setProductAdapter()
    {
        productListView.setAdapter(new CategoryListTask(this, this,
        		ListMemory.getList(ListMemory.Type.PRODUCT),
                preferences.getBoolean(
                		"product_scanmode_isnopic", false)));
    }

    /**
     * The hint gets the product count as text, e.g. 12 products gives the argument "12"; it
     * changes only while a search bar is open and still empty.
     */
    final void updateSearchHint() {
        if ((this.searchBar != null) && (TextUtils.isEmpty(this.searchBar.getSearchText()))) {
            this.searchBar.setSearchHint(getString(2131165271,
            		new StringBuilder().append( 
            				ListMemory.getList(ListMemory.Type.PRODUCT)
            				.size()).toString()));
        }
    }

    /**
     * Only looks views up; the title bar and search listeners later replace rootLayout's child at
     * index 0 when switching bars.
     */
    @Override
    protected final void initViews(View view)
    {
        this.rootLayout = 
        		((LinearLayout)view);

        this.productListView = ((SortListView)view.findViewById(R.id.product_list_view));

        this.allTab = ((TextView)view.findViewById(R.id.product_all_tab));

        this.categoryTab = ((TextView)view.findViewById(R.id.product_category_tab));

        this.emptyView = view.findViewById(R.id.product_emptyview);

        this.barcodeButton = ((TextView)view.findViewById(R.id.product_barcode_button));

        this.sideBar = ((SideBar)view.findViewById(R.id.sideBar));

        this.sideBarHint = ((TextView)view.findViewById(R.id.sideBarHint));

        this.titleBar = 
        		((TitleBarProductNormal)view.findViewById(R.id.product_main_titlebar));
    }

    private void updateEmptyView() {
        // The empty view is shown when the list has no products and hidden when it has some.
        if (ListMemory.getList(ListMemory.Type.PRODUCT).size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * what codes: 1 shows product results, 2 shows the loaded assists, 4 opens the picture picker
     * for the product whose index is in obj.
     */
    @Override
    protected final boolean handleUiMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
                // Reuses a product adapter when one is showing; otherwise, e.g. coming back from
                // the category view, builds a new one over the PRODUCT list.
                if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof InventoryListAdapter)))
                {
                    ((InventoryListAdapter)this.productListView.getWrappedAdapter()).updateList(
                            ListMemory.getList(ListMemory.Type.PRODUCT));
                }
                else
                {
                    setProductAdapter();
                }
                updateSearchHint();
                updateEmptyView();
                // obj is the assist name the search filtered by; without one the tab shows the
                // placeholder "按分类", which ProductSearchListener reads as no filter.
                if (message.obj == null)
                    setCategoryText("按分类");
                else setCategoryText((String)message.obj);
                // The letter side bar shows only with products, which ProductSideBarListener
                // depends on when it casts the adapter to InventoryListAdapter.
                this.sideBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The assist query may leave assistList null, so an empty list stands in.
                if (this.assistList == null) {
                    this.assistList = new ArrayList();
                }
                if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof AssistListAdapter)))
                {
                    ((AssistListAdapter)this.productListView.getWrappedAdapter()).refreshData(this.assistList);
                }
                else
                {
                    this.productListView.setAdapter(new AssistListAdapter(getContext(), this.assistList));
                }
                updateSearchHint();
                updateEmptyView();
                setCategoryText("按分类");
                this.sideBar.setVisibility(View.GONE);
                break;
            case 4:
                Intent intent = new Intent(getContext(), ProductPictureActivity.class);
                intent.putExtra("from", "PRODUCT_EDIT");
                intent.putExtra("title", "商品图片");
                intent.putExtra("path", AppConstants.productImagePath);
                // The index is kept before the picker starts, because its result goes to
                // background case 4, which changes the product at selectedPosition.
                this.selectedPosition = ((Integer)message.obj).intValue();
                startActivityForResult(intent, REQUEST_PICTURE);
        }
        return super.handleUiMessage(message);
    }

    /**
     * what codes: 1 keyword search with an optional assist filter, 2 load assists under a parent
     * id, 3 exact barcode lookup, 4 save a new image path for the selected product; 1, 3 and 4
     * reply with UI code 1, and 2 replies with UI code 2.
     */
    @Override
    protected final boolean handleBackgroundMessage(Message message)
    {
        Message reply;
        switch (message.what)
        {
            case 1:
                reply = new Message();
                Map params = (Map)message.obj;
                // A non-empty "assist" adds an assistName match and is echoed in reply.obj for the
                // category tab; e.g. keyword "ab" gives the pattern "%ab%" for both name and
                // barCode.
                if ((params.containsKey("assist")) && (!TextUtils.isEmpty((CharSequence)params.get("assist"))))
                {
                    ListMemory.setList(SortModelFactory.toInventorySortModels(this.productBusiness.searchByLike(new String[] { "name", "barCode" }, new String[] { "%" + (String)params.get("keyword") + "%", "%" + (String)params.get("keyword") + "%" }, new String[] { "assistName" }, new String[] { (String)params.get("assist") })), ListMemory.Type.PRODUCT);
                    reply.obj = params.get("assist");
                }
                else
                {
                    ListMemory.setList(SortModelFactory.toInventorySortModels(this.productBusiness.searchByLike(new String[] { "name", "barCode" }, new String[] { "%" + (String)params.get("keyword") + "%",
                                "%" + (String)params.get("keyword") + "%" }, null, null)), ListMemory.Type.PRODUCT);
                }
                reply.what = 1;
                if (this.visible) {
                	this.uiHandler.sendMessage(reply);
                }
                break;
            case 2:
                // obj is the parent id, -1 from the category tab or an assist id from
                // ProductItemClickListener; the result replaces assistList for UI case 2.
                this.assistList = this.assistBusiness.queryByField("parentId", message.obj);
                reply = new Message();
                reply.what = 2;
                if (this.visible) {
                	this.uiHandler.sendMessage(reply);
                }
                break;
            case 3:
                // A barcode match replaces the whole PRODUCT list; reply.obj stays null, so the
                // tab shows the placeholder.
                ListMemory.setList(
                		SortModelFactory.toInventorySortModels(
                				this.productBusiness.queryByField(
                						"barCode", message.obj)), ListMemory.Type.PRODUCT);
                reply = new Message();
                reply.what = 1;
                if (this.visible) {
                	this.uiHandler.sendMessage(reply);
                }
                break;
            case 4:
                ((Inventory)((SortModel)ListMemory.getList(
                		ListMemory.Type.PRODUCT).get(this.selectedPosition))
                		.getObj())
                		.setImage((String)message.obj);

                this.productBusiness.updateInventory(
                		(Inventory)((SortModel)ListMemory.getList(
                				ListMemory.Type.PRODUCT).get(this.selectedPosition))
                				.getObj());
                reply = new Message();
                reply.what = 1;
                if (this.visible) {
                    this.uiHandler.sendMessage(reply);
                }
        }

        return super.handleBackgroundMessage(message);
    }

    @Override
    protected final void initData()
    {
        // preferences must be set before the searchProducts call at the end, since
        // setProductAdapter reads the no-picture flag from it; visible is set before that call so
        // the reply gets posted.
        this.productBusiness = new InventoryDao(getHelper());

        this.assistBusiness = new AssistBusiness(getHelper());

        // Drops any products already held in ListMemory before the first search fills the list.
        ListMemory.clearList(ListMemory.Type.PRODUCT);

        this.preferences = 
        		PreferenceManager.getDefaultSharedPreferences(getContext());

        this.allTab.setSelected(true);

        this.titleBar.setReturnVisibility(View.GONE);

        this.sideBar.setTextView(this.sideBarHint);

        this.visible = true;

        // The scan-mode icon follows the no-picture preference; onSettingsClick makes the same
        // choice after toggling it.
        if (this.preferences.getBoolean("product_scanmode_isnopic", false))
            this.titleBar.setScanModeDrawable(getResources().getDrawable(2130837754));
        else
            this.titleBar.setScanModeDrawable(getResources().getDrawable(2130837751));
        ImageCacheHelper.setCompressRatio(
        		getContext().getResources().getDisplayMetrics().widthPixels, 
        		getContext().getResources().getDimensionPixelSize(2131361921));

        // Starts with an empty keyword and no category filter.
        searchProducts("", null);
    }

    @Override
    protected final void bindListeners()
    {
        super.bindListeners();
        // One listener serves allTab, categoryTab and barcodeButton and tells them apart by view
        // id.
        ProductTabClickListener tabClickListener = new ProductTabClickListener(this);

        this.productListView.setOnItemClickListener(new ProductItemClickListener(this));

        this.allTab.setOnClickListener(tabClickListener);

        this.categoryTab.setOnClickListener(tabClickListener);

        this.barcodeButton.setOnClickListener(tabClickListener);

        this.titleBar.setOnTitleBarClickListener(new ProductHomeTitleBarListener(this, this.titleBar));

        this.sideBar.setOnTouchingLetterChangedListener(new ProductSideBarListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("YS.ProductHomeFragment", "onActivityResult");
        // Only success or the detail screen's delete (601) and edit (602) codes are handled;
        // other codes such as a cancel do nothing.
        if ((resultCode == Activity.RESULT_OK) || (resultCode == 601) || (resultCode == 602))
            if (requestCode == 501)
            {
                // Request 501 comes from the title bar's more button; the returned product is
                // appended at the end of the list.
                Inventory inventory = (Inventory)data.getExtras().getSerializable("product");

                ListMemory.getList(ListMemory.Type.PRODUCT).add(SortModelFactory.toSortModel(inventory));
                if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof InventoryListAdapter)))
                {
                    ((InventoryListAdapter)this.productListView.getWrappedAdapter()).updateList(
                    		ListMemory.getList(ListMemory.Type.PRODUCT));
                }
                updateSearchHint();
                updateEmptyView();
            }
            else if (resultCode == 601)
            {
                // Delete and edit act on selectedPosition, which ProductItemClickListener set when
                // the detail screen was opened.
                ListMemory.getList(ListMemory.Type.PRODUCT).remove(this.selectedPosition);

                if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof InventoryListAdapter)))
                {
                    ((InventoryListAdapter)this.productListView.getWrappedAdapter()).updateList(
                    		ListMemory.getList(ListMemory.Type.PRODUCT));
                }
                updateSearchHint();
                updateEmptyView();
            }
            else if (resultCode == 602)
            {
                ((SortModel)ListMemory.getList(
                		ListMemory.Type.PRODUCT).get(this.selectedPosition)).setObj(
                		(Inventory)data.getExtras().get("product"));

                if ((this.productListView.getWrappedAdapter() != null) && ((this.productListView.getWrappedAdapter() instanceof InventoryListAdapter)))
                {
                    ((InventoryListAdapter)this.productListView.getWrappedAdapter()).updateList(
                    		ListMemory.getList(ListMemory.Type.PRODUCT));
                }
            }
            else if (requestCode == REQUEST_BARCODE_SCAN)
            {
                // The scanned code arrives in the "RESULT" extra and is looked up by background
                // case 3.
                String barcode = data.getStringExtra("RESULT");
                Message barcodeMessage = new Message();
                barcodeMessage.what = 3;
                barcodeMessage.obj = barcode;
                backgroundHandler.sendMessage(barcodeMessage);
            }
            else if (requestCode == REQUEST_PICTURE)
            {
                // The chosen image path is saved by background case 4 against selectedPosition.
                String path = data.getStringExtra("path");
                Message pictureMessage = new Message();
                pictureMessage.what = 4;
                pictureMessage.obj = path;
                backgroundHandler.sendMessage(pictureMessage);
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.e("YS.ProductHomeFragment", "onCreateView");
        LinearLayout layout = (LinearLayout)inflater.inflate(2130903141, container, false);
        initViews(layout);
        // Restored before initData, so a delete, edit or picture result after recreation uses the
        // index saved earlier.
        if (savedInstanceState != null)
            selectedPosition = 
            savedInstanceState.getInt("detailPosition", -1);
        initData();
        bindListeners();
        return layout;
    }

    @Override
    public void onDestroy()
    {
        Log.e("YS.ProductHomeFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        Log.e("YS.ProductHomeFragment", "onDestroyView");
        // Stops background replies from touching views that are being destroyed.
        this.visible = false;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory()
    {
        Log.e("YS.ProductHomeFragment", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onPause()
    {
        Log.e("YS.ProductHomeFragment", "onPause");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        Log.e("YS.ProductHomeFragment", "onResume");
        this.visible = true;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Log.e("YS.ProductHomeFragment", "onSaveInstanceState");
        // Written before this method returns, while the bundle is still being saved.
        new DetailPositionSaver(this, outState).run();
    }

    @Override
    public void onStop()
    {
        Log.e("YS.ProductHomeFragment", "onStop");
        super.onStop();
    }
}
