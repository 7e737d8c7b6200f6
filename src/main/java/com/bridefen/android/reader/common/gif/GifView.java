package com.bridefen.android.reader.common.gif;

public class GifView {
}
