/*
 * Shows a dashboard of alarm shares, today's inspection progress, problem counts and a score line
 * chart, filled from two HTTP requests. onCreate sets the layout, binds views in initView, then
 * calls initData, which fills the greeting from the stored login JSON and starts both requests.
 * Each OkHttp callback reads the response body on the callback thread and hands all view updates
 * to runOnUiThread. The main response is kept in mainInfoBean, which setData, initLineChartData
 * and the popup handler all read. Tapping the rating row opens a PopupWindow list of three chart
 * types that redraws the line chart from socreA, socreB or socreC of the same score list.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.MainInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.page.HomePager;
import com.gw.gdsystem.workguangdongmanagersys.util.AnimatorTools;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.TimeStampUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.CircleBar.CircleBarAlertsNumber;
import com.gw.gdsystem.workguangdongmanagersys.view.CircleBar.CircleBarElectricalFires;
import com.gw.gdsystem.workguangdongmanagersys.view.CircleBar.CircleBarWaterSystems;
import com.gw.gdsystem.workguangdongmanagersys.view.LineChart.LineChart;
import com.gw.gdsystem.workguangdongmanagersys.view.LineChart.LineChartData;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;
import com.gw.gdsystem.workguangdongmanagersys.view.ZzHorizontalProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements OnClickListener itself, so every view registered with setOnClickListener(this) in
 * initView is handled by the single onClick switch on view id.
 */
public class AnalysisActivity extends Activity implements View.OnClickListener {

    /**
     * Log tag used by the Log.e calls in initData; it takes the simple name of HomePager, not of
     * this class.
     */
    private static final String TAG = HomePager.class.getSimpleName();
    /**
     * Circular bars animated in setData to the fire, water and electrical share of the total alarm
     * count.
     */
    private CircleBarAlertsNumber cb_alerts_number;
    private CircleBarWaterSystems cb_water_systems;
    private CircleBarElectricalFires cb_electrical_fires;
    /**
     * Detail rows; tapping them only shows a toast naming the section.
     */
    private LinearLayout ll_alerts_number_details;
    private LinearLayout ll_water_systems_details;
    private LinearLayout ll_electrical_fires_details;
    /**
     * Set to this at the start of initView; the network callbacks cast it back to Activity to call
     * runOnUiThread, so it must be set before initData runs.
     */
    private Context context;
    private ImageView iv_get_out;
    private TextView tv_gs;
    private TextView tv_user_name;
    private TextView tv_fire_alarm_count;
    private TextView tv_water_alarm_count;
    private TextView tv_ele_alarm_count;
    private TextView tv_fire_alarm_percentage;
    private TextView tv_water_alarm_percentage;
    private TextView tv_ele_alarm_percentage;
    private TextView tv_survey_uncompletion_today_count;
    private TextView tv_survey_completion_today;
    private ZzHorizontalProgressBar pb_survey_completion_today;
    /**
     * Stays null until the main request parses successfully; onClick refuses to open the
     * chart-type popup while it is null.
     */
    private MainInfoBean mainInfoBean;
    private LineChart mLineChart;
    private LinearLayout ll_unit_security_rating;


    List<RepairListBean> repairLists;
    private TextView tv_name;
    private TextView tv_xj_num;
    /**
     * Created lazily on the first tap of the rating row and reused on later taps.
     */
    private PopupWindow pop;
    private LayoutInflater inflater;
    private SelectAgeAdapter mSelectAdapter;
    private ListView listView = null;
    /**
     * Popup labels; their index order must match the position 0, 1, 2 branches in the item click
     * handler.
     */
    private List<String> datas;
    private TextView tv_type;
    private TextView tv_faxian;
    private TextView tv_jiejue;
    /**
     * View rotated by setData to show the share of found problems against solved ones.
     */
    private RelativeLayout level3;
    private Dialog downDialog;

    /**
     * Handles the today's-inspection response: the message is expected to hold two parts separated
     * by "/", and the second part is shown in tv_xj_num. The failure branch posts an empty
     * Runnable, so a failed request leaves the view unchanged.
     */
    Callback mDangerTrackCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here on the callback thread; only the finished string is passed
            // into the UI Runnable.
            final String s = response.body().string().toString();
            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any parse problem, a null message or a message without "/" throws and is
                    // caught silently, leaving tv_xj_num as it was.
                    try {
                        Gson gson = new Gson();
                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        String num = upDate.getMessage();
                        // For a message "3/10" the split gives ["3", "10"] and "10" is displayed.
                        String[] split = num.split("/");
                        tv_xj_num.setText(split[1]);
                    } catch (Exception e) {

                    }

                }
            });
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {// 全屏沉浸式
        // The translucent status bar flag is set before super.onCreate and setContentView, and
        // only on KITKAT or later.
        Window win = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        // Order matters: initView assigns context and all view fields that initData and its
        // callbacks write to.
        initView();
        initData();
        setListner();
    }

    /**
     * Binds every view by id, registers this activity as click listener on the five clickable
     * views, fills the popup labels and builds the loading dialog.
     */
    private void initView() {
        context = this;
        cb_alerts_number = (CircleBarAlertsNumber) findViewById(R.id.cb_alerts_number);
        cb_water_systems = (CircleBarWaterSystems) findViewById(R.id.cb_water_systems);
        cb_electrical_fires = (CircleBarElectricalFires) findViewById(R.id.cb_electrical_fires);

        ll_alerts_number_details = (LinearLayout) findViewById(R.id.ll_alerts_number_details);
        ll_alerts_number_details.setOnClickListener(this);
        ll_water_systems_details = (LinearLayout) findViewById(R.id.ll_water_systems_details);
        ll_water_systems_details.setOnClickListener(this);
        ll_electrical_fires_details = (LinearLayout) findViewById(R.id.ll_electrical_fires_details);
        ll_electrical_fires_details.setOnClickListener(this);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        iv_get_out.setOnClickListener(this);
        tv_gs = (TextView) findViewById(R.id.tv_gs);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);

        tv_fire_alarm_count = (TextView) findViewById(R.id.tv_fire_alarm_count);
        tv_water_alarm_count = (TextView) findViewById(R.id.tv_water_alarm_count);
        tv_ele_alarm_count = (TextView) findViewById(R.id.tv_ele_alarm_count);

        tv_fire_alarm_percentage = (TextView) findViewById(R.id.tv_fire_alarm_percentage);
        tv_water_alarm_percentage = (TextView) findViewById(R.id.tv_water_alarm_percentage);
        tv_ele_alarm_percentage = (TextView) findViewById(R.id.tv_ele_alarm_percentage);

        tv_survey_uncompletion_today_count = (TextView) findViewById(R.id.tv_survey_uncompletion_today_count);
        tv_survey_completion_today = (TextView) findViewById(R.id.tv_survey_completion_today);
        level3 = (RelativeLayout) findViewById(R.id.level3);

        pb_survey_completion_today = (ZzHorizontalProgressBar) findViewById(R.id.pb_survey_completion_today);

        mLineChart = (LineChart) findViewById(R.id.line_chart);

        ll_unit_security_rating = (LinearLayout) findViewById(R.id.ll_unit_security_rating);
        tv_xj_num = (TextView) findViewById(R.id.tv_xj_num);
        ll_unit_security_rating.setOnClickListener(this);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_faxian = (TextView) findViewById(R.id.tv_faxian);
        tv_jiejue = (TextView) findViewById(R.id.tv_jiejue);
        // Three chart types offered in the popup, in the same order as the branches of the item
        // click handler.
        datas = new ArrayList<String>();
        datas.add("单位安全评分");
        datas.add("隐患类型分析");
        datas.add("员工履职分析");

        inflater = LayoutInflater.from(context);
        // Loading dialog built here with its message text.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        tv_name.setText("综合分析");
    }

    /**
     * Fills the greeting and unit name from the stored login record, then starts the main-info
     * request and the inspection-count request.
     */
    private void initData() {

        // Any exception in this block, such as no stored "LoginBean" entry, is swallowed and
        // leaves the greeting and unit name unset, but the requests below still start.
        try {
            LoginBean loginBean = new Gson().fromJson(SPUtils.getInstance(context).getString("LoginBean", null), LoginBean.class);
            String username = loginBean.getUTSYSUserEnt().getUserName();
            String gs = loginBean.getUTUnitBaseInfoEnt().getUnitName();
            // A null user name is replaced with an empty string so the greeting does not end with
            // "null".
            if (username == null) {
                username = "";
            }
            MyApplication myApplication = (MyApplication) getApplication();
            // Role codes 0 to 5 each select a greeting prefix; any other value leaves tv_user_name
            // untouched.
            int userRole = myApplication.getUserRole();
            switch (userRole) {
                case 0:
                    tv_user_name.setText("你好，单位管理员:" + username);
                    break;
                case 1:
                    tv_user_name.setText("你好，单位负责人:" + username);
                    break;
                case 2:
                    tv_user_name.setText("你好，单位管理人:" + username);
                    break;
                case 3:
                    tv_user_name.setText("你好，巡查员:" + username);
                    break;
                case 4:
                    tv_user_name.setText("你好，工程人员:" + username);
                    break;
                case 5:
                    tv_user_name.setText("你好，监控人员:" + username);
                    break;
                default:
                    break;
            }
            tv_gs.setText(gs);
        } catch (Exception e) {
        }

        String url = "http://203.0.113.10:9001/wcf/serviceMobileClient.svc/webHttp/GetMainInfo";
        Log.e(TAG, "==主页面======请求的URL=======" + url);
        // Main request: on success the JSON is parsed on the UI thread into mainInfoBean and
        // passed to setData; on failure a toast shows the exception text.
        OkHttpUtils.getInstance()
                .getData(context, url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "==主页面 网络异常，请重加载" + e.toString());
                                Toast.makeText(context, "网络异常，请重加载" + e.toString(), Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body string is read on the callback thread before switching to the
                        // UI thread.
                        String json = response.body().string().toString();
                        Utils.log("json   " + json);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();
                                    mainInfoBean = gson.fromJson(json, MainInfoBean.class);
                                    setData(mainInfoBean);
                                } catch (Exception e) {
                                    Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                                }

                            }

                        });
                    }

                });
        // 今日巡查
        String inspectInfoCount =  new Config(context).GetInspectInfoCount;
        // Separate request whose callback only fills tv_xj_num; it does not depend on
        // mainInfoBean.
        OkHttpUtils.getInstance()
                .getData(context, inspectInfoCount, mDangerTrackCallback);

    }


    /**
     * Empty; all listeners are registered in initView.
     */
    private void setListner() {

    }

    /**
     * Builds the line chart from socreA of each score entry, the same data as popup position 0.
     */
    private void initLineChartData() {

        List<LineChartData> dataList = new ArrayList<>();

        // A null bean, null list or empty list yields an empty point list, which is still passed
        // to the chart.
        if (mainInfoBean != null) {
            List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();

            if (socreInfoList!=null && socreInfoList.size()>0) {
                for (int i=0; i< socreInfoList.size(); i++){
                    MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                    // Null entries are skipped, so the chart may have fewer points than the list
                    // has entries.
                    if (socreInfoListBean!=null) {
                        int socreA =  socreInfoListBean.getSocreA();
                        String date = socreInfoListBean.getSocreDate();
                        // The timestamp text is taken between the first "(" and the first "+" of
                        // the date string, e.g. "Date(123+0800)" gives "123"; a date lacking
                        // either character throws here.
                        int start = date.indexOf("(");
                        int end = date.indexOf("+");
                        String dataString = date.substring(start + 1, end);
                        String recordDate = TimeStampUtils.timeStamp2Date(dataString, "yyyy-MM-dd HH:mm:ss");
                        // From a "yyyy-MM-dd HH:mm:ss" string, characters 5 to 9 are the month and
                        // day: "2017-07-14 10:40:00" becomes "07-14", used as the x-axis label.
                        recordDate  = recordDate.substring(5,10);
                        LineChartData lineChartData = new LineChartData();
                        lineChartData.setItem(recordDate);
                        lineChartData.setPoint(socreA);
                        dataList.add(lineChartData);
                    }
                }
            }
        }
            // Called unconditionally, so an empty list replaces any points shown before.
            mLineChart.setData(dataList);
    }

    /**
     * Writes all dashboard numbers from the bean; a null bean leaves every view as it was.
     */
    private void setData(MainInfoBean mainInfoBean) {
        if (mainInfoBean != null) {
            //单位安全评分 折线图
            initLineChartData();

            int fireAlarmCount = mainInfoBean.getFireAlarmCount();//【火警：自动】
            int waterAlarmCount = mainInfoBean.getWaterAlarmCount();// 【水警：自动】
            int eleAlarmCount = mainInfoBean.getEleAlarmCount();  //【电气：自动】
            // Zero or negative counts are shown as "0".
            if (fireAlarmCount>0) {
                tv_fire_alarm_count.setText(fireAlarmCount + "");
            }else {
                tv_fire_alarm_count.setText("0");
            }
            if (waterAlarmCount>0) {
                tv_water_alarm_count.setText(waterAlarmCount + "");
            }else {
                tv_water_alarm_count.setText("0");
            }
            if (eleAlarmCount>0) {
                tv_ele_alarm_count.setText(eleAlarmCount + "");
            }else {
                tv_ele_alarm_count.setText("0");
            }

            // Percentages use integer division and are truncated, so they may sum below 100:
            // counts 1, 1, 1 give 33% each. When the total is 0 the block is skipped, avoiding
            // division by zero, and the bars and labels keep their previous values.
            int TotalCount = fireAlarmCount+waterAlarmCount+eleAlarmCount;
            if (TotalCount!=0) {
                int fire_alarm_percentage = fireAlarmCount*100/TotalCount;
                tv_fire_alarm_percentage.setText(fire_alarm_percentage+"%");
                // Each bar animates to its percentage over 3000 ms.
                cb_alerts_number.setProgressAndTime(fire_alarm_percentage, 3000);
                int water_alarm_percentage = waterAlarmCount*100/TotalCount;
                tv_water_alarm_percentage.setText(water_alarm_percentage+"%");
                cb_water_systems.setProgressAndTime(water_alarm_percentage, 3000);
                int  ele_alarm_percentage= eleAlarmCount *100/TotalCount;
                tv_ele_alarm_percentage.setText(ele_alarm_percentage +"%");
                cb_electrical_fires.setProgressAndTime(ele_alarm_percentage, 3000);
            }

            int inspectCount = mainInfoBean.getInspectCount(); // 【巡查：总任务数】
            int unInspectCount = mainInfoBean.getUnInspectCount(); // 【巡查：待完成】

            // 进度是： 100-今日未完成*100/今日任务
            if (inspectCount>0) {
                int survey_uncompletion_today_percentage = unInspectCount * 100 / inspectCount;
                pb_survey_completion_today.setProgress(100-survey_uncompletion_today_percentage);
                tv_survey_uncompletion_today_count.setText(unInspectCount+"");
                tv_survey_completion_today.setText(100-survey_uncompletion_today_percentage+"%");
            }

            int fineProblemCount =  mainInfoBean.getFineProblemCount();///【隐患：隐患】总数
            int dealProblemCount = mainInfoBean.getDealProblemCount();// 【隐患：已解决】

            tv_faxian.setText("隐患："+fineProblemCount+"条");
            tv_jiejue.setText("解决："+dealProblemCount+"条");

            // Found problems as a share of found plus solved, scaled to 180 degrees: 3 found and 1
            // solved gives 540 / 4 = 135. A zero sum keeps 0 and avoids division by zero.
            int degrees = 0; //旋转的度数
            if (fineProblemCount + dealProblemCount != 0) {
                degrees = fineProblemCount * 180 / (fineProblemCount + dealProblemCount);
            }
            // Rotation is applied even when degrees is 0.
            AnimatorTools.rotationView(level3,degrees);
        }
    }


    /**
     * Routes taps by view id; the three detail rows only show toasts and the back icon finishes
     * the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alerts_number_details:
                Toast.makeText(context, "火灾自动报警数详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_water_systems_details:
                Toast.makeText(context, "水系统详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_electrical_fires_details:
                Toast.makeText(context, "电器火灾详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_get_out: // 返回
                finish();
                break;
            case R.id.ll_unit_security_rating:
                // The popup needs the main data because every chart choice reads mainInfoBean.
                if (mainInfoBean == null) {
                    Toast.makeText(context, "加载数据中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Popup width is taken from the rating row's width at the first tap; the last
                // argument makes the window focusable.
                if (pop == null) {
                    listView = new ListView(context);
                    listView.setDividerHeight(1);
                    listView.setCacheColorHint(0);
                    mSelectAdapter = new SelectAgeAdapter();
                    pop = new PopupWindow(listView, ll_unit_security_rating.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                // The adapter and item listener are set again on every tap; the listener reads
                // mainInfoBean at click time, not when it is created.
                listView.setAdapter(mSelectAdapter);
                pop.showAsDropDown(ll_unit_security_rating, 0, 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen label is shown in tv_type before the chart is rebuilt.
                        tv_type.setText(datas.get(position));

                        // Each position repeats the date and label handling of initLineChartData
                        // and differs only in the score field: 0 uses socreA, 1 uses socreB, 2
                        // uses socreC.
                        if (position ==0) {// 单位安全评分

                            List<LineChartData> dataList = new ArrayList<>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList!=null && socreInfoList.size()>0) {
                                    for (int i=0; i< socreInfoList.size(); i++){
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean!=null) {
                                            int socreA =  socreInfoListBean.getSocreA();
                                            String date = socreInfoListBean.getSocreDate();
                                            int start = date.indexOf("(");
                                            int end = date.indexOf("+");
                                            String dataString = date.substring(start + 1, end);
                                            String recordDate = TimeStampUtils.timeStamp2Date(dataString, "yyyy-MM-dd HH:mm:ss");
                                            recordDate  = recordDate.substring(5,10);
                                            LineChartData lineChartData = new LineChartData();
                                            lineChartData.setItem(recordDate);
                                            lineChartData.setPoint(socreA);
                                            dataList.add(lineChartData);
                                        }
                                    }
                                }
                            }
                            mLineChart.setData(dataList);
                        }else if(position ==1) {///隐患类型分析

                            // Same loop as position 0, plotting socreB.
                            List<LineChartData> dataList = new ArrayList<>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList!=null && socreInfoList.size()>0) {
                                    for (int i=0; i< socreInfoList.size(); i++){
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean!=null) {
                                            int socreB =  socreInfoListBean.getSocreB();
                                            String date = socreInfoListBean.getSocreDate();
                                            int start = date.indexOf("(");
                                            int end = date.indexOf("+");
                                            String dataString = date.substring(start + 1, end);
                                            String recordDate = TimeStampUtils.timeStamp2Date(dataString, "yyyy-MM-dd HH:mm:ss");
                                            recordDate  = recordDate.substring(5,10);
                                            LineChartData lineChartData = new LineChartData();
                                            lineChartData.setItem(recordDate);
                                            lineChartData.setPoint(socreB);
                                            dataList.add(lineChartData);
                                        }
                                    }
                                }
                            }
                            mLineChart.setData(dataList);
                        }else if (position ==2) {//员工履职分析

                            // Same loop as position 0, plotting socreC.
                            List<LineChartData> dataList = new ArrayList<>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList!=null && socreInfoList.size()>0) {
                                    for (int i=0; i< socreInfoList.size(); i++){
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean!=null) {
                                            int socreC =  socreInfoListBean.getSocreC();
                                            String date = socreInfoListBean.getSocreDate();
                                            int start = date.indexOf("(");
                                            int end = date.indexOf("+");
                                            String dataString = date.substring(start + 1, end);
                                            String recordDate = TimeStampUtils.timeStamp2Date(dataString, "yyyy-MM-dd HH:mm:ss");
                                            recordDate  = recordDate.substring(5,10);
                                            LineChartData lineChartData = new LineChartData();
                                            lineChartData.setItem(recordDate);
                                            lineChartData.setPoint(socreC);
                                            dataList.add(lineChartData);
                                        }
                                    }
                                }
                            }
                            mLineChart.setData(dataList);


                        }
                        // The popup closes after every choice, including positions outside 0 to 2.
                        dismissPopWindow();

                    }
                });
                break;
        }
    }

    /**
     * Guards against closing a popup that was never created or is already hidden.
     */
    public void dismissPopWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Empty override of the Activity pointer-capture callback.
     */
    @Override
    public void onPointerCaptureChanged( boolean hasCapture) {

    }



    /**
     *  适配器
     */
        class ViewHolder {
            /**
             * Caches the label view of a row so recycled rows skip findViewById.
             */
            TextView tv_name;
        }
        /**
         * Lists the datas strings in the chart-type popup, one item_type row per entry.
         */
        class SelectAgeAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // A null or empty datas list yields zero rows instead of throwing.
                return datas != null && datas.size()>0? datas.size(): 0;
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A row is inflated only when there is no recycled view; the holder is stored in
                // the view's tag and read back on reuse.
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflated with a null parent, so the row is not attached here; the ListView
                    // attaches the returned view.
                    convertView = inflater.inflate(R.layout.item_type, null);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Each row shows the datas entry at its position, whether the view is new or
                // recycled.
                holder.tv_name.setText(datas.get(position));
                return convertView;
            }
        }


}
