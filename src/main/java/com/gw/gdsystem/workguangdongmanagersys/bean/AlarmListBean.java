/*
 * Plain data holder for one alarm record: each private field is read and written only through its
 * getter and setter, with no checks, conversion or links between fields.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

public class AlarmListBean {
    /**
     * Field names start with a capital letter and are kept as they stand, so any code that maps
     * data onto this class by field name must use these exact spellings.
     */
    private String AlarmCode;
    private String AlarmInfo;
    /**
     * Numeric fields are primitive ints, so a record that never had them set reads back as 0
     * rather than null, and that 0 cannot be told apart from an explicit zero.
     */
    private int AlarmLevel;
    private String AlarmSite;
    private int AlarmStatus;
    /**
     * Times and dates such as AlarmTime, DealTime, DealDate, LastUpdateDate and RequirementTime
     * are kept as raw strings; nothing here parses or checks their format, and unset ones stay
     * null.
     */
    private String AlarmTime;
    private String AlarmTitle;
    private int AlarmType;
    private String BaseID;
    /**
     * Each OracleRaw16 field is stored separately from the same-prefixed field beside it; setting
     * one never updates the other, so the two can differ unless both are set.
     */
    private String BaseIDOracleRaw16;
    private String CurrentDealUser;
    private String CurrentDealUserName;
    private String CurrentDealUserOracleRaw16;
    private String DealDate;
    private String DealInfo;
    private int DealResult;
    private int DealStatus;
    private String DealTime;
    private String ID;
    private String IDOracleRaw16;
    /**
     * IsNeedRepair, IsOverAlarm and IsUrgent are ints rather than booleans, so any int value is
     * accepted and stored unchanged.
     */
    private int IsNeedRepair;
    private int IsOverAlarm;
    private int IsUrgent;
    private String KeyID;
    private String KeyIDOracleRaw16;
    private String LastUpdateDate;
    private String RequirementTime;
    /**
     * Status is a separate field from AlarmStatus and DealStatus; the three are set independently
     * and nothing here keeps them consistent.
     */
    private int Status;
    private String UnitID;
    private String UnitIDOracleRaw16;

    public String getAlarmCode() {
        // Getters return the stored reference as is, so a field that was never set comes back as
        // null.
        return AlarmCode;
    }

    public void setAlarmCode(String AlarmCode) {
        // The parameter has the same name as the field, so the this qualifier is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay unchanged.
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

    public String getCurrentDealUserName() {
        return CurrentDealUserName;
    }

    public void setCurrentDealUserName(String CurrentDealUserName) {
        this.CurrentDealUserName = CurrentDealUserName;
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

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String LastUpdateDate) {
        this.LastUpdateDate = LastUpdateDate;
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

    public void setUnitIDOracleRaw16(String UnitIDOracleRaw16) {
        // Like the other setters, this stores the value without trimming or validation, so an
        // empty string stays an empty string rather than becoming null.
        this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
    }
}
