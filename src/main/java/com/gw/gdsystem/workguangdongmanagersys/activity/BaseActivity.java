/*
 * Subclasses can rely on this fixed call order. initView must find the views that initData then
 * fills. In LoginActivity, initData may already start a login before setListner attaches the click
 * handlers.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Sets the layout from intiLayout(), then runs initView(), initData() and setListner().
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is requested only from KitKat (API 19) on, and it is set
        // before the content view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        initView();
        initData();
        setListner();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListner();
}
