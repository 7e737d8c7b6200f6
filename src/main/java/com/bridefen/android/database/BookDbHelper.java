package com.bridefen.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens bridefen.db for BookDatabase and creates its two tables: T_SHELF, one row per book on
 * the shelf (package id unique), and T_DOWNLOAD_TASK, one row per download. Marks of -1 mean no
 * mark.
 */
class BookDbHelper extends SQLiteOpenHelper {

	/**
	 * The owner is not kept; the name and version come from BookDatabase.
	 */
	BookDbHelper(BookDatabase owner, Context context) {
		super(context, BookDatabase.DB_NAME, null, BookDatabase.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With packageid unique, each book has at most one shelf row and one download row.
		db.execSQL("create table T_SHELF(packageid integer unique, name text, author text,"
				+ " description text, cover text, key text, isUpzip integer default 0,"
				+ " updatetime text, contentid integer, defaultmark integer default -1,"
				+ " userbookmark integer default -1)");
		db.execSQL("create table T_DOWNLOAD_TASK(packageid integer unique, title text,"
				+ " description text, filesize integer, currentsize integer, status integer,"
				+ " contentid integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 3 is the first schema written here, so there is nothing older to move.
	}
}
