package com.bridefen.android.reader.util;

public class GifLoader {
}
