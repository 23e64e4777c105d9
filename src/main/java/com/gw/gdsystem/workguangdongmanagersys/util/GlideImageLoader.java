package com.gw.gdsystem.workguangdongmanagersys.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import cc.dagger.photopicker.PhotoPicker;

/**
 * The image loader handed to PhotoPicker.init: draws each picture file of the picker with Glide.
 */
public class GlideImageLoader implements PhotoPicker.ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int size) {
        Glide.with(activity).load(new File(path)).override(size, size).centerCrop().into(imageView);
    }
}
