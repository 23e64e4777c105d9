package com.gw.gdsystem.workguangdongmanagersys.bean;

/**
 * Status reply of the service: IsSuccess 1 means success, Message is the text or the result.
 */
public class UpDate {

    private int IsSuccess;
    private String Message;

    public int isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
