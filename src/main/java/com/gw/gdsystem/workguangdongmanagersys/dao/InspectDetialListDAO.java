/*
 * Stores and reads inspection site-class detail rows in the local SQLite table
 * InspectSiteDetialList, each tagged in column uid with the id of the user who saved it. The
 * constructor reads that id once from the application object, so every insert, query and delete
 * through one instance is scoped to that user. Each method opens a database from DWHelper and
 * closes it before returning, so no connection is held between calls. save only inserts and never
 * removes existing rows, so replacing a user's cached rows takes delete followed by save.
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

public class InspectDetialListDAO {
    private Context context;
    /**
     * Captured once at construction and final, so if the logged-in user changes, a new instance is
     * needed to reach the new user's rows.
     */
    private final int userID;
    private DWHelper helper;

    public InspectDetialListDAO(Context context) {
        this.context = context;
        MyApplication myApplication = (MyApplication)context.getApplicationContext();
        userID  = myApplication.getUserID();
        helper = new DWHelper(context);
    }
    /**
     * One ContentValues is reused for every element; this works because each iteration puts all
     * nine keys again, overwriting the previous element's values before insert. A column added
     * here later must also be put on every iteration, or it would carry over from the previous
     * row. An empty list inserts nothing and only opens and closes the database.
     */
    public void save(List<InspectSiteBean.UTBaseSiteClassDetialListBean> utBaseSiteClassDetialList) {
        SQLiteDatabase database =  helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        for (int i=0;i<utBaseSiteClassDetialList.size();i++){
            cv.put("CheckInfo",utBaseSiteClassDetialList.get(i).getCheckInfo());
            cv.put("CheckMethod",utBaseSiteClassDetialList.get(i).getCheckMethod());
            cv.put("ID",utBaseSiteClassDetialList.get(i).getID());
            cv.put("KeyID",utBaseSiteClassDetialList.get(i).getKeyID());
            cv.put("MainID",utBaseSiteClassDetialList.get(i).getMainID());
            cv.put("SiteClassID",utBaseSiteClassDetialList.get(i).getSiteClassID());
            cv.put("SiteClassName",utBaseSiteClassDetialList.get(i).getSiteClassName());
            cv.put("UnitID",utBaseSiteClassDetialList.get(i).getUnitID());
            // The uid column is what get, getByMainID, getBySiteIDSize and delete filter on, so a
            // row saved without it would be invisible to them.
            cv.put("uid", userID);
            database.insert("InspectSiteDetialList", null, cv);
        }
        database.close();

    }

    /**
     * Removes every row belonging to this user and leaves other users' rows in place; the id is
     * turned into a String because the where arguments are an array of strings.
     */
    public void delete() {
        SQLiteDatabase database =  helper.getReadableDatabase();
        database.delete("InspectSiteDetialList", "uid = ?", new String[]{""+userID});
        database.close();
    }

    /**
     * Returns a new list, empty when the user has no rows. Each column is looked up by name rather
     * than position, so the order of columns in the table does not affect the mapping.
     */
    public ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> get() {
        ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> inspectSiteDetialList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectSiteDetialList where uid = ?";
        String [] selectionArgs = {""+userID};
        Cursor cursor = database.rawQuery(sql,selectionArgs);
        // A fresh cursor sits before the first row, so this loop visits each matching row exactly
        // once and ends when moveToNext returns false.
        while(cursor.moveToNext()){
            String CheckInfo =  cursor.getString(cursor.getColumnIndex("CheckInfo"));
            String CheckMethod =  cursor.getString(cursor.getColumnIndex("CheckMethod"));
            String ID =  cursor.getString(cursor.getColumnIndex("ID"));
            String KeyID =  cursor.getString(cursor.getColumnIndex("KeyID"));
            String MainID =  cursor.getString(cursor.getColumnIndex("MainID"));
            String SiteClassID =  cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteClassName =  cursor.getString(cursor.getColumnIndex("SiteClassName"));
            String UnitID =  cursor.getString(cursor.getColumnIndex("UnitID"));
            int uid =  cursor.getInt(cursor.getColumnIndex("uid"));
            InspectSiteBean.UTBaseSiteClassDetialListBean inspectSite = new InspectSiteBean.UTBaseSiteClassDetialListBean();
            inspectSite.setCheckInfo(CheckInfo);
            inspectSite.setCheckMethod(CheckMethod);
            inspectSite.setID(ID);
            inspectSite.setKeyID(KeyID);
            inspectSite.setMainID(MainID);
            inspectSite.setSiteClassID(SiteClassID);
            inspectSite.setSiteClassName( SiteClassName);
            inspectSite.setUnitID(UnitID);
            inspectSiteDetialList.add(inspectSite);
        }
        // The cursor is closed before its database so it is not left reading from a closed
        // connection.
        cursor.close();
        database.close();
        return inspectSiteDetialList;
    }

    /**
     * Same mapping as get(), limited to rows whose MainID equals mainID. The argument is
     * bound as a query parameter and should not be null.
     */
    public ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> getByMainID(String mainID) {
        ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> inspectSiteDetialList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectSiteDetialList where uid = ? and MainID = ?";
        // Both conditions must match, so rows from other users that share the same MainID are
        // excluded; for user 7 and mainID "A" the bound arguments are {"7", "A"}.
        String [] selectionArgs = {""+userID,mainID};
        Cursor cursor = database.rawQuery(sql,selectionArgs);
        while(cursor.moveToNext()){
            String CheckInfo =  cursor.getString(cursor.getColumnIndex("CheckInfo"));
            String CheckMethod =  cursor.getString(cursor.getColumnIndex("CheckMethod"));
            String ID =  cursor.getString(cursor.getColumnIndex("ID"));
            String KeyID =  cursor.getString(cursor.getColumnIndex("KeyID"));
            String MainID =  cursor.getString(cursor.getColumnIndex("MainID"));
            String SiteClassID =  cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteClassName =  cursor.getString(cursor.getColumnIndex("SiteClassName"));
            String UnitID =  cursor.getString(cursor.getColumnIndex("UnitID"));
            int uid =  cursor.getInt(cursor.getColumnIndex("uid"));
            InspectSiteBean.UTBaseSiteClassDetialListBean inspectSite = new InspectSiteBean.UTBaseSiteClassDetialListBean();
            inspectSite.setCheckInfo(CheckInfo);
            inspectSite.setCheckMethod(CheckMethod);
            inspectSite.setID(ID);
            inspectSite.setKeyID(KeyID);
            inspectSite.setMainID(MainID);
            inspectSite.setSiteClassID(SiteClassID);
            inspectSite.setSiteClassName( SiteClassName);
            inspectSite.setUnitID(UnitID);
            inspectSiteDetialList.add(inspectSite);
        }
        cursor.close();
        database.close();
        return inspectSiteDetialList;
    }


    /**
     * Counts the user's rows with the given SiteClassID through Cursor.getCount instead of mapping
     * them into beans, and returns 0 when none match.
     */
    public int getBySiteIDSize(String SiteID) {
        ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> inspectSiteDetialList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectSiteDetialList where uid = ? and SiteClassID = ?";
        String [] selectionArgs = {""+userID,SiteID};
        Cursor cursor = database.rawQuery(sql,selectionArgs);
        // The count is read before the cursor is closed, because a closed cursor can no longer
        // report it.
        int size = cursor.getCount();
        cursor.close();
        database.close();
        return size;
    }
    public void updata(int userid, String password) {
        SQLiteDatabase database =  helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("password",password);
        database.update("InspectSiteDetialList", cv, "userid = ?", new String[]{""+userID});
        database.close();
    }
}
