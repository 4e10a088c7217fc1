/*
 * Meant to be posted as a Runnable. It loads one ad-list page into the owning activity's waterfall
 * adapter and records the page count. It then advances the page counter and appends the web view
 * only once, using the shared refreshing flag.
 */
package com.alnedor.activity;

import com.alnedor.response.model.ResponseAdList;

class AdListUpdater implements Runnable {
	private final ResponseAdList adList;
    final WebDataCallback owner;

    AdListUpdater(WebDataCallback owner, ResponseAdList adList) {
        this.owner = owner;
        this.adList = adList;
    }

    public void run() {
        owner.activity.waterfallFlow.showFootView();
        owner.activity.adapter.setDataNoNotify(adList.getProductList());
        owner.activity.waterfallFlow.setAdapter(owner.activity.adapter);
        owner.activity.updateEmptyState(1);
        owner.activity.maxPage = adList.getPageCount();

        // Example: with pageCount 3 and page 3, the footer loading is hidden because no later page
        // remains; page then becomes 4.
        if (owner.activity.maxPage <= owner.activity.page) {
            owner.activity.waterfallFlow.hideFootLoading();
        }

        owner.activity.page = owner.activity.page + 1;

        // The refreshing flag stays true after the first run, so later runs never append the web
        // view again.
        if (!owner.activity.refreshing) {
            owner.activity.waterfallFlow.appendView(owner.activity.webView);
            owner.activity.refreshing = true;
        }
    }
}
