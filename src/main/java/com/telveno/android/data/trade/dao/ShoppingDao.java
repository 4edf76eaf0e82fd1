/*
 * Stores a shopping cart in a local SQLite table whose name is built from uid, using the database
 * field and uid inherited from BaseDao. saveShopping writes rows from string maps, the read
 * methods return maps keyed by the column-name constants, and most updates and deletes select rows
 * by product_id. Every public method is synchronized, so calls on one dao run one at a time.
 * Because isDBOpen always returns true, each open check passes and the outcome rests on SQL row
 * counts. Clearing the cart while logged out can also post a cart-clear request, whose reply this
 * class receives as its own RequestListener and only logs.
 */
package com.telveno.android.data.trade.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.trade.db.BaseDao;
import com.telveno.android.model.app.ResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingDao extends BaseDao implements RequestListener{
	private static final String TAG = "ShoppingDao";
	
	/**
	 * A LoginBean created with the dao; deleteAllShopping and add branch on its isLogin.
	 */
	LoginBean loginBean = new LoginBean();
	
	/**
	 * The field is static, so it is built once when the class is initialized, from uid's value at
	 * that moment. Every dao in the process then shares this table name unless the field is
	 * reassigned, and all SQL here concatenates it.
	 */
	public static String TABLE_NAME_SHOPPING ="shopping_"+uid;
	/**
	 * These strings name the table columns and also serve as the keys of the maps read and
	 * returned here. saveShopping looks up the same literal keys, so a map needs keys such as
	 * product_id and seller_id to fill those columns.
	 */
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_PID = "product_id";
	public static final String COLUMN_GOOD_ID="good_id";
	public static final String COLUMN_PACK="pack_id";
	public static final String COLUMN_NUMBER="number";
	public static final String COLUMN_SELLER_ID="seller_id";
	public static final String COLUMN_STORE_OFF_ID="store_off_id";
	public static final String COLUMN_STATUS= "status";
	public static final String COLUMN_OBLIGATE1 = "obligate1";
	public static final String COLUMN_OBLIGATE2 = "obligate2";
	public static final String COLUMN_OBLIGATE3 = "obligate3";
	public static final String COLUMN_OBLIGATE4 = "obligate4";
	
	/**
	 * super(context) runs BaseDao's setup before the table name is printed to standard output.
	 */
	public ShoppingDao(Context context) {
		super(context);
		System.out.println(TABLE_NAME_SHOPPING);
	}

	/**
	 * The uid argument is ignored, and TABLE_NAME_SHOPPING is not changed here.
	 */
	@Override
	protected void initTableName(String uid) {
	}
	
	/**
	 * Always true, so the isDBOpen guards in this class never skip the database work.
	 */
	@Override
	protected boolean isDBOpen() {
		return true;
	}

	
	/**
	 * A missing map key puts null into that column. insert returns the new row id, or -1 on
	 * failure, so only a positive id counts as saved and gets logged.
	 */
	public synchronized boolean saveShopping(Map<String, String> map) {
		if(isDBOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_ID, map.get("id"));
			values.put(COLUMN_PID,map.get("product_id"));
			values.put(COLUMN_GOOD_ID,map.get("good_id"));
			values.put(COLUMN_PACK,map.get("pack_id"));
			values.put(COLUMN_NUMBER,map.get("number"));
			values.put(COLUMN_SELLER_ID,map.get("seller_id"));
			values.put(COLUMN_STORE_OFF_ID,map.get("store_off_id"));
			values.put(COLUMN_STATUS,map.get("status"));
			
			
			long result = database.insert(TABLE_NAME_SHOPPING, null, values);
			if (result > 0) {
				Logger.logInfo(TAG, "---->插入数据的值为："+map.get("id")+" "+map.get("product_id")+" "+map.get("good_id")
						+" "+map.get("pack_id")+" "+map.get("number")+" "+map.get("seller_id")+" "+map.get("store_off_id")
						+" "+map.get("status"));
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only the first matching row is read: the loop calls moveToFirst and always breaks after one
	 * pass, so it acts as an if, and with no match the map stays empty. seller_id and store_off_id
	 * are copied from the arguments, which equal the row's values under the WHERE clause; the id
	 * column is not included.
	 */
	public synchronized Map<String, String> find(String product_id,String seller_id,String store_off_id) {
		Map<String, String> map = new HashMap<String, String>();
		if (isDBOpen()) {
			String sql = "SELECT * FROM " + TABLE_NAME_SHOPPING + " WHERE product_id = ? and seller_id= ? and store_off_id= ?";
			Log.i(TAG, sql);
			Cursor cursor = database.rawQuery(sql, new String[]{product_id,seller_id,store_off_id});
			while (cursor.moveToFirst()) {
				String product_id2 = cursor.getString(cursor.getColumnIndex(COLUMN_PID));
				String good_id = cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_ID));
				String pack_id = cursor.getString(cursor.getColumnIndex(COLUMN_PACK));
				String number = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBER));
				String status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
				
				
				map.put(COLUMN_PID, product_id2);
				map.put(COLUMN_GOOD_ID, good_id);
				map.put(COLUMN_PACK, pack_id);
				map.put(COLUMN_NUMBER, number);
				map.put(COLUMN_SELLER_ID, seller_id);
				map.put(COLUMN_STORE_OFF_ID,store_off_id);
				map.put(COLUMN_STATUS, status);
				break;
			}  
			cursor.close();
		}
		return map;
	}
	
	/**
	 * Same single-row read as the three-key find, but it matches on product_id alone and takes
	 * seller_id and store_off_id from the row. When several rows share the product, which one
	 * comes first is up to SQLite, as there is no ORDER BY.
	 */
	public synchronized Map<String, String> find(String product_id) {
		Map<String, String> map = new HashMap<String, String>();
		if(isDBOpen()) {

			String sql = "SELECT * FROM "+ TABLE_NAME_SHOPPING + " WHERE product_id = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{product_id}); 
			while (cursor.moveToFirst()) {
				
				String product_id2 = cursor.getString(cursor.getColumnIndex(COLUMN_PID));
				String good_id = cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_ID));
				String pack_id = cursor.getString(cursor.getColumnIndex(COLUMN_PACK));
				String number = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBER));
				String seller_id = cursor.getString(cursor.getColumnIndex(COLUMN_SELLER_ID));
				String store_off_id = cursor.getString(cursor.getColumnIndex(COLUMN_STORE_OFF_ID));
				String status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
				
				map.put(COLUMN_PID, product_id2);
				map.put(COLUMN_GOOD_ID, good_id);
				map.put(COLUMN_PACK, pack_id);
				map.put(COLUMN_NUMBER, number);
				map.put(COLUMN_SELLER_ID, seller_id);
				map.put(COLUMN_STORE_OFF_ID, store_off_id);
				map.put(COLUMN_STATUS, status);
				break;
			}  
			cursor.close();
		}
		return map;
	}
	
	/**
	 * Each row becomes a map of seven columns, all but id and the obligate columns; an empty table
	 * gives an empty list.
	 */
	public synchronized List<Map<String,String>> selectAllShopping() {
		List<Map<String,String>> lists = new ArrayList<Map<String,String>>();
		if(isDBOpen()) {
			String sql = "SELECT * FROM "+ TABLE_NAME_SHOPPING;
			Cursor cursor = database.rawQuery(sql, null);
			while(cursor.moveToNext()) {
				String pid = cursor.getString(cursor.getColumnIndex(COLUMN_PID));
				String gid = cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_ID));
				String number = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBER));
				String pack = cursor.getString(cursor.getColumnIndex(COLUMN_PACK));
				String seller_id = cursor.getString(cursor.getColumnIndex(COLUMN_SELLER_ID));
				String status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
				String store_off_id = cursor.getString(cursor.getColumnIndex(COLUMN_STORE_OFF_ID));
				Map<String, String> map = new HashMap<String, String>();
				map.put(COLUMN_PID, pid);
				map.put(COLUMN_GOOD_ID, gid);
				map.put(COLUMN_SELLER_ID, seller_id);
				map.put(COLUMN_NUMBER, number);
				map.put(COLUMN_STORE_OFF_ID,store_off_id);
				map.put(COLUMN_STATUS, status);
				map.put(COLUMN_PACK,pack);
				lists.add(map);
			}
			cursor.close();
		}	
		return lists;
	}

	/**
	 * Returns every row whose id column equals the argument, in the same seven-key maps as
	 * selectAllShopping but as raw Map types; findAll runs the same query.
	 */
	public synchronized List<Map> getAllShoppings(String id) {
		List<Map> lists = new ArrayList<Map>();
		if(isDBOpen()) {
			String sql = "SELECT * FROM "+ TABLE_NAME_SHOPPING+" WHERE "+COLUMN_ID+" = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{id});
			while(cursor.moveToNext()) {
				String pid = cursor.getString(cursor.getColumnIndex(COLUMN_PID));
				String gid = cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_ID));
				String number = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBER));
				String pack = cursor.getString(cursor.getColumnIndex(COLUMN_PACK));
				String seller_id = cursor.getString(cursor.getColumnIndex(COLUMN_SELLER_ID));
				String status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
				String store_off_id = cursor.getString(cursor.getColumnIndex(COLUMN_STORE_OFF_ID));
				Map map = new HashMap();
				map.put(COLUMN_PID, pid);
				map.put(COLUMN_GOOD_ID, gid);
				map.put(COLUMN_SELLER_ID, seller_id);
				map.put(COLUMN_NUMBER, number);
				map.put(COLUMN_STORE_OFF_ID,store_off_id);
				map.put(COLUMN_STATUS, status);
				map.put(COLUMN_PACK,pack);
				lists.add(map);
			}
			cursor.close();
		}	
		return lists;
	}
	
	/**
	 * Sets number on every row with this product_id, whatever its seller or store. The result is
	 * true when at least one row changed and false when none matched.
	 */
	public synchronized boolean updateShopping(String product_id, String number) {
		if(isDBOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NUMBER, number);
			int result = database.update(TABLE_NAME_SHOPPING, values, COLUMN_PID + " = ?", new String[] {product_id});
			if (result > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Works like updateShopping, but writes the status column.
	 */
	public synchronized boolean updateShoppingChecked(String product_id, String status) {
		if(isDBOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_STATUS, status);
			int result = database.update(TABLE_NAME_SHOPPING, values, COLUMN_PID + " = ?", new String[] {product_id});
			if (result > 0) {
				return true;
			}
		}
		return false;
	}
	
	public synchronized boolean updateAllShoppingChecked(String status) {
		if(isDBOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_STATUS, status);
			
			// no where clause: every row gets the new status
			int result = database.update(TABLE_NAME_SHOPPING, values, null, null);
			// An empty table updates zero rows and so gives false.
			if(result > 0) {
				return true;
			}
		}
		return false;
	}
	
	public synchronized boolean deleteShopping(String product_id) {
		boolean isHave = false;
		if(isDBOpen()) {
			// When delete reports no rows, the same product_id condition runs again through
			// execSQL. Both branches set isHave, so the result is true whenever the open check
			// passes, even if no row matched.
			int result = database.delete(TABLE_NAME_SHOPPING, COLUMN_PID + " = ?", new String[] {product_id});
			if (result > 0) {
				isHave = true;
			}else{
				String sql="delete from "+TABLE_NAME_SHOPPING+" where product_id =?";
				database.execSQL(sql,new String[]{product_id});
				isHave = true;
			}
		}
		return isHave;
	}
	
	public synchronized boolean deleteAllShopping() {
		// Both branches delete every row. They differ only when logged out: there,
		// deleteShoppingClearInfo runs only after the local delete removed nothing, because a
		// delete of one or more rows returns true first. False comes back whenever the table was
		// already empty.
		if(loginBean.isLogin()) {
			if(isDBOpen()) {
				int result = database.delete(TABLE_NAME_SHOPPING, null, null);
				if (result > 0) {
					return true;
				}
			}
		} else {
			if(isDBOpen()) {
				int result = database.delete(TABLE_NAME_SHOPPING, null, null);
				if (result > 0) {
					return true;
				}
			}
			deleteShoppingClearInfo();
		}
		return false;
	}
	
	public synchronized boolean add(String product_id) {
		// The update changes no values and only counts rows, so for a logged-in user this reports
		// whether any row has this product_id; when logged out it is always false.
		if(loginBean.isLogin()) {
			if(isDBOpen() ) {
				// each column is set to itself, so the rows keep their values; count is the rows of this product
				SQLiteStatement statement = database.compileStatement("UPDATE " + TABLE_NAME_SHOPPING + " SET "
						+ COLUMN_PID + " = " + COLUMN_PID + ", "
						+ COLUMN_GOOD_ID + " = " + COLUMN_GOOD_ID + ", "
						+ COLUMN_NUMBER + " = " + COLUMN_NUMBER + ", "
						+ COLUMN_PACK + " = " + COLUMN_PACK + ", "
						+ COLUMN_SELLER_ID + " = " + COLUMN_SELLER_ID + ", "
						+ COLUMN_STATUS + " = " + COLUMN_STATUS + ", "
						+ COLUMN_STORE_OFF_ID + " = " + COLUMN_STORE_OFF_ID
						+ " WHERE " + COLUMN_PID + " = ?");
				statement.bindString(1, product_id);
				int count = statement.executeUpdateDelete();
				// Closing releases the compiled statement, which is compiled again on each call.
				statement.close();
				if (count > 0) {
					return true;
				}
			}
		} 
		return false;
	}

	public synchronized List<Map> findAll(String id) {
		List<Map> maps = new ArrayList<Map>();
		if(isDBOpen()) {
			String sql = "SELECT * FROM "+ TABLE_NAME_SHOPPING+" WHERE "+COLUMN_ID+" = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{id});
			while(cursor.moveToNext()) {
				String pid = cursor.getString(cursor.getColumnIndex(COLUMN_PID));
				String gid = cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_ID));
				String number = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBER));
				String pack = cursor.getString(cursor.getColumnIndex(COLUMN_PACK));
				String seller_id = cursor.getString(cursor.getColumnIndex(COLUMN_SELLER_ID));
				String status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
				String store_off_id = cursor.getString(cursor.getColumnIndex(COLUMN_STORE_OFF_ID));
				Map map = new HashMap();
				map.put(COLUMN_PID, pid);
				map.put(COLUMN_GOOD_ID, gid);
				map.put(COLUMN_SELLER_ID, seller_id);
				map.put(COLUMN_NUMBER, number);
				map.put(COLUMN_STORE_OFF_ID,store_off_id);
				map.put(COLUMN_STATUS, status);
				map.put(COLUMN_PACK,pack);
				maps.add(map);
			}
			cursor.close();
		}	
		return maps;
	}

	private void deleteShoppingInfo() {
		RequestManager.getInstance().request(0, "post", ApiEndpoints.ShopCartDelete, null, new ResultParser(), this);
	}
	
	/**
	 * Posts to the cart-clear endpoint with 0 as the first argument and no parameters;
	 * ResultParser parses the reply, which is delivered to this dao's listener callbacks.
	 */
	private void deleteShoppingClearInfo() {
		RequestManager.getInstance().request(0, "post", ApiEndpoints.ShopCartClear, null, new ResultParser(), this);
	}

	@Override
	public void onRequestStart(int id) {
		
	}

	/**
	 * The reply's message, code and data are only logged; nothing in the local table changes on
	 * success.
	 */
	@Override
	public void onRequestSuccess(int id, int code, Result<?> result) {
		Log.i(TAG, result.getResult_msg()+"--"+result.getResult_code()+"--"+result.getData());
	}

	@Override
	public void onRequestError(int id, Throwable error) {
		
	}
}
