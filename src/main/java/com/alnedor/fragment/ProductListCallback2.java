/*
 * Handles one page of the product waterfall list for ProductListFragment and keeps the request it
 * answers. A success first ends loading, then checks whether the fragment's current sort, price
 * sort or product type differs from the request; if so, the reply is dropped and the list
 * reloaded. A matching reply sets the banners once and caches the style menu per category. It then
 * resets the list through ProductListPostRunnable for page 1 or appends a later page. Cancel and
 * failure touch the fragment only while its activity is alive and not finishing.
 */
package com.alnedor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.PopMenu;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ProductListCallback2 implements RequestCallback {
    final ProductListFragment fragment;

    /** The page and filters the request was made with. */
    private final RequestProducList request;

    ProductListCallback2(
            ProductListFragment productListFragment, RequestProducList request) {
        fragment = productListFragment;
        this.request = request;
    }

    /** True when the user chose another sort, price or style while the request was on its way. */
    private boolean filtersChanged() {
        // Example: a request made with sortType 1 after which the user picked sort 2 gives true,
        // and the reply is discarded.
        return request.getSort() != fragment.sortType
                || request.getPriceSort() != fragment.priceSortType
                || request.getProductTypeId() != fragment.productTypeId;
    }

    @Override
    public void onCancle() {
        // Once the activity is gone or finishing, the fragment's views are not touched.
        if ((this.fragment.getActivity() != null)
                && !this.fragment.getActivity().isFinishing()) {
            this.fragment.onLoadFinished();
        }
    }

    @Override
    public void onFail(RequestException re) {
        if ((this.fragment.getActivity() != null)
                && !this.fragment.getActivity().isFinishing()) {
            // Only an HTTP-level error shows the network toast; other failure types just end
            // loading.
            if (re.getType() == RequestException.TYPE_HTTP_ERROR) {
                ToastUtil.showToast(AppConfig.networkUnavailableTip);
            }

            this.fragment.onLoadFinished();
            this.fragment.updateEmptyState(2);
            // A failure for outdated filters still retries with the current ones, as an outdated
            // success does.
            if (filtersChanged()) {
                this.fragment.refreshList();
            }
        }
    }

    @Override
    public void onSuccess(Object responseObject) {
        // Any exception thrown in this block ends the handler silently, and the steps already
        // done, such as onLoadFinished, stay done.
        try {
            this.fragment.onLoadFinished();
            // A reply for filters the user has since left is dropped, and the list is loaded
            // again with the chosen ones.
            if (filtersChanged()) {
                this.fragment.refreshList();
                return;
            }
            ResponseProducList rpl = (ResponseProducList) responseObject;
            if ((rpl != null) && (rpl.getData() != null)) {
                // Banners are set once: after the first non-empty ad list is stored, later replies
                // don't replace it.
                if ((this.fragment.banners == null)
                        && (rpl.getAds() != null)
                        && (rpl.getAds().size() > 0)) {
                    this.fragment.banners = rpl.getAds();
                    this.fragment.showBanners(this.fragment.banners);
                }

                if ((rpl.getProTypes() != null)
                        && (rpl.getProTypes().size() > 0)) {
                    // The style menu starts with an id-0 "all styles" entry, followed by the
                    // server's product types in their order.
                    List menus = new ArrayList<PopMenu>();
                    PopMenu menu = new PopMenu();
                    menu.setId(0);
                    menu.setMenu("全部风格");
                    menus.add(menu);
                    for (int i = 0; i < rpl.getProTypes().size(); i++) {
                        PopMenu popMenu = new PopMenu();
                        popMenu
                                .setId(rpl.getProTypes().get(i).getProTypeId());
                        popMenu
                                .setMenu(rpl.getProTypes().get(i)
                                        .getProTypeName());
                        menus.add(popMenu);
                    }
                    // The key is per category, e.g. category 7 is stored under "ProTypes7", so
                    // each category keeps its own menu.
                    String cacheKey = "ProTypes" + fragment.categoryId;
                    AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext())
                            .put(cacheKey, (Serializable) menus);
                }
                // pageNo is the next page to request: page 1 replaces the list, and any later page
                // is appended.
                if (this.fragment.pageNo == 1) {
                    View view = LayoutInflater.from(
                            this.fragment.getActivity()).inflate(R.layout.foot_layout,
                            null);
                    TextView textView = (TextView) view
                            .findViewById(R.id.foot_layout_text);
                    textView.setText(R.string.loading);
                    this.fragment.waterfallList.setNonePullUp(view);
                    this.fragment.waterfallList.smoothScrollTo(0, 0);
                    // The adapter reset is posted 300 ms later on mainHandler, after the scroll to
                    // the top has started; ProductListPostRunnable then advances pageNo.
                    this.fragment.mainHandler.postDelayed(new ProductListPostRunnable(this,rpl),
                            300L);
                } else {
                    this.fragment.waterfallList.showFootView();
                    this.fragment.adapter.addData(rpl.getData());
                    this.fragment.totalPages = rpl.getPageCount();
                    // Example: with pageCount 5 and pageNo 5 the loading footer is hidden, and
                    // pageNo becomes 6.
                    if (this.fragment.totalPages <= this.fragment.pageNo) {
                        this.fragment.waterfallList.hideFootLoading();
                    }
                    this.fragment.pageNo++;
                }
            } else {
                ToastUtil.showToast(AppConfig.serverErrorTip);
            }

        } catch (Exception e) {
            //no op
        }
    }
}
