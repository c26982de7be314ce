/*
 * Drives ProductUpdateActivity in TYPE 1 to add a product and in TYPE 5, opened from
 * ProductDetailActivity's edit menu, to change and delete one. Fields are typed directly. The
 * unit, category and barcode pickers are never built, and their answers are fed in as result
 * intents. The picture and crop screens are built and run for real. Saving is asynchronous, so
 * tests wait for the form to finish, then check the stored Inventory row and the result codes,
 * which the detail screen passes on as 602 after an edit and 601 after a delete.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.confirmDialog;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.helper;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.product;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.tapMenu;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.type;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.barcode.CaptureActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ProductUpdateActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
    }

    @After
    public void tearDown() {
        ProductsTestSupport.closeDatabase();
    }

    /** Answers the picker that the last tap opened (it must be the expected screen). */
    private static void pick(ProductUpdateActivity form, int viewId, Class<?> picker, String key, String value) {
        form.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /** 商品图片 → 从相册选择 (a small JPEG) → crop → 确定; returns the cropped picture's path. */
    private String pickPicture(ProductUpdateActivity form) throws Exception {
        // newFile throws if the name already exists, so this can run only once per test.
        File chosen = tmp.newFile("tea.jpg");
        FileOutputStream out = new FileOutputStream(chosen);
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        form.findViewById(R.id.inventory_add_modify_datum_add_picture_lnlyt).performClick();
        Intent pictureIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ProductPictureActivity picture = Robolectric.buildActivity(ProductPictureActivity.class, pictureIntent).setup().get();
        picture.findViewById(R.id.local_photo_text).performClick();
        Intent gallery = shadowOf(picture).getNextStartedActivityForResult().intent;
        shadowOf(picture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = shadowOf(picture).getNextStartedActivityForResult().intent;
        final CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Waits until the crop view holds a drawable before confirming.
        waitFor(() -> ((ImageView) cropScreen.findViewById(R.id.cropImageView)).getDrawable() != null);
        cropScreen.findViewById(R.id.cropConfirmButton).performClick();
        shadowOf(picture).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Each hop passes on the real result code and intent of the screen it came from.
        shadowOf(form).receiveResult(pictureIntent, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        assertNotNull(((ImageView) form.findViewById(R.id.picture_imv)).getDrawable());
        return shadowOf(picture).getResultIntent().getStringExtra("path");
    }

    @Test
    public void addsAProductWithThePickedUnitCategoryScannedCodeAndPicture() throws Exception {
        final ProductUpdateActivity form = Robolectric.buildActivity(ProductUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductUpdateActivity.class).putExtra("TYPE", 1))
                .setup().get();
        // 10 goes into inventory_edt, which is saved as the quantity; the 8 typed into ling_edt in
        // the edit test comes back as the retail price.
        type(form, R.id.name_et, "绿茶");
        type(form, R.id.inventory_edt, "10");
        type(form, R.id.jin_edt, "3");
        type(form, R.id.pi_edt, "4");
        type(form, R.id.ling_edt, "5");
        pick(form, R.id.unit_txv, ProductSelectUnitActivity.class, "unitname", "箱");
        // 饮料 is not stored as a category; the form keeps the returned name as it stands.
        pick(form, R.id.category_lnlyt, ProductSelectCategoryActivity.class, "catename", "饮料");
        pick(form, R.id.barcode_txv, CaptureActivity.class, "RESULT", "6901");
        String picture = pickPicture(form);

        tapMenu(form, R.string.ysf_save);
        // Saving finishes the form asynchronously, so the test polls until it is finishing.
        waitFor(() -> form.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Inventory saved = new InventoryDao(helper()).findFirstBy("name", "绿茶");
        assertEquals("箱", saved.getUnit());
        assertEquals("饮料", saved.getAssistName());
        assertEquals("6901", saved.getBarCode());
        // No search code is typed, so the form fills in LC itself for 绿茶.
        assertEquals("LC", saved.getSearchCode());
        assertEquals(true, picture.equals(saved.getImage()) && new File(picture).isFile());
        // compareTo ignores scale, so 10 and 10.00 compare as equal.
        assertEquals(0, new BigDecimal("10").compareTo(saved.getQty()));
        // The result carries the saved product, with the id it was stored under.
        assertEquals(saved.getId(), ((Inventory) shadowOf(form).getResultIntent().getSerializableExtra("product")).getId());
    }

    @Test
    public void aTakenNameIsRefusedAndNothingIsSaved() throws Exception {
        product("绿茶", "LC", "", "默认分类");
        ProductUpdateActivity form = Robolectric.buildActivity(ProductUpdateActivity.class,
                new Intent().putExtra("TYPE", 1)).setup().get();
        type(form, R.id.name_et, "绿茶");
        type(form, R.id.inventory_edt, "1");
        type(form, R.id.jin_edt, "1");
        type(form, R.id.pi_edt, "1");
        type(form, R.id.ling_edt, "1");

        tapMenu(form, R.string.ysf_save);
        // The refusal shows up as a dialog, not as a finished form.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        assertEquals(false, form.isFinishing());
        // Still exactly one row named 绿茶.
        assertEquals(1, new InventoryDao(helper()).queryByField("name", "绿茶").size());
    }

    @Test
    public void editsThenDeletesAProductFromItsDetailScreen() throws Exception {
        Inventory tea = product("绿茶", "LC", "", "默认分类");
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product", tea)).setup().get();

        // edit: the detail screen opens the form in mode 5 and hands the change on as 602
        tapMenu(detail, R.string.ysf_edit);
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(5, editIntent.getIntExtra("TYPE", 0));
        final ProductUpdateActivity edit = Robolectric.buildActivity(ProductUpdateActivity.class, editIntent).setup().get();
        // Only ling_edt changes, and it is saved as the retail price.
        type(edit, R.id.ling_edt, "8");
        tapMenu(edit, R.string.ysf_save);
        waitFor(() -> edit.isFinishing());
        // The detail screen receives the form's result and sets its own to 602, carrying the
        // edited product.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(602, shadowOf(detail).getResultCode());
        Inventory edited = (Inventory) shadowOf(detail).getResultIntent().getSerializableExtra("product");
        assertEquals(0, new BigDecimal("8").compareTo(edited.getRetailPrice()));
        assertEquals(0, new BigDecimal("8").compareTo(new InventoryDao(helper()).getById(tea.getId()).getRetailPrice()));

        // delete: the form's delete row, confirmed, gives 601, which the detail screen passes on
        tapMenu(detail, R.string.ysf_edit);
        editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ProductUpdateActivity delete = Robolectric.buildActivity(ProductUpdateActivity.class, editIntent).setup().get();
        delete.findViewById(R.id.delete_txv).performClick();
        // Confirms the delete dialog; the form's 601 result is set at once, with no waiting.
        confirmDialog(0, null);
        assertEquals(601, shadowOf(delete).getResultCode());
        // Passes 601 on with no data, after which the detail screen copies the code and finishes.
        shadowOf(detail).receiveResult(editIntent, 601, null);
        assertEquals(601, shadowOf(detail).getResultCode());
        assertEquals(true, detail.isFinishing());
        // After the delete, getById finds nothing.
        assertNull(new InventoryDao(helper()).getById(tea.getId()));
    }
}
