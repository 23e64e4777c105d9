/*
 * Shows one repair record, chosen by the "ID" intent extra, and lets the user launch follow-up
 * actions on it. initData shows a loading dialog and starts an HTTP request. mCallback then parses
 * the JSON reply into a RepairInfoBean on the UI thread and fills the header fields, the
 * handling-history list (MyAdapter) and the image grid (PicAdapter). Each action row opens
 * ImmediateTreatmentActivity with a numeric type code. When that screen reports result 111, this
 * activity passes 111 back to its own caller and closes. The two popup helpers share one pattern:
 * dim the window while a popup is shown and restore it on dismiss.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HiddenDangerTrackingDealNoActivity extends Activity implements View.OnClickListener {

    /**
     * View references are bound once in initView and then written by the network callback; they
     * stay valid for the activity's lifetime.
     */
    private ImageView iv_get_out;
    private TextView tv_name;
    private PopupWindow popuWindowPushMaintenance;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private PopupWindow popuWindowPushMaintenanceConfirm;
    private TextView tv_confirm_push;
    private View contentViewPushMaintenance;
    private View contentViewPushMaintenanceConfirm;
    private Dialog downDialog;
    /**
     * Record id from the "ID" extra; it is used both to build the request URL and as the "ID"
     * extra for every action screen.
     */
    private String id;
    /**
     * Set in initData before any use; the callback, the adapters and onClick rely on it being this
     * activity.
     */
    private Context context;
    private LinearLayout ll_main;
    private PicAdapter picAdapter1;
    private TextView tv_detail;
    private TextView tv_time_bt;
    private TextView tv_time;
    private TextView tv_type_person_bt;
    private TextView tv_type_person;
    private TextView tv_desc;
    private LinearLayout ll_TaskDetial;
    private TextView tv_addr;
    private TextView tv_date;
    private ListView lv_chuli;
    private TextView tv_code;
    private TextView tv_site;
    private GridView gv_content1;
    private GridView gv_content2;
    private PicAdapter picAdapter2;

    /**
     * Action rows, all wired to this activity's onClick; only ll_exclude has its visibility driven
     * by the server response.
     */
    private LinearLayout ll_iscandeal, ll_iscandelay, ll_iscanaccept, ll_iscancancel, ll_iscandelayconfirm, ll_iscanreturn, ll_exclude;
    /**
     * Responsible user from the last parsed response; it stays null until the reply arrives, so
     * actions tapped earlier pass null.
     */
    private String liableUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set before super.onCreate and setContentView so the
        // layout is laid out under the status bar from the start; the flag only exists from KitKat
        // on, hence the version check.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_danger_tracking_dea_no);
        // Order matters: views must be found before initData's callback can write to them, and
        // listeners are attached to views initView already looked up.
        initView();
        initData();
        setListner();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name.setText("隐患跟踪");
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_time_bt = (TextView) findViewById(R.id.tv_time_bt);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_type_person_bt = (TextView) findViewById(R.id.tv_type_person_bt);
        tv_type_person = (TextView) findViewById(R.id.tv_type_person);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        ll_TaskDetial = (LinearLayout) findViewById(R.id.ll_TaskDetial);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_chuli = (ListView) findViewById(R.id.lv_chuli);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_site = (TextView) findViewById(R.id.tv_site);
        gv_content1 = (GridView) findViewById(R.id.gv_content1);
        gv_content2 = (GridView) findViewById(R.id.gv_content2);

        ll_iscandeal = (LinearLayout) findViewById(R.id.ll_iscandeal);
        ll_iscandelay = (LinearLayout) findViewById(R.id.ll_iscandelay);
        ll_iscanaccept = (LinearLayout) findViewById(R.id.ll_iscanaccept);
        ll_iscancancel = (LinearLayout) findViewById(R.id.ll_iscancancel);
        ll_iscandelayconfirm = (LinearLayout) findViewById(R.id.ll_iscandelayconfirm);
        ll_iscanreturn = (LinearLayout) findViewById(R.id.ll_iscanreturn);
        ll_exclude = (LinearLayout) findViewById(R.id.ll_exclude);
    }

    private void initData() {
        // Without the extra this is null, and the request URL then ends in the text "null".
        id = getIntent().getStringExtra("ID");

        context = this;
        // The dialog is kept in a field because both callback paths (failure and response) must
        // dismiss it.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        downDialog.show();

        // The record id is appended directly to the base endpoint string from Config.
        String requestUrl = new Config(context).GetRepairInfo + id;
        // The request completes asynchronously, so onCreate returns while the dialog is still
        // showing; all view updates happen later in mCallback.
        OkHttpUtils.getInstance().getData(context, requestUrl, mCallback);
    }

    private void setListner() {
        // The back button uses the separate MyOnClickListener, so it is not subject to the network
        // check in onClick below.
        iv_get_out.setOnClickListener(new MyOnClickListener());
        ll_iscandeal.setOnClickListener(this);
        ll_iscandelay.setOnClickListener(this);
        ll_iscanaccept.setOnClickListener(this);
        ll_iscancancel.setOnClickListener(this);
        ll_iscandelayconfirm.setOnClickListener(this);
        ll_iscanreturn.setOnClickListener(this);
        ll_exclude.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The connectivity check runs before any intent is built, so no action screen opens while
        // offline; only a toast is shown.
        boolean networkAvailable = Utils.isNetworkAvailable(context);
        if (!networkAvailable) {
            Toast.makeText(context, "没有网络...", Toast.LENGTH_SHORT).show();
        } else {
            // Every action shares the same target screen and the same ID and liableUser extras;
            // the rows differ only in the "type" extra.
            Intent intent = new Intent(this, ImmediateTreatmentActivity.class);
            intent.putExtra("ID", id);
            intent.putExtra("liableUser", liableUser);
            // Type codes per row: deal 2, delay 3, delay confirm 4, accept 5, cancel 6, return 7.
            // For example, tapping the delay-confirm row starts the screen with type 4 and request
            // code 111.
            switch (v.getId()) {
                case R.id.ll_iscandeal:
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscandelay:
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscanaccept:
                    intent.putExtra("type", 5);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscancancel:
                    intent.putExtra("type", 6);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscandelayconfirm:
                    intent.putExtra("type", 4);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscanreturn:
                    intent.putExtra("type", 7);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_exclude:
                    // This row puts no "type" extra on the intent, so the target screen sees the
                    // extra as absent rather than a number.
                    startActivityForResult(intent, 111);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 111: request 111 marks a launch from onClick, and result 111 is the
        // signal from the target screen. Any other result (such as the user backing out) leaves
        // this screen open.
        if (requestCode == 111 && resultCode == 111) {
            // The 111 result is forwarded so the screen that opened this one can react the same
            // way, and finishing closes this step of the chain.
            setResult(111);
            finish();
        }
    }

    //初始化推送运维弹窗
    private void initPopuWindowPushMaintenance(View view) {
        // The popup and its listeners are created only on the first call; later calls reuse the
        // same instance and only redo the display setup below.
        if (popuWindowPushMaintenance == null) {
            //通过布局加载器获取布局
            contentViewPushMaintenance = LayoutInflater.from(this).inflate(R.layout.popuwindow_push_maintenance, null);
            popuWindowPushMaintenance = new PopupWindow(contentViewPushMaintenance, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tv_cancel = (TextView) contentViewPushMaintenance.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenance.dismiss();
                }
            });
            tv_confirm = (TextView) contentViewPushMaintenance.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenance.dismiss();
                    // The confirm popup is shown only after this one is dismissed. It is anchored
                    // to ll_main, not to the view passed in here.
                    initPopuWindowPushMaintenanceConfirm(ll_main);
                }
            });
        }

        //重置背景颜色
        ColorDrawable cd = new ColorDrawable(0x000000);
        popuWindowPushMaintenance.setBackgroundDrawable(cd);
        //重置window属性
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dimming the whole window to 40% opacity acts as a backdrop. The dismiss listener below
        // is the only place that restores it to 1, so every path that closes the popup must go
        // through dismiss().
        lp.alpha = 0.4f;    //屏幕透明
        this.getWindow().setAttributes(lp);
        //点击外边popuwindow消失
        popuWindowPushMaintenance.setOutsideTouchable(true);
        //popuwindow获取焦点
        popuWindowPushMaintenance.setFocusable(true);
        //设置popuwindow显示的位置
        View content = (View) view.getParent();
        popuWindowPushMaintenance.showAtLocation(content, Gravity.CENTER, 0, 0);
        //更新状态
        popuWindowPushMaintenance.update();
        //关闭时恢复屏幕透明度
        popuWindowPushMaintenance.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = HiddenDangerTrackingDealNoActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                HiddenDangerTrackingDealNoActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    //初始化推送运维确认弹窗
    private void initPopuWindowPushMaintenanceConfirm(View view) {
        // Same lazy, create-once pattern as the first popup; tv_confirm_push only closes this
        // popup.
        if (popuWindowPushMaintenanceConfirm == null) {
            //通过布局加载器获取布局
            contentViewPushMaintenanceConfirm = LayoutInflater.from(this).inflate(R.layout.popuwindow_push_maintenance_confirm, null);
            popuWindowPushMaintenanceConfirm = new PopupWindow(contentViewPushMaintenanceConfirm, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_confirm_push = (TextView) contentViewPushMaintenanceConfirm.findViewById(R.id.tv_confirm_push);
            tv_confirm_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenanceConfirm.dismiss();
                }
            });
        }

        //重置背景颜色
        ColorDrawable cd = new ColorDrawable(0x000000);
        popuWindowPushMaintenanceConfirm.setBackgroundDrawable(cd);
        //重置window属性
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.4f;    //屏幕透明
        this.getWindow().setAttributes(lp);
        //点击外边popuwindow消失
        popuWindowPushMaintenanceConfirm.setOutsideTouchable(true);
        //popuwindow获取焦点
        popuWindowPushMaintenanceConfirm.setFocusable(true);
        //设置popuwindow显示的位置
        View content = (View) view.getParent();
        popuWindowPushMaintenanceConfirm.showAtLocation(content, Gravity.CENTER, 0, 0);
        //更新状态
        popuWindowPushMaintenanceConfirm.update();
        //关闭时恢复屏幕透明度
        popuWindowPushMaintenanceConfirm.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = HiddenDangerTrackingDealNoActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                HiddenDangerTrackingDealNoActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 点击事件监听器
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_get_out://退出
                    finish();
                    break;
            }
        }
    }

    /**
     * OkHttp calls these methods on a background thread, so every view update and toast is posted
     * with runOnUiThread.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissing here as well as in onResponse ensures the loading dialog never
                    // stays up after the request ends, whatever the outcome.
                    downDialog.dismiss();
                    Toast.makeText(context, "网络异常...", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read fully on the background thread before posting, because the response
            // body can only be consumed once and should not be read on the UI thread.
            final String s = response.body().string().toString();
            Utils.log(s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception while parsing or binding (malformed JSON, or a missing nested
                    // object that yields null) lands in the catch. Only a toast is shown, and the
                    // fields set before the failure keep their values.
                    try {
                        Gson gson = new Gson();
                        RepairInfoBean repairInfoBean = gson.fromJson(s, RepairInfoBean.class);
                        RepairInfoBean.UVLZRepairEntBean uvlzRepairEnt = repairInfoBean.getUVLZRepairEnt();
                        int repairType = uvlzRepairEnt.getRepairType();
                        // repairType selects the source of the header: 0 is an alarm record, 1 is
                        // an inspection finding. Any other value skips both branches, leaving the
                        // header and image grid unset, while the shared fields below are still
                        // filled.
                        if (repairType == 0) {
                            RepairInfoBean.UVLZAlarmEntBean uvlzAlarmEnt = repairInfoBean.getUVLZAlarmEnt();
                            String alarmTime = uvlzAlarmEnt.getAlarmTime();
                            int alarmStatus = uvlzAlarmEnt.getAlarmStatus();//监测结论 1、火警2、故障3、其他报警水系统或电气火灾
                            tv_time.setText(Utils.numToDate2(alarmTime));
                            // Status 1 maps to the fire-alarm label and 2 to the fault label.
                            // Every other value, including 0 or unknown codes, falls through to
                            // the catch-all label.
                            if (alarmStatus == 1) {
                                tv_type_person.setText("火警");
                            } else if (alarmStatus == 2) {
                                tv_type_person.setText("故障");
                            } else {
                                tv_type_person.setText("其他报警水系统或电气火灾");
                            }
                            tv_time_bt.setText("告警时间");
                            tv_type_person_bt.setText("告警类型");
                            // Alarm records hide the inspection task block, since that block's
                            // fields are only filled in the repairType 1 branch.
                            ll_TaskDetial.setVisibility(View.GONE);

                            List<RepairInfoBean.UTBaseAttachmentListBean> utBaseAttachmentList = repairInfoBean.getUTBaseAttachmentList();
                            // The list goes in the first argument, so PicAdapter takes its
                            // base-attachment branch, where each item's pathType chooses the image
                            // folder.
                            picAdapter1 = new PicAdapter(utBaseAttachmentList, null);
                            gv_content1.setAdapter(picAdapter1);
                        } else if (repairType == 1) {
                            RepairInfoBean.UVInspectTaskDetialEntBean uvInspectTaskDetialEnt = repairInfoBean.getUVInspectTaskDetialEnt();
                            String inspectTime = uvInspectTaskDetialEnt.getInspectTime();//隐患發現巡查 时间
                            String inspectUserName = uvInspectTaskDetialEnt.getInspectUserName();//隐患發現巡查 巡查人
                            String siteDesc = uvInspectTaskDetialEnt.getSiteDesc();//隐患發現巡查 位置描述
                            String badDesc = uvInspectTaskDetialEnt.getBadDesc();//隐患發現巡查 隐患描述
                            tv_time.setText(Utils.numToDate2(inspectTime));
                            tv_type_person.setText(inspectUserName);
                            tv_addr.setText(siteDesc);
                            tv_desc.setText(badDesc);
                            List<RepairInfoBean.UTInspectTaskDetialFileListBean> utInspectTaskDetialFileList = repairInfoBean.getUTInspectTaskDetialFileList();
                            // The inspection file list goes in the second argument. PicAdapter's
                            // getCount prefers this list, and its getView uses it because the
                            // first list is null.
                            picAdapter1 = new PicAdapter(null, utInspectTaskDetialFileList);
                            gv_content1.setAdapter(picAdapter1);
                        }
                        // Saved to the field so onClick can pass it to the action screen;
                        // everything from here on runs for every repairType.
                        liableUser = uvlzRepairEnt.getLiableUser();//责任人
                        String repairCode = uvlzRepairEnt.getRepairCode();
                        String createTime = uvlzRepairEnt.getCreateTime();
                        String badDesc = uvlzRepairEnt.getBadDesc();
                        tv_date.setText(Utils.numToDate2(createTime));
                        tv_code.setText(repairCode);
                        tv_site.setText(badDesc);

                        // The flags use 0 for no and 1 for yes. Of these, only iscanaccept is used
                        // below; the other rows keep whatever visibility the layout gives them.
                        int iscandeal = repairInfoBean.getIscandeal();//0 否 1 是
                        int iscandelay = repairInfoBean.getIscandelay();
                        int iscanaccept = repairInfoBean.getIscanaccept();
                        int iscancancel = repairInfoBean.getIscancancel();
                        int iscandelayconfirm = repairInfoBean.getIscandelayconfirm();
                        int iscanreturn = repairInfoBean.getIscanreturn();
                        // Only the exact value 1 shows the row. For example, 0, 2 or a missing
                        // field (Gson leaves int as 0) all hide it.
                        ll_exclude.setVisibility(iscanaccept == 1 ? View.VISIBLE : View.GONE);

                        List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList = repairInfoBean.getUTLZRepairDetialList();
                        // A new adapter is built on each response; MyAdapter handles a null list
                        // as zero rows.
                        lv_chuli.setAdapter(new MyAdapter(utlzRepairDetialList));
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    // Placed after the try/catch so the dialog closes whether binding succeeded or
                    // failed.
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Renders the handling history, one row per history entry, in server order.
     */
    private class MyAdapter extends BaseAdapter {

        List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList;

        public MyAdapter(List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList) {
            this.utlzRepairDetialList = utlzRepairDetialList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never called on a null list.
            return utlzRepairDetialList == null ? 0 : utlzRepairDetialList.size();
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
            ViewHolder vm;
            // Rows are reused through the ViewHolder stored as the view's tag. Every field is
            // therefore rewritten below so a recycled row never shows data from its previous
            // position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_it_chuli, null);
                vm = new ViewHolder();
                vm.tv_person_type = (TextView) convertView.findViewById(R.id.tv_person_type);
                vm.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
                vm.tv_deal_desc = (TextView) convertView.findViewById(R.id.tv_deal_desc);
                vm.tv_caozuo_desc = (TextView) convertView.findViewById(R.id.tv_caozuo_desc);
                vm.tv_caozuo_time = (TextView) convertView.findViewById(R.id.tv_caozuo_time);
                vm.gv_content = (GridView) convertView.findViewById(R.id.gv_content);
                convertView.setTag(vm);
            } else {
                vm = (ViewHolder) convertView.getTag();
            }
            String dealUserName = utlzRepairDetialList.get(position).getDealUserName();
            vm.tv_person.setText(dealUserName);
            vm.tv_deal_desc.setText(utlzRepairDetialList.get(position).getDealInfo());//处理意见
            vm.tv_caozuo_desc.setText(utlzRepairDetialList.get(position).getOperateInfo());//操作简述
            // Times are converted with the same Utils.numToDate2 helper used for the header dates.
            vm.tv_caozuo_time.setText(Utils.numToDate2(utlzRepairDetialList.get(position).getOperateTime()));//操作时间
            int userType = utlzRepairDetialList.get(position).getUserType();
            int userRole = utlzRepairDetialList.get(position).getUserRole();
            // The default label is set first because a recycled row may still carry the previous
            // row's role label. It remains for user types other than 2 and 3 and for roles outside
            // 0 to 5.
            vm.tv_person_type.setText("处理人：");
            // User type 3 gets one fixed label regardless of role; only type 2 is split by role.
            // For example, type 2 with role 3 shows the patrol-inspector label, while type 2 with
            // role 9 keeps the default.
            if (userType == 3) {
                vm.tv_person_type.setText("维保人员");
            } else if (userType == 2) {
                switch (userRole) {
                    case 0:
                        vm.tv_person_type.setText("单位管理员：");
                        break;
                    case 1:
                        vm.tv_person_type.setText("单位负责人：");
                        break;
                    case 2:
                        vm.tv_person_type.setText("单位管理人：");
                        break;
                    case 3:
                        vm.tv_person_type.setText("巡查员：");
                        break;
                    case 4:
                        vm.tv_person_type.setText("工程人员：");
                        break;
                    case 5:
                        vm.tv_person_type.setText("监控人员：");
                        break;
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_person_type;//person_type
            TextView tv_person;
            TextView tv_deal_desc;//处理意见
            TextView tv_caozuo_desc;//操作简述
            TextView tv_caozuo_time;//操作时间
            GridView gv_content;
        }
    }

    /**
     * Image grid adapter. It is given exactly one of two lists: base attachments for alarm records
     * or inspection files for inspection records.
     */
    class PicAdapter extends BaseAdapter {

        List<RepairInfoBean.UTBaseAttachmentListBean> utBaseAttachmentList;
        List<RepairInfoBean.UTInspectTaskDetialFileListBean> utInspectTaskDetialFileList;

        public PicAdapter(List<RepairInfoBean.UTBaseAttachmentListBean> utBaseAttachmentList, List<RepairInfoBean.UTInspectTaskDetialFileListBean> utInspectTaskDetialFileList) {
            this.utBaseAttachmentList = utBaseAttachmentList;
            this.utInspectTaskDetialFileList = utInspectTaskDetialFileList;
        }

        @Override
        public int getCount() {
            // The inspection list takes priority. Only when it is null is the base list counted,
            // and two null lists give 0 cells.
            if (utInspectTaskDetialFileList == null) {
                return utBaseAttachmentList == null ? 0 : utBaseAttachmentList.size();
            }
            return utInspectTaskDetialFileList.size();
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
            // A new PhotoView is created for every cell with no reuse of convertView, so scrolling
            // always rebuilds and reloads the cells.
            PhotoView p = new PhotoView(HiddenDangerTrackingDealNoActivity.this);
            // The 100dp square is converted to pixels with the screen density. For example,
            // density 3.0 gives 300 by 300 pixels, truncated by the int cast.
            p.setLayoutParams(new AbsListView.LayoutParams(
                    (int) (100 * getResources().getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));


            // The branch keys on the base list being null, while getCount keys on the inspection
            // list. The two agree because every call site here passes exactly one non-null list.
            if (null == utBaseAttachmentList) {
                // Inspection files are always loaded from the "images/" folder under Config's
                // picUri.
                String fileName = utInspectTaskDetialFileList.get(position).getFileName();
                Glide.with(HiddenDangerTrackingDealNoActivity.this)
                        .load(new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName) // 图片地址
                        .placeholder(R.drawable.default_error)            // 加载中默认图片
                        .error(R.drawable.default_error)                  // 加载出错默认图片
                        .into(p);
                Log.e("TAG", (utInspectTaskDetialFileList.size() + "   " + new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName));
            } else {
                String fileName = utBaseAttachmentList.get(position).getFileName();
                int pathType = utBaseAttachmentList.get(position).getPathType();
                // For base attachments, pathType 1 loads from "webimages/"; any other value,
                // including 0, loads from "images/".
                if (pathType == 1) {
                    Glide.with(HiddenDangerTrackingDealNoActivity.this)
                            .load(new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName) // 图片地址
                            .placeholder(R.drawable.default_error)            // 加载中默认图片
                            .error(R.drawable.default_error)                  // 加载出错默认图片
                            .into(p);
                    Log.e("TAG", (utBaseAttachmentList.size() + "aaa   " + new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName));
                } else {
                    Glide.with(HiddenDangerTrackingDealNoActivity.this)
                            .load(new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName) // 图片地址
                            .placeholder(R.drawable.default_error)            // 加载中默认图片
                            .error(R.drawable.default_error)                  // 加载出错默认图片
                            .into(p);
                    Log.e("TAG", (utBaseAttachmentList.size() + "   " + new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName));
                }
            }
            p.disenable();
            return p;
        }
    }

    /**
     * Variant image adapter over a plain array of file names, with a single pathType applied to
     * every cell.
     */
    class PicAdapter2 extends BaseAdapter {

        String[] fileList;
        int pathType;

        public PicAdapter2(String[] fileList, int pathType) {
            this.fileList = fileList;
            this.pathType = pathType;
        }

        @Override
        public int getCount() {
            // There is no null check here, so the array passed to the constructor must be
            // non-null.
            return fileList.length;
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
            PhotoView p = new PhotoView(HiddenDangerTrackingDealNoActivity.this);
            p.setLayoutParams(new AbsListView.LayoutParams(
                    (int) (100 * getResources().getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));
            // Same folder rule as PicAdapter: pathType 1 means "webimages/", anything else means
            // "images/". Unlike PicAdapter, no placeholder or error image is set.
            if (pathType == 1) {
                Glide.with(HiddenDangerTrackingDealNoActivity.this)
                        .load(new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileList[position]) // 图片地址
                        .into(p);
            } else {
                Glide.with(HiddenDangerTrackingDealNoActivity.this)
                        .load(new Config(HiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileList[position]) // 图片地址
                        .into(p);
            }
            p.disenable();
            return p;
        }
    }

}
