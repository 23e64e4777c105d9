/*
 * Presenter operations for upload, download and customer-list download, each taking a Context.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.presenter;

import android.content.Context;

public interface QuartersPresenter {
    //上传
    void update(Context context);

    //下载
    void down(Context context);
    //下载客户列表
    void downCustomer(Context context);
}
