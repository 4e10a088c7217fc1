/*
 * Shows one person's reviews as a paged list filtered by rating, using the PeopleDetails passed in
 * the launching intent. buildTypes turns the person's good, middle and bad counts into four tabs.
 * Selecting a tab resets the page, stores the tab's id as the filter and sends a 1009 request
 * through the task executor. EvalueListCallback receives the reply, and showListState redraws the
 * list and switches the empty view between a retry hint and a no-data hint.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.EvaluateListAdapter;
import com.alnedor.custom.view.ListTabPageIndicator;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.CommentList;
import com.alnedor.model.PeopleDetails;
import com.alnedor.model.ProductType;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCommentList;
import com.alnedor.response.model.ResponseCommentList;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleEvalueListActivity extends BaseActivity implements
		android.view.View.OnClickListener, OnRefreshListener, OnLoadListener {
	private TextView backButton;
	private TextView titleText;
	private TextView otherText;
	private PeopleDetails details;
	private View emptyView;
	private TextView emptyText;
	private EvaluateListAdapter adapter;
	ReflashLoadListView listView;
	ListTabPageIndicator tabIndicator;
	private int productTypeId;
	/**
	 * Static, so every instance of this activity shares one tab list; buildTypes clears and
	 * refills it, and tabIndicator is handed this same list.
	 */
	private static final List<ProductType> productTypes = new ArrayList<ProductType>();
	/**
	 * The adapter is built over this exact list in initTitle, so changes to it show up only after
	 * notifyDataSetChanged in showListState.
	 */
	List<CommentList> comments = new ArrayList<CommentList>();

	/**
	 * Position indexes productTypes, whose ids match their positions: position 1 gives filter 1,
	 * the good-review tab. Resetting page here means a tab switch always starts from the first
	 * page.
	 */
	void selectType(int position){
		LoadingDialogUtil.showLoading(this);
		page = 1;
		productTypeId = productTypes.get(position).getProductTypeId();
		requestComments();
	}

	private void buildTypes(PeopleDetails people) {
		int goodCount = people.getGoodCount();
		int middleCount = people.getMiddleCount();
		int badCount = people.getBadCount();
		// Total is just the sum of the three counts; for 5 good, 2 middle and 1 bad the first tab
		// reads 全部(8).
		int total = goodCount + middleCount + badCount;
		productTypes.clear();
		ProductType type = new ProductType();
		type.setProductTypeId(0);
		type.setTypesName("全部(" + total + ")");
		productTypes.add(type);

		type = new ProductType();
		type.setProductTypeId(1);
		type.setTypesName("好评(" + goodCount + ")");
		productTypes.add(type);

		type = new ProductType();
		type.setProductTypeId(2);
		type.setTypesName("中评(" + middleCount + ")");
		productTypes.add(type);

		type = new ProductType();
		type.setProductTypeId(3);
		type.setTypesName("差评(" + badCount + ")");
		productTypes.add(type);
	}

	/**
	 * Loading, refresh and load-more indicators are closed first whatever the state, so every
	 * reply path can end here. The empty view appears only when no comments are held.
	 */
	final void showListState(int requestState) {
		LoadingDialogUtil.dismissLoading();
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		if (comments.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			// request states 1 and 3 show the tap-to-refresh hint
			if (requestState == 1
					|| requestState == 3) {
				emptyText.setText("点击屏幕可以刷新哦");
				emptyView.setOnClickListener(new RetryClickListener(this));
			} else {
				emptyText.setText("当前分类没有数据哦");
				emptyView.setOnClickListener(new EmptyClickListener(this));
			}
		}

	}

	int page = 1;

	/**
	 * Wraps a RequestCommentList carrying page, rating filter and the person's ucode inside a
	 * RequestBaseModel with the stored "I" value and service code 1009. The task is started and
	 * then passed to addTask.
	 */
	final void requestComments() {
		RequestBaseModel requestBody = new RequestBaseModel();
		RequestCommentList req = new RequestCommentList();
		req.setPage(page);
		req.setEaluate(productTypeId);
		req.setUcode(details.getUcode());
		requestBody.setI(AppPreferences.getString2("I", ""));
		requestBody.setD(req);
		requestBody.setS(1009);
		requestBody.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponseCommentList>(
				this, requestBody, "", ResponseCommentList.class,
				new EvalueListCallback(this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}

	@Override
	protected void initData() {

		// details stays null if the extra is missing; initView, initTitle and requestComments all
		// dereference it.
		details = (PeopleDetails) getIntent().getSerializableExtra(
				"PeopleDetails");

	}

	@Override
	protected void initView() {
		backButton = (TextView) findViewById(R.id.tv_back);
		titleText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);
		titleText.setText(details.getRealName() + "");
		otherText.setVisibility(View.GONE);

		listView = (ReflashLoadListView) findViewById(R.id.xListView);
		emptyView = findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		tabIndicator = (ListTabPageIndicator) findViewById(R.id.top_header);

	}

	@Override
	protected void initTitle() {
		// Needs listView and tabIndicator from initView, and buildTypes must fill productTypes
		// before the indicator receives it.
		adapter = new EvaluateListAdapter(this, comments);
		listView.setAdapter(adapter);
		buildTypes(details);
		tabIndicator.setProductTypes(productTypes);
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		tabIndicator.setOnClickListener(new TabChangeListener(this));
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// The list starts with auto-load, load-more and pull-to-refresh all switched off, although
		// both listeners are set above.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(false);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Sends the page the callback advanced to. Only selectType puts it back to 1.
		requestComments();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.people_evalue_layout);
		super.onCreate(savedInstanceState);

		// selectType(0) calls productTypes.get(0), so buildTypes must already have run by now; on
		// an empty list it would throw IndexOutOfBoundsException.
		selectType(0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
