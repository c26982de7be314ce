/*
 * Screen for managing product units, drawn as a hand-built list of row views inside a
 * LinearLayout. unitList holds the units in display order, and editIds holds the ids of rows shown
 * in edit mode. refreshListLayout rebuilds every row from these two. toggleEdit and toggleNormal
 * switch one existing row view without a rebuild. deleteCategory removes a unit from the database,
 * the list and the edit set. Units are loaded by UnitLoadTask on a background thread. The add
 * action opens a dialog handled by AddUnitDialogListener.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.inventory.UnitDao;
import com.dornemex.zhihuiji.common.DecimalTextWatcher;
import com.dornemex.zhihuiji.model.inventory.Unit;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @类名： UnitActivity
 * @描述：商品单位界面
 */
public class UnitActivity extends BaseFragmentOrmLiteActivity {
	UnitDao unitBiz;
	private LinearLayout listLayout;

	List<Unit> unitList = new ArrayList<Unit>();

	/**
	 * Ids of units whose rows come back in edit mode when the list is rebuilt. Being a set, it
	 * holds each id at most once. toggleNormal and deleteCategory remove ids from it.
	 */
	Set<Long> editIds = new HashSet<Long>();

	private void addUnit() {
		View viewCustom = LayoutInflater.from(getBaseContext()).inflate(
            R.layout.view_unit_edt, null);
		final EditText editUnit = (EditText) viewCustom
				.findViewById(R.id.unitName);
		// Uses the same DecimalTextWatcher settings (false, 5) as the name field on edit rows.
		editUnit.addTextChangedListener(new DecimalTextWatcher(false, 5));

		DialogBuilder builder = new DialogBuilder(this);
		builder.title = "新增单位";
		builder.customView = viewCustom;
		builder.setPositiveButton(R.string.ysf_confirm, new AddUnitDialogListener(this, editUnit))
				.setNeutralButton(R.string.ysf_cancel,	new UnitActivityDismissListener(this));

		final Dialog dialog = builder.create();

		dialog.setOnShowListener(new ShowKeyboardOnShowListener(this, editUnit));

		dialog.show();
	}

	/**
	 * @方法描述:删除单位
	 */
	
	final boolean deleteCategory(Unit unit) {
		// The unit leaves unitList and editIds only when the delete returns 1; otherwise both stay
		// unchanged and false is returned. No views are touched here, so the caller has to rebuild
		// the list to show the change.
		if (unitBiz.unitDao.delete(unit) != 1) {
			return false;
		} else {
			unitList.remove(unit);
			editIds.remove(unit.getId());
			return true;
		}
	}

	private void initBiz() {
		unitBiz = new UnitDao(getHelper());
	}

	/**
	 * @方法描述:加载单位数据
	 */
	private void loadUnitData() {
		Thread thread = new Thread(new UnitLoadTask(this));
		thread.start();
	}

	/**
	 * @方法描述:更新列表
	 */
	final void refreshListLayout() {
		// Every row is rebuilt from scratch. The listeners made here hold the row index, so
		// indices held by listeners from an earlier rebuild no longer match after a deletion.
		listLayout.removeAllViews();

		for (int i = 0; i < unitList.size(); i++) {
			View view = LayoutInflater.from(getBaseContext()).inflate(
                R.layout.unit_item, null);
			View showLayout = view.findViewById(R.id.show_layout);
			View editLayout = view.findViewById(R.id.edit_layout);

			// Rows whose id is in editIds are rebuilt in edit mode, so an open edit survives a
			// rebuild.
			if (editIds.contains(unitList.get(i).getId())) {
				showLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);

				EditText unitName = (EditText) view.findViewById(R.id.edit_name);
				TextView unitSaveTxv = (TextView) view.findViewById(R.id.unit_save_txv);
				TextView unitDeleteTxv = (TextView) view.findViewById(R.id.unit_delete_txv);

				unitName.setText(unitList.get(i).getName());
				unitName.addTextChangedListener(new DecimalTextWatcher(false, 5));

				unitSaveTxv.setOnClickListener(new UnitEditClickListener(this, unitName, i, view));
				unitDeleteTxv.setOnClickListener(new UnitRemoveClickListener(this, i));
			} else {
				showLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);

				TextView unitText = (TextView) view.findViewById(R.id.txv);
				// A single row gets the rounded-all-round background. With three rows, index 0
				// gets the top drawable, index 1 the middle one and index 2 the bottom one. Rows
				// in edit mode get none of these backgrounds.
				if(unitList.size()==1){
					showLayout
							.setBackgroundResource(R.drawable.edt_drawable_normal);
				}else{
					if(i==0){
						showLayout
						.setBackgroundResource(R.drawable.edt_drawable_top_normal);
					}else if(i==unitList.size()-1){
						showLayout
						.setBackgroundResource(R.drawable.edt_drawable_bottom_normal);
					}else{
						showLayout
						.setBackgroundResource(R.drawable.edt_drawable_middle_normal);
					}
				}
				
				
				// Padding is set after the background because setting a background drawable can
				// replace the view's padding with the drawable's own.
				showLayout.setPadding(
                    getResources().getDimensionPixelSize(
                        R.dimen.ysf_padding_camera_menu_left_right), 0,
                    getResources().getDimensionPixelSize(
                        R.dimen.ysf_padding_camera_menu_left_right), 0);

				unitText.setText(unitList.get(i).getName());

				view.setOnClickListener(new UnitSelectClickListener(this, i,
						view));
			}

			listLayout.addView(view);

			// Dividers go only between rows, so n rows get n-1 one-pixel lines. This puts row i at
			// child index 2i of listLayout.
			if (i != unitList.size() - 1) {
				View lineView = new View(getBaseContext());
				lineView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
				lineView.setBackgroundColor(getResources().getColor(
                    R.color.line_bg));
				listLayout.addView(lineView);
			}
		}
	}

	/**
	 * @方法描述:切换到编辑状态
	 */
	final void toggleEdit(View view, int position) {
		// Switches only this view. The unit's id is not added to editIds here, so a later
		// refreshListLayout shows this row in display mode unless a caller has added the id.
		View showLayout = view.findViewById(R.id.show_layout);
		View editLayout = view.findViewById(R.id.edit_layout);

		showLayout.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);

		EditText unitName = (EditText) view.findViewById(R.id.edit_name);
		TextView unitSaveTxv = (TextView) view.findViewById(R.id.unit_save_txv);
		TextView unitDeleteTxv = (TextView) view.findViewById(R.id.unit_delete_txv);

		unitName.setText(unitList.get(position).getName());
		unitName.addTextChangedListener(new DecimalTextWatcher(false, 5));

		// These listeners are UnitRenameClickListener and UnitDeleteClickListener, not the
		// UnitEditClickListener and UnitRemoveClickListener that refreshListLayout attaches to
		// edit rows.
		unitSaveTxv.setOnClickListener(new UnitRenameClickListener(this, unitName, view, position));
		unitDeleteTxv.setOnClickListener(new UnitDeleteClickListener(this, position));
	}

	/**
	 * @方法描述:切换回显示状态
	 */
	final void toggleNormal(View view, int position) {
		// The id is removed first so that a later rebuild also shows display mode. The row then
		// shows the name currently held in unitList at this position.
		editIds.remove(unitList.get(position).getId());

		View showLayout = view.findViewById(R.id.show_layout);
		View editLayout = view.findViewById(R.id.edit_layout);

		showLayout.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.GONE);

		TextView unitText = (TextView) view.findViewById(R.id.txv);
		unitText.setText(unitList.get(position).getName());
	}

	/**
	 * Nothing is bound up front; row listeners are attached as refreshListLayout builds each row.
	 */
	@Override
	protected void bindEvents() {
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.ysf_inventory_unit);
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_unit);

		YSApplication.addActivity(this);

		initView();

		initBiz();

		bindEvents();

		// No refresh happens here, so listLayout stays empty until refreshListLayout is called.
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
		String menuTitle = item.getTitle().toString();

		// 选择新增按键，则弹出新增单位对话框
		if (getString(R.string.ysf_add).equalsIgnoreCase(menuTitle)) {
			addUnit();
		}


		// The base class is called even after the add item is handled here, and its result is what
		// gets returned.
		return super.onOptionsItemSelected(item);
	}

	
}
