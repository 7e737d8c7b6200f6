/*
 * Lets a Context supply the ad engine used for ad requests.
 */
package com.bridefen.android.advertise;

import com.bridefen.android.ad.AdEngine;

/**
 * ad service manager
 */
public interface AdServiceProvider {

	public AdEngine getAdService();

}
