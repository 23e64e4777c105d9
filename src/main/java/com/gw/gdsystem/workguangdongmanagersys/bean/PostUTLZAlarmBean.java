/*
 * Carries one alarm record plus a list of strings as a mutable holder with no logic of its own. A
 * PostUTLZAlarmBean wraps one UTLZAlarmEntBean and one List<String>, and every member of both
 * classes is a plain get/set pair over a private field. No method validates, copies or derives
 * anything, so whatever a caller stores is exactly what a later caller reads back. Fields that are
 * never set keep Java defaults: null for the object, string and list fields, and 0 for the int
 * fields.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

public class PostUTLZAlarmBean {

    /**
     * Held by reference and null until set; calling the setter again replaces the stored record,
     * and this bean keeps no link to the earlier one.
     */
    private UTLZAlarmEntBean UTLZAlarmEnt;
    /**
     * The list is stored as given, not copied, so adding to or clearing the caller's list after
     * setFileList changes what getFileList returns; null is accepted and returned unchanged.
     */
    private List<String> FileList;

    /**
     * Returns the same instance that was last stored, so edits made through the returned object
     * show up in this bean as well.
     */
    public UTLZAlarmEntBean getUTLZAlarmEnt() {
        return UTLZAlarmEnt;
    }

    public void setUTLZAlarmEnt(UTLZAlarmEntBean UTLZAlarmEnt) {
        this.UTLZAlarmEnt = UTLZAlarmEnt;
    }

    /**
     * Returns the stored list itself rather than a copy; a caller that must not affect this bean
     * should copy it before changing it.
     */
    public List<String> getFileList() {
        return FileList;
    }

    public void setFileList(List<String> FileList) {
        this.FileList = FileList;
    }

    /**
     * Static nested class, so it can be built on its own without an outer PostUTLZAlarmBean and
     * then attached through setUTLZAlarmEnt. Each field is independent: a setter changes only its
     * own field, and no method checks that related fields agree with each other.
     */
    public static class UTLZAlarmEntBean {
        private String AlarmCode;
        private String AlarmInfo;
        /**
         * Stored as a plain int with no range check; it reads 0 until set, so a real value of 0
         * cannot be told apart from a field that was never filled.
         */
        private int AlarmLevel;
        private String AlarmSite;
        private int AlarmStatus;
        /**
         * Times and dates are kept as strings with no parsing or format check, so any text,
         * including null, is stored and returned exactly as given.
         */
        private String AlarmTime;
        private String AlarmTitle;
        private int AlarmType;
        /**
         * BaseID and BaseIDOracleRaw16 are stored separately, and no method here derives one from
         * the other, so each must be set on its own; the same holds for every other field paired
         * with an OracleRaw16 companion below.
         */
        private String BaseID;
        private String BaseIDOracleRaw16;
        private String CurrentDealUser;
        private String CurrentDealUserOracleRaw16;
        private String DealDate;
        private String DealInfo;
        /**
         * DealResult and DealStatus are separate ints, and setting one never updates the other or
         * AlarmStatus.
         */
        private int DealResult;
        private int DealStatus;
        private String DealTime;
        private String FeedbackInfo;
        private String FeedbackTime;
        private String FeedbackUser;
        private String FeedbackUserOracleRaw16;
        private String ID;
        private String IDOracleRaw16;
        /**
         * The Is-prefixed flags are ints rather than booleans, so the setters accept any int
         * value; nothing here limits them to a fixed set of values.
         */
        private int IsFeedback;
        private int IsNeedRepair;
        private int IsOverAlarm;
        private int IsUrgent;
        private String LastUpdateDate;
        /**
         * RequirementCount and RequirementCountUnit are two independent ints that this class never
         * combines into a single value or checks against RequirementTime.
         */
        private int RequirementCount;
        private int RequirementCountUnit;
        private String RequirementTime;
        /**
         * Status is a separate field from AlarmStatus and DealStatus; a record can hold different
         * values in all three at once.
         */
        private int Status;
        private String UnitID;
        private String UnitIDOracleRaw16;

        public String getAlarmCode() {
            return AlarmCode;
        }

        public void setAlarmCode(String AlarmCode) {
            this.AlarmCode = AlarmCode;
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

        public String getAlarmSite() {
            return AlarmSite;
        }

        public void setAlarmSite(String AlarmSite) {
            this.AlarmSite = AlarmSite;
        }

        public int getAlarmStatus() {
            return AlarmStatus;
        }

        public void setAlarmStatus(int AlarmStatus) {
            this.AlarmStatus = AlarmStatus;
        }

        public String getAlarmTime() {
            return AlarmTime;
        }

        public void setAlarmTime(String AlarmTime) {
            this.AlarmTime = AlarmTime;
        }

        public String getAlarmTitle() {
            return AlarmTitle;
        }

        public void setAlarmTitle(String AlarmTitle) {
            this.AlarmTitle = AlarmTitle;
        }

        public int getAlarmType() {
            return AlarmType;
        }

        public void setAlarmType(int AlarmType) {
            this.AlarmType = AlarmType;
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

        public int getDealResult() {
            return DealResult;
        }

        public void setDealResult(int DealResult) {
            this.DealResult = DealResult;
        }

        public int getDealStatus() {
            return DealStatus;
        }

        public void setDealStatus(int DealStatus) {
            this.DealStatus = DealStatus;
        }

        public String getDealTime() {
            return DealTime;
        }

        public void setDealTime(String DealTime) {
            this.DealTime = DealTime;
        }

        public String getFeedbackInfo() {
            return FeedbackInfo;
        }

        public void setFeedbackInfo(String FeedbackInfo) {
            this.FeedbackInfo = FeedbackInfo;
        }

        public String getFeedbackTime() {
            return FeedbackTime;
        }

        public void setFeedbackTime(String FeedbackTime) {
            this.FeedbackTime = FeedbackTime;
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

        public int getIsFeedback() {
            return IsFeedback;
        }

        public void setIsFeedback(int IsFeedback) {
            this.IsFeedback = IsFeedback;
        }

        public int getIsNeedRepair() {
            return IsNeedRepair;
        }

        public void setIsNeedRepair(int IsNeedRepair) {
            this.IsNeedRepair = IsNeedRepair;
        }

        public int getIsOverAlarm() {
            return IsOverAlarm;
        }

        public void setIsOverAlarm(int IsOverAlarm) {
            this.IsOverAlarm = IsOverAlarm;
        }

        public int getIsUrgent() {
            return IsUrgent;
        }

        public void setIsUrgent(int IsUrgent) {
            this.IsUrgent = IsUrgent;
        }

        public String getLastUpdateDate() {
            return LastUpdateDate;
        }

        public void setLastUpdateDate(String LastUpdateDate) {
            this.LastUpdateDate = LastUpdateDate;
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

        public String getRequirementTime() {
            return RequirementTime;
        }

        public void setRequirementTime(String RequirementTime) {
            this.RequirementTime = RequirementTime;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * Overwrites the value with no check, so after repeated calls only the last value is kept.
         */
        public void setStatus(int Status) {
            this.Status = Status;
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

        /**
         * Like every setter in this class, this one assigns through this. because the parameter
         * has the same name as the field; without it, the parameter would be assigned to itself
         * and the field would stay unchanged.
         */
        public void setUnitIDOracleRaw16(String UnitIDOracleRaw16) {
            this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
        }
    }
}
