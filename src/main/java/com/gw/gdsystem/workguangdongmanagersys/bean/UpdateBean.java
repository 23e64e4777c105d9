/*
 * Holds four values, one int and three strings, through private fields with get/set pairs and no
 * logic. Unset strings read as null and the int reads as 0.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

public class UpdateBean {

    /**
     * A plain int rather than a boolean, so any value is stored as given, and it reads 0 until
     * set.
     */
    private int IsmustUpdate;
    private String UpdateDesc;
    private String Version;
    private String DownLoadUrl;

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String DownLoadUrl) {
        this.DownLoadUrl = DownLoadUrl;
    }

    public int getIsmustUpdate() {
        return IsmustUpdate;
    }

    public void setIsmustUpdate(int IsmustUpdate) {
        this.IsmustUpdate = IsmustUpdate;
    }

    public String getUpdateDesc() {
        return UpdateDesc;
    }

    public void setUpdateDesc(String UpdateDesc) {
        this.UpdateDesc = UpdateDesc;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
