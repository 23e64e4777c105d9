/*
 * Reports upload and download outcomes to the OnCallBackListener given to its constructor. update
 * and down store the Context they receive. The upload response callback later casts that Context
 * to Activity to post failure handling to the UI thread. down also shows a loading dialog. An
 * upload response body is parsed with Gson into UpDate, and its flag and message go to the
 * listener.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.listener.OnCallBackListener;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuartersModelImpl implements QuartersModel {
    private Context context;
    OnCallBackListener onCallBackListener;
    private Gson gson;

    public QuartersModelImpl(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
        gson = new Gson();
    }


    int upDateNum = 0;//需要上传的次数
    int upImg = 0;
    ArrayList<String> idList;//图片id
    ArrayList<String> picNameList;
    private Dialog downDialogData;

    @Override
    public void update(final Context context) {
        this.context = context;
        gson = new Gson();
    }

    //上传请求结果返回
    Callback mUpCallback = new Callback() {
        // OkHttp calls this on a background thread, so the toast and the listener call are posted
        // to the UI thread through the stored Activity.
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络异常...", Toast.LENGTH_SHORT).show();
                    onCallBackListener.callbackUpLoad(false, "网络异常...");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String resp = response.body().string().toString();
            Log.e("TAG", "" + resp);

            UpDate update = gson.fromJson(resp, UpDate.class);
            // The flag is an int, and only 1 counts as success: for example, 0 and 2 both report
            // failure.
            boolean isSuccess = update.isIsSuccess() == 1;
            String message = update.getMessage();
            onCallBackListener.callbackUpLoad(isSuccess, message);
        }
    };

    @Override
    public void down(Context context) {
        this.context = context;
        // The dialog is built on the first call only and then reused, even if a later call passes
        // a different Context.
        if (downDialogData == null) {
            downDialogData =
                    LoadingDialog.getInstance().createLoadingDialog(context, "数据可能过大，玩命加载中");
        }
        downDialogData.show();

    }

    @Override
    public void downCustomer(Context context) {
    }


}
