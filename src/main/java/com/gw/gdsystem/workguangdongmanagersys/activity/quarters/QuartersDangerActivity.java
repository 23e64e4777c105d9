/*
 * Edits one hazard-tracking record: the user can change its handling text and attach up to three
 * photos. initData takes the record from the list the DAO returns for the "SiteID" and
 * "ClassDetialID" extras, using the "position" extra as the index. It also loads the photos stored
 * under the key SiteID+classDetialID. The grid shows those photos followed by one add tile. The
 * add tile runs the permission check and opens PhotoPicker, and onActivityResult decodes, stores
 * and reloads the picked photos. Tapping a photo asks before deleting it, and the completed button
 * writes the text back and closes.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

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
import android.widget.TextView;
import android.widget.Toast;

import cc.dagger.photopicker.PhotoPicker;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.AllUndealRepairDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPath;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPathDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.GlideImageLoader;

import java.util.ArrayList;

/**
 * 描述	      隐患跟踪Activity
 */

public class QuartersDangerActivity extends Activity implements View.OnClickListener {
    private Dialog upDialog;
    private ImageView iv_get_out;
    private GridView gv_upload_pic;
    private TextView tv_completed;
    /**
     * Holds only the add-tile icon; the adapter counts its length as the number of tiles after the
     * photos.
     */
    private int[] resources;
    private MyGRAdapter myGRAdapter;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private ArrayList<String> mSelectPath;//选中的图片路径
    /**
     * Photos stored for the current key. The list is replaced after each save and shrunk in place
     * on delete; the adapter reads this field on every call, so it sees either change.
     */
    private ArrayList<PicPath> picPaths;
    private TextView tv_name;
    private TextView tv_desc;
    private PicPathDAO picPathDAO;
    private String SiteID;
    private AllUndealRepairDAO allUndealRepairDAO;
    private String classDetialID;
    private AllUndealRepairBean allUndealRepairBean;
    private TextView tv_time;
    private TextView tv_addr;
    private EditText et_desc;
    private String liableUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is set on the window before super.onCreate and
        // setContentView, and only on API 19 and above.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_danger);
        initView();
        initData();
        setListner();
    }

    private void setListner() {
        gv_upload_pic.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void initData() {
        allUndealRepairDAO = new AllUndealRepairDAO(this);
        Intent intent=getIntent();
         SiteID=intent.getStringExtra("SiteID");
        classDetialID=intent.getStringExtra("ClassDetialID");
        liableUser=intent.getStringExtra("liableUser");
        // Defaults to 0 when the extra is missing. The value must be a valid index into the list
        // loaded below, or get throws.
        int position=intent.getIntExtra("position",0);
        ArrayList<AllUndealRepairBean> allUndealRepairBeans = allUndealRepairDAO.getByID(SiteID, classDetialID );
        allUndealRepairBean=allUndealRepairBeans.get(position);
        tv_name.setText("隐患跟踪");
        picPathDAO = new PicPathDAO(this);
        // The photo key is the two ids joined as strings: SiteID "12" and ClassDetialID "5" give
        // "125".
        picPaths = picPathDAO.get(SiteID+classDetialID);
        resources = new int[]{R.drawable.setup1};
        myGRAdapter = new MyGRAdapter();
        gv_upload_pic.setAdapter(myGRAdapter);
        // Prefills the editor with the stored handling text, so saving without edits writes the
        // same value back.
        et_desc.setText(allUndealRepairBean.getDealInfo());
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        // The back icon and the completed text both route to onClick, which tells them apart by
        // view id.
        iv_get_out.setOnClickListener(this);
        gv_upload_pic = (GridView) findViewById(R.id.gv_upload_pic);
        tv_completed = (TextView) findViewById(R.id.tv_completed);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        et_desc = (EditText) findViewById(R.id.et_desc);
        tv_completed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_out:
                finish();
                break;
            case R.id.tv_completed:
                save();
                break;
        }
    }

    private void save(){
        // Only the trimmed handling text changes on the bean before it goes to the DAO's updata.
        // Photos are already stored as they are picked or deleted.
        allUndealRepairBean.setDealInfo(et_desc.getText().toString().trim());
        allUndealRepairDAO.updata(allUndealRepairBean);
        finish();
    }

    private void pickImage() {
        // The runtime storage check is done only from API 16 up; older versions open the picker
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // When permission is missing, this branch only asks for it and does not open the
                // picker.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                initImageLoader();
                // How many more photos may be picked: 3 minus those already stored. For example, 0
                // stored gives 3 and 2 stored gives 1. The grid click handler never reaches this
                // with 3 or more stored.
                int count = 3 - picPaths.size() < 3 ? 3 - picPaths.size() : 3;
                PhotoPicker.load().
                        showCamera(true).
                        gridColumns(3).
                        multi()
                        .maxPickSize(count).start(this);
            }
        } else {
            initImageLoader();
            int count = 3 - picPaths.size() < 3 ? 3 - picPaths.size() : 3;
            PhotoPicker.load().
                    showCamera(true).
                    gridColumns(3).
                    multi()
                    .maxPickSize(count).start(this);
        }
    }

    private void initImageLoader() {
        // The picker gets a Glide-backed image loader before each launch; the second argument is
        // passed as null.
        PhotoPicker.init(
                new GlideImageLoader(),
                null
        );
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, a dialog explains first and only its
        // OK button sends the request. Cancel leaves the permission unrequested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(QuartersDangerActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any OK result is read as a photo pick carrying
        // "select_result".
        if (resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            ArrayList<String> urls = new ArrayList<>();
            for (String url : mSelectPath) {
                urls.add(url);
            }
            try {
                super.onActivityResult(requestCode, resultCode, data);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                // inSampleSize 4 decodes each photo at a quarter of its width and height, so a
                // 4000x3000 picture becomes a 1000x750 bitmap.
                int k = 4;
                bitmapOptions.inSampleSize = k;// 图片的大小设置为原来的k分之一
                for (int i = 0; i < urls.size(); i++) {
                    bitmapOptions.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(urls.get(i), bitmapOptions);
                    // A file that does not decode is left out, so the other picks are still saved.
                    if (bitmap == null) {
                        Toast.makeText(this, "照片读取失败", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    // picPaths is reloaded from storage right after each save, so the list matches
                    // storage after every photo, not only after the loop.
                    picPathDAO.save(bitmap, SiteID+classDetialID);
                    picPaths.clear();
                    picPaths = picPathDAO.get(SiteID+classDetialID);
                }
                myGRAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private class MyGRAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The grid has one extra tile per entry in resources; with one icon, 2 photos give 3
            // tiles.
            return resources.length + picPaths.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new item view is inflated for every position, and the recycled view argument is
            // not used.
            View itemView = View.inflate(QuartersDangerActivity.this, R.layout.item_pic, null);
            ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            // The add tile is the position right after the last photo, and lower positions map
            // straight to picPaths indexes.
            if (position == picPaths.size()) {
                //本地资源
                iv_pic.setImageResource(resources[0]);
            } else {
                //位图
                iv_pic.setImageBitmap(picPaths.get(position).getPath());
            }
            return itemView;
        }
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            //判断添加图片
            if (position == picPaths.size()) {
                // Caps the attachments at three per record.
                if (picPaths.size() >= 3) {
                    //最大支持三张添加
                    Toast.makeText(QuartersDangerActivity.this, "已达到最高数量", Toast.LENGTH_SHORT).show();
                } else {
                    pickImage();
                }
            } else {
                //删除图片
                new AlertDialog.Builder(QuartersDangerActivity.this).setTitle("删除照片").setMessage("是否删除照片").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored row is removed by its _id first, then the same entry is
                        // removed from the in-memory list. This keeps storage and the grid in step
                        // without reloading.
                        picPathDAO.deleteBy_ID(picPaths.get(position).get_id());
                        picPaths.remove(position);
                        myGRAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", null).show();
            }
        }
    }
}
