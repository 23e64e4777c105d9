package com.gw.gdsystem.workguangdongmanagersys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Photo grid of the alarm screens. Its callers hand it no photos, so the grid is empty.
 */
public class PhotosListAdapter extends BaseAdapter {
    private Context context;

    public PhotosListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new ImageView(context);
    }
}
