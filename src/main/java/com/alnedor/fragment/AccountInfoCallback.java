/*
 * Handles the reply to an account-info request made from TimeFragment. Cancel, failure and success
 * all dismiss the loading dialog. Only a success stores the returned account info on the
 * application-wide order and moves on to the payment screen.
 */
package com.alnedor.fragment;

import android.content.Intent;

import com.alnedor.activity.OrderPayActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.util.LoadingDialogUtil;

class AccountInfoCallback implements RequestCallback {
    final TimeFragment fragment;

    AccountInfoCallback(TimeFragment timeFragment) {
        this.fragment = timeFragment;
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException re) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess(Object responseObject) {
        LoadingDialogUtil.dismissLoading();
        ResponseCusAccountInfo rcai = (ResponseCusAccountInfo) responseObject;
        AlnedorApplication app = (AlnedorApplication) this.fragment
                .getActivity().getApplication();
        // The order sits on the application singleton, so the info stored here is on it when
        // OrderPayActivity starts.
        AlnedorApplication.getInstance()
                .getOrder().setAccountInfo(rcai);
        this.fragment.startActivity(new Intent(
                this.fragment.getActivity(),
                OrderPayActivity.class));
        // Finishing the host activity takes the time screen off the back stack once payment opens.
        this.fragment.getActivity().finish();
    }
}
