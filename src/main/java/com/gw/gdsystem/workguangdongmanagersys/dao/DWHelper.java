/*
 * Defines the local database gdxiaofang.db at schema version 1. It has six tables: inspection
 * sites, their check items, inspection tasks, task details, picture paths and repair records.
 * Every table has an autoincrement _id key and an integer uid column; AllUndealRepairDAO writes
 * and filters its table on that column to keep each user's rows apart.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DWHelper extends SQLiteOpenHelper {
	
	private Context context;

	public DWHelper(Context context) {
		// SQLiteOpenHelper runs onCreate only when the file does not exist yet. Devices that
		// already have the file keep their old tables until this version number is raised.
		super(context, "gdxiaofang.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
		// fails, none of the tables are kept and creation is tried again on the next open.
		db.execSQL("create table InspectSiteList" //消防巡检场所
				+ " (_id Integer primary key autoincrement," 
				+ "ID varchar,"
				+ "SiteClassDesc varchar,"
				+ "SiteClassName varchar,"
				+ "UnitID varchar,"
				+ "uid integer)");
		db.execSQL("create table InspectSiteDetialList" //消防巡检场所检测项
				+ " (_id Integer primary key autoincrement," 
				+ "CheckInfo varchar,"
				+ "CheckMethod varchar,"
				+ "ID varchar,"
				+ "KeyID varchar,"
				+ "MainID varchar,"
				+ "SiteClassID varchar,"
				+ "SiteClassName varchar,"
				+ "UnitID varchar,"
				+ "uid integer)");
		db.execSQL("create table InspectTaskList" //消防巡检任务
				+ " (_id Integer primary key autoincrement," 
				+ "ID varchar,"
				+ "InspectTime varchar,"
				+ "InspectUserID varchar,"
				+ "NFCCode varchar,"
				+ "Remark varchar,"
				+ "SiteClassID varchar,"
				+ "SiteCode varchar,"
				+ "SiteDesc varchar,"
				+ "SiteID varchar,"
				+ "SiteName varchar,"
				+ "TaskEnd varchar,"
				+ "TaskStart varchar,"
				+ "UnitID varchar,"
				+ "UserName varchar,"
				+ "IsInspect integer,"
				+ "IsOK integer,"
				+ "OrderIndex integer,"
				+ "status integer,"
				+ "uid integer)");
		db.execSQL("create table InspectTaskDetialList" //消防巡检任务明细
				+ " (_id Integer primary key autoincrement," 
				+ "UVInspectTaskID varchar,"
				+ "BadDesc varchar,"
				+ "CheckInfo varchar,"
				+ "ClassDetialID varchar,"
				+ "CreateDate varchar,"
				+ "CreateUser varchar,"
				+ "ID varchar,"
				+ "TaskID varchar,"
				+ "IsNeedRepair integer,"
				+ "IsOK integer,"
				+ "BadLevel integer,"
				+ "Finish integer,"
				+ "uid integer)");
		db.execSQL("create table PICPATH" //图片路径
				+ " (_id Integer primary key autoincrement," 
				+ "ID varchar,"
				+ "path varchar,"
				+ "flag integer,"
				+ "uid integer)");
		// These column names are the keys AllUndealRepairDAO puts and reads. Renaming one on only
		// one side breaks that DAO's inserts or lookups.
		db.execSQL("create table AllUndealRepairList" // 所有未处理故障信息
				+ " (_id Integer primary key autoincrement," 
				+ "AgencyName varchar,"
				+ "BadDesc varchar,"
				+ "BaseID varchar,"
				+ "CreateTime varchar,"
				+ "CurrentDealUser varchar,"
				+ "CurrentDealUserName varchar,"
				+ "DealDate varchar,"
				+ "DealInfo varchar,"
				+ "DealStatus integer,"
				+ "DealUnitID varchar,"
				+ "DealUnitType integer,"
				+ "DelayDay integer,"
				+ "ID varchar,"
				+ "KeyID varchar,"
				+ "LastUpdateTime varchar,"
				+ "LastUpdateUser varchar,"
				+ "LastUpdateUserName varchar,"
				+ "LiableUser varchar,"
				+ "LiableUserName varchar,"
				+ "RepairCode varchar,"
				+ "RepairSite varchar,"
				+ "RepairType integer,"
				+ "RequirementDate varchar,"
				+ "ClassDetialID varchar,"
				+ "UnitID varchar,"//单位ID
				+ "UnitName varchar,"//单位名字
				+ "SiteID varchar," //场所ID
				+ "finish integer," //是否完成
				+ "uid integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls this only when the stored version is lower than the one passed to
		// the constructor, which does not happen while that version is 1.
		switch (oldVersion) {
		}
	}

}
