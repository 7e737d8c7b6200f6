package com.bridefen.android.reader.stats;

public class ReaderStats {
}
