package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.listener;

/**
 * Results the model reports back. QuartersPresenterImpl forwards each one to the view unchanged.
 */
public interface OnCallBackListener {
    //下载数据返回
    void callbackDown(boolean b, String s);
    //上传返回
    void callbackUpLoad(boolean b,String s);
    //下载客户列表
    void callbackDownCustomer();
}
