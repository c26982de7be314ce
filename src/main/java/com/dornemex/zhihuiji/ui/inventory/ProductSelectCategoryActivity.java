package com.dornemex.zhihuiji.ui.inventory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.assist.AssistBusiness;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： ProductSelectCategoryActivity
 * @描述：商品选择分类界面
 */
public class ProductSelectCategoryActivity extends BaseFragmentOrmLiteActivity {
	AssistBusiness assistBiz;
	ListView cateListLv;

	/**
	 * Parent ids of the levels walked down so far; the last one is the level shown. -1 is the top.
	 */
	List<Long> parentList = new ArrayList<Long>();

	List<Assist> cateList = new ArrayList<Assist>();

	/**
	 * Opens a dialog with one text field for a new category on the level shown.
	 */
	private void addCategory() {
		View viewCustom = LayoutInflater.from(getBaseContext()).inflate(
            R.layout.dialog_content_set_category_add, null);
		final EditText editCategory = (EditText) viewCustom
				.findViewById(R.id.category_name_edt);

		DialogBuilder builder = new DialogBuilder(this);
		builder.title = getString(R.string.products_add_category);
		builder.customView = viewCustom;
		builder.setPositiveButton(R.string.ysf_confirm, new AddCategoryClickListener(this, editCategory))
				.setNeutralButton(R.string.ysf_cancel, new CategoryDismissClickListener(this));
		final Dialog dialog = builder.create();

		dialog.setOnShowListener(new CategoryDialogShowListener(this, editCategory));

		dialog.show();
	}

	/**
	 * @方法描述:加载当前级别的分类
	 */
	final void loadCateData() {
		Thread thread = new Thread(new LoadCategoryRunnable(this));
		thread.start();
	}

	@Override
	protected void bindEvents() {
		cateListLv.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.ysf_select_category);
		cateListLv = (ListView) findViewById(R.id.lv);
	}

	@Override
	public void onBackPressed() {
		// Back goes up one level before it leaves the screen.
		if (parentList.size() > 1) {
			parentList.remove(parentList.size() - 1);
			loadCateData();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_selectcate);

		YSApplication.addActivity(this);

		initView();

		assistBiz = new AssistBusiness(getHelper());
		parentList.add(-1L);

		cateListLv.setAdapter(new CategoryAdapter(this));

		bindEvents();

		loadCateData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.ysf_add).setIcon(R.drawable.abs__ic_plus)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = false;
		String menuTitle = item.getTitle().toString();

		// 选择新增按键，则弹出新增分类对话框
		if (getString(R.string.ysf_add).equalsIgnoreCase(menuTitle)) {
			addCategory();
			processed = true;
		}

		if (!processed)
			processed = super.onOptionsItemSelected(item);

		return processed;
	}
}
