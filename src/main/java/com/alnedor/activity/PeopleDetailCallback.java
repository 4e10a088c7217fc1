/*
 * Loads a technician's detail into PeopleHomeActivity and builds its pager. The tech details go to
 * the activity and the product types to the static PeopleHomeActivity.productTypes, and a new
 * ProductTypePagerAdapter over that list is set on viewPager. Success dismisses the loading dialog
 * first, as do cancel and failure.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.model.ProductType;
import com.alnedor.response.model.ResponsePeopleDetail;
import com.alnedor.util.LoadingDialogUtil;

class PeopleDetailCallback implements RequestCallback {

	final PeopleHomeActivity activity;
	
	PeopleDetailCallback(PeopleHomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object o) {
		LoadingDialogUtil.dismissLoading();
		ResponsePeopleDetail data = (ResponsePeopleDetail)o;
		activity.details = data.getTechDetails();
		PeopleHomeActivity.productTypes = data.getProductTypes();
		// A non-empty list gets a ProductType with id 0 inserted at index 0 as the first tab; a
		// null or empty list is left as is.
		if(PeopleHomeActivity.productTypes!=null && PeopleHomeActivity.productTypes.size() > 0)
			PeopleHomeActivity.productTypes.add(0, new ProductType(0, "全部"));
		activity.pagerAdapter = new ProductTypePagerAdapter(activity, activity.getSupportFragmentManager(),PeopleHomeActivity.productTypes);
		activity.viewPager.setAdapter(activity.pagerAdapter);
	}

	@Override
	public void onFail(RequestException e) {
		LoadingDialogUtil.dismissLoading();
	}

}
