package com.bridefen.android.reader.util;

import com.bridefen.android.data.ContentFetcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file of a book on the file system.
 */
public class TextFileLoader {

	/**
	 * The file as UTF-8 text, or an empty string when it cannot be read.
	 */
	public String load(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				// readAll takes the whole stream, and decoding as UTF-8 fixes the charset whatever
				// the device default is.
				return new String(ContentFetcher.readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file gives an empty string rather than an exception.
			return "";
		}
	}
}
