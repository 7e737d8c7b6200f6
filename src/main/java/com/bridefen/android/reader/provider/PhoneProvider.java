package com.bridefen.android.reader.provider;

public class PhoneProvider {
}
