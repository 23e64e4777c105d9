package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.graphics.Bitmap;

/**
 * One PICPATH row as the screens use it: the photo decoded to a Bitmap, and its row _id.
 */
public class PicPath {
    private Bitmap path;
    private int _id;

    public PicPath(String ID, Bitmap path, int flag, int _id) {
        this.path = path;
        this._id = _id;
    }

    public Bitmap getPath() {
        return path;
    }

    public int get_id() {
        return _id;
    }
}
