package com.bridefen.android.analytics;

public class AdEvents {
}
