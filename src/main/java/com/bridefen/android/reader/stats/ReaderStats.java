package com.bridefen.android.reader.stats;

import android.util.Log;

import com.bridefen.android.reader.model.BookChapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The reading log, kept when the log setting is on: one line per page shown, with the time, the
 * page's index and id, under the log folder.
 */
public class ReaderStats {
	private static ReaderStats instance;
	private String bookPath;
	private String title;
	private File file;

	public static ReaderStats getInstance() {
		if (instance == null) {
			instance = new ReaderStats();
		}
		return instance;
	}

	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Must come after setBookPath, because without a path recordPage writes nothing. mkdirs
	 * creates the book folder when it is missing.
	 */
	public void init() {
		file = bookPath == null ? null : new File(bookPath, "reading.log");
		if (file != null) {
			file.getParentFile().mkdirs();
		}
	}

	public void recordPage(int index, BookChapter page) {
		if (file == null) {
			return;
		}
		try {
			// The file is opened in append mode and closed after each line. Fields are tab
			// separated, and a null title or page writes an empty field.
			FileWriter out = new FileWriter(file, true);
			try {
				out.write(System.currentTimeMillis() + "\t" + (title == null ? "" : title) + "\t" + index + "\t"
						+ (page == null ? "" : page.getPageId()) + "\n");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.w("ReaderStats", "cannot log: " + e);
		}
	}
}
