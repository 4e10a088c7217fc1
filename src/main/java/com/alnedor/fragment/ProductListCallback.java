/*
 * Handles the reply to a product page request on the people home page. Each callback first tells
 * the fragment that loading has finished, before any loadProducts call. A reply for a tab that is
 * no longer selected then triggers a load for the current tab. A first page replaces the list
 * through a delayed ProductListUpdateTask, later pages are appended at once, and in both cases the
 * page counter moves on.
 */
package com.alnedor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

class ProductListCallback implements RequestCallback {

    final PeopleHomeFragment fragment;

    /** The tab the request was made for. */
    private final int productTypeId;

    ProductListCallback(PeopleHomeFragment fragment, int productTypeId) {
        this.fragment = fragment;
        this.productTypeId = productTypeId;
    }

    @Override
    public void onCancle() {
        // A cancelled request only ends the loading state.
        fragment.onLoadFinished();
    }

    @Override
    public void onFail(RequestException e) {
        fragment.onLoadFinished();
        // A tab chosen while this request was on its way is loaded now.
        if (productTypeId != fragment.productTypeId) {
            fragment.loadProducts();
        }
    }

    @Override
    public void onSuccess(Object result) {

        ResponseProducList response = (ResponseProducList) result;
        fragment.onLoadFinished();
        // A reply for a tab the user has since left is dropped, and the chosen tab is loaded.
        if (productTypeId != fragment.productTypeId) {
            fragment.loadProducts();
            return;
        }
        if (response != null && response.getData() != null) {
            // The first page resets the footer and starts a scroll to the top; the list is filled
            // 300 ms later through ProductListUpdateTask.
            if (fragment.page == 1) {
                View footView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.foot_layout, null);
                TextView textView = (TextView) footView.findViewById(R.id.foot_layout_text);
                textView.setText(R.string.loading);
                fragment.waterfallFlow.setNonePullUp(footView);// listView设置成空白且不能上拉状态
                fragment.waterfallFlow.smoothScrollTo(0, 0);// 滑倒最上面
                Runnable postTask = new ProductListUpdateTask(this, response);
                fragment.handler.postDelayed(postTask, 300);

            } else {
                fragment.waterfallFlow.showFootView();
                fragment.waterfallAdapter.addData(response.getData());
                // With pageCount 3 and page 3, the footer's loading is hidden because no page
                // follows, and page becomes 4.
                fragment.maxPage = response.getPageCount();
                if (fragment.maxPage <= fragment.page) {
                    fragment.waterfallFlow.hideFootLoading();
                }
                fragment.page++;
            }
        } else {
            // A null reply or null data shows the server-error toast and leaves the list as it
            // was.
            ToastUtil.showToast(AppConfig.serverErrorTip);
        }
    }

}
