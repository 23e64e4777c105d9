/*
 * Shows the detail of one inspection record, identified by the string extra "ID". initData appends
 * the id to the GetInspectInfo base and starts the request. The callback parses the body as a
 * single InspectTaskBean on the UI thread and shows it through CheckStandardAdapter. tv_loading
 * becomes visible when the bean's detail list is empty. A network failure or a parse failure shows
 * a toast and finishes the activity.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.CheckStandardAdapter;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//我的巡查历史结果展示界面
public class QuarterHisContActivity extends Activity implements View.OnClickListener {

    private ListView lv_content;
    private ImageView iv_get_out;
    private TextView tv_name;
    private TextView tv_loading;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置透明状态栏
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarter_his_cont);
        context = this;
        // Any exception from setup is swallowed; if initView throws, initData and the listener
        // setup never run and the screen stays empty.
        try {
            initView();
            initData();
            setLisetener();
        } catch (Exception e) {

        }
    }

    private void initView() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_name.setText("历史详情");
    }

    private void initData() {
        Intent intent = getIntent();
        // When the extra is missing the id is null, and string concatenation appends the text
        // "null" to the URL.
        String id = intent.getStringExtra("ID");
        String url = new Config(this).GetInspectInfo + id;
        Log.e("TAG", url + "");
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }

    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            QuarterHisContActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuarterHisContActivity.this, "网络异常...", Toast.LENGTH_SHORT).show();
                    // On a network failure the screen closes after the toast, since it has nothing
                    // to show.
                    finish();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the worker thread; everything that touches views runs in the
            // runnable on the UI thread.
            final String s = response.body().string().toString();
            QuarterHisContActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Utils.log(s);
                        Gson g = new Gson();
                        InspectTaskBean inspectTaskBean = g.fromJson(s, InspectTaskBean.class);
                        // The adapter is attached before the empty check. A null detail list makes
                        // the check throw, which goes to the catch and closes the screen.
                        lv_content.setAdapter(new CheckStandardAdapter(context, inspectTaskBean));
                        if (inspectTaskBean.getInspectDetialInfoList().size() == 0) {
                            tv_loading.setVisibility(View.VISIBLE);
                        } else {
                            // GONE is set explicitly so the placeholder is hidden whenever details
                            // exist.
                            tv_loading.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(QuarterHisContActivity.this, "接口GetInspectInfo异常...",
                                Toast.LENGTH_SHORT).show();
                        // A response that does not parse into InspectTaskBean shows the
                        // named-interface error toast and closes the screen.
                        finish();
                    }
                }
            });
        }
    };

    private void setLisetener() {
        iv_get_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_out:
                finish();
                break;
            default:
                break;
        }
    }

}
