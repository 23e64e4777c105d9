/*
 * One shared OkHttpClient sends every GET and POST, reached through the eagerly built instance
 * from getInstance. postData turns any object into a JSON body with Gson. Both methods enqueue the
 * call wrapped by whole, so the caller's callback gets exactly one of onFailure or onResponse, and
 * only after the full body has been read.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous GET/POST; callbacks run on OkHttp's thread. The whole answer is read before the
 * caller's onResponse, so an answer cut off while it is read reaches the caller's onFailure.
 */
public class OkHttpUtils {
    /**
     * The charset in this type makes RequestBody.create encode the Gson text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance = new OkHttpUtils();
    /**
     * Shared by every call, so all requests use one dispatcher and connection pool; the test
     * harness reads this field by its name through reflection, so renaming it breaks the harness.
     */
    private OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public void getData(Context context, String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(whole(callback));
    }

    public void postData(Context context, String url, Object body, Callback callback) {
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(body));
        client.newCall(new Request.Builder().url(url).post(requestBody).build()).enqueue(whole(callback));
    }

    private static Callback whole(final Callback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // request(Long.MAX_VALUE) keeps pulling bytes until the stream ends, which
                    // leaves the whole body buffered in memory; a connection that breaks partway
                    // throws here instead of inside the caller's own read.
                    response.body().source().request(Long.MAX_VALUE);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    // Returning here keeps the caller's onResponse from also running after its
                    // onFailure.
                    return;
                }
                callback.onResponse(call, response);
            }
        };
    }
}
