/*
 * Loads one page of notices into the Hnotice activity's adapter. Page 1 replaces the list, later
 * pages append, load-more stays on only while pages remain, and the page counter moves forward
 * after each successful page. Success, a server-reported failure and a request failure all end
 * with updateEmptyView; a cancel does nothing.
 */
package com.alnedor.neviga.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CusNoticeItemModel;
import com.alnedor.response.model.CusNoticeList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

/**
 * 获取通知列表
 */
class NoticeListCallback implements RequestCallback {
    final Hnotice activity;

    NoticeListCallback(final Hnotice activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {
    }

    @Override public void onFail(final RequestException error) {
        // Every request failure shows the timeout tip, whatever the error type.
        ToastUtil.showToast(AppConfig.networkTimeoutTip);
        this.activity.updateEmptyView();
    }

    @Override public void onSuccess(final Object rst) {
        final CusNoticeList noticeList = (CusNoticeList) rst;
        // An isFailed value of 1 marks a server-side failure; any other value is treated as
        // success.
        if (noticeList.getIsFailed() != 1) {
            if (this.activity.page == 1) {
                this.activity.adapter.clear();
            }
            for (final CusNoticeItemModel item : noticeList.getCusNoticeItemList()) {
                this.activity.adapter.add(item);
            }
            this.activity.adapter.notifyDataSetChanged();
            // For example, with page 2 and pageCount 3, load-more stays on; on page 3 it is turned
            // off.
            if (this.activity.page < noticeList.getPageCount()) {
                this.activity.listView.setAutoLoadMore(true);
                this.activity.listView.setCanLoadMore(true);
            } else {
                this.activity.listView.setAutoLoadMore(false);
                this.activity.listView.setCanLoadMore(false);
            }
            // tv_other is enabled only after a first page that returned at least one notice;
            // nothing here disables it.
            if (this.activity.page == 1 && this.activity.adapter.getCount() > 0) {
                final TextView otherView = (TextView) this.activity.findViewById(R.id.tv_other);
                otherView.setEnabled(true);
            }
            // page moves forward only on success, so a failure leaves it unchanged and the next
            // load asks for the same page.
            this.activity.page += 1;
            this.activity.updateEmptyView();
        } else {
            if (!TextUtils.isEmpty(noticeList.getFailedMsg())) {
                ToastUtil.showToast(noticeList.getFailedMsg());
            }
            this.activity.updateEmptyView();
        }
    }
}
