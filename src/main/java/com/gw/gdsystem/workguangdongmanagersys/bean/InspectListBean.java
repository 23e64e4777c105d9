/*
 * Holds one flat inspection record as a mutable holder of 31 private fields. Each field is read
 * and written only through its own getter and setter. There is no constructor of its own, no
 * validation and no logic linking one field to another. String fields start as null and int fields
 * as 0 until a setter runs, so a caller cannot tell a field never set from one set to null or 0.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * Field names begin with a capital, so the field InspectTime and the JavaBeans property
 * inspectTime named by getInspectTime differ in case, while getID, getIDOracleRaw16 and getNFCCode
 * keep their names whole because their first two letters are capitals; renaming a field or an
 * accessor can change the key under which a name-based mapper reads or writes it.
 */
public class InspectListBean {
    /**
     * ID and IDOracleRaw16 are stored apart: setting one leaves the other as it was, and the same
     * holds for every field ending in OracleRaw16 and its partner without that suffix below.
     */
    private String ID;
    private String IDOracleRaw16;
    /**
     * InspectTime, like TaskStart and TaskEnd, is held as a String and never parsed here, so no
     * time format is checked.
     */
    private String InspectTime;
    private String InspectUserID;
    private String InspectUserIDOracleRaw16;
    /**
     * IsInspect and IsOK are plain ints with no range check; any value, negatives included, is
     * stored as given, and an unset one reads as 0.
     */
    private int IsInspect;
    private int IsOK;
    private String KeyID;
    private String KeyIDOracleRaw16;
    private String NFCCode;
    /**
     * OrderIndex is only stored; nothing in this class sorts by it or keeps it unique across
     * records.
     */
    private int OrderIndex;
    private String PlanDetialID;
    private String PlanDetialIDOracleRaw16;
    private String PlanID;
    private String PlanIDOracleRaw16;
    private String PlanName;
    private String Remark;
    private String SiteClassID;
    private String SiteClassIDOracleRaw16;
    private String SiteCode;
    private String SiteDesc;
    private String SiteID;
    private String SiteIDOracleRaw16;
    private String SiteName;
    private String TaskEnd;
    private String TaskStart;
    /**
     * TaskUserID has no OracleRaw16 partner, unlike the other ID fields, and TaskUserName is
     * stored on its own, so the two can disagree if only one is set.
     */
    private String TaskUserID;
    private String TaskUserName;
    private String UnitID;
    private String UnitIDOracleRaw16;
    private String UserName;

    public String getID() {
        return ID;
    }

    /**
     * Stores the reference as passed, with no trimming or null check; getID later returns that
     * same reference.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIDOracleRaw16() {
        return IDOracleRaw16;
    }

    public void setIDOracleRaw16(String IDOracleRaw16) {
        this.IDOracleRaw16 = IDOracleRaw16;
    }

    public String getInspectTime() {
        return InspectTime;
    }

    public void setInspectTime(String InspectTime) {
        this.InspectTime = InspectTime;
    }

    public String getInspectUserID() {
        return InspectUserID;
    }

    public void setInspectUserID(String InspectUserID) {
        this.InspectUserID = InspectUserID;
    }

    public String getInspectUserIDOracleRaw16() {
        return InspectUserIDOracleRaw16;
    }

    public void setInspectUserIDOracleRaw16(String InspectUserIDOracleRaw16) {
        this.InspectUserIDOracleRaw16 = InspectUserIDOracleRaw16;
    }

    public int getIsInspect() {
        return IsInspect;
    }

    /**
     * Accepts any int, for example 2 or -1, and getIsInspect returns it unchanged.
     */
    public void setIsInspect(int IsInspect) {
        this.IsInspect = IsInspect;
    }

    public int getIsOK() {
        return IsOK;
    }

    public void setIsOK(int IsOK) {
        this.IsOK = IsOK;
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

    public String getNFCCode() {
        return NFCCode;
    }

    public void setNFCCode(String NFCCode) {
        this.NFCCode = NFCCode;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int OrderIndex) {
        this.OrderIndex = OrderIndex;
    }

    public String getPlanDetialID() {
        return PlanDetialID;
    }

    public void setPlanDetialID(String PlanDetialID) {
        this.PlanDetialID = PlanDetialID;
    }

    public String getPlanDetialIDOracleRaw16() {
        return PlanDetialIDOracleRaw16;
    }

    public void setPlanDetialIDOracleRaw16(String PlanDetialIDOracleRaw16) {
        this.PlanDetialIDOracleRaw16 = PlanDetialIDOracleRaw16;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getPlanIDOracleRaw16() {
        return PlanIDOracleRaw16;
    }

    public void setPlanIDOracleRaw16(String PlanIDOracleRaw16) {
        this.PlanIDOracleRaw16 = PlanIDOracleRaw16;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getSiteClassID() {
        return SiteClassID;
    }

    public void setSiteClassID(String SiteClassID) {
        this.SiteClassID = SiteClassID;
    }

    public String getSiteClassIDOracleRaw16() {
        return SiteClassIDOracleRaw16;
    }

    public void setSiteClassIDOracleRaw16(String SiteClassIDOracleRaw16) {
        this.SiteClassIDOracleRaw16 = SiteClassIDOracleRaw16;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String SiteCode) {
        this.SiteCode = SiteCode;
    }

    public String getSiteDesc() {
        return SiteDesc;
    }

    public void setSiteDesc(String SiteDesc) {
        this.SiteDesc = SiteDesc;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String SiteID) {
        this.SiteID = SiteID;
    }

    public String getSiteIDOracleRaw16() {
        return SiteIDOracleRaw16;
    }

    public void setSiteIDOracleRaw16(String SiteIDOracleRaw16) {
        this.SiteIDOracleRaw16 = SiteIDOracleRaw16;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

    public String getTaskEnd() {
        return TaskEnd;
    }

    /**
     * Nothing compares TaskEnd with TaskStart, so an end earlier than the start is stored as
     * given.
     */
    public void setTaskEnd(String TaskEnd) {
        this.TaskEnd = TaskEnd;
    }

    public String getTaskStart() {
        return TaskStart;
    }

    public void setTaskStart(String TaskStart) {
        this.TaskStart = TaskStart;
    }

    public String getTaskUserID() {
        return TaskUserID;
    }

    public void setTaskUserID(String TaskUserID) {
        this.TaskUserID = TaskUserID;
    }

    public String getTaskUserName() {
        return TaskUserName;
    }

    public void setTaskUserName(String TaskUserName) {
        this.TaskUserName = TaskUserName;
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

    public String getUserName() {
        return UserName;
    }

    /**
     * UserName is independent of TaskUserName and InspectUserID; setting it changes neither.
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
