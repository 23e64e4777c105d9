/*
 * Model operations for uploading data, downloading data and downloading the customer list.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.model;

import android.content.Context;

public interface QuartersModel {
    //上传数据
    void update(Context context);
    //下载数据
    void down(Context context);

    void downCustomer(Context context);
}
