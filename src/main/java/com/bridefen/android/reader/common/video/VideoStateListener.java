package com.bridefen.android.reader.common.video;

public class VideoStateListener {
}
