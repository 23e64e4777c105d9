/*
 * Keeps the site-class list for the current user in table InspectSiteList, following the same
 * pattern as the detail-list DAO. The user id read at construction scopes every statement, and
 * each method opens and closes its own database from DWHelper. save appends the given beans,
 * delete clears only this user's rows, and get maps them back into beans, so replacing the cached
 * list means delete then save.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;

import java.util.ArrayList;
import java.util.List;

public class InspectListDAO {
    private Context context;
    private final int userID;
    private DWHelper helper;

    public InspectListDAO(Context context) {
        this.context = context;
        MyApplication myApplication = (MyApplication)context.getApplicationContext();
        userID  = myApplication.getUserID();
        helper = new DWHelper(context);
    }
    /**
     * The single ContentValues is safe to reuse because all five keys are put again on each
     * iteration before insert. An empty list inserts nothing.
     */
    public void save(List<InspectSiteBean.UTBaseSiteClassListBean> utBaseSiteClassList) {
        SQLiteDatabase database =  helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        for (int i=0;i<utBaseSiteClassList.size();i++){
            cv.put("ID",utBaseSiteClassList.get(i).getID());
            cv.put("SiteClassDesc",utBaseSiteClassList.get(i).getSiteClassDesc());
            cv.put("SiteClassName",utBaseSiteClassList.get(i).getSiteClassName());
            cv.put("UnitID",utBaseSiteClassList.get(i).getUnitID());
            // Tagging each row with uid is what lets get and delete see only this user's rows.
            cv.put("uid", userID);
            database.insert("InspectSiteList", null, cv);
        }
        database.close();

    }

    /**
     * Deletes only rows whose uid equals the id captured at construction; the id is passed as a
     * String because where arguments are strings.
     */
    public void delete() {
        SQLiteDatabase database =  helper.getReadableDatabase();
        database.delete("InspectSiteList", "uid = ?", new String[]{""+userID});
        database.close();
    }

    /**
     * Returns a new list, empty when this user has nothing stored. Columns are found by name, so a
     * change in table column order does not break the mapping.
     */
    public ArrayList<InspectSiteBean.UTBaseSiteClassListBean> get() {
        ArrayList<InspectSiteBean.UTBaseSiteClassListBean> utBaseSiteClassList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectSiteList where uid = ?";
        String [] selectionArgs = {""+userID};
        Cursor cursor = database.rawQuery(sql,selectionArgs);
        while(cursor.moveToNext()){
            String ID =  cursor.getString(cursor.getColumnIndex("ID"));
            String SiteClassDesc =  cursor.getString(cursor.getColumnIndex("SiteClassDesc"));
            String SiteClassName =  cursor.getString(cursor.getColumnIndex("SiteClassName"));
            String UnitID =  cursor.getString(cursor.getColumnIndex("UnitID"));
            int uid =  cursor.getInt(cursor.getColumnIndex("uid"));
            InspectSiteBean.UTBaseSiteClassListBean inspectSite = new InspectSiteBean.UTBaseSiteClassListBean();
            inspectSite.setID(ID);
            inspectSite.setSiteClassDesc(SiteClassDesc);
            inspectSite.setSiteClassName(SiteClassName);
            inspectSite.setUnitID( UnitID);
            utBaseSiteClassList.add(inspectSite);
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        database.close();
        return utBaseSiteClassList;
    }
    public void updata(int userid, String password) {
        SQLiteDatabase database =  helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("password",password);
        database.update("InspectSiteList", cv, "userid = ?", new String[]{""+userID});
        database.close();
    }
}
