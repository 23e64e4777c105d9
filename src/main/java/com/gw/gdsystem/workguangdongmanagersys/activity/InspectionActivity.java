/*
 * Shows the inspection layout under a translucent status bar on KitKat and later. Its setup
 * methods have empty bodies, so the screen shows only its static layout.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.gw.gdsystem.workguangdongmanagersys.R;

public class InspectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        initView();
        initData();
        setListner();
    }


    /**
     * These hooks run after setContentView, in view, data, listener order, so view lookups added
     * here can rely on the inflated layout.
     */
    private void setListner() {
    }

    private void initData() {

    }

    private void initView() {
    }


}
