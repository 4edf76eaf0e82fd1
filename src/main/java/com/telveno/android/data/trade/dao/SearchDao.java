/*
 * Keeps a search history in the SearchRecord table of fifth.db. The constructor opens a writable
 * database, insert adds rows, the query methods read type and goodsName back into SearchInfo
 * lists, and the clear methods delete rows. Both query methods refill a shared list field instead
 * of making a new list, so a list returned earlier changes on the next call of the same method.
 * Close must come last, because every method uses the database opened in the constructor.
 */
package com.telveno.android.data.trade.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telveno.android.data.trade.SearchInfo;
import com.telveno.android.data.trade.db.FifthDBOpenHelper2;

import java.util.ArrayList;
import java.util.List;

public class SearchDao {

	private final SQLiteDatabase db;
	private final FifthDBOpenHelper2 dbHelper;
	List<SearchInfo> searchResults = new ArrayList<SearchInfo>();
	List<SearchInfo> nameSearchResults = new ArrayList<SearchInfo>();

	public SearchDao(Context context) {
		dbHelper = new FifthDBOpenHelper2(context, "fifth.db", null, 1);
		// The database is opened once and held for the dao's life, and createTables runs on it
		// before any query.
		db = dbHelper.getWritableDatabase();
		dbHelper.createTables(db);
	}

	public void Close() {
		db.close();
		dbHelper.close();
	}

	public void insert(String type, String goodsName, String uri) {// 增
		ContentValues cv = new ContentValues();
		cv.put("type", type);
		cv.put("goodsName", goodsName);
		cv.put("uri", uri);
		// The uri column is written here, but none of the query methods read it back.
		db.insert("SearchRecord", null, cv);
	}

	public List<SearchInfo> queryalls() {// 查询所有
		Cursor cursor = db.query("SearchRecord", null,
				null, null, null, null, "_id desc");
		searchResults.clear();
		while (cursor.moveToNext()) {
			String typeName = cursor.getString(cursor
					.getColumnIndex("type"));
			String goodsName = cursor.getString(cursor
					.getColumnIndex("goodsName"));
			searchResults.add(new SearchInfo(typeName,goodsName));
		}
		cursor.close();
		return searchResults;
	}

	public boolean isExist(String goodsName){
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM SearchRecord where goodsName = ?";
			cursor = db.rawQuery(sql, new String[]{goodsName});
			// One matching row is enough for true. A thrown exception is printed and gives false,
			// and the finally block closes the cursor on every path, including the early return.
			if(cursor.moveToNext()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return false;
	}

	public List<SearchInfo> queryName(String goodsName) {// 按名称查询
		Cursor cursor = db.query("SearchRecord", null,
				"goodsName = ?", new String[] { goodsName }, null, null, null);
		nameSearchResults.clear();
		while (cursor.moveToNext()) {
			String typeName = cursor.getString(cursor
					.getColumnIndex("type"));
			String name = cursor.getString(cursor
					.getColumnIndex("goodsName"));
			nameSearchResults.add(new SearchInfo(typeName,name));
		}
		cursor.close();
		return nameSearchResults;
	}

	public void cleargoodsName(String goodsName){// 删 清除某个名称的历史
		// queryName refreshes nameSearchResults with the rows about to go, just before they are
		// deleted.
		if (queryName(goodsName) != null) {
			db.delete("SearchRecord", "goodsName = ?",
					new String[] { goodsName });
		} else {
			db.close();
		}
		
	}

	public void clearall() {// 清除所有
		if (queryalls()!= null) {
			// A null where clause removes every row of SearchRecord.
			db.delete("SearchRecord", null, new String[] {});
		} else {
			db.close();
		}
	}	
	


}
