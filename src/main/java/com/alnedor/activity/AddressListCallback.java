/*
 * Merges one page of the address-list reply into AddressManagerActivity's addresses, caches the
 * common address, and sets the list's load-more state. It reads and advances activity.pageNumber,
 * so pageNumber must be 1 for a fresh load. Success and failure both end in refreshList.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseAddressList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LogUtils;

class AddressListCallback implements RequestCallback {

    final AddressManagerActivity activity;

    AddressListCallback(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ResponseAddressList response = (ResponseAddressList) result;
        // Page 1 replaces the list and later pages append to it.
        if (activity.pageNumber == 1) {
            activity.addresses.clear();
        }
        if (activity.pageNumber <= response.getPageCount()) {
            activity.addresses.addAll(response.getCommonAddressList());
            for (int i=0;i<response.getCommonAddressList().size();i++) {
                // Every entry flagged common is written under the same cache key, so when a page
                // has several, the last one wins.
                if (response.getCommonAddressList().get(i).isIsCommon()) {
                    AppConfig.getACache(activity).put("CommonAddress",response.getCommonAddressList().get(i).getAddress());
                }
            }
            // Example: with pageCount 3, pageNumber 3 adds the page, turns load-more off and
            // leaves pageNumber at 4. A later pageNumber 4 takes the else branch.
            if (activity.pageNumber == response.getPageCount()) {
                activity.listView.setAutoLoadMore(false);
                activity.listView.setCanLoadMore(false);
            } else {
                activity.listView.setAutoLoadMore(true);
                activity.listView.setCanLoadMore(true);
            }
            activity.pageNumber++;
        } else {
            activity.listView.setAutoLoadMore(false);
            activity.listView.setCanLoadMore(false);
        }
        activity.refreshList();
    }

    @Override
    public void onFail(RequestException error) {
        activity.refreshList();
        LogUtils.logMessage("AsyncHttp  request Error :" + error.getMessage());
    }

    @Override
    public void onCancle() {

    }

}
