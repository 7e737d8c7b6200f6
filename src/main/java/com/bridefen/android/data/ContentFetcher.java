package com.bridefen.android.data;

import android.content.Context;
import android.util.Log;

import com.bridefen.android.crypto.CipherUtils;
import com.bridefen.android.util.FileCopier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Reads the files of an encrypted book (one whose folder holds encryption.xml) with the book's
 * key. The source type says where the file is: 1 a file path, anything else the app's assets.
 * A missing file or a wrong key gives null or false, which the callers treat as empty content.
 */
public class ContentFetcher {
	private static final String TAG = "ContentFetcher";

	public static byte[] readBytes(Context context, int sourceType, String key, String path) {
		try {
			// Type 1 reads a file path; any other value reads from the assets.
			InputStream in = sourceType == 1 ? new FileInputStream(path) : context.getAssets().open(path);
			try {
				// A null key is passed as an empty string so that keyOf can hash it.
				return CipherUtils.decrypt(readAll(in), key == null ? "" : key);
			} finally {
				// The stream is closed even when decryption throws.
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + path + ": " + e);
		} catch (GeneralSecurityException e) {
			Log.w(TAG, "cannot decrypt " + path + ": " + e);
		}
		// Read and decrypt failures are only logged and end as null.
		return null;
	}

	/**
	 * The decrypted file as UTF-8 text.
	 */
	public static String fetch(Context context, int sourceType, String key, String path) {
		byte[] plain = readBytes(context, sourceType, key, path);
		return plain == null ? null : new String(plain, java.nio.charset.Charset.forName("UTF-8"));
	}

	/**
	 * Writes the decrypted file to target, creating its folder; nothing is written on failure.
	 */
	public static boolean fetch(Context context, int sourceType, String key, String path, String target) {
		byte[] plain = readBytes(context, sourceType, key, path);
		// Nothing is written unless decryption worked, so a wrong key leaves target as it was.
		if (plain == null) {
			return false;
		}
		File file = new File(target);
		if (file.getParentFile() != null) {
			// If mkdirs fails, the FileOutputStream below throws an IOException, so the method
			// returns false.
			file.getParentFile().mkdirs();
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(plain);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + target + ": " + e);
			return false;
		}
	}

	/** All that is left of in; does not close it. */
	public static byte[] readAll(InputStream in) throws IOException {
		// The whole rest of the stream is held in memory at once.
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		FileCopier.copyStream(in, out);
		return out.toByteArray();
	}
}
