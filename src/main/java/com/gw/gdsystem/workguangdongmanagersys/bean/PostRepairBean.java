/*
 * Carries seven plain fields for one record: four Strings, two ints and a String list, with no
 * logic beyond storing and returning each value.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

public class PostRepairBean {

    private String dealinfo;
    private int dealtype;
    /**
     * Any int is accepted, including negatives; an unset value reads 0.
     */
    private int delayday;
    private List<String> filelist;
    private String liableuser;
    private String repairid;
    private String senduserid;

    public String getDealinfo() {
        return dealinfo;
    }

    public void setDealinfo(String dealinfo) {
        this.dealinfo = dealinfo;
    }

    public int getDealtype() {
        return dealtype;
    }

    public void setDealtype(int dealtype) {
        this.dealtype = dealtype;
    }

    public int getDelayday() {
        return delayday;
    }

    public void setDelayday(int delayday) {
        this.delayday = delayday;
    }

    public String getLiableuser() {
        return liableuser;
    }

    public void setLiableuser(String liableuser) {
        this.liableuser = liableuser;
    }

    public String getRepairid() {
        return repairid;
    }

    public void setRepairid(String repairid) {
        this.repairid = repairid;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public List<String> getFilelist() {
        return filelist;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getFilelist;
     * passing null clears it.
     */
    public void setFilelist(List<String> filelist) {
        this.filelist = filelist;
    }
}
