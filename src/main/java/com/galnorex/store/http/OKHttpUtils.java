/*
 * Builds an OkHttp request from a URL and a parameter map in one of three shapes: form POST, GET
 * query, or multipart POST with one file. All three go through enqueue. enqueue runs the call on
 * OkHttp's threads, reads the whole body, and turns the outcome into at most one callback posted
 * to the main looper. A transport or read error and a non-2xx status go to fail; a 2xx body goes
 * to deliver, which parses it through ResponseCallBack.convert. One shared client, created lazily
 * under the class lock, applies the same timeouts to every request.
 */
package com.galnorex.store.http;

import android.os.Handler;
import android.os.Looper;

import com.galnorex.store.constants.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests with OkHttp. Parameters go as form fields (POST) or as the query (GET);
 * values are sent as text and a null value as an empty one. Callbacks run on the main thread, and
 * a null callback is allowed.
 */
public class OKHttpUtils {

    private static OKHttpUtils instance;
    /**
     * Shared by all requests so that they reuse one connection pool. It allows 15 s to connect and
     * 30 s between reads of the answer.
     */
    private final OkHttpClient client;
    /**
     * Every callback is posted through this handler, so code in callbacks runs on the main thread
     * even though OkHttp answers on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OKHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized so that two threads asking at once still share a single client.
     */
    public static synchronized OKHttpUtils getInstance() {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    public <T> void requestPost(String url, Map<String, ?> params, ResponseCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                form.add(entry.getKey(), text(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    public <T> void requestGet(String url, Map<String, Object> params, ResponseCallBack<T> callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url before anything is sent,
        // so the caller gets that exception instead of onFailure. Parameters are added after any
        // query already in url.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), text(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    public <T> void requestPostFile(String url, Map<String, Object> params, String fileKey, String fileName,
                                    File file, ResponseCallBack<T> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), text(entry.getValue()));
            }
        }
        // The file part follows the text fields as raw bytes. OkHttp reads the file only when it
        // writes the request, so the file must still exist then; if the read fails the call ends
        // in onFailure(-1).
        body.addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private <T> void enqueue(final Request request, final ResponseCallBack<T> callBack) {
        Logger.i("request " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.i("request failed " + request.url() + ": " + e);
                // -1 means no answer came at all, for example a timeout, a refused connection or
                // no network.
                fail(callBack, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The whole body is read into memory here, on OkHttp's thread, because it
                    // cannot be read once the response is closed.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(callBack, -1);
                    return;
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // read.
                    response.close();
                }
                // Checked after reading, so error answers free their body too. The HTTP status,
                // e.g. 500, is then the code passed to onFailure.
                if (!response.isSuccessful()) {
                    fail(callBack, response.code());
                    return;
                }
                deliver(callBack, body);
            }
        });
    }

    private <T> void deliver(final ResponseCallBack<T> callBack, final String body) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    // Parsing runs on the main thread. A Gson failure, which is a
                    // RuntimeException, becomes onFailure(-1) instead of ending the app.
                    result = callBack.convert(body);
                } catch (RuntimeException e) {
                    Logger.i("unreadable answer: " + e);
                    callBack.onFailure(-1);
                    return;
                }
                callBack.onSuccess(result);
            }
        });
    }

    private <T> void fail(final ResponseCallBack<T> callBack, final int code) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(code);
            }
        });
    }
}
