/*
 * Keeps the current user's repair records in the local SQLite table AllUndealRepairList and turns
 * its rows back into AllUndealRepairBean objects. The constructor reads the user id from the
 * application object once. Every insert, delete, update and query then stamps or filters rows with
 * that id, so records of different users in the same table stay apart. save stores records with
 * finish set to 0. updataStatus and updata record a local outcome and set finish to 1, and
 * getFinish returns only those rows. Each method opens the database through the shared helper and
 * closes it before returning, so no connection is held between calls.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AllUndealRepairDAO {
    /**
     * Opens gdxiaofang.db; the AllUndealRepairList table used by every method here is created in
     * DWHelper.onCreate.
     */
    private DWHelper helper;
    private Context context;
    /**
     * Read once in the constructor and never refreshed, so a DAO built before the logged-in user
     * changes keeps reading and writing the previous user's rows.
     */
    private final int userID;

    public AllUndealRepairDAO(Context context) {
        this.context = context;
        // The cast requires the application context to be a MyApplication; any other context type
        // throws ClassCastException here.
        MyApplication ma = (MyApplication) context.getApplicationContext();
        userID = ma.getUserID();
        helper = new DWHelper(context);
    }

    /**
     * 保存未处理故障信息到表
     *
     * @param allUndealRepairBeans
     */
    public void save(List<AllUndealRepairBean> allUndealRepairBeans) {
        // The result is used for inserts as well as reads. An empty list inserts nothing but still
        // opens and closes the database.
        SQLiteDatabase db = helper.getReadableDatabase();
        // 数据库添加字段
        ContentValues values = new ContentValues();
        for (int i = 0; i < allUndealRepairBeans.size(); i++) {
            // 添加数据库字段实体
            values.put("AgencyName", allUndealRepairBeans.get(i).getAgencyName());
            values.put("BadDesc", allUndealRepairBeans.get(i).getBadDesc());
            values.put("BaseID", allUndealRepairBeans.get(i).getBaseID());
            values.put("CreateTime", allUndealRepairBeans.get(i).getCreateTime());
            values.put("CurrentDealUser", allUndealRepairBeans.get(i).getCurrentDealUser());
            values.put("CurrentDealUserName", allUndealRepairBeans.get(i).getCurrentDealUserName());
            values.put("DealDate", allUndealRepairBeans.get(i).getDealDate());
            values.put("DealInfo", allUndealRepairBeans.get(i).getDealInfo());

            values.put("DealStatus", allUndealRepairBeans.get(i).getDealStatus());
            values.put("DealUnitID", allUndealRepairBeans.get(i).getDealUnitID());
            values.put("DealUnitType", allUndealRepairBeans.get(i).getDealUnitType());
            values.put("DelayDay", allUndealRepairBeans.get(i).getDelayDay());

            // Rows are appended without checking for an existing ID, so saving the same record
            // twice leaves two rows that deleteByID and the updates then treat together.
            values.put("ID", allUndealRepairBeans.get(i).getID());
            values.put("KeyID", allUndealRepairBeans.get(i).getKeyID());
            values.put("LastUpdateTime", allUndealRepairBeans.get(i).getLastUpdateTime());
            values.put("LastUpdateUser", allUndealRepairBeans.get(i).getLastUpdateUser());
            values.put("LastUpdateUserName", allUndealRepairBeans.get(i).getLastUpdateUserName());
            values.put("LiableUser", allUndealRepairBeans.get(i).getLiableUser());
            values.put("LiableUserName", allUndealRepairBeans.get(i).getLiableUserName());
            values.put("RepairCode", allUndealRepairBeans.get(i).getRepairCode());
            values.put("RepairSite", allUndealRepairBeans.get(i).getRepairSite());
            values.put("RepairType", allUndealRepairBeans.get(i).getRepairType());
            values.put("RequirementDate", allUndealRepairBeans.get(i).getRequirementDate());
            values.put("UnitID", allUndealRepairBeans.get(i).getUnitID());
            values.put("UnitName", allUndealRepairBeans.get(i).getUnitName());
            values.put("ClassDetialID", allUndealRepairBeans.get(i).getClassDetialID());
            values.put("SiteID", allUndealRepairBeans.get(i).getSiteID());
            // uid ties the row to the current user, so the user-filtered queries and deletes find
            // it.
            values.put("uid", userID);
            // 0 marks the record as not yet handled on this device, which keeps getFinish from
            // returning it until one of the update methods sets 1.
            values.put("finish", 0);

            // insert returns the new row id, or -1 when the row could not be written. The value is
            // only logged, and the loop goes on with the next bean either way.
            long rowId = db.insert("AllUndealRepairList", null,
                    values);
            Log.e("TAG", rowId + "");
        }
        db.close();
    }

    /**
     * 根据userID删除表中所有数据
     */
    public void delete() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Removes every row of this user, finished or not, and leaves other users' rows alone. The
        // id is bound as text; uid has integer affinity, so SQLite converts the text before
        // comparing and the rows still match.
        db.delete("AllUndealRepairList", "uid = ?", new String[]{userID + ""});
        db.close();
    }

    public void deleteByID(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Deletes all of this user's rows with that ID, including duplicates left by repeated
        // saves.
        db.delete("AllUndealRepairList", "uid = ? and ID = ?", new String[]{userID + "", id});
        db.close();
    }

    /**
     * Matches on site id and class detail id, not on the ID column. It returns every matching row
     * of this user, or an empty list when none match.
     */
    public ArrayList<AllUndealRepairBean> getByID(String siteID, String classID) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select * from AllUndealRepairList where uid = ? and SiteID = ? and ClassDetialID = ?",
                new String[]{userID + "", siteID, classID});
        ArrayList<AllUndealRepairBean> allUndealRepairBeans = new ArrayList<AllUndealRepairBean>();
        while (c.moveToNext()) {//遍历查询结果
            String AgencyName = c.getString(c.getColumnIndex("AgencyName"));
            String BadDesc = c.getString(c.getColumnIndex("BadDesc"));
            String BaseID = c.getString(c.getColumnIndex("BaseID"));
            String CreateTime = c.getString(c.getColumnIndex("CreateTime"));
            String CurrentDealUser = c.getString(c.getColumnIndex("CurrentDealUser"));
            String CurrentDealUserName = c.getString(c.getColumnIndex("CurrentDealUserName"));
            String DealDate = c.getString(c.getColumnIndex("DealDate"));
            String DealInfo = c.getString(c.getColumnIndex("DealInfo"));
            String DealUnitID = c.getString(c.getColumnIndex("DealUnitID"));
            String ID = c.getString(c.getColumnIndex("ID"));
            String KeyID = c.getString(c.getColumnIndex("KeyID"));
            String LastUpdateTime = c.getString(c.getColumnIndex("LastUpdateTime"));
            String LastUpdateUser = c.getString(c.getColumnIndex("LastUpdateUser"));
            String LastUpdateUserName = c.getString(c.getColumnIndex("LastUpdateUserName"));
            String LiableUser = c.getString(c.getColumnIndex("LiableUser"));
            String LiableUserName = c.getString(c.getColumnIndex("LiableUserName"));
            String RepairCode = c.getString(c.getColumnIndex("RepairCode"));
            String RepairSite = c.getString(c.getColumnIndex("RepairSite"));
            String RequirementDate = c.getString(c.getColumnIndex("RequirementDate"));
            String UnitID = c.getString(c.getColumnIndex("UnitID"));
            String UnitName = c.getString(c.getColumnIndex("UnitName"));

            // These four columns are declared integer in DWHelper and are read back as int,
            // matching the int setters on the bean.
            int DealStatus = c.getInt(c.getColumnIndex("DealStatus"));
            int DealUnitType = c.getInt(c.getColumnIndex("DealUnitType"));
            int DelayDay = c.getInt(c.getColumnIndex("DelayDay"));
            int RepairType = c.getInt(c.getColumnIndex("RepairType"));
            int uid = c.getInt(c.getColumnIndex("uid"));

            AllUndealRepairBean allUndealRepairBean = new AllUndealRepairBean();
            allUndealRepairBean.setAgencyName(AgencyName);
            allUndealRepairBean.setBadDesc(BadDesc);
            allUndealRepairBean.setBaseID(BaseID);
            allUndealRepairBean.setCreateTime(CreateTime);
            allUndealRepairBean.setCurrentDealUser(CurrentDealUser);
            allUndealRepairBean.setCurrentDealUserName(CurrentDealUserName);
            allUndealRepairBean.setDealDate(DealDate);
            allUndealRepairBean.setDealInfo(DealInfo);
            allUndealRepairBean.setDealUnitID(DealUnitID);
            allUndealRepairBean.setID(ID);
            allUndealRepairBean.setKeyID(KeyID);
            allUndealRepairBean.setLastUpdateTime(LastUpdateTime);
            allUndealRepairBean.setLastUpdateUser(LastUpdateUser);
            allUndealRepairBean.setLastUpdateUserName(LastUpdateUserName);
            allUndealRepairBean.setLiableUser(LiableUser);
            allUndealRepairBean.setLiableUserName(LiableUserName);
            allUndealRepairBean.setRepairCode(RepairCode);
            allUndealRepairBean.setRepairSite(RepairSite);
            allUndealRepairBean.setRequirementDate(RequirementDate);
            allUndealRepairBean.setUnitID(UnitID);
            allUndealRepairBean.setUnitName(UnitName);

            allUndealRepairBean.setDealStatus(DealStatus);
            // ClassDetialID and SiteID are taken from the arguments rather than the cursor. The
            // where clause already guarantees they equal the stored values.
            allUndealRepairBean.setClassDetialID(classID);
            allUndealRepairBean.setDealUnitType(DealUnitType);
            allUndealRepairBean.setSiteID(siteID);
            allUndealRepairBean.setDelayDay(DelayDay);
            allUndealRepairBean.setRepairType(RepairType);
            allUndealRepairBeans.add(allUndealRepairBean);
        }
        // The cursor is closed before its database; after db.close() it could no longer be read.
        c.close();
        db.close();
        return allUndealRepairBeans;
    }

    /**
     * Targets a single record by ID for this user and changes only DealStatus and finish, so the
     * other columns keep what save stored. When no row matches, nothing changes and no error is
     * raised.
     */
    public void updataStatus(AllUndealRepairBean item) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("DealStatus", item.getDealStatus());
        values.put("finish", 1);
        // Matches this user's row with the ID and sets finish to 1, so the row is returned by
        // getFinish.
        db.update("AllUndealRepairList", values, "uid = ? and ID = ?",
                new String[]{userID + "", item.getID()});
        db.close();
    }

    /**
     * Matches by site id and class detail id rather than ID, so every row of this user with that
     * pair gets the same deal info, liable user, status and date. Zero matches leaves the table
     * unchanged.
     */
    public void updata(AllUndealRepairBean item) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        // DealDate is overwritten with a value built by Utils at call time, so the bean's own
        // DealDate is not stored.
        values.put("DealDate", Utils.dateToNum2(Utils.getDate2()));
        values.put("DealInfo", item.getDealInfo());
        values.put("LiableUser", item.getLiableUser());
        values.put("DealStatus", item.getDealStatus());
        // Setting finish to 1 makes the matched rows part of what getFinish returns.
        values.put("finish", 1);
        db.update("AllUndealRepairList", values, "uid = ? and SiteID = ? and ClassDetialID = ?",
                new String[]{userID + "", item.getSiteID(), item.getClassDetialID()});
        db.close();
    }

    /**
     * Returns this user's rows whose finish is 1, which are the rows changed through updataStatus
     * or updata. Rows that were only saved stay out, and an empty list is returned when none
     * qualify.
     */
    public ArrayList<AllUndealRepairBean> getFinish() {
        ArrayList<AllUndealRepairBean> allUndealRepairBeans = new ArrayList<AllUndealRepairBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select * from AllUndealRepairList where uid = ? and finish = 1",
                new String[]{userID + ""});
        while (c.moveToNext()) {//遍历查询结果
            String AgencyName = c.getString(c.getColumnIndex("AgencyName"));
            String ClassDetialID = c.getString(c.getColumnIndex("ClassDetialID"));
            String BadDesc = c.getString(c.getColumnIndex("BadDesc"));
            String BaseID = c.getString(c.getColumnIndex("BaseID"));
            String CreateTime = c.getString(c.getColumnIndex("CreateTime"));
            String CurrentDealUser = c.getString(c.getColumnIndex("CurrentDealUser"));
            String CurrentDealUserName = c.getString(c.getColumnIndex("CurrentDealUserName"));
            String DealDate = c.getString(c.getColumnIndex("DealDate"));
            String DealInfo = c.getString(c.getColumnIndex("DealInfo"));
            String DealUnitID = c.getString(c.getColumnIndex("DealUnitID"));
            String ID = c.getString(c.getColumnIndex("ID"));
            String KeyID = c.getString(c.getColumnIndex("KeyID"));
            String LastUpdateTime = c.getString(c.getColumnIndex("LastUpdateTime"));
            String LastUpdateUser = c.getString(c.getColumnIndex("LastUpdateUser"));
            String LastUpdateUserName = c.getString(c.getColumnIndex("LastUpdateUserName"));
            String LiableUser = c.getString(c.getColumnIndex("LiableUser"));
            String LiableUserName = c.getString(c.getColumnIndex("LiableUserName"));
            String RepairCode = c.getString(c.getColumnIndex("RepairCode"));
            String RepairSite = c.getString(c.getColumnIndex("RepairSite"));
            String RequirementDate = c.getString(c.getColumnIndex("RequirementDate"));
            String UnitID = c.getString(c.getColumnIndex("UnitID"));
            String UnitName = c.getString(c.getColumnIndex("UnitName"));

            // Unlike getByID, which has these values as arguments, this query is not filtered on
            // them, so SiteID and ClassDetialID must be read from the row.
            String SiteID = c.getString(c.getColumnIndex("SiteID"));
            int DealStatus = c.getInt(c.getColumnIndex("DealStatus"));
            int DealUnitType = c.getInt(c.getColumnIndex("DealUnitType"));
            int DelayDay = c.getInt(c.getColumnIndex("DelayDay"));
            int RepairType = c.getInt(c.getColumnIndex("RepairType"));
            int uid = c.getInt(c.getColumnIndex("uid"));

            AllUndealRepairBean allUndealRepairBean = new AllUndealRepairBean();
            allUndealRepairBean.setAgencyName(AgencyName);
            allUndealRepairBean.setBadDesc(BadDesc);
            allUndealRepairBean.setBaseID(BaseID);
            allUndealRepairBean.setCreateTime(CreateTime);
            allUndealRepairBean.setCurrentDealUser(CurrentDealUser);
            allUndealRepairBean.setCurrentDealUserName(CurrentDealUserName);
            allUndealRepairBean.setDealDate(DealDate);
            allUndealRepairBean.setDealInfo(DealInfo);
            allUndealRepairBean.setDealUnitID(DealUnitID);
            allUndealRepairBean.setID(ID);
            allUndealRepairBean.setKeyID(KeyID);
            allUndealRepairBean.setLastUpdateTime(LastUpdateTime);
            allUndealRepairBean.setLastUpdateUser(LastUpdateUser);
            allUndealRepairBean.setLastUpdateUserName(LastUpdateUserName);
            allUndealRepairBean.setLiableUser(LiableUser);
            allUndealRepairBean.setLiableUserName(LiableUserName);
            allUndealRepairBean.setRepairCode(RepairCode);
            allUndealRepairBean.setRepairSite(RepairSite);
            allUndealRepairBean.setClassDetialID(ClassDetialID);
            allUndealRepairBean.setRequirementDate(RequirementDate);
            allUndealRepairBean.setUnitID(UnitID);
            allUndealRepairBean.setUnitName(UnitName);

            allUndealRepairBean.setDealStatus(DealStatus);
            allUndealRepairBean.setDealUnitType(DealUnitType);
            allUndealRepairBean.setSiteID(SiteID);
            allUndealRepairBean.setDelayDay(DelayDay);
            allUndealRepairBean.setRepairType(RepairType);
            allUndealRepairBeans.add(allUndealRepairBean);
        }
        c.close();
        db.close();
        return allUndealRepairBeans;
    }
}
