/*
 * Processes the reply to a technician lookup for a product detail screen. It stores the first
 * returned technician on the activity and asks it to bind that technician. It also sets canSubmit
 * and records an error message when the server blocks submission.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class ProductionPeopleCallback implements RequestCallback {

	final ProductionDetailActivity productionActivity;
	private final boolean showErrorToast;

	ProductionPeopleCallback(ProductionDetailActivity productionActivity,
			boolean showErrorToast) {
		this.productionActivity = productionActivity;
		this.showErrorToast = showErrorToast;
	}

	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException ex) {
		if (showErrorToast) {
			ToastUtil.showToast(AppConfig.networkTimeoutTip);
		}

		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object response) {


		LoadingDialogUtil.dismissLoading();

		ResponsePeopleList responsePeopleList = (ResponsePeopleList) response;
		
		// canSubmit is reset to true on each success, and only failed code "001" turns it off,
		// storing the server message in errorMessage.
		productionActivity.canSubmit = true;

		if (responsePeopleList.getIsFailed() == 1) {
			if (responsePeopleList.getFailedCode().equals("001")) {
				
				productionActivity.canSubmit = false;
				productionActivity.errorMessage = responsePeopleList.getFailedMsg();
			}

			ToastUtil.showToast(responsePeopleList.getFailedMsg());
		} else {

			// When showErrorToast is false, the first technician is taken only if
			// isWeiLaiShiTianIsFree returns true; otherwise it is ignored without a message.
			if (responsePeopleList != null && responsePeopleList.getData() != null
					&& responsePeopleList.getData().size() > 0 && (showErrorToast || responsePeopleList.getData().get(0).isWeiLaiShiTianIsFree())) {

				productionActivity.technician = responsePeopleList.getData().get(0);

				productionActivity.bindTechnician();
				
			}
		}

	}
}
