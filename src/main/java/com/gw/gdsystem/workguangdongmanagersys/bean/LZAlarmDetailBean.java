/*
 * Carries one alarm-detail record as plain data: a single main entry, a list of attached file
 * entries and a list of handling entries, each modelled by a nested static class. The outer holder
 * only keeps references to these three parts. No code here links them by value, so nothing checks
 * that a file's BaseID or a handling entry's AlarmID matches the main entry's ID. Every field has
 * a getter that returns it and a setter that overwrites it, with no validation, copying or derived
 * values, so fields may be read and written in any order.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

/**
 * Nothing initialises the three parts, so a fresh instance holds null for each. An absent list
 * (null) and an empty list are therefore different states, and a consumer must check for null
 * before iterating either list.
 */
public class LZAlarmDetailBean {

    /**
     * The single main entry, held by reference, so changes made through the object returned by the
     * getter are seen by anyone else holding this detail.
     */
    private UTLZAlarmEntBean UTLZAlarmEnt;
    /**
     * Stored exactly as passed in, not copied, so later changes to the caller's list show up here.
     * The list keeps its own order and may hold duplicates or null elements.
     */
    private List<FileListBean> FileList;
    /**
     * Same ownership as the file list: the reference is shared with whoever supplied it, and its
     * order is whatever that list holds.
     */
    private List<UTLZAlarmDealListBean> UTLZAlarmDealList;

    /**
     * Returns the stored reference itself, or null until the setter has been called.
     */
    public UTLZAlarmEntBean getUTLZAlarmEnt() {
        return UTLZAlarmEnt;
    }

    /**
     * Accepts null and replaces any previous entry without a check.
     */
    public void setUTLZAlarmEnt(UTLZAlarmEntBean UTLZAlarmEnt) {
        this.UTLZAlarmEnt = UTLZAlarmEnt;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    /**
     * Replaces the whole list reference; it does not merge with or append to a previous list.
     */
    public void setFileList(List<FileListBean> FileList) {
        this.FileList = FileList;
    }

    public List<UTLZAlarmDealListBean> getUTLZAlarmDealList() {
        return UTLZAlarmDealList;
    }

    /**
     * Replaces the whole list reference; passing null makes the getter return null again.
     */
    public void setUTLZAlarmDealList(List<UTLZAlarmDealListBean> UTLZAlarmDealList) {
        this.UTLZAlarmDealList = UTLZAlarmDealList;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Identifiers and all
     * time values are Strings, while every status, flag, level, type and count is an int.
     */
    public static class UTLZAlarmEntBean {

        /**
         * ID and its paired IDOracleRaw16 are separate fields with separate setters; setting one
         * leaves the other unchanged, so keeping them consistent is up to the caller. The same
         * holds for each other field with that suffix in this file.
         */
        private String ID;
        private String IDOracleRaw16;
        /**
         * All time and date fields here are Strings stored verbatim with no parsing, so their
         * format is whatever the supplier provides, and sorting on them compares text rather than
         * instants.
         */
        private String DealTime;
        private String BaseID;
        private String BaseIDOracleRaw16;
        /**
         * Int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
         * For example, new UTLZAlarmEntBean().getStatus() returns 0 while getAlarmTitle() returns
         * null.
         */
        private int Status;
        private String CurrentDealUser;
        private String CurrentDealUserOracleRaw16;
        private String UnitID;
        private String UnitIDOracleRaw16;
        /**
         * Flag-like fields such as IsFeedback, IsOverAlarm, IsNeedRepair and IsUrgent are ints,
         * not booleans, and the setters take any int with no range check.
         */
        private int IsFeedback;
        private String FeedbackUser;
        private String FeedbackUserOracleRaw16;
        private String FeedbackTime;
        private String FeedbackInfo;
        /**
         * DealStatus, DealResult, Status and AlarmStatus are four independent ints; setting one
         * never updates another.
         */
        private int DealStatus;
        private int DealResult;
        private String DealInfo;
        private String DealDate;
        private String AlarmTitle;
        private String AlarmInfo;
        /**
         * AlarmLevel and AlarmType are plain ints with no enumeration here, so any value,
         * including negatives, is kept as given.
         */
        private int AlarmLevel;
        private int AlarmType;
        private String AlarmTime;
        private String RequirementTime;
        private String LastUpdateDate;
        private String AlarmCode;
        private int IsOverAlarm;
        private int IsNeedRepair;
        private int IsUrgent;
        private int AlarmStatus;
        private String AlarmSite;
        /**
         * RequirementCount and RequirementCountUnit are stored as two separate ints; nothing in
         * this class combines them with each other or with RequirementTime.
         */
        private int RequirementCount;
        private int RequirementCountUnit;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIDOracleRaw16() {
            return IDOracleRaw16;
        }

        public void setIDOracleRaw16(String IDOracleRaw16) {
            this.IDOracleRaw16 = IDOracleRaw16;
        }

        public String getDealTime() {
            return DealTime;
        }

        public void setDealTime(String DealTime) {
            this.DealTime = DealTime;
        }

        public String getBaseID() {
            return BaseID;
        }

        public void setBaseID(String BaseID) {
            this.BaseID = BaseID;
        }

        public String getBaseIDOracleRaw16() {
            return BaseIDOracleRaw16;
        }

        public void setBaseIDOracleRaw16(String BaseIDOracleRaw16) {
            this.BaseIDOracleRaw16 = BaseIDOracleRaw16;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getCurrentDealUser() {
            return CurrentDealUser;
        }

        public void setCurrentDealUser(String CurrentDealUser) {
            this.CurrentDealUser = CurrentDealUser;
        }

        public String getCurrentDealUserOracleRaw16() {
            return CurrentDealUserOracleRaw16;
        }

        public void setCurrentDealUserOracleRaw16(String CurrentDealUserOracleRaw16) {
            this.CurrentDealUserOracleRaw16 = CurrentDealUserOracleRaw16;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getUnitIDOracleRaw16() {
            return UnitIDOracleRaw16;
        }

        public void setUnitIDOracleRaw16(String UnitIDOracleRaw16) {
            this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
        }

        public int getIsFeedback() {
            return IsFeedback;
        }

        public void setIsFeedback(int IsFeedback) {
            this.IsFeedback = IsFeedback;
        }

        public String getFeedbackUser() {
            return FeedbackUser;
        }

        public void setFeedbackUser(String FeedbackUser) {
            this.FeedbackUser = FeedbackUser;
        }

        public String getFeedbackUserOracleRaw16() {
            return FeedbackUserOracleRaw16;
        }

        public void setFeedbackUserOracleRaw16(String FeedbackUserOracleRaw16) {
            this.FeedbackUserOracleRaw16 = FeedbackUserOracleRaw16;
        }

        public String getFeedbackTime() {
            return FeedbackTime;
        }

        public void setFeedbackTime(String FeedbackTime) {
            this.FeedbackTime = FeedbackTime;
        }

        public String getFeedbackInfo() {
            return FeedbackInfo;
        }

        public void setFeedbackInfo(String FeedbackInfo) {
            this.FeedbackInfo = FeedbackInfo;
        }

        public int getDealStatus() {
            return DealStatus;
        }

        public void setDealStatus(int DealStatus) {
            this.DealStatus = DealStatus;
        }

        public int getDealResult() {
            return DealResult;
        }

        public void setDealResult(int DealResult) {
            this.DealResult = DealResult;
        }

        public String getDealInfo() {
            return DealInfo;
        }

        public void setDealInfo(String DealInfo) {
            this.DealInfo = DealInfo;
        }

        public String getDealDate() {
            return DealDate;
        }

        public void setDealDate(String DealDate) {
            this.DealDate = DealDate;
        }

        public String getAlarmTitle() {
            return AlarmTitle;
        }

        public void setAlarmTitle(String AlarmTitle) {
            this.AlarmTitle = AlarmTitle;
        }

        public String getAlarmInfo() {
            return AlarmInfo;
        }

        public void setAlarmInfo(String AlarmInfo) {
            this.AlarmInfo = AlarmInfo;
        }

        public int getAlarmLevel() {
            return AlarmLevel;
        }

        public void setAlarmLevel(int AlarmLevel) {
            this.AlarmLevel = AlarmLevel;
        }

        public int getAlarmType() {
            return AlarmType;
        }

        public void setAlarmType(int AlarmType) {
            this.AlarmType = AlarmType;
        }

        public String getAlarmTime() {
            return AlarmTime;
        }

        public void setAlarmTime(String AlarmTime) {
            this.AlarmTime = AlarmTime;
        }

        public String getRequirementTime() {
            return RequirementTime;
        }

        public void setRequirementTime(String RequirementTime) {
            this.RequirementTime = RequirementTime;
        }

        public String getLastUpdateDate() {
            return LastUpdateDate;
        }

        public void setLastUpdateDate(String LastUpdateDate) {
            this.LastUpdateDate = LastUpdateDate;
        }

        public String getAlarmCode() {
            return AlarmCode;
        }

        public void setAlarmCode(String AlarmCode) {
            this.AlarmCode = AlarmCode;
        }

        public int getIsOverAlarm() {
            return IsOverAlarm;
        }

        public void setIsOverAlarm(int IsOverAlarm) {
            this.IsOverAlarm = IsOverAlarm;
        }

        public int getIsNeedRepair() {
            return IsNeedRepair;
        }

        public void setIsNeedRepair(int IsNeedRepair) {
            this.IsNeedRepair = IsNeedRepair;
        }

        public int getIsUrgent() {
            return IsUrgent;
        }

        public void setIsUrgent(int IsUrgent) {
            this.IsUrgent = IsUrgent;
        }

        public int getAlarmStatus() {
            return AlarmStatus;
        }

        public void setAlarmStatus(int AlarmStatus) {
            this.AlarmStatus = AlarmStatus;
        }

        public String getAlarmSite() {
            return AlarmSite;
        }

        public void setAlarmSite(String AlarmSite) {
            this.AlarmSite = AlarmSite;
        }

        public int getRequirementCount() {
            return RequirementCount;
        }

        public void setRequirementCount(int RequirementCount) {
            this.RequirementCount = RequirementCount;
        }

        public int getRequirementCountUnit() {
            return RequirementCountUnit;
        }

        public void setRequirementCountUnit(int RequirementCountUnit) {
            this.RequirementCountUnit = RequirementCountUnit;
        }
    }

    /**
     * One attached file entry. Instances live only in the outer holder's FileList and keep no
     * reference back to the main entry.
     */
    public static class FileListBean {

        private String ID;
        private String IDOracleRaw16;
        private String BaseID;
        private String BaseIDOracleRaw16;
        /**
         * UploadUser is a long, while the other user identifiers in this file are Strings; its
         * default is 0L.
         */
        private long UploadUser;
        private String UploadDate;
        /**
         * FileName and ShowName are independent Strings; neither is derived from the other.
         */
        private String FileName;
        private String ShowName;
        /**
         * Setting IsDelete does not remove the entry from the list, and nothing here filters the
         * list by it.
         */
        private int IsDelete;
        private int PathType;
        /**
         * PathType and BaseType are unchecked ints that default to 0 like the other int fields.
         */
        private int BaseType;
        /**
         * A separate String from UploadUser; the two are not kept in sync by this class.
         */
        private String UploadUserName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIDOracleRaw16() {
            return IDOracleRaw16;
        }

        public void setIDOracleRaw16(String IDOracleRaw16) {
            this.IDOracleRaw16 = IDOracleRaw16;
        }

        public String getBaseID() {
            return BaseID;
        }

        public void setBaseID(String BaseID) {
            this.BaseID = BaseID;
        }

        public String getBaseIDOracleRaw16() {
            return BaseIDOracleRaw16;
        }

        public void setBaseIDOracleRaw16(String BaseIDOracleRaw16) {
            this.BaseIDOracleRaw16 = BaseIDOracleRaw16;
        }

        public long getUploadUser() {
            return UploadUser;
        }

        public void setUploadUser(long UploadUser) {
            this.UploadUser = UploadUser;
        }

        public String getUploadDate() {
            return UploadDate;
        }

        public void setUploadDate(String UploadDate) {
            this.UploadDate = UploadDate;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getShowName() {
            return ShowName;
        }

        public void setShowName(String ShowName) {
            this.ShowName = ShowName;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getPathType() {
            return PathType;
        }

        public void setPathType(int PathType) {
            this.PathType = PathType;
        }

        public int getBaseType() {
            return BaseType;
        }

        public void setBaseType(int BaseType) {
            this.BaseType = BaseType;
        }

        public String getUploadUserName() {
            return UploadUserName;
        }

        public void setUploadUserName(String UploadUserName) {
            this.UploadUserName = UploadUserName;
        }
    }

    /**
     * One handling entry. Instances live only in the outer holder's UTLZAlarmDealList, and their
     * order is the list's order, since nothing here sorts them by DealDate or OperateTime.
     */
    public static class UTLZAlarmDealListBean {

        private String ID;
        private String IDOracleRaw16;
        /**
         * Not compared with the main entry's ID anywhere in this class, so entries belonging to
         * another record would be accepted.
         */
        private String AlarmID;
        private String AlarmIDOracleRaw16;
        private String KeyID;
        private String KeyIDOracleRaw16;
        /**
         * DealUserID and DealUserName are stored separately, so a name may be present without an
         * ID or the reverse.
         */
        private String DealUserID;
        private String DealUserIDOracleRaw16;
        private String DealUserName;
        /**
         * DealType defaults to 0 and accepts any int.
         */
        private int DealType;
        private String DealDate;
        private String DealInfo;
        /**
         * The Operate fields form a second group alongside the Deal fields; both are stored as
         * given, and neither group is filled from the other.
         */
        private String OperateInfo;
        private String OperateTime;
        private String OperateUserID;
        private String OperateUserIDOracleRaw16;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIDOracleRaw16() {
            return IDOracleRaw16;
        }

        public void setIDOracleRaw16(String IDOracleRaw16) {
            this.IDOracleRaw16 = IDOracleRaw16;
        }

        public String getAlarmID() {
            return AlarmID;
        }

        public void setAlarmID(String AlarmID) {
            this.AlarmID = AlarmID;
        }

        public String getAlarmIDOracleRaw16() {
            return AlarmIDOracleRaw16;
        }

        public void setAlarmIDOracleRaw16(String AlarmIDOracleRaw16) {
            this.AlarmIDOracleRaw16 = AlarmIDOracleRaw16;
        }

        public String getKeyID() {
            return KeyID;
        }

        public void setKeyID(String KeyID) {
            this.KeyID = KeyID;
        }

        public String getKeyIDOracleRaw16() {
            return KeyIDOracleRaw16;
        }

        public void setKeyIDOracleRaw16(String KeyIDOracleRaw16) {
            this.KeyIDOracleRaw16 = KeyIDOracleRaw16;
        }

        public String getDealUserID() {
            return DealUserID;
        }

        public void setDealUserID(String DealUserID) {
            this.DealUserID = DealUserID;
        }

        public String getDealUserIDOracleRaw16() {
            return DealUserIDOracleRaw16;
        }

        public void setDealUserIDOracleRaw16(String DealUserIDOracleRaw16) {
            this.DealUserIDOracleRaw16 = DealUserIDOracleRaw16;
        }

        public String getDealUserName() {
            return DealUserName;
        }

        public void setDealUserName(String DealUserName) {
            this.DealUserName = DealUserName;
        }

        public int getDealType() {
            return DealType;
        }

        public void setDealType(int DealType) {
            this.DealType = DealType;
        }

        public String getDealDate() {
            return DealDate;
        }

        public void setDealDate(String DealDate) {
            this.DealDate = DealDate;
        }

        public String getDealInfo() {
            return DealInfo;
        }

        public void setDealInfo(String DealInfo) {
            this.DealInfo = DealInfo;
        }

        public String getOperateInfo() {
            return OperateInfo;
        }

        public void setOperateInfo(String OperateInfo) {
            this.OperateInfo = OperateInfo;
        }

        public String getOperateTime() {
            return OperateTime;
        }

        public void setOperateTime(String OperateTime) {
            this.OperateTime = OperateTime;
        }

        public String getOperateUserID() {
            return OperateUserID;
        }

        public void setOperateUserID(String OperateUserID) {
            this.OperateUserID = OperateUserID;
        }

        public String getOperateUserIDOracleRaw16() {
            return OperateUserIDOracleRaw16;
        }

        /**
         * Like every setter in this file it returns void, so calls cannot be chained.
         */
        public void setOperateUserIDOracleRaw16(String OperateUserIDOracleRaw16) {
            this.OperateUserIDOracleRaw16 = OperateUserIDOracleRaw16;
        }
    }
}
