// Stand-in for the live SDK's settings store (com.telmebex.util, not served): ints and lists of string
// maps kept in shared preferences (lists as JSON).
package com.telmebex.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Settings {

    private static Settings instance;
    private final SharedPreferences prefs;

    private Settings(Context context) {
        prefs = context.getSharedPreferences("live_sdk_settings", Context.MODE_PRIVATE);
    }

    public static synchronized Settings getInstance(Context context) {
        if (instance == null) instance = new Settings(context);
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public List<Map<String, String>> getList(String key) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                    String name = it.next();
                    map.put(name, item.getString(name));
                }
                list.add(map);
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    public void putList(String key, List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        for (Map<String, String> map : list) {
            array.put(new JSONObject(map));
        }
        prefs.edit().putString(key, array.toString()).apply();
    }
}
