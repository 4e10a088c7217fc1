package com.alnedor.util;

import com.alnedor.model.LocationModel;

public interface LocationCallback {
	void onLocationReceived(LocationModel model);
}
