/*
 * Holds two lists of site-class data side by side: one of UTBaseSiteClassListBean entries and one
 * of UTBaseSiteClassDetialListBean entries, each a mutable holder with getters and setters only.
 * The outer class keeps each list reference exactly as passed to its setter and returns it from
 * its getter, so a caller that changes a returned list changes the one held here. Nothing joins
 * the two lists: a detail entry's SiteClassID and a class entry's ID are separate strings, and
 * matching them is left to the caller. Both lists are null until set.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

public class InspectSiteBean {

    /**
     * Because the name's first two letters are capitals, the JavaBeans property named by
     * getUTBaseSiteClassDetialList keeps the name UTBaseSiteClassDetialList unchanged, matching
     * this field.
     */
    private List<UTBaseSiteClassDetialListBean> UTBaseSiteClassDetialList;
    private List<UTBaseSiteClassListBean> UTBaseSiteClassList;

    public List<UTBaseSiteClassDetialListBean> getUTBaseSiteClassDetialList() {
        return UTBaseSiteClassDetialList;
    }

    /**
     * Stores the given list reference, null or empty included, without copying it or checking its
     * entries.
     */
    public void setUTBaseSiteClassDetialList(List<UTBaseSiteClassDetialListBean> UTBaseSiteClassDetialList) {
        this.UTBaseSiteClassDetialList = UTBaseSiteClassDetialList;
    }

    public List<UTBaseSiteClassListBean> getUTBaseSiteClassList() {
        return UTBaseSiteClassList;
    }

    public void setUTBaseSiteClassList(List<UTBaseSiteClassListBean> UTBaseSiteClassList) {
        this.UTBaseSiteClassList = UTBaseSiteClassList;
    }

    /**
     * One detail row whose SiteClassName is its own stored text, so it can differ from the
     * SiteClassName of the UTBaseSiteClassListBean whose ID matches this row's SiteClassID.
     */
    public static class UTBaseSiteClassDetialListBean {
        /**
         * CheckInfo and CheckMethod are free text; no format or allowed value is checked.
         */
        private String CheckInfo;
        private String CheckMethod;
        private String ID;
        private String IDOracleRaw16;
        private String KeyID;
        private String KeyIDOracleRaw16;
        /**
         * MainID and MainIDOracleRaw16 are set independently, like each ID field and its
         * OracleRaw16 partner in both nested classes.
         */
        private String MainID;
        private String MainIDOracleRaw16;
        private String SiteClassID;
        private String SiteClassIDOracleRaw16;
        private String SiteClassName;
        private String UnitID;
        private String UnitIDOracleRaw16;

        public String getCheckInfo() {
            return CheckInfo;
        }

        public void setCheckInfo(String CheckInfo) {
            this.CheckInfo = CheckInfo;
        }

        public String getCheckMethod() {
            return CheckMethod;
        }

        public void setCheckMethod(String CheckMethod) {
            this.CheckMethod = CheckMethod;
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

        public String getMainID() {
            return MainID;
        }

        public void setMainID(String MainID) {
            this.MainID = MainID;
        }

        public String getMainIDOracleRaw16() {
            return MainIDOracleRaw16;
        }

        public void setMainIDOracleRaw16(String MainIDOracleRaw16) {
            this.MainIDOracleRaw16 = MainIDOracleRaw16;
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

        public String getSiteClassName() {
            return SiteClassName;
        }

        public void setSiteClassName(String SiteClassName) {
            this.SiteClassName = SiteClassName;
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
     * As a static nested class it holds no reference to an InspectSiteBean and can be built on its
     * own with new InspectSiteBean.UTBaseSiteClassListBean().
     */
    public static class UTBaseSiteClassListBean {
        private String ID;
        private String IDOracleRaw16;
        /**
         * SiteClassDesc exists only in these class rows, not in the detail rows.
         */
        private String SiteClassDesc;
        private String SiteClassName;
        private String UnitID;
        private String UnitIDOracleRaw16;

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

        public String getSiteClassDesc() {
            return SiteClassDesc;
        }

        public void setSiteClassDesc(String SiteClassDesc) {
            this.SiteClassDesc = SiteClassDesc;
        }

        public String getSiteClassName() {
            return SiteClassName;
        }

        public void setSiteClassName(String SiteClassName) {
            this.SiteClassName = SiteClassName;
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
         * Each setter only assigns its own field, so setters may run in any order, and a later
         * call for the same field replaces the earlier value.
         */
        public void setUnitIDOracleRaw16(String UnitIDOracleRaw16) {
            this.UnitIDOracleRaw16 = UnitIDOracleRaw16;
        }
    }
}
