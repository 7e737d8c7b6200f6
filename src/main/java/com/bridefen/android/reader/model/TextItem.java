package com.bridefen.android.reader.model;

public class TextItem {
}
