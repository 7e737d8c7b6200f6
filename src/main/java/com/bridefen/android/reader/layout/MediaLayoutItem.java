package com.bridefen.android.reader.layout;

public class MediaLayoutItem {
}
