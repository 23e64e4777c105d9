/*
 * Sends an account and password as a LoginBean to the Login endpoint of Config through
 * OkHttpUtils. On a successful reply it stores the reply and the credentials with SPUtils, hands
 * the bean to MyApplication and opens MainActivity. initData prefills the fields from stored
 * values and calls login() right away when a password is stored. Both callbacks hand their view
 * work to runOnUiThread. downDialog is created in login() and dismissed in both callbacks.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录界面. While SP "psw" is stored it logs in again by itself.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_account, et_psw;
    private Button btn_login;
    private TextView tv_server;
    private Context context;
    private Dialog downDialog;
    /**
     * Credentials for the current attempt. They come from storage in initData or from the fields
     * in onClick, and are saved back only on success.
     */
    private String account, psw;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        context = LoginActivity.this;
        et_account = (EditText) findViewById(R.id.et_account);
        et_psw = (EditText) findViewById(R.id.et_psw);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_server = (TextView) findViewById(R.id.tv_server);
    }

    @Override
    public void initData() {
        // An empty default leaves the account field blank. For psw, an empty value also means no
        // automatic login.
        account = SPUtils.getInstance(context).getString("account", "");
        psw = SPUtils.getInstance(context).getString("psw", "");
        et_account.setText(account);
        // A stored password is both shown and sent at once, so the login screen can pass straight
        // on to MainActivity without a tap.
        if (!TextUtils.isEmpty(psw)) {
            et_psw.setText(psw);
            login();
        }
    }

    @Override
    public void setListner() {
        btn_login.setOnClickListener(this);
        tv_server.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // trim() removes surrounding spaces, so " abc " is sent and, on success, stored as
                // "abc".
                account = et_account.getText().toString().trim();
                psw = et_psw.getText().toString().trim();
                login();
                break;
            case R.id.tv_server://   服务器设置
                startActivity(new Intent(context, SwitchServerActivity.class));
                break;
        }
    }

    private void login() {
        // Without a stored serverAddress, no dialog is shown and no request is made. The user
        // first has to choose one through tv_server.
        if (TextUtils.isEmpty(SPUtils.getInstance(context).getString("serverAddress", ""))) {
            Toast.makeText(context, "请先在服务器设置中选择服务器", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is made for each attempt. downDialog always points to the latest one, and
        // that is the one the callbacks dismiss.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "登录中...");
        downDialog.show();
        LoginBean loginBean = new LoginBean();
        LoginBean.UTSYSUserEntBean user = new LoginBean.UTSYSUserEntBean();
        user.setAccount(account);
        user.setPassword(psw);
        loginBean.setUTSYSUserEnt(user);
        OkHttpUtils.getInstance().postData(context, new Config(context).Login, loginBean, mCallback);
    }

    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downDialog.dismiss();
                    Toast.makeText(context, "网络异常...", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the callback's thread, and only the resulting string is passed
            // into the UI runnable.
            final String s = response.body().string().toString();
            Utils.log(s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downDialog.dismiss();
                    try {
                        LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                        // IsSuccess 1 is the only value treated as success. Any other value shows
                        // the server's Message as a toast.
                        if (loginBean.getResponseMessage().getIsSuccess() == 1) {
                            // The raw reply is stored under LoginBean, which
                            // MyApplication.onCreate parses again when the process restarts.
                            SPUtils.getInstance(context).save("LoginBean", s);
                            SPUtils.getInstance(context).save("account", account);
                            SPUtils.getInstance(context).save("psw", psw);
                            SPUtils.getInstance(context).save("QUARTERDOWN", true);
                            ((MyApplication) getApplication()).setLoginBean(loginBean);
                            startActivity(new Intent(context, MainActivity.class));
                            // Finishing here takes the login screen off the back stack, so Back
                            // from MainActivity does not return to it.
                            finish();
                        } else {
                            Toast.makeText(context, loginBean.getResponseMessage().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Malformed JSON, or a reply without ResponseMessage, ends up here.
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };
}
