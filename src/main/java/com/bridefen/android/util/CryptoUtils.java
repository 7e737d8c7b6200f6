package com.bridefen.android.util;

import android.util.Base64;

/**
 * The cipher of the ad ids that the server and the books carry (AdUtils.decryptValue): Base64
 * text of the id's bytes XORed with the key.
 */
public class CryptoUtils {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats: with a 4-byte key, data byte 4 uses key byte 0. An empty key
			// throws.
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}
}
