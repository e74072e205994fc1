/*
 * Wraps Gson for converting objects to and from JSON, building a new Gson instance on each call.
 * Null input and malformed JSON yield empty or null results instead of exceptions.
 */
package com.galnorex.store.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {

    public static String toJson(Object object) {
        Gson gson = new Gson();
        // A null object gives an empty string, not the text "null" Gson would produce.
        if (object == null) {
            return "";
        }
        return gson.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        Gson gson = new Gson();
        T t = null;
        try {
            // Malformed JSON is caught and printed, and null is returned; a null json string also
            // yields null.
            t = gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T jsonToBean(String json, TypeToken<T> typeToken) {
        Gson gson = new Gson();
        T t = null;
        try {
            // The TypeToken keeps generic arguments, such as a list's element type, which a plain
            // Class cannot carry.
            t = gson.fromJson(json, typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}
