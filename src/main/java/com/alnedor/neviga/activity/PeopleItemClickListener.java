/*
 * Handles a tap on a person in the Hregister list. With no network it only shows a toast.
 * Otherwise it saves an operation record built from the tapped row, then routes by business type:
 * types 1 to 4 reset and fill the application's Order with the person and the current address and
 * then act on the application index, and type 5 opens the stylist home page.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.activity.PeopleHomeActivity;
import com.alnedor.activity.StylistHomeActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

/**
 * 技师选择监听
 */
class PeopleItemClickListener implements AdapterView.OnItemClickListener {
    final Hregister activity;

    PeopleItemClickListener(final Hregister activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
        } else {
            // The entries are queued in this order: "3", the order button text, the index, the
            // real name and the ucode. takePendingUrls then collects them for saveInitRecord.
            AlnedorApplication.getInstance().addPendingUrl("3");
            AlnedorApplication.getInstance().addPendingUrl(this.activity.orderButtonText);
            // The row position is one more than the index into peopleList, so position - 1 is used
            // throughout; for example, tapping row 3 reads peopleList item 2.
            AlnedorApplication.getInstance().addPendingUrl((position - 1) + "");
            AlnedorApplication.getInstance()
                    .addPendingUrl(this.activity.peopleList.get(position - 1).getRealName());
            AlnedorApplication.getInstance().addPendingUrl(
                    this.activity.peopleList.get(position - 1).getUcode() + "");
            OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance()
                    .takePendingUrls());
            // Business types other than 1 to 5 save the record but open nothing.
            switch (this.activity.peopleList.get(position - 1).getBusinessType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    final AlnedorApplication application = (AlnedorApplication) this.activity
                            .getApplication();
                    // The stored order is cleared before getOrder is read, and the Order returned
                    // is then filled with the person's ucode, photo and name.
                    application.setOrder(null);
                    application.setInitialized(this.activity.autoLoad);
                    final Order order = application.getOrder();
                    order.setUcode(this.activity.peopleList.get(position - 1).getUcode());
                    order.setPhoto(this.activity.peopleList.get(position - 1).getPhoto());
                    order.setRealName(this.activity.peopleList.get(position - 1).getRealName());
                    // The coordinates and address come from suggestModel, so it must be set before
                    // a tap on types 1 to 4; LocationListener sets it when no address was chosen.
                    order.setLat(this.activity.suggestModel.getLat());
                    order.setLng(this.activity.suggestModel.getLng());
                    order.setLocation(this.activity.suggestModel.getText2());
                    final Intent intent = new Intent();
                    // Index 2 opens PeopleHomeActivity with the ucode and productCategoryId, and
                    // index 1 calls requestCanOrderTime. Any other index leaves the order filled
                    // but opens nothing.
                    if (application.getIndex() == 2) {
                        intent.putExtra("Ucode",
                                this.activity.peopleList.get(position - 1).getUcode());
                        intent.putExtra(Hregister.PRODUCT_CATEGORY_ID,
                                this.activity.productCategoryId);
                        intent.setClass(this.activity, PeopleHomeActivity.class);
                        this.activity.startActivity(intent);
                    } else if (application.getIndex() == 1) {
                        this.activity.requestCanOrderTime(this.activity.peopleList.get(position - 1)
                                        .getUcode(),
                                this.activity.peopleList.get(position - 1).getRealName(),
                                this.activity.peopleList.get(position - 1).getPhoto());
                    }
                    break;
                case 5:
                    // Type 5 skips the Order setup and passes only the ucode, under the lowercase
                    // key "ucode", unlike the "Ucode" key used above.
                    final Intent intent3 = new Intent(this.activity, StylistHomeActivity.class);
                    intent3.putExtra("ucode",
                            this.activity.peopleList.get(position - 1).getUcode());
                    this.activity.startActivity(intent3);
                    break;
            }
        }
    }
}
