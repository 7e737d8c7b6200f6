package com.bridefen.android.reader.common.binder;

public class AdBinder {
}
