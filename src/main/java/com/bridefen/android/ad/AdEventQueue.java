package com.bridefen.android.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad records waiting for upload, in their own database. A record is new (status 0) until
 * AdWorkerTask stores it in a batch (status 1); commit drops a sent batch, rollback hands a failed
 * one back as new records, counting the failed try in their seq. At most
 * AdEngineService.maxCacheSize new records are kept, the oldest going first. All queues of the
 * app share one database helper, so their calls don't lock each other out.
 */
public class AdEventQueue {

	private static Helper shared;
	private final Helper helper;

	public AdEventQueue(Context context) {
		Context app = context.getApplicationContext();
		// The lock keeps two threads from each making a helper. A queue made with another
		// application context replaces the shared helper.
		synchronized (AdEventQueue.class) {
			if (shared == null || shared.context != app) shared = new Helper(app);
			helper = shared;
		}
	}

	public void add(String data) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("data", data);
		db.insert("ad_record", null, values);
		// Trimming runs after the insert, so the newest maxCacheSize new records stay. For
		// example, with a limit of 100 and 101 new records, the lowest id goes. Stored records
		// (status 1) are never trimmed.
		db.execSQL("delete from ad_record where status = 0 and id not in"
				+ " (select id from ad_record where status = 0 order by id desc limit ?)",
				new Object[] {AdEngineService.maxCacheSize});
	}

	/**
	 * Returns at most count records of that status, oldest id first.
	 */
	public List fetch(int status, int count) {
		List records = new ArrayList();
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select id, data, batch, seq from ad_record where status = ? order by id limit ?",
				new String[] {String.valueOf(status), String.valueOf(count)});
		while (cursor.moveToNext()) {
			records.add(new AdRecord(cursor.getLong(0), cursor.getString(1),
					cursor.isNull(2) ? null : cursor.getLong(2), cursor.getInt(3)));
		}
		cursor.close();
		return records;
	}

	/**
	 * Marks the records as one batch under batchId; each row is updated by its own id.
	 */
	public void store(List records, int status, long batchId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Object record : records) {
			db.execSQL("update ad_record set status = ?, batch = ? where id = ?",
					new Object[] {status, batchId, ((AdRecord) record).getId()});
		}
	}

	/**
	 * Drops every record of that status, not only the last batch.
	 */
	public void commit(int status) {
		helper.getWritableDatabase().execSQL("delete from ad_record where status = ?", new Object[] {status});
	}

	/**
	 * Every record of that status becomes new again with no batch, so the next fetch(0, ...) picks
	 * it up, its seq one higher.
	 */
	public void rollback(int status) {
		helper.getWritableDatabase().execSQL(
				"update ad_record set status = 0, batch = null, seq = seq + 1 where status = ?",
				new Object[] {status});
	}

	private static class Helper extends SQLiteOpenHelper {

		final Context context;

		Helper(Context context) {
			super(context, "ad_record.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// With autoincrement, ids keep rising even after deletes, so order by id is the order
			// of adding.
			db.execSQL("create table ad_record(id integer primary key autoincrement, data text,"
					+ " status integer default 0, batch integer, seq integer default 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
