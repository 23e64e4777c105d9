/*
 * Lets a user record how an alarm was handled. It shows the alarm passed in through the Intent,
 * fetches its saved handling details from the server, and lets the user choose the false-report
 * and repair options, type a description and attach photos. Loading starts in onCreate, which
 * calls initData; that method fires a GET whose callback, mCallback, refreshes the views on the UI
 * thread. Submitting runs upload, which sends the bitmaps one at a time through
 * RequestHttpPostImg. Each reply reaches handler, which collects the returned file name into
 * postUTLZAlarmBean and either starts the next image or, after the last one, posts the bean, with
 * the result going to mUpCallback. These steps share the fields bitmaps, picPos, postUTLZAlarmBean
 * and uploading.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.dagger.photopicker.PhotoPicker;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.LZAlarmDetailBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.PostUTLZAlarmBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.GlideImageLoader;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.RequestHttpPostImg;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds the alarm fields read from the Intent plus the working state of one handling submission;
 * the uploading guard keeps a second submission from starting while one is in flight.
 */
public class ReportDealingActivity extends Activity{

    private ImageView iv_get_out;
    private GridView gv_upload_pic;
    private TextView tv_upload;
    private Context context;
    private EditText et_desc;
    private RadioButton rb_yes,rb_no,rb_wx_yes,rb_wx_no;

    /**
     * Photos the user has attached, in grid order; upload sends them in this order, and the grid
     * shows one extra add tile after them.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * Holds only the add-tile image, which the adapter reads at index 0.
     */
    private int[] resources;
    private MyGRAdapter myGRAdapter;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * Paths from the last picker result; each is decoded and appended to bitmaps.
     */
    private ArrayList<String> mSelectPath;
    private String id,alarmCode,alarmInfo,alarmTime;
    private  int alarmStatus;
    private TextView tv_name,tv_code,tv_time,tv_status,
                tv_type1,tv_type2,tv_info;

    private RadioGroup rg_wx_state,rg_state;

    private Dialog downDialog,upDialog;
    /**
     * Starts at 0, so initData checks rb_wx_no until the detail reply overwrites this value.
     */
    private int isNeedRepair = 0;//是否需要维修 1为需要维修  2为不需要维修
    /**
     * Starts at 1, so initData checks rb_yes until the detail reply overwrites this value.
     */
    private int  dealResult = 1;//处理结果


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is applied on KitKat and later, before the content view
        // is set.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_dealing);
        context = ReportDealingActivity.this;
        initView();
        initData();
        setListner();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_status = (TextView)findViewById(R.id.tv_status);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_desc = (EditText) findViewById(R.id.et_desc);
        tv_type1 = (TextView) findViewById(R.id.tv_type1);
        tv_type2 = (TextView) findViewById(R.id.tv_type2);
        tv_info = (TextView) findViewById(R.id.tv_info);
        rg_wx_state = (RadioGroup) findViewById(R.id.rg_wx_state);
        rb_wx_yes = (RadioButton) findViewById(R.id.rb_wx_yes);
        rb_wx_no = (RadioButton) findViewById(R.id.rb_wx_no);
        gv_upload_pic = (GridView) findViewById(R.id.gv_upload_pic);
        tv_upload = (TextView) findViewById(R.id.tv_upload);
        rg_state = (RadioGroup) findViewById(R.id.rg_state);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);

        tv_name.setText("告警处理中");
    }

    /**
     * Reads ID, AlarmCode, AlarmInfo, AlarmTime and AlarmStatus (1 when absent) from the Intent
     * and fills the views. It then shows downDialog and requests the detail by appending id to the
     * detail URL; mCallback dismisses the dialog on both failure and response.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        alarmCode = intent.getStringExtra("AlarmCode");
        alarmInfo = intent.getStringExtra("AlarmInfo");
        alarmTime = intent.getStringExtra("AlarmTime");
        alarmStatus = intent.getIntExtra("AlarmStatus",1);

        tv_code.setText(alarmCode);
        tv_time.setText(Utils.numToDate2(alarmTime));
        tv_info.setText(alarmInfo);
        // For status 1 and status 2, rb_yes carries the false-report choice in both label sets,
        // which is why upload reads rb_yes as the false-report flag. Any other status keeps the
        // layout's own labels.
        if(alarmStatus==1){
            tv_status.setText("火警");
            rb_yes.setText("误报");
            rb_no.setText("真实");
            tv_type1.setText("状态");
            tv_type2.setVisibility(View.INVISIBLE);
        }else if(alarmStatus==2){
            tv_status.setText("故障");
            rb_yes.setText("是");
            rb_no.setText("否");
            tv_type1.setText("是否误报");
            tv_type2.setVisibility(View.GONE);
        }else{
            tv_status.setText("其他报警水系统或电气火灾");
        }
        if(isNeedRepair==1){//需要维修
            rg_wx_state.check(R.id.rb_wx_yes);
        }else{
            rg_wx_state.check(R.id.rb_wx_no);
        }

        if(dealResult==1){
            rg_state.check(R.id.rb_yes);
        }else{
            rg_state.check(R.id.rb_no);
        }

        // bitmaps must exist before the adapter is set, because getCount reads its size.
        bitmaps = new ArrayList<>();
        resources = new int[]{R.drawable.setup1};


        myGRAdapter = new MyGRAdapter();
        gv_upload_pic.setAdapter(myGRAdapter);
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context,"玩命加载中...");
        downDialog.show();
        // The request is asynchronous, so the views show the Intent values first and are
        // overwritten when the reply arrives.
        OkHttpUtils.getInstance().getData(context,new Config(context).GetLZAlarmDetial+id,mCallback);
    }

    private void setListner() {
        iv_get_out.setOnClickListener(new MyOnClickListener());
        tv_upload.setOnClickListener(new MyOnClickListener());

        gv_upload_pic.setOnItemClickListener(new MyOnItemClickListener());
    }

    /**
     * Grid adapter with one cell per photo followed by one add tile.
     */
    private class MyGRAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Example: with two photos the count is 1 + 2 = 3; positions 0 and 1 show photos and
            // position 2 shows the add tile.
            return resources.length+bitmaps.size();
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
            View itemView = View.inflate(context, R.layout.item_pic, null);
            ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            // A position equal to bitmaps.size() is the trailing add tile; lower positions index
            // straight into bitmaps.
            if(position==bitmaps.size()){
                iv_pic.setImageResource(resources[0]);
            }else{
                iv_pic.setImageBitmap(bitmaps.get(position));
            }
            return itemView;
        }
    }

    /**
     * Clicking the add tile opens the picker unless three photos are already attached; clicking a
     * photo asks for confirmation before removing it.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (position == bitmaps.size()) {
                // With three photos the add tile is still shown, so this toast is what stops a
                // fourth pick.
                if(bitmaps.size()>=3){
                    Toast.makeText(context, "已达到最高数量", Toast.LENGTH_SHORT).show();
                }else{
                    pickImage();
                }
            } else {
                new AlertDialog.Builder(context).setTitle("删除照片").setMessage("是否删除照片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is captured as final from the click. Removing it shifts
                                // later photos down by one, and notifyDataSetChanged redraws the
                                // grid.
                                bitmaps.remove(position);
                                myGRAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_get_out:
                    finish();
                    break;
                case R.id.tv_upload:
                    upload();
                    break;
            }
        }
    }

    /**
     * Set when a submission starts and cleared in mUpCallback on failure, error or reply, so
     * repeated taps on tv_upload are ignored while a submission is in flight.
     */
    boolean uploading;
    /**
     * Builds a PostUTLZAlarmBean from the Intent fields and the current form. It then either
     * starts the image chain at picPos 0 or, when no photos are attached, posts the bean at once.
     */
    private void upload(){
        if(!uploading){
            uploading = true;
            upDialog = LoadingDialog.getInstance().createLoadingDialog(context,"上传任务中...");
            upDialog.show();

            String dealinfo = et_desc.getText().toString().trim();
            boolean wx_state = rb_wx_yes.isChecked();//维修状态
            boolean type_state = rb_yes.isChecked();//误报状态

            //生成要上传的实体类
            postUTLZAlarmBean = new PostUTLZAlarmBean();

            // Starts with an empty file list so handler can append each uploaded image name.
            postUTLZAlarmBean.setFileList(new ArrayList<String>());
            PostUTLZAlarmBean.UTLZAlarmEntBean utlzAlarmEntBean = new PostUTLZAlarmBean.UTLZAlarmEntBean();
            utlzAlarmEntBean.setID(id);
            utlzAlarmEntBean.setAlarmStatus(alarmStatus);
            utlzAlarmEntBean.setAlarmCode(alarmCode);
            utlzAlarmEntBean.setAlarmTime(alarmTime);
            utlzAlarmEntBean.setDealInfo(dealinfo);
            // The deal date is produced by passing Utils.getDate2 through Utils.dateToNum2.
            utlzAlarmEntBean.setDealDate(Utils.dateToNum2(Utils.getDate2()));

            // The repair flag set in this branch is always replaced by the wx_state block below.
            // dealResult is 2 for a false report (rb_yes) and 1 for a real one.
            if(type_state){//火警误报状态
                utlzAlarmEntBean.setDealResult(2);//上报
            }else{
                utlzAlarmEntBean.setDealResult(1);//真实
                utlzAlarmEntBean.setIsNeedRepair(1);//需要维修
            }
            // Example: with rb_no (real) and rb_wx_no checked, the bean carries DealResult 1 and
            // IsNeedRepair 2.
            if(wx_state){
                utlzAlarmEntBean.setIsNeedRepair(1);//需要维修
            }else{
                utlzAlarmEntBean.setIsNeedRepair(2);//不需要维修
            }

            picPos = 0;
            postUTLZAlarmBean.setUTLZAlarmEnt(utlzAlarmEntBean);
            //先循环图片，等上传图片结束后再上传数据
            if(bitmaps.size()>picPos){
                Bitmap bitmap = bitmaps.get(picPos);
                Config config = new Config(context);
                String uri = config.UploadImage;
                RequestHttpPostImg httpPostImg = new RequestHttpPostImg(context,handler,uri,bitmap);
                httpPostImg.start();
            }else{
                //开始上传真实数据
                Config config = new Config(this);
                String uri = config.PostUTLZAlarm;
                OkHttpUtils.getInstance().postData(context,uri,postUTLZAlarmBean,mUpCallback);
            }
        }
    }

    //解析告警详情并刷新界面
    okhttp3.Callback  mCallback = new okhttp3.Callback(){

        // On failure only the loading dialog is closed, and the views keep the Intent values.
        @Override
        public void onFailure(Call call, IOException e) {
            ReportDealingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on OkHttp's worker thread, and only the resulting text is passed to
            // the UI thread.
            final String s  = response.body().string().toString();
            Utils.log(s);
            ReportDealingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception while parsing or reading the entity, such as malformed JSON or
                    // a missing UTLZAlarmEnt, shows a toast. The dialog is dismissed afterwards
                    // either way.
                    try {
                        Gson gson = new Gson();
                        LZAlarmDetailBean lzAlarmDetailBean = gson.fromJson(s, LZAlarmDetailBean.class);
                        LZAlarmDetailBean.UTLZAlarmEntBean utlzAlarmEnt = lzAlarmDetailBean.getUTLZAlarmEnt();
                        tv_code.setText(utlzAlarmEnt.getAlarmCode());
                        tv_time.setText(Utils.numToDate2(utlzAlarmEnt.getAlarmTime()));
                        tv_info.setText(utlzAlarmEnt.getAlarmInfo());
                        // This local alarmStatus hides the field, so only the status label follows
                        // the server. The radio labels and the status sent by upload still come
                        // from the Intent.
                        int alarmStatus = utlzAlarmEnt.getAlarmStatus();
                        if(alarmStatus==1){
                            tv_status.setText("火警");
                        }else if(alarmStatus==2){
                            tv_status.setText("故障");
                        }else{
                            tv_status.setText("其他报警水系统或电气火灾");
                        }
                        // Stores the server values in the fields and checks the radio buttons from
                        // them. DealResult 2 checks rb_yes (false report) and any other value
                        // checks rb_no; IsNeedRepair 1 checks rb_wx_yes and any other value checks
                        // rb_wx_no.
                        dealResult = utlzAlarmEnt.getDealResult();
                        isNeedRepair = utlzAlarmEnt.getIsNeedRepair();
                        et_desc.setText(utlzAlarmEnt.getDealInfo());
                        if(isNeedRepair==1){//需要维修
                            rg_wx_state.check(R.id.rb_wx_yes);
                        }else{
                            rg_wx_state.check(R.id.rb_wx_no);
                        }
                        if(dealResult==2){
                            rg_state.check(R.id.rb_yes);
                        }else{
                            rg_state.check(R.id.rb_no);
                        }
                    } catch (Exception e) {
                        Toast.makeText(context,"接口异常...",Toast.LENGTH_SHORT).show();
                    }
                    downDialog.dismiss();
                }
            });
        }
    };

    /**
     * Index of the image currently being uploaded; upload resets it before the chain starts, and
     * handler resets it after the last image.
     */
    int picPos = 0;
    /**
     * Bean built by upload and completed by handler, which appends file names and then posts it.
     */
    PostUTLZAlarmBean   postUTLZAlarmBean;//数据实体类

    /**
     * Receives one message per finished image upload from RequestHttpPostImg. It is created as a
     * field of the activity with the no-argument constructor, so it is bound to the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Only what 0 carries a result map. A name is kept when IsSuccess is "1"; a failed
                // image is skipped rather than retried.
                case 0:
                    HashMap<String,String> map = (HashMap<String, String>) msg.obj;
                    String isSuccess = map.get("IsSuccess");
                    String message = map.get("Message");//这里返回的是图片名称

                    if("1".equals(isSuccess)){//上传成功

                        postUTLZAlarmBean.getFileList().add(message);
                    }
                    break;
            }
            // Any message, whatever its what value, advances to the next image. Example with two
            // photos: the first reply moves picPos to 1 and starts photo 1; the second moves it to
            // 2, which is not below the size, so the bean is posted.
            picPos++;

            if(bitmaps.size()>picPos){
                Bitmap bitmap = bitmaps.get(picPos);
                Config config = new Config(context);
                String uri = config.UploadImage;
                RequestHttpPostImg httpPostImg = new RequestHttpPostImg(context,handler,uri,bitmap);
                httpPostImg.start();
            }else{
                picPos = 0;
                //开始上传真实数据
                Config config = new Config(context);
                String uri = config.PostUTLZAlarm;
                OkHttpUtils.getInstance().postData(context,uri,postUTLZAlarmBean,mUpCallback);
            }
        }
    };
    /**
     * Handles completion of the final post; every path clears uploading and dismisses upDialog on
     * the UI thread.
     */
    okhttp3.Callback  mUpCallback = new okhttp3.Callback(){

        @Override
        public void onFailure(Call call, IOException e) {
            //这个方法是执行在子线程中的,所以这里要用到runOnUiThread()方法
            ((Activity)context).runOnUiThread(new Runnable() { //UI的操作,必须在主线程(UI主线程)进行,所以这里要把子线程切换到主线程
                @Override
                public void run() {
                    // Clearing the flag lets the user tap upload again after a network failure.
                    uploading = false;
                    Toast.makeText(context,"网络异常，下载失败",Toast.LENGTH_SHORT).show();
                    upDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            //开始解析数据
            final String s  = response.body().string().toString();
            Utils.log("bbb   "+s);
            //这个方法是执行在子线程中的,所以这里要用到runOnUiThread()方法
            ((Activity)context).runOnUiThread(new Runnable() { //UI的操作,必须在主线程(UI主线程)进行,所以这里要把子线程切换到主线程
                @Override
                public void run() {
                    try {
                        uploading = false;
                        Gson gson = new Gson();
                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        // Success (IsSuccess 1) closes the screen. Otherwise the server's message
                        // is shown and the form stays open, so the user can try again.
                        if(upDate.isIsSuccess()==1){
                            Toast.makeText(context,"上传成功...",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(context,"上传失败："+upDate.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        uploading = false;
                        Toast.makeText(context,"接口PostUTLZAlarm异常...",Toast.LENGTH_SHORT).show();
                    }
                    upDialog.dismiss();
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==RESULT_OK){
            mSelectPath = data.getStringArrayListExtra("select_result");
            final ArrayList<String> photos = new ArrayList<>();
            for(String str : mSelectPath){
                photos.add(str);
            }
            try {
                super.onActivityResult(requestCode, resultCode, data);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                // An inSampleSize of 4 decodes each photo at a quarter of its width and height.
                // For example, 4000x3000 becomes 1000x750, about a sixteenth of the pixels.
                int scale = 4;
                bitmapOptions.inSampleSize = scale;
                for (int i=0;i<photos.size();i++){
                    // inJustDecodeBounds is turned off before decoding, so each call returns a
                    // real bitmap rather than only its size.
                    bitmapOptions.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(photos.get(i), bitmapOptions);
                    bitmaps.add(bitmap);
                }

                myGRAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                // Exceptions here are only printed, and no message is shown to the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * On Android 4.1 and later, the picker opens only when read storage permission is held.
     * Otherwise permission is requested, and onRequestPermissionsResult calls pickImage again once
     * it is granted.
     */
    private void pickImage() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                initImageLoader();
                // The picker may return at most 3 minus the photos already attached; for example,
                // two more when one is attached.
                int maxNum = 3-bitmaps.size();
                if((3-bitmaps.size())>3){
                    maxNum = 3;
                }
                // The picker is configured with the camera option, three columns and multi-select,
                // and its result comes back through onActivityResult.
                PhotoPicker.load().showCamera(true).gridColumns(3).multi().maxPickSize(maxNum).start(ReportDealingActivity.this)
                ;
            }
        }else{
            initImageLoader();
            int maxNum = 3-bitmaps.size();
            if((3-bitmaps.size())>3){
                maxNum = 3;
            }
            PhotoPicker.load().showCamera(true).gridColumns(3).multi().maxPickSize(maxNum).start(ReportDealingActivity.this)
            ;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // A grant retries pickImage, which now finds the permission held and opens the picker.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(ReportDealingActivity.this, "获取本地照片权限被禁止了", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers GlideImageLoader with PhotoPicker; pickImage calls this before every picker
     * launch.
     */
    private void initImageLoader() {
        PhotoPicker.init(new GlideImageLoader(), null);
    }

    /**
     * When the system says a rationale should be shown, the request waits for the dialog's OK
     * button, and cancelling drops it. Otherwise the request goes out immediately.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ReportDealingActivity.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

}
