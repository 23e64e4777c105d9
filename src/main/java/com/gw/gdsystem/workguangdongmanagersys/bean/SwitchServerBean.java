package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * One server of GetAllServer: its name and its base address ("http://host:port").
 */
public class SwitchServerBean {

    private String ServerName;
    private String ServerAddress;

    public String getServerName() {
        return ServerName;
    }

    public String getServerAddress() {
        return ServerAddress;
    }
}
