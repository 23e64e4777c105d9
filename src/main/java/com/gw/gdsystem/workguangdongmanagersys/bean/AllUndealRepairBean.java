/*
 * Plain data holder for one repair record, with each private field read and written only through
 * its getter and setter, and no logic, checks or links between fields.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

public class AllUndealRepairBean {
    /**
     * ClassDetialID is spelled as it stands; its getter and setter use the same spelling, so any
     * code that maps data by name must match it exactly.
     */
    private String ClassDetialID;
    private String SiteID;
    private String AgencyName;
    private String BadDesc;
    private String BaseID;
    /**
     * CreateTime, DealDate, LastUpdateTime and RequirementDate are plain strings; nothing here
     * parses them or checks their format.
     */
    private String CreateTime;
    private String CurrentDealUser;
    private String CurrentDealUserName;
    private String DealDate;
    private String DealInfo;
    private int DealStatus;
    private String DealUnitID;
    private int DealUnitType;
    /**
     * DelayDay, DealStatus, DealUnitType and RepairType are primitive ints, so an unset value
     * reads back as 0 and cannot be told apart from an explicit 0.
     */
    private int DelayDay;
    private String ID;
    private String KeyID;
    private String LastUpdateTime;
    private String LastUpdateUser;
    private String LastUpdateUserName;

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String siteID) {
        // The parameter name differs from the field only in case, and Java names are
        // case-sensitive, so the bare name SiteID here refers to the field and the assignment
        // stores the argument.
        SiteID = siteID;
    }

    public String getClassDetialID() {
        return ClassDetialID;
    }

    public void setClassDetialID(String classDetialID) {
        ClassDetialID = classDetialID;
    }

    /**
     * These fields are declared after the SiteID and ClassDetialID accessors, but placement in the
     * class body does not change how Java initializes them, so they still start as null or 0
     * before any setter runs.
     */
    private String LiableUser;
    private String LiableUserName;
    private String RepairCode;
    private String RepairSite;
    private int RepairType;
    private String RequirementDate;
    private String UnitID;
    private String UnitName;

    public String getAgencyName() {
        return AgencyName;
    }

    public void setAgencyName(String AgencyName) {
        // Unlike the SiteID and ClassDetialID setters, this and the later setters reuse the field
        // name for the parameter, so the this qualifier is needed for the value to reach the
        // field.
        this.AgencyName = AgencyName;
    }

    public String getBadDesc() {
        return BadDesc;
    }

    public void setBadDesc(String BadDesc) {
        this.BadDesc = BadDesc;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String BaseID) {
        this.BaseID = BaseID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public int getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(int DealStatus) {
        this.DealStatus = DealStatus;
    }

    public String getDealUnitID() {
        return DealUnitID;
    }

    public void setDealUnitID(String DealUnitID) {
        this.DealUnitID = DealUnitID;
    }

    public int getDealUnitType() {
        return DealUnitType;
    }

    public void setDealUnitType(int DealUnitType) {
        this.DealUnitType = DealUnitType;
    }

    public int getDelayDay() {
        return DelayDay;
    }

    public void setDelayDay(int DelayDay) {
        this.DelayDay = DelayDay;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public String getLastUpdateUser() {
        return LastUpdateUser;
    }

    public void setLastUpdateUser(String LastUpdateUser) {
        this.LastUpdateUser = LastUpdateUser;
    }

    public String getLastUpdateUserName() {
        return LastUpdateUserName;
    }

    public void setLastUpdateUserName(String LastUpdateUserName) {
        this.LastUpdateUserName = LastUpdateUserName;
    }

    /**
     * LiableUser and LiableUserName are separate strings, so changing one leaves the other as it
     * was.
     */
    public String getLiableUser() {
        return LiableUser;
    }

    public void setLiableUser(String LiableUser) {
        this.LiableUser = LiableUser;
    }

    public String getLiableUserName() {
        return LiableUserName;
    }

    public void setLiableUserName(String LiableUserName) {
        this.LiableUserName = LiableUserName;
    }

    public String getRepairCode() {
        return RepairCode;
    }

    public void setRepairCode(String RepairCode) {
        this.RepairCode = RepairCode;
    }

    public String getRepairSite() {
        return RepairSite;
    }

    public void setRepairSite(String RepairSite) {
        this.RepairSite = RepairSite;
    }

    public int getRepairType() {
        return RepairType;
    }

    public void setRepairType(int RepairType) {
        this.RepairType = RepairType;
    }

    public String getRequirementDate() {
        return RequirementDate;
    }

    public void setRequirementDate(String RequirementDate) {
        this.RequirementDate = RequirementDate;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        // Values are stored exactly as passed, so a null or an empty string is kept and returned
        // unchanged by getUnitName.
        this.UnitName = UnitName;
    }
}
