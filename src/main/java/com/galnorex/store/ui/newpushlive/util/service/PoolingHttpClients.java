package com.galnorex.store.ui.newpushlive.util.service;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends JSON bodies over one pooled HTTP client, off the calling thread, without waiting for or
 * reading the reply.
 */
public class PoolingHttpClients {
    private static final String TAG = "PoolingHttpClients";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /** POSTs jsonBody to url; failures are only logged. */
    public static void sendData(String url, String jsonBody) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, jsonBody)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "sendData: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
