/*
 * Screen that lists units for a product to choose from. onCreate inflates the layout and finds the
 * ListView. It then creates the UnitDao from the OrmLite helper, attaches a UnitAdapter and an
 * item-click listener, and starts LoadUnitRunnable on a background thread. The add action in the
 * options menu opens a dialog built around one EditText. Its confirm button is handled by
 * AddUnitClickListener and its cancel button by UnitDismissClickListener. A show listener gets the
 * same EditText.
 */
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
import com.dornemex.zhihuiji.business.inventory.UnitDao;
import com.dornemex.zhihuiji.model.inventory.Unit;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： ProductSelectUnitActivity
 * @描述：商品选择单位界面
 */
public class ProductSelectUnitActivity extends BaseFragmentOrmLiteActivity {
	UnitDao unitBiz;
	ListView unitListLv;

	List<Unit> unitList = new ArrayList<Unit>();

	private void addUnit() {
		View viewCustom = LayoutInflater.from(getBaseContext()).inflate(
            R.layout.view_unit_edt, null);
		final EditText editUnit = (EditText) viewCustom
				.findViewById(R.id.unitName);

		DialogBuilder builder = new DialogBuilder(this);
		builder.title = "新增单位";
		builder.customView = viewCustom;
		builder.setPositiveButton(R.string.ysf_confirm, new AddUnitClickListener(this, editUnit))
				.setNeutralButton(R.string.ysf_cancel,new UnitDismissClickListener(this));
		final Dialog dialog = builder.create();
		
		dialog.setOnShowListener(new UnitDialogShowListener(this, editUnit));
		
		dialog.show();
	}

	private void initBiz() {
		unitBiz = new UnitDao(getHelper());
	}

	/**
	 * @方法描述:加载本地的单位数据
	 */
	private void loadUnitData() {
		Thread thread = new Thread(new LoadUnitRunnable(this));
		thread.start();
	}

	@Override
	protected void bindEvents() {

		unitListLv.setOnItemClickListener(new UnitItemClickListener(this));
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.ysf_select_unit);
		unitListLv = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit);

		// Registered with the application here and removed again in onDestroy.
		YSApplication.addActivity(this);

		initView();

		// unitBiz is assigned here, before the adapter is set and before the load thread is
		// started.
		initBiz();

		unitListLv.setAdapter(new UnitAdapter(this));

		bindEvents();

		loadUnitData();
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
		// The add item is matched by its title, ignoring case, because onCreateOptionsMenu adds it
		// by title alone and gives it no item id.
		String menuTitle = item.getTitle().toString();

		// 选择新增按键，则弹出新增单位对话框
		if (getString(R.string.ysf_add).equalsIgnoreCase(menuTitle)) {
			addUnit();
			processed = true;
		}

		// Items other than add are passed to the base class, and its answer is returned.
		if (!processed)
			processed = super.onOptionsItemSelected(item);

		return processed;
	}

	
}
