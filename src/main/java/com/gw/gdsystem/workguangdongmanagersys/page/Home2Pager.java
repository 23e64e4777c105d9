/*
 * Builds the home page for a role's task and repair work. initView inflates the layout, caches its
 * widgets into fields and wires click listeners, so it must run before initData or
 * onResume1/onResume2 touch those fields. initData fills the header from the login JSON saved in
 * SPUtils and the role held by MyApplication, then calls downTask. downTask shows a loading dialog
 * and requests the repair list over OkHttpUtils. mDangerTrackCallback parses the reply on the UI
 * thread into MyDangerTrackAdapter and dismisses the dialog. Several casts assume the context is a
 * MainActivity, or at least an Activity.
 */
package com.gw.gdsystem.workguangdongmanagersys.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.LoginActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.OverdueActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterHistroyActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Home2Pager extends BasePager {

    private Context mContext;
    private RelativeLayout ll_wait_deal;
    private RelativeLayout ll_overdue;
    private RelativeLayout ll_histroy;
    private RelativeLayout ll_task;
    private TextView tv_gs;
    private ListView lv_content;
    private TextView tv_name;
    private ImageView iv_close;
    private TextView tv_no_deal_num;
    private TextView tv_version_code;
    private Dialog downDialog;
    private ImageView iv_inspect_task;
    private ImageView iv_hidden_danger;
    private LinearLayout tv_unit_name;
    private TextView one_txt;
    private TextView two_txt;
    private TextView three_txt;
    private TextView four_txt;
    private ArrayList<InspectTaskBean> inspectTaskBeans;
    TextView tv_no_repair_num;
    boolean firstStart = false;
    boolean type_wait_deal;

    public Home2Pager(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     */
    public static double getStatusBarHeight(Context context) {
        // Estimates the status bar as 20 density-independent pixels, rounded up to whole pixels;
        // for example, density 2.75 gives 20 × 2.75 = 55.0.
        double statusBarHeight = Math.ceil(20 * context.getResources()
                .getDisplayMetrics().density);
        return statusBarHeight;
    }
    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.activity_quarters_main, null);
        ll_wait_deal = (RelativeLayout) view.findViewById(R.id.ll_wait_deal);
        ll_overdue = (RelativeLayout) view.findViewById(R.id.ll_overdue);
        ll_histroy = (RelativeLayout) view.findViewById(R.id.ll_histroy);
        ll_task = (RelativeLayout) view.findViewById(R.id.ll_task);
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        tv_gs = (TextView) view.findViewById(R.id.tv_gs);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_no_deal_num = (TextView) view.findViewById(R.id.tv_no_deal_num);
        tv_no_repair_num = (TextView) view.findViewById(R.id.tv_no_repair_num);
        tv_version_code = (TextView) view.findViewById(R.id.tv_version_code);
        iv_inspect_task = (ImageView) view.findViewById(R.id.iv_inspect_task);
        iv_hidden_danger = (ImageView) view.findViewById(R.id.iv_hidden_danger);
        tv_unit_name = (LinearLayout) view.findViewById(R.id.tv_unit_name);
        one_txt = (TextView) view.findViewById(R.id.one_txt);
        two_txt = (TextView) view.findViewById(R.id.two_txt);
        three_txt = (TextView) view.findViewById(R.id.three_txt);
        four_txt = (TextView) view.findViewById(R.id.four_txt);
        setLisetener();
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Left, top and right padding equal the status bar estimate, and the bottom gets half of
        // it; with 55 the bottom is 55 / 2 = 27 after integer division.
        tv_unit_name.setPadding((int) getStatusBarHeight(context), (int) getStatusBarHeight(context),
                (int) getStatusBarHeight(context), (int) getStatusBarHeight(context) / 2);

        // Any exception ends the whole block silently. If no "LoginBean" is saved, Gson returns
        // null for the null string, the next call throws, and both the header text and downTask
        // are skipped.
        try {
            String versionCode = SPUtils.getInstance(mContext).getString("versionCode", "");
            tv_version_code.setText("当前版本" + versionCode);
            // The version text is filled in but the view is hidden, so it never shows.
            tv_version_code.setVisibility(View.GONE);
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(SPUtils.getInstance(context).getString("LoginBean", null), LoginBean.class);
            String userName = loginBean.getUTSYSUserEnt().getUserName();
            String gsName = loginBean.getUTUnitBaseInfoEnt().getUnitName();
            // Only the user name gets an empty default; a null unit name is passed straight to
            // tv_gs.
            if (userName == null) userName = "";
            // Throws ClassCastException, caught below, if the pager was built with a context that
            // is not MainActivity.
            MyApplication myApplication = (MyApplication) ((MainActivity) context).getApplication();
            int userRole = myApplication.getUserRole();
            // A role outside 0 to 5 matches no case and leaves tv_name with its layout text.
            switch (userRole) {
                case 0://  单位管理人员
                    tv_name.setText("单位管理员:" + userName);
                    break;
                case 1://   单位负责人
                    tv_name.setText("单位负责人:" + userName);
                    break;
                case 2://  单位消防安全管理人
                    tv_name.setText("单位管理人:" + userName);
                    break;
                case 3://   防火巡查人员
                    tv_name.setText(userName + "，防火巡查员");
                    break;
                case 4://   工程施工人员
                    tv_name.setText("工程人员:" + userName);
                    break;
                case 5://  安保监控人员
                    tv_name.setText("监控人员:" + userName);
                    break;
            }
            tv_gs.setText(gsName);
            downTask();
        } catch (Exception e) {
        }
    }

    /**
     * Each view gets its own listener instance, and MyOnClickListener picks the action from the
     * clicked view's id.
     */
    private void setLisetener() {
        ll_wait_deal.setOnClickListener(new MyOnClickListener());
        ll_overdue.setOnClickListener(new MyOnClickListener());
        ll_histroy.setOnClickListener(new MyOnClickListener());
        ll_task.setOnClickListener(new MyOnClickListener());
        iv_close.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Updates the pending-task badge from a count string. Exactly "0" hides the badge and uses the
     * blue colour; any other value, including null, shows it in red. The text is set in both
     * cases.
     */
    public void onResume2(String size) {
        if ("0".equals(size)) {
            tv_no_deal_num.setVisibility(View.INVISIBLE);
            iv_inspect_task.setBackgroundResource(R.drawable.undata);
            one_txt.setTextColor(Color.parseColor("#75e0ff"));
        } else {
            tv_no_deal_num.setVisibility(View.VISIBLE);
            iv_inspect_task.setBackgroundResource(R.drawable.data);
            one_txt.setTextColor(Color.parseColor("#fe251a"));
        }
        tv_no_deal_num.setText(size);

    }

    /**
     * Same rule as onResume2, applied to the repair badge, the hidden-danger icon and two_txt.
     */
    public void onResume1(String size) {
        if ("0".equals(size)) {
            tv_no_repair_num.setVisibility(View.INVISIBLE);
            iv_hidden_danger.setBackgroundResource(R.drawable.undata);
            two_txt.setTextColor(Color.parseColor("#75e0ff"));
        } else {
            tv_no_repair_num.setVisibility(View.VISIBLE);
            iv_hidden_danger.setBackgroundResource(R.drawable.data);
            two_txt.setTextColor(Color.parseColor("#fe251a"));
        }
        tv_no_repair_num.setText(size);
    }


    /**
     * Routes clicks on the four task tiles and the close icon to their screens by view id.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_wait_deal://     巡检任务

                    Intent intent = new Intent(context, QuarterTestActivity.class);
                    ((MainActivity) context).startActivity(intent);
                    break;
                case R.id.ll_overdue://    逾期任务
                    // OverdueActivity serves two tiles and is told which by the "type" extra: 2
                    // here, and 1 from the ll_task tile.
                    intent = new Intent(context, OverdueActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                    break;
                case R.id.ll_histroy://   历史任务
                    intent = new Intent(context, QuarterHistroyActivity.class);
                    ((MainActivity) context).startActivity(intent);
                    break;
                case R.id.ll_task:   //   返修任务
                    intent = new Intent(context, OverdueActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    break;
                // Logging out removes only the saved "psw" entry, so other stored values such as
                // "LoginBean" remain. The host activity is finished after LoginActivity starts, so
                // Back does not return here.
                case R.id.iv_close://   退出
                    //清除保存的密码
                    SPUtils.getInstance(context).remove("psw");
                    intent=new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    break;

            }
        }
    }

    /**
     * Holds the most recently parsed list; the adapter is given this same reference.
     */
    List<RepairListBean> repairLists;

    /**
     * Both methods do their view and dialog work through runOnUiThread, because widgets and the
     * dialog must only be touched on the main thread.
     */
    Callback mDangerTrackCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure only the dialog closes, and the list keeps whatever adapter it
                    // had before.
                    downDialog.dismiss();
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, before posting to the UI thread. An OkHttp response body can
            // only be consumed once, so the resulting string is what the posted Runnable captures.
            final String s = response.body().string().toString();
            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        // A reply that is not a JSON array of repair entries throws here, which
                        // shows the toast and leaves the old adapter in place.
                        repairLists = gson.fromJson(s, new TypeToken<ArrayList<RepairListBean>>() {
                        }.getType());
                        lv_content.setAdapter(new MyDangerTrackAdapter(repairLists));
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }

                    // Dismissed after both the success and the parse-failure paths, so the loading
                    // dialog never stays open after a response.
                    downDialog.dismiss();

                }
            });

        }
    };

    /**
     * The dialog must be created and assigned before the request starts, because both callback
     * paths call downDialog.dismiss().
     */
    void downTask() {
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
        downDialog.show();
        String uri = new Config(context).GetRepairList;
        // The fixed "1/30/0" suffix is appended directly to the GetRepairList base address from
        // Config.
        uri = uri + "1/30/0";
        OkHttpUtils.getInstance().getData(context, uri, mDangerTrackCallback);
    }

    private class MyDangerTrackAdapter extends BaseAdapter {
        List<RepairListBean> repairLists;

        public MyDangerTrackAdapter(List<RepairListBean> repairLists) {
            this.repairLists = repairLists;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows. Gson can return null this way, for example for an
            // empty response body.
            return repairLists == null ? 0 : repairLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Neither getItem nor getItemId is used for row data: the item is always null and the
            // id always 0, and getView reads repairLists directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and looks up its views only when no recycled view is offered, then
            // keeps the lookups in a ViewHolder via setTag for later reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_repair, null);
                holder = new ViewHolder();
                holder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_zhuanye = (TextView) convertView.findViewById(R.id.tv_zhuanye);
                holder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The "处理超时" label and its red background are applied, but the view is hidden on every
            // row.
            holder.tv_weibao.setVisibility(View.GONE);
            holder.tv_weibao.setText("处理超时");
            holder.tv_weibao.setBackgroundResource(R.drawable.hong_bg);
            holder.tv_code.setText(repairLists.get(position).getRepairCode());
            // A type other than 0 or 1 sets no status text, so a recycled row keeps the status of
            // the entry it showed before.
            int repairType = repairLists.get(position).getRepairType(); //0 报警生成，1 巡查生成
            if (repairType == 0) {
                holder.tv_status.setText("报警生成");
            } else if (repairType == 1) {
                holder.tv_status.setText("巡查生成");
            }
            // Utils.numToDate2 turns the numeric createTime into display text.
            holder.tv_time.setText(Utils.numToDate2(repairLists.get(position).getCreateTime()));
            holder.tv_info.setText(repairLists.get(position).getRepairSite());


            // The listener is reset on every bind and captures this row's final position, so
            // tapping opens the detail screen with that entry's "ID".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HiddenDangerTrackingDealNoActivity.class);
                    intent.putExtra("ID", repairLists.get(position).getID());
                    ((Activity) context).startActivity(intent);

                }
            });
            return convertView;
        }

        /**
         * Caches a row's views so reused rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_status;
            TextView tv_code;
            TextView tv_info;
            TextView tv_time;
            TextView tv_zhuanye;
            TextView tv_weibao;
        }
    }
}
