/*
 * Enumerates three connection kinds: none, mobile and Wi-Fi.
 */
package com.bridefen.android.network;

public enum NetworkType {
	NOTHING, MOBILE, WIFI
}
