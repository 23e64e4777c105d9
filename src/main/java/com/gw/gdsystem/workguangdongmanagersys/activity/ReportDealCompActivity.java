/*
 * Fetches one alarm by appending the intent's "ID" extra to the GetLZAlarmDetial URL, then fills
 * read-only fields and a photo grid from the parsed LZAlarmDetailBean. A loading dialog covers the
 * request and is dismissed on network failure, after success and after a parse error. Photos are
 * loaded by Glide from picUri plus "images/" and each file name, into square PhotoViews of fixed
 * size.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.LZAlarmDetailBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 告警处理完毕: one processed alarm from GetLZAlarmDetial, with its photos.
 */
public class ReportDealCompActivity extends BaseActivity {
    private ImageView iv_get_out;
    private TextView tv_name, tv_code, tv_time, tv_status, tv_info, tv_result, tv_repair, tv_desc;
    private GridView gv_pic;
    private Context context;
    private Dialog downDialog;

    @Override
    public int intiLayout() {
        return R.layout.activity_report_deal_comp;
    }

    @Override
    public void initView() {
        context = ReportDealCompActivity.this;
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_repair = (TextView) findViewById(R.id.tv_repair);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        gv_pic = (GridView) findViewById(R.id.gv_pic);
        tv_name.setText("告警处理完毕");
    }

    @Override
    public void initData() {
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        downDialog.show();
        // getStringExtra returns null when no ID extra was passed, and string concatenation then
        // appends the text "null".
        String url = new Config(context).GetLZAlarmDetial + getIntent().getStringExtra("ID");
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }

    @Override
    public void setListner() {
        iv_get_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
            // The body is read on the callback's thread, and only the finished string reaches the
            // UI runnable.
            final String s = response.body().string().toString();
            Utils.log(s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If parsing or any setter throws, filling stops at that point. Fields
                        // already set keep their new text, and a toast is shown.
                        LZAlarmDetailBean lzAlarmDetailBean = new Gson().fromJson(s, LZAlarmDetailBean.class);
                        LZAlarmDetailBean.UTLZAlarmEntBean utlzAlarmEnt = lzAlarmDetailBean.getUTLZAlarmEnt();
                        tv_code.setText(utlzAlarmEnt.getAlarmCode());
                        tv_time.setText(Utils.numToDate2(utlzAlarmEnt.getAlarmTime()));
                        tv_info.setText(utlzAlarmEnt.getAlarmInfo());
                        int alarmStatus = utlzAlarmEnt.getAlarmStatus();
                        // Statuses 1 and 2 have their own labels. Every other value, including 0,
                        // shows the combined label.
                        if (alarmStatus == 1) {
                            tv_status.setText("火警");
                        } else if (alarmStatus == 2) {
                            tv_status.setText("故障");
                        } else {
                            tv_status.setText("其他报警水系统或电气火灾");
                        }
                        // ReportDealingActivity posts DealResult 2 for 误报.
                        tv_result.setText(utlzAlarmEnt.getDealResult() == 2 ? "是" : "否");
                        // Only IsNeedRepair 1 shows 是. Every other value shows 否.
                        tv_repair.setText(utlzAlarmEnt.getIsNeedRepair() == 1 ? "是" : "否");
                        tv_desc.setText(utlzAlarmEnt.getDealInfo());
                        // A null file list is allowed, because PicAdapter.getCount reports 0 for
                        // it.
                        gv_pic.setAdapter(new PicAdapter(lzAlarmDetailBean.getFileList()));
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    // The dismiss comes after the try/catch, so it runs both when filling succeeds
                    // and when it throws.
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Shows the alarm's photos, one PhotoView per entry of FileList.
     */
    class PicAdapter extends BaseAdapter {
        List<LZAlarmDetailBean.FileListBean> fileList;

        public PicAdapter(List<LZAlarmDetailBean.FileListBean> fileList) {
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A reply with no FileList gives an empty grid instead of throwing.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new PhotoView is built on every call, and convertView is not reused.
            PhotoView p = new PhotoView(context);
            // 100 dp square. At a density of 3.0, this is 300 by 300 pixels.
            p.setLayoutParams(new AbsListView.LayoutParams(
                    (int) (100 * getResources().getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));
            Glide.with(ReportDealCompActivity.this)
                    .load(new Config(context).picUri + "images/" + fileList.get(position).getFileName()) // 图片地址
                    .placeholder(R.drawable.default_error)
                    .error(R.drawable.default_error)
                    .into(p);
            p.disenable();
            return p;
        }
    }
}
