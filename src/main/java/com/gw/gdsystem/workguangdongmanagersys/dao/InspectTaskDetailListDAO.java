/*
 * Stores and reads inspection-item rows in the InspectTaskDetialList table, each tagged with the
 * signed-in user's id so one device database can hold several users' data. The save methods
 * flatten InspectTaskBean objects into one row per detail entry with Finish reset to 0; get,
 * getById and getByInspectTaskId rebuild InspectDetialInfoListBean objects from those rows,
 * getByInspectTaskIdSize only counts them, and updata writes back the editable fields of one
 * entry. Each method opens its own database through DWHelper and closes it before returning, so
 * calls need no particular order, and every query, insert, update and delete is limited to the
 * current uid.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查项
 */
public class InspectTaskDetailListDAO {
    private Context context;
    private DWHelper helper;
    /**
     * Read once in the constructor and final, so an instance keeps filtering by this id even if
     * the application's user id changes later; build a new DAO to work as another user.
     */
    private final int userID;

    /**
     * The context's application context must be MyApplication, otherwise the cast throws
     * ClassCastException before any field is set.
     */
    public InspectTaskDetailListDAO(Context context) {
        this.context = context;
        MyApplication app = (MyApplication) context.getApplicationContext();
        userID = app.getUserID();
        helper = new DWHelper(context);
    }

    /**
     * Inserts one row per detail entry of every task in the list, e.g. two tasks with 3 and 2
     * entries give 5 rows, each carrying its own task's ID in UVInspectTaskID; an empty list
     * writes nothing.
     */
    public void save(ArrayList<InspectTaskBean> inspectTaskBeans) {
        SQLiteDatabase database = helper.getReadableDatabase();
        // Reusing one ContentValues works because each pass puts all thirteen keys again,
        // replacing every value left from the previous row.
        ContentValues values = new ContentValues();
        for (int i = 0; i < inspectTaskBeans.size(); i++) {
            InspectTaskBean.UVInspectTaskEntBean uvInspectTaskEnt = inspectTaskBeans.get(i).getUVInspectTaskEnt();
            List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoList = inspectTaskBeans.get(i).getInspectDetialInfoList();
            // A task with a null detail list adds no rows, but its UV entity is not needed either,
            // since it is only read inside the loop.
            if (inspectDetialInfoList != null) {
                for (int j = 0; j < inspectDetialInfoList.size(); j++) {
                    InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectDetialInfoList.get(j).getUTInspectTaskDetialEnt();
                    // The parent task's ID links each row to its task; getByInspectTaskId and
                    // getByInspectTaskIdSize select on this column.
                    values.put("UVInspectTaskID", uvInspectTaskEnt.getID());
                    values.put("BadDesc", utInspectTaskDetialEnt.getBadDesc());
                    values.put("CheckInfo", utInspectTaskDetialEnt.getCheckInfo());
                    values.put("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                    values.put("CreateDate", utInspectTaskDetialEnt.getCreateDate());
                    values.put("CreateUser", utInspectTaskDetialEnt.getCreateUser());
                    values.put("TaskID", utInspectTaskDetialEnt.getTaskID());
                    values.put("ID", utInspectTaskDetialEnt.getID());
                    values.put("IsNeedRepair", utInspectTaskDetialEnt.getIsNeedRepair());
                    values.put("IsOK", utInspectTaskDetialEnt.getIsOK());
                    // Every inserted row starts unfinished whatever the bean holds; in this class
                    // only updata changes Finish afterwards.
                    values.put("Finish", 0);
                    values.put("BadLevel", utInspectTaskDetialEnt.getBadLevel());
                    // Stamping the current user id here is what lets delete and all queries see
                    // only this user's rows.
                    values.put("uid", userID);
                    String table = "InspectTaskDetialList";
                    // insert reports a failed row by returning -1 instead of throwing; the return
                    // value is not checked, so the loop carries on with the next entry.
                    database.insert(table, null, values);
                }
            }
        }
        // Closed only after all inserts, so the whole batch uses one open database.
        database.close();
    }

    /**
     * Same row mapping as the list overload for one task; the task must be non-null, and
     * getUVInspectTaskEnt() must be non-null whenever the detail list has entries, since its ID is
     * read for each row.
     */
    public void save(InspectTaskBean inspectTaskBean) {
        SQLiteDatabase database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        InspectTaskBean.UVInspectTaskEntBean uvInspectTaskEnt = inspectTaskBean.getUVInspectTaskEnt();
        List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoList = inspectTaskBean.getInspectDetialInfoList();
        if (inspectDetialInfoList != null) {
            for (int j = 0; j < inspectDetialInfoList.size(); j++) {
                InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectDetialInfoList.get(j).getUTInspectTaskDetialEnt();
                values.put("UVInspectTaskID", uvInspectTaskEnt.getID());
                values.put("BadDesc", utInspectTaskDetialEnt.getBadDesc());
                values.put("CheckInfo", utInspectTaskDetialEnt.getCheckInfo());
                values.put("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                values.put("CreateDate", utInspectTaskDetialEnt.getCreateDate());
                values.put("CreateUser", utInspectTaskDetialEnt.getCreateUser());
                values.put("TaskID", utInspectTaskDetialEnt.getTaskID());
                values.put("ID", utInspectTaskDetialEnt.getID());
                values.put("IsNeedRepair", utInspectTaskDetialEnt.getIsNeedRepair());
                values.put("IsOK", utInspectTaskDetialEnt.getIsOK());
                values.put("Finish", 0);
                values.put("BadLevel", utInspectTaskDetialEnt.getBadLevel());
                values.put("uid", userID);
                String table = "InspectTaskDetialList";
                // One insert per entry, e.g. a task with 4 entries adds 4 rows for this user.
                database.insert(table, null, values);
            }
        }
        database.close();
    }

    /**
     * Removes every row of the current user and leaves rows stored under other uid values
     * untouched.
     */
    public void delete() {
        SQLiteDatabase database = helper.getReadableDatabase();
        String table = "InspectTaskDetialList";
        database.delete(table, "uid = ?", new String[]{userID+""});
        database.close();
    }

    /**
     * Returns all of the current user's rows in cursor order, never null; with no rows the list is
     * empty. Each row becomes a new InspectDetialInfoListBean holding only its detail entity, and
     * unlike getById and getByInspectTaskId no file list is set.
     */
    public ArrayList<InspectTaskBean.InspectDetialInfoListBean> get() {
        ArrayList<InspectTaskBean.InspectDetialInfoListBean> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskDetialList where uid = ?";
        String[] selectionArgs = {userID + ""};
        // The ? placeholder binds the user id as text, so the query needs no string concatenation
        // of values.
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            String UVInspectTaskID = cursor.getString(cursor.getColumnIndex("UVInspectTaskID"));
            String BadDesc = cursor.getString(cursor.getColumnIndex("BadDesc"));
            String CheckInfo = cursor.getString(cursor.getColumnIndex("CheckInfo"));
            String ClassDetialID = cursor.getString(cursor.getColumnIndex("ClassDetialID"));
            String CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
            String CreateUser = cursor.getString(cursor.getColumnIndex("CreateUser"));
            String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            int IsNeedRepair = cursor.getInt(cursor.getColumnIndex("IsNeedRepair"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int Finish = cursor.getInt(cursor.getColumnIndex("Finish"));
            int BadLevel = cursor.getInt(cursor.getColumnIndex("BadLevel"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
            // Copies every column read above onto a fresh entity; the uid value is read but not
            // copied.
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
            utInspectTaskDetialEnt.setUVInspectTaskID(UVInspectTaskID);
            utInspectTaskDetialEnt.setBadDesc(BadDesc);
            utInspectTaskDetialEnt.setCheckInfo(CheckInfo);
            utInspectTaskDetialEnt.setClassDetialID(ClassDetialID);
            utInspectTaskDetialEnt.setCreateDate(CreateDate);
            utInspectTaskDetialEnt.setCreateUser(CreateUser);
            utInspectTaskDetialEnt.setID(ID);
            utInspectTaskDetialEnt.setTaskID(TaskID);
            utInspectTaskDetialEnt.setIsNeedRepair(IsNeedRepair);
            utInspectTaskDetialEnt.setIsOK(IsOK);
            utInspectTaskDetialEnt.setFinish(Finish);
            utInspectTaskDetialEnt.setBadLevel(BadLevel);
            InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
            inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEnt);
            list.add(inspectDetialInfoListBean);
        }
        // Cursor is closed before the database so no open cursor outlives its connection.
        cursor.close();
        database.close();
        return list;
    }


    /**
     * Returns the current user's entry whose ID equals id, or null when no row matches.
     */
    public InspectTaskBean.InspectDetialInfoListBean getById(String id) {
        InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = null;
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskDetialList where uid = ? and ID =?";
        String[] selectionArgs = {userID + "", id};
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        // If several rows share the ID, each pass replaces the bean, so the last row the cursor
        // yields is returned.
        while (cursor.moveToNext()) {
            String UVInspectTaskID = cursor.getString(cursor.getColumnIndex("UVInspectTaskID"));
            String BadDesc = cursor.getString(cursor.getColumnIndex("BadDesc"));
            String CheckInfo = cursor.getString(cursor.getColumnIndex("CheckInfo"));
            String ClassDetialID = cursor.getString(cursor.getColumnIndex("ClassDetialID"));
            String CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
            String CreateUser = cursor.getString(cursor.getColumnIndex("CreateUser"));
            String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            int IsNeedRepair = cursor.getInt(cursor.getColumnIndex("IsNeedRepair"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int Finish = cursor.getInt(cursor.getColumnIndex("Finish"));
            int BadLevel = cursor.getInt(cursor.getColumnIndex("BadLevel"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
            utInspectTaskDetialEnt.setUVInspectTaskID(UVInspectTaskID);
            utInspectTaskDetialEnt.setBadDesc(BadDesc);
            utInspectTaskDetialEnt.setCheckInfo(CheckInfo);
            utInspectTaskDetialEnt.setClassDetialID(ClassDetialID);
            utInspectTaskDetialEnt.setCreateDate(CreateDate);
            utInspectTaskDetialEnt.setCreateUser(CreateUser);
            utInspectTaskDetialEnt.setID(ID);
            utInspectTaskDetialEnt.setTaskID(TaskID);
            utInspectTaskDetialEnt.setIsNeedRepair(IsNeedRepair);
            utInspectTaskDetialEnt.setIsOK(IsOK);
            utInspectTaskDetialEnt.setFinish(Finish);
            utInspectTaskDetialEnt.setBadLevel(BadLevel);
            inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
            // The returned bean starts with an empty file list rather than none.
            inspectDetialInfoListBean.setFilelist(new ArrayList<>());
            inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEnt);

        }
        cursor.close();
        database.close();
        return inspectDetialInfoListBean;
    }

    /**
     * Returns the current user's entries whose UVInspectTaskID equals the argument, each with an
     * empty file list; no match gives an empty list.
     */
    public ArrayList<InspectTaskBean.InspectDetialInfoListBean> getByInspectTaskId(String UVInspectTaskID) {

        ArrayList<InspectTaskBean.InspectDetialInfoListBean> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        String sql = "select * from InspectTaskDetialList where uid = ? and UVInspectTaskID = ?";
        String[] selectionArgs = {userID + "", UVInspectTaskID};
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            String BadDesc = cursor.getString(cursor.getColumnIndex("BadDesc"));
            String CheckInfo = cursor.getString(cursor.getColumnIndex("CheckInfo"));
            String ClassDetialID = cursor.getString(cursor.getColumnIndex("ClassDetialID"));
            String CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
            String CreateUser = cursor.getString(cursor.getColumnIndex("CreateUser"));
            String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
            String ID = cursor.getString(cursor.getColumnIndex("ID"));
            int IsNeedRepair = cursor.getInt(cursor.getColumnIndex("IsNeedRepair"));
            int IsOK = cursor.getInt(cursor.getColumnIndex("IsOK"));
            int Finish = cursor.getInt(cursor.getColumnIndex("Finish"));
            int BadLevel = cursor.getInt(cursor.getColumnIndex("BadLevel"));
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
            // Taken from the argument rather than the cursor; the WHERE clause makes the two equal
            // for every returned row.
            utInspectTaskDetialEnt.setUVInspectTaskID(UVInspectTaskID);
            utInspectTaskDetialEnt.setBadDesc(BadDesc);
            utInspectTaskDetialEnt.setCheckInfo(CheckInfo);
            utInspectTaskDetialEnt.setClassDetialID(ClassDetialID);
            utInspectTaskDetialEnt.setCreateDate(CreateDate);
            utInspectTaskDetialEnt.setCreateUser(CreateUser);
            utInspectTaskDetialEnt.setID(ID);
            utInspectTaskDetialEnt.setTaskID(TaskID);
            utInspectTaskDetialEnt.setIsNeedRepair(IsNeedRepair);
            utInspectTaskDetialEnt.setIsOK(IsOK);
            utInspectTaskDetialEnt.setFinish(Finish);
            utInspectTaskDetialEnt.setBadLevel(BadLevel);
            InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
            inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEnt);
            inspectDetialInfoListBean.setFilelist(new ArrayList<>());
            list.add(inspectDetialInfoListBean);
        }
        cursor.close();
        database.close();
        return list;
    }

    //根据巡查项id和状态获取巡查项数量
    public int getByInspectTaskIdSize(String UVInspectTaskID,int IsOK) {

        ArrayList<InspectTaskBean.InspectDetialInfoListBean> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // Counts rows matching user, task and IsOK together, e.g. a task with 5 entries of which 2
        // have IsOK 1 gives 2 when IsOK is 1.
        String sql = "select * from InspectTaskDetialList where uid = ? and UVInspectTaskID = ? and IsOK = ?";
        String[] selectionArgs = {userID + "", UVInspectTaskID,IsOK+""};
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        // getCount gives the number of matching rows without reading any column.
        int size = cursor.getCount();
        cursor.close();
        database.close();
        return size;
    }

    /**
     * Writes BadDesc, IsNeedRepair, IsOK, Finish and ClassDetialID of the bean back to the current
     * user's row with the same ID; other columns keep their stored values. The bean's detail
     * entity must be non-null, and when no row matches nothing changes and no error is raised.
     */
    public void updata(InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean) {
        SQLiteDatabase database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("BadDesc", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getBadDesc());
        values.put("IsNeedRepair", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getIsNeedRepair());
        values.put("IsOK", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getIsOK());
        values.put("Finish", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getFinish());
        values.put("ClassDetialID", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getClassDetialID());
        // Matching on uid as well as ID keeps an entry with the same ID under another user from
        // being changed.
        database.update("InspectTaskDetialList", values, "uid = ? and ID = ?", new String[]{userID+"", inspectDetialInfoListBean.getUTInspectTaskDetialEnt().getID()});
        database.close();
    }
}
