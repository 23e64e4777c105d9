/*
 * Pages a fixed list of prebuilt views, using each view itself as its page key. A view is added to
 * the container when the pager instantiates its position and removed when that position is
 * destroyed.
 */
package com.gw.gdsystem.workguangdongmanagersys.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per view of the list, in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> listViews;

    public ViewPagerAdapter(List<View> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same instance returns for its position each time. destroyItem must remove it first,
        // because adding a view that still has a parent throws.
        container.addView(listViews.get(position));
        return listViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
