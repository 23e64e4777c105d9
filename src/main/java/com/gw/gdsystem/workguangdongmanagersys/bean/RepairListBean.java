/*
 * Carries one repair record between callers as a flat set of private fields with get/set pairs,
 * holding ids, names, times, status codes and descriptive text. No method computes, validates or
 * converts anything: each getter returns exactly what its setter last stored, and unset fields
 * read as null for strings and 0 for ints. Several values appear both as an id and as a separate
 * name or OracleRaw16 companion. The class never derives one of these values from another, so
 * whoever fills the bean must set each value itself.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

public class RepairListBean {

    /**
     * BaseID and BaseIDOracleRaw16 are kept apart with no syncing, as are the UnitID, LiableUser,
     * LastUpdateUser and CurrentDealUser pairs below; changing one leaves its partner as it was.
     */
    private String BaseID;
    private String BaseIDOracleRaw16;
    private String UnitID;
    private String UnitIDOracleRaw16;
    private String RepairSite;
    /**
     * RepairType and DealStatus are plain ints with no range check; both read 0 until they are
     * set.
     */
    private int RepairType;
    private int DealStatus;
    private String DealInfo;
    /**
     * LiableUser and LiableUserName are separate fields, so setting the id does not fill the name;
     * the CurrentDealUser and LastUpdateUser fields follow the same pattern.
     */
    private String LiableUser;
    private String LiableUserOracleRaw16;
    private String CreateTime;
    private String LastUpdateTime;
    private String LastUpdateUser;
    private String LastUpdateUserOracleRaw16;
    private String CurrentDealUser;
    private String CurrentDealUserOracleRaw16;

    /**
     * Stored as an int with no range check, so any value is accepted and an unset bean reports 0.
     */
    private int DealUnitType;//当前待处理的工作单位类型
    private String DealUnitID; //当前待处理工作单位的id
    /**
     * Kept separate from DealUnitID; neither setter touches the other field.
     */
    private String DealUnitIDOracleRaw16;
    private String LiableUserName; //负责人的名字
    private String CurrentDealUserName;
    private String LastUpdateUserName;
    private String ID;
    private String IDOracleRaw16;
    /**
     * KeyID and ID are distinct fields, each with its own OracleRaw16 companion, and nothing here
     * relates the two.
     */
    private String KeyID;
    private String KeyIDOracleRaw16;
    private String RepairCode;
    private String UnitName;
    /**
     * RequirementDate and DealDate are unparsed strings, and DelayDay is stored on its own; the
     * bean never computes a delay from these dates.
     */
    private String RequirementDate;
    private int DelayDay;
    private String BadDesc;
    private String DealDate;
    private String AgencyName;

    public String getAgencyName() {
        return AgencyName;
    }

    /**
     * The setters from here down to setRepairCode assign to the field without this. This works
     * because the lowercase parameter name does not shadow the capitalized field. Renaming a
     * parameter to match its field would turn the line into a self-assignment and leave the field
     * unchanged.
     */
    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
    }

    public String getBadDesc() {
        return BadDesc;
    }

    public void setBadDesc(String badDesc) {
        BadDesc = badDesc;
    }

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public int getDelayDay() {
        return DelayDay;
    }

    /**
     * Any int is stored, including negative values; no method compares it with the date strings.
     */
    public void setDelayDay(int delayDay) {
        DelayDay = delayDay;
    }

    public String getRequirementDate() {
        return RequirementDate;
    }

    public void setRequirementDate(String requirementDate) {
        RequirementDate = requirementDate;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getKeyIDOracleRaw16() {
        return KeyIDOracleRaw16;
    }

    public void setKeyIDOracleRaw16(String keyIDOracleRaw16) {
        KeyIDOracleRaw16 = keyIDOracleRaw16;
    }

    public String getRepairCode() {
        return RepairCode;
    }

    public void setRepairCode(String repairCode) {
        RepairCode = repairCode;
    }

    public String getID() {
        return ID;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is what makes the assignment reach
     * the field.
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

    public String getLastUpdateUserName() {
        return LastUpdateUserName;
    }

    public void setLastUpdateUserName(String lastUpdateUserName) {
        LastUpdateUserName = lastUpdateUserName;
    }

    public String getCurrentDealUserName() {
        return CurrentDealUserName;
    }

    public void setCurrentDealUserName(String currentDealUserName) {
        CurrentDealUserName = currentDealUserName;
    }

    public String getLiableUserName() {
        return LiableUserName;
    }

    public void setLiableUserName(String liableUserName) {
        LiableUserName = liableUserName;
    }

    public String getDealUnitID() {
        return DealUnitID;
    }

    public void setDealUnitID(String dealUnitID) {
        DealUnitID = dealUnitID;
    }

    public String getDealUnitIDOracleRaw16() {
        return DealUnitIDOracleRaw16;
    }

    public void setDealUnitIDOracleRaw16(String dealUnitIDOracleRaw16) {
        DealUnitIDOracleRaw16 = dealUnitIDOracleRaw16;
    }

    /**
     * Returns 0 when the value was never set, which looks the same as an explicit 0.
     */
    public int getDealUnitType() {
        return DealUnitType;
    }

    public void setDealUnitType(int dealUnitType) {
        DealUnitType = dealUnitType;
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

    public int getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(int DealStatus) {
        this.DealStatus = DealStatus;
    }

    public String getDealInfo() {
        return DealInfo;
    }

    public void setDealInfo(String DealInfo) {
        this.DealInfo = DealInfo;
    }

    public String getLiableUser() {
        return LiableUser;
    }

    public void setLiableUser(String LiableUser) {
        this.LiableUser = LiableUser;
    }

    public String getLiableUserOracleRaw16() {
        return LiableUserOracleRaw16;
    }

    public void setLiableUserOracleRaw16(String LiableUserOracleRaw16) {
        this.LiableUserOracleRaw16 = LiableUserOracleRaw16;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getLastUpdateUserOracleRaw16() {
        return LastUpdateUserOracleRaw16;
    }

    public void setLastUpdateUserOracleRaw16(String LastUpdateUserOracleRaw16) {
        this.LastUpdateUserOracleRaw16 = LastUpdateUserOracleRaw16;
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

    /**
     * Last setter; like the rest, it overwrites the field with no check, so only the latest value
     * survives.
     */
    public void setCurrentDealUserOracleRaw16(String CurrentDealUserOracleRaw16) {
        this.CurrentDealUserOracleRaw16 = CurrentDealUserOracleRaw16;
    }

}
