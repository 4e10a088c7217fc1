/*
 * Builds ProductionDetailActivity's suggestion from a received location, with the city name as
 * text1 and the address as text2, and shows the address in addrEdit. When suggestionChanged is set
 * the location is ignored, so the existing suggestion is kept.
 */
package com.alnedor.activity;

import com.alnedor.model.LocationModel;
import com.alnedor.model.SuggestModel;
import com.alnedor.util.LocationCallback;

class LocationSelectListener implements LocationCallback{
	
	final ProductionDetailActivity activity;
	
	LocationSelectListener(ProductionDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLocationReceived(LocationModel location) {
		if(!activity.suggestionChanged){
			activity.suggestion = new SuggestModel();
			activity.suggestion.setLat(location.lat);
			activity.suggestion.setLng(location.lng);
			activity.suggestion.setText1(location.cityName);
			activity.suggestion.setText2(location.address);
			
			activity.addrEdit.setText(activity.suggestion.getText2());
		}
	}
	
}
