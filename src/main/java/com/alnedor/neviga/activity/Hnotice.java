/*
 * Shows the signed-in customer's notices in a list that supports pull-to-refresh and load-more,
 * and lets the user mark every notice read. Refresh and load-more both go through loadNotices,
 * which sends request 1054 with the stored customer id and the current page. It hands the
 * CusNoticeList reply to NoticeListCallback, and a refresh first resets page to 1. markAllRead
 * sends request 1056 and routes the ResponseBase reply to NoticeReadCallback, while
 * onActivityResult flags one row read when a detail screen returns its notice id.
 */
package com.alnedor.neviga.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.BaseActivity;
import com.alnedor.adapter.NoticeAdapter;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.CusNoticeItemModel;
import com.alnedor.response.model.CusNoticeList;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both list callbacks itself, so the list view calls onRefresh and onLoadMore on this
 * activity.
 */
public class Hnotice extends BaseActivity implements OnRefreshListener, OnLoadListener {

    ReflashLoadListView listView;
    NoticeAdapter adapter;
    private TextView otherTextView;
    /**
     * Page number sent with each list request; it starts at 1 and is set back to 1 on every
     * refresh.
     */
    int page = 1;
    /**
     * Row index that onActivityResult checks against the notice id returned from a detail screen.
     */
    int currentPosition = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        listView = (ReflashLoadListView) this.findViewById(R.id.xListView);
        otherTextView = (TextView) this.findViewById(R.id.tv_other);
    }

    @Override
    protected void initListener() {
        TextView other = (TextView) this.findViewById(R.id.tv_other);
        other.setEnabled(false);
        this.findViewById(R.id.tv_back).setVisibility(View.GONE);
        ((TextView) this.findViewById(R.id.tv_content)).setText("消息");
        otherTextView.setText("一键已读");
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // The listeners are attached before startRefreshing, so a refresh it triggers can reach
        // onRefresh.
        listView.startRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored customer id the mark-all-read button is hidden; it is shown again on a
        // later resume once an id exists.
        if (TextUtils.isEmpty(AppPreferences.getString2(AppPreferences.customerId ,""))) {
            otherTextView.setVisibility(View.GONE);
        } else {
            otherTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        // Uses views assigned in initView, so it must run after initView.
        otherTextView.setOnClickListener(new NoticeReloadListener(this));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    @Override
    protected boolean interceptBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The layout is set before the base onCreate, so the views exist if that call looks them
        // up.
        setContentView(R.layout.h_notice_layout);
        super.setPageStat("消息", true);
        super.onCreate(paramBundle);
    }

    /**
     * 加载消息数据
     */
    private void loadNotices(){
        Map<String, Object> param=new HashMap<String, Object>();
        param.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId,""));
        param.put("Page", page);
        RequestBaseModel requestModel = new RequestBaseModel(1054, param);
        ActivityHttpTask task = new ActivityHttpTask(this, requestModel, CusNoticeList.class, new NoticeListCallback(this));
        TaskExecutor.getInstance().execute(task);
        // The started task is also registered with the activity through addTask.
        addTask(task);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // Sends the current value of page unchanged; nothing in this method advances it.
        loadNotices();
    }

    /**
     * 更新空布局显示和隐藏逻辑
     */
    final void updateEmptyView() {
        // Both the refresh and the load-more indicators are closed, whichever one started the
        // request.
        listView.onRefreshComplete();
        listView.onLoadComplete();
        if (adapter.getCount() > 0) {
            findViewById(R.id.empty).setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全部设置为已读
     */
    final void markAllRead(){
        // Shows a loading dialog, then sends the same customer id as the list request but no page.
        LoadingDialogUtil.showLoading(Hnotice.this);
        Map<String, Object> param=new HashMap<String, Object>();
        param.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId,""));
        RequestBaseModel requestModel = new RequestBaseModel(1056, param);
        ActivityHttpTask task = new ActivityHttpTask(this, requestModel, "", ResponseBase.class, new NoticeReadCallback(this));
        TaskExecutor.getInstance().execute(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && data != null) {
            if(requestCode == 100) {
                // Defaults to 0 when the extra is missing.
                int nid = data.getIntExtra("noticeId", 0);
                // Skips a row that no longer exists: currentPosition 5 with only 3 rows updates
                // nothing. The id check below also leaves a row alone if a different notice now
                // sits at that index.
                if(adapter.getCount() > currentPosition) {
                    CusNoticeItemModel item = adapter.getItem(currentPosition);
                    if(item.getNoticeId() == nid){
                        item.setIsRead(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
