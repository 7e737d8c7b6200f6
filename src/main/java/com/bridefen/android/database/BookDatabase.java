/*
 * Stores the book shelf and the download queue in a SQLite database reached through BookDbHelper.
 * Shelf rows live in T_SHELF and download rows in T_DOWNLOAD_TASK, both keyed by packageid. Each
 * method opens a database from the helper, runs one statement or query, and closes the cursor and
 * the database before returning, so no connection is held between calls. Query methods map rows
 * into Book or DownloadTask objects, or into single values with defaults when no row matches.
 * Write methods swallow SQLException, so a failed write leaves no trace for the caller.
 */
package com.bridefen.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookDatabase {
	/**
	 * Package-visible so other classes in this package can read the file name and schema version.
	 */
	static final String DB_NAME = "bridefen.db";
	static final int DB_VERSION = 3;
	private String TAG = "DBAccess";
	private BookDbHelper helper = null;

	/**
	 * Hidden so that every instance is built through the Context constructor and has a helper.
	 */
	private BookDatabase() {
	}

	public BookDatabase(Context context) {
		// Passing the application context keeps the helper from referencing a short-lived caller
		// context such as an Activity.
		helper = new BookDbHelper(this, context.getApplicationContext());
	}

	public void close() {
		this.helper.close();
	}

	/**
	 * Rows come back with the most recently updated first; SQLite column names ignore case, so
	 * updatetime and updateTime name the same column.
	 */
	public List listShelf() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List shelfBooks = new ArrayList();
		Cursor cursor = db.rawQuery(
				"select * from T_SHELF order by updatetime desc", new String[] {});
		while (cursor.moveToNext()) {
			Book book = new Book();
			List bkeylist = new ArrayList();
			BookKey bkey = new BookKey();
			// Integer.parseInt throws NumberFormatException when packageid is null or not numeric;
			// each Book gets a one-element key list holding only this id.
			bkey.setPackageId(Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("packageid"))));
			bkeylist.add(bkey);
			book.setBookKeys(bkeylist);
			book.setName(cursor.getString(cursor.getColumnIndex("name")));
			book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
			book.setDescription(cursor.getString(cursor
					.getColumnIndex("description")));
			book.setCover(cursor.getString(cursor.getColumnIndex("cover")));
			// contentid is parsed only when it is present and non-empty, so a blank value leaves
			// contentId at its default; the raw string is still stored as the path.
			if (cursor.getString(cursor.getColumnIndex("contentid")) != null
					&& !"".equals(cursor.getString(cursor
							.getColumnIndex("contentid")))) {
				book.setContentId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("contentid"))));
			}
			book.setPath(cursor.getString(cursor.getColumnIndex("contentid")));
			shelfBooks.add(book);
		}
		cursor.close();
		db.close();
		return shelfBooks;
	}

	/**
	 * times is stored exactly as given, and listShelf sorts on this column.
	 */
	public void updateShelfTime(int packageId, String times) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_SHELF set updateTime = ?  where packageid = ? ",
					new String[] { times, packageId + "" });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Returns an empty Book rather than null when no row matches; only the first matching row is
	 * read.
	 */
	public Book getShelfItem(String packageId) {
		Book book = new Book();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from T_SHELF where packageid =?",
				new String[] { packageId });
		if (cursor.moveToNext()) {
			List bkeylist = new ArrayList();
			BookKey bkey = new BookKey();
			bkey.setPackageId(Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("packageid"))));
			bkeylist.add(bkey);
			book.setBookKeys(bkeylist);
			book.setName(cursor.getString(cursor.getColumnIndex("name")));
			book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
			book.setDescription(cursor.getString(cursor
					.getColumnIndex("description")));
			book.setCover(cursor.getString(cursor.getColumnIndex("cover")));
			// Here contentid is parsed without a blank check, so a null or empty value makes
			// Integer.parseInt throw; the status comes from isUpzip.
			book.setContentId(Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("contentid"))));
			book.setStatus(cursor.getInt(cursor.getColumnIndex("isUpzip")));
		}
		cursor.close();
		db.close();
		return book;
	}

	/**
	 * Returns the empty string when no row matches, and null when the key column is NULL.
	 */
	public String getKey(String packageId) {
		String key = "";
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select key from T_SHELF where packageid=?",
				new String[] { packageId });
		if (cursor.moveToNext()) {
			key = cursor.getString(cursor.getColumnIndex("key"));
		}
		cursor.close();
		db.close();
		return key;
	}

	/**
	 * Returns 0 when no row matches; for example, a mark stored by updateDefaultMark as the text
	 * 12 reads back as 12.
	 */
	public int getDefaultMark(String packageId) {
		int defaultmark = 0;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select defaultmark from T_SHELF where packageid=?",
				new String[] { packageId });
		if (cursor.moveToNext()) {
			defaultmark = cursor.getInt(cursor.getColumnIndex("defaultmark"));
		}
		cursor.close();
		db.close();
		return defaultmark;
	}

	/**
	 * Reads the same defaultmark column as getDefaultMark but as text, and returns the empty
	 * string when no row matches.
	 */
	public String getDefaultMarkText(String packageId) {
		String defaultmarktext = "";
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select defaultmark from T_SHELF where packageid=?",
				new String[] { packageId });
		if (cursor.moveToNext()) {
			defaultmarktext = cursor.getString(cursor
					.getColumnIndex("defaultmark"));
		}
		cursor.close();
		db.close();
		return defaultmarktext;
	}

	/**
	 * Column order must match value order: priority goes into status and the error code into
	 * contentid, the same mapping listDownloadTasks reads back.
	 */
	public void insertDownloadTask(DownloadTask task) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"insert into T_DOWNLOAD_TASK(packageid, title, description, filesize, currentsize, status, contentid) values(?,?,?,?,?,?,?)",
					new Object[] { task.getTaskId(), task.getName(),
							task.getDescription(), task.getTotalSize(),
							task.getDownloadedSize(), task.getPriority(),
							task.getErrorCode() });
		} catch (SQLException ex) {

		}
		db.close();
	}

	/**
	 * Also stamps updatetime with the current time in milliseconds as a decimal string, which
	 * listShelf sorts on; string concatenation stores a null key as the text null.
	 */
	public void updateShelfKey(int packageId, String key) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_SHELF set key = ?, updatetime= ? where packageid = ? ",
					new String[] { key + "",
							String.format("%d", (new Date()).getTime()),
							packageId + "" });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Defaults to 0 when no row matches; a NULL isUpzip makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int getUpzipState(int packageId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String state = "0";
		Cursor cursor = db.rawQuery(
				"select isUpzip from T_SHELF where packageid=?",
				new String[] { packageId + "" });
		if (cursor.moveToNext()) {
			state = cursor.getString(cursor.getColumnIndex("isUpzip"));
		}
		cursor.close();
		db.close();
		return Integer.valueOf(state);
	}

	/**
	 * Reverses the column mapping of insertDownloadTask, so status fills priority and contentid
	 * fills errorCode.
	 */
	public List listDownloadTasks() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List downloadTasks = new ArrayList();
		Cursor cursor = db.rawQuery("select * from T_DOWNLOAD_TASK",
				new String[] {});
		while (cursor.moveToNext()) {
			DownloadTask task = new DownloadTask();
			task.setTaskId(cursor.getInt(cursor.getColumnIndex("packageid")));
			task.setName(cursor.getString(cursor.getColumnIndex("title")));
			task.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			task.setTotalSize(cursor.getInt(cursor.getColumnIndex("filesize")));
			task.setDownloadedSize(cursor.getInt(cursor.getColumnIndex("currentsize")));
			task.setPriority(cursor.getInt(cursor.getColumnIndex("status")));
			task.setErrorCode(cursor.getInt(cursor.getColumnIndex("contentid")));
			downloadTasks.add(task);
		}
		cursor.close();
		db.close();
		return downloadTasks;
	}

	/**
	 * The package id comes from the first BookKey, so the Book must carry at least one key or
	 * get(0) throws; updateTime is set to now, and a failed insert such as a constraint violation
	 * is swallowed.
	 */
	public void insertShelfItem(Book book, String key, int isUpzip) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"insert into T_SHELF(packageid, name, author,"
							+ " description, cover,key,isUpzip,updateTime,contentid) values(?,?,?,?,?,?,?,?,?)",
					new Object[] {
							((BookKey) book.getBookKeys().get(0)).getPackageId() + "",
							book.getName(),
							book.getAuthor(),
							book.getDescription(),
							book.getCover(),
							key,
							isUpzip,
							String.format("%d", (new Date()).getTime()),
							book.getContentId() + "" });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Also refreshes updatetime, the same way updateShelfKey does.
	 */
	public void updateUpzipState(int packageId, int state) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_SHELF set isUpzip = ?, updatetime= ? where packageid = ? ",
					new String[] { state + "",
							String.format("%d", (new Date()).getTime()),
							packageId + "" });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Deleting a packageid that has no row changes nothing and raises no error.
	 */
	public void deleteShelfItem(String packageId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("delete from T_SHELF where packageid = ? ",
					new Object[] { packageId });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public void deleteDownloadTask(int packageId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("delete from T_DOWNLOAD_TASK where packageid = ? ",
					new Object[] { packageId });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Only currentsize and status change; the title and file size set at insert stay as they were.
	 */
	public void updateDownloadProgress(int packageId, int currentSize,
			int status) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_DOWNLOAD_TASK set currentsize = ?, status = ? where packageid = ? ",
					new Object[] { currentSize, status, packageId });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public void updateDefaultMark(String packageId, int markId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_SHELF set defaultmark = ? where packageid = ? ",
					new Object[] { String.format("%d", markId), packageId });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * The bookmark is bound as decimal text; logUserBookmarks lists the rows whose value is above
	 * -1.
	 */
	public void updateUserBookmark(String packageId, int userBookmark) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL(
					"update T_SHELF set userbookmark = ? where packageid = ? ",
					new Object[] {
							String.format("%d", userBookmark), packageId });
		} catch (SQLException ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Logs packageid and then userbookmark at verbose level for each matching row; the cursor and
	 * database are closed in finally even when the query fails.
	 */
	public void logUserBookmarks() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select * from T_SHELF where userbookmark > ?",
					new String[] { "-1" });
			while (cursor.moveToNext()) {
				Log.v(TAG,
						cursor.getString(cursor.getColumnIndex("packageid")));
				Log.v(TAG,
						cursor.getString(cursor.getColumnIndex("userbookmark")));
			}
		} catch (SQLException ex) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * The row id of the shelf row inserted last, or 0 when the shelf is empty.
	 */
	public int getLastInsertId() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select max(rowid) from T_SHELF", null);
		// An aggregate query always returns one row, so on an empty table the 0 comes from getInt
		// reading a NULL max, not from the false branch.
		int id = cursor.moveToNext() ? cursor.getInt(0) : 0;
		cursor.close();
		db.close();
		return id;
	}
}
