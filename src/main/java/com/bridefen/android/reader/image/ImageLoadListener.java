package com.bridefen.android.reader.image;

public class ImageLoadListener {
}
