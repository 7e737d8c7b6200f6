package com.bridefen.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridefen.android.models.NewsItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The paper's favourite news, kept in news.db (table T_NEWS) so that they outlive the app: one
 * row per news id, newest saved first.
 */
public class NewsDao {
	private static final String DB_NAME = "news.db";
	private static final String TABLE = "T_NEWS";
	private final SQLiteOpenHelper helper;

	public NewsDao(Context context) {
		// This is version 1. onUpgrade does nothing, so raising the version leaves the table
		// unchanged.
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// newsid is the primary key, so saving the same news twice conflicts.
				db.execSQL("create table " + TABLE + "(newsid integer primary key, title text,"
						+ " summary text, url text, time integer, extra text,"
						+ " savetime integer)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Saves the news with an extra note; false when it was saved before or can't be. */
	public boolean save(NewsItem news, String extra) {
		ContentValues values = new ContentValues();
		values.put("newsid", news.getId());
		values.put("title", news.getTitle());
		values.put("summary", news.getSummary());
		values.put("url", news.getUrl());
		// The date is stored as ms since the epoch. A null date stays null, and list reads it back
		// as null.
		values.put("time", news.getDate() == null ? null : news.getDate().getTime());
		values.put("extra", extra);
		// savetime orders list, the last saved first.
		values.put("savetime", System.currentTimeMillis());
		// CONFLICT_IGNORE makes a duplicate newsid return -1, which means false. The first save's
		// extra note stays.
		return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_IGNORE) != -1;
	}

	public void delete(int newsId) {
		// Deleting an id that was never saved changes nothing.
		helper.getWritableDatabase().delete(TABLE, "newsid = ?", new String[] {String.valueOf(newsId)});
	}

	/** The saved news, the last saved first. */
	public List list() {
		List items = new ArrayList();
		Cursor c = helper.getReadableDatabase().query(TABLE,
				new String[] {"newsid", "title", "summary", "url", "time"}, null, null, null, null,
				"savetime desc, rowid desc");
		try {
			while (c.moveToNext()) {
				NewsItem news = new NewsItem();
				news.setId(c.getInt(0));
				news.setTitle(c.getString(1));
				news.setSummary(c.getString(2));
				news.setUrl(c.getString(3));
				news.setDate(c.isNull(4) ? null : new Date(c.getLong(4)));
				items.add(news);
			}
		} finally {
			c.close();
		}
		return items;
	}
}
