/*
 * Ends a home data refresh on the Hprduction screen. Cancel, failure and success all call
 * finishRefresh and then updateEmptyView. On success, the ResponseIndexType is also passed to
 * bindIndexData with the value 2 between those two calls. Only HTTP-type failures show the network
 * toast.
 */
package com.alnedor.neviga.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseIndexType;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

/**
 * 首页数据刷新回调
 */
class ProductionCallback implements RequestCallback {
    final Hprduction activity;

    ProductionCallback(final Hprduction activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {
        this.activity.finishRefresh();
        this.activity.updateEmptyView();
    }

    @Override public void onFail(final RequestException error) {
        if (error.getType() == RequestException.TYPE_HTTP_ERROR) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
        }
        this.activity.finishRefresh();
        this.activity.updateEmptyView();
    }

    @Override public void onSuccess(final Object rst) {
        this.activity.finishRefresh();
        final ResponseIndexType responseIndexType = (ResponseIndexType) rst;
        // Any exception thrown while binding is caught and dropped, so updateEmptyView still runs
        // after a bad response.
        try {
            this.activity.bindIndexData(responseIndexType, 2);
        } catch (Exception e) {
        }
        this.activity.updateEmptyView();
    }
}
