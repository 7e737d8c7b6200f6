package com.bridefen.android.reader.parser;

public class PaperRegistry {
}
