package com.bridefen.android.util;

public class FileCopier {
}
