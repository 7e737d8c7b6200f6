package com.bridefen.android.data;

public class ContentFetcher {
}
