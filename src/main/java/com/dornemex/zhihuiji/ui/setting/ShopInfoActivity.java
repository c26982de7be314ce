/*
 * Edits the shop's single company record. onCreate builds the service, then starts CompanyLoadTask
 * on a new thread, which fills the form through CompanyFillTask or opens the keyboard when no
 * record exists. The trade field is picked in IndustryListActivity and comes back through
 * onActivityResult; the operate field is picked from a dialog listing the sale modes. The save
 * action checks that a name is given and writes all fields to the record with id 1. When one row
 * changed, it returns the shop name to the caller and closes.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.sdk.common.util.input.KeyboardUtil;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.company.CompanyService;
import com.dornemex.zhihuiji.model.company.Company;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.CustomDialog;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

/**
 * 店铺信息设置、修改。
 * <p/>
 * <p/>
 * 
 */
@SuppressLint("HandlerLeak")
public class ShopInfoActivity extends BaseFragmentOrmLiteActivity
{

	private final String TAG = ShopInfoActivity.class.getSimpleName();

	/**
	 * 输入店铺名称的输入框
	 */
	EditText shopNameEdt;
	/**
	 * 选择行业的容器
	 */
	private LinearLayout tradeLnlyt;
	/**
	 * 选择行业的标题描述
	 */
	TextView tradeTxv;
	/**
	 * 选择经营类型的容器
	 */
	private LinearLayout operateLnlyt;
	/**
	 * 选择经营类型的标题描述
	 */
	TextView operateTxv;
	/**
	 * 输入店铺地址的输入框
	 */
	EditText addressEdt;
	/**
	 * 输入店铺电话的输入框
	 */
	EditText phoneEdt;
	/**
	 * 输入店铺QQ的输入框
	 */
	EditText qqEdt;

	/**
	 * 触发选择行业的回传
	 */
	private static final int RC_INDUSTRY_SELECT = 1;

	/**
	 * 公司信息数据访问对象
	 */
	CompanyService companyBiz;
	/**
	 * 店铺信息对象
	 */
	final Company mCompany = new Company();

	/**
	 * 当前已选择经营类型
	 */
	int selectedOperate = 0;

	/**
	 * 初始化业务数据
	 */
	private void initBiz()
	{
		// Must run before initData, because CompanyLoadTask returns without loading when
		// companyBiz is still null.
		this.companyBiz = new CompanyService(getHelper());
	}

	/**
	 * 初始化数据。
	 * <p>
	 * 若已存在，则填充；否则，弹出键盘以便输入
	 * </p>
	 */
	private void initData()
	{
		Thread loadTask = new Thread(new CompanyLoadTask(this));
		loadTask.start();
	}

	/**
	 * 保存公司信息。
	 */
	private void saveShopinfo()
	{
		// The id is fixed at 1, the same row CompanyLoadTask reads, so after the first save
		// createOrUpdate updates that one record.
		this.mCompany.setId(1L);//设置的id都为1；
		this.mCompany.setAddress(addressEdt.getText().toString());
		this.mCompany.setName(shopNameEdt.getText().toString());
		this.mCompany.setTelphone(phoneEdt.getText().toString());
		this.mCompany.setQq(qqEdt.getText().toString());
		// The text views are saved as displayed; CompanyFillTask later matches the operate text
		// against saleModes to mark the dialog row.
		this.mCompany.setTradeRange(tradeTxv.getText().toString());
		this.mCompany.setOperate(operateTxv.getText().toString());

		// ORMLite reports the rows changed, and only exactly 1 counts as success; any other count,
		// for example 0, keeps the screen open with no message.
		int rows = this.companyBiz.companyDao.createOrUpdate(mCompany).getNumLinesChanged();
		switch (rows)
		{
		// 保存成功
		case 1:
			// 设置回传
			Intent intent = new Intent();
			intent.putExtra("shopname", this.shopNameEdt.getText().toString());
			setResult(Activity.RESULT_OK, intent);
			// 结束当前界面
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到行业列表，选择行业类型
	 */
	final void selectIndustry()
	{
		// 获取表格文本的内容
		String trade = tradeTxv.getText().toString();
		Intent intent = new Intent();
		intent.setClass(this, IndustryListActivity.class);
        // select_mode makes a tapped industry come back as the result instead of doing nothing.
        intent.putExtra("select_mode", true);
		// Passing the current trade lets the list mark it; the list compares names ignoring case.
		intent.putExtra("industry_info", trade);
		startActivityForResult(intent, RC_INDUSTRY_SELECT);
	}

	/**
	 * 显示经营类型列表，提供用户选择
	 */
	final void showOperateChoose()
	{
		// 创建一个actionbar列表适配器
		OperateAdapter operateAdapter = new OperateAdapter(this);
		// 装载一个自定义的列表选择layout
		@SuppressWarnings("static-access")
		LinearLayout customView = ((LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.list_custom_view, null));
		// 创建dialog生成器
		DialogBuilder builder = new DialogBuilder(getContext());
		// 设置dialog的标题
		builder.title = "\u8bf7\u9009\u62e9\u7ecf\u8425\u65b9\u5f0f";
		// 设置dialog的容器view
		builder.customView = customView;
		// 创建dialog
		CustomDialog dialog = builder.show();
		// 获取到自定义的layout中的listview并填充数据
		ListView listView = (ListView) customView.findViewById(R.id.data_list);
		// The adapter reads selectedOperate to mark the current mode, and the click listener
		// receives the adapter and the dialog as well.
		listView.setAdapter(operateAdapter);
		// 设置条目点击监听
		listView.setOnItemClickListener(new OperateItemClickListener(this, operateAdapter, dialog));
	}

	@Override
	protected void initView()
	{
		this.setActionBarTitle(R.string.promt_setting_shopinfo);

		this.shopNameEdt = (EditText) this.findViewById(R.id.ascsi_name_txt);
		this.addressEdt = (EditText) this.findViewById(R.id.ascsi_address_txt);
		this.phoneEdt = (EditText) this.findViewById(R.id.ascsi_phone_txt);
		this.qqEdt = (EditText) this.findViewById(R.id.ascsi_qq_txt);

		this.tradeLnlyt = (LinearLayout) this.findViewById(R.id.ascsi_trade_lnlyt);
		this.operateLnlyt = (LinearLayout) this.findViewById(R.id.ascsi_operate_lnlyt);

		this.tradeTxv = (TextView) this.findViewById(R.id.ascsi_trade_txv);
		this.operateTxv = (TextView) this.findViewById(R.id.ascsi_operate_txv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK, for example backing out of the list, leave the trade field
		// unchanged.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case RC_INDUSTRY_SELECT:
				// IndustryItemClickListener puts the tapped name under this key.
				String trade = data.getStringExtra("industry_info");
				this.tradeTxv.setText(trade);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		YSApplication.addActivity(this);
		// 设置布局
		this.setContentView(R.layout.activity_setting_shopinfo);
		// 初始化View
		this.initView();
		// 初始化biz
		this.initBiz();
		// 初始化数据
		this.initData();

		// One listener serves both containers and picks the action by view id.
		ShopInfoClickListener clickListener = new ShopInfoClickListener(this);
		// 设置选择行业监听器
		// trade
		this.tradeLnlyt.setOnClickListener(clickListener);
		this.operateLnlyt.setOnClickListener(clickListener);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(R.string.action_save).setIcon(R.drawable.ic_action_action_index_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The save item is recognised by its title, since it was added without an id; a blank shop
		// name stops the save with a prompt.
		if (getString(R.string.action_save).equalsIgnoreCase(item.getTitle().toString()))
		{
			// 判断店铺名称是否填写
			if (KeyboardUtil.isBlank(shopNameEdt))
			{
				showToast(getString(R.string.tip_please_input, getString(R.string.etShopName)));
				// Returning true consumes the tap, so nothing is saved and the super handler is
				// skipped.
				return true;
			}
			// On success saveShopinfo finishes the screen; the super call below still runs
			// afterwards.
			this.saveShopinfo();
		}
		return super.onOptionsItemSelected(item);
	}

}
