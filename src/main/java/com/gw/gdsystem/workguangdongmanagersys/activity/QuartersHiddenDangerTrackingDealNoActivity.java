/*
 * Loads one repair record from the server by the "ID" intent extra and shows it, reading alarm
 * fields or inspection fields depending on the record's repair type. A loading dialog is shown in
 * initData and dismissed by mCallback once the request succeeds or fails. On success the callback
 * fills the views and writes the accept flag into the local row that QuartersDangerListActivity
 * keeps in its static fields. The same flag decides whether the exclude and not-now buttons show.
 * Action buttons open ImmediateTreatmentActivity with request code 111, and a result of 111 is
 * passed back to this screen's caller.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersDangerListActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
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

public class QuartersHiddenDangerTrackingDealNoActivity extends Activity implements View.OnClickListener {

    //1,隐患详情

    private ImageView iv_get_out;
    private TextView tv_name;
    private LinearLayout ll_main;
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
    private LinearLayout ll_not;
    /**
     * Each action layout below is wired to onClick, which starts ImmediateTreatmentActivity with
     * the type code for that action.
     */
    private LinearLayout ll_iscandeal;//已整改
    private LinearLayout ll_iscandelay;//申请延期
    private LinearLayout ll_iscanaccept;//接单
    private LinearLayout ll_iscancancel;//误报
    private LinearLayout ll_iscandelayconfirm;//延期确认
    private LinearLayout ll_iscanreturn;//退单
    private Context context;
    private String id;
    private Dialog downDialog;
    private LinearLayout ll_exclude;
    //销毁弹出框
    private View contentViewPushMaintenance;
    private PopupWindow popuWindowPushMaintenance;
    private TextView tv_cancel;
    private TextView tv_confirm;


    //推送完成确认
    private View contentViewPushMaintenanceConfirm;
    private PopupWindow popuWindowPushMaintenanceConfirm;
    private TextView tv_confirm_push;
    private PicAdapter picAdapter1;
    private PicAdapter picAdapter2;
    /**
     * Set from the server response and forwarded to ImmediateTreatmentActivity; it stays null
     * until the response has been parsed.
     */
    private String liableUser;
    private RelativeLayout rl_last;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set before super.onCreate and only on KitKat or
        // later, since that flag arrived with API 19.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_danger_tracking_dea_no_quarters);
        // Views are bound before initData starts the request, because the callback writes into
        // these fields on the UI thread.
        initView();
        initData();
        setListner();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        // The title is fixed here; the layout supplies the other static text.
        tv_name.setText("隐患详情");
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
        //巡检不需要隐藏
        ll_iscandeal = (LinearLayout) findViewById(R.id.ll_iscandeal);
        ll_iscandelay = (LinearLayout) findViewById(R.id.ll_iscandelay);
        ll_iscanaccept = (LinearLayout) findViewById(R.id.ll_iscanaccept);
        ll_iscancancel = (LinearLayout) findViewById(R.id.ll_iscancancel);
        ll_iscandelayconfirm = (LinearLayout) findViewById(R.id.ll_iscandelayconfirm);
        ll_iscanreturn = (LinearLayout) findViewById(R.id.ll_iscanreturn);
        ll_not = (LinearLayout) findViewById(R.id.ll_not);
        ll_exclude = (LinearLayout) findViewById(R.id.ll_exclude);
        rl_last = (RelativeLayout) findViewById(R.id.rl_last);


    }

    private void initData() {
        // The ID is appended straight onto the Config URL with no separator, so a value such as
        // "42" produces GetRepairInfo immediately followed by "42".
        id = getIntent().getStringExtra("ID");
        // context is first assigned here, and onClick, the adapters and mCallback all read it, so
        // initData must run before any of them.
        context = this;
        // The dialog stays on screen until mCallback dismisses it in onFailure or at the end of
        // onResponse.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        downDialog.show();
        String GetRepairInfo = new Config(context).GetRepairInfo;
        String url = GetRepairInfo + id;
        // mCallback is a field initializer, so it already exists when this call runs during
        // onCreate.
        OkHttpUtils.getInstance().getData(context, url, mCallback);


    }

    private void setListner() {
        // The back arrow uses its own listener class; the action layouts share this activity's
        // onClick.
        iv_get_out.setOnClickListener(new MyOnClickListener());
        //按钮触发监听
        ll_iscandeal.setOnClickListener(this);//已整改
        ll_iscandelay.setOnClickListener(this);//申请延期
        ll_iscanaccept.setOnClickListener(this);//接单
        ll_iscancancel.setOnClickListener(this);//误报
        ll_iscandelayconfirm.setOnClickListener(this);//延期确认
        ll_iscanreturn.setOnClickListener(this);//退单
        ll_exclude.setOnClickListener(this);
        ll_not.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The network check wraps every branch, so without a connection even the not-now button
        // shows the toast instead of closing the screen.
        boolean networkState = Utils.isNetworkAvailable(context);
        if (!networkState) {
            Toast.makeText(context, "没有网络...", Toast.LENGTH_SHORT).show();
        } else {
            //用于我带处理隐患下
            Intent intent = new Intent(this, ImmediateTreatmentActivity.class);
            intent.putExtra("ID", id);
            intent.putExtra("liableUser", liableUser);
            // Type codes sent per button: rectified 2, apply for delay 3, accept 5, false alarm 6,
            // delay confirm 4, return 7; each uses request code 111, which onActivityResult
            // checks.
            switch (view.getId()) {
                case R.id.ll_iscandeal:
                    //已整改
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscandelay:
                    //申请延期
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscanaccept:
                    //接单
                    intent.putExtra("type", 5);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscancancel:
                    //误报
                    intent.putExtra("type", 6);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscandelayconfirm:
                    //延期确认
                    intent.putExtra("type", 4);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_iscanreturn:
                    //退单
                    intent.putExtra("type", 7);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_exclude:
                    //排除
                    startActivityForResult(intent, 111);
                    break;
                case R.id.ll_not:
                    //暂不处理
                    finish();
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when both request code and result code are 111 does this screen forward 111 to its
        // own caller and close; any other result leaves it open.
        if (requestCode == 111 && resultCode == 111) {//用于我待处理隐患
            setResult(111);
            finish();
        }


    }

    /**
     * OkHttp runs these callbacks off the main thread, so each branch posts its view work through
     * runOnUiThread.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed on failure as well, so a network error never leaves
                    // the spinner up.
                    downDialog.dismiss();
                    Toast.makeText(context, "网络异常...", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            //1,判断
            final String s = response.body().string().toString();//返回结果
            // The raw response is logged before parsing, so it is still recorded when parsing
            // throws.
            Utils.log(s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception while parsing or filling views, such as a missing sub-object,
                    // jumps to the toast; the steps after the failing one are skipped, but the
                    // dismiss below still runs.
                    try {
                        Gson gson = new Gson();
                        RepairInfoBean repairInfoBean = gson.fromJson(s, RepairInfoBean.class);

                        RepairInfoBean.UVLZRepairEntBean uvlzRepairEnt = repairInfoBean.getUVLZRepairEnt();
                        // Only 0 and 1 fill a branch; any other repairType leaves the time, type
                        // and picture grid as the layout set them and goes on to the shared
                        // fields.
                        int repairType = uvlzRepairEnt.getRepairType();//0隐患 1巡检
                        if (repairType == 0) {
                            //0隐患
                            RepairInfoBean.UVLZAlarmEntBean uvlzAlarmEnt = repairInfoBean.getUVLZAlarmEnt();
                            String alarmTime = uvlzAlarmEnt.getAlarmTime();//告警时间
                            int alarmStatus = uvlzAlarmEnt.getAlarmStatus();//类型
                            tv_time.setText(Utils.numToDate2(alarmTime));
                            // Status 1 shows fire alarm, 2 shows fault, and every other value,
                            // including 0, falls through to the combined other-alarm label.
                            if (alarmStatus == 1) {
                                tv_type_person.setText("火警");
                            } else if (alarmStatus == 2) {
                                tv_type_person.setText("故障");
                            } else {
                                tv_type_person.setText("其他报警水系统或电气火灾");
                            }
                            // The labels are rewritten only for alarms; inspection records keep
                            // the labels from the layout.
                            tv_time_bt.setText("告警时间");
                            tv_type_person_bt.setText("告警类型");
                            // The alarm case hides the inspection detail block, so tv_addr and
                            // tv_desc are never filled for alarms.
                            ll_TaskDetial.setVisibility(View.GONE);//为隐患，隐藏巡检标题
                            List<RepairInfoBean.UTBaseAttachmentListBean> utBaseAttachmentList = repairInfoBean.getUTBaseAttachmentList();
                            // The second argument is null, which tells PicAdapter to read
                            // attachment entries with their pathType.
                            picAdapter1 = new PicAdapter(utBaseAttachmentList, null);
                            gv_content1.setAdapter(picAdapter1);
                        } else if (repairType == 1) {
                            //1巡检
                            RepairInfoBean.UVInspectTaskDetialEntBean uvInspectTaskDetialEnt = repairInfoBean.getUVInspectTaskDetialEnt();
                            String inspectTime = uvInspectTaskDetialEnt.getInspectTime();
                            String inspectUserName = uvInspectTaskDetialEnt.getInspectUserName();
                            String siteDesc = uvInspectTaskDetialEnt.getSiteDesc();
                            String badDesc = uvInspectTaskDetialEnt.getBadDesc();
                            tv_time.setText(Utils.numToDate2(inspectTime));//巡检时间
                            tv_type_person.setText(inspectUserName);
                            tv_addr.setText(siteDesc);
                            tv_desc.setText(badDesc);
                            List<RepairInfoBean.UTInspectTaskDetialFileListBean> utInspectTaskDetialFileList = repairInfoBean.getUTInspectTaskDetialFileList();
                            // The arguments are the reverse of the alarm case: a null first list
                            // makes PicAdapter load inspection files from the images folder.
                            picAdapter1 = new PicAdapter(null, utInspectTaskDetialFileList);
                            gv_content1.setAdapter(picAdapter1);
                        }
                        // These fields are read from the repair entity for both repair types,
                        // after the type-specific branch.
                        liableUser = uvlzRepairEnt.getLiableUser();
                        String repairCode = uvlzRepairEnt.getRepairCode();
                        String createTime = uvlzRepairEnt.getCreateTime();
                        String badDesc = uvlzRepairEnt.getBadDesc();
                        tv_date.setText(Utils.numToDate2(createTime));
                        tv_code.setText(repairCode);
                        tv_site.setText(badDesc);
                        //2状态，判断显示哪些按钮
                        int iscandeal = repairInfoBean.getIscandeal();//已整改0不可用1可用
                        int iscandelay = repairInfoBean.getIscandelay();//申请延期0不可用1可用
                        int iscanaccept = repairInfoBean.getIscanaccept();//接单0不可用1可用
                        int iscancancel = repairInfoBean.getIscancancel();//误报0不可用1可用
                        int iscandelayconfirm = repairInfoBean.getIscandelayconfirm();//延期确认0不可用1可用
                        int iscanreturn = repairInfoBean.getIscanreturn();//退单0不可用1可用
                        //修改本地数据库中dealstatus
                        AllUndealRepairBean allUndealRepairBean = QuartersDangerListActivity.allUndealRepairBeans.get(QuartersDangerListActivity.clickPosition);
                        // The stored dealStatus takes the accept flag value, 0 or 1, and
                        // updataStatus writes it to the local database.
                        allUndealRepairBean.setDealStatus(iscanaccept);
                        QuartersDangerListActivity.allUndealRepairDAO.updataStatus(allUndealRepairBean);
                        //处理按钮显示与隐藏
                        //宿舍只有排除不处理
                        if (iscanaccept == 1) {
                            ll_exclude.setVisibility(View.VISIBLE);
                            ll_not.setVisibility(View.VISIBLE);
                            rl_last.setVisibility(View.VISIBLE);
                        } else {
                            ll_exclude.setVisibility(View.GONE);
                            ll_not.setVisibility(View.GONE);
                            rl_last.setVisibility(View.GONE);
                        }
                        //3处理流程
                        List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList = repairInfoBean.getUTLZRepairDetialList();
                        // MyAdapter treats a null process list as zero rows, so a response without
                        // one shows an empty list.
                        lv_chuli.setAdapter(new MyAdapter(utlzRepairDetialList));


                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }


                    // Placed after the try/catch so the dialog closes on both successful and
                    // failed parsing.
                    downDialog.dismiss();
                }
            });

        }
    };


    //监听事件
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_get_out:
                    finish();
                    break;

            }
        }
    }


    /**
     * Builds the popup and its two buttons on first use only, and later calls reuse the same
     * instance. The window is dimmed while it shows, and its dismiss listener undims it.
     */
    private void initPopuWindowPushMaintenance(View v) {
        if (popuWindowPushMaintenance == null) {
            contentViewPushMaintenance = LayoutInflater.from(this).inflate(
                    R.layout.popuwindow_push_maintenance, null);
            popuWindowPushMaintenance = new PopupWindow(contentViewPushMaintenance,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //取消
            tv_cancel = (TextView) contentViewPushMaintenance.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenance.dismiss();
                }
            });
            //确认
            tv_confirm = (TextView) contentViewPushMaintenance.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenance.dismiss();
                    // Dismissing first fires the dismiss listener, which resets alpha to 1; the
                    // confirm popup then dims the window to 0.4 again.
                    initPopuWindowPushMaintenanceConfirm(ll_main);
                }
            });

        }
        // A transparent drawable is set as the background; PopupWindow needs a background drawable
        // so that outside touches can dismiss it.
        ColorDrawable cd = new ColorDrawable(0);
        popuWindowPushMaintenance.setBackgroundDrawable(cd);


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.4 dims the whole activity window behind the popup; only the dismiss listener
        // brings it back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popuWindowPushMaintenance.setOutsideTouchable(true);
        popuWindowPushMaintenance.setFocusable(true);

        // Centred in the parent of the given view with no offset.
        popuWindowPushMaintenance.showAtLocation((View) v.getParent(),
                Gravity.CENTER, 0, 0);

        popuWindowPushMaintenance.update();
        // The listener is set again on every show and always restores full alpha, however the
        // popup was closed.
        popuWindowPushMaintenance.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * Same lazy build, dim and undim pattern as the first popup; its only button just dismisses
     * it, and that dismissal restores the alpha.
     */
    private void initPopuWindowPushMaintenanceConfirm(View v) {
        if (popuWindowPushMaintenanceConfirm == null) {
            contentViewPushMaintenanceConfirm = LayoutInflater.from(this).inflate(
                    R.layout.popuwindow_push_maintenance_confirm, null);
            popuWindowPushMaintenanceConfirm = new PopupWindow(contentViewPushMaintenanceConfirm,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //确认推送
            tv_confirm_push = (TextView) contentViewPushMaintenanceConfirm.findViewById(R.id.tv_confirm_push);
            tv_confirm_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popuWindowPushMaintenanceConfirm.dismiss();
                }
            });

        }
        ColorDrawable cd = new ColorDrawable(0);
        popuWindowPushMaintenanceConfirm.setBackgroundDrawable(cd);


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popuWindowPushMaintenanceConfirm.setOutsideTouchable(true);
        popuWindowPushMaintenanceConfirm.setFocusable(true);

        popuWindowPushMaintenanceConfirm.showAtLocation((View) v.getParent(),
                Gravity.CENTER, 0, 0);

        popuWindowPushMaintenanceConfirm.update();
        popuWindowPushMaintenanceConfirm.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * Feeds one grid from one of two lists, and the caller passes exactly one of them as non-null.
     * Each cell is a new 100dp square PhotoView, and recycled views are not reused.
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
            // A non-null inspection list gives the count; otherwise the attachment list is used,
            // e.g. three attachments give three cells.
            return utInspectTaskDetialFileList == null ? utBaseAttachmentList.size() : utInspectTaskDetialFileList.size();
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
        public View getView(int position, View convertView, final ViewGroup parent) {
            PhotoView p = new PhotoView(QuartersHiddenDangerTrackingDealNoActivity.this);
            // 100dp is converted to pixels by screen density, e.g. a density of 2.0 gives 200 by
            // 200 pixels.
            p.setLayoutParams(new AbsListView.LayoutParams((int) (100 * getResources()
                    .getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));
            // Inspection files always come from the images folder under picUri; only attachments
            // carry a pathType.
            if (utBaseAttachmentList == null) {
                String fileName = utInspectTaskDetialFileList.get(position).getFileName();//图片名字
                Glide.with(QuartersHiddenDangerTrackingDealNoActivity.this).load(new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName).placeholder(R.drawable.default_error).error(R.drawable.default_error).into(p);
                Log.e("TAG", utInspectTaskDetialFileList.size() + "   " + new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName);

            } else {
                String fileName = utBaseAttachmentList.get(position).getFileName();//图片名字
                int pathType = utBaseAttachmentList.get(position).getPathType();//0为images,1为webimages
                // pathType 1 loads from webimages and any other value from images, both with
                // default_error as placeholder and as error image.
                if (pathType == 1) {
                    Glide.with(QuartersHiddenDangerTrackingDealNoActivity.this).load(new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName).placeholder(R.drawable.default_error).error(R.drawable.default_error).into(p);
                    Log.e("TAG", utBaseAttachmentList.size() + "aaa   " + new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileName);
                } else {
                    Glide.with(QuartersHiddenDangerTrackingDealNoActivity.this).load(new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName).placeholder(R.drawable.default_error).error(R.drawable.default_error).into(p);
                    Log.e("TAG", utBaseAttachmentList.size() + "   " + new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileName);
                }
            }

            p.disenable();
            return p;
        }
    }

    /**
     * Shows an array of file names with one pathType for all of them: 1 selects webimages,
     * anything else images, and no placeholder is set.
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
            // The array must be non-null, since its length is read directly.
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
            PhotoView p = new PhotoView(QuartersHiddenDangerTrackingDealNoActivity.this);
            p.setLayoutParams(new AbsListView.LayoutParams((int) (100 * getResources()
                    .getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));
            if (pathType == 1) {
                Glide.with(QuartersHiddenDangerTrackingDealNoActivity.this).load(new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "webimages/" + fileList[position]).into(p);
            } else {
                Glide.with(QuartersHiddenDangerTrackingDealNoActivity.this).load(new Config(QuartersHiddenDangerTrackingDealNoActivity.this).picUri + "images/" + fileList[position]).into(p);
            }
            p.disenable();
            return p;
        }
    }

    /**
     * Lists the processing steps of the record, one row per detail entry, reusing row views
     * through a ViewHolder.
     */
    private class MyAdapter extends BaseAdapter {
        List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList;

        public MyAdapter(List<RepairInfoBean.UTLZRepairDetialListBean> utlzRepairDetialList) {
            this.utlzRepairDetialList = utlzRepairDetialList;
        }

        @Override
        public int getCount() {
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
            ViewHolder vh;
            // Inflation and view lookups happen only for new rows; recycled rows get their holder
            // back from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_it_chuli, null);
                vh = new ViewHolder();
                vh.tv_person_type = (TextView) convertView.findViewById(R.id.tv_person_type);
                vh.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
                vh.tv_deal_desc = (TextView) convertView.findViewById(R.id.tv_deal_desc);
                vh.tv_caozuo_desc = (TextView) convertView.findViewById(R.id.tv_caozuo_desc);
                vh.tv_caozuo_time = (TextView) convertView.findViewById(R.id.tv_caozuo_time);
                vh.gv_content = (GridView) convertView.findViewById(R.id.gv_content);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            String dealUserName = utlzRepairDetialList.get(position).getDealUserName();//处理人姓名
            vh.tv_person.setText(dealUserName);
            vh.tv_deal_desc.setText(utlzRepairDetialList.get(position).getDealInfo());//处理描述
            vh.tv_caozuo_desc.setText(utlzRepairDetialList.get(position).getOperateInfo());//操作描述
            // Operate time goes through the same numToDate2 formatting as the header dates.
            vh.tv_caozuo_time.setText(Utils.numToDate2(utlzRepairDetialList.get(position).getOperateTime()));//操作时间
            int userType = utlzRepairDetialList.get(position).getUserType();
            int userRole = utlzRepairDetialList.get(position).getUserRole();
            // The default label is set before the checks so a recycled row never keeps the
            // previous row's role text.
            vh.tv_person_type.setText("处理人：");
            // userType 3 shows maintenance staff; userType 2 picks a label by role, e.g. role 4
            // gives engineering staff; other types, or roles outside 0 to 5, keep the default
            // label.
            if (userType == 3) {
                vh.tv_person_type.setText("维保人员");
            } else if (userType == 2) {
                switch (userRole) {
                    case 0:
                        vh.tv_person_type.setText("单位管理员：");
                        break;
                    case 1:
                        vh.tv_person_type.setText("单位负责人：");
                        break;
                    case 2:
                        vh.tv_person_type.setText("单位管理人：");
                        break;
                    case 3:
                        vh.tv_person_type.setText("巡查员：");
                        break;
                    case 4:
                        vh.tv_person_type.setText("工程人员：");
                        break;
                    case 5:
                        vh.tv_person_type.setText("监控人员：");
                        break;
                }
            }
            return convertView;
        }

        /**
         * Holds the row's looked-up views so that scrolling does not repeat findViewById.
         */
        class ViewHolder {
            TextView tv_person_type;
            TextView tv_person;
            TextView tv_deal_desc;
            TextView tv_caozuo_desc;
            TextView tv_caozuo_time;
            GridView gv_content;
        }
    }
}
