package com.galnorex.store.http;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Answer of one request, delivered on the main thread. Built with a class, the body is parsed
 * with Gson into it; built with no arguments, onSuccess receives the body text as it came.
 */
public abstract class ResponseCallBack<T> {

    private final Class<T> clazz;

    public ResponseCallBack() {
        this.clazz = null;
    }

    public ResponseCallBack(Context context, Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T t);

    /**
     * @param code the HTTP status, or -1 when no answer came or it could not be read
     */
    public abstract void onFailure(int code);

    @SuppressWarnings("unchecked")
    T convert(String body) {
        if (clazz == null || clazz == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, clazz);
    }
}
