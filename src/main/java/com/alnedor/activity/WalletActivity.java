/*
 * Shows the user's wallet list. onCreate shows the loading dialog and calls onRefresh, which
 * resets pageNo to 1 and sends a paged wallet request for the stored customer id, handled by
 * WalletCallback. onListRefreshed dismisses the dialog, redraws the adapter over walletItems and
 * ends both list indicators. Pull-to-refresh and load-more are switched off in initView, so the
 * list reloads only from onCreate or when WalletPayActivity returns with its layoutId as the
 * result code.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.MyPayAdapter;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.WalletItem;
import com.alnedor.net.TaskExecutor;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestWallet;
import com.alnedor.response.model.ResponseWallet;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 * 
 */
public class WalletActivity extends BaseActivity implements OnClickListener,
		OnRefreshListener, OnLoadListener {
	private TextView backView, titleView, otherView;
	TextView moneyView, feeTagView;
	ReflashLoadListView listView;
	private MyPayAdapter walletAdapter;
	/**
	 * The same list instance is handed to MyPayAdapter in initListener.
	 */
	List<WalletItem> walletItems = new ArrayList<WalletItem>();
	/**
	 * Page number sent with each request. onRefresh resets it to 1, while onLoadMore sends the
	 * current value unchanged.
	 */
	int pageNo = 1;
	private String title = "我的钱包";
	LinearLayout rootLayout;
	private Button payButton;

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		rootLayout = (LinearLayout) this.findViewById(R.id.linear_root);
		listView = (ReflashLoadListView) this.findViewById(R.id.xListView);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadListener(this);
		// Refresh, auto-load and load-more are all off, even though both listeners are registered
		// above.
		this.listView.setCanRefresh(false);
		this.listView.setAutoLoadMore(false);
		this.listView.setCanLoadMore(false);
		backView = (TextView) this.findViewById(R.id.tv_back);
		titleView = (TextView) this.findViewById(R.id.tv_content);
		otherView = (TextView) this.findViewById(R.id.tv_other);
		titleView.setText(title);
		otherView.setVisibility(View.GONE);
		moneyView = (TextView) this.findViewById(R.id.tv_money);
		feeTagView = (TextView) this.findViewById(R.id.tv_fee_tag);
		feeTagView.setVisibility(View.GONE);
		payButton = (Button) this.findViewById(R.id.btn_post);
	}

	@Override
	protected void initListener() {
		this.walletAdapter = new MyPayAdapter(this, this.walletItems);
		this.listView.setAdapter(this.walletAdapter);
	}

	@Override
	protected void initTitle() {
		this.backView.setOnClickListener(this);
		this.payButton.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		this.loadWallet();
	}

	@Override
	public void onLoadMore() {
		this.loadWallet();
	}

	/**
	 * Dismisses the dialog, redraws the list and ends both the refresh and load indicators
	 * together, because one request path serves both.
	 */
	final void onListRefreshed() {
		LoadingDialogUtil.dismissLoading();
		this.walletAdapter.notifyDataSetChanged();
		this.listView.onRefreshComplete();
		this.listView.onLoadComplete();
	}

	/**
	 * Sends the stored customer id (an empty string when none is stored) and the current pageNo,
	 * then executes the task and registers it with addTask. It does not show the loading dialog
	 * itself; onCreate does that.
	 */
	private void loadWallet() {
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestWallet walletRequest = new RequestWallet();
		walletRequest.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		walletRequest.setPage(this.pageNo);
		baseModel.setD(walletRequest);
		baseModel.setS(1023);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask loadTask = new ActivityHttpTask<ResponseWallet>(
				this, baseModel, "", ResponseWallet.class,
				new WalletCallback(this));
		TaskExecutor.getInstance().execute(loadTask);
		this.addTask(loadTask);
	}

	@Override
	protected boolean interceptBack() {
		this.finish();
		return false;
	}

	/**
	 * A result code equal to WalletPayActivity.layoutId reloads page 1; other results are ignored,
	 * and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == WalletPayActivity.layoutId) {
			this.onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.btn_post:
			// Request code 0; only the result code is checked when this returns.
			startActivityForResult(new Intent(this, WalletPayActivity.class), 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wallet_layout);
		super.onCreate(savedInstanceState);

		this.setPageStat(title, true);
		// The dialog shown here stays up until onListRefreshed dismisses it.
		LoadingDialogUtil.showLoading(this);
		this.onRefresh();
	}
}
