package com.bridefen.android.reader.common;

public class ImageCache {
}
