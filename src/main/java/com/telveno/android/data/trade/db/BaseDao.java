/*
 * Base for local table access: construction opens the shared database and names the table.
 */
package com.telveno.android.data.trade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地数据表的基类, 共用DBManager打开的数据库
 */
public abstract class BaseDao {

	/**
	 * 表名后缀
	 */
	protected static String uid = "";

	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		DBManager.getInstance().openDB(context);
		database = DBManager.getInstance().getDatabase();
		// Called from the base constructor before subclass field initializers run, so an override
		// can't rely on its own fields being set yet.
		initTableName(uid);
	}

	protected abstract void initTableName(String uid);

	protected abstract boolean isDBOpen();
}
