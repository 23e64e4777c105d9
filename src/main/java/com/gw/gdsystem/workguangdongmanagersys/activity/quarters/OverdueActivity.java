/*
 * Shows one of two task lists, chosen by the int extra "type". Type 1, which is also the value
 * when the extra is missing, requests the repair list and shows it with MyDangerTrackAdapter. Any
 * other value requests the inspect list for a range built from two dates and shows it with
 * OverDueTaskAdapter. Each request method creates and shows the loading dialog held in downDialog,
 * and its callback dismisses it on the UI thread, so a callback relies on its request method
 * having run first. JSON parsing happens inside the UI-thread runnable, and an empty result makes
 * tv_loading visible.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.adapter.OverDueTaskAdapter;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OverdueActivity extends Activity implements View.OnClickListener {

    private ListView lv_content;
    private ImageView iv_get_out;
    private TextView tv_name;
    /**
     * Shared by both request paths; it is replaced on every request and dismissed only by that
     * request's callback.
     */
    private Dialog downDialog;
    private TextView tv_loading;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置透明状态栏
        Window window = getWindow();
        // The translucent status bar flag is set before super.onCreate and setContentView, and
        // only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdue);
        context = this;
        // initView must run before initData, because initData writes tv_name and the callbacks it
        // triggers use lv_content and tv_loading.
        initView();
        initData();
        setListner();
    }

    private void initView() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
    }

    private void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 1);
        if (type == 1) {   //隐患整改情况
            tv_name.setText("隐患确认整改");
            downTask();
        } else {
            tv_name.setText("超期任务");
            overdue();
        }
    }

    private void setListner() {
        iv_get_out.setOnClickListener(this);
    }

    /**
     * Holds the last parsed repair list, set from the UI thread.
     */
    List<RepairListBean> repairLists;

    //请求信息
    Callback mDangerTrackCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            OverdueActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed repair-list request only closes the dialog and shows no message.
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the worker thread; parsing and view updates then run on the UI
            // thread.
            final String s = response.body().string();
            Utils.log(s);
            OverdueActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //数据解析
                    try {
                        Gson g = new Gson();
                        ArrayList<RepairListBean> rs = g.fromJson(s, new TypeToken<ArrayList<RepairListBean>>() {
                        }.getType());
                        repairLists = rs;
                        // If Gson returns null, for example for an empty body, size() throws. The
                        // catch then shows the error toast instead of filling the list.
                        if (repairLists.size() == 0) {
                            tv_loading.setVisibility(View.VISIBLE);
                        }
                        lv_content.setAdapter(new MyDangerTrackAdapter(repairLists));
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    // Placed after the try/catch, so the dialog closes whether parsing succeeded
                    // or failed.
                    downDialog.dismiss();
                }
            });
        }
    };

    //下载任务
    void downTask() {
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
        downDialog.show();
        // The request path is the Config GetRepairList base followed by the fixed segments
        // "1/30/0".
        String url = new Config(context).GetRepairList + "1/30/" + 0;
        OkHttpUtils.getInstance().getData(context, url, mDangerTrackCallback);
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

    //隐患确认整改任务适配
    private class MyDangerTrackAdapter extends BaseAdapter {
        /**
         * This field hides the activity's field of the same name and holds the list passed to the
         * constructor.
         */
        List<RepairListBean> repairLists;

        public MyDangerTrackAdapter(List<RepairListBean> repairLists) {
            this.repairLists = repairLists;
        }

        @Override
        public int getCount() {
            return repairLists == null ? 0 : repairLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read only by position inside getView, so getItem and getItemId return
            // constant values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null) {
                view = View.inflate(context, R.layout.item_repair, null);
                vh = new ViewHolder();
                vh.tv_weibao = (TextView) view.findViewById(R.id.tv_weibao);
                vh.tv_time = (TextView) view.findViewById(R.id.tv_time);
                vh.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vh.tv_code = (TextView) view.findViewById(R.id.tv_code);
                vh.tv_info = (TextView) view.findViewById(R.id.tv_info);
                vh.tv_zhuanye = (TextView) view.findViewById(R.id.tv_zhuanye);
                vh.tv_weibao = (TextView) view.findViewById(R.id.tv_weibao);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // The tag's text and background are set, but the view is hidden on every row, so none
            // of it is shown.
            vh.tv_weibao.setVisibility(View.GONE);
            vh.tv_weibao.setText("处理超时");
            vh.tv_weibao.setBackgroundResource(R.drawable.hong_bg);
            vh.tv_code.setText(repairLists.get(position).getRepairCode());
            int type = repairLists.get(position).getRepairType();
            // Repair type 0 shows "报警生成" and type 1 shows "巡查生成"; for any other value this method
            // sets no status text.
            if (type == 0) {
                vh.tv_status.setText("报警生成");
            } else if (type == 1) {
                vh.tv_status.setText("巡查生成");
            }
            // The create time is turned into display text by Utils.numToDate2.
            vh.tv_time.setText(Utils.numToDate2(repairLists.get(position).getCreateTime()));
            vh.tv_info.setText(repairLists.get(position).getRepairSite());
            // Tapping a row opens HiddenDangerTrackingDealNoActivity and passes that row's ID as
            // the "ID" extra.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HiddenDangerTrackingDealNoActivity.class);
                    intent.putExtra("ID", repairLists.get(position).getID());
                    ((Activity) context).startActivity(intent);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_weibao;
            TextView tv_time;
            TextView tv_status;
            TextView tv_code;
            TextView tv_info;
            TextView tv_zhuanye;
        }
    }

    //超期任务
    public void overdue() {
        // Two date strings come from Utils, and every "-" is removed from each before it goes into
        // the URL path.
        String day = Utils.getDate1Day2();
        String day1 = Utils.getDate();
        String date = day.replace("-", "");
        String date2 = day1.replace("-", "");
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
        downDialog.show();
        // The path is the GetInspectList base, then the first date, the second date and the fixed
        // segments 2, 150 and 0, separated by "/".
        String url = new Config(context).GetInspectList + date.replace("-", "") + "/" + date2.replace("-", "") + "/" + 2 + "/" + 150 + "/" + 0;
        Log.e("TAG", url + "");
        OkHttpUtils.getInstance().getData(context, url, mInspectTaskCallback2);

    }

    //超期任务下载请求
    Callback mInspectTaskCallback2 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            OverdueActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A network failure shows a toast and closes the dialog, leaving the list
                    // empty.
                    Toast.makeText(context, "网络异常，下载失败",
                            Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String info = response.body().string().toString();
            Utils.log("bbb   " + info);
            OverdueActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        ArrayList<InspectListBean> inspectListBeans = gson.fromJson(info, new TypeToken<ArrayList<InspectListBean>>() {
                        }.getType());
                        // An empty result reveals tv_loading, but the adapter is still set, so the
                        // list simply shows no rows.
                        if (inspectListBeans.size() == 0) {
                            tv_loading.setVisibility(View.VISIBLE);
                        }
                        lv_content.setAdapter(new OverDueTaskAdapter(context, inspectListBeans));
                        // The success toast shows only when parsing did not throw.
                        Toast.makeText(context, "下载完成...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, "接口GetInspectList异常...", Toast
                                .LENGTH_SHORT).show();
                    }
                    downDialog.dismiss();
                }
            });
        }
    };
}
