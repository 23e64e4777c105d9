/*
 * Lets an inspector record a problem on one inspection-task detail record. It loads the record by
 * ID through InspectTaskDetailListDAO and shows its description and repair choice. Up to three
 * photos for that ID are kept in PicPathDAO and shown in a grid that ends with an add tile. The ID
 * comes from the intent or, when the intent has none, from the entry at index
 * QuartersQRNFCActivity.in of QuartersQRNFCActivity.inspectTaskBean; in that case the header is
 * hidden and photo-picker results go to QuartersDangerViewPagerActivity.activity. Picked photos
 * come back through onActivityResult or the public onImgPath, and the save buttons write the
 * record back, return result code 1 and close.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.dagger.photopicker.PhotoPicker;
import cc.dagger.photopicker.picker.PhotoSelectBuilder;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPath;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPathDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.GlideImageLoader;

import java.util.ArrayList;

public class QuartersQuestionActivity extends Activity {

    /**
     * Set to the running instance in onCreate, so code outside this activity can reach the most
     * recently created instance.
     */
    public static QuartersQuestionActivity activity;

    private View include;
    private TextView et_desc;
    private RadioGroup rg;
    private RadioButton rb_yes;
    private RadioButton rb_no;
    private TextView tv_save;
    private TextView tv_clear;
    private GridView gv_upload_pic;

    /**
     * Drawables for the add tile; the adapter adds its length to the cell count and shows element
     * 0 at position picPaths.size().
     */
    private int[] resources;

    private InspectTaskDetailListDAO inspectTaskDetailListDAO;

    private Context context;

    /**
     * Photos stored under ID; the grid, the click handler and the three-photo limit all read this
     * field, and it is replaced by a freshly loaded list after each saved picture.
     */
    private ArrayList<PicPath> picPaths;
    private PicPathDAO picPathDAO;
    /**
     * Record being edited, loaded in initData; the radio listener and save change it before it is
     * written with updata.
     */
    private InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean;
    private MyGRAdapter myGRAdapter;
    private ImageView iv_get_out;
    private TextView tv_name;
    private ArrayList<String> mSelectPath;
    /**
     * Key for both the detail record and its photos, taken from the intent or, failing that, from
     * the current QuartersQRNFCActivity entry.
     */
    private String ID;
    private String ClassDetialID;
    private Button delete_button;

    /**
     * Acts only when there are no photos and the description is empty. It reloads the current
     * QuartersQRNFCActivity entry's record from the database, clears its description, sets its
     * repair, OK and finish flags to 0 and stores it. It then sets those same three flags to 1 on
     * the in-memory entry.
     */
    public void update() {
        if (picPaths.size() == 0 && et_desc.getText().toString().length() == 0) {
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean UTInspectTaskDetialEnt
                    = QuartersQRNFCActivity.inspectTaskBean.getInspectDetialInfoList().get(QuartersQRNFCActivity.in).getUTInspectTaskDetialEnt();
            InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = QuartersQRNFCActivity.inspectTaskDetailListDAO.getById(UTInspectTaskDetialEnt.getID());
            // 从数据库中获取对象
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setBadDesc("");
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(0);
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsOK(0);
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setFinish(0);
            QuartersQRNFCActivity.inspectTaskDetailListDAO.updata(inspectDetialInfoListBean);

            // These setters change the entry held in QuartersQRNFCActivity.inspectTaskBean, not
            // the object just stored, so the database copy keeps 0 while the in-memory one gets 1.
            QuartersQRNFCActivity.inspectTaskBean.getInspectDetialInfoList().get(QuartersQRNFCActivity.in).getUTInspectTaskDetialEnt().setFinish(1);
            QuartersQRNFCActivity.inspectTaskBean.getInspectDetialInfoList().get(QuartersQRNFCActivity.in).getUTInspectTaskDetialEnt().setIsOK(1);
            QuartersQRNFCActivity.inspectTaskBean.getInspectDetialInfoList().get(QuartersQRNFCActivity.in).getUTInspectTaskDetialEnt().setIsNeedRepair(1);
        }
    }

    /**
     * True when the intent supplied ID. initData clears it when the record comes from
     * QuartersQRNFCActivity, and pickImage then starts the picker on
     * QuartersDangerViewPagerActivity.activity.
     */
    private boolean statusBL = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The translucent status bar is set before super.onCreate and setContentView so the first
        // layout already uses it; it only applies on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_question);
        this.activity = this;
        // initView must run before initData, which writes into the views. Listeners are attached
        // last, so the rg.check calls made while loading do not reach the checked-change listener.
        try {
            initView();
            initData();
            setListner();
        } catch (Exception e) {

        }

    }

    private void initView() {
        include = findViewById(R.id.include);
        et_desc = (TextView) findViewById(R.id.et_desc);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        gv_upload_pic = (GridView) findViewById(R.id.gv_upload_pic);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        delete_button = (Button) findViewById(R.id.delete_button);
        Intent intent = getIntent();
        // Only a start extra of 1 shows the delete button; a missing extra defaults to 0 and
        // leaves the button as laid out.
        int start = intent.getIntExtra("start", 0);
        if (start == 1) {
            delete_button.setVisibility(View.VISIBLE);
        }

        tv_name.setText("添加问题");
    }

    private void initData() {
        context = this;


        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        ClassDetialID = intent.getStringExtra("ClassDetialID");

        // Without an ID extra, the record's ID and ClassDetialID are copied from the current
        // QuartersQRNFCActivity entry, the header view is hidden and statusBL is cleared.
        if (ID == null) {
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean UTInspectTaskDetialEnt
                    = QuartersQRNFCActivity.inspectTaskBean.getInspectDetialInfoList().get(QuartersQRNFCActivity.in).getUTInspectTaskDetialEnt();
            InspectTaskDetailListDAO inspectTaskDetailListDAO = new InspectTaskDetailListDAO(context);
            inspectTaskDetailListDAO.getById(UTInspectTaskDetialEnt.getID());
            ID = UTInspectTaskDetialEnt.getID();
            ClassDetialID = UTInspectTaskDetialEnt.getClassDetialID();
            include.setVisibility(View.GONE);
            statusBL = false;
        }
        // 从数据库获取数据显示
        inspectTaskDetailListDAO = new InspectTaskDetailListDAO(context);
        inspectDetialInfoListBean = inspectTaskDetailListDAO.getById(ID);
        InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt =
                inspectDetialInfoListBean.getUTInspectTaskDetialEnt();

        String badDesc = utInspectTaskDetialEnt.getBadDesc();
        et_desc.setText(badDesc);

        // Any value other than 1 checks the No button, including the 0 and 2 that save can store.
        int isNeedRepair = utInspectTaskDetialEnt.getIsNeedRepair();
        if (isNeedRepair == 1) {
            rg.check(R.id.rb_yes);
        } else {
            rg.check(R.id.rb_no);
        }

        picPathDAO = new PicPathDAO(context);
        picPaths = picPathDAO.get(ID);

        // With a single add-tile drawable, the grid always has picPaths.size() + 1 cells.
        resources = new int[]{R.drawable.setup1};
        myGRAdapter = new MyGRAdapter();
        gv_upload_pic.setAdapter(myGRAdapter);
    }

    private void setListner() {
        rg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        tv_save.setOnClickListener(new MyOnClickListener());
        tv_clear.setOnClickListener(new MyOnClickListener());
        delete_button.setOnClickListener(new MyOnClickListener());
        iv_get_out.setOnClickListener(new MyOnClickListener());
        gv_upload_pic.setOnItemClickListener(new MyOnItemClickListener());
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
            // The add tile sits right after the photos. For example, with two photos, positions 0
            // and 1 are photos and position 2 is the tile. Once three photos are stored, the tile
            // only shows a toast.
            if (position == picPaths.size()) {
                if (picPaths.size() >= 3) {
                    Toast.makeText(context, "已达到最高数量", Toast.LENGTH_SHORT).show();
                } else {
                    pickImage();
                }
            } else {
                new AlertDialog.Builder(context).setTitle("删除照片").setMessage("是否删除照片").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The row is deleted by its _id before the list entry is removed, so
                        // position still points at the chosen photo when the id is read.
                        picPathDAO.deleteBy_ID(picPaths.get(position).get_id());
                        picPaths.remove(position);
                        myGRAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", null).show();
            }
        }
    }

    private class MyGRAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resources.length + picPaths.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View v = View.inflate(context, R.layout.item_pic, null);
            ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
            if (position == picPaths.size()) {
                iv_pic.setImageResource(resources[0]);
            } else {
                // PicPath.getPath() is passed straight to setImageBitmap, so it yields a Bitmap
                // rather than a file path.
                iv_pic.setImageBitmap(picPaths.get(position).getPath());
            }
            return v;
        }
    }

    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rb_yes:
                    // This changes only the in-memory record. save later overwrites IsNeedRepair
                    // with its own argument, so the stored value comes from the button pressed,
                    // not from this choice.
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(1);
                    break;
                case R.id.rb_no:
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(0);
                    break;
                default:
                    break;
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.delete_button:
                    // Saves with need 2, which stores an empty description whatever the text field
                    // holds.
                    save(2);
                    break;
                case R.id.iv_get_out:
                    finish();
                    break;
                case R.id.tv_save:
                    // Saves with need 0, which save refuses unless at least two photos are stored.
                    save(0);
                    break;
                case R.id.tv_clear:
                    // Saves with need 1 only when the description is non-empty; otherwise it asks
                    // for a description and stores nothing.
                    if (et_desc.getText().toString().length() > 0) {
                        save(1);
                    } else {
                        Toast.makeText(context, "请输入问题内容描述...", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * need becomes IsNeedRepair: 0 from tv_save, 1 from tv_clear and 2 from delete_button. For
     * need 0 with fewer than two photos, nothing is stored and the activity stays open; with one
     * photo, for example, only the toast shows. Otherwise the record gets the description,
     * ClassDetialID, IsOK 0 and Finish 1 and is written through updata before the activity returns
     * result code 1 and closes.
     */
    private void save(int need) {
        String desc = "";
        if (need != 2) {
            desc = et_desc.getText().toString().trim();
        }
        if (need == 0 && picPaths.size() < 2) {
            Toast.makeText(this, "当场整改需将整改前后照片上传", Toast.LENGTH_SHORT).show();
        } else {
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setBadDesc(desc);
            Log.e("TAG", "xxxxxxxxxx   " + ClassDetialID);

            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setClassDetialID(ClassDetialID);
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsOK(0);
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setFinish(1);
            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(need);
            inspectTaskDetailListDAO.updata(inspectDetialInfoListBean);
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("yw", "are you ok?");

        // Only a successful picker result is handled; a cancelled pick leaves photos unchanged.
        if (resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            ArrayList<String> list = new ArrayList<String>();
            for (String p : mSelectPath) {
                list.add(p);
            }
            try {
                super.onActivityResult(requestCode, resultCode, data);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                bitmapOptions.inSampleSize = 4;
                Bitmap bitmap = null;
                for (int i = 0; i < list.size(); i++) {
                    // inJustDecodeBounds is false before every decode, so each file is fully
                    // decoded. inSampleSize 4 scales each dimension to a quarter, e.g. 4000×3000
                    // becomes 1000×750.
                    bitmapOptions.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(list.get(i), bitmapOptions);
                    // A file that does not decode is left out, so the other picks are still saved.
                    if (bitmap == null) {
                        Toast.makeText(this, "照片读取失败", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    // Each picture is stored under ID, and the list is then reloaded so its
                    // entries carry the database _id that deletion needs.
                    picPathDAO.save(bitmap, ID);
                    picPaths.clear();
                    picPaths = picPathDAO.get(ID);
                }
                // The grid is refreshed once, after all picks are processed.
                myGRAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Repeats the steps of onActivityResult but is public, so another activity that receives the
     * picker result can pass it here. requestCode is only forwarded to super.onActivityResult.
     */
    public void onImgPath(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            ArrayList<String> list = new ArrayList<String>();
            for (String p : mSelectPath) {
                list.add(p);
            }
            try {
                super.onActivityResult(requestCode, resultCode, data);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                bitmapOptions.inSampleSize = 4;
                Bitmap bitmap = null;
                for (int i = 0; i < list.size(); i++) {
                    bitmapOptions.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(list.get(i), bitmapOptions);
                    // A file that does not decode is left out, so the other picks are still saved.
                    if (bitmap == null) {
                        Toast.makeText(this, "照片读取失败", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    picPathDAO.save(bitmap, ID);
                    picPaths.clear();
                    picPaths = picPathDAO.get(ID);
                }
                myGRAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 选择图片
     */
    private void pickImage() {
        //版本兼容性检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When read access is missing on API 16 and above, permission is requested instead of
            // opening the picker; onRequestPermissionsResult calls pickImage again once it is
            // granted.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);//申请存储读取权限
        } else {

            initImageLoader();

            int maxNum = 3;
            // Caps the pick at the remaining slots out of three. With one stored photo this gives
            // 3 − 1 = 2; with none it stays 3. The click handler never calls this method at three
            // photos.
            if ((3 - picPaths.size()) < 3) maxNum = 3 - picPaths.size();

            // The picker shows a camera entry, three columns and multi-select limited to maxNum.
            PhotoSelectBuilder builder = PhotoPicker.load().showCamera(true).gridColumns(3).multi().maxPickSize(maxNum);
            // 由危险页面打开时，选择结果交给该页面处理
            if (statusBL) {
                builder.start(this);
            } else {
                builder.start(QuartersDangerViewPagerActivity.activity);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(this, "获取本地照片权限被禁止了", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void initImageLoader() {
        // Registers the Glide loader before every picker launch.
        PhotoPicker.init(new GlideImageLoader(), null);
    }

    /**
     * Request code that onRequestPermissionsResult matches to resume pickImage.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // After an earlier denial, a dialog explains the rationale and requests permission only
        // when OK is pressed; Cancel requests nothing, so no picker opens. Otherwise permission is
        // requested immediately.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(QuartersQuestionActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .create().show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }

    }

}
