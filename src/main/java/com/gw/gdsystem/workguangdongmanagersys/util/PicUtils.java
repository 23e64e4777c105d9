/*
 * Compresses a Bitmap to JPEG at quality 80 into the given file; any IOException from opening,
 * writing or closing is only logged, so callers never learn the write failed.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtils {
    //把图片压缩成JPEG写入文件; bmp为null时写入空文件
    public static void compressBmpToFile(Bitmap bmp, File file) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (bmp != null) bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            Utils.log("compressBmpToFile " + e);
        }
    }
}
