/*
 * Robolectric tests for the product home screen, hosted in a plain FragmentActivity.
 * ProductsTestSupport seeds products and categories into the database, and the tests read the list
 * adapter to see what is shown. The list loads without blocking the test, so checks wait through
 * waitFor until the expected names appear. Activities the screen starts are captured through the
 * activity shadow, and their results are fed back with receiveResult. The picture test also builds
 * those activities itself, so one flow runs from the row, through the gallery and crop screens,
 * into the database. tearDown closes the database after every test.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.category;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.helper;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.product;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.barcode.CaptureActivity;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.global.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProductHomeFragmentTest {
    /**
     * Both are set again by start() in each test.
     */
    private FragmentActivity host;
    private ProductHomeFragment fragment;

    /**
     * Holds the JPEG written by the picture test, and is cleared after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Turns SDK reporting off here; EventReporterTest turns it on when it needs posts.
        SdkConfig.enabled = false;
    }

    @After
    public void tearDown() {
        ProductsTestSupport.closeDatabase();
    }

    private void start() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ProductHomeFragment();
        // The fragment fills the activity's content view. executePendingTransactions runs the add
        // right away, so the fragment's views exist when start() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
    }

    private ListAdapter list() {
        // The list view wraps its adapter because of its header row. Unwrapping gives the real
        // adapter, whose type shows whether products or categories are listed.
        return fragment.productListView.getWrappedAdapter();
    }

    /** Names on the product list, in list order. */
    private String names() {
        StringBuilder sb = new StringBuilder();
        // The instanceof test stops the loop at once when categories are listed, which gives "".
        // Each product row is a SortModel wrapping an Inventory.
        for (int i = 0; list() instanceof InventoryListAdapter && i < list().getCount(); i++) {
            sb.append(sb.length() == 0 ? "" : ",").append(((Inventory) ((SortModel) list().getItem(i)).getObj()).getName());
        }
        return sb.toString();
    }

    private String categories() {
        StringBuilder sb = new StringBuilder();
        // The category counterpart of names(): it gives "" while products are listed.
        for (int i = 0; list() instanceof AssistListAdapter && i < list().getCount(); i++) {
            sb.append(sb.length() == 0 ? "" : ",").append(((Assist) list().getItem(i)).getName());
        }
        return sb.toString();
    }

    private void waitForNames(final String expected) throws Exception {
        // Re-checks until the asynchronously loaded list shows exactly these names, in this order.
        waitFor(() -> expected.equals(names()));
    }

    @Test
    public void anAddedProductIsListedAndFoundByKeywordAndByLetter() throws Exception {
        product("啤酒", "PJ", "", "默认分类");
        product("可乐", "KL", "", "默认分类");
        start();
        // The order follows the letter codes (KL before PJ), not the order of insertion.
        waitForNames("可乐,啤酒");
        assertEquals(View.GONE, host.findViewById(R.id.product_emptyview).getVisibility());

        // add: the title bar's add button opens the form; its result joins the list
        fragment.titleBar.findViewById(R.id.more).performClick();
        Intent form = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(1, form.getIntExtra("TYPE", 0));
        Inventory tea = product("绿茶", "LC", "", "默认分类");
        // names() is checked without waiting, so the returned product must join the list while the
        // result is handled. It sorts between KL and PJ by its code LC.
        shadowOf(host).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("product", tea));
        assertEquals("可乐,绿茶,啤酒", names());

        // letter: touching L on the side bar selects the first L row (after the list header)
        new ProductSideBarListener(fragment).onTouchingLetterChanged("L");
        // The selected position counts the header row, so 1 after subtracting it is the second
        // product, 绿茶 (code LC), the first L row.
        assertEquals(1, fragment.productListView.getSelectedItemPosition() - 1);

        // picture mode: the title bar's mode button flips the rows with and without pictures
        fragment.titleBar.findViewById(R.id.scan_mode).performClick();
        // The chosen mode is stored under this preference key.
        assertTrue(fragment.preferences.getBoolean("product_scanmode_isnopic", false));
        waitForNames("可乐,绿茶,啤酒");

        // keyword: the title bar's search button swaps in the search bar; typing searches
        fragment.titleBar.findViewById(R.id.settings).performClick();
        fragment.searchBar.setSearchText("茶");
        waitForNames("绿茶");
        // No product name contains this keyword, so the list empties and the empty view shows.
        fragment.searchBar.setSearchText("酒吧");
        waitForNames("");
        assertEquals(View.VISIBLE, host.findViewById(R.id.product_emptyview).getVisibility());
    }

    @Test
    public void closingTheSearchKeepsThePictureModeIconOfTheList() throws Exception {
        start();
        fragment.titleBar.findViewById(R.id.settings).performClick();
        fragment.searchBar.findViewById(R.id.search_label).performClick();
        ImageView mode = (ImageView) fragment.titleBar.findViewById(R.id.scan_mode);
        // getDrawable returns a new instance, so the icons are compared by constant state.
        assertEquals(host.getResources().getDrawable(R.drawable.ic_mode_picture).getConstantState(),
                mode.getDrawable().getConstantState());
    }

    @Test
    public void browsingCategoriesDrillsDownThenListsTheLeafsProducts() throws Exception {
        // 茶叶 is given drinks' id as its parent, which makes a two-level tree.
        Assist drinks = category("饮料", -1L, 1);
        category("茶叶", drinks.getAssistId(), 2);
        product("绿茶", "LC", "", "茶叶");
        product("啤酒", "PJ", "", "默认分类");
        start();
        waitForNames("绿茶,啤酒");
        // a search, closed again, no longer filters what the categories list
        fragment.titleBar.findViewById(R.id.settings).performClick();
        fragment.searchBar.setSearchText("啤");
        waitForNames("啤酒");
        // Tapping the label closes the search. The category browse below must then list every
        // category, not only the filtered results.
        fragment.searchBar.findViewById(R.id.search_label).performClick();

        host.findViewById(R.id.product_category_tab).performClick();
        waitFor(() -> "默认分类,饮料".equals(categories()));
        // Position 2 counts the header: after it come 默认分类 at 1 and 饮料 at 2.
        fragment.productListView.performItemClick(null, 2, 0);
        waitFor(() -> "茶叶".equals(categories()));
        // Inside 饮料 the only child, 茶叶, is at position 1 after the header. A category without
        // subcategories lists its products instead.
        fragment.productListView.performItemClick(null, 1, 0);
        waitForNames("绿茶");
        assertEquals("茶叶", fragment.categoryTab.getText().toString());
    }

    @Test
    public void aScannedBarcodeListsTheProductsWithThatCode() throws Exception {
        product("绿茶", "LC", "6901", "默认分类");
        product("啤酒", "PJ", "6902", "默认分类");
        start();
        waitForNames("绿茶,啤酒");

        host.findViewById(R.id.product_barcode_button).performClick();
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner returns its code under "RESULT"; 6902 matches only 啤酒.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("RESULT", "6902"));
        waitForNames("啤酒");
    }

    @Test
    public void aPictureChosenAndCroppedForARowIsSavedOnTheProduct() throws Exception {
        final Inventory tea = product("绿茶", "LC", "", "默认分类");
        start();
        waitForNames("绿茶");

        // the row's picture area asks for a picture
        View row = list().getView(0, null, fragment.productListView);
        row.findViewById(R.id.inv_picture_text).performClick();
        // The picture screen may be started after the click returns, so the test waits for it.
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent pictureIntent = shadowOf(host).getNextStartedActivityForResult().intent;

        // the picture screen: choose a local picture, crop it, return the cropped path
        File chosen = tmp.newFile("tea.jpg");
        // Writes a real 400x400 JPEG so the crop screen has a file it can decode.
        FileOutputStream out = new FileOutputStream(chosen);
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ProductPictureActivity picture = Robolectric.buildActivity(ProductPictureActivity.class, pictureIntent).setup().get();
        picture.findViewById(R.id.local_photo_text).performClick();
        Intent gallery = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = shadowOf(picture).getNextStartedActivityForResult().intent;
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.cropConfirmButton).performClick();
        String cropped = shadowOf(cropScreen).getResultIntent().getStringExtra("path");
        // The cropped file must exist and lie under the path the fragment passed to the picture
        // screen.
        assertEquals(true, cropped.startsWith(pictureIntent.getStringExtra("path")) && new File(cropped).isFile());
        // Passing the crop result back makes the picture screen finish with RESULT_OK.
        shadowOf(picture).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());

        shadowOf(host).receiveResult(pictureIntent, Activity.RESULT_OK, shadowOf(picture).getResultIntent());
        // Saving happens off the test thread, so the test waits until the stored image equals the
        // cropped path.
        waitFor(() -> cropped.equals(new InventoryDao(helper()).getById(tea.getId()).getImage()));
    }

    @Test
    public void theOpenedRowIsInTheSavedStateWhenSavingReturns() throws Exception {
        start();
        // With no products, the empty view appears once loading is done.
        waitFor(() -> host.findViewById(R.id.product_emptyview).getVisibility() == View.VISIBLE);
        fragment.selectedPosition = 3;
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        // -1 is only the default of this lookup, so getting 3 shows the value was written under
        // "detailPosition".
        assertEquals(3, state.getInt("detailPosition", -1));
    }
}
