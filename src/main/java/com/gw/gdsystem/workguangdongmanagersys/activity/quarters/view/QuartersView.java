/*
 * View-side callbacks to which the presenter forwards upload, download and customer-list results
 * unchanged.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.view;

public interface QuartersView {
    //上传数据成功
    void  callbackUpLoad(boolean isSuccess,String message);

    //下载数据成功
    void  callbackDown(boolean isSuccess,String message);

    void callbackDownCustomer();

}
