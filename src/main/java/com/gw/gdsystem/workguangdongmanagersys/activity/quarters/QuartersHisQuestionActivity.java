/*
 * Shows one recorded inspection problem, read only: its description, its creation time and a grid
 * of its uploaded pictures, all passed in through the intent. initView binds the views, then
 * initData reads the serialized detail bean and the list of file names, decides from the repair
 * flag which of the save and clear views to show, and attaches the picture adapter. After that,
 * setListner wires the click handlers.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.List;

public class QuartersHisQuestionActivity extends Activity {

    private GridView gv_upload_pic;
    private Context context;
    private RadioGroup rg;
    private RadioButton rb_yes;
    private RadioButton rb_no;
    private TextView tv_save;
    private TextView tv_clear;
    private String ID;
    /**
     * The file names come from the intent; getCount reads the size of this list, so it must be set
     * before the adapter is attached.
     */
    private List<String> filelist;
    private MyGRAdapter myGRAdapter;
    private ImageView iv_get_out;
    private TextView tv_desc;
    private TextView tv_name;
    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_his_question);
        // The order matters, because initData writes into views that initView binds. An exception
        // in any step skips the steps after it, and the activity still stays open.
        try {
            initView();
            initData();
            setListner();
        } catch (Exception e) {
        }
    }

    //初始化view类
    private void initView() {
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        gv_upload_pic = (GridView) findViewById(R.id.gv_upload_pic);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name.setText("添加问题");
    }

    private void initData() {
        context = this;
        //读取传入的问题数据
        Intent intent = getIntent();
        // If the "uvInspectTaskDetialEnt" extra is missing, the getBadDesc call throws. The catch
        // in onCreate then stops the rest of setup.
        InspectTaskBean.InspectDetialInfoListBean.UVInspectTaskDetialEntBean uvInspectTaskDetialEnt = (InspectTaskBean.InspectDetialInfoListBean.UVInspectTaskDetialEntBean) intent.getSerializableExtra("uvInspectTaskDetialEnt");
        filelist = (List<String>) intent.getSerializableExtra("filelist");
        String badDesc = uvInspectTaskDetialEnt.getBadDesc();
        tv_desc.setText(badDesc);
        // A flag of 1 shows tv_save and hides tv_clear; any other value does the reverse.
        if (uvInspectTaskDetialEnt.getIsNeedRepair() == 1) {
            tv_clear.setVisibility(View.GONE);
            tv_save.setVisibility(View.VISIBLE);
        } else {
            tv_clear.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.GONE);
        }
        String createDate = uvInspectTaskDetialEnt.getCreateDate();
        tv_time.setText(Utils.numToDate2(createDate));
        myGRAdapter = new MyGRAdapter();
        gv_upload_pic.setAdapter(myGRAdapter);
    }

    private void setListner() {
        tv_save.setOnClickListener(new MyOnClickListener());
        tv_clear.setOnClickListener(new MyOnClickListener());
        iv_get_out.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_get_out:
                    QuartersHisQuestionActivity.this.finish();
                    break;
            }

        }
    }

    /**
     * Builds one picture cell for each file name in filelist. getItem and getItemId return fixed
     * values, so the grid only ever uses getCount and getView.
     */
    private class MyGRAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filelist.size();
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
            // A new cell is inflated on every call, and convertView is not reused.
            View itemView = View.inflate(context, R.layout.item_pic, null);
            ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            // The image URL is picUri followed by "images/" and the file name. For example, a name
            // "a.jpg" loads picUri + "images/a.jpg".
            Glide.with(QuartersHisQuestionActivity.this).load(new Config(QuartersHisQuestionActivity.this).picUri + "images/" + filelist.get(position)).into(iv_pic);
            return itemView;
        }
    }
}
