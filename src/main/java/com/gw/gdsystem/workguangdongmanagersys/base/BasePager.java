/*
 * Base for sub-pages: the constructor stores context, then builds rootView by calling the
 * subclass's initView; initData and destroy are empty hooks.
 */
package com.gw.gdsystem.workguangdongmanagersys.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public abstract class BasePager {
     public Context context;
    //   * * rootView 代表各个子页面的根布局对象。

    public View rootView;
    public Button btn_cart;
    public ImageButton ib_menu;
    public ImageButton ib_switch_gird_list;

    public BasePager(Context context) {
        this.context = context;
        // This runs before subclass fields are initialized, so initView may rely only on context.
        rootView = initView();

    }

    //抽象方法是对各个子页面视图的描述
    //初始化视图的方法，在父类构造方法中调用
    protected abstract View initView();

    //初始化数据方法,当子页面需要绑定数据时，重写该方法
    public void initData() {

    }
    public void destroy() {

    }

}
