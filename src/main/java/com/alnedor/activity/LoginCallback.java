/*
 * Handles the login reply for UserLoginActivity. A code of 1 saves the account fields to
 * AppPreferences, starts the push client, opens the home tab when fromTag allows it, and calls
 * interceptBack. Any other code shows a LoginSuccessDialog, and a request failure shows a
 * LoginErrorDialog with the timeout tip. The loading dialog is dismissed after both the success
 * path and the failure path, while cancel does nothing.
 */
package com.alnedor.activity;

import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.response.model.ResponseLogin;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class LoginCallback implements RequestCallback {

    final UserLoginActivity activity;

    LoginCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ResponseLogin response = (ResponseLogin) result;
        if (response.getCode() == 1) { // Success
            // Each reply field is stored under its matching AppPreferences key; accountType is the
            // only one stored as an int.
            AppPreferences.putString2(AppPreferences.customerId,
                    response.getCustomerId());
            AppPreferences.putString2(AppPreferences.customerName,
                    response.getCustomerName());
            AppPreferences.putString2(AppPreferences.masterCustomerId,
                    response.getMasterCustomerId());
            AppPreferences.putString2(AppPreferences.recommendCode,
                    response.getRecommendCode());
            AppPreferences.putString2(AppPreferences.cellphone,
                    response.getCellphone());
            AppPreferences.putInt2(AppPreferences.accountType,
                    response.getAccountType());
            AppPreferences.putString2(AppPreferences.lastLoginTime,
                    response.getLastLoginTime());
            AppPreferences.putString2(AppPreferences.vipCode,
                    response.getVipCode());
            AppPreferences.putString2(AppPreferences.userFace,
                    response.getUserFace());
            ToastUtil.showToastWithDuration("", Toast.LENGTH_SHORT);
            PushManager.getInstance().initialize(activity);
            // Only fromTag 1 opens TabHomeActivity before interceptBack. Other values run
            // interceptBack on the login screen alone.
            if (activity.fromTag == 1) {
                activity.openActivity(TabHomeActivity.class);
            }
            activity.interceptBack();
        } else {
            new LoginSuccessDialog(this).show(activity,"");
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException error) {
        new LoginErrorDialog(this).show(activity,AppConfig.networkTimeoutTip);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {

    }
}
