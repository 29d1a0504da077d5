/*
 * Wraps one shared Gson instance, which is thread-safe, to convert objects to JSON text and back.
 */
package com.galronor.baseframework.base.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
