/*
 * Wraps org.json lookups so that failures are logged and a default (0, false, "" or null) is
 * returned instead of a JSONException. The getParsed methods read through getString, so they
 * accept values stored as JSON strings or as numbers. They return the default when the key is
 * missing or the text does not parse.
 */
package com.telveno.android.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * A missing key gives "" from getString, which fails to parse and yields 0. A JSON 12.0
     * becomes the text "12.0", which also yields 0. A null jsonObject is caught by the Exception
     * branch.
     */
    public static int getParsedInt(JSONObject jsonObject, String keyName) {
        int value = 0;
        try {
            value = Integer.parseInt(JsonUtil.getString(jsonObject, keyName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getParsedLong(JSONObject jsonObject, String keyName) {
        long value = 0;
        try {
            value = Long.parseLong(getString(jsonObject, keyName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Catches only NumberFormatException, so a NullPointerException from a null jsonObject
     * propagates, unlike in getParsedInt and getParsedLong.
     */
    public static  double getParsedDouble(JSONObject jsonObject, String keyName) {
        double value = 0;
        try {
            value = Double.parseDouble(getString(jsonObject, keyName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Boolean.parseBoolean never throws and is true only for "true" in any letter case, so a
     * missing key, "1" or "yes" all give false.
     */
    public static boolean getParsedBoolean(JSONObject jsonObject, String keyName) {
        boolean value = false;
        try {
            value = Boolean.parseBoolean(getString(jsonObject, keyName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A missing key gives the empty string, never null. A present value of any type is coerced to
     * text by JSONObject.getString.
     */
    public static String getString(JSONObject jsonObject, String keyName) {
        String value = "";
        try {
            if (jsonObject.has(keyName)) {
                value = jsonObject.getString(keyName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the strict getter, so a missing key or a value that cannot be coerced logs and returns
     * 0. JSONObject coerces numeric strings itself, so "7" gives 7.
     */
    public static int getInt(JSONObject jsonObject, String keyName) {
        int value = 0;
        try {
            value = jsonObject.getInt(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getLong(JSONObject jsonObject, String keyName) {
        long value = 0;
        try {
            value = jsonObject.getLong(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static double getDouble(JSONObject jsonObject, String keyName) {
        double value = 0;
        try {
            value = jsonObject.getDouble(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBoolean(JSONObject jsonObject, String keyName) {
        boolean value = false;
        try {
            value = jsonObject.getBoolean(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null when the key is missing or holds a non-object value, so callers must
     * null-check.
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String keyName) {
        JSONObject value = null;
        try {
            value = jsonObject.getJSONObject(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String keyName) {
        JSONArray value = null;
        try {
            value = jsonObject.getJSONArray(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Object getObject(JSONObject jsonObject, String keyName) {
        Object value = null;
        try {
            value = jsonObject.get(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null for malformed JSON text.
     */
    public static JSONObject parseJsonObject(String jsonString) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * optJSONObject returns null for an out-of-range index or a non-object element instead of
     * throwing. The array itself must be non-null.
     */
    public static JSONObject getJSONObjectAt(JSONArray jsonArray, int index) {
        return jsonArray.optJSONObject(index);
    }
}
