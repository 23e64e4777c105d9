/*
 * Keeps pictures in the PICPATH table as Base64 text of a JPEG at quality 50, keyed by an ID
 * string and the current user id, with a flag column that starts at 0. save encodes a Bitmap, get
 * decodes stored rows back into PicPath objects, getSize counts them, updata sets flag to 1, and
 * the delete methods remove rows by user, by ID and user, or by the row key _id. Each call opens
 * and closes its own database through DWHelper.
 */
package com.gw.gdsystem.workguangdongmanagersys.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.gw.gdsystem.workguangdongmanagersys.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PicPathDAO {
    private Context context;
    private DWHelper helper;
    /**
     * Read once from MyApplication in the constructor; every method except updata and deleteBy_ID
     * filters on it.
     */
    private  final int userID;
    public PicPathDAO(Context context) {
        this.context=context;

        MyApplication app=(MyApplication)context.getApplicationContext();
        userID=app.getUserID();
        helper=new DWHelper(context);


    }
    /**
     * Compresses to JPEG at quality 50 and stores the Base64 text, so the picture survives as a
     * string column; get decodes it with the same Base64.DEFAULT flag. Several pictures may share
     * one id.
     */
    public void save(Bitmap bitmap,String id){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        String imageBase64=new String( Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT));
        SQLiteDatabase database=helper.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("path", imageBase64);
        values.put("ID", id);
        values.put("flag", 0);
        values.put("uid", userID);
        String table="PICPATH";
        database.insert(table, null, values);
        database.close();
    }
    /**
     * 删除
     */
    public void delete(){
        SQLiteDatabase database=helper.getReadableDatabase();
        String table="PICPATH";
        database.delete(table, "uid = ?", new String[]{userID+""});
        database.close();
    }
    /**
     * Removes this user's pictures saved under taskID, the ID that save stores them by.
     */
    public void delete(String  taskID){
        SQLiteDatabase database=helper.getReadableDatabase();
        String table="PICPATH";
        database.delete(table, "ID = ? and uid = ?", new String[]{taskID, userID+""});
        database.close();
    }
    /**
     * Decodes every stored picture for id and the current user; BitmapFactory.decodeStream returns
     * null for bytes that are not an image, and such a row is still added. Each PicPath keeps the
     * row's _id, which deleteBy_ID takes to remove a single picture.
     */
    public ArrayList<PicPath> get(String id){
        ArrayList<PicPath> list=new ArrayList<PicPath>();
        SQLiteDatabase database=helper.getReadableDatabase();
        String sql="select * from PICPATH where ID = ? and uid = ?";
        String[] selectionArgs={id,userID+""};
        Cursor cursor= database.rawQuery(sql,selectionArgs);
        while(cursor.moveToNext()){
            String path=cursor.getString(cursor.getColumnIndex("path"));
            String ID=cursor.getString(cursor.getColumnIndex("ID"));
            int flag=cursor.getInt(cursor.getColumnIndex("flag"));
            int _id=cursor.getInt(cursor.getColumnIndex("_id"));
            ByteArrayInputStream bais =  new ByteArrayInputStream(Base64.decode(path.getBytes(), Base64.DEFAULT));
            Bitmap bitmap =  BitmapFactory.decodeStream(bais);
            list.add(new PicPath(ID, bitmap, flag,_id));
        }
        cursor.close();
        database.close();
        return list;
    }
    public int getSize(String id){
        ArrayList<PicPath> list=new ArrayList<PicPath>();
        SQLiteDatabase database=helper.getReadableDatabase();
        String sql="select * from PICPATH where ID = ? and uid = ?";
        String[] selectionArgs={id,userID+""};
        Cursor cursor= database.rawQuery(sql,selectionArgs);
        int size=cursor.getCount();
        cursor.close();
        database.close();
        Log.e("TAG","aaaa"+"    "+size);
        return size;
    }
    /**
     * Sets flag to 1 on all PICPATH rows whose ID equals id, whatever their uid; SQLite table
     * names ignore case, so picpath names the same table.
     */
    public void updata(String id){
        SQLiteDatabase database=helper.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("flag", 1);
        database.update("picpath", values, "ID=?", new String[]{id});
        database.close();
    }
    /**
     * Removes exactly the row whose _id equals id, as returned in a PicPath by get, without
     * checking uid.
     */
    public void deleteBy_ID(int id){
        SQLiteDatabase database=helper.getReadableDatabase();
        String table="PICPATH";
        database.delete(table, "_id=?", new String[]{id+""});
        database.close();
    }

}
