package com.teltara.netinfo;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * The updates that DeviceInfo.getLocation asks of the network provider, so that its last known
 * fix stays fresh; the fix itself is read from the LocationManager.
 */
class LocationUpdateListener implements LocationListener {

	/**
	 * All callbacks are left empty; neither fixes nor provider changes are kept here.
	 */
	public void onLocationChanged(Location location) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}
}
