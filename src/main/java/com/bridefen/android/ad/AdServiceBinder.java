package com.bridefen.android.ad;

import android.os.Binder;

/**
 * The binder of the ad service: the service and its clients live in one process, so the binder
 * itself is the engine that clients call.
 */
public abstract class AdServiceBinder extends Binder implements AdEngine {
}
