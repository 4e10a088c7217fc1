/*
 * Runs a product search from typed text, a cached tag, or a tapped history row. Each path puts the
 * keyword into searchInput, moves it to the end of the history list stored under the "History"
 * cache key, rebuilds the history adapter and its clear footer, and sends a page-1 product list
 * request that SearchCallback answers. The cancelText label also acts as the mode switch: empty
 * input shows the cancel label and tapping it closes the page, while any text shows the search
 * label and tapping it searches. After each action an analytics path is queued on the application
 * and flushed through OperatingRecordManager.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.HistoryListAdapter;
import com.alnedor.adapter.TagGridAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.cache.CacheStore;
import com.alnedor.custom.view.NoScrollGridView;
import com.alnedor.model.HistoryItem;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * 
 */
@SuppressLint("InflateParams")
public class SearchActivity extends BaseActivity{
	String title = "产品搜索";
	private NoScrollGridView tagGrid;
	private TextView backText;
	ListView historyList;
	TextView cancelText;
	EditText searchInput;
	HistoryListAdapter historyAdapter;
	private View clearFooter;
	List<String> tags;
	/**
	 * Shared by saveHistory, initHistory, the clear listener and updateFooter. saveHistory
	 * replaces it with the cached list on every call, so the adapter and footer are rebuilt after
	 * each change rather than notified.
	 */
	List<HistoryItem> history = new ArrayList<HistoryItem>();
	
	/**
	 * 处理搜索输入提示
	 */
	class SearchTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Trimming makes whitespace-only input count as empty, so typing only spaces keeps the
			// cancel label and the button still closes the page.
			if (TextUtils.isEmpty(s.toString().trim())) {
				cancelText.setText("取消");
			}else {
				cancelText.setText("搜索");
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
		
	}
	
	/**
	 * 处理搜索输入
	 */
	class SearchConfirmClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// The mode is read back from the button's own label, so this literal must match the
			// text that SearchTextWatcher and the item click handlers put on cancelText.
			if ("搜索".equals(cancelText.getText().toString().trim())) {
				saveHistory();
				KeyboardUtil.hideKeyboard(cancelText);
				// saveHistory runs before the request so the history list already shows the
				// keyword while the search is in flight.
				onSearchTrigger(0);
				
//				设置分析数据
				AlnedorApplication.getInstance().addPendingUrl(PageName.Search);
				// The second path element is the label text, which in this branch is always the
				// search label.
				AlnedorApplication.getInstance().addPendingUrl(cancelText.getText().toString().trim());
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}else {
				KeyboardUtil.hideKeyboard(cancelText);
				// finish() does not stop this method, so the analytics lines below still run and
				// record the cancel label.
				finish();
				
//				设置分析数据
				AlnedorApplication.getInstance().addPendingUrl(PageName.Search);
				AlnedorApplication.getInstance().addPendingUrl(cancelText.getText().toString().trim());
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
		}
	}
	
	/**
	 * 处理搜索提示相关操作
	 */
	class SearchSuggestionClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes the same tags list that initView gave to TagGridAdapter, so the
			// two must stay in step.
			searchInput.setText(tags.get(position).trim());
			// Set explicitly because the watcher would show the cancel label if the tag trims to
			// empty. The analytics line below reads this label.
			cancelText.setText("搜索");
			saveHistory();
			onSearchTrigger(0);
			
//			设置分析数据
			AlnedorApplication.getInstance().addPendingUrl(PageName.Search);
			AlnedorApplication.getInstance().addPendingUrl(cancelText.getText().toString().trim());
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
		}
		
	}
	
	/**
	 * 触发搜索
	 * @param requestType
	 */
	void onSearchTrigger(int requestType) {
		// requestSearch reads the keyword straight from searchInput, so every caller sets the
		// input text before triggering.
		requestSearch();
	}
	
	/**
	 * 保存历史记录
	 */
	final void saveHistory(){
		CacheStore aCache = AppConfig.getACache(AlnedorApplication.getInstance());
		// Reloading from the cache makes the stored list the source of truth, replacing whatever
		// the in-memory field held.
		history = (List<HistoryItem>) aCache.getAsObject("History");
		if (history == null) {
			history = new ArrayList<HistoryItem>();
		}
		//临时移除相同的历史记录(历史记录规则：若已经存在相同的查询记录，则把旧数据删除，添加新数据到结尾)
		for (int i = 0; i < history.size(); i++) {
			if (history.get(i).getItem().equals(searchInput.getText().toString().trim())) {
				history.remove(i);
			}
		}
		HistoryItem item = new HistoryItem();
		item.setItem(searchInput.getText().toString().trim());
		history.add(item);
		// The list is written back under the same key so the next screen or the next save sees the
		// reordered history.
		aCache.put("History", (Serializable)history);
		
		historyAdapter = new HistoryListAdapter(this, history);
		// updateFooter runs before setAdapter because older Android versions only accept a footer
		// view added before the adapter is set.
		updateFooter();
		historyList.setAdapter(historyAdapter);
	}
	
	/**
	 * 初始化历史记录
	 */
	private void initHistory(){
		historyList = (ListView)findViewById(R.id.listHistory);
		// 添加清空历史记录按钮
		clearFooter = LayoutInflater.from(this).inflate(R.layout.list_foot_clear_layout, null);
		Button clearButton = (Button) clearFooter.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new ClearHistoryClickListener(this));
		
		// A missing cache entry yields null, which is replaced by an empty list so that size
		// checks elsewhere never see null.
		history = (List<HistoryItem>) AppConfig.getACache(AlnedorApplication.getInstance()).getAsObject("History");
		
		if(history == null) {
			history = new ArrayList<HistoryItem>();
		}
		historyAdapter = new HistoryListAdapter(this, history);
		updateFooter();
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener());
	}
	
	/**
	 * 处理历史记录相关
	 */
	class HistoryItemClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The keyword is read from the row's text view, not from the history list by position.
			TextView tv = (TextView) view.findViewById(R.id.text);
			searchInput.setText(tv.getText().toString().trim());
			searchInput.setSelection(tv.getText().toString().trim().length());
			cancelText.setText("搜索");
			// The search is sent even for an empty row, but the history and analytics only change
			// when the text is non-empty.
			onSearchTrigger(0);
			if (tv.getText().toString().trim().length() > 0) {
				saveHistory();
				
//				设置分析数据
				AlnedorApplication.getInstance().addPendingUrl(PageName.Search);
				AlnedorApplication.getInstance().addPendingUrl(cancelText.getText().toString().trim());
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
		}
	}
	
	/**
	 * 处理相关清空历史记录
	 */
	class ClearHistoryClickListener implements OnClickListener{
		
		public ClearHistoryClickListener(Context context) {
			
		}
		
		@Override
		public void onClick(View v){
			// With an empty history only a toast appears. Otherwise both the in-memory list and
			// the cached "History" entry are cleared, and the rebuilt adapter drops the footer.
			if(history.size() > 0){
				history.clear();
				AppConfig.getACache(AlnedorApplication.getInstance()).remove("History");
				historyAdapter = new HistoryListAdapter(SearchActivity.this, history);
				updateFooter();
				historyList.setAdapter(historyAdapter);
			}else{
				ToastUtil.showToast("暂无历史记录~");
			}
		}
	}
	
	/**
	 * 刷新底部数据
	 */
	final void updateFooter() {
		// Removing first means repeated calls never attach the footer twice. It is added back only
		// while history has at least one entry.
		historyList.removeFooterView(clearFooter);
		if(history.size() > 0){
			historyList.addFooterView(clearFooter);
		}else{
			historyList.removeFooterView(clearFooter);
		}
	}
	
	/**
	 * 查询搜索
	 */
	private void requestSearch() {
		// When offline, the tip is shown and no loading dialog or request is started.
		if (!NetworkUtil.isNetworkAvailable(SearchActivity.this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			LoadingDialogUtil.showLoading(this);
			
			RequestBaseModel model = new RequestBaseModel();
			RequestProducList list = new RequestProducList();
			
			// Search always asks for page 1 with service code 1003, the same code
			// SearchResultActivity uses for its later pages.
			list.setPage(1);
			list.setKeyword(searchInput.getText().toString().trim());
			model.setD(list);
			model.setS(1003);
			model.setI(AppPreferences.getString2("I", ""));
			model.setM();

			ActivityHttpTask request = new ActivityHttpTask<ResponseProducList>(
					this, model, "", ResponseProducList.class,
					new SearchCallback(this));
			TaskExecutor.getInstance().execute(request);
			// The running task is registered with the activity through addTask after it has been
			// handed to the executor.
			addTask(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views are already in place when the base
		// class setup runs.
		setContentView(R.layout.search_activity);
		super.onCreate(savedInstanceState);
		super.setPageStat(title, true);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		cancelText = (TextView) findViewById(R.id.tv_cancle);
		searchInput = (EditText) findViewById(R.id.et_search);
		backText = (TextView) findViewById(R.id.tv_back);
		backText.setOnClickListener(new SearchCloseClickListener(this));
		
		// Tags come from the "Tags" cache key. A missing entry becomes an empty list, so the grid
		// shows no tags.
		tags = (List<String>) AppConfig.getACache(this).getAsObject("Tags");
		if (tags == null) {
			tags = new ArrayList<String>();
		}
		tagGrid = (NoScrollGridView)findViewById(R.id.tagGridView);
		tagGrid.setAdapter(new TagGridAdapter(this, tags));
		tagGrid.setOnItemClickListener(new SearchSuggestionClickListener());
		
		/** 初始化历史记录列表 */
		initHistory();
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {
		// These listeners attach to views that initView looked up, so initView must run before
		// this method.
		cancelText.setOnClickListener(new SearchConfirmClickListener());
		searchInput.addTextChangedListener(new SearchTextWatcher());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected boolean interceptBack() {
		KeyboardUtil.hideKeyboard(cancelText);
		finish();
		return false;
	}

}
