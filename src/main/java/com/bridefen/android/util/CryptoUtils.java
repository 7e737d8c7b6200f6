package com.bridefen.android.util;

import android.util.Base64;

import com.bridefen.android.crypto.CipherUtils;

import java.security.GeneralSecurityException;

/**
 * The encoding of the ad codes that books carry: Base64 text of CipherUtils cipher text, under
 * the app's ad key. A code that does not decrypt gives an empty result.
 */
public class CryptoUtils {

	public static byte[] decode(String text) {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		try {
			return CipherUtils.decrypt(data, new String(key));
		} catch (GeneralSecurityException e) {
			return new byte[0];
		}
	}
}
