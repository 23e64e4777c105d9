/*
 * Shows a date-bounded history list of inspection records fetched over HTTP, with two count labels
 * above it and three filter tabs. A full load runs a fixed chain: startDown or a date pick resets
 * pageInex to 0 and requests the count with suffix /1 for the 正常 label. That callback requests the
 * count with suffix /0 for the 经整改 label, whose callback then requests list page pageInex. The
 * list callback clears the shared inspectTaskBean on page 0, appends only records whose isOK
 * equals the current isok, and hands the list to the adapter. Pull to refresh and load more skip
 * both counts and request a list page directly, reading startTime, endTime, pageInex and
 * downDialog as the last step left them.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.InspectListAdapter;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectListBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuarterHistroyActivity extends Activity {

    private ImageView iv_get_out;
    private TextView tv_name;
    private Context context;
    private TextView tv_start, tv_end;
    /**
     * Kept in fields so onKeyDown can close an open picker with the back key; each tap on a date
     * view builds a new picker.
     */
    private TimePickerView pvTime, pvTime2;
    /**
     * Range start and end as yyyy-MM-dd text copied from tv_start and tv_end; every URL builder
     * strips the dashes, so the server sees yyyyMMdd.
     */
    private String startTime;
    private String endTime;

    private ListView lv_content;
    /**
     * Page number appended last to the list URL; 0 makes mInspectTaskCallback replace the list,
     * any higher value makes it append.
     */
    int pageInex;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Holds the most recently created loading dialog; each callback dismisses whatever this field
     * points to when it runs.
     */
    private Dialog downDialog;
    private InspectListAdapter inspectListAdapter;
    /**
     * The same ArrayList instance for the whole activity, cleared rather than replaced, so the
     * adapter built around it keeps seeing the current rows.
     */
    ArrayList<InspectListBean> inspectTaskBean;  //下拉刷新后的数据源
    private TextView tv_normal, tv_deal_question;
    private boolean firstStart;
    private LinearLayout ll_wanhao, ll_zhenggai, ll_yinhuan;
    /**
     * Compared with each record's getIsOK(); the 完好 tab sets 1, while the 整改 and 隐患 tabs both set
     * 0.
     */
    int isok = 1;//展示完好

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //        状态栏透明
        Window window = getWindow();
        // The translucent flag is applied before super.onCreate and setContentView, and only on
        // KitKat or later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarter_histroy);
        context = this;
        firstStart = true;

        // Order matters: initData writes into views that initView looks up and starts the first
        // download. An exception in any step skips the steps after it, and the empty catch leaves
        // the activity open without them.
        try {
            initView();
            initData();
            setLisetener();
        }catch (Exception e){

        }
    }

    private void initView() {
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);

        ll_wanhao = (LinearLayout) findViewById(R.id.ll_wanhao);
        ll_zhenggai = (LinearLayout) findViewById(R.id.ll_zhenggai);
        ll_yinhuan = (LinearLayout) findViewById(R.id.ll_yinhuan);

        lv_content = (ListView) findViewById(R.id.lv_content);



        tv_normal = (TextView) findViewById(R.id.tv_normal);
        tv_deal_question = (TextView) findViewById(R.id.tv_deal_question);

        tv_name.setText("历史数据");
        materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        materialRefreshLayout.setRefreshing(false);
        // Turns on the pull-up gesture; pulling down calls onRefresh, pulling up calls
        // onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        //下拉刷新上拉加载
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageInex = 0;                      //刷新后页码置0
                        // Made here, as startDown and the date picks make theirs: with the network
                        // off at the start, startDown made none.
                        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
                        downDialog.show();
                        startTime = tv_start.getText().toString();
                        endTime = tv_end.getText().toString();

                        // Unlike startDown, refresh runs no network check and requests only list
                        // page 0, so the 正常 and 经整改 labels keep their last counts.
                        String uri = new Config(QuarterHistroyActivity.this).GetInspectList + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1/30/" + pageInex;
                        Log.e("TAG", uri+"");
                        OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uri, mInspectTaskCallback);
                    }
                }, 100);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page; if that request fails, mInspectTaskCallback
                        // steps the number back.
                        pageInex++;
                        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
                        downDialog.show();

                        // Reuses the startTime and endTime fields instead of reading the views, so
                        // later pages stay on the range of the last full load or refresh.
                        String uri = new Config(QuarterHistroyActivity.this).GetInspectList + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1/30/" + pageInex;
                        Log.e("TAG", uri+"");
                        OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uri, mInspectTaskCallback);
                    }
                }, 100);
            }

            @Override
            public void onfinish() {

            }
        });
    }

    private void initData() {
        inspectTaskBean = new ArrayList<>();
        // Both date views are filled before startDown, which reads them back to build the first
        // count URL.
        tv_start.setText(Utils.getDate1Day2());
        tv_end.setText(Utils.getDate());
        startDown();
    }

    private void setLisetener() {
        iv_get_out.setOnClickListener(new MyOnClickListener());
        tv_start.setOnClickListener(new MyOnClickListener());
        tv_end.setOnClickListener(new MyOnClickListener());
        ll_wanhao.setOnClickListener(new MyOnClickListener());
        ll_zhenggai.setOnClickListener(new MyOnClickListener());
        ll_yinhuan.setOnClickListener(new MyOnClickListener());

    }

    /**
     * Routes taps by view id. The three tabs set the filter, highlight the tapped tab and reload
     * from page 0, the date views open pickers, and the back icon closes the activity.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_wanhao:
                    // Switching tabs must restart at page 0 through startDown, because rows
                    // already loaded were filtered with the old isok value.
                    isok = 1;
                    ll_wanhao.setBackgroundColor(Color.parseColor("#eff2fb"));
                    ll_zhenggai.setBackgroundColor(Color.parseColor("#ffffff"));
                    ll_yinhuan.setBackgroundColor(Color.parseColor("#ffffff"));
                    startDown();
                    break;

                case R.id.ll_zhenggai:
                    // Same isok value as the 隐患 tab, so both tabs keep the same records and only
                    // the highlighted background differs.
                    isok = 0;
                    ll_zhenggai.setBackgroundColor(Color.parseColor("#eff2fb"));
                    ll_wanhao.setBackgroundColor(Color.parseColor("#ffffff"));
                    ll_yinhuan.setBackgroundColor(Color.parseColor("#ffffff"));
                    startDown();
                    break;

                case R.id.ll_yinhuan:
                    isok = 0;
                    ll_yinhuan.setBackgroundColor(Color.parseColor("#eff2fb"));
                    ll_zhenggai.setBackgroundColor(Color.parseColor("#ffffff"));
                    ll_wanhao.setBackgroundColor(Color.parseColor("#ffffff"));
                    startDown();
                    break;

                case R.id.iv_get_out:
                    finish();
                    break;
                case R.id.tv_start:
                    pvTime = new TimePickerView(QuarterHistroyActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                    Calendar calendar = Calendar.getInstance();
                    // Picker years run from twenty years before the current year up to the current
                    // year, and the picker opens on today.
                    pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            // Defaults the bound to the current time, so if tv_end cannot be
                            // parsed, the pick is checked against now instead.
                            long endtim = new Date().getTime();
                            try {
                                endtim = df.parse(tv_end.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A start later than the end is ignored and the text stays as it was,
                            // yet the reload below still runs with the old range.
                            if (date.getTime() <= endtim) {
                                tv_start.setText(QuarterHistroyActivity.getTime(date));
                            }
                            startTime = tv_start.getText().toString();
                            endTime = tv_end.getText().toString();

                            // Repeats startDown's chain without its network check: the /1 count,
                            // then the /0 count, then list page 0.
                            pageInex = 0;
                            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
                            downDialog.show();
                            String uriCount = new Config(QuarterHistroyActivity.this).GetInspectListCount + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1" ;
                            OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uriCount, mInspectNormalCountCallback);
                            Log.e("TAG", uriCount+"");

                        }
                    });
                    pvTime.show();


                    break;

                case R.id.tv_end:
                    pvTime2 = new TimePickerView(QuarterHistroyActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                    Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        df2.parse(tv_start.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    pvTime2.setRange(calendar2.get(Calendar.YEAR) - 20, calendar2.get(Calendar.YEAR));
                    pvTime2.setTime(new Date());
                    pvTime2.setCyclic(false);
                    pvTime2.setCancelable(true);
                    pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            // If tv_start cannot be parsed, the bound stays 0, so any picked end
                            // date passes the check.
                            long starttim = 0;
                            try {
                                starttim = df.parse(tv_start.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // An end earlier than the start is ignored and tv_end stays unchanged;
                            // the reload runs either way.
                            if (date.getTime() >= starttim) {
                                tv_end.setText(QuarterHistroyActivity.getTime(date));
                            }
                            startTime = tv_start.getText().toString();
                            endTime = tv_end.getText().toString();
                            pageInex = 0;
                            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
                            downDialog.show();
                            String uriCount = new Config(QuarterHistroyActivity.this).GetInspectListCount + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1" ;
                            OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uriCount, mInspectNormalCountCallback);
                            Log.e("TAG", uriCount+"");

                        }
                    });

                    pvTime2.show();
                    break;
            }
        }
    }

    /**
     * Formats a date as yyyy-MM-dd, the same pattern the pickers parse back out of tv_start and
     * tv_end.
     */
    public static String getTime(Date date) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormat.format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The start picker is checked first; when neither picker is showing, back falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && pvTime2 != null && pvTime2.isShowing()) {
            pvTime2.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point of the full reload chain. With no network it shows a toast and returns before
     * setting startTime, endTime, pageInex or the dialog.
     */
    private void startDown() {
        boolean isNetAvailable = Utils.isNetworkAvailable(context);
        if (!isNetAvailable) {
            Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
            return;
        } else {
            startTime = tv_start.getText().toString();
            endTime = tv_end.getText().toString();
            pageInex = 0;
            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
            downDialog.show();
            // Dashes are stripped from both dates; the response to this /1 request becomes the 正常
            // label.
            String uriCount = new Config(QuarterHistroyActivity.this).GetInspectListCount + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1";
            OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uriCount, mInspectNormalCountCallback);
            Log.e("TAG", uriCount+"");
        }
    }

    /**
     * OkHttp calls these methods off the main thread, so the body is read there and each view
     * change is posted with runOnUiThread.
     */
    Callback mInspectNormalCountCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuarterHistroyActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    // A failed count ends the chain here: the second count and the list are never
                    // requested.
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            final String resp = response.body().string();
            Utils.log("aaa   " + resp);
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // The raw body is used as the count text unchanged; for example, a body of 12
                    // shows 正常(12).
                    tv_normal.setText("正常(" + resp + ")");
                    // The /0 count is requested only after the first count arrives, so the two
                    // labels always fill in this order.
                    String uriCount = new Config(QuarterHistroyActivity.this).GetInspectListCount + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/0";
                    OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uriCount, mInspectRectificationCountCallback);
                }
            });
        }
    };
    /**
     * Second link of the chain: its response fills the 経整改 label and then requests the list page
     * for the current pageInex.
     */
    Callback mInspectRectificationCountCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuarterHistroyActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            final String resp = response.body().string();
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {

                    tv_deal_question.setText("经整改(" + resp + ")");
                    // When the chain began in startDown or a date pick, pageInex is 0 here, so the
                    // list is replaced rather than extended.
                    String uri = new Config(QuarterHistroyActivity.this).GetInspectList + startTime.replace("-", "") + "/" + endTime.replace("-", "") + "/1/30/" + pageInex;
                    Log.e("TAG", uri+"");
                    OkHttpUtils.getInstance().getData(QuarterHistroyActivity.this, uri, mInspectTaskCallback);
                }
            });
        }
    };


    /**
     * Ends every request path, whether full reload, refresh or load more, so it closes the dialog
     * and both refresh indicators.
     */
    Callback mInspectTaskCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuarterHistroyActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    // A later page that failed is asked for again by the next load more.
                    if (pageInex > 0) pageInex--;
                    downDialog.dismiss();
                    // Both finish calls run because the callback cannot tell which gesture, if
                    // any, started the request.
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string();
            Utils.log("bbb   " + s);
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {

                    try {
                        Gson gson = new Gson();
                        ArrayList<InspectListBean> inspectListBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectListBean>>() {
                        }.getType());
                        // Page 0 replaces the rows and later pages append. For example, page 0
                        // with three records of isOK 1 and two of isOK 0 under the 完好 tab leaves
                        // three rows.
                        if (pageInex == 0) {
                            inspectTaskBean.clear();
                        }
                        // Filtering happens on the device, so a page can add fewer rows than the
                        // server returned, or none.
                        for (int i = 0; i < inspectListBeans.size(); i++) {
                            int isOK = inspectListBeans.get(i).getIsOK();
                            if (isOK == isok) {
                                inspectTaskBean.add(inspectListBeans.get(i));
                            }
                        }


                        // The adapter is built once, on the first successful response; later
                        // responses pass it the same list and notify it.
                        if (inspectListAdapter == null) {
                            inspectListAdapter = new InspectListAdapter(context, inspectTaskBean);
                            lv_content.setAdapter(inspectListAdapter);
                        } else {
                            inspectListAdapter.setInspectListBean(inspectTaskBean);
                            inspectListAdapter.notifyDataSetChanged();
                        }
                        
                        Toast.makeText(QuarterHistroyActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();

                    }catch (Exception e){
                        // A parse error, or a null result that fails at inspectListBeans.size(),
                        // lands here and shows this toast instead of the success one.
                        Toast.makeText(QuarterHistroyActivity.this, "接口GetInspectList异常...", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after both the success and the error branch, so the dialog and
                    // indicators close either way.
                    downDialog.dismiss();
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            });
        }
    };

}
