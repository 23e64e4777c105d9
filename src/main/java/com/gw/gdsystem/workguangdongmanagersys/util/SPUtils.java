/*
 * Wraps one app-wide SharedPreferences file named "yidaoru" behind a single shared instance.
 * getInstance() opens the file on its first call, using the first Context passed in. Every other
 * method reads or writes through that static reference, so getInstance() must run before any of
 * them. Writes use commit(), which saves synchronously on the calling thread.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 利用单例模式获得对象，工具类对象中存储静态的SharedPreference对象，再调用置入和获取功能从而完成数据的置入和获取
 */
public class SPUtils {
    private static SharedPreferences mSp;

    private static SPUtils spUtils = new SPUtils();

    /**
     * Contexts passed after mSp is set are ignored; the returned object holds no state of its own.
     */
    public static SPUtils getInstance(Context context){
        if(mSp == null)
        {
            mSp = context.getSharedPreferences("yidaoru",Context.MODE_PRIVATE);
        }
        return spUtils;
    }
    /**
     * Only String, Boolean, Integer and Long values are stored; any other type, or null, is
     * skipped silently and the key keeps its old value.
     */
    public void save(String key,Object values) {

        if (values instanceof String) {
            mSp.edit().putString(key, (String) values).commit();
        } else if (values instanceof Boolean) {
            mSp.edit().putBoolean(key, (Boolean) values).commit();
        } else if (values instanceof Integer) {
            mSp.edit().putInt(key, (Integer) values).commit();
        } else if (values instanceof Long) {
            mSp.edit().putLong(key, (Long) values).commit();
        }

    }

    /**
     * The default's runtime type picks the getter, and the cast back to T is unchecked. E.g.
     * getValues("n", 5) calls getInt and returns an Integer, while a null default reads a String.
     * A default of another type, such as a Float, returns null without reading. A key stored as a
     * different type makes SharedPreferences throw ClassCastException.
     */
    public <T>T getValues(String key,T defValues) {

        Object value = null;
        if (defValues == null  || defValues instanceof String) {
            value = mSp.getString(key, (String) defValues);
        } else if (defValues instanceof Boolean) {
            value = mSp.getBoolean(key, (Boolean) defValues);
        } else if (defValues instanceof Integer) {
            value = mSp.getInt(key, (Integer) defValues);
        } else if (defValues instanceof Long) {
            value = mSp.getLong(key, (Long) defValues);
        }

        return (T) value;
    }


    public String getString(String key, String defValues) {
        return mSp.getString(key, defValues);
    }

    public int getInt(String key, int defValues) {
        return mSp.getInt(key, defValues);
    }

    public long getLong(String key, long defValues) {
        return mSp.getLong(key, defValues);
    }

    public boolean getBoolean(String key, boolean defValues) {
        return mSp.getBoolean(key, defValues);
    }

    public void remove(String key) {
        mSp.edit().remove(key).commit();
    }


}
