/*
 * Inflates the facilities layout as this pager's view, and in initData runs the base setup and
 * then reads the default display's width and height from the window service.
 */
package com.gw.gdsystem.workguangdongmanagersys.page;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;

public class FacilitiesPager extends BasePager {
    public FacilitiesPager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.facilities_pager, null);
        setLisenter();
        return view;
    }

    private void setLisenter() {
    }

    @Override
    public void initData() {
        super.initData();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
    }
}
