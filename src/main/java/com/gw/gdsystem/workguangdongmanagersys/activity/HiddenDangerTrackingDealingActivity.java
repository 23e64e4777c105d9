/*
 * Shows the detail screen for an item in progress: a titled page with a grid of photos fed by a
 * PhotosListAdapter, and a back image that closes the activity. onCreate sets the translucent
 * status bar from API 19, then inflates the layout and runs initView, initData and setListner in
 * that order.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.PhotosListAdapter;

public class HiddenDangerTrackingDealingActivity extends Activity {
    private ImageView iv_get_out;
    private TextView tv_name;
    private GridView gv_field_photos;
    private PhotosListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar flag must be set on the window before super.onCreate and setContentView,
        // and is applied only from KITKAT, where it exists.
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_danger_tracking_dealing);
        // initView must come first because initData and setListner use the grid and back image it
        // finds.
        initView();
        initData();
        setListner();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);

        //设置标题
        tv_name.setText("告警处理中");
        gv_field_photos = (GridView) findViewById(R.id.gv_field_photos);
    }

    private void initData() {
        adapter = new PhotosListAdapter(HiddenDangerTrackingDealingActivity.this);
        gv_field_photos.setAdapter(adapter);
    }

    private void setListner() {
        iv_get_out.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_get_out:
                    // Closing returns to the tracking list, whose onResume then requests the tab
                    // counts again.
                    finish();
                    break;
            }
        }
    }
}
