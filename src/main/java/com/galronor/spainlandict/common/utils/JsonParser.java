package com.galronor.spainlandict.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads iFlytek's dictation (iat) results.
 */
public class JsonParser {

    /**
     * A result looks like {"sn":1,"ls":true,"ws":[{"cw":[{"w":"hola","sc":0}]},…]}: each entry of
     * ws is one word, and its first candidate (cw[0]) is the best one. The words are joined
     * without separators; text that is not such JSON gives what was read before the error.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
