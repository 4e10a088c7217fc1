/*
 * Applies one page of the wallet reply to WalletActivity. It shows the root layout, updates the
 * balance text and the fee tag, merges the page into walletItems, sets load-more and advances
 * pageNo. Success and failure both end in onListRefreshed.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseWallet;

class WalletCallback implements RequestCallback {

    final WalletActivity activity;

    WalletCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ResponseWallet response = (ResponseWallet) result;
        activity.rootLayout.setVisibility(View.VISIBLE);
        if (activity.pageNo == 1) {
            activity.walletItems.clear();
        }

        // The fee tag's visibility follows only this page's data size, not the accumulated
        // walletItems.
        if (response.getData().size() > 0) {
            activity.feeTagView.setVisibility(View.VISIBLE);
        } else {
            activity.feeTagView.setVisibility(View.GONE);
        }
        activity.moneyView.setText(response.getBalances() + "");
        // Example: with pageCount 2, pageNo 2 adds the page, turns load-more off and leaves pageNo
        // at 3. A request at pageNo 3 would then add nothing.
        if (activity.pageNo <= response.getPageCount()) {
            activity.walletItems.addAll(response.getData());
            if (activity.pageNo == response.getPageCount()) {
                activity.listView.setAutoLoadMore(false);
                activity.listView.setCanLoadMore(false);
            } else {
                activity.listView.setAutoLoadMore(true);
                activity.listView.setCanLoadMore(true);
            }
            activity.pageNo++;
        } else {
            activity.listView.setAutoLoadMore(false);
            activity.listView.setCanLoadMore(false);
        }
        activity.onListRefreshed();
    }

    @Override
    public void onFail(RequestException error) {
        activity.onListRefreshed();
    }

    @Override
    public void onCancle() {

    }

}
