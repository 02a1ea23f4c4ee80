/*
 * Turns JSON into an instance of the given class through one shared, thread-safe Gson.
 */
package com.briralia.handshop.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
