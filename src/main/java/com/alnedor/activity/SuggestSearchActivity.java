/*
 * Lets the user search for a place with the Baidu map POI search and pick one from a list. Text
 * typed into the search box goes to SuggestTextWatcher. POI results arrive in onGetPoiResult,
 * which rebuilds the shared suggestions list that the adapter displays, and item clicks go to
 * SuggestItemClickListener. The PoiSearch instance is created in initData and released in
 * onDestroy.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.alnedor.R;
import com.alnedor.adapter.SuggestionAdapter;
import com.alnedor.model.SuggestModel;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestSearchActivity extends BaseActivity implements
	OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

	private ListView suggestionList;
	private SuggestionAdapter suggestionAdapter;

	private TextView emptyView;
	
	/**
	 * Shared with suggestionAdapter by reference, so it is cleared and refilled in place and then
	 * announced with notifyDataSetChanged.
	 */
	List<SuggestModel> suggestions = new ArrayList<SuggestModel>();
	/**
	 * 搜索关键字输入窗口
	 */
	EditText addressInput;

	/**
	 * 搜索模块
	 */
	PoiSearch poiSearch = null;

	@Override
	protected void initData() {
		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		// Only the POI result listener is registered on this instance, so its results arrive in
		// onGetPoiResult.
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		// The adapter is created here and attached in initView, so initData has to run before
		// initView.
		suggestionAdapter = new SuggestionAdapter(this, suggestions);
	}

	@Override
	protected void initView() {
		suggestionList = (ListView) findViewById(R.id.list_suggestion);
		suggestionList.setAdapter(suggestionAdapter);
		
		addressInput = (EditText) findViewById(R.id.et_search);
		addressInput.addTextChangedListener(new SuggestTextWatcher(this));
		emptyView = (TextView)findViewById(R.id.tv_empty);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initTitle() {
		suggestionList.setOnItemClickListener(new SuggestItemClickListener(this));
	}
	
	@Override
	protected boolean interceptBack() {
		finish();
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search_location_activity);
		super.onCreate(savedInstanceState);
	} 
	
	@Override
	protected void onDestroy() {
		if (poiSearch != null) {
			// destroy releases the search module; the null check covers an activity torn down
			// before initData created it.
			poiSearch.destroy();
		}

		super.onDestroy();
	}

	/**
	 * 获取POI搜索结果
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND swaps the list for the empty view; the earlier
		// suggestions stay in the list and are only hidden.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtil.showToast("未搜索到相关内容");
			emptyView.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Other error codes, and a successful result with no POIs, fall through and leave both
			// the list and the empty view as they were.
			if (result.getAllPoi().size() > 0) {
				suggestions.clear();
				for (int i = 0; i < result.getAllPoi().size(); i++) {
					SuggestModel model = new SuggestModel();
					model.setText1(result.getAllPoi().get(i).name);
					model.setText2(result.getAllPoi().get(i).address);
					// A POI without a location gets null latitude and longitude, so code reading
					// SuggestModel must allow for missing coordinates.
					if (result.getAllPoi().get(i).location == null) {
						model.setLat(null);
						model.setLng(null);
					}
					else {
						model.setLat(result.getAllPoi().get(i).location.latitude);
						model.setLng(result.getAllPoi().get(i).location.longitude);
					}
					suggestions.add(model);
				}
				suggestionAdapter.notifyDataSetChanged();
				
				emptyView.setVisibility(View.GONE);
				suggestionList.setVisibility(View.VISIBLE);
				return;
			} 
		}
	}

	/**
	 * 获取POI详情搜索结果
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
	}
	
}
