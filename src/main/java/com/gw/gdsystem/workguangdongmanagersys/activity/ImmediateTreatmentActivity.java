/*
 * Collects a repair handling record (a text description, an optional delay in days and up to three
 * photos) and posts it to the PostRepair address. Tapping the completed button makes upload() fill
 * a PostRepairBean and either post it at once or start sending the photos one at a time. The
 * handler adds each returned image reference to the bean's file list and posts the bean after the
 * last photo. mCallback then clears the upload state and, on server success, sets result code 111
 * and finishes. The grid, the picker and the permission steps only change the shared bitmaps list.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.dagger.photopicker.PhotoPicker;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.PostRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.dao.AllUndealRepairDAO;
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

public class ImmediateTreatmentActivity extends Activity implements View.OnClickListener {


    private static final String TAG = "ImmediateTreatmentActiv";
    private ImageView iv_get_out;
    private TextView tv_name;
    private GridView gv_upload_pic;
    private TextView tv_completed;
    private EditText et_desc;
    private EditText et_num_day;
    private String id;
    private String liableUser;
    private AllUndealRepairBean allUndealRepairBean;
    private String SiteID;
    private String classDetialID;
    private LinearLayout ll_num_day;
    private MyGRAdapter myGRAdapter;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Request code passed to the runtime request for read storage permission.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Index into bitmaps of the photo being uploaded; it is reset to 0 before each upload run and
     * again after the last photo.
     */
    int picPos = 0;
    /**
     * Only index 0 is read, and the array's length adds one cell, the add tile, to the grid count.
     */
    private int[] resources;
    private ArrayList<String> mSelectPath;
    /**
     * Set while an upload is in flight so repeated taps on the completed button are ignored; every
     * callback path clears it.
     */
    boolean uploading;
    private Dialog upDialog;
    /**
     * Built fresh by upload() and read by the handler, which appends image references to its file
     * list before posting it.
     */
    PostRepairBean postRepairBean ;
    /**
     * The activity is created on the main thread, so this handler is bound to the main looper and
     * each image result is handled on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A message with what 0 is read as a map from the image request, and only an IsSuccess
            // of "1" adds its Message value to the file list. Any other outcome still falls
            // through to the advance below, so that photo is left out of the post.
            switch (msg.what) {
                case 0:
                    HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
                    String isSuccess = hashMap.get("IsSuccess");
                    String message = hashMap.get("Message");
                    if ("1".equals(isSuccess)) {
                        postRepairBean.getFilelist().add(message);
                    }
                    break;
                default:
                    break;
            }
            // Moves to the next photo. With two photos, the first result makes picPos 1 and starts
            // photo 1; the second makes it 2, which equals the size, so the repair is posted.
            picPos++;
            if (bitmaps.size() > picPos) {
                Bitmap bitmap = bitmaps.get(picPos);
                String uri = new Config(ImmediateTreatmentActivity.this).UploadImage;
                RequestHttpPostImg requestHttpPostImg = new RequestHttpPostImg(ImmediateTreatmentActivity.this, handler, uri, bitmap);
                requestHttpPostImg.start();
            } else {
                // Reset so that a later upload starts from the first photo.
                picPos = 0;
                String uri = new Config(ImmediateTreatmentActivity.this).PostRepair;
                OkHttpUtils.getInstance().postData(ImmediateTreatmentActivity.this, uri, postRepairBean, mCallback);

            }
        }
    };
    /**
     * Shared by the direct post and by the post after the last image. OkHttp calls it off the UI
     * thread, so every UI change is moved there with runOnUiThread.
     */
    okhttp3.Callback mCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            ImmediateTreatmentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the flag lets the user tap completed again, which retries the whole
                    // upload, photos included.
                    uploading = false;
                    Toast.makeText(ImmediateTreatmentActivity.this, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
                    upDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, on the OkHttp thread, so no network reading happens on the UI
            // thread; the runnable only parses the text.
            final String s = response.body().string().toString();
            Utils.log("bbb   " + s);
            ImmediateTreatmentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        uploading  =false;
                        Gson gson = new Gson();
                        upDialog.dismiss();
                        UpDate upDate = gson.fromJson(s, UpDate.class);
                        // An IsSuccess of 1 returns result code 111 to the caller and closes the
                        // screen. Any other value keeps the screen open with the server message,
                        // so the user can retry.
                        if (upDate.isIsSuccess() == 1) {
                            Toast.makeText(ImmediateTreatmentActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
                            setResult(111);
                            finish();
                        } else {
                            Toast.makeText(ImmediateTreatmentActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        uploading  =false;
                        Toast.makeText(ImmediateTreatmentActivity.this, "接口PostRepair异常...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On KitKat and later, a translucent status bar is requested before the layout is
        // inflated.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_treatment);
        initView();
        initData();
        setListner();
    }

    private void setListner() {
        gv_upload_pic.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        liableUser = intent.getStringExtra("liableUser");
        AllUndealRepairDAO allUndealRepairDAO = new AllUndealRepairDAO(this);
        SiteID = intent.getStringExtra("SiteID");
        classDetialID = intent.getStringExtra("ClassDetialID");
        liableUser = intent.getStringExtra("liableUser");
        int position = intent.getIntExtra("position",0);
        // With no ID extra, the repair is looked up by SiteID and ClassDetialID, and the entry at
        // the position extra (0 by default) is kept, so that list must hold that index.
        if(id==null){
            ArrayList<AllUndealRepairBean> allUndealRepairBeans = allUndealRepairDAO.getByID(SiteID,classDetialID);
            allUndealRepairBean = allUndealRepairBeans.get(position);
        }
        // The delay-day row shows only for a delay request (type 3); other actions send no delay.
        ll_num_day.setVisibility(intent.getIntExtra("type", 0) == 3 ? View.VISIBLE : View.GONE);
        tv_name.setText("隐患跟踪");

        bitmaps = new ArrayList<Bitmap>();

        // The grid shows this single drawable after the last photo as the add tile.
        resources =  new int[]{R.drawable.setup1};
        myGRAdapter = new MyGRAdapter();
        gv_upload_pic.setAdapter(myGRAdapter);
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        iv_get_out.setOnClickListener(this);
        gv_upload_pic = (GridView) findViewById(R.id.gv_upload_pic);
        tv_completed = (TextView) findViewById(R.id.tv_completed);
        et_desc = (EditText) findViewById(R.id.et_desc);
        et_num_day = (EditText) findViewById(R.id.et_num_day);
        ll_num_day = (LinearLayout) findViewById(R.id.ll_num_day);
        tv_completed.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_out:
                finish();
                break;
            case R.id.tv_completed:
                upload();
                break;
        }
    }

    private void upload() {

        if (uploading){
            return;
        }
        // The loading dialog is dismissed only by the callbacks, after the final post answers.
        upDialog = LoadingDialog.getInstance().createLoadingDialog(this, "上传任务中...");
        upDialog.show();
        uploading = true;
        String uri = new Config(this).PostRepair;

        postRepairBean = new PostRepairBean();
        postRepairBean.setDealinfo(et_desc.getText().toString().trim());
        // The deal type comes straight from the intent's type extra, and is 0 when that extra is
        // absent.
        postRepairBean.setDealtype(getIntent().getIntExtra("type", 0));
        // An empty or non-numeric day field throws here and is ignored, which leaves the delay
        // unset on the bean. For a type other than 3 the field is hidden but still read.
        try{
            postRepairBean.setDelayday(Integer.parseInt(et_num_day.getText().toString()));
        }catch (Exception ex){
           ;
        }
        // The intent ID wins. Otherwise the ID of the item found in initData is used; with
        // neither, the repair id stays unset.
        if(id!=null){
            postRepairBean.setRepairid(id);
        }else
        if(allUndealRepairBean!=null){
            postRepairBean.setRepairid(allUndealRepairBean.getID());
        }
        postRepairBean.setLiableuser(liableUser);
        MyApplication myApplication = (MyApplication) getApplication();
        postRepairBean.setSenduserid(myApplication.getID());
        // A fresh list on each run, so image references from an earlier failed attempt are not
        // carried over.
        postRepairBean.setFilelist(new ArrayList<String>());
        picPos = 0;
        // With no photos, the bean goes straight to PostRepair. Otherwise only the first photo is
        // sent here, and the handler chains the rest.
        if(bitmaps.size()==0){
            OkHttpUtils.getInstance().postData(this, uri, postRepairBean, mCallback);
        }else{
            // Images are uploaded one by one; the handler posts the repair after the last one
            Bitmap bitmap = bitmaps.get(picPos);
            RequestHttpPostImg requestHttpPostImg = new RequestHttpPostImg(this, handler, new Config(this).UploadImage, bitmap);
            requestHttpPostImg.start();

        }
    }

    /**
     * On Jelly Bean and later without read storage permission, this only asks for it and does not
     * open the picker in this call. Otherwise the picker allows only the free slots: max becomes 3
     * minus the photo count, so with one photo already chosen the user may pick two.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            initImageLoader();
            int max = 3;
            if(3 - bitmaps.size()<max){
                max = 3 - bitmaps.size();
            }
            int colums = 3;
            PhotoPicker.load().showCamera(true).gridColumns(colums).multi().maxPickSize(max).start(this);

        }
    }

    private void initImageLoader() {
        PhotoPicker.init(new GlideImageLoader(), null);
    }

    private void requestPermission(final String permission, String rationale,
                                   final int requestCode) {
        // When a rationale should be shown, an explanatory dialog comes first, and only its OK
        // button sends the request; cancel does nothing. Otherwise the request is made directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ActivityCompat.requestPermissions(ImmediateTreatmentActivity.this,
                                            new String[]{permission}, requestCode);
                                }
                            }).setNegativeButton(R.string.permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as the picker's list of selected file paths.
        if (resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            ArrayList<String> photos = new ArrayList<>();
            for (String string : mSelectPath) {
                photos.add(string);
            }
            try {
                super.onActivityResult(requestCode, resultCode, data);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                // An inSampleSize of 4 decodes each photo at a quarter of its width and height,
                // for example 4000 by 3000 pixels to 1000 by 750. inJustDecodeBounds is turned off
                // in the loop, so full pixels are loaded.
                int scale = 4;

                bitmapOptions.inSampleSize = scale;
                for (int i = 0; i < photos.size(); i++) {
                    bitmapOptions.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(photos.get(i), bitmapOptions);
                    bitmaps.add(bitmap);
                }
                myGRAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * A position equal to the photo count is the add tile; any lower position is a photo.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            if (position == bitmaps.size()) {
                // With three photos the add tile is still shown, at position 3, so the limit is
                // enforced here with a toast.
                if (bitmaps.size() >= 3) {
                    Toast.makeText(ImmediateTreatmentActivity.this, "已达到最高数量", Toast.LENGTH_SHORT).show();
                } else {
                    pickImage();
                }
            } else {
                // Tapping a photo asks for confirmation and then removes it from bitmaps, which
                // shifts each later photo down one position.
                new AlertDialog.Builder(ImmediateTreatmentActivity.this)
                        .setTitle("删除照片")
                        .setMessage("是否删除照片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bitmaps.remove(position);
                                myGRAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", null).show();

            }
        }
    }

    /**
     * The count is the photos plus the one add tile. For two photos getCount gives 3: positions 0
     * and 1 show the bitmaps and position 2 shows the add drawable.
     */
    private class MyGRAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return resources.length + bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            // A placeholder; the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            // A new item view is inflated on every call, and convertView is not reused.
            v = View.inflate(ImmediateTreatmentActivity.this, R.layout.item_pic, null);
            ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
            if (position == bitmaps.size()) {
                iv_pic.setImageResource(resources[0]);
            } else {
                iv_pic.setImageBitmap(bitmaps.get(position));
            }
            return v;
        }
    }

}
