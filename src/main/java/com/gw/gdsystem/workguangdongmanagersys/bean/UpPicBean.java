package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * A photo upload slot: task index, detail index and the detail ID the photos are kept under.
 */
public class UpPicBean {

    private int outPos;
    private int innerPos;
    private String ID;

    public UpPicBean(int outPos, int innerPos, String ID) {
        this.outPos = outPos;
        this.innerPos = innerPos;
        this.ID = ID;
    }

    public int getOutPos() {
        return outPos;
    }

    public int getInnerPos() {
        return innerPos;
    }

    public String getID() {
        return ID;
    }
}
