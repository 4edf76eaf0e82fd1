/*
 * Opens the local SQLite database through SQLiteOpenHelper and defines the two tables it holds,
 * creating each one only when it is absent.
 */
package com.telveno.android.data.trade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telveno.android.data.trade.dao.ShoppingDao;

/**
 * "fifth.db": 搜索历史表 SearchRecord 和本地购物车表 shopping_<uid>
 */
public class FifthDBOpenHelper2 extends SQLiteOpenHelper {

	public FifthDBOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The IF NOT EXISTS clauses make createTables harmless to run again, which lets
		// DBManager.openDB call it after every open as well as here on first creation.
		createTables(db);
	}

	/**
	 * Empty, so a higher version number passed to the constructor changes no table, and columns
	 * added to createTables never reach a table that already exists.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates the tables that are missing; existing tables and rows are kept.
	 */
	public void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS SearchRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, goodsName TEXT, uri TEXT)");
		// The table name is read from ShoppingDao.TABLE_NAME_SHOPPING when this runs. Every column
		// is TEXT and there is no key, so the table itself accepts duplicate rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + ShoppingDao.TABLE_NAME_SHOPPING + " (id TEXT, product_id TEXT, good_id TEXT, pack_id TEXT,"
				+ " number TEXT, seller_id TEXT, store_off_id TEXT, status TEXT, obligate1 TEXT, obligate2 TEXT, obligate3 TEXT, obligate4 TEXT)");
	}
}
