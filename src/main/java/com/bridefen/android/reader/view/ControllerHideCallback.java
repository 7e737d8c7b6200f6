package com.bridefen.android.reader.view;

public class ControllerHideCallback {
}
