/*
 * Keeps a local SQLite copy of inspection tasks in the InspectTaskList table, with each row tagged
 * with the logged-in user's id (uid) and an integer status. save writes the nested
 * UVInspectTaskEnt records of a server list as new rows with status 0. The get-style methods read
 * rows back into new InspectTaskBean objects, either whole or in pages of 20, filtered by status,
 * ID, SiteID or NFCCode. The update methods change status, InspectTime or NFCCode, move rows in
 * status 1 or 2 to status 3, or delete rows. Every method opens its own database from the shared
 * helper and closes it before returning, so nothing stays open between calls.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;

/**
 * Every query, update and delete here is limited to rows whose uid equals the user id captured at
 * construction, so two users' tasks can share the table without mixing.
 */
public class InspectTaskListDAO {

    /**
     * Read once from the application object in the constructor and never refreshed; if a different
     * user logs in, a new instance is needed to see that user's rows.
     */
    private final int userID;
    /**
     * Shared open helper that every method asks for a database; each method closes that database
     * when it finishes, so no handle is held between calls.
     */
    private DWHelper helper;
    private Context context;

    /**
     * Needs a context whose application object is MyApplication, because the user id is taken from
     * there before any table access.
     */
    public InspectTaskListDAO (Context context){
        this.context = context;
        // The cast throws ClassCastException if the application object is of any other type, so
        // the DAO cannot be built in such a context.
        MyApplication app = (MyApplication) context.getApplicationContext();

        userID = app.getUserID();

        helper = new DWHelper(context);
    }

    /**
     * Inserts one row per list element from its nested UVInspectTaskEnt, adding status 0 and the
     * current uid; nothing is checked for existing rows, so saving the same list twice stores
     * every task twice unless the table's own constraints refuse it. An empty list opens and
     * closes the database and inserts nothing.
     */
    public void save(ArrayList<InspectTaskBean> inspectTaskBeans){
        // The database is opened once for the whole loop, so all inserts share one handle rather
        // than reopening per item.
        SQLiteDatabase database = helper.getReadableDatabase();

        ContentValues values = new ContentValues();

        // For a list of three beans, three inserts run in list order, each taking its values from
        // that bean's UVInspectTaskEnt object.
        for (int i=0;i<inspectTaskBeans.size();i++){
            InspectTaskBean.UVInspectTaskEntBean item = inspectTaskBeans.get(i).getUVInspectTaskEnt();

            // One ContentValues object is refilled on every pass; each pass puts the same nineteen
            // keys again, so no field from the previous item carries over into the next insert.
            values.put("ID",item.getID());
            values.put("InspectTime",item.getInspectTime());
            values.put("InspectUserID",item.getInspectUserID());
            values.put("NFCCode",item.getNFCCode());
            values.put("Remark",item.getRemark());
            values.put("SiteClassID",item.getSiteClassID());
            values.put("SiteCode",item.getSiteCode());
            values.put("SiteDesc",item.getSiteDesc());
            values.put("SiteID",item.getSiteID());
            values.put("SiteName",item.getSiteName());
            values.put("TaskEnd",item.getTaskEnd());
            values.put("TaskStart",item.getTaskStart());
            values.put("UnitID",item.getUnitID());
            values.put("UserName",item.getUserName());
            values.put("IsInspect",item.getIsInspect());
            values.put("IsOK",item.getIsOK());
            values.put("OrderIndex",item.getOrderIndex());

            // New rows always start at status 0, whatever status the incoming bean had; the other
            // methods move rows to 1, 2 or 3 later.
            values.put("status",0);
            // Tags the row with the current user so the uid filters in every other method will
            // find it.
            values.put("uid",userID);

            // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing; the
            // result is not checked, so the loop moves on to the next item.
            database.insert("InspectTaskList",null,values);
        }

        // Closed only after the loop; if an item throws part way (for example a null element), the
        // rows already inserted stay and the close is skipped.
        database.close();
    }

    /**
     * Clears every row belonging to the current user, whatever its status; rows of other uids are
     * left in place.
     */
    public void delete(){

        SQLiteDatabase database = helper.getReadableDatabase();

        // The user id is passed as a bound string argument, built by concatenating it onto an
        // empty string.
        database.delete("InspectTaskList","uid = ?",new String[]{""+userID});

        database.close();
    }

    /**
     * Returns every row for the current user, of any status, with no paging; an empty table gives
     * an empty list, never null.
     */
    public ArrayList<InspectTaskBean> get(){

        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskList where uid = ?";
        // The uid is bound as a parameter rather than pasted into the SQL text.
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});
        // Each cursor row becomes a new InspectTaskBean wrapping a new UVInspectTaskEntBean, so
        // callers get objects no other call shares.
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            // IsInspect, IsOK and OrderIndex are read as integers, the three flags and order held
            // as numbers rather than text.
            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            // The fields copied here mirror the columns written by save, plus status, so a bean
            // read back has the same shape as one saved.
            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            // The status comes from the stored column, so callers can tell rows at 0, 1, 2 and 3
            // apart.
            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        // The cursor is closed before its database, as reading from it needs the database still
        // open.
        cursor.close();
        database.close();

        return data;
    }

    /**
     * Returns, unpaged, every row of the current user in status 1 or 2 — the same set that
     * updataStatus moves to 3 and deleteUpData removes.
     */
    public ArrayList<InspectTaskBean> getUp(){

        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // The parentheses make the OR apply only to status, so the uid filter still covers both
        // status values.
        String sql = "select * from InspectTaskList where uid = ? and ( status = 1 or status = 2)";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return data;
    }

    /**
     * Looks up one task of the current user by its ID column; returns null when no row matches.
     */
    public InspectTaskBean getById(String id){

        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskList where uid = ? and ID = ?";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID,id});

        // Stays null unless at least one row matches, which is how callers learn the ID is absent.
        InspectTaskBean inspectTaskBean = null;

        // If several rows share the ID (save does not prevent duplicates), each pass replaces the
        // bean, so the last row the cursor returns wins.
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            // A fresh bean is built per row rather than one reused, so a replaced result does not
            // carry fields from the previous row.
            inspectTaskBean = new InspectTaskBean();

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);
        }

        cursor.close();
        database.close();

        // Either null or a bean built from the last matching row.
        return inspectTaskBean;
    }

    /**
     * Returns every task of the current user at the given site, unpaged; an unknown SiteID gives
     * an empty list.
     */
    public ArrayList<InspectTaskBean> getBySiteId(String siteId){
        SQLiteDatabase database = helper.getReadableDatabase();
        // A site can have many task rows, which is why a list is returned here but a single bean
        // from getById.
        String sql = "select * from InspectTaskList where uid = ? and SiteID = ?";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID,siteId});

        ArrayList<InspectTaskBean> inspectTaskBeans = new ArrayList<>();

        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean inspectTaskBean = new InspectTaskBean();

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            inspectTaskBeans.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return inspectTaskBeans;
    }

    /**
     * Maps a scanned NFC code to the SiteID of the current user's task carrying that code.
     */
    public String getByNFCId(String id){
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskList where uid = ? and NFCCode = ?";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID,id});

        // The empty string is the result when no row has this NFCCode, so callers test for empty
        // rather than null.
        String SiteID = "";

        // With several matching rows, each pass overwrites SiteID, so the value from the last row
        // returned is kept.
        while (cursor.moveToNext()){

            SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
        }

        cursor.close();
        database.close();

        return SiteID;
    }

    /**
     * One page of up to 20 rows of the current user in exactly the given status; getSize(status)
     * counts the same set for working out how many pages exist.
     */
    public ArrayList<InspectTaskBean> get(int status,int page){

        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // page is multiplied by 20 to skip earlier pages: page 0 gives offset 0 (rows 1 to 20),
        // page 2 gives offset 40 (rows 41 to 60). The query has no ORDER BY, so SQLite decides the
        // row order within and across pages.
        String sql = "select * from InspectTaskList where uid = ? and status = ? Limit 20 Offset "+(page*20);
        // The status is turned into a string for the bound argument, as rawQuery takes only string
        // arguments.
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID,status+""});
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            // Unlike the other readers, this sets the status from the method argument rather than
            // reading the column; the WHERE clause restricts rows to that status.
            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return data;
    }

    //未完成的数据status < 3
    public ArrayList<InspectTaskBean> get(int page){

        // Pages through the current user's rows in status 0, 1 or 2, 20 per page; getSize() counts
        // the same rows, so with 45 rows pages 0, 1 and 2 hold 20, 20 and 5.
        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Rows moved to status 3 by updataStatus drop out of these pages.
        String sql = "select * from InspectTaskList where uid = ? and status < 3 Limit 20 Offset "+(page*20);
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            // Here the status is read from the row, as this filter admits three different values.
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return data;
    }

    /**
     * Like get(page) but without status 0 rows: one page of up to 20 rows in status 1 or 2.
     */
    public ArrayList<InspectTaskBean> gethasComp(int page){

        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Page 1 gives offset 20, so the second call returns the 21st to 40th such row.
        String sql = "select * from InspectTaskList where uid = ? and status > 0 and status < 3 Limit 20 Offset "+(page*20);
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return data;
    }

    /**
     * Pages through all of the current user's rows with no status filter, so status 3 rows are
     * included too.
     */
    public ArrayList<InspectTaskBean> get2(int page){

        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // The same 20-row page size as the other pagers, so page numbers work the same across
        // them.
        String sql = "select * from InspectTaskList where uid = ? Limit 20 Offset "+(page*20);
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});
        while (cursor.moveToNext()){
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            String InspectTime = cursor.getString(cursor.getColumnIndex("InspectTime"));
            String InspectUserID = cursor.getString(cursor.getColumnIndex("InspectUserID"));
            String NFCCode = cursor.getString(cursor.getColumnIndex("NFCCode"));
            String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String SiteClassID = cursor.getString(cursor.getColumnIndex("SiteClassID"));
            String SiteCode = cursor.getString(cursor.getColumnIndex("SiteCode"));
            String SiteDesc = cursor.getString(cursor.getColumnIndex("SiteDesc"));
            String SiteID = cursor.getString(cursor.getColumnIndex("SiteID"));
            String SiteName = cursor.getString(cursor.getColumnIndex("SiteName"));
            String TaskEnd = cursor.getString(cursor.getColumnIndex("TaskEnd"));
            String TaskStart = cursor.getString(cursor.getColumnIndex("TaskStart"));
            String UnitID = cursor.getString(cursor.getColumnIndex("UnitID"));
            String UserName = cursor.getString(cursor.getColumnIndex("UserName"));

            int IsInspect = cursor.getInt(cursor.getColumnIndex("IsInspect"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));

            int uid = cursor.getInt(cursor.getColumnIndex("uid"));

            InspectTaskBean.UVInspectTaskEntBean uVInspectTaskEntBean = new InspectTaskBean.UVInspectTaskEntBean();
            uVInspectTaskEntBean.setID(ID);
            uVInspectTaskEntBean.setInspectTime(InspectTime);
            uVInspectTaskEntBean.setInspectUserID(InspectUserID);
            uVInspectTaskEntBean.setNFCCode(NFCCode);
            uVInspectTaskEntBean.setRemark(Remark);
            uVInspectTaskEntBean.setSiteClassID(SiteClassID);
            uVInspectTaskEntBean.setSiteCode(SiteCode);
            uVInspectTaskEntBean.setSiteDesc(SiteDesc);
            uVInspectTaskEntBean.setSiteID(SiteID);
            uVInspectTaskEntBean.setSiteName(SiteName);
            uVInspectTaskEntBean.setTaskEnd(TaskEnd);
            uVInspectTaskEntBean.setTaskStart(TaskStart);
            uVInspectTaskEntBean.setUnitID(UnitID);
            uVInspectTaskEntBean.setUserName(UserName);

            uVInspectTaskEntBean.setIsInspect(IsInspect);
            uVInspectTaskEntBean.setIsOK(IsOK);
            uVInspectTaskEntBean.setOrderIndex(OrderIndex);

            uVInspectTaskEntBean.setStatus(status);

            InspectTaskBean inspectTaskBean = new InspectTaskBean();
            inspectTaskBean.setUVInspectTaskEnt(uVInspectTaskEntBean);

            data.add(inspectTaskBean);
        }

        cursor.close();
        database.close();

        return data;
    }

    /**
     * Counts the current user's rows in status 0, 1 or 2, the same filter as get(page); dividing
     * by 20 and rounding up gives the number of pages that method can fill.
     */
    public int getSize(){
        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskList where uid = ? and status < 3";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID});

        // The count comes from the cursor over a full select rather than a COUNT query; for 45
        // matching rows the result is 45.
        int size = cursor.getCount();

        cursor.close();
        database.close();

        return size;
    }

    /**
     * Counts the current user's rows in exactly the given status, matching the filter of
     * get(status, page).
     */
    public int getSize(int status){
        ArrayList<InspectTaskBean> data = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskList where uid = ? and status = ?";
        Cursor cursor = database.rawQuery(sql,new String[]{""+userID,""+status});

        // A status with no rows returns 0, never a negative value.
        int size = cursor.getCount();

        cursor.close();
        database.close();

        return size;
    }

    /**
     * Sets the status of the current user's task with this ID and stamps InspectTime with the
     * value Utils.dateToNum2 builds from Utils.getDate2(), so every status change also records
     * when it happened.
     */
    public void updata(int status,String ID){

        SQLiteDatabase database = helper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("status",status);
        // The time is taken at the moment of the call, so two calls for the same task leave the
        // later time.
        values.put("InspectTime",Utils.dateToNum2(Utils.getDate2()));

        // If no row matches the uid and ID, nothing changes and no error is raised; if duplicates
        // share the ID, all of them are updated.
        database.update("InspectTaskList",values,"uid = ? and ID = ?",new String[]{""+userID,ID});

        database.close();
    }

    /**
     * Writes the NFC code onto every task of the current user at the given site, which is what
     * lets getByNFCId later map that code back to the site.
     */
    public void updata(String siteID,String nfcid){

        SQLiteDatabase database = helper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("NFCCode",nfcid);

        // All rows with this SiteID change together, so a site with five task rows gets the code
        // on all five.
        database.update("InspectTaskList",values,"uid = ? and SiteID = ?",new String[]{""+userID,siteID});

        database.close();
    }

    /**
     * Moves every row of the current user in status 1 or 2 to status 3, after which get(page),
     * getSize(), gethasComp and getUp no longer return them.
     */
    public void updataStatus(){
        SQLiteDatabase database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("status",3);
        // The two status values are bound as strings, in the same order as the placeholders after
        // the uid.
        database.update("InspectTaskList",values,"uid = ? and (status = ? or status = ?)",new String[]{""+userID,"1","2"});
        database.close();
    }

    /**
     * Deletes, instead of moving to 3, the current user's rows in status 1 or 2 — the same set
     * getUp returns — leaving rows in 0 or 3 in place.
     */
    public void deleteUpData(){
        SQLiteDatabase database = helper.getReadableDatabase();
        // The parentheses keep the uid filter applied to both status values, so only this user's
        // rows are removed.
        database.delete("InspectTaskList","uid = ? and (status = ? or status = ?)",new String[]{""+userID,"1","2"});
        database.close();
    }
}
