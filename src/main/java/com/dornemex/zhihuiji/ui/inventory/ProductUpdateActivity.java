/*
 * Form for creating a product (TYPE 1) or editing one (TYPE 5). onCreate wires the views, the
 * InventoryDao, a shared click listener and decimal input watchers. In edit mode it then fills the
 * form from the serialized product extra. Image, barcode, unit and category are chosen in other
 * activities, and onActivityResult writes their results back into the form. Saving first checks
 * the required fields on the UI thread and then starts SaveProductRunnable on a background thread.
 * doSaveNewProduct builds a new Inventory from the form, writes it through the DAO, and on success
 * returns it as the activity result and finishes.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.sdk.common.util.PinyinUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.common.DecimalTextWatcher;
import com.dornemex.zhihuiji.common.barcode.CaptureActivity;
import com.dornemex.zhihuiji.common.util.BitmapDecoder;
import com.dornemex.zhihuiji.common.util.ViewTextUtil;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.io.FileNotFoundException;
import java.math.BigDecimal;

/**
 * @类名： ProductUpdateActivity
 * @描述：商品基本资料修改页面
 */
public class ProductUpdateActivity extends BaseFragmentOrmLiteActivity {
	private final String TAG = ProductUpdateActivity.class.getSimpleName();// 初始化TAG

	/**
	 * Request codes matched in onActivityResult; scanBarcode starts the scanner with
	 * REQUEST_TOSCAN.
	 */
	private final int REQUEST_PHOTO = 200;
	private final int REQUEST_TOSCAN = 300;
	private final int REQUEST_UNIT = 400;
	private final int REQUEST_CATEGORY = 500;

	/**
	 * Saved as the safety stock when that field is left empty.
	 */
	private final String DEFAULT_SAFE_INV = "0";

	private LinearLayout picture_lnlyt;
	private LinearLayout category_lnlyt;// 商品分类
	private LinearLayout barcode_lnlyt;
	EditText nameEdt;
	EditText barcodeEdt;
	private TextView unitTxv;
	private TextView categoryTxv;

	private EditText inventeryEdt;
	private EditText safetyInvEdt;
	private EditText jinEdt;
	private EditText piEdt;
	private EditText lingEdt;
	private EditText remarkEdt;

	private ImageView picImgv;
	private TextView barcodeTxv;
	private TextView deleteTxv;

	private String picPath;

	InventoryDao invBiz; // 商品数据库访问类
	/**
	 * 1 means a new product and 5 means editing. Any value other than 5 is saved as a new product.
	 */
	int pageType; // 操作类型
	/**
	 * Set only in edit mode by bringOutData. The save code reads it only when pageType is 5.
	 */
	Inventory product; // 商品

	private void bringOutData() {
		// Needs the extras to carry a serialized Inventory under product. The quantity and price
		// getters used below must return non-null values, or toPlainString throws.
		product = (Inventory) getIntent().getExtras().getSerializable("product");
		picPath = product.getImage();
		initQty = product.getInitQty();
		nameEdt.setText(product.getName());
		categoryTxv.setText(product.getAssistName());
		barcodeEdt.setText(product.getBarCode());
		unitTxv.setText(product.getUnit());
		// toPlainString prints without an exponent, so a stored 1E+2 shows as 100.
		inventeryEdt.setText(product.getQty().toPlainString());
		safetyInvEdt.setText(product.getLowQty().toPlainString());
		jinEdt.setText(product.getPurPrice().toPlainString());
		piEdt.setText(product.getTradePrice().toPlainString());
		lingEdt.setText(product.getRetailPrice().toPlainString());
		remarkEdt.setText(product.getRemark());

		// 代表有图片，做出相应的图片设置
		if (null != product.getImage() && !product.getImage().equals("")) {
			if (product.getImage().startsWith("content://")) {
				try {
					picImgv.setImageBitmap(BitmapDecoder.decodeStream(
                        getContentResolver().openInputStream(Uri.parse(product.getImage())),
                        getResources().getDimensionPixelSize(R.dimen.ysf_inventory_size),
                        getResources().getDimensionPixelSize(R.dimen.ysf_inventory_size)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				picImgv.setImageBitmap(BitmapDecoder.decodeFile(product.getImage(),
                    getResources().getDimensionPixelSize(R.dimen.ysf_inventory_size),
                    getResources().getDimensionPixelSize(R.dimen.ysf_inventory_size)));
			}
		}
	}

	final void deleteProduct() {

		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(R.string.ysf_if_delete);
		// The isReferenced result chooses the message wording (ysf_cancelled instead of
		// ysf_delete) and is passed on to the confirm listener.
		boolean isDeleted = invBiz.isReferenced(product.getId());

		if (isDeleted) {
			dialog.message = getString(R.string.ysf_cancelled, "商品");
		} else {
			dialog.message = getString(R.string.ysf_delete, "商品");
		}

		dialog.setPositiveButton(R.string.ysf_confirm, new DeleteConfirmClickListener(this, isDeleted))
				.setNeutralButton(R.string.ysf_cancel, new CancelClickListener(this));

		Dialog dialogShow = dialog.create();
		dialogShow.show();
	}

	/**
	 * @方法描述:执行保存商品操作
	 */
	final void doSaveNewProduct() {
		// In edit mode the new item keeps the product's id, so the DAO call targets the same
		// record. A new product gets the current time in milliseconds as its id.
		Inventory item = new Inventory();
		// pageType为5时是修改页面
		item.setId((pageType == 5) ? product.getId() : System.currentTimeMillis());
		item.setImage(picPath);
		item.setName(nameEdt.getText().toString());
		// An empty category falls back to 默认分类, the same default that onCreate shows for new
		// products.
		item.setAssistName(TextUtils.isEmpty(categoryTxv.getText().toString()) ? "默认分类" : categoryTxv
            .getText().toString());
		item.setBarCode(barcodeEdt.getText().toString());
		item.setUnit(unitTxv.getText().toString());
		// trySaveNewProduct has already checked that quantity and the three prices are non-empty.
		// Safety stock is the only numeric field that may be empty, and it falls back to
		// DEFAULT_SAFE_INV.
		item.setQty(new BigDecimal(inventeryEdt.getText().toString()));
		item.setLowQty(new BigDecimal(ViewTextUtil.isTextEmpty(safetyInvEdt) ? DEFAULT_SAFE_INV : safetyInvEdt
            .getText().toString()));
		item.setPurPrice(new BigDecimal(jinEdt.getText().toString()));
		item.setTradePrice(new BigDecimal(piEdt.getText().toString()));
		item.setRetailPrice(new BigDecimal(lingEdt.getText().toString()));
		item.setRemark(remarkEdt.getText().toString());
		item.setSearchCode(PinyinUtils.getInitials(item.getName()));// 增加助记码的自动生成

		// 新增的初始数量=数量，而修改的话，需要计算一下差值
		item.setInitQty((pageType == 5) ? product.getInitQty().add(item.getQty())
            .subtract(product.getQty()) : new BigDecimal(inventeryEdt.getText().toString()));
		// Example for the initial quantity set above: initial 10, old stock 30, new stock 25 gives
		// 10 + 25 - 30 = 5, so the initial quantity moves by the same amount as the stock. Initial
		// cost is kept when editing and is the purchase price for a new product.
		item.setInitCost((pageType == 5) ? product.getInitCost() : item.getPurPrice());

		int result = 0;

		// compareTo is used instead of equals so that values differing only in scale, such as 5
		// and 5.00, count as unchanged and take updateInventory. Any change in stock or purchase
		// price goes through updateWithCost.
		if (pageType == 5) {
			// 数量和进价都未变化时用基础更新，否则按带成本的方式更新
			if (product.getQty().compareTo(new BigDecimal(inventeryEdt.getText().toString())) == 0
                    && product.getPurPrice().compareTo(new BigDecimal(jinEdt.getText().toString())) == 0) {
				result = invBiz.updateInventory(item);
			} else {
				result = invBiz.updateWithCost(item);
			}

			// 修改
			EventTracker.trackEvent(getContext(), "event_commondity_update");
		} else {
			result = invBiz.insertWithCost(item);
			// 创建商品点击事件
			EventTracker.trackEvent(getContext(), "event_commondity_create");
		}

		// Only a result of 1 sets RESULT_OK with the item and closes the screen. Any other result
		// leaves the form open with no message.
		if (result == 1) {
			Bundle b = new Bundle();
			b.putSerializable("product", item);
			Intent intent = new Intent();
			intent.putExtras(b);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * @方法描述:初始化数据库方法库
	 */
	private void initBiz() {
		invBiz = new InventoryDao(getHelper());
	}

	final void scanBarcode() {
		Intent intent = new Intent(getBaseContext(), CaptureActivity.class);
		startActivityForResult(intent, REQUEST_TOSCAN);
	}

	/**
	 * @方法描述:进行保存商品数据
	 */
	private void trySaveNewProduct() {
		// Checks run in this order and stop at the first empty required field, which gets the
		// focus. Safety stock, remark, barcode, unit and category are not required.
		if (ViewTextUtil.isTextEmpty(nameEdt)) {
			showToast(getString(R.string.ysf_input, "商品名称"));
			nameEdt.requestFocus();
		} else if (ViewTextUtil.isTextEmpty(inventeryEdt)) {
			showToast(getString(R.string.ysf_input, "库存"));
			inventeryEdt.requestFocus();
		} else if (ViewTextUtil.isTextEmpty(jinEdt)) {
			showToast(getString(R.string.ysf_input, "进价"));
			jinEdt.requestFocus();
		} else if (ViewTextUtil.isTextEmpty(piEdt)) {
			showToast(getString(R.string.ysf_input, "批发价"));
			piEdt.requestFocus();
		} else if (ViewTextUtil.isTextEmpty(lingEdt)) {
			showToast(getString(R.string.ysf_input, "零售价"));
			lingEdt.requestFocus();
		} else {
			// The save runs off the UI thread; the runnable is given this activity.
			Thread thread = new Thread(new SaveProductRunnable(this));
			thread.start();
		}

	}

	@Override
	protected void initView() {

		picture_lnlyt = (LinearLayout) findViewById(R.id.inventory_add_modify_datum_add_picture_lnlyt);// 图片布局
		category_lnlyt = (LinearLayout) findViewById(R.id.category_lnlyt);
		barcode_lnlyt = (LinearLayout) findViewById(R.id.barcode_lnlyt);

		nameEdt = (EditText) findViewById(R.id.name_et);
		unitTxv = (TextView) findViewById(R.id.unit_txv);
		categoryTxv = (TextView) findViewById(R.id.category_txv);

		inventeryEdt = (EditText) findViewById(R.id.inventory_edt);
		safetyInvEdt = (EditText) findViewById(R.id.safety_inventory_edt);
		jinEdt = (EditText) findViewById(R.id.jin_edt);
		piEdt = (EditText) findViewById(R.id.pi_edt);
		lingEdt = (EditText) findViewById(R.id.ling_edt);
		remarkEdt = (EditText) findViewById(R.id.remark_edt);

		picImgv = (ImageView) findViewById(R.id.picture_imv);

		barcodeTxv = (TextView) findViewById(R.id.barcode_txv);
		deleteTxv = (TextView) findViewById(R.id.delete_txv);
		barcodeEdt = (EditText) findViewById(R.id.barcode_et);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Any result other than RESULT_OK, such as a cancelled picker, leaves the form unchanged.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			// picPath is overwritten even when the path extra is missing. A null path then clears
			// the preview, and the item is saved with no image.
			case REQUEST_PHOTO:
				// 图片
				picPath = intent.getStringExtra("path");

				Bitmap bitmap = null;
				if (null != picPath) {
					try {

						bitmap = BitmapDecoder.decodeFile(picPath,
                            getResources()
                                .getDimensionPixelSize(R.dimen.ysf_inventory_size),
                            getResources()
                                .getDimensionPixelSize(R.dimen.ysf_inventory_size));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}
				}
				picImgv.setImageBitmap(bitmap);

				break;

			case REQUEST_TOSCAN:

				// Unlike unit and category, a missing RESULT extra is not skipped and replaces the
				// barcode text.
				String barcode = intent.getStringExtra("RESULT");
				barcodeEdt.setText(barcode);

				break;

			case REQUEST_UNIT:
				String unit = intent.getStringExtra("unitname");
				if (null != unit) {
					unitTxv.setText(unit);
				}
				break;

			case REQUEST_CATEGORY:

				String category = intent.getStringExtra("catename");
				if (null != category) {
					categoryTxv.setText(category);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_add_modify_datum);

		YSApplication.addActivity(this);
		initView();
		initBiz();

		ProductUpdateClickListener clickListener = new ProductUpdateClickListener(this);
		picture_lnlyt.setOnClickListener(clickListener);
		category_lnlyt.setOnClickListener(clickListener);
		barcodeTxv.setOnClickListener(clickListener);
		unitTxv.setOnClickListener(clickListener);

		// 安全库存
		safetyInvEdt.addTextChangedListener(new DecimalTextWatcher(true, 12));
		// 库存
		inventeryEdt.addTextChangedListener(new DecimalTextWatcher(true, 12));
		// 进货价
		jinEdt.addTextChangedListener(new DecimalTextWatcher(true, 12));
		// 批发价
		piEdt.addTextChangedListener(new DecimalTextWatcher(true, 12));
		// 零售价
		lingEdt.addTextChangedListener(new DecimalTextWatcher(true, 12));

		// 获取传递过来的TYPE，判断是编辑页面还是新建页面
		pageType = getIntent().getIntExtra("TYPE", 0);

		// TYPE defaults to 0, which matches neither branch: the delete button is not wired and no
		// data is loaded.
		if (pageType == 1) { // 新增页面

			setActionBarTitle("新增商品");

			deleteTxv.setVisibility(View.GONE);
			// 商品分类默认为"默认分类"
			categoryTxv.setText("默认分类");

		} else if (pageType == 5) {// 修改页面

			setActionBarTitle("编辑商品");

			deleteTxv.setVisibility(View.VISIBLE);
			// deleteProduct reads product, which is set only in this branch by bringOutData.
			deleteTxv.setOnClickListener(clickListener);
			bringOutData();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.ysf_save).setIcon(R.drawable.ic_save)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Drops the preview bitmap and the view reference before the activity is torn down.
		picImgv.setImageBitmap(null);
		picImgv = null;
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = false;
		// The save item is matched by its title, ignoring case, because onCreateOptionsMenu gives
		// it no item id.
		String menuTitle = item.getTitle().toString();

		// 选择保存按键，则获取界面数据信息
		if (getString(R.string.ysf_save).equalsIgnoreCase(menuTitle)) {
			trySaveNewProduct();
			processed = true;
		}

		if (!processed) {
			processed = super.onOptionsItemSelected(item);
		}

		return processed;
	}

	// 初始数量
	private BigDecimal initQty;
}
