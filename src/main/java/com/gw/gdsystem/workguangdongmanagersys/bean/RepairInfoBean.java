/*
 * Holds the data for one repair record as plain mutable objects: three single records (an
 * inspection-task detail, an alarm and a repair), seven int flags, and three lists of attachment,
 * inspection-file and repair-detail rows. The six static nested classes give the shape of each
 * part, and the outer class only points at them through its fields. Every getter returns its field
 * as stored and every setter overwrites it, with no checks, copying or parsing, so object fields
 * read null and numbers read 0 until assigned. No call order is required, and each OracleRaw16
 * string sits beside its base value and is set on its own.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

/**
 * Only the default constructor exists, so a new instance has null records, null lists and all
 * seven flags at 0 until callers fill it through the setters.
 */
public class RepairInfoBean {

    /**
     * Holds one record by reference; nothing in this class links it to the alarm or repair record,
     * so matching their identifiers is up to whoever fills the bean.
     */
    private UVInspectTaskDetialEntBean UVInspectTaskDetialEnt;
    /**
     * Kept separate from the repair record even though both carry BaseID, KeyID, UnitID and deal
     * fields; each nested object has its own copies, so setting one never changes the other.
     */
    private UVLZAlarmEntBean UVLZAlarmEnt;
    /**
     * A single repair record, as opposed to UTLZRepairDetialList, which holds many detail rows
     * that each point back to a repair only through their RepairID string.
     */
    private UVLZRepairEntBean UVLZRepairEnt;
    /**
     * The seven iscan fields are plain ints, not booleans, so any integer is stored unchanged; for
     * example, setIscanaccept(2) keeps 2 rather than reducing it to 1, and a bean that never had
     * the value set reads 0.
     */
    private int iscanaccept;
    private int iscancancel;
    private int iscandeal;
    private int iscandelay;
    private int iscandelayconfirm;
    private int iscanforward;
    private int iscanreturn;
    /**
     * Each list is null, not empty, until its setter runs, so code that loops over a getter result
     * must handle null first.
     */
    private List<UTBaseAttachmentListBean> UTBaseAttachmentList;
    /**
     * The rows link to an inspection detail only through their TaskDetialID string, not through an
     * object reference to UVInspectTaskDetialEnt.
     */
    private List<UTInspectTaskDetialFileListBean> UTInspectTaskDetialFileList;
    /**
     * A list field is declared with the interface type, so the setter accepts any List
     * implementation, including one that cannot be modified.
     */
    private List<UTLZRepairDetialListBean> UTLZRepairDetialList;

    /**
     * Returns the same object that was stored, so changes made through the returned record are
     * visible through this bean as well.
     */
    public UVInspectTaskDetialEntBean getUVInspectTaskDetialEnt() {
        return UVInspectTaskDetialEnt;
    }

    /**
     * Stores the reference without copying; passing null clears the record, and later changes to
     * the passed object show through this bean.
     */
    public void setUVInspectTaskDetialEnt(UVInspectTaskDetialEntBean UVInspectTaskDetialEnt) {
        this.UVInspectTaskDetialEnt = UVInspectTaskDetialEnt;
    }

    public UVLZAlarmEntBean getUVLZAlarmEnt() {
        return UVLZAlarmEnt;
    }

    public void setUVLZAlarmEnt(UVLZAlarmEntBean UVLZAlarmEnt) {
        this.UVLZAlarmEnt = UVLZAlarmEnt;
    }

    public UVLZRepairEntBean getUVLZRepairEnt() {
        return UVLZRepairEnt;
    }

    public void setUVLZRepairEnt(UVLZRepairEntBean UVLZRepairEnt) {
        this.UVLZRepairEnt = UVLZRepairEnt;
    }

    /**
     * Reports whatever int was last stored, with 0 when nothing was set; no flag is derived from
     * the records or lists.
     */
    public int getIscanaccept() {
        return iscanaccept;
    }

    /**
     * Accepts any int, including negatives, since no range check is made.
     */
    public void setIscanaccept(int iscanaccept) {
        this.iscanaccept = iscanaccept;
    }

    public int getIscancancel() {
        return iscancancel;
    }

    public void setIscancancel(int iscancancel) {
        this.iscancancel = iscancancel;
    }

    public int getIscandeal() {
        return iscandeal;
    }

    public void setIscandeal(int iscandeal) {
        this.iscandeal = iscandeal;
    }

    /**
     * The delay flag here is independent of DelayDay in the repair record; setting one does not
     * update the other.
     */
    public int getIscandelay() {
        return iscandelay;
    }

    public void setIscandelay(int iscandelay) {
        this.iscandelay = iscandelay;
    }

    /**
     * The delay-confirm flag is stored separately from iscandelay, so both can hold any
     * combination of values.
     */
    public int getIscandelayconfirm() {
        return iscandelayconfirm;
    }

    public void setIscandelayconfirm(int iscandelayconfirm) {
        this.iscandelayconfirm = iscandelayconfirm;
    }

    public int getIscanforward() {
        return iscanforward;
    }

    public void setIscanforward(int iscanforward) {
        this.iscanforward = iscanforward;
    }

    public int getIscanreturn() {
        return iscanreturn;
    }

    public void setIscanreturn(int iscanreturn) {
        this.iscanreturn = iscanreturn;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes the list this bean holds.
     */
    public List<UTBaseAttachmentListBean> getUTBaseAttachmentList() {
        return UTBaseAttachmentList;
    }

    /**
     * Keeps the caller's list object; if the caller later changes it, this bean sees the change,
     * and passing null makes the getter return null.
     */
    public void setUTBaseAttachmentList(List<UTBaseAttachmentListBean> UTBaseAttachmentList) {
        this.UTBaseAttachmentList = UTBaseAttachmentList;
    }

    public List<UTInspectTaskDetialFileListBean> getUTInspectTaskDetialFileList() {
        return UTInspectTaskDetialFileList;
    }

    public void setUTInspectTaskDetialFileList(List<UTInspectTaskDetialFileListBean> UTInspectTaskDetialFileList) {
        this.UTInspectTaskDetialFileList = UTInspectTaskDetialFileList;
    }

    public List<UTLZRepairDetialListBean> getUTLZRepairDetialList() {
        return UTLZRepairDetialList;
    }

    public void setUTLZRepairDetialList(List<UTLZRepairDetialListBean> UTLZRepairDetialList) {
        this.UTLZRepairDetialList = UTLZRepairDetialList;
    }

    /**
     * Static nested, so it can be created and filled on its own without an instance of the outer
     * bean, and it holds no reference back to it.
     */
    public static class UVInspectTaskDetialEntBean {

        private String BadDesc;
        /**
         * BadLevel, IsNeedRepair and IsOK are ints with no range check, so any integer passes
         * through the setters unchanged.
         */
        private int BadLevel;
        private String CheckInfo;
        private String ClassDetialID;
        /**
         * Each identifier in this class comes as a pair, a base string and an OracleRaw16 string;
         * the two are separate fields and neither setter derives one from the other.
         */
        private String ClassDetialIDOracleRaw16;
        /**
         * Dates and times are plain strings here, so their format is not checked and comparing two
         * of them compares text, not moments.
         */
        private String CreateDate;
        private String CreateUser;
        private String CreateUserOracleRaw16;
        private String ID;
        private String IDOracleRaw16;
        private String InspectTime;
        private String InspectUserID;
        private String InspectUserIDOracleRaw16;
        private String InspectUserName;
        /**
         * This IsNeedRepair is a separate field from the one of the same name in the alarm record;
         * the outer bean does not keep them in step.
         */
        private int IsNeedRepair;
        private int IsOK;
        private String KeyID;
        private String KeyIDOracleRaw16;
        private String SiteDesc;
        private String SiteName;
        private String TaskID;
        private String TaskIDOracleRaw16;
        private String UnitID;
        private String UnitIDOracleRaw16;

        public String getBadDesc() {
            return BadDesc;
        }

        public void setBadDesc(String BadDesc) {
            this.BadDesc = BadDesc;
        }

        public int getBadLevel() {
            return BadLevel;
        }

        public void setBadLevel(int BadLevel) {
            this.BadLevel = BadLevel;
        }

        public String getCheckInfo() {
            return CheckInfo;
        }

        public void setCheckInfo(String CheckInfo) {
            this.CheckInfo = CheckInfo;
        }

        public String getClassDetialID() {
            return ClassDetialID;
        }

        public void setClassDetialID(String ClassDetialID) {
            this.ClassDetialID = ClassDetialID;
        }

        public String getClassDetialIDOracleRaw16() {
            return ClassDetialIDOracleRaw16;
        }

        /**
         * Only overwrites the OracleRaw16 string; ClassDetialID keeps its previous value, so a
         * caller that changes one must set the other to keep them consistent.
         */
        public void setClassDetialIDOracleRaw16(String ClassDetialIDOracleRaw16) {
            this.ClassDetialIDOracleRaw16 = ClassDetialIDOracleRaw16;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getCreateUserOracleRaw16() {
            return CreateUserOracleRaw16;
        }

        public void setCreateUserOracleRaw16(String CreateUserOracleRaw16) {
            this.CreateUserOracleRaw16 = CreateUserOracleRaw16;
        }

        public String getID() {
            return ID;
        }

        /**
         * Setting ID leaves IDOracleRaw16 as it was, and the same holds for KeyID, TaskID and
         * UnitID with their companions.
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

        public String getInspectUserName() {
            return InspectUserName;
        }

        /**
         * InspectUserName is stored next to InspectUserID but not looked up from it, so the name
         * and the identifier can disagree if set from different sources.
         */
        public void setInspectUserName(String InspectUserName) {
            this.InspectUserName = InspectUserName;
        }

        public int getIsNeedRepair() {
            return IsNeedRepair;
        }

        public void setIsNeedRepair(int IsNeedRepair) {
            this.IsNeedRepair = IsNeedRepair;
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

        public String getSiteDesc() {
            return SiteDesc;
        }

        public void setSiteDesc(String SiteDesc) {
            this.SiteDesc = SiteDesc;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String SiteName) {
            this.SiteName = SiteName;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String TaskID) {
            this.TaskID = TaskID;
        }

        public String getTaskIDOracleRaw16() {
            return TaskIDOracleRaw16;
        }

        public void setTaskIDOracleRaw16(String TaskIDOracleRaw16) {
            this.TaskIDOracleRaw16 = TaskIDOracleRaw16;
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
    }

    /**
     * Static nested record with thirty fields; like the others it only stores values, so alarm
     * status, level and type are never checked against each other.
     */
    public static class UVLZAlarmEntBean {

        private String AlarmCode;
        private String AlarmInfo;
        /**
         * AlarmLevel, AlarmStatus, AlarmType, DealResult, DealStatus and Status are distinct int
         * fields, so, for example, setStatus(1) leaves AlarmStatus and DealStatus unchanged.
         */
        private int AlarmLevel;
        private String AlarmSite;
        private int AlarmStatus;
        private String AlarmTime;
        private String AlarmTitle;
        private int AlarmType;
        private String BaseID;
        private String BaseIDOracleRaw16;
        /**
         * The current dealing user is held three ways, an identifier, a display name and an
         * OracleRaw16 string, each set by its own setter with no syncing between them.
         */
        private String CurrentDealUser;
        private String CurrentDealUserName;
        private String CurrentDealUserOracleRaw16;
        /**
         * DealDate and DealTime are two separate strings; nothing here derives one from the other
         * or checks their order.
         */
        private String DealDate;
        private String DealInfo;
        private int DealResult;
        private int DealStatus;
        private String DealTime;
        private String ID;
        private String IDOracleRaw16;
        private int IsNeedRepair;
        /**
         * IsOverAlarm and IsUrgent are ints rather than booleans, so a value of 0 is
         * indistinguishable from one that was never set.
         */
        private int IsOverAlarm;
        private int IsUrgent;
        private String KeyID;
        private String KeyIDOracleRaw16;
        private String LastUpdateDate;
        /**
         * RequirementTime is free text like the other time fields; no code here compares it with
         * AlarmTime or DealTime.
         */
        private String RequirementTime;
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
            this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
        }
    }

    /**
     * Static nested record with thirty-three fields; it shares many field names with the alarm
     * record, but the two classes have no common parent, so code handling both must call each
     * class's own accessors.
     */
    public static class UVLZRepairEntBean {

        private String AgencyName;
        private String BadDesc;
        private String BaseID;
        private String BaseIDOracleRaw16;
        private String CreateTime;
        private String CurrentDealUser;
        private String CurrentDealUserName;
        private String CurrentDealUserOracleRaw16;
        private String DealDate;
        private String DealInfo;
        private int DealStatus;
        /**
         * The dealing unit has its own identifier pair and an int type, stored apart from UnitID
         * and UnitName, so the two units may differ.
         */
        private String DealUnitID;
        private String DealUnitIDOracleRaw16;
        private int DealUnitType;
        /**
         * DelayDay is an int count held as given; the bean does not add it to RequirementDate or
         * any other date.
         */
        private int DelayDay;
        private String ID;
        private String IDOracleRaw16;
        private String KeyID;
        private String KeyIDOracleRaw16;
        private String LastUpdateTime;
        private String LastUpdateUser;
        private String LastUpdateUserName;
        private String LastUpdateUserOracleRaw16;
        /**
         * The liable user is held as identifier, name and OracleRaw16 string, like the current
         * dealing user and last update user, and the three fields are independent.
         */
        private String LiableUser;
        private String LiableUserName;
        private String LiableUserOracleRaw16;
        private String RepairCode;
        private String RepairSite;
        private int RepairType;
        private String RequirementDate;
        private String UnitID;
        private String UnitIDOracleRaw16;
        private String UnitName;

        public String getAgencyName() {
            return AgencyName;
        }

        public void setAgencyName(String AgencyName) {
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

        public String getBaseIDOracleRaw16() {
            return BaseIDOracleRaw16;
        }

        public void setBaseIDOracleRaw16(String BaseIDOracleRaw16) {
            this.BaseIDOracleRaw16 = BaseIDOracleRaw16;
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

        public String getDealUnitIDOracleRaw16() {
            return DealUnitIDOracleRaw16;
        }

        public void setDealUnitIDOracleRaw16(String DealUnitIDOracleRaw16) {
            this.DealUnitIDOracleRaw16 = DealUnitIDOracleRaw16;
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

        /**
         * Accepts zero or negative values without complaint, because the setter only assigns.
         */
        public void setDelayDay(int DelayDay) {
            this.DelayDay = DelayDay;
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

        public String getLastUpdateUserOracleRaw16() {
            return LastUpdateUserOracleRaw16;
        }

        public void setLastUpdateUserOracleRaw16(String LastUpdateUserOracleRaw16) {
            this.LastUpdateUserOracleRaw16 = LastUpdateUserOracleRaw16;
        }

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

        public String getLiableUserOracleRaw16() {
            return LiableUserOracleRaw16;
        }

        public void setLiableUserOracleRaw16(String LiableUserOracleRaw16) {
            this.LiableUserOracleRaw16 = LiableUserOracleRaw16;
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

        public String getUnitIDOracleRaw16() {
            return UnitIDOracleRaw16;
        }

        public void setUnitIDOracleRaw16(String UnitIDOracleRaw16) {
            this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }
    }

    /**
     * Static nested attachment row; each element of UTBaseAttachmentList is one instance, tied to
     * its owner only by the BaseID string and BaseType int.
     */
    public static class UTBaseAttachmentListBean {

        private String BaseID;
        private String BaseIDOracleRaw16;
        private int BaseType;
        /**
         * FileName and ShowName are kept separately, so the stored file name and the displayed
         * name can differ; neither is checked or built from the other.
         */
        private String FileName;
        private String ID;
        private String IDOracleRaw16;
        /**
         * IsDelete is an int that the getter reports as is; the outer list is never filtered by
         * it, so rows with any value stay in UTBaseAttachmentList.
         */
        private int IsDelete;
        private int PathType;
        private String ShowName;
        private String UploadDate;
        /**
         * UploadUser is a long with no OracleRaw16 companion, unlike the string user identifiers
         * elsewhere in this document; a value such as 3000000000 fits here, though it would not
         * fit in an int.
         */
        private long UploadUser;
        private String UploadUserName;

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

        public int getBaseType() {
            return BaseType;
        }

        public void setBaseType(int BaseType) {
            this.BaseType = BaseType;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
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

        public String getShowName() {
            return ShowName;
        }

        public void setShowName(String ShowName) {
            this.ShowName = ShowName;
        }

        public String getUploadDate() {
            return UploadDate;
        }

        public void setUploadDate(String UploadDate) {
            this.UploadDate = UploadDate;
        }

        public long getUploadUser() {
            return UploadUser;
        }

        /**
         * Stores the long as given; a bean whose uploader was never set reads 0 from the getter.
         */
        public void setUploadUser(long UploadUser) {
            this.UploadUser = UploadUser;
        }

        public String getUploadUserName() {
            return UploadUserName;
        }

        public void setUploadUserName(String UploadUserName) {
            this.UploadUserName = UploadUserName;
        }
    }

    /**
     * Static nested file row with only a name and two identifier pairs; it is the smallest of the
     * nested shapes.
     */
    public static class UTInspectTaskDetialFileListBean {

        private String FileName;
        private String ID;
        private String IDOracleRaw16;
        /**
         * Links a file to an inspection detail by string alone; the bean does not check that it
         * matches the ID of UVInspectTaskDetialEnt.
         */
        private String TaskDetialID;
        private String TaskDetialIDOracleRaw16;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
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

        public String getTaskDetialID() {
            return TaskDetialID;
        }

        public void setTaskDetialID(String TaskDetialID) {
            this.TaskDetialID = TaskDetialID;
        }

        public String getTaskDetialIDOracleRaw16() {
            return TaskDetialIDOracleRaw16;
        }

        public void setTaskDetialIDOracleRaw16(String TaskDetialIDOracleRaw16) {
            this.TaskDetialIDOracleRaw16 = TaskDetialIDOracleRaw16;
        }
    }

    /**
     * Static nested repair-history row; instances sit in UTLZRepairDetialList in whatever order
     * the list was given, since nothing here sorts them by DealDate or OperateTime.
     */
    public static class UTLZRepairDetialListBean {

        private String DealDate;
        private String DealInfo;
        /**
         * DealType, UserRole and UserType are ints with no range check; each row keeps its own
         * values, unrelated to the flags on the outer bean.
         */
        private int DealType;
        private String DealUserID;
        private String DealUserIDOracleRaw16;
        private String DealUserName;
        private String ID;
        private String IDOracleRaw16;
        private String KeyID;
        private String KeyIDOracleRaw16;
        /**
         * The operate fields describe a separate user and time from the deal fields, so a row can
         * carry two different people and two timestamps.
         */
        private String OperateInfo;
        private String OperateTime;
        private String OperateUserID;
        private String OperateUserIDOracleRaw16;
        /**
         * RepairID links the row to a repair only by string value; it is not compared with the ID
         * of UVLZRepairEnt.
         */
        private String RepairID;
        private String RepairIDOracleRaw16;
        private int UserRole;
        private int UserType;

        public int getUserRole() {
            return UserRole;
        }

        /**
         * The assignment works without this because Java names are case-sensitive, so the
         * parameter userRole does not hide the field UserRole; setUserRole(3) stores 3. Renaming
         * the parameter to UserRole would make the line assign the parameter to itself.
         */
        public void setUserRole(int userRole) {
            UserRole = userRole;
        }

        public int getUserType() {
            return UserType;
        }

        /**
         * Uses the same case difference as setUserRole, so the field UserType is written directly;
         * the parameter name must stay distinct from the field name for this to keep working.
         */
        public void setUserType(int userType) {
            UserType = userType;
        }

        public String getDealDate() {
            return DealDate;
        }

        /**
         * From here on the setters switch back to the this-qualified style, where the parameter
         * shares the field's exact name.
         */
        public void setDealDate(String DealDate) {
            this.DealDate = DealDate;
        }

        public String getDealInfo() {
            return DealInfo;
        }

        public void setDealInfo(String DealInfo) {
            this.DealInfo = DealInfo;
        }

        public int getDealType() {
            return DealType;
        }

        public void setDealType(int DealType) {
            this.DealType = DealType;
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

        public void setOperateUserIDOracleRaw16(String OperateUserIDOracleRaw16) {
            this.OperateUserIDOracleRaw16 = OperateUserIDOracleRaw16;
        }

        public String getRepairID() {
            return RepairID;
        }

        public void setRepairID(String RepairID) {
            this.RepairID = RepairID;
        }

        public String getRepairIDOracleRaw16() {
            return RepairIDOracleRaw16;
        }

        public void setRepairIDOracleRaw16(String RepairIDOracleRaw16) {
            this.RepairIDOracleRaw16 = RepairIDOracleRaw16;
        }
    }
}
