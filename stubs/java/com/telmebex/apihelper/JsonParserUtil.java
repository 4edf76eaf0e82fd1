// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): reads the live service's
// JSON answers; a missing or broken value reads as null or 0.
package com.telmebex.apihelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {

    public static JSONObject getJsonObject(String json) {
        if (json == null) return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The "retinfo" part of an answer, as text. */
    public static String getResultInfo(JSONObject answer) {
        return answer == null ? null : answer.optString("retinfo", null);
    }

    public static int getInt(JSONObject object, String name) {
        return object == null ? 0 : object.optInt(name, 0);
    }
}
