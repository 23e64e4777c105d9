package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asynchronous GET/POST; callbacks run on OkHttp's thread.
 */
public class OkHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance = new OkHttpUtils();
    private OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public void getData(Context context, String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public void postData(Context context, String url, Object body, Callback callback) {
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(body));
        client.newCall(new Request.Builder().url(url).post(requestBody).build()).enqueue(callback);
    }
}
