/*
 * Stores the start-up data reply from the server, then lets the start page show its ad or carry
 * on. Text and count settings go to AppPreferences, while the share model and the tag list go to
 * ACache. The ad info is handed to the start page before showAdOrEnter runs. A null reply, or one
 * without product types, returns before anything is stored, and a failure only shows a toast.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseBasicInfo;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Startup data callback
 */
class StartupDataCallback implements RequestCallback {

    final StartPageActivity activity;

    StartupDataCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBasicInfo basicInfo = (ResponseBasicInfo) response;
        if (basicInfo == null || basicInfo.getProTypes() == null) {
            return;
        }
        AppPreferences.putString2(AppPreferences.orderCancelWenan, basicInfo.getOrderCancelWenan());
        AppPreferences.putInt2(AppPreferences.counts, basicInfo.getCounts());
        AppPreferences.putString2(AppPreferences.guimeInstruction, basicInfo.getGuimeInstruction());
        AppPreferences.putString2(AppPreferences.guimeShareWenan, basicInfo.getGuimeShareWenan());
        AppPreferences.putString2(AppPreferences.guiMiFenxiangUrl, basicInfo.getGuiMiFenxiangUrl());
        // The share model is cached only when present, so a reply without one does not overwrite
        // an earlier cached value.
        if (basicInfo.getShareModel() != null) {

            AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext()).put("ShareMsgGranda", basicInfo.getShareModel());
        }

        AppPreferences.putString2(AppPreferences.commonProblem, basicInfo.getFaqUrl());
        // Tags are copied into an ArrayList, which is Serializable, and cached only when there is
        // at least one. A reply with zero tags leaves the cached Tags untouched.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < basicInfo.getTags().length; i++) {
            list.add(basicInfo.getTags()[i]);
        }
        if (list.size() > 0) {
            AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext()).put("Tags", (Serializable) list);
        }
        // adInfo is set before showAdOrEnter because SplashHandler and SplashAdClickListener read
        // it later.
        activity.adInfo = basicInfo.getAppImgResponse();
        activity.showAdOrEnter();
    }

    @Override
    public void onFail(RequestException e) {
        ToastUtil.showToast("初始化数据失败");
    }

    @Override
    public void onCancle() {
        // nothing to do
    }
}
