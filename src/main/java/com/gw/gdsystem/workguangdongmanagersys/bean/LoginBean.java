/*
 * Groups three value objects, a status pair, a user record and a unit record, into one mutable
 * container; each part is read through a getter and replaced through a setter. The three nested
 * types are static, so each can be built and filled without an enclosing LoginBean instance. No
 * method validates, copies, converts or derives anything. Every field returns exactly what its
 * setter last received, or the Java default of null, 0 or 0.0 if no setter has been called.
 * Callers that read a nested part must therefore set it first or handle null.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts with all three parts null
 * and is filled purely through the setters.
 */
public class LoginBean {

    private ResponseMessageBean ResponseMessage;
    private UTSYSUserEntBean UTSYSUserEnt;
    private UTUnitBaseInfoEntBean UTUnitBaseInfoEnt;

    /**
     * Returns the held object itself rather than a copy, so setting fields on the result changes
     * what later calls here return.
     */
    public ResponseMessageBean getResponseMessage() {
        return ResponseMessage;
    }

    /**
     * Replaces the reference with no null check. Passing null drops the current part, and the
     * object that was held is left unchanged for anyone else referencing it.
     */
    public void setResponseMessage(ResponseMessageBean ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    /**
     * Shares its reference the same way getResponseMessage does: edits to the returned user record
     * are edits to the one held here.
     */
    public UTSYSUserEntBean getUTSYSUserEnt() {
        return UTSYSUserEnt;
    }

    /**
     * Accepts null. A later getUTSYSUserEnt then returns null, so readers must check before
     * calling the record's getters.
     */
    public void setUTSYSUserEnt(UTSYSUserEntBean UTSYSUserEnt) {
        this.UTSYSUserEnt = UTSYSUserEnt;
    }

    /**
     * Returns the held unit record, or null if setUTUnitBaseInfoEnt has never been called or was
     * given null.
     */
    public UTUnitBaseInfoEntBean getUTUnitBaseInfoEnt() {
        return UTUnitBaseInfoEnt;
    }

    /**
     * Stores the given unit record as is. Nothing links it to the user record's UnitID, so the two
     * can disagree.
     */
    public void setUTUnitBaseInfoEnt(UTUnitBaseInfoEntBean UTUnitBaseInfoEnt) {
        this.UTUnitBaseInfoEnt = UTUnitBaseInfoEnt;
    }

    /**
     * Status pair of an int flag and a message. As a static nested class it carries no hidden
     * reference to a LoginBean, so one instance can be placed in several containers.
     */
    public static class ResponseMessageBean {

        /**
         * An int, not a boolean, so any integer is accepted and stored. This class gives no
         * particular value a meaning, and a fresh instance reads 0.
         */
        private int IsSuccess;
        /**
         * Null until set, and kept without trimming, length limit or encoding change.
         */
        private String Message;

        public int getIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(int IsSuccess) {
            this.IsSuccess = IsSuccess;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * Stores the text as given, including null.
         */
        public void setMessage(String Message) {
            this.Message = Message;
        }
    }

    /**
     * Flat user record of 21 fields, 16 Strings and 5 ints, each with a plain getter and setter.
     * No field depends on another, and every int reads 0 until its setter runs.
     */
    public static class UTSYSUserEntBean {

        /**
         * Held as given; nothing here checks uniqueness or format.
         */
        private String Account;
        /**
         * A date kept as a String and never parsed. Any text format set here comes back unchanged,
         * and this class does no date ordering or comparison.
         */
        private String AddDate;
        private String AddUserID;
        /**
         * A second String kept next to AddUserID. Setting either leaves the other untouched, so a
         * caller changing one must set both to keep them matching.
         */
        private String AddUserIDOracleRaw16;
        /**
         * An unparsed String like AddDate, so an invalid date is stored without complaint.
         */
        private String Birthday;
        private String Department;
        private String Email;
        /**
         * A String identifier, separate from the int UserID further down. The class never converts
         * between them or checks that they refer to the same record.
         */
        private String ID;
        /**
         * Independent of ID in the same way AddUserIDOracleRaw16 is independent of AddUserID.
         */
        private String IDOracleRaw16;
        /**
         * An int flag rather than a boolean. It reads 0 until set, and this class attaches no
         * meaning to any value.
         */
        private int IsDelete;
        private String MobilePhone;
        private String OpenID;
        /**
         * Stored and returned by getPassword exactly as set; no hashing, masking or comparison is
         * done here.
         */
        private String Password;
        private String Post;
        /**
         * An int with no mapping or range check in this class; it reads 0 when unset.
         */
        private int Sex;
        /**
         * Not resolved against UTUnitBaseInfoEntBean.ID. Any link between a user and a unit record
         * is left to callers.
         */
        private String UnitID;
        private String UnitIDOracleRaw16;
        /**
         * An int, so unlike the String ID it defaults to 0 rather than null when never set.
         */
        private int UserID;
        private String UserName;
        /**
         * An int code with no range check, like UserType below. The two are stored separately and
         * neither limits the other.
         */
        private int UserRole;
        private int UserType;

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getAddUserID() {
            return AddUserID;
        }

        public void setAddUserID(String AddUserID) {
            this.AddUserID = AddUserID;
        }

        public String getAddUserIDOracleRaw16() {
            return AddUserIDOracleRaw16;
        }

        public void setAddUserIDOracleRaw16(String AddUserIDOracleRaw16) {
            this.AddUserIDOracleRaw16 = AddUserIDOracleRaw16;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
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

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String OpenID) {
            this.OpenID = OpenID;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getPost() {
            return Post;
        }

        public void setPost(String Post) {
            this.Post = Post;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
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

        public int getUserID() {
            return UserID;
        }

        /**
         * Any int is accepted, including 0, which is also the value an unset field reads.
         */
        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getUserRole() {
            return UserRole;
        }

        public void setUserRole(int UserRole) {
            this.UserRole = UserRole;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }
    }

    /**
     * Flat unit record of 53 fields: 47 Strings, 3 doubles (Area, BuildingArea, FixedAssets) and 3
     * ints (DataFrom, NetworkStatus, StaffCount). Every accessor only reads or writes its own
     * field, so the record keeps no total, derived value or cross-field rule.
     */
    public static class UTUnitBaseInfoEntBean {

        /**
         * Held as a String exactly as set; it is not combined with UnitAddress or any other
         * address field.
         */
        private String AddressDetial;
        private String AdministUnit;
        /**
         * AppID and AppKey are two unrelated Strings to this class; nothing checks that they are
         * set together.
         */
        private String AppID;
        private String AppKey;
        /**
         * A double, so decimal values are stored in binary floating point. Setting 0.1 and reading
         * it back gives the nearest double, which prints as 0.1 but is not exactly one tenth. An
         * unset area reads 0.0.
         */
        private double Area;
        private String AssistManagerCard;
        private String AssistManagerName;
        private String AssistManagerPhone;
        private String BelongCenterName;
        private double BuildingArea;
        /**
         * Each of CityID, ID, ProviceID and RegionID has a matching OracleRaw16 String. Every pair
         * is two independent fields that this class never keeps in step.
         */
        private String CityID;
        private String CityIDOracleRaw16;
        /**
         * A plain String with no parsing or validation, like the other dates in this record
         * (EstablishmentTime, InspectDate, Lastupdate, OnlineDate).
         */
        private String CreateDate;
        /**
         * An int code stored beside the String DataFromID. The two are set separately and never
         * checked against each other.
         */
        private int DataFrom;
        private String DataFromID;
        private String EconomicType;
        private String EstablishmentTime;
        private String FireroomPhone;
        /**
         * A double with no currency or unit attached; it reads 0.0 until set and accepts
         * negatives.
         */
        private double FixedAssets;
        private String ID;
        private String IDOracleRaw16;
        private String InspectDate;
        private String Lastupdate;
        private String LegalPersonName;
        private String LegalPersonPhone;
        private String LegalPpersonCard;
        /**
         * An int with no defined set of values in this class; a fresh record reads 0.
         */
        private int NetworkStatus;
        private String OnlineDate;
        private String OrgCode;
        private String Phone;
        private String PostCode;
        private String ProviceID;
        private String ProviceIDOracleRaw16;
        private String RegionID;
        private String RegionIDOracleRaw16;
        private String SafeManagerCard;
        private String SafeManagerName;
        private String SafeManagerPhone;
        private String SafeResponsiblePersonCard;
        private String SafeResponsiblePersonName;
        private String SafeResponsiblePersonPhone;
        /**
         * Accepts any int through setStaffCount, including 0 and negatives, and nothing ties it to
         * the person fields above.
         */
        private int StaffCount;
        private String SuperiorUnit;
        private String SuperviseLevel;
        private String SuperviseType;
        /**
         * Only a String; no file is opened, read or checked for existence here.
         */
        private String SvgFile;
        private String UnitAddress;
        private String UnitBg;
        private String UnitCode;
        private String UnitName;
        /**
         * A single String that this class does not split or parse.
         */
        private String UnitPoint;
        private String UnitSummary;
        private String UnitType;

        public String getAddressDetial() {
            return AddressDetial;
        }

        public void setAddressDetial(String AddressDetial) {
            this.AddressDetial = AddressDetial;
        }

        public String getAdministUnit() {
            return AdministUnit;
        }

        public void setAdministUnit(String AdministUnit) {
            this.AdministUnit = AdministUnit;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String AppID) {
            this.AppID = AppID;
        }

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        /**
         * Returns the stored double directly, so 0.0 can mean either unset or an actual zero area.
         */
        public double getArea() {
            return Area;
        }

        public void setArea(double Area) {
            this.Area = Area;
        }

        public String getAssistManagerCard() {
            return AssistManagerCard;
        }

        public void setAssistManagerCard(String AssistManagerCard) {
            this.AssistManagerCard = AssistManagerCard;
        }

        public String getAssistManagerName() {
            return AssistManagerName;
        }

        public void setAssistManagerName(String AssistManagerName) {
            this.AssistManagerName = AssistManagerName;
        }

        public String getAssistManagerPhone() {
            return AssistManagerPhone;
        }

        public void setAssistManagerPhone(String AssistManagerPhone) {
            this.AssistManagerPhone = AssistManagerPhone;
        }

        public String getBelongCenterName() {
            return BelongCenterName;
        }

        public void setBelongCenterName(String BelongCenterName) {
            this.BelongCenterName = BelongCenterName;
        }

        public double getBuildingArea() {
            return BuildingArea;
        }

        public void setBuildingArea(double BuildingArea) {
            this.BuildingArea = BuildingArea;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCityIDOracleRaw16() {
            return CityIDOracleRaw16;
        }

        public void setCityIDOracleRaw16(String CityIDOracleRaw16) {
            this.CityIDOracleRaw16 = CityIDOracleRaw16;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getDataFrom() {
            return DataFrom;
        }

        public void setDataFrom(int DataFrom) {
            this.DataFrom = DataFrom;
        }

        public String getDataFromID() {
            return DataFromID;
        }

        public void setDataFromID(String DataFromID) {
            this.DataFromID = DataFromID;
        }

        public String getEconomicType() {
            return EconomicType;
        }

        public void setEconomicType(String EconomicType) {
            this.EconomicType = EconomicType;
        }

        public String getEstablishmentTime() {
            return EstablishmentTime;
        }

        public void setEstablishmentTime(String EstablishmentTime) {
            this.EstablishmentTime = EstablishmentTime;
        }

        public String getFireroomPhone() {
            return FireroomPhone;
        }

        public void setFireroomPhone(String FireroomPhone) {
            this.FireroomPhone = FireroomPhone;
        }

        public double getFixedAssets() {
            return FixedAssets;
        }

        public void setFixedAssets(double FixedAssets) {
            this.FixedAssets = FixedAssets;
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

        public String getInspectDate() {
            return InspectDate;
        }

        public void setInspectDate(String InspectDate) {
            this.InspectDate = InspectDate;
        }

        public String getLastupdate() {
            return Lastupdate;
        }

        public void setLastupdate(String Lastupdate) {
            this.Lastupdate = Lastupdate;
        }

        public String getLegalPersonName() {
            return LegalPersonName;
        }

        public void setLegalPersonName(String LegalPersonName) {
            this.LegalPersonName = LegalPersonName;
        }

        public String getLegalPersonPhone() {
            return LegalPersonPhone;
        }

        public void setLegalPersonPhone(String LegalPersonPhone) {
            this.LegalPersonPhone = LegalPersonPhone;
        }

        public String getLegalPpersonCard() {
            return LegalPpersonCard;
        }

        public void setLegalPpersonCard(String LegalPpersonCard) {
            this.LegalPpersonCard = LegalPpersonCard;
        }

        public int getNetworkStatus() {
            return NetworkStatus;
        }

        public void setNetworkStatus(int NetworkStatus) {
            this.NetworkStatus = NetworkStatus;
        }

        public String getOnlineDate() {
            return OnlineDate;
        }

        public void setOnlineDate(String OnlineDate) {
            this.OnlineDate = OnlineDate;
        }

        public String getOrgCode() {
            return OrgCode;
        }

        public void setOrgCode(String OrgCode) {
            this.OrgCode = OrgCode;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getProviceID() {
            return ProviceID;
        }

        public void setProviceID(String ProviceID) {
            this.ProviceID = ProviceID;
        }

        public String getProviceIDOracleRaw16() {
            return ProviceIDOracleRaw16;
        }

        public void setProviceIDOracleRaw16(String ProviceIDOracleRaw16) {
            this.ProviceIDOracleRaw16 = ProviceIDOracleRaw16;
        }

        public String getRegionID() {
            return RegionID;
        }

        public void setRegionID(String RegionID) {
            this.RegionID = RegionID;
        }

        public String getRegionIDOracleRaw16() {
            return RegionIDOracleRaw16;
        }

        public void setRegionIDOracleRaw16(String RegionIDOracleRaw16) {
            this.RegionIDOracleRaw16 = RegionIDOracleRaw16;
        }

        public String getSafeManagerCard() {
            return SafeManagerCard;
        }

        public void setSafeManagerCard(String SafeManagerCard) {
            this.SafeManagerCard = SafeManagerCard;
        }

        public String getSafeManagerName() {
            return SafeManagerName;
        }

        public void setSafeManagerName(String SafeManagerName) {
            this.SafeManagerName = SafeManagerName;
        }

        public String getSafeManagerPhone() {
            return SafeManagerPhone;
        }

        public void setSafeManagerPhone(String SafeManagerPhone) {
            this.SafeManagerPhone = SafeManagerPhone;
        }

        public String getSafeResponsiblePersonCard() {
            return SafeResponsiblePersonCard;
        }

        public void setSafeResponsiblePersonCard(String SafeResponsiblePersonCard) {
            this.SafeResponsiblePersonCard = SafeResponsiblePersonCard;
        }

        public String getSafeResponsiblePersonName() {
            return SafeResponsiblePersonName;
        }

        public void setSafeResponsiblePersonName(String SafeResponsiblePersonName) {
            this.SafeResponsiblePersonName = SafeResponsiblePersonName;
        }

        public String getSafeResponsiblePersonPhone() {
            return SafeResponsiblePersonPhone;
        }

        public void setSafeResponsiblePersonPhone(String SafeResponsiblePersonPhone) {
            this.SafeResponsiblePersonPhone = SafeResponsiblePersonPhone;
        }

        public int getStaffCount() {
            return StaffCount;
        }

        public void setStaffCount(int StaffCount) {
            this.StaffCount = StaffCount;
        }

        public String getSuperiorUnit() {
            return SuperiorUnit;
        }

        public void setSuperiorUnit(String SuperiorUnit) {
            this.SuperiorUnit = SuperiorUnit;
        }

        public String getSuperviseLevel() {
            return SuperviseLevel;
        }

        public void setSuperviseLevel(String SuperviseLevel) {
            this.SuperviseLevel = SuperviseLevel;
        }

        public String getSuperviseType() {
            return SuperviseType;
        }

        public void setSuperviseType(String SuperviseType) {
            this.SuperviseType = SuperviseType;
        }

        public String getSvgFile() {
            return SvgFile;
        }

        public void setSvgFile(String SvgFile) {
            this.SvgFile = SvgFile;
        }

        public String getUnitAddress() {
            return UnitAddress;
        }

        public void setUnitAddress(String UnitAddress) {
            this.UnitAddress = UnitAddress;
        }

        public String getUnitBg() {
            return UnitBg;
        }

        public void setUnitBg(String UnitBg) {
            this.UnitBg = UnitBg;
        }

        public String getUnitCode() {
            return UnitCode;
        }

        public void setUnitCode(String UnitCode) {
            this.UnitCode = UnitCode;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getUnitPoint() {
            return UnitPoint;
        }

        public void setUnitPoint(String UnitPoint) {
            this.UnitPoint = UnitPoint;
        }

        public String getUnitSummary() {
            return UnitSummary;
        }

        public void setUnitSummary(String UnitSummary) {
            this.UnitSummary = UnitSummary;
        }

        public String getUnitType() {
            return UnitType;
        }

        /**
         * Last setter of the record. Like every other setter, it overwrites the field with no
         * check and returns nothing.
         */
        public void setUnitType(String UnitType) {
            this.UnitType = UnitType;
        }
    }
}
