/*
 * Callbacks through which the model reports download, upload and customer-list results to its
 * presenter.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.listener;

public interface OnCallBackListener {
    //下载数据返回
    void callbackDown(boolean isSuccess, String message);
    //上传返回
    void callbackUpLoad(boolean isSuccess,String message);
    //下载客户列表
    void callbackDownCustomer();
}
