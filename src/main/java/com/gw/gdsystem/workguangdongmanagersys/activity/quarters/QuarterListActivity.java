/*
 * Shows one customer's inspection tasks in three tabs and moves task data between local DAOs and
 * the server. A download calls delete on every local table, then fetches site classes and tasks in
 * two chained requests. An upload sends each stored picture one at a time through a Handler, then
 * posts all the tasks in one request. On the first tab an NFC card either binds to a task, queued
 * in SPUtils until upNFC sends it, or opens the tasks of the card's site, as a QR scan does. The
 * tab index pos, the busy flags and the counts from resumeData are shared by all these paths.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.gw.gdsystem.workguangdongmanagersys.base.BaseNfcActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.base.NdefMessageParser;
import com.gw.gdsystem.workguangdongmanagersys.base.ParsedNdefRecord;
import com.gw.gdsystem.workguangdongmanagersys.bean.BindNFCBean;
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
import com.gw.gdsystem.workguangdongmanagersys.page.quarters.Quarters1Pager;
import com.gw.gdsystem.workguangdongmanagersys.page.quarters.Quarters2Pager;
import com.gw.gdsystem.workguangdongmanagersys.page.quarters.Quarters3Pager;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.RequestHttpPostImg;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.CustomProgressDialog;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import push.jerry.cn.scan.CaptureActivity;

/**
 * Network callbacks hand their work to runOnUiThread before touching views, DAOs or shared fields,
 * so that state is changed only on the UI thread. The timer task is the one exception, and it only
 * starts a request.
 */
public class QuarterListActivity extends BaseNfcActivity implements View.OnClickListener {

    private ImageView iv_get_out;
    private TextView tv_name, tv_zxing, tv_up_nfc, tv_nfc_num;
    private ViewPager viewpager;
    private ArrayList<BasePager> basePagers;
    private LinearLayout ll_no_deal, ll_deal_question;
    private LinearLayout ll_deal_complete;
    //下拉打开向上关闭的imagewview
    private ImageView iv_open_slow, iv1;
    private float mDensity;
    /**
     * Runs task. It is created in initData and shut down in onDestroy, so the polling lasts
     * exactly as long as the activity.
     */
    private ScheduledExecutorService newScheduledThreadPool;
    /**
     * Runs on a pool thread, not the UI thread. It only starts the count request; mCallback2 moves
     * the result onto the UI thread before changing the badge.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            //定时刷新待下载任务数量
            String uri2 = new Config(context).GetInspectInfoCount;
            OkHttpUtils.getInstance().getData(context, uri2, mCallback2);
        }
    };
    private TextView tv_deal_question;
    private TextView tv_deal_complete;
    private TextView tv_no_deal;
    private LinearLayout ll_down_up;
    private TextView tv_no_deal_num, tv_deal_question_num, tv_yudown2;
    private TextView tv_yudown, tv_deal_complete_num;
    private TextView tv_yuup;
    private Context context;
    /**
     * True from startDown until the task download finishes or fails. While it is set, openDown
     * ignores taps on both download areas.
     */
    boolean downing;
    private InspectTaskListDAO inspectTaskListDAO;
    private InspectTaskDetailListDAO inspectTaskDetailListDAO;
    private InspectDetialListDAO inspectDetialListDAO;
    private InspectListDAO inspectListDAO;
    private Dialog downDialog;
    private String customerID;
    /**
     * Set before the upload confirm dialog opens. It is cleared by the dialog's cancel button or
     * by mUpCallback, so a second tap on the upload area does nothing in between.
     */
    boolean uploading;
    /**
     * One entry per task detail in the upload, holding the task index, the detail index and the
     * detail ID. upload builds it and handler walks it.
     */
    ArrayList<UpPicBean> upPicBeens;
    /**
     * The tasks being uploaded. handler adds the returned file names to their details before the
     * whole list is posted.
     */
    ArrayList<InspectTaskBean> inspectTaskBeans;
    private PicPathDAO picPathDAO;
    /**
     * Pictures stored for the entry at upPicBeenPos. picPos indexes into this list.
     */
    ArrayList<PicPath> picPaths;

    /**
     * Card bindings made here and not yet sent, each with a task ID as key and a card code as
     * value. Every change is mirrored to the BingNFCBean JSON in SPUtils, so they survive a
     * restart.
     */
    private ArrayList<BindNFCBean> bingNFCBeans;
    /**
     * Keeps upNFC from starting a second request while one is still in flight.
     */
    boolean upNFCing;


    /**
     * A tap on ll_downLoad starts a download with type 1, and a tap on ll_downLoad2 one with type
     * 0.
     */
    private RelativeLayout ll_downLoad, ll_upload, ll_downLoad2;
    private Dialog upDialog;
    private String customerName;

    /**
     * Makes the first resumeData after creation update only the counts. Later calls also reload
     * the visible page.
     */
    boolean firstStart = false;
    /**
     * Index of the shown tab, 0 to 2. setState, resumeData and onNewIntent read it; the header
     * tabs and page swipes change it.
     */
    int pos = 0;
    /**
     * Download type kept for mInspectSiteCallback, which appends it to the task URL.
     */
    int downType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set before super.onCreate and setContentView, so the
        // first layout already uses it. It applies only on API 19 and later.
        Window window = getWindow();
        //4.4版本及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quarter_list);
        context = this;
        firstStart = true;
        // Any exception from setup is caught and ignored, so a failure here leaves a partly built
        // screen instead of ending the activity.
        try {
            initView();
            initData();
            setLisetener();
        } catch (Exception e) {
        }


    }

    private void initView() {
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_zxing = (TextView) findViewById(R.id.tv_zxing);
        viewpager = (ViewPager) findViewById(R.id.vp_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_up_nfc = (TextView) findViewById(R.id.tv_up_nfc);
        tv_nfc_num = (TextView) findViewById(R.id.tv_nfc_num);

        tv_no_deal = (TextView) findViewById(R.id.tv_no_deal);

        iv_open_slow = (ImageView) findViewById(R.id.iv_open_slow);

        ll_deal_question = (LinearLayout) findViewById(R.id.ll_deal_question);
        ll_no_deal = (LinearLayout) findViewById(R.id.ll_no_deal);

        iv1 = (ImageView) findViewById(R.id.iv1);

        tv_no_deal_num = (TextView) findViewById(R.id.tv_no_deal_num);
        tv_yudown = (TextView) findViewById(R.id.tv_yudown);
        ll_downLoad = (RelativeLayout) findViewById(R.id.ll_downLoad);
        ll_downLoad2 = (RelativeLayout) findViewById(R.id.ll_downLoad2);
        tv_yuup = (TextView) findViewById(R.id.tv_yuup);
        tv_yudown = (TextView) findViewById(R.id.tv_yudown);
        ll_deal_complete = (LinearLayout) findViewById(R.id.ll_deal_complete);
        ll_upload = (RelativeLayout) findViewById(R.id.ll_upload);
        ll_down_up = (LinearLayout) findViewById(R.id.ll_down_up);
        tv_yudown2 = (TextView) findViewById(R.id.tv_yudown2);


        tv_deal_question = (TextView) findViewById(R.id.tv_deal_question);
        tv_deal_question_num = (TextView) findViewById(R.id.tv_deal_question_num);
        tv_deal_complete = (TextView) findViewById(R.id.tv_deal_complete);
        tv_deal_complete_num = (TextView) findViewById(R.id.tv_deal_complete_num);

    }

    /**
     * The three header tabs share DealOnClickListener. Every other clickable view is routed to
     * onClick.
     */
    private void setLisetener() {
        iv_get_out.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        iv_open_slow.setOnClickListener(this);
        tv_zxing.setOnClickListener(this);
        tv_up_nfc.setOnClickListener(this);
        ll_downLoad.setOnClickListener(this);
        ll_downLoad2.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_no_deal.setOnClickListener(new DealOnClickListener());
        ll_deal_question.setOnClickListener(new DealOnClickListener());
        ll_deal_complete.setOnClickListener(new DealOnClickListener());

    }

    /**
     * Order matters. The DAOs must exist before onResume calls resumeData right after creation.
     * The pagers must be in basePagers before the adapter is set, because getCount reads that
     * list.
     */
    private void initData() {
        setState();

        inspectTaskListDAO = new InspectTaskListDAO(this);
        inspectTaskDetailListDAO = new InspectTaskDetailListDAO(this);
        inspectDetialListDAO = new InspectDetialListDAO(this);
        inspectListDAO = new InspectListDAO(this);
        picPathDAO = new PicPathDAO(context);

        Intent intent = getIntent();
        // pos from the intent picks the starting tab. A missing extra gives tab 0.
        pos = intent.getIntExtra("pos", 0);
        customerID = intent.getStringExtra("customerID");
        customerName = intent.getStringExtra("customerName");
        if (!TextUtils.isEmpty(customerName)) {
            tv_name.setText(customerName);
        }

        basePagers = new ArrayList<>();

        // Each pager gets the customer ID. Their order in the list fixes tab indices 0, 1 and 2,
        // which setState, resumeData and the casts to Quarters1Pager depend on.
        Quarters1Pager quarters1Pager = new Quarters1Pager(this, customerID);
        Quarters2Pager quarters2Pager = new Quarters2Pager(this, customerID);
        Quarters3Pager quarters3Pager = new Quarters3Pager(this, customerID);
        basePagers.add(quarters1Pager);
        basePagers.add(quarters2Pager);
        basePagers.add(quarters3Pager);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewpager.setCurrentItem(pos, false);
        // Only tab 0 has initData called here. The NFC upload button and its count show only when
        // the screen starts on that tab.
        switch (pos) {
            case 0:
                basePagers.get(pos).initData();
                tv_up_nfc.setVisibility(View.VISIBLE);
                tv_nfc_num.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_up_nfc.setVisibility(View.GONE);
                tv_nfc_num.setVisibility(View.GONE);
                break;
            case 2:
                tv_up_nfc.setVisibility(View.GONE);
                tv_nfc_num.setVisibility(View.GONE);
                break;
        }

        inspectTaskListDAO = new InspectTaskListDAO(context);
        // Restores unsent card bindings saved by earlier runs. The default "[]" gives an empty
        // list, so the count shows 0.
        String beans = SPUtils.getInstance(context).getString("BingNFCBean", "[]");
        bingNFCBeans = new Gson().fromJson(beans, new TypeToken<ArrayList<BindNFCBean>>() {
        }.getType());
        // tv_nfc_num is rewritten in this class each time the pending list changes, and it shows
        // the list's size.
        tv_nfc_num.setText("" + bingNFCBeans.size());

        // The pool is shut down in onDestroy, which ends the polling.
        newScheduledThreadPool = Executors.newScheduledThreadPool(2);
        //  1s 后开始执行定时任务，每 20s 执行一次
        newScheduledThreadPool.scheduleAtFixedRate(task, 1000, 20000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
        String uri2 = new Config(context).GetInspectInfoCount;
        OkHttpUtils.getInstance().getData(context, uri2, mCallback2);
    }

    /**
     * Updates the download badge from the server count. Only the part of Message before the first
     * '/' is used, so "5/12" shows 5, and 0 hides the badge. Any parse failure is
     * swallowed and leaves the badge as it was.
     */
    okhttp3.Callback mCallback2 = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }


        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // The body is read on the network thread. Only the parsed value is used on the UI
            // thread.
            final String s = response.body().string().toString().trim();
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();

                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        String[] split = upDate.getMessage().split("/");
                        int num = Integer.parseInt(split[0]);
                        if (num == 0) {
                            tv_yudown2.setVisibility(View.GONE);
                        } else {
                            tv_yudown2.setVisibility(View.VISIBLE);
                        }
                        tv_yudown2.setText(num + "");

                    } catch (Exception e) {

                    }

                }

            });

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 20-second polling started in initData.
        newScheduledThreadPool.shutdown();
    }

    /**
     * Highlights the header of tab pos with a light background and that tab's own text color; the
     * other two get white backgrounds and grey text. A pos outside 0 to 2 leaves the colors
     * unchanged.
     */
    private void setState() {
        switch (pos) {
            case 0:
                ll_no_deal.setBackgroundColor(Color.parseColor("#eff2fb"));
                ll_deal_question.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_no_deal.setTextColor(Color.parseColor("#eb4770"));
                tv_deal_question.setTextColor(Color.parseColor("#666666"));
                tv_deal_complete.setTextColor(Color.parseColor("#666666"));

                break;
            case 1:
                ll_no_deal.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_question.setBackgroundColor(Color.parseColor("#eff2fb"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_no_deal.setTextColor(Color.parseColor("#666666"));
                tv_deal_question.setTextColor(Color.parseColor("#ebbd1f"));
                tv_deal_complete.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                ll_no_deal.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_question.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#eff2fb"));
                tv_no_deal.setTextColor(Color.parseColor("#666666"));
                tv_deal_question.setTextColor(Color.parseColor("#666666"));
                tv_deal_complete.setTextColor(Color.parseColor("#5f88e1"));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_out:
                finish();
                break;
            case R.id.iv_open_slow:
                downTopToggle();
                break;
            case R.id.tv_name:
                downTopToggle();
                break;
            case R.id.ll_downLoad:
                openDown(1);
                break;
            case R.id.ll_downLoad2:
                openDown(0);
                break;
            case R.id.ll_upload:
                // An upload needs a network, a nonzero pending count and no upload already
                // running.
                if (!uploading) {
                    boolean isNetAvailable = Utils.isNetworkAvailable(context);
                    if (!isNetAvailable) {
                        Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The pending count is read back from the label that resumeData wrote, so it
                    // equals size1 plus size2 at the last refresh.
                    int num = Integer.parseInt(tv_yuup.getText().toString());
                    if (num == 0) {
                        Toast.makeText(context, "没有需要上传的任务", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Set before the dialog so that repeated taps cannot open a second one. The
                    // dialog's cancel button clears it again.
                    uploading = true;
                    NormalDialogUp();
                }
                break;
            case R.id.tv_up_nfc:

                upNFC();
                break;
            case R.id.tv_zxing:
                // The scanned text is used directly as a site ID. No tasks for it gives a toast,
                // one task opens that task, and several open a chooser for the site.
                CaptureActivity.open(context, new CaptureActivity.OnScanResultListener() {
                    @Override
                    public void onResult(String result) {
                        String s = result.toString();
                        ArrayList<InspectTaskBean> bySiteId = inspectTaskListDAO.getBySiteId(s);
                        if (bySiteId.size() == 0) {
                            Toast.makeText(QuarterListActivity.this, "没有扫描巡查设备", Toast.LENGTH_SHORT).show();
                        } else if (bySiteId.size() == 1) {
                            Intent intent = new Intent(context, QuartersQRNFCActivity.class);
                            intent.putExtra("ID", bySiteId.get(0).getUVInspectTaskEnt().getID());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, QuartersChooseItemActivity.class);
                            intent.putExtra("SiteID", s);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends every pending card binding in one request. An empty list gives only a toast. upNFCing
     * stays set until the reply or failure arrives on the UI thread.
     */
    private void upNFC() {
        if (!upNFCing) {
            if (bingNFCBeans.size() == 0) {
                Toast.makeText(this, "没有绑定数据需要上传", Toast.LENGTH_SHORT).show();
                return;
            }
            final Dialog loadingDialog = LoadingDialog.getInstance().createLoadingDialog(context, "上传NFC数据中...");
            loadingDialog.show();
            upNFCing = true;
            String url = new Config(context).PostNFCCode;
            OkHttpUtils.getInstance().postData(context, url, bingNFCBeans, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    QuarterListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upNFCing = false;
                            Toast.makeText(QuarterListActivity.this, "网络异常，稍后再传", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the network thread. The JSON is parsed on the UI thread,
                    // where a parse error shows the interface error toast.
                    final String s = response.body().string().toString();
                    QuarterListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                UpDate upDate = gson.fromJson(s, UpDate.class);
                                // On success the saved JSON is reset to "[]" first. Each binding
                                // is written to the task table again, page 0 reloads, and the
                                // in-memory list is cleared so the count reads 0. On any other
                                // status the bindings stay queued for a later try.
                                if (upDate.isIsSuccess() == 1) {
                                    SPUtils.getInstance(context).save("BingNFCBean", "[]");
                                    for (int i = 0; i < bingNFCBeans.size(); i++) {
                                        String key = bingNFCBeans.get(i).getKey();
                                        inspectTaskListDAO.updata(bingNFCBeans.get(i).getKey(), bingNFCBeans.get(i).getValue());
                                    }
                                    ((Quarters1Pager) basePagers.get(0)).onResume();
                                    bingNFCBeans.clear();
                                    tv_nfc_num.setText("" + bingNFCBeans.size());

                                    Toast.makeText(QuarterListActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QuarterListActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Toast.makeText(QuarterListActivity.this, "接口异常...", Toast.LENGTH_SHORT).show();
                            }
                            // The flag and the loading dialog are reset after success, a
                            // server-side failure or a parse error alike.
                            upNFCing = false;
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
        }
    }
//===========NFC按功能======


    @Override
    public void onNewIntent(Intent intent) {
        // Tags are handled only while tab 0 is shown. On the other tabs the intent is dropped
        // without reading the tag.
        if (pos == 0) {
            Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Log.e("TAG", "detectedTag类型:" + myTag.toString());
            resolveIntent(intent);
        }
    }

    /**
     * The NDEF messages carried by the intent are not read; the card is identified only by its
     * UID. dumpTagData turns the UID into a decimal string, which becomes the payload of one
     * unknown-type record and then goes through the same parsing path as NDEF data.
     */
    private void resolveIntent(Intent intent) {
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            NdefMessage[] msgs;
            byte[] empty = new byte[0];
            byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
            Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            byte[] payload = dumpTagData(tag).getBytes();

            NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, id, payload);
            NdefMessage msg = new NdefMessage(new NdefRecord[]{record});
            msgs = new NdefMessage[]{msg};
            if (msgs == null || msgs.length == 0) return;

            // 记录解析与显示
            buildTagViews(msgs);
        }
    }


    /**
     * Only the first message is parsed. The view text of each of its records is joined in order
     * and trimmed, giving the code used for lookups and for binding.
     */
    private void buildTagViews(NdefMessage[] msgs) {
        if (msgs == null || msgs.length == 0) return;

        // 解析Ndef消息,这里只处理了第一个
        List<ParsedNdefRecord> records = NdefMessageParser.parse(msgs[0]);
        final int size = records.size();


        // 拼接各条Ndef记录的文本
        String txt = "";
        for (int i = 0; i < size; i++) {
            ParsedNdefRecord record = records.get(i);
            txt += record.getViewText();
        }
        buildTagViews(txt.toString().trim());
    }

    CustomProgressDialog bindDialog;
    String bindId;
    boolean bindNFC;

    /**
     * Puts the activity into bind mode for task bindId and shows bindDialog. The next card read on
     * tab 0 is bound to that task, and a successful bind turns the mode off and closes the dialog.
     */
    public void setBindNFC(boolean bindNFC, String bindId, CustomProgressDialog bindDialog) {
        this.bindNFC = bindNFC;
        this.bindId = bindId;
        this.bindDialog = bindDialog;
        bindDialog.show();

    }

    //===========NFC按功能结束======

    //用于获取UID 区分卡号
    private String dumpTagData(Parcelable p) {
        // Returns the tag UID as an unsigned decimal number in text, so cards with the same UID
        // bytes give the same code.
        StringBuilder sb = new StringBuilder();
        Tag tag = (Tag) p;
        byte[] id = tag.getId();
        sb.append("").append(getReversed(id));

        return sb.toString();
    }

    /**
     * Reads the bytes as one unsigned big-endian number, with the last byte least significant. For
     * {0x04, 0xA1, 0x0F} it adds 15·1 + 161·256 + 4·65536 = 303375. After eight bytes the factor
     * overflows to zero, so only the last eight bytes of a longer ID count. An eight-byte value
     * whose top bit is set comes out negative.
     */
    private long getReversed(byte[] bytes) {
        long result = 0;
        long factor = 1;
        for (int i = bytes.length - 1; i >= 0; --i) {
            // Masking with 0xff stops the sign extension of Java's signed bytes, so 0xA1 counts as
            // 161 rather than -95.
            long value = bytes[i] & 0xffl;
            result += value * factor;
            factor *= 256l;
        }
        return result;
    }

    private void buildTagViews(final String qRCode) {
        // In bind mode the code is validated and then checked against pending and stored bindings.
        // Otherwise it is looked up as a card that is already bound.
        if (bindNFC) {
            boolean letterDigit = isLetterDigit(qRCode);
            if (!letterDigit) {
                Toast.makeText(this, "包含非法字符，不允许绑定", Toast.LENGTH_SHORT).show();
            } else {
                boolean canBing = true;
                // Setting i to the size ends the loop at the first pending binding with the same
                // card code.
                for (int i = 0; i < bingNFCBeans.size(); i++) {
                    String key = bingNFCBeans.get(i).getKey();
                    String value = bingNFCBeans.get(i).getValue();
                    if (value.equals(qRCode)) {
                        canBing = false;
                        i = bingNFCBeans.size();
                    }
                }
                if (!canBing) {
                    Toast.makeText(this, "此NFC卡已绑定过了", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty result from getByNFCId is taken to mean that no stored task uses
                    // this card yet.
                    String byNFCId = inspectTaskListDAO.getByNFCId(qRCode);
                    if ("".equals(byNFCId)) {
                        // The task row is updated with the card code at once, so the list can show
                        // it. The binding is also queued and saved to SPUtils for upNFC to send.
                        inspectTaskListDAO.updata(bindId, qRCode);
                        BindNFCBean bindNFCBean = new BindNFCBean();
                        bindNFCBean.setKey(bindId);
                        bindNFCBean.setValue(qRCode);
                        bingNFCBeans.add(bindNFCBean);

                        SPUtils.getInstance(context).save("BingNFCBean", new Gson().toJson(bingNFCBeans));
                        tv_nfc_num.setText("" + bingNFCBeans.size());
                        ((Quarters1Pager) basePagers.get(0)).onResume();
                        Toast.makeText(this, "保存成功，点击右上角上传绑定好的NFC数据", Toast.LENGTH_SHORT).show();
                        // Bind mode ends only on success. After a rejected card the dialog stays
                        // open and bindNFC stays set, so the next card is tried for the same task.
                        bindNFC = false;
                        bindDialog.dismiss();
                    } else {
                        Toast.makeText(this, "此NFC卡已绑定过了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // The card code maps to a site ID and the site to its tasks. Zero, one and several
            // tasks are handled as for a QR scan.
            final String SiteID = inspectTaskListDAO.getByNFCId(qRCode);
            ArrayList<InspectTaskBean> bySiteId = inspectTaskListDAO.getBySiteId(SiteID);
            if (bySiteId.size() == 0) {
                Toast.makeText(this, "没有扫描巡查设备", Toast.LENGTH_SHORT).show();
            } else if (bySiteId.size() == 1) {
                Intent intent = new Intent(context, QuartersQRNFCActivity.class);
                intent.putExtra("ID", bySiteId.get(0).getUVInspectTaskEnt().getID());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, QuartersChooseItemActivity.class);
                intent.putExtra("SiteID", SiteID);
                startActivity(intent);
            }
        }

    }

    /**
     * Accepts only a nonempty string made of ASCII letters, digits, '-' and '_'. An empty code
     * fails, because the pattern needs at least one character.
     */
    public static boolean isLetterDigit(String str) {
        String regex = "^[a-z0-9A-Z-_]+$";
        return str.matches(regex);
    }

    /**
     * The panel's visibility decides the direction. animateClose sets GONE only when its animation
     * ends, so a tap while the panel is closing starts another close.
     */
    private void downTopToggle() {
        if (ll_down_up.getVisibility() == View.VISIBLE) {
            animateClose(ll_down_up);
            animationIvOpen(iv_open_slow);
        } else {
            animateOpen(ll_down_up);//下拉面板下拉
            animationIvClose(iv_open_slow);
        }
    }

    /**
     * 下拉
     */
    private void animateOpen(View v) {
        mDensity = getResources().getDisplayMetrics().density;
        // measure(0, 0) passes UNSPECIFIED specs. This gives the panel's natural height even while
        // it is GONE, and that height is the target of the drop.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, height);
        animator.start();
    }

    /**
     * 向上收起
     */
    private void animateClose(final View view) {
        // Starts from the current laid-out height, so a close works from whatever height the panel
        // has reached.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding at the end rather than the start keeps the shrinking panel visible, and
                // afterwards lets downTopToggle see it as closed.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 动画控制
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Each frame writes the animated value into the view's layout height, which triggers a
        // relayout. The last value, 0 or the measured height, stays in the layout params.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    /**
     * 关闭动画
     */
    private void animationIvOpen(View view) {
        // Turns the arrow 180 degrees about its centre in 100 ms, and fillAfter keeps it turned
        // afterwards. Used when the panel closes.
        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(100);
        view.startAnimation(rotate);
    }

    /**
     * 打开动画
     */
    private void animationIvClose(View view) {
        // Turns the arrow back from 180 to 0 degrees over the same 100 ms. Used when the panel
        // opens.
        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(100);
        view.startAnimation(rotate);
    }

    /**
     * Adds getSize(0), getSize(1) and getSize(2). If the sum is above zero the user must confirm,
     * because startDown calls delete on the tables. For example 3, 1 and 0 give a prompt about 4
     * items.
     */
    private void openDown(int downType) {
        if (!downing) {
            int size0 = inspectTaskListDAO.getSize(0);
            int size1 = inspectTaskListDAO.getSize(1);
            int size2 = inspectTaskListDAO.getSize(2);
            if ((size0 + size1 + size2) > 0) {
                NormalDialogDown(size0 + size1 + size2, downType);
            } else {
                startDown(downType);
            }
        }
    }

    /**
     * delete is called on all five DAOs before the first request. No step restores the old data,
     * so if a later request or parse fails the tables keep whatever delete left.
     */
    private void startDown(int downType) {

        boolean isNetAvailable = Utils.isNetworkAvailable(context);
        if (!isNetAvailable) {
            Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
        } else {
            downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
            downDialog.show();
            this.downType = downType;
            inspectTaskListDAO.delete();
            inspectTaskDetailListDAO.delete();
            inspectDetialListDAO.delete();
            inspectListDAO.delete();

            picPathDAO.delete();
            downing = true;
            String url = new Config(this).GetInspectSite;
            OkHttpUtils.getInstance().getData(this, url, mInspectSiteCallback);
        }
    }

    /**
     * First step of the download. It saves the site class details and the site classes, then
     * requests the tasks for the chosen type. A failure here ends the chain, clears downing and
     * closes the dialog.
     */
    okhttp3.Callback mInspectSiteCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            QuarterListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downing = false;
                    resumeData();
                    Toast.makeText(QuarterListActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log("aaa   " + s);

            QuarterListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        InspectSiteBean inspectSiteBean = gson.fromJson(s, InspectSiteBean.class);
                        List<InspectSiteBean.UTBaseSiteClassDetialListBean> detialList = inspectSiteBean.getUTBaseSiteClassDetialList();

                        inspectDetialListDAO.save(detialList);
                        List<InspectSiteBean.UTBaseSiteClassListBean> siteList = inspectSiteBean.getUTBaseSiteClassList();
                        inspectListDAO.save(siteList);

                        // The URL is the configured task path followed by downType and "/1", so
                        // type 0 gives a path ending in "0/1".
                        String url = new Config(QuarterListActivity.this).GetInspectTask + downType + "/1";
                        Log.e("TAG", "" + url);

                        OkHttpUtils.getInstance().getData(QuarterListActivity.this, url, mInspectTaskCallback);
                    } catch (Exception e) {
                        downing = false;
                        resumeData();
                        downDialog.dismiss();
                        Toast.makeText(QuarterListActivity.this, "接口GetInspectSite异常...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    };
    /**
     * Second step. It saves the same task list into both the task table and the task detail table,
     * then recounts and closes the dialog whether the save worked or not.
     */
    okhttp3.Callback mInspectTaskCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            QuarterListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resumeData();
                    downing = false;
                    Toast.makeText(QuarterListActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    downDialog.dismiss();
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            QuarterListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Gson gson = new Gson();
                        // The reply is parsed as a JSON array of tasks. Any other shape lands in
                        // the catch and shows the GetInspectTask error toast.
                        ArrayList<InspectTaskBean> inspectTaskBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectTaskBean>>() {
                        }.getType());
                        inspectTaskListDAO.save(inspectTaskBeans);
                        inspectTaskDetailListDAO.save(inspectTaskBeans);

                        downing = false;
                        Toast.makeText(QuarterListActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        downing = false;
                        Toast.makeText(QuarterListActivity.this, "接口GetInspectTask异常...", Toast.LENGTH_SHORT).show();
                    }
                    resumeData();
                    downDialog.dismiss();
                }
            });

        }
    };

    /**
     * Sets the header counts from getSize(0) to getSize(3). The first tab shows size0, the second
     * size2, the third size1+size2+size3, and the upload label size1+size2. Sizes 4, 3, 2 and 1
     * show 4, 2, 6 and 5. After the first call it also reloads the page at pos.
     */
    private void resumeData() {
        int size0 = inspectTaskListDAO.getSize(0);
        int size1 = inspectTaskListDAO.getSize(1);
        int size2 = inspectTaskListDAO.getSize(2);
        int size3 = inspectTaskListDAO.getSize(3);
        tv_no_deal_num.setText(size0 + "");
        tv_deal_question_num.setText(size2 + "");
        tv_deal_complete_num.setText((size1 + size2 + size3) + "");
        tv_yuup.setText((size1 + size2) + "");
        if (firstStart) {

        } else {
            switch (pos) {
                case 0:
                    ((Quarters1Pager) basePagers.get(0)).onResume();
                    break;
                case 1:
                    ((Quarters2Pager) basePagers.get(1)).onResume();
                    break;
                case 2:
                    ((Quarters3Pager) basePagers.get(2)).onResume();
                    break;
            }
        }
        firstStart = false;
    }

    /**
     * Switches page without animation, records the tab in pos and updates the highlight. The scan
     * button shows only on tab 0.
     */
    private class DealOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_deal_complete:
                    viewpager.setCurrentItem(2, false);
                    tv_zxing.setVisibility(View.GONE);
                    pos = 2;
                    break;
                case R.id.ll_deal_question:
                    viewpager.setCurrentItem(1, false);
                    tv_zxing.setVisibility(View.GONE);
                    pos = 1;
                    break;
                case R.id.ll_no_deal:
                    viewpager.setCurrentItem(0, false);
                    tv_zxing.setVisibility(View.VISIBLE);
                    pos = 0;
                    break;
            }

            setState();
        }
    }

    /**
     * Builds the upload list. For each task from getUp it loads the saved details or, when none
     * exist, builds default details from the site's check items. It then adds one upPicBeens entry
     * per detail before the picture chain starts.
     */
    private void upload() {

        upPicBeens = new ArrayList<>();
        inspectTaskBeans = inspectTaskListDAO.getUp();
        for (int i = 0; i < inspectTaskBeans.size(); i++) {

            String taskID = inspectTaskBeans.get(i).getUVInspectTaskEnt().getID();
            ArrayList<InspectTaskBean.InspectDetialInfoListBean> byInspectTaskId = inspectTaskDetailListDAO.getByInspectTaskId(taskID);
            inspectTaskBeans.get(i).setInspectDetialInfoList(byInspectTaskId);

            //没有保存过巡查细节时，按站点的巡查项生成默认合格的细节
            if (byInspectTaskId.size() == 0) {
                String siteID = inspectTaskBeans.get(i).getUVInspectTaskEnt().getSiteID();
                ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> bySiteIdTaskList = inspectDetialListDAO.getByMainID(siteID);
                ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeens = new ArrayList<>();
                for (int j = 0; j < bySiteIdTaskList.size(); j++) {
                    InspectSiteBean.UTBaseSiteClassDetialListBean utBaseSiteClassDetialListBean = bySiteIdTaskList.get(j);
                    InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();

                    InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
                    utInspectTaskDetialEnt.setUVInspectTaskID(taskID);
                    utInspectTaskDetialEnt.setBadDesc("");
                    utInspectTaskDetialEnt.setCheckInfo(utBaseSiteClassDetialListBean.getCheckInfo());
                    // Each generated detail gets a fresh random ID. TaskID takes the check item's
                    // ID, and the flags mark the detail as OK with no repair needed.
                    utInspectTaskDetialEnt.setID(UUID.randomUUID().toString());
                    utInspectTaskDetialEnt.setTaskID(utBaseSiteClassDetialListBean.getID());
                    utInspectTaskDetialEnt.setIsNeedRepair(0);
                    utInspectTaskDetialEnt.setIsOK(1);
                    utInspectTaskDetialEnt.setBadLevel(1);

                    inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEnt);
                    inspectDetialInfoListBean.setFilelist(new ArrayList<String>());
                    inspectDetialInfoListBeens.add(inspectDetialInfoListBean);
                }
                inspectTaskBeans.get(i).setInspectDetialInfoList(inspectDetialInfoListBeens);

            }

            // Each entry records the task and detail positions, so handler can later find the
            // detail that a returned file name belongs to.
            List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoList = inspectTaskBeans.get(i).getInspectDetialInfoList();
            for (int j = 0; j < inspectDetialInfoList.size(); j++) {
                InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectDetialInfoList.get(j).getUTInspectTaskDetialEnt();
                upPicBeens.add(new UpPicBean(i, j, utInspectTaskDetialEnt.getID()));
            }

        }

        upDialog = LoadingDialog.getInstance().createLoadingDialog(context, "上传任务中...");
        upDialog.show();
        // Both cursors restart at 0. The upload then runs as a chain with one picture per request,
        // and handler starts each next step.
        upPicBeenPos = 0;
        picPos = 0;

        if (upPicBeens.size() > upPicBeenPos) {
            picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());

            // Skips entries without pictures but stops at the last entry. With picture counts 0, 2
            // and 0 it stops at index 1. If even the last entry has none, the tasks are posted at
            // once.
            while (picPaths.size() <= picPos && upPicBeens.size() > (upPicBeenPos + 1)) {
                upPicBeenPos++;
                picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
            }
            if (picPaths.size() > picPos) {
                Bitmap bitmap = picPaths.get(picPos).getPath();
                String url = new Config(context).UploadImage;
                new RequestHttpPostImg(context, handler, url, bitmap).start();
            } else {
                String uri = new Config(QuarterListActivity.this).PostInspectInfo;
                OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
            }

        } else {
            // With no details at all, the tasks are posted without any picture step.
            String uri = new Config(QuarterListActivity.this).PostInspectInfo;
            OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
        }
    }

    /*
      *
      * 回调数据处理
      * */
    int upPicBeenPos;
    /**
     * picPos is the picture within picPaths, and upPicBeenPos, declared above, is the current
     * entry of upPicBeens.
     */
    int picPos;
    /**
     * Created on the UI thread, so it runs there. Each message ends one picture upload. A what of
     * 0 with IsSuccess "1" adds the returned Message to that detail's file list, while any other
     * message only skips the picture. Either way it moves to the next picture, then to the next
     * entry with pictures, and finally posts all tasks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    String isSuccess = map.get("IsSuccess");
                    String message = map.get("Message");
                    if ("1".equals(isSuccess)) {
                        List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeens = inspectTaskBeans.get(upPicBeens.get(upPicBeenPos).getOutPos()).getInspectDetialInfoList();
                        inspectDetialInfoListBeens.get(upPicBeens.get(upPicBeenPos).getInnerPos()).getFilelist().add(message);
                    }

                    break;
                }

            }
            // In the example above, after the second picture picPos becomes 2, which equals the
            // size, so the cursor moves on to the next entry.
            picPos++;
            if (picPaths.size() > picPos) {
                Bitmap bitmap = picPaths.get(picPos).getPath();
                String url = new Config(context).UploadImage;
                new RequestHttpPostImg(context, handler, url, bitmap).start();
            } else {
                // The same skip rule as in upload, starting from the entry after the finished one.
                picPos = 0;
                upPicBeenPos++;
                if (upPicBeens.size() > upPicBeenPos) {
                    picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
                    while (picPaths.size() <= picPos && upPicBeens.size() > (upPicBeenPos + 1)) {
                        upPicBeenPos++;
                        picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
                    }
                    if (picPaths.size() > picPos) {
                        Bitmap bitmap = picPaths.get(picPos).getPath();
                        String url = new Config(context).UploadImage;
                        new RequestHttpPostImg(context, handler, url, bitmap).start();
                    } else {
                        String uri = new Config(QuarterListActivity.this).PostInspectInfo;
                        OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
                    }
                } else {
                    String uri = new Config(QuarterListActivity.this).PostInspectInfo;
                    OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
                }
            }

        }
    };
    /**
     * Ends the upload. On status 1, deleteUpData is called on the task table and the download
     * badge is requested again. In every case uploading is cleared, the counts are redone and the
     * dialog closes.
     */
    okhttp3.Callback mUpCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

            QuarterListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploading = false;

                    resumeData();
                    Toast.makeText(QuarterListActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    upDialog.dismiss();

                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);

            QuarterListActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        uploading = false;
                        Gson gson = new Gson();
                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        // isIsSuccess returns a number, and only 1 counts as success. Any other
                        // value shows the server's Message.
                        if (upDate.isIsSuccess() == 1) {
                            Toast.makeText(QuarterListActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
                            inspectTaskListDAO.deleteUpData();
                            String uri2 = new Config(context).GetInspectInfoCount;
                            OkHttpUtils.getInstance().getData(context, uri2, mCallback2);
                        } else {
                            Toast.makeText(QuarterListActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        uploading = false;
                        Toast.makeText(QuarterListActivity.this, "接口PostInspectInfo异常...", Toast.LENGTH_SHORT).show();
                    }
                    resumeData();
                    upDialog.dismiss();

                }

            });

        }

    };

    /*
     * 重新下载确认对话框
     * */
    private void NormalDialogDown(int size, int downType) {
        // Copied into a final local so that the button listener can use it.
        final int downType2 = downType;
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#383838"))
                .cornerRadius(5)
                .content("存在未完成或未上传的项目" + size + "条，" + "重新下载?")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#ffffff"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.85f)
                .show();

        // The first button only closes the dialog. The second starts the download, which calls
        // delete on the tables holding the counted tasks.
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
                        startDown(downType2);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The first button cancels and clears uploading, which onClick set before opening this dialog.
     * The second runs upload.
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
                        uploading = false;
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        upload();
                        dialog.dismiss();
                    }
                });
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // pos also follows swipes, so onNewIntent and resumeData see the shown tab. The
            // selected pager reloads its data each time it is chosen.
            pos = position;
            BasePager basePager = basePagers.get(position);
            basePager.initData();
            setState();
            // The NFC upload button and count, and the scan button, show only on the first tab,
            // the same tab on which onNewIntent reads tags.
            switch (position) {
                case 0:
                    tv_up_nfc.setVisibility(View.VISIBLE);
                    tv_nfc_num.setVisibility(View.VISIBLE);
                    tv_zxing.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_up_nfc.setVisibility(View.GONE);
                    tv_nfc_num.setVisibility(View.GONE);
                    tv_zxing.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_up_nfc.setVisibility(View.GONE);
                    tv_nfc_num.setVisibility(View.GONE);
                    tv_zxing.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Pages are the pagers' prebuilt root views, so each view is also its own key object.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Number of upcoming getItemPosition calls that still answer POSITION_NONE.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return basePagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // After a data change, the next getCount calls to getItemPosition each return
            // POSITION_NONE, so ViewPager rebuilds every page. With three pagers the first three
            // calls do so, and later calls fall back to the default answer, POSITION_UNCHANGED.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /*
        * 初始化视图
        * */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the pager's own root view rather than inflating a new one. destroyItem removes
            // that view when ViewPager drops the page.
            BasePager basePager = basePagers.get(position);
            View rootView = basePager.rootView;

            container.addView(rootView);
            return rootView;
        }
    }
}
