/*
 * Builds the home page of the app: it shows the logged-in user's role and unit, fetches a summary
 * over HTTP and fills alarm rings, a patrol progress bar, a hidden-danger gauge and a score line
 * chart. initView must run before initData, because initData and both network callbacks write into
 * the views that initView looks up. OkHttp callbacks run off the UI thread, so each one reads the
 * body there and then posts its view work through runOnUiThread on the context cast to an
 * Activity. The parsed summary is kept in mainInfoBean, which the chart builder and the rating
 * popup read later. The repair list, fetched on a click or from onResume1, is kept in repairLists,
 * which the list's item click listener uses to pick the ID it passes on.
 */
package com.gw.gdsystem.workguangdongmanagersys.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersMainActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.MainInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 类说明：这是首页
 */
public class HomePager extends BasePager implements View.OnClickListener {

    private static final String TAG = HomePager.class.getSimpleName();

    /**
     * The three ring views get a percentage of the alarm total each time a summary arrives; they
     * are left untouched when the total is zero.
     */
    private CircleBarAlertsNumber cb_alerts_number;
    private CircleBarWaterSystems cb_water_systems;
    private CircleBarElectricalFires cb_electrical_fires;
    private TextView tv_fire_alarm_percentage;
    private TextView tv_water_alarm_percentage;
    private TextView tv_ele_alarm_percentage;
    private LinearLayout ll_unit_security_rating;

    /**
     * Null until the first rating click, when it is created together with pop and then reused as
     * the popup's content.
     */
    private ListView listView = null;
    private Dialog downDialog;

    /**
     * Null until a summary body parses; the rating click checks it so that no popup opens before
     * there is data to chart.
     */
    private MainInfoBean mainInfoBean;

    /**
     * Created lazily on the first rating click and reused afterwards, so its width is the width
     * ll_unit_security_rating had at that first click.
     */
    private PopupWindow pop;
    private TextView tv_gs;
    private TextView tv_name;
    private ZzHorizontalProgressBar pb_survey_completion_today;
    private TextView tv_survey_completion_today;
    private TextView tv_survey_uncompletion_today_count;
    private ListView lv_content;
    private LinearLayout ll_electrical_fires_details;
    private LinearLayout ll_water_systems_details;
    private LinearLayout ll_alerts_number_details;
    private TextView tv_ele_alarm_count;
    private TextView tv_water_alarm_count;
    private TextView tv_fire_alarm_count;
    private LineChart mLineChart;
    private TextView tv_type;
    private LayoutInflater inflater;
    /**
     * Labels for the rating popup; the index of a label picks the score series, with 0, 1 and 2
     * mapping to socreA, socreB and socreC in the popup's click handler.
     */
    private List<String> datas;
    private SelectAgeAdapter mSelectAdapter;
    private TextView tv_real_time_alarm_information;
    private TextView tv_real_time_inspection_task;
    /**
     * Needle of the hidden-danger gauge, rotated by AnimatorTools to an angle from 0 to 180
     * computed in setData.
     */
    private RelativeLayout level3;

    public HomePager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Inflated with no parent; the returned view becomes this pager's root.
        View view = View.inflate(context, R.layout.home_pager, null);
        cb_alerts_number = view.findViewById(R.id.cb_alerts_number);
        lv_content = view.findViewById(R.id.lv_content);

        cb_water_systems = view.findViewById(R.id.cb_water_systems);
        cb_electrical_fires = view.findViewById(R.id.cb_electrical_fires);

        ll_alerts_number_details = view.findViewById(R.id.ll_alerts_number_details);
        ll_alerts_number_details.setOnClickListener(this);
        ll_water_systems_details = view.findViewById(R.id.ll_water_systems_details);
        ll_water_systems_details.setOnClickListener(this);
        ll_electrical_fires_details = view.findViewById(R.id.ll_electrical_fires_details);
        ll_electrical_fires_details.setOnClickListener(this);

        // 顶部
        tv_gs = (TextView) view.findViewById(R.id.tv_gs);
        tv_name = (TextView) view.findViewById(R.id.tv_name);

        tv_fire_alarm_count = view.findViewById(R.id.tv_fire_alarm_count);//火灾自动报警数量
        tv_water_alarm_count = view.findViewById(R.id.tv_water_alarm_count);//消防水系统报警数量
        tv_ele_alarm_count = view.findViewById(R.id.tv_ele_alarm_count);//电器火灾报警数量

        tv_fire_alarm_percentage = view.findViewById(R.id.tv_fire_alarm_percentage);
        tv_water_alarm_percentage = view.findViewById(R.id.tv_water_alarm_percentage);
        tv_ele_alarm_percentage = view.findViewById(R.id.tv_ele_alarm_percentage);

        tv_survey_uncompletion_today_count = (TextView) view.findViewById(R.id.tv_survey_uncompletion_today_count);//今日巡查未完成
        tv_survey_completion_today = (TextView) view.findViewById(R.id.tv_survey_completion_today);//今日巡查完成度

        level3 = view.findViewById(R.id.level3);
        pb_survey_completion_today = (ZzHorizontalProgressBar) view.findViewById(R.id.pb_survey_completion_today);


        //单位安全评分 曲线
        mLineChart = (LineChart) view.findViewById(R.id.line_chart);

        ll_unit_security_rating = view.findViewById(R.id.ll_unit_security_rating);

        tv_real_time_alarm_information = view.findViewById(R.id.tv_real_time_alarm_information);
        tv_real_time_inspection_task = view.findViewById(R.id.tv_real_time_inspection_task);

        // These two fields are declared further down the class, which Java allows because field
        // order does not matter for use inside methods.
        ll_guanli = (LinearLayout) view.findViewById(R.id.ll_guanli);
        ll_yinhuan = (LinearLayout) view.findViewById(R.id.ll_yinhuan);
        ll_guanli.setOnClickListener(this);
        ll_yinhuan.setOnClickListener(this);

        ll_unit_security_rating.setOnClickListener(this);

        tv_type = (TextView) view.findViewById(R.id.tv_type);

        tv_faxian = view.findViewById(R.id.tv_faxian);
        tv_jiejue = view.findViewById(R.id.tv_jiejue);

        // The order of these labels matters, because the popup handler maps each position to a
        // score getter.
        datas = new ArrayList<String>();
        datas.add("单位安全评分");
        datas.add("隐患类型分析");
        datas.add("员工履职分析");

        inflater = LayoutInflater.from(context);
        //==============加载dialog=============================
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");

        // The list has no rows until mDangerTrackCallback sets an adapter, and that callback
        // assigns repairLists before the adapter, so a row position indexes the same list the row
        // was drawn from.
        lv_content.setOnItemClickListener(new MyOnItemClickListener());

        return view;
    }

    private LinearLayout ll_guanli;
    private LinearLayout ll_yinhuan;

    @Override
    public void initData() {
        super.initData();
        // Any failure in this block, such as no saved login (Gson returns null for a null string
        // and the getter call then throws) or a context that is not MainActivity, is swallowed,
        // and the greeting and unit keep their layout text.
        try {
            String jsonString = SPUtils.getInstance(context).getString("LoginBean", null);
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(jsonString, LoginBean.class);
            String name = loginBean.getUTSYSUserEnt().getUserName();
            String gs = loginBean.getUTUnitBaseInfoEnt().getUnitName();
            // A null user name becomes empty so that the greeting does not end in "null"; the unit
            // name gets no such guard.
            if (name == null) name = "";
            MyApplication app = (MyApplication) ((MainActivity) context).getApplication();
            int curRole = app.getUserRole();
            // Roles 0 to 5 each get their own greeting prefix; any other role value leaves tv_name
            // as it was.
            switch (curRole) {
                case 0:
                    tv_name.setText("你好，单位管理员:" + name);
                    break;
                case 1:
                    tv_name.setText("你好，单位负责人:" + name);
                    break;
                case 2:
                    tv_name.setText("你好，单位管理人:" + name);
                    break;
                case 3:
                    tv_name.setText("你好，巡查员:" + name);
                    break;
                case 4:
                    tv_name.setText("你好，工程人员:" + name);
                    break;
                case 5:
                    tv_name.setText("你好，监控人员:" + name);
                    break;
            }

            tv_gs.setText(gs);

        } catch (Exception e) {

        }
        //主页面首页信息接口
        String url = "http://203.0.113.10:9001/wcf/serviceMobileClient.svc/webHttp/GetMainInfo";
        Log.e(TAG, "==主页面======请求的URL=======" + url);
        // Each initData call issues one summary request, and there is no retry; a failure only
        // logs and shows a toast with the exception text.
        OkHttpUtils.getInstance().getData(context, url, new Callback() {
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

                // The body is read here on the worker thread because reading it does I/O, and an
                // OkHttp body can be consumed only once; only the finished string goes to the UI
                // thread.
                final String json = response.body().string().toString();
                Utils.log("json   " + json);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // The parsed bean is stored in the field before setData runs, because
                        // initLineChartData and the rating popup read the field and not the
                        // parameter. A body that is not the summary's JSON, such as an error
                        // page, shows the error toast and leaves the page as it was.
                        try {
                            mainInfoBean = gson.fromJson(json, MainInfoBean.class);

                            setData(mainInfoBean);
                        } catch (Exception e) {
                            Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds the chart from socreA alone, with one point per non-null score entry and a label cut
     * from its date; a null or empty list produces an empty data set, which is still passed to the
     * chart.
     */
    private void initLineChartData() {
        List<LineChartData> dataList = new ArrayList<LineChartData>();
        if (mainInfoBean != null) {
            List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
            if (socreInfoList != null && socreInfoList.size() > 0) {
                for (int i = 0; i < socreInfoList.size(); i++) {
                    MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                    if (socreInfoListBean != null) {
                        int socreA = socreInfoListBean.getSocreA();
                        String socreDate = socreInfoListBean.getSocreDate();
                        //时间戳转换
                        int a = socreDate.indexOf("(");
                        int b = socreDate.indexOf("+");
                        String c = socreDate.substring(a + 1, b);

                        String time = TimeStampUtils.timeStamp2Date(c, "yyyy-MM-dd HH:mm:ss");
                        // 取 MM-dd
                        String recordDate = time.substring(5, 10);

                        LineChartData lineChartData = new LineChartData();
                        lineChartData.setItem(recordDate);
                        lineChartData.setPoint(socreA);
                        dataList.add(lineChartData);
                    }
                }
            }
        }

        mLineChart.setData(dataList);
    }

    /**
     * The only caller passes the same object that it has just stored in the field, so the
     * parameter and mainInfoBean agree here.
     */
    private void setData(MainInfoBean mainInfoBean) {
        if (mainInfoBean != null) {
            //曲线
            initLineChartData();

            // Each count is shown as received when it is positive; zero or a negative value is
            // shown as "0".
            int fireAlarmCount = mainInfoBean.getFireAlarmCount();//火灾自动报警数量
            int waterAlarmCount = mainInfoBean.getWaterAlarmCount();//消防水系统报警数量
            int eleAlarmCount = mainInfoBean.getEleAlarmCount();//电器火灾报警数量

            if (fireAlarmCount > 0) {
                tv_fire_alarm_count.setText(fireAlarmCount + "");
            } else {
                tv_fire_alarm_count.setText("0");
            }
            if (waterAlarmCount > 0) {
                tv_water_alarm_count.setText(waterAlarmCount + "");
            } else {
                tv_water_alarm_count.setText("0");
            }
            if (eleAlarmCount > 0) {
                tv_ele_alarm_count.setText(eleAlarmCount + "");
            } else {
                tv_ele_alarm_count.setText("0");
            }

            // The share of each alarm type is rounded down by integer division. For example, fire
            // 3, water 1 and electrical 2 give a total of 6 and shares of 50, 16 and 33, which add
            // up to 99 and not 100. A total of zero skips the block to avoid dividing by zero,
            // leaving the rings and labels as they were.
            int AlarmTotalCount = fireAlarmCount + waterAlarmCount + eleAlarmCount;
            if (AlarmTotalCount != 0) {
                //火灾自动报警数量百分比
                int fire_alarm_percentage = fireAlarmCount * 100 / AlarmTotalCount;
                tv_fire_alarm_percentage.setText(fire_alarm_percentage + "%");
                // The second argument, 3000, is the time argument for the ring's progress
                // animation; the same value is used for all three rings.
                cb_alerts_number.setProgressAndTime(fire_alarm_percentage, 3000);

                //消防水系统报警数量百分比
                int water_alarm_percentage = waterAlarmCount * 100 / AlarmTotalCount;
                tv_water_alarm_percentage.setText(water_alarm_percentage + "%");
                cb_water_systems.setProgressAndTime(water_alarm_percentage, 3000);

                //电器火灾报警数量百分比
                int ele_alarm_percentage = eleAlarmCount * 100 / AlarmTotalCount;
                tv_ele_alarm_percentage.setText(ele_alarm_percentage + "%");
                cb_electrical_fires.setProgressAndTime(ele_alarm_percentage, 3000);
            }

            //横向进度条
            int inspectCount = mainInfoBean.getInspectCount();//应巡查数量
            int unInspectCount = mainInfoBean.getUnInspectCount();//未巡查单位数量
            if (inspectCount > 0) {
                int ratio = unInspectCount * 100 / inspectCount;//比例
                pb_survey_completion_today.setProgress(100 - ratio);//int类型
                //未巡查单位数量
                tv_survey_uncompletion_today_count.setText(unInspectCount + "");
                tv_survey_completion_today.setText((100 - ratio) + "%");
            }

            //隐患数量   今日安全隐患检查结果
            int fineProblemCount = mainInfoBean.getFineProblemCount();//隐患数量
            int dealProblemCount = mainInfoBean.getDealProblemCount();//已处理隐患数量

            tv_faxian.setText("隐患：" + fineProblemCount + "条");
            tv_jiejue.setText("解决：" + dealProblemCount + "条");
            int problemTotalCount = fineProblemCount + dealProblemCount;
            // The needle angle is the found share of 180 degrees. For example, 2 found and 6
            // resolved give 2*180/8 = 45; when both counts are zero the angle is 0, which avoids
            // dividing by zero.
            int percentage = problemTotalCount != 0 ? fineProblemCount * 180 / problemTotalCount : 0;//检测结果
            AnimatorTools.rotationView(level3, percentage);

        }
    }

    private TextView tv_faxian;
    private TextView tv_jiejue;

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.ll_guanli:
                Intent intent = new Intent(context, QuartersMainActivity.class);
                // "pos" 0 is passed to QuartersMainActivity as its starting position.
                intent.putExtra("pos", 0);
                context.startActivity(intent);
                break;
            case R.id.ll_yinhuan:
                //请求数据
                downDialog.show();
                // The same list URL and callback are used by onResume1, so both refresh lv_content
                // the same way.
                String url = new Config(context).GetRepairList + "1/10/0";
                OkHttpUtils.getInstance().getData(context, url, mDangerTrackCallback);
                break;
            case R.id.ll_alerts_number_details:
                // These three detail panels only show a toast naming the panel.
                Toast.makeText(context, "火灾自动报警数详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_water_systems_details:
                Toast.makeText(context, "水系统详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_electrical_fires_details:
                Toast.makeText(context, "电器火灾详情", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_unit_security_rating:
                if (mainInfoBean == null) {
                    Toast.makeText(context, "加载数据中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup is focusable, so a touch outside it or a back press closes it without
                // changing the chart.
                if (pop == null) {
                    this.listView = new ListView(context);
                    this.listView.setDividerHeight(1);
                    this.listView.setCacheColorHint(0);
                    this.mSelectAdapter = new SelectAgeAdapter();
                    this.pop = new PopupWindow(this.listView, ll_unit_security_rating.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                // The same adapter is set again on every show, so the three labels are always
                // rebuilt from datas.
                this.listView.setAdapter(this.mSelectAdapter);
                this.pop.showAsDropDown(this.ll_unit_security_rating, 0, 0);

                // A new listener replaces the old one on every show; it captures nothing from the
                // click, so replacing it changes no behaviour.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The chart title follows the chosen label.
                        tv_type.setText(datas.get(position));
                        // Position 0 rebuilds the same socreA series as initLineChartData, and
                        // positions 1 and 2 repeat that date handling with socreB and socreC.
                        // Nothing here catches an exception from a malformed date.
                        if (position == 0) {
                            //拼接
                            List<LineChartData> dataList = new ArrayList<LineChartData>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList != null && socreInfoList.size() > 0) {
                                    for (int i = 0; i < socreInfoList.size(); i++) {
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean != null) {
                                            int socreA = socreInfoListBean.getSocreA();
                                            String socreDate = socreInfoListBean.getSocreDate();
                                            //时间戳转换
                                            int a = socreDate.indexOf("(");
                                            int b = socreDate.indexOf("+");
                                            String c = socreDate.substring(a + 1, b);

                                            String time = TimeStampUtils.timeStamp2Date(c, "yyyy-MM-dd HH:mm:ss");
                                            String recordDate = time.substring(5, 10);

                                            LineChartData lineChartData = new LineChartData();
                                            lineChartData.setItem(recordDate);
                                            lineChartData.setPoint(socreA);
                                            dataList.add(lineChartData);
                                        }
                                    }
                                }
                            }
                            mLineChart.setData(dataList);
                        } else if (position == 1) {
                            //拼接
                            List<LineChartData> dataList = new ArrayList<LineChartData>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList != null && socreInfoList.size() > 0) {
                                    for (int i = 0; i < socreInfoList.size(); i++) {
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean != null) {
                                            int socreB = socreInfoListBean.getSocreB();
                                            String socreDate = socreInfoListBean.getSocreDate();
                                            //时间戳转换
                                            int a = socreDate.indexOf("(");
                                            int b = socreDate.indexOf("+");
                                            String c = socreDate.substring(a + 1, b);

                                            String time = TimeStampUtils.timeStamp2Date(c, "yyyy-MM-dd HH:mm:ss");
                                            String recordDate = time.substring(5, 10);

                                            LineChartData lineChartData = new LineChartData();
                                            lineChartData.setItem(recordDate);
                                            lineChartData.setPoint(socreB);
                                            dataList.add(lineChartData);
                                        }
                                    }
                                }
                            }
                            mLineChart.setData(dataList);
                        } else if (position == 2) {
                            //拼接
                            List<LineChartData> dataList = new ArrayList<LineChartData>();
                            if (mainInfoBean != null) {
                                List<MainInfoBean.SocreInfoListBean> socreInfoList = mainInfoBean.getSocreInfoList();
                                if (socreInfoList != null && socreInfoList.size() > 0) {
                                    for (int i = 0; i < socreInfoList.size(); i++) {
                                        MainInfoBean.SocreInfoListBean socreInfoListBean = socreInfoList.get(i);
                                        if (socreInfoListBean != null) {
                                            int socreC = socreInfoListBean.getSocreC();
                                            String socreDate = socreInfoListBean.getSocreDate();
                                            //时间戳转换
                                            int a = socreDate.indexOf("(");
                                            int b = socreDate.indexOf("+");
                                            String c = socreDate.substring(a + 1, b);

                                            String time = TimeStampUtils.timeStamp2Date(c, "yyyy-MM-dd HH:mm:ss");
                                            String recordDate = time.substring(5, 10);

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
                        // The popup closes only after the chart has new data, and it also closes
                        // for a position outside 0 to 2.
                        dismissPopWindow();
                    }
                });
                break;
        }
    }

    /**
     * Feeds the datas labels into the popup rows and reuses row views through ViewHolder tags.
     */
    class SelectAgeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty datas list gives zero rows, so the popup opens empty and no getView
            // call reaches datas.
            return ((datas != null) && (datas.size() > 0)) ? datas.size() : 0;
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
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // The row is inflated without a parent, so ListView supplies its layout
                // parameters.
                convertView = inflater.inflate(R.layout.item_type, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(datas.get(position));
            return convertView;
        }

    }

    /**
     * Holder for popup rows. Inside MyDangerTrackAdapter the name ViewHolder refers to that
     * adapter's own nested class, which hides this one.
     */
    class ViewHolder {
        TextView tv_name;
    }

    /**
     * Shared by the hidden-danger click and onResume1; the dialog is dismissed on both success and
     * failure, even when onResume1 never showed it.
     */
    Callback mDangerTrackCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<RepairListBean>>() {
                        }.getType();
                        // Gson returns null for an empty body, so size() then throws into the
                        // catch. That path shows the toast and keeps the previous repairLists and
                        // adapter.
                        ArrayList<RepairListBean> repairLists = gson.fromJson(s, listType);
                        // At most the first five items are kept. For example, ten parsed items
                        // become a five-item subList view of the parsed list.
                        if (repairLists.size() > 5) {
                            HomePager.this.repairLists = repairLists.subList(0, 5);
                        } else {
                            HomePager.this.repairLists = repairLists;
                        }
                        // A new adapter is built on each response over the same list that was just
                        // stored in the field, so clicks and rows stay in step.
                        MyDangerTrackAdapter adapter = new MyDangerTrackAdapter(HomePager.this.repairLists);
                        lv_content.setAdapter(adapter);
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Written only by mDangerTrackCallback and read by MyOnItemClickListener.
     */
    List<RepairListBean> repairLists;

    /**
     * Binds up to five repair records into lv_content, reusing row views through its own nested
     * ViewHolder.
     */
    private class MyDangerTrackAdapter extends BaseAdapter {
        List<RepairListBean> repairLists;

        public MyDangerTrackAdapter(List<RepairListBean> repairLists) {
            this.repairLists = repairLists;
        }

        @Override
        public int getCount() {
            return repairLists == null ? 0 : repairLists.size();
        }

        /**
         * The click listener reads repairLists directly by position and relies on neither getItem
         * nor getItemId.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            ViewHolder vh;
            if (view == null) {
                view = View.inflate(context, R.layout.item_repair, null);
                vh = new ViewHolder();

                vh.tv_weibao = view.findViewById(R.id.tv_weibao);

                vh.tv_time = view.findViewById(R.id.tv_time);
                vh.tv_status = view.findViewById(R.id.tv_status);
                vh.tv_code = view.findViewById(R.id.tv_code);
                vh.tv_info = view.findViewById(R.id.tv_info);
                vh.tv_zhuanye = view.findViewById(R.id.tv_zhuanye);
                vh.tv_weibao = view.findViewById(R.id.tv_weibao);


                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // The overdue badge gets its text and background on every bind but is always hidden.
            vh.tv_weibao.setVisibility(View.GONE);
            vh.tv_weibao.setText("处理超时");
            vh.tv_weibao.setBackgroundResource(R.drawable.hong_bg);

            vh.tv_code.setText(repairLists.get(position).getRepairCode());
            // Type 0 reads as alarm-generated and type 1 as patrol-generated; any other value
            // keeps whatever status text a recycled row view still holds.
            int repairType = repairLists.get(position).getRepairType();
            if (repairType == 0) {
                vh.tv_status.setText("报警生成");
            } else if (repairType == 1) {
                vh.tv_status.setText("巡查生成");
            }
            // createTime is turned into display text by Utils.numToDate2.
            vh.tv_time.setText(Utils.numToDate2(repairLists.get(position).getCreateTime()));
            vh.tv_info.setText(repairLists.get(position).getRepairSite());
            return view;
        }

        class ViewHolder {
            public TextView tv_time;
            public TextView tv_status;
            public TextView tv_code;
            public TextView tv_info;
            public TextView tv_zhuanye;
            public TextView tv_weibao;
        }
    }

    /**
     * Opens the hidden-danger detail screen for the tapped row, passing that record's ID under
     * "ID".
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Intent intent = new Intent(context, HiddenDangerTrackingDealNoActivity.class);
            // The position indexes repairLists, which matches the adapter's list because both were
            // set from the same list in one callback.
            String id = HomePager.this.repairLists.get(position).getID();
            intent.putExtra("ID", id);
            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * It is safe to call when the popup has never been created or is already closed.
     */
    public void dismissPopWindow() {
        if ((this.pop != null) && (this.pop.isShowing()))
            this.pop.dismiss();
    }

    //刷新
    public void onResume1(String size) {
        // Shows the given text as the alarm-information count, then fetches the repair list again
        // without showing the loading dialog.
        tv_real_time_alarm_information.setText(size);
        //更新数据
        String url = new Config(context).GetRepairList + "1/10/0";
        OkHttpUtils.getInstance().getData(context, url, mDangerTrackCallback);
    }

    //刷新
    public void onResume2(String size) {
        // Only updates the inspection-task text; no request is made.
        tv_real_time_inspection_task.setText(size);
    }
}
