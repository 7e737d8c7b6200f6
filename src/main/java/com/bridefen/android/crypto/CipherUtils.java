package com.bridefen.android.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the app's protected data: the files of an encrypted book and the package keys
 * that the server sends. AES-128 in GCM mode, keyed by the first 16 bytes of the SHA-256 of a key
 * string; each cipher text starts with its random 12-byte nonce, and GCM's tag makes a wrong key
 * fail instead of giving garbage. The string forms carry the bytes as Base64.
 */
public class CipherUtils {
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int NONCE_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * The same key string always gives the same key. SHA-256 yields 32 bytes, and bytes 0 to 15
	 * become the AES-128 key.
	 */
	private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	public static byte[] encrypt(byte[] plain, String key) throws GeneralSecurityException {
		byte[] nonce = new byte[NONCE_LENGTH];
		// Each call draws a fresh nonce, because GCM must not reuse a nonce under one key.
		new SecureRandom().nextBytes(nonce);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new GCMParameterSpec(TAG_BITS, nonce));
		byte[] body = cipher.doFinal(plain);
		// The output is the 12 nonce bytes, then the cipher text with its 16-byte tag. For
		// example, 100 plain bytes give 12 + 100 + 16 = 128 bytes.
		byte[] out = new byte[NONCE_LENGTH + body.length];
		System.arraycopy(nonce, 0, out, 0, NONCE_LENGTH);
		System.arraycopy(body, 0, out, NONCE_LENGTH, body.length);
		return out;
	}

	/**
	 * Throws GeneralSecurityException for a wrong key or altered data.
	 */
	public static byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
		// Fewer than 12 bytes cannot hold a nonce. Exactly 12 leaves no tag, and doFinal then
		// fails.
		if (data == null || data.length < NONCE_LENGTH) {
			throw new GeneralSecurityException("cipher text too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The nonce is read from the first 12 bytes, where encrypt puts it.
		cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new GCMParameterSpec(TAG_BITS, data, 0, NONCE_LENGTH));
		return cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
	}

	public static String encrypt(String plain, String key) throws GeneralSecurityException {
		// NO_WRAP keeps the Base64 on one line.
		return Base64.encodeToString(encrypt(plain.getBytes(UTF8), key), Base64.NO_WRAP);
	}

	public static String decrypt(String cipherText, String key) throws GeneralSecurityException {
		byte[] data;
		try {
			// Surrounding whitespace, such as a trailing newline, is cut before decoding.
			data = Base64.decode(cipherText.trim(), Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			// Bad Base64 surfaces like a wrong key, so callers catch one exception type.
			throw new GeneralSecurityException("not Base64");
		}
		return new String(decrypt(data, key), UTF8);
	}
}
