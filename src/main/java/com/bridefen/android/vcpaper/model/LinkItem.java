package com.bridefen.android.vcpaper.model;

public class LinkItem {
}
