/*
 * Runs a two-way sync of inspection tasks between local DAO tables and the server. Download wipes
 * all five local stores, fetches site classes and their details, then chains a task request whose
 * URL carries the chosen download type; each step is an OkHttp callback that hops back to the UI
 * thread. Upload reads tasks from getUp, fills in default detail rows where a task has none, then
 * sends stored pictures one at a time through RequestHttpPostImg and a Handler. Each returned
 * string is appended to the matching detail's file list before the whole task list is posted. The
 * downing and uploading flags block a second run while one is active, and resumeData refreshes the
 * counters after every step.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpPicBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectDetialListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPath;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPathDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.RequestHttpPostImg;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;
import com.gw.gdsystem.workguangdongmanagersys.view.RoundProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class QuartersActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this in onCreate before initView runs, because initView inflates the header with it.
     */
    private Context context;
    private ImageView iv_get_out, iv1, iv3;
    private TextView tv_name, tv_zxing, tv_yudown, tv_yuup, tv_translate1, tv_translate2, tv_translate3, tv_progress;
    private LinearLayout ll_translate1, ll_translate2, ll_translate3;
    private RelativeLayout ll_downLoad, ll_upload, ll_downLoad2;
    private RoundProgressBar progress;
    /**
     * Built in initData; resumeData, openDown and upload all read through these, so they must
     * exist before onResume.
     */
    InspectTaskListDAO inspectTaskListDAO;
    InspectTaskDetailListDAO inspectTaskDetailListDAO;
    InspectDetialListDAO inspectDetialListDAO;
    InspectListDAO inspectListDAO;
    /**
     * Filled by upload and then changed in place by the handler as picture results arrive; this
     * same list is the body posted to PostInspectInfo.
     */
    ArrayList<InspectTaskBean> inspectTaskBeans;
    private PicPathDAO picPathDAO;
    /**
     * Pictures stored for the detail row at upPicBeenPos; picPos indexes into it.
     */
    ArrayList<PicPath> picPaths;
    /**
     * Flat list with one entry per detail row of every task being uploaded, holding the task
     * index, the detail index and the detail ID used to look up pictures.
     */
    ArrayList<UpPicBean> upPicBeens;
    /**
     * Index in picPaths of the picture currently being sent; reset to 0 whenever the cursor moves
     * to another detail row.
     */
    int picPos;
    /**
     * Index in upPicBeens of the detail row whose pictures are being sent.
     */
    int upPicBeenPos;

    /**
     * Appended into the GetInspectTask URL by the second download stage, so it must be set before
     * the first stage's response arrives.
     */
    int downType = 0;//下载方式
    private Dialog downDialog, upDialog;
    /**
     * True from the start of a download until a callback ends it; openDown ignores clicks while it
     * is set.
     */
    boolean downing;
    /**
     * Set before the confirm dialog opens so repeated taps cannot start a second upload; cleared
     * on cancel or by mUpCallback.
     */
    boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag only exists from KitKat on, hence the version guard.
        Window window = getWindow();
        // Translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        context = this;
        // Order matters: initView finds the views, initData builds the DAOs, and setlistener
        // attaches handlers to the views found in initView.
        try {
            initView();
            initData();
            setlistener();
        } catch (Exception e) {

        }
    }


    private void initView() {
        // The header is inflated without a parent and added to ll_inspection. Header widgets are
        // looked up on heardView, while iv_get_out, tv_zxing and tv_name come from the activity
        // layout.
        View heardView = View.inflate(context, R.layout.heard_quarters, null);
        ((LinearLayout) this.findViewById(R.id.ll_inspection)).addView(heardView);
        iv_get_out = (ImageView) this.findViewById(R.id.iv_get_out);
        tv_zxing = (TextView) this.findViewById(R.id.tv_zxing);
        tv_progress = (TextView) heardView.findViewById(R.id.tv_progress);
        progress = (RoundProgressBar) heardView.findViewById(R.id.progress);
        iv1 = (ImageView) heardView.findViewById(R.id.iv1);
        tv_yudown = (TextView) heardView.findViewById(R.id.tv_yudown);
        ll_downLoad = (RelativeLayout) heardView.findViewById(R.id.ll_downLoad);
        ll_downLoad2 = (RelativeLayout) heardView.findViewById(R.id.ll_downLoad2);
        iv3 = (ImageView) heardView.findViewById(R.id.iv3);
        tv_yuup = (TextView) heardView.findViewById(R.id.tv_yuup);
        ll_upload = (RelativeLayout) heardView.findViewById(R.id.ll_upload);
        tv_translate1 = (TextView) heardView.findViewById(R.id.tv_translate1);
        ll_translate1 = (LinearLayout) heardView.findViewById(R.id.ll_translate1);
        tv_translate2 = (TextView) heardView.findViewById(R.id.tv_translate2);
        ll_translate2 = (LinearLayout) heardView.findViewById(R.id.ll_translate2);
        tv_translate3 = (TextView) heardView.findViewById(R.id.tv_translate3);
        ll_translate3 = (LinearLayout) heardView.findViewById(R.id.ll_translate3);
        tv_name = (TextView) this.findViewById(R.id.tv_name);
        tv_name.setText("日常巡查");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, for example after
        // QuarterListActivity closes, so the counters reflect any changes made there.
        resumeData();
    }

    private void resumeData() {
        // Counts tasks per status code. With sizes 2, 3, 4 and 5, the first counter shows 2, the
        // second 4, the third 12 (3+4+5) and tv_yuup 7 (3+4).
        int size0 = inspectTaskListDAO.getSize(0);
        int size1 = inspectTaskListDAO.getSize(1);
        int size2 = inspectTaskListDAO.getSize(2);
        int size3 = inspectTaskListDAO.getSize(3);
        tv_translate1.setText(size0 + "");
        tv_translate2.setText(size2 + "");
        tv_translate3.setText((size1 + size2 + size3) + "");
        // onClick parses this text to decide whether anything is waiting for upload, so it must
        // stay a plain integer.
        tv_yuup.setText((size1 + size2) + "");
    }


    private void initData() {
        inspectTaskListDAO = new InspectTaskListDAO(this);
        inspectTaskDetailListDAO = new InspectTaskDetailListDAO(this);
        inspectDetialListDAO = new InspectDetialListDAO(this);
        inspectListDAO = new InspectListDAO(this);
        picPathDAO = new PicPathDAO(context);
    }


    private void setlistener() {
        iv_get_out.setOnClickListener(this);
        ll_downLoad.setOnClickListener(this);
        ll_downLoad2.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_translate1.setOnClickListener(this);
        ll_translate2.setOnClickListener(this);
        ll_translate3.setOnClickListener(this);
        tv_zxing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_get_out:
                this.finish();
                break;
            // The two download entries differ only in the type passed on: 1 here and 0 for
            // ll_downLoad2.
            case R.id.ll_downLoad:
                openDown(1);
                break;
            case R.id.ll_downLoad2:
                openDown(0);
                break;
            case R.id.ll_upload://上传
                // Taps made while an upload is running are ignored without any message.
                if (!uploading) {
                    boolean isNet = Utils.isNetworkAvailable(context);
                    if (!isNet) {
                        Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reads the count written by the last resumeData call rather than querying the
                    // DAO again.
                    int num = Integer.parseInt(tv_yuup.getText().toString());
                    // With nothing waiting, the flag stays false and no dialog opens.
                    if (num == 0) {
                        Toast.makeText(context, "没有需要上传的任务", Toast.LENGTH_SHORT).show();
                    } else {
                        uploading = true;
                        NormalDialogUp();
                    }
                }
                break;
            case R.id.ll_translate1:
                // Each counter opens the same list screen, told apart only by the pos extra: 0, 1
                // or 2.
                intent = new Intent(context, QuarterListActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
                break;
            case R.id.ll_translate2:
                intent = new Intent(context, QuarterListActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
                break;
            case R.id.ll_translate3:
                intent = new Intent(context, QuarterListActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
                break;

        }
    }

    /**
     * Asks for confirmation only when status 0, 1 or 2 tasks exist, because startDown deletes
     * every local table. Sizes 1, 0 and 2 give 3, so the dialog reports 3 items; a total of 0
     * downloads at once.
     */
    private void openDown(int type) {
        if (!downing) {//下载中不允许下载
            int size0 = inspectTaskListDAO.getSize(0);
            int size1 = inspectTaskListDAO.getSize(1);
            int size2 = inspectTaskListDAO.getSize(2);
            if (size0 + size1 + size2 > 0) {
                NormalDialogDown(size0 + size1 + size2, type);
            } else {
                startDown(type);
            }
        }
    }

    /**
     * The network check comes first, so nothing is deleted when offline. Once online, all five
     * stores are emptied before the request is sent, and downing is set before it.
     */
    private void startDown(int type) {
        boolean isNet = Utils.isNetworkAvailable(context);
        if (!isNet) {
            Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
        } else {
            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
            downDialog.show();
            // Kept in a field because the second stage builds its URL from it inside a callback.
            this.downType = type;
            inspectTaskListDAO.delete();
            inspectTaskDetailListDAO.delete();
            inspectDetialListDAO.delete();
            inspectListDAO.delete();
            picPathDAO.delete();
            downing = true;
            String getPath = new Config(this).GetInspectSite;
            OkHttpUtils.getInstance().getData(this, getPath, mInspectSiteCallback);
        }
    }

    /**
     * First download stage: it stores site classes and their details, then chains the task request
     * through mInspectTaskCallback.
     */
    okhttp3.Callback mInspectSiteCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // OkHttp calls back on a worker thread, so flag changes, toasts and dialog calls are
            // posted to the UI thread.
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downing = false;
                    resumeData();
                    Toast.makeText(QuartersActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the worker thread, since string() blocks and can only be read
            // once; the final copy is captured by the Runnable.
            final String s = response.body().string().toString();
            Utils.log("aaa   " + s);
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        InspectSiteBean inspectSiteBean = gson.fromJson(s, InspectSiteBean.class);
                        List<InspectSiteBean.UTBaseSiteClassDetialListBean> utBaseSiteClassDetialList = inspectSiteBean.getUTBaseSiteClassDetialList();
                        inspectDetialListDAO.save(utBaseSiteClassDetialList);
                        List<InspectSiteBean.UTBaseSiteClassListBean> utBaseSiteClassList = inspectSiteBean.getUTBaseSiteClassList();
                        inspectListDAO.save(utBaseSiteClassList);

                        // For downType 1 the URL becomes the configured GetInspectTask base
                        // followed by "1/1".
                        String getPath = new Config(QuartersActivity.this).GetInspectTask + downType + "/1";
                        Log.e("TAG", "" + getPath);
                        OkHttpUtils.getInstance().getData(QuartersActivity.this, getPath, mInspectTaskCallback);
                    } catch (Exception e) {
                        downing = false;
                        Toast.makeText(QuartersActivity.this, "接口GetInspectSite异常...", Toast.LENGTH_SHORT).show();
                    }
                    // The loading dialog closes once this stage ends, even though the task request
                    // may still be running; downing stays true until mInspectTaskCallback clears
                    // it.
                    resumeData();
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Second download stage: it saves the task list into both task tables and ends the download.
     */
    okhttp3.Callback mInspectTaskCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resumeData();
                    downing = false;
                    Toast.makeText(QuartersActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        // A TypeToken is needed because the reply is a JSON array, and a generic
                        // list type cannot be named with a class literal.
                        ArrayList<InspectTaskBean> inspectTaskBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectTaskBean>>() {
                        }.getType());
                        // The same parsed list goes to both DAOs: one for the tasks, one for their
                        // detail rows.
                        inspectTaskListDAO.save(inspectTaskBeans);
                        inspectTaskDetailListDAO.save(inspectTaskBeans);
                        downing = false;
                        Toast.makeText(QuartersActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        downing = false;
                        Toast.makeText(QuartersActivity.this, "接口GetInspectTask异常...", Toast.LENGTH_SHORT).show();
                    }
                    resumeData();
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Builds the upload payload, then either starts the first picture upload or, when no pictures
     * exist, posts the tasks at once.
     */
    private void upload() {
        upPicBeens = new ArrayList<>();
        inspectTaskBeans = inspectTaskListDAO.getUp();
        for (int i = 0; i < inspectTaskBeans.size(); i++) {
            String id = inspectTaskBeans.get(i).getUVInspectTaskEnt().getID();
            ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeans = inspectTaskDetailListDAO.getByInspectTaskId(id);
            // Attaches the detail rows stored for this task so they are posted along with it.
            inspectTaskBeans.get(i).setInspectDetialInfoList(inspectDetialInfoListBeans);
            // A task with no stored details gets one default detail per entry in its site's
            // template list, found by SiteID.
            if (inspectDetialInfoListBeans.size() == 0) {
                ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> uTBaseSiteClassDetialListBeans = inspectDetialListDAO.getByMainID(inspectTaskBeans.get(i).getUVInspectTaskEnt().getSiteID());
                ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeens = new ArrayList<>();
                for (int j = 0; j < uTBaseSiteClassDetialListBeans.size(); j++) {
                    InspectSiteBean.UTBaseSiteClassDetialListBean utBaseSiteClassDetialListBean = uTBaseSiteClassDetialListBeans.get(j);
                    InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
                    InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEntBean = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
                    utInspectTaskDetialEntBean.setUVInspectTaskID(id);
                    utInspectTaskDetialEntBean.setBadDesc("");
                    utInspectTaskDetialEntBean.setCheckInfo(utBaseSiteClassDetialListBean.getCheckInfo());
                    // A new random ID is generated for each default row; its upPicBeens entry
                    // carries this ID into the picPathDAO lookup.
                    utInspectTaskDetialEntBean.setID(UUID.randomUUID().toString());
                    utInspectTaskDetialEntBean.setTaskID(utBaseSiteClassDetialListBean.getID());
                    utInspectTaskDetialEntBean.setIsNeedRepair(0);
                    utInspectTaskDetialEntBean.setIsOK(1);
                    utInspectTaskDetialEntBean.setBadLevel(1);
                    inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEntBean);
                    // Each row starts with an empty file list so the handler can append uploaded
                    // picture results without a null check.
                    inspectDetialInfoListBean.setFilelist(new ArrayList<String>());
                    inspectDetialInfoListBeens.add(inspectDetialInfoListBean);
                }
                inspectTaskBeans.get(i).setInspectDetialInfoList(inspectDetialInfoListBeens);
            }
            // Every detail row, stored or default, gets an entry. Task 0 with two details and task
            // 1 with one give entries (0,0), (0,1) and (1,0).
            List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoList = inspectTaskBeans.get(i).getInspectDetialInfoList();
            for (int j = 0; j < inspectDetialInfoList.size(); j++) {
                InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectDetialInfoList.get(j).getUTInspectTaskDetialEnt();
                upPicBeens.add(new UpPicBean(i, j, utInspectTaskDetialEnt.getID()));
            }
        }

        upDialog = LoadingDialog.getInstance().createLoadingDialog(context, "上传任务中...");
        upDialog.show();

        // Both cursors start at the first picture of the first row.
        upPicBeenPos = 0;
        picPos = 0;
        if (upPicBeens.size() > upPicBeenPos) {
            picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
            // Skips rows with no pictures. For rows holding 0, 0 and 2 pictures, upPicBeenPos ends
            // at 2. If no row has any, the loop stops on the last row with picPaths empty and
            // falls through to the post.
            while (picPaths.size() <= picPos) {
                if (upPicBeens.size() > upPicBeenPos + 1) {
                    upPicBeenPos++;
                    picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
                } else {
                    break;
                }
            }
            if (picPaths.size() > picPos) {
                Bitmap bitmap = picPaths.get(picPos).getPath();
                String uploadImage = new Config(context).UploadImage;
                // Only one picture is in flight at a time; its result comes back through handler,
                // which sends the next one.
                RequestHttpPostImg requestHttpPostImg = new RequestHttpPostImg(context, handler, uploadImage, bitmap);
                requestHttpPostImg.start();
                // Returning here leaves the final post to the handler, which sends it after the
                // last picture.
                return;
            }
        }
        String path = new Config(this).PostInspectInfo;
        // Reached only when no detail row has a stored picture.
        OkHttpUtils.getInstance().postData(context, path, inspectTaskBeans, mUpCallback);
    }

    /**
     * Created on the main thread without a Looper argument, so messages run on the main thread's
     * looper. Each message ends one picture upload and moves the two cursors on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 carries a result map; any other value skips the append but still
            // advances to the next picture.
            switch (msg.what) {
                case 0:
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    String IsSuccess = map.get("IsSuccess");
                    String Message = map.get("Message");
                    if ("1".equals(IsSuccess)) {
                        // The outer and inner positions of the current entry locate the detail
                        // row, and the returned Message string is added to its file list. This
                        // only works while inspectTaskBeans keeps the order used to build
                        // upPicBeens.
                        inspectTaskBeans.get(upPicBeens.get(upPicBeenPos).getOutPos()).getInspectDetialInfoList().get(upPicBeens.get(upPicBeenPos).getInnerPos()).getFilelist().add(Message);
                    }
                    break;
            }
            // Next picture of the same row, if there is one.
            picPos++;
            if (picPaths.size() > picPos) {
                Bitmap bitmap = picPaths.get(picPos).getPath();
                String uploadImage = new Config(context).UploadImage;
                RequestHttpPostImg requestHttpPostImg = new RequestHttpPostImg(context, handler, uploadImage, bitmap);
                requestHttpPostImg.start();
            } else {
                // The row is finished, so the cursors move to the next row and the same skip-empty
                // loop as in upload runs.
                picPos = 0;
                upPicBeenPos++;
                if (upPicBeens.size() > upPicBeenPos) {
                    picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
                    while (picPaths.size() <= picPos) {
                        if (upPicBeens.size() > upPicBeenPos + 1) {
                            upPicBeenPos++;
                            picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
                        } else {
                            break;
                        }
                    }
                    if (picPaths.size() > picPos) {
                        Bitmap bitmap = picPaths.get(picPos).getPath();
                        String uploadImage = new Config(context).UploadImage;
                        RequestHttpPostImg requestHttpPostImg = new RequestHttpPostImg(context, handler, uploadImage, bitmap);
                        requestHttpPostImg.start();
                        return;
                    }
                }
                // Reached once every row with pictures is done; the task list, now holding the
                // returned strings, is posted.
                String path = new Config(context).PostInspectInfo;
                OkHttpUtils.getInstance().postData(context, path, inspectTaskBeans, mUpCallback);
            }

        }
    };

    /**
     * Final upload step: reports the outcome of the task post and clears uploading.
     */
    okhttp3.Callback mUpCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploading = false;
                    resumeData();
                    Toast.makeText(QuartersActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    upDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cleared before parsing so both the success path and the exception path
                        // leave uploading false.
                        uploading = false;
                        Gson gson = new Gson();
                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        // Only a success flag of 1 removes the uploaded tasks locally; resumeData
                        // then shows the lower counts.
                        if (upDate.isIsSuccess() == 1) {
                            Toast.makeText(QuartersActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
                            inspectTaskListDAO.deleteUpData();
                        } else {
                            Toast.makeText(QuartersActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        uploading = false;
                        Toast.makeText(QuartersActivity.this, "接口PostInspectInfo异常...", Toast.LENGTH_SHORT).show();
                    }
                    resumeData();
                    upDialog.dismiss();
                }
            });
        }
    };


    /**
     * Writes the raw response into tv_yudown and hides that view when the text is not an integer;
     * a failure leaves it unchanged.
     */
    okhttp3.Callback mNumCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // 通信失败
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Log.e("TAG", "" + s);
            QuartersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_yudown.setText("" + s);
                    try {
                        // Parsed only to test the format; the value itself is discarded.
                        Integer.parseInt(s);
                    } catch (Exception e) {
                        tv_yudown.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * The first button just closes the dialog. The second runs startDown with the type captured
     * from openDown, which clears the local tables and downloads again.
     */
    private void NormalDialogDown(int size, int type) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#383838"))
                .cornerRadius(5)
                .content("存在未完成或未上传的项目" + size + "条，重新下载?")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#ffffff"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.85f)
                .show();
        // setOnBtnClickL takes the left button's listener first and the right button's second.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        startDown(type);
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * The second button runs upload(). The first closes the dialog and clears uploading.
     */
    private void NormalDialogUp() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#383838"))
                .cornerRadius(5)
                .content("是否确认上传？")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#ffffff"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.85f)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Cancelling must clear the flag that onClick set, otherwise the upload
                        // entry would stay locked.
                        uploading = false;
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // upload opens its own loading dialog before this confirmation closes.
                        upload();
                        dialog.dismiss();
                    }
                }
        );
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

}
