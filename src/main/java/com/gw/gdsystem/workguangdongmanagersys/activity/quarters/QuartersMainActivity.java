/*
 * Home screen for inspection work. It shows the user's role and unit from the saved login data,
 * and fills one list either with tasks from GetInspectTask or with an overdue list from
 * GetInspectList. Each request goes through OkHttpUtils with its own callback. The callback reads
 * the body on the network thread, then on the UI thread it parses the JSON, replaces the list
 * adapter and dismisses the shared loading dialog. The downing flag, set in startDown and cleared
 * by the first callback, makes openDown ignore new task downloads while one is running. The
 * history and task tiles open other screens.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.adapter.InspectListAdapter;
import com.gw.gdsystem.workguangdongmanagersys.adapter.QuartersAdapter;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuartersMainActivity extends Activity {

    private RelativeLayout ll_wait_deal;
    private RelativeLayout ll_overdue;
    private RelativeLayout ll_histroy;
    private RelativeLayout ll_task;
    private TextView tv_name;
    private TextView tv_gs;
    private Context context;
    private ListView lv_content;
    private Dialog downDialog;
    /**
     * Set to true in startDown and back to false in every branch of mInspectTaskCallback. Only
     * openDown reads it.
     */
    boolean downing;
    boolean uploading;
    boolean firstStart = false;
    /**
     * Holds the type of the last task download that was started, and is set only after the network
     * check passes.
     */
    int downType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_main);
        context = this;
        firstStart = true;
        try {
            initView();
            initData();
            setLisetener();
        } catch (Exception e) {
        }
    }

    private void initView() {
        ll_wait_deal = (RelativeLayout) findViewById(R.id.ll_wait_deal);
        ll_overdue = (RelativeLayout) findViewById(R.id.ll_overdue);
        ll_histroy = (RelativeLayout) findViewById(R.id.ll_histroy);
        ll_task = (RelativeLayout) findViewById(R.id.ll_task);
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_gs = (TextView) findViewById(R.id.tv_gs);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    private void initData() {
        // Starts the first task download at launch. It needs lv_content and both tile layouts,
        // which is why initView runs first.
        openDown(0);
        try {
            SPUtils instance = SPUtils.getInstance(context);
            // If nothing is stored, Gson returns null for a null string, and the next call throws.
            // The catch below then leaves the name and unit text unset.
            String stringParams = instance.getString("LoginBean", null);
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(stringParams, LoginBean.class);
            String userName = loginBean.getUTSYSUserEnt().getUserName();
            String unitName = loginBean.getUTUnitBaseInfoEnt().getUnitName();

            // Without this, string concatenation would show the word "null" after the role label.
            if (userName == null) {
                userName = "";
            }
            MyApplication app = (MyApplication) getApplication();
            // Roles 0 to 5 each get a label. Any other value leaves tv_name unchanged.
            switch (app.getUserRole()) {
                case 0:
                    tv_name.setText("单位管理员:" + userName);
                    break;
                case 1:
                    tv_name.setText("单位负责人:" + userName);
                    break;
                case 2:
                    tv_name.setText("单位管理人:" + userName);
                    break;
                case 3:
                    tv_name.setText("巡查员:" + userName);
                    break;
                case 4:
                    tv_name.setText("工程人员:" + userName);
                    break;
                case 5:
                    tv_name.setText("监控人员:" + userName);
                    break;
            }
            tv_gs.setText(unitName);
        } catch (Exception e) {
        }
    }

    private void setLisetener() {
        ll_wait_deal.setOnClickListener(new MyOnClickListener());
        ll_overdue.setOnClickListener(new MyOnClickListener());
        ll_histroy.setOnClickListener(new MyOnClickListener());
        ll_task.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.ll_wait_deal:
                    openDown(0);
                    break;
                case R.id.ll_overdue:
                    // The overdue tile is highlighted with #eff2fb and the waiting tile goes back
                    // to white; openDown does the opposite.
                    ll_overdue.setBackgroundColor(Color.parseColor("#eff2fb"));
                    ll_wait_deal.setBackgroundColor(Color.parseColor("#ffffff"));
                    overdue();
                    break;
                case R.id.ll_histroy:
                    intent = new Intent(QuartersMainActivity.this, QuarterHistroyActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_task:
                    intent = new Intent(QuartersMainActivity.this, QuarterTestActivity.class);
                    startActivity(intent);
                    break;
            }

        }
    }

    private void openDown(int i_downType) {
        // While a download is running, the whole call is skipped, including the tile highlight.
        if (!downing) {
            ll_overdue.setBackgroundColor(Color.parseColor("#ffffff"));
            ll_wait_deal.setBackgroundColor(Color.parseColor("#eff2fb"));
            startDown(i_downType);
        }
    }
    private void startDown(int i_downType) {
        boolean isNetAvailable = Utils.isNetworkAvailable(context);
        // With no network, only a toast is shown. The dialog, downType and downing are left as
        // they were.
        if (!isNetAvailable) {
            Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The field is replaced with each new dialog, and the callbacks dismiss whichever
            // dialog the field holds when they run.
            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
            downDialog.show();
            downType = i_downType;
            downing = true;
            // The task type goes into the path. For example, type 0 gives GetInspectTask + "0/1".
            String uri = new Config(this).GetInspectTask + (i_downType + "") + "/1";
            Log.e("TAG", uri + "");

            OkHttpUtils.getInstance().getData(this, uri, mInspectTaskCallback);
        }

    }

    //待巡查的任务
    Callback mInspectTaskCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downing = false;
                    Toast.makeText(QuartersMainActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here on the OkHttp callback thread, not on the UI thread. It is
            // kept in a final local so the Runnable can capture it.
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic list type, so the response must be a
                        // JSON array. A parse failure lands in the catch, which still clears
                        // downing.
                        ArrayList<InspectTaskBean> inspectTaskBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectTaskBean>>() {
                        }.getType());
                        lv_content.setAdapter(new QuartersAdapter(context, inspectTaskBeans, 1));
                        downing = false;
                        Toast.makeText(QuartersMainActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        downing = false;
                        Toast.makeText(QuartersMainActivity.this, "接口GetInspectTask异常...", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the success path and the failure path, so the dialog is
                    // closed either way.
                    downDialog.dismiss();

                }
            });
        }
    };

    //超期未巡的任务
    public void overdue() {
        // Both dates have their dashes removed before they are placed in the path.
        String startTime = Utils.getDate1Day2().replace("-", "");
        String endTime = Utils.getDate().replace("-", "");
        // This path neither checks the network nor sets downing, so openDown's guard does not
        // apply to it.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
        downDialog.show();
        // The path is GetInspectList + start + "/" + end + "/2/150/0", with the two dates as
        // separate segments.
        String uri = new Config(this).GetInspectList + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/2/150/0";
        Log.e("TAG", uri + "");
        OkHttpUtils.getInstance().getData(this, uri, mInspectTaskCallback2);
    }

    /**
     * Works like mInspectTaskCallback, but builds an InspectListAdapter from a JSON array of
     * InspectListBean and never touches downing.
     */
    Callback mInspectTaskCallback2 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuartersMainActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        ArrayList<InspectListBean> inspectListBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectListBean>>() {
                        }.getType());
                        lv_content.setAdapter(new InspectListAdapter(context, inspectListBeans));
                        Toast.makeText(QuartersMainActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        Toast.makeText(QuartersMainActivity.this, "接口GetInspectList异常...", Toast.LENGTH_SHORT).show();
                    }
                    downDialog.dismiss();

                }
            });
        }
    };
}
