/*
 * Runs in one of two modes, picked in onCreate by the int "tag" extra. Without that extra, the
 * activity receives WeChat's pay result: the intent goes to the SDK's handleIntent, which calls
 * back onReq and onResp here, and onResp shows a WXPayResultCallback dialog. With it, the app
 * starts the activity with a JSON "data" extra; onCreate checks the installed WeChat API level,
 * parses the JSON into MMPayModel, and sendPayRequest hands a PayReq to WeChat before finishing.
 * onNewIntent passes later intents to the SDK only in the result mode.
 */
package com.alnedor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnedor.R;
import com.alnedor.model.MMPayModel;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static int payLayoutId = R.layout.pay;
    public static String resultTagKey = "ResultTag";
    /**
     * Any value other than -1 under this key selects the pay-request mode; a missing extra reads
     * as -1.
     */
    public static String tagExtraKey = "tag";
    /**
     * Kept so onNewIntent knows which mode this instance started in.
     */
    public int tagValue;

    private IWXAPI payApi;
    private MMPayModel payModel;

    /**
     * 微信请求发起微信支付，然后告诉微信服务器，我要支付
     */
    private void sendPayRequest(MMPayModel model) {
        // Each PayReq field is copied one to one from the model, and the activity finishes right
        // after sending, so this instance never sees the pay result.
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.nonceStr =model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.packageValue = model.getPackage();
        req.sign = model.getSign();
        LogUtils.logMessage(model.toString());
        payApi.sendReq(req);
        this.finish();
    }

    @Override
    public void onReq(BaseReq request) {
        // The loading dialog shown here is dismissed at the start of onResp, whatever the response
        // type.
        LoadingDialogUtil.showLoading(this);
    }

    /**
     * 支付结果回调，类型 5 为支付
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.logMessage("onPayFinish, errCode = " + baseResp.errCode);
        LoadingDialogUtil.dismissLoading();
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 counts as success; any other value counts as failure.
            String message = baseResp.errCode == 0 ? "支付成功" : "支付失败";
            // The dialog keeps the response so its confirm action can report whether errCode was
            // 0.
            WXPayResultCallback callback = new WXPayResultCallback(this, baseResp);
            callback.show(this, message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        tagValue = getIntent().getIntExtra(tagExtraKey, -1);
        if (tagValue == -1) {
            payApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            payApi.handleIntent(getIntent(), this);
        } else {
            payApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            payApi.registerApp("YOUR_WECHAT_APP_ID");
            // 已安装的微信需支持支付接口
            if (payApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.showToast(AppConfig.wechatNotInstalledTip);
                this.finish();
            }
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                // Gson maps the JSON onto MMPayModel; a literal JSON null gives null and takes the
                // same server-error path as a missing or empty extra.
                payModel = new Gson().fromJson(data, MMPayModel.class);
                if (payModel != null) {
                    sendPayRequest(payModel);
                } else {
                    ToastUtil.showToast(AppConfig.serverErrorTip);
                    this.finish();
                }
            } else {
                ToastUtil.showToast(AppConfig.serverErrorTip);
                this.finish();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        if (tagValue == -1) {
            this.setIntent(data);
            payApi.handleIntent(data, this);
        }
    }

}
