/*
 * Holds one inspection task as a tree of plain serializable objects: the outer bean carries a
 * single task header and a list of detail entries, and each detail entry pairs two detail records
 * with a list of strings. Every class only stores and returns values through getters and setters.
 * No field is validated, converted or derived from another, so whatever a caller sets is exactly
 * what later readers get back. Each nested class is static and implements Serializable, so a task,
 * its header and its details can be written together through Java serialization as long as every
 * list placed inside is itself serializable.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares a serialVersionUID, so the JVM derives one from each class's
 * structure. Adding, removing, renaming or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class InspectTaskBean implements Serializable {

    /**
     * Null until set, so a freshly built bean has no header and code reading through
     * getUVInspectTaskEnt must handle null.
     */
    private UVInspectTaskEntBean UVInspectTaskEnt;
    /**
     * Null until set. When this bean is serialized the list is written with it, so the assigned
     * List implementation must itself be Serializable (ArrayList is); otherwise writeObject throws
     * NotSerializableException.
     */
    private List<InspectDetialInfoListBean> InspectDetialInfoList;

    /**
     * Returns the stored header object itself, not a copy, so changing its fields changes what
     * this bean holds.
     */
    public UVInspectTaskEntBean getUVInspectTaskEnt() {
        return UVInspectTaskEnt;
    }

    public void setUVInspectTaskEnt(UVInspectTaskEntBean UVInspectTaskEnt) {
        this.UVInspectTaskEnt = UVInspectTaskEnt;
    }

    /**
     * Returns the stored list reference, so adding or removing entries through it alters this bean
     * directly.
     */
    public List<InspectDetialInfoListBean> getInspectDetialInfoList() {
        return InspectDetialInfoList;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * are seen by this bean and by anything that serializes it.
     */
    public void setInspectDetialInfoList(List<InspectDetialInfoListBean> InspectDetialInfoList) {
        this.InspectDetialInfoList = InspectDetialInfoList;
    }

    /**
     * Task header with identifiers, site data, timing strings and integer flags. Being a static
     * nested class it holds no reference to an outer InspectTaskBean, so it can be created, stored
     * and serialized on its own.
     */
    public static class UVInspectTaskEntBean implements Serializable{

        /**
         * Each field and its OracleRaw16 counterpart are independent fields: setting one never
         * updates the other, so a caller that fills only one leaves the other null.
         */
        private String ID;
        private String IDOracleRaw16;
        private String UnitID;
        private String UnitIDOracleRaw16;
        private String UserName;
        /**
         * TaskStart, TaskEnd and InspectTime are kept as raw strings with no parsing or format
         * check, so any text, including null, is accepted and returned unchanged.
         */
        private String TaskStart;
        private String TaskEnd;
        private String SiteClassID;
        private String SiteClassIDOracleRaw16;
        private String SiteCode;
        private String SiteName;
        private String SiteDesc;
        private String SiteID;
        private String SiteIDOracleRaw16;
        private String NFCCode;
        private String InspectTime;
        private String InspectUserID;
        private String InspectUserIDOracleRaw16;
        /**
         * IsInspect, IsOK and OrderIndex are primitive ints, so they read 0 on a new instance
         * rather than null and a missing value cannot be told apart from an explicit 0. Their
         * setters store any int with no range check.
         */
        private int IsInspect;
        private int IsOK;
        /**
         * Only stored here; nothing in this class sorts by or otherwise uses this value.
         */
        private int OrderIndex;
        private String Remark;
        /**
         * Unlike every other field in this class this one starts lowercase, while its accessors
         * are still named getStatus and setStatus; anything that maps by field name sees "status"
         * here.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getTaskStart() {
            return TaskStart;
        }

        public void setTaskStart(String TaskStart) {
            this.TaskStart = TaskStart;
        }

        public String getTaskEnd() {
            return TaskEnd;
        }

        public void setTaskEnd(String TaskEnd) {
            this.TaskEnd = TaskEnd;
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

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String SiteName) {
            this.SiteName = SiteName;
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

        public String getNFCCode() {
            return NFCCode;
        }

        public void setNFCCode(String NFCCode) {
            this.NFCCode = NFCCode;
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

        public void setIsInspect(int IsInspect) {
            this.IsInspect = IsInspect;
        }

        public int getIsOK() {
            return IsOK;
        }

        public void setIsOK(int IsOK) {
            this.IsOK = IsOK;
        }

        public int getOrderIndex() {
            return OrderIndex;
        }

        public void setOrderIndex(int OrderIndex) {
            this.OrderIndex = OrderIndex;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * One detail entry made of two detail records of distinct types plus a list of strings. Each
     * of the three is null until set and may be set independently, so a reader cannot assume that
     * one being present means the others are.
     */
    public static class InspectDetialInfoListBean implements Serializable{

        private UTInspectTaskDetialEntBean UTInspectTaskDetialEnt;
        private UVInspectTaskDetialEntBean UVInspectTaskDetialEnt;
        /**
         * Stored and returned by reference like the outer list; serialization of this entry also
         * requires the assigned list to be Serializable.
         */
        private List<String> filelist;

        public UTInspectTaskDetialEntBean getUTInspectTaskDetialEnt() {
            return UTInspectTaskDetialEnt;
        }

        public void setUTInspectTaskDetialEnt(UTInspectTaskDetialEntBean UTInspectTaskDetialEnt) {
            this.UTInspectTaskDetialEnt = UTInspectTaskDetialEnt;
        }

        public UVInspectTaskDetialEntBean getUVInspectTaskDetialEnt() {
            return UVInspectTaskDetialEnt;
        }

        public void setUVInspectTaskDetialEnt(UVInspectTaskDetialEntBean UVInspectTaskDetialEnt) {
            this.UVInspectTaskDetialEnt = UVInspectTaskDetialEnt;
        }

        public List<String> getFilelist() {
            return filelist;
        }

        public void setFilelist(List<String> filelist) {
            this.filelist = filelist;
        }

        /**
         * This class and UVInspectTaskDetialEntBean declare the same sixteen fields with the same
         * types but are unrelated classes. Neither can be assigned to the other and no conversion
         * is provided, so copying between them has to be done field by field, and a field added to
         * one is not mirrored in the other.
         */
        public static class UTInspectTaskDetialEntBean implements Serializable{

            private String ID;
            private String IDOracleRaw16;
            /**
             * Of the ID-like fields in this class, this one alone has no OracleRaw16 counterpart.
             */
            private String UVInspectTaskID;
            private String TaskID;
            private String TaskIDOracleRaw16;
            private String ClassDetialID;
            private String ClassDetialIDOracleRaw16;
            private String BadDesc;
            /**
             * BadLevel, IsOK, IsNeedRepair and Finish are primitive ints defaulting to 0; their
             * setters accept any int without checking it.
             */
            private int BadLevel;
            private String CheckInfo;
            private int IsOK;
            private int IsNeedRepair;
            private int Finish;
            private String CreateUser;
            private String CreateUserOracleRaw16;
            /**
             * Creation date kept as an unparsed string; no format is enforced.
             */
            private String CreateDate;

            public int getFinish() {
                return Finish;
            }

            /**
             * The parameter is lowercase while the field is capitalized, so the assignment reaches
             * the field without this. Renaming the parameter to Finish would make the line assign
             * the parameter to itself and leave the field unchanged.
             */
            public void setFinish(int finish) {
                Finish = finish;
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

            public String getUVInspectTaskID() {
                return UVInspectTaskID;
            }

            public void setUVInspectTaskID(String UVInspectTaskID) {
                this.UVInspectTaskID = UVInspectTaskID;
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

            public String getClassDetialID() {
                return ClassDetialID;
            }

            public void setClassDetialID(String ClassDetialID) {
                this.ClassDetialID = ClassDetialID;
            }

            public String getClassDetialIDOracleRaw16() {
                return ClassDetialIDOracleRaw16;
            }

            public void setClassDetialIDOracleRaw16(String ClassDetialIDOracleRaw16) {
                this.ClassDetialIDOracleRaw16 = ClassDetialIDOracleRaw16;
            }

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

            public int getIsOK() {
                return IsOK;
            }

            public void setIsOK(int IsOK) {
                this.IsOK = IsOK;
            }

            public int getIsNeedRepair() {
                return IsNeedRepair;
            }

            public void setIsNeedRepair(int IsNeedRepair) {
                this.IsNeedRepair = IsNeedRepair;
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

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }
        }

        /**
         * Second detail record type with the same field set as UTInspectTaskDetialEntBean. A
         * detail entry can hold one instance of each, and nothing here keeps their values in step.
         */
        public static class UVInspectTaskDetialEntBean implements Serializable{

            private String ID;
            private String IDOracleRaw16;
            /**
             * As in the other detail type, this ID has no OracleRaw16 counterpart.
             */
            private String UVInspectTaskID;
            private String TaskID;
            private String TaskIDOracleRaw16;
            private String ClassDetialID;
            private String ClassDetialIDOracleRaw16;
            private String BadDesc;
            /**
             * BadLevel, IsOK, IsNeedRepair and Finish are primitive ints, so they default to 0 and
             * a value that was never sent cannot be distinguished from 0.
             */
            private int BadLevel;
            private String CheckInfo;
            private int IsOK;
            private int IsNeedRepair;
            private int Finish;
            private String CreateUser;
            private String CreateUserOracleRaw16;
            private String CreateDate;

            public int getFinish() {
                return Finish;
            }

            /**
             * Same naming as the other detail type: the lowercase parameter lets the unqualified
             * assignment reach the capitalized field, and giving the parameter the field's name
             * would silently turn this into a self-assignment.
             */
            public void setFinish(int finish) {
                Finish = finish;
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

            public String getUVInspectTaskID() {
                return UVInspectTaskID;
            }

            public void setUVInspectTaskID(String UVInspectTaskID) {
                this.UVInspectTaskID = UVInspectTaskID;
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

            public String getClassDetialID() {
                return ClassDetialID;
            }

            public void setClassDetialID(String ClassDetialID) {
                this.ClassDetialID = ClassDetialID;
            }

            public String getClassDetialIDOracleRaw16() {
                return ClassDetialIDOracleRaw16;
            }

            public void setClassDetialIDOracleRaw16(String ClassDetialIDOracleRaw16) {
                this.ClassDetialIDOracleRaw16 = ClassDetialIDOracleRaw16;
            }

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

            public int getIsOK() {
                return IsOK;
            }

            public void setIsOK(int IsOK) {
                this.IsOK = IsOK;
            }

            public int getIsNeedRepair() {
                return IsNeedRepair;
            }

            public void setIsNeedRepair(int IsNeedRepair) {
                this.IsNeedRepair = IsNeedRepair;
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

            public String getCreateDate() {
                return CreateDate;
            }

            /**
             * Stores the caller's string as given; like every setter in these classes it does no
             * trimming, parsing or null check.
             */
            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }
        }
    }
}
