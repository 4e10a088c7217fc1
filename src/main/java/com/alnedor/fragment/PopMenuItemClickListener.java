/*
 * Applies a choice from the product list's popup menu. The type given at construction picks which
 * filter the tapped entry sets: 1 for sort, 2 for product type, 3 for price sort. Each case stores
 * the entry's id on the fragment, reloads the list and shows the entry's label on both the main
 * and banner texts for that filter. It then records the choice through the application's pending
 * entries. The menu is dismissed for every type.
 */
package com.alnedor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.PopMenu;
import com.alnedor.util.OperatingRecordManager;

import java.util.List;

class PopMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;
    private final int type;
    /**
     * Holds PopMenu entries, indexed directly by the clicked position with no offset.
     */
    private final List menus;

    PopMenuItemClickListener(ProductListFragment fragment, int type, List menus) {
        this.fragment = fragment;
        this.type = type;
        this.menus = menus;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long l) {
        switch (this.type) {
            case 1:
                this.fragment.sortType = ((PopMenu) this.menus.get(index)).getId();
                // The new sortType is set before refreshList runs, so the reload uses it;
                // ProductListCallback2 compares its request against these same fields.
                this.fragment.refreshList();
                fragment.allSortLabel = ((PopMenu) menus.get(index)).getMenu();
                fragment.orderAllText.setText(fragment.allSortLabel);
                fragment.bannerOrderAllText.setText(fragment.allSortLabel);
                // Recorded entries, in order: "2", the fragment's title, then the chosen label,
                // saved as one batch.
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.fragment.title);
                AlnedorApplication.getInstance().addPendingUrl(((PopMenu) this.menus.get(index)).getMenu());
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

                break;
            case 2:
                // Example: picking an entry with id 0 sets productTypeId to 0 before the reload.
                this.fragment.productTypeId = ((PopMenu) this.menus.get(index)).getId();
                this.fragment.refreshList();
                fragment.styleSortLabel = ((PopMenu) this.menus.get(index)).getMenu();
                fragment.orderStyleText.setText(fragment.styleSortLabel);
                fragment.bannerOrderStyleText.setText(fragment.styleSortLabel);
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.fragment.title);
                AlnedorApplication.getInstance().addPendingUrl(((PopMenu) this.menus.get(index)).getMenu());
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

                break;
            case 3:
                this.fragment.priceSortType = ((PopMenu) this.menus.get(index)).getId();
                this.fragment.refreshList();
                fragment.priceSortLabel = ((PopMenu) menus.get(index)).getMenu();
                fragment.orderPriceText.setText(fragment.priceSortLabel);
                fragment.bannerOrderPriceText.setText(fragment.priceSortLabel);
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.fragment.title);
                AlnedorApplication.getInstance().addPendingUrl(((PopMenu) this.menus.get(index)).getMenu());
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

                break;
            // An unknown type changes no filter, but the menu is still dismissed below.
            default:
                break;
        }

        this.fragment.dismissPopupMenu();
    }
}
