package com.telveno.android.data.trade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the one connection to "fifth.db" that the cart daos share.
 */
public class DBManager {

	private static DBManager instance;
	private SQLiteDatabase database;

	public static synchronized DBManager getInstance() {
		if (instance == null) {
			instance = new DBManager();
		}
		return instance;
	}

	public void Init(Context context) {
		openDB(context);
	}

	/**
	 * Opens the database on first use, or again after it was closed.
	 */
	public synchronized void openDB(Context context) {
		if (database == null || !database.isOpen()) {
			FifthDBOpenHelper2 helper = new FifthDBOpenHelper2(context.getApplicationContext(), "fifth.db", null, 1);
			database = helper.getWritableDatabase();
			helper.createTables(database);
		}
	}

	SQLiteDatabase getDatabase() {
		return database;
	}
}
