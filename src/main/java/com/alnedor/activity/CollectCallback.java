/*
 * Applies the result of a follow or unfollow request on PeopleHomePageActivity. Nothing changes
 * unless the response data equals "1"; then collectAction picks the branch, 0 setting the tech's
 * collect flag to 0 and any other value setting it to 1, and both redraw the button and set
 * collected to true. Every path ends by dismissing the loading dialog.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class CollectCallback implements RequestCallback {

	final PeopleHomePageActivity activity;
	
	private final int collectAction;
	
	CollectCallback(PeopleHomePageActivity activity,int collectAction){
		this.activity = activity;
		this.collectAction = collectAction;
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object o) {
		ResponseCollect data = (ResponseCollect)o;
		if("1".equals(data.getData())){
			if(collectAction==0){
				ToastUtil.showToast("取消关注");
				activity.detail.getTechDetails().setTechIsCollect(0);
				activity.updateCollectButton();
				activity.collected = true;
			}else{
				ToastUtil.showToast("关注成功");
				activity.detail.getTechDetails().setTechIsCollect(1);
				activity.updateCollectButton();
				activity.collected = true;
			}
		}
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException e) {
		LoadingDialogUtil.dismissLoading();
	}

}
