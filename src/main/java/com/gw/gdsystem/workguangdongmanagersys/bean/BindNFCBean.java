package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * A pending NFC binding: Key is the SiteID, Value the tag's decimal code.
 */
public class BindNFCBean {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
