/*
 * Opens the person's home page, passing the person's ucode and the fragment's product category id.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.PeopleHomePageActivity;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

// 查看首页事件
class OpenHomePageListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    OpenHomePageListener(PeopleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no network a toast is shown and nothing opens.
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), PeopleHomePageActivity.class);
        intent.putExtra("Ucode", fragment.details.getUcode());
        intent.putExtra(Hregister.PRODUCT_CATEGORY_ID, fragment.productCategoryId);
        // Started from the activity with request code 0, so the result goes to the activity's
        // onActivityResult rather than to the fragment's.
        fragment.getActivity().startActivityForResult(intent, 0);
    }

}
