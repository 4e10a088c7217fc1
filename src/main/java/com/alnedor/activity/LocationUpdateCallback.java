/*
 * Receives a location fix for the start page, passes it to uploadBasicInfo and drops pending
 * message 1 from the start page handler.
 */
package com.alnedor.activity;

import com.alnedor.model.LocationModel;
import com.alnedor.util.LocationCallback;

/**
 * Notify location update completed
 */
class LocationUpdateCallback implements LocationCallback {

    final StartPageActivity activity;

    LocationUpdateCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(LocationModel model) {
        activity.uploadBasicInfo(model);
        // Message 1 is the location timeout that SplashHandler treats as a failure, so removing it
        // stops that path once a fix has arrived.
        activity.handler.removeMessages(1);
    }
}
