/*
 * Caches three fields of the user entity from a LoginBean, so any component holding the
 * Application can read them without parsing JSON again. Until a bean is set, the getters return 0,
 * 0 and null.
 */
package com.gw.gdsystem.workguangdongmanagersys;

import android.app.Application;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;

/**
 * Holds the logged-in user. Filled by LoginActivity, and again from SP "LoginBean" when the process starts.
 */
public class MyApplication extends Application {
    private int userID;
    private int userRole;
    private String ID;

    @Override
    public void onCreate() {
        super.onCreate();
        // A null default means nothing has been saved yet, and in that case the fields keep those
        // defaults.
        String json = SPUtils.getInstance(this).getString("LoginBean", null);
        if (json != null) {
            setLoginBean(new Gson().fromJson(json, LoginBean.class));
        }
    }

    /**
     * Expects a bean with UTSYSUserEnt filled in. LoginActivity passes one only after the server
     * has answered IsSuccess 1.
     */
    public void setLoginBean(LoginBean loginBean) {
        LoginBean.UTSYSUserEntBean user = loginBean.getUTSYSUserEnt();
        userID = user.getUserID();
        userRole = user.getUserRole();
        ID = user.getID();
    }

    public int getUserID() {
        return userID;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getID() {
        return ID;
    }
}
