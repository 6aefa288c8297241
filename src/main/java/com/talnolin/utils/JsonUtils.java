/*
 * Parses JSON into the given class through one shared Gson instance.
 */
package com.talnolin.utils;

import com.google.gson.Gson;

/**
 * Json解析(Gson)
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
