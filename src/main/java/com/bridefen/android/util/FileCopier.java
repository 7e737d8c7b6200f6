/*
 * Copies a file or a whole folder tree recursively, making the target folders on the way. Any file
 * that starts with the zip signature is unpacked into the target path as a folder rather than
 * copied.
 */
package com.bridefen.android.util;

import com.bridefen.android.storage.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Copies a file, or a folder with everything in it, creating the target's folders. A zip archive
 * (a book package) is unpacked into the target folder instead.
 */
public class FileCopier {

	public void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			String[] names = from.list();
			// A null listing (an unreadable folder) leaves the new target folder empty.
			for (int i = 0; names != null && i < names.length; i++) {
				copy(new File(from, names[i]), new File(to, names[i]));
			}
			return;
		}
		// The check runs on every file, including files found inside copied folders.
		if (isZip(from)) {
			unzip(from, to);
			return;
		}
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		FileUtils.copyFile(from, to, false);
	}

	/** Writes all that is left of in to out; closes neither. */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// Stops at end of stream, when read returns -1.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}

	private static boolean isZip(File file) throws IOException {
		byte[] head = new byte[4];
		InputStream in = new FileInputStream(file);
		try {
			// Files shorter than four bytes, or empty, are never treated as zips.
			return in.read(head) == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
		} finally {
			in.close();
		}
	}

	private static void unzip(File from, File to) throws IOException {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(from));
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File file = new File(to, entry.getName());
				String root = to.getCanonicalPath();
				String path = file.getCanonicalPath();
				// Refuses entries that resolve outside the target. With root /a/b, the entry ../c
				// resolves to /a/c and throws. The appended separator keeps /a/bc from passing as
				// inside /a/b. Entries before the bad one are already written.
				if (!path.equals(root) && !path.startsWith(root + File.separator)) {
					throw new IOException("Zip entry outside target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					copyStream(zip, out);
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
