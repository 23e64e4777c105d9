/*
 * Hosts four page objects in one ViewPager, with four tab TextViews that show the selected index
 * pos. Each page's initData runs once, the first time the page is selected, and loads records
 * which pages have run it. On every onResume, two counts are fetched and pushed into the first
 * three pages. initData also requests the server's APK version once per creation.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersActivity;
import com.gw.gdsystem.workguangdongmanagersys.adapter.ViewPagerAdapter;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpdateBean;
import com.gw.gdsystem.workguangdongmanagersys.page.FacilitiesPager;
import com.gw.gdsystem.workguangdongmanagersys.page.Home2Pager;
import com.gw.gdsystem.workguangdongmanagersys.page.HomePager;
import com.gw.gdsystem.workguangdongmanagersys.page.ResumptionPager;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.UpdateManager;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 主界面: 首页, 巡查, 服务, 设施 pages in a ViewPager, each loaded when first shown.
 */
public class MainActivity extends BaseActivity {
    private ViewPager vp_content;
    private TextView tv_shouye, tv_xuncha, tv_fuwu, tv_sheshi;
    private TextView[] tabs;
    private ArrayList<BasePager> basePagers;
    /**
     * Indices of pages whose initData has already run. onPageSelected checks it so each page loads
     * at most once.
     */
    private ArrayList<Integer> loads;
    /**
     * Index of the selected page, shared by the tab click handler, the page listener and setState.
     */
    int pos = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        tv_shouye = (TextView) findViewById(R.id.tv_shouye);
        tv_xuncha = (TextView) findViewById(R.id.tv_xuncha);
        tv_fuwu = (TextView) findViewById(R.id.tv_fuwu);
        tv_sheshi = (TextView) findViewById(R.id.tv_sheshi);
        // Array order gives each tab the same index as its page in basePagers, and setState relies
        // on that match.
        tabs = new TextView[]{tv_shouye, tv_xuncha, tv_fuwu, tv_sheshi};
    }

    @Override
    public void initData() {
        // setState needs only tabs and pos, so it can run before the pages exist. With pos 0, the
        // first tab gets the selected colors.
        setState();
        // The order matches the tabs and the casts in the callbacks below.
        basePagers = new ArrayList<>();
        basePagers.add(new HomePager(MainActivity.this));
        basePagers.add(new Home2Pager(MainActivity.this));
        basePagers.add(new ResumptionPager(MainActivity.this));
        basePagers.add(new FacilitiesPager(MainActivity.this));

        // Each page's rootView becomes one ViewPager page, in the same order as basePagers.
        ArrayList<View> views = new ArrayList<>();
        for (BasePager basePager : basePagers) {
            views.add(basePager.rootView);
        }
        vp_content.setAdapter(new ViewPagerAdapter(views));
        loads = new ArrayList<Integer>();
        vp_content.addOnPageChangeListener(new MyOnPageChangeListener());
        vp_content.setCurrentItem(0, false);
        // Page 0 is loaded here and added to loads, so the listener never loads it a second time.
        basePagers.get(0).initData();
        loads.add(0);

        // The version check runs only in initData, unlike the counts, which are fetched again on
        // every resume.
        OkHttpUtils.getInstance().getData(MainActivity.this, new Config(MainActivity.this).GetApkVersion, mUpdateCallback);
    }

    @Override
    public void setListner() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(new MyOnClickListener());
        }
        findViewById(R.id.tv_richang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QuartersActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both counts are fetched again on each resume, so they refresh after returning from
        // QuartersActivity or any other screen.
        String uri1 = new Config(MainActivity.this).GetRepairUndealcount;
        OkHttpUtils.getInstance().getData(MainActivity.this, uri1, mCallback1);

        String uri2 = new Config(MainActivity.this).GetInspectInfoCount;
        OkHttpUtils.getInstance().getData(MainActivity.this, uri2, mCallback2);
    }

    /**
     * GetRepairUndealcount answers the count as plain text; it goes to each page's onResume1.
     */
    Callback mCallback1 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString().trim();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The pages are cast by index, so this depends on the order built in initData.
                    // FacilitiesPager at index 3 receives no counts. Any exception from the casts
                    // or the pages is caught and ignored.
                    try {
                        ((HomePager) basePagers.get(0)).onResume1(s);
                        ((Home2Pager) basePagers.get(1)).onResume1(s);
                        ((ResumptionPager) basePagers.get(2)).onResume1(s);
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * GetInspectInfoCount answers an UpDate whose Message is "a/b"; a goes to each page's onResume2.
     */
    Callback mCallback2 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString().trim();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UpDate upDate = new Gson().fromJson(s, UpDate.class);
                        // For a Message of "5/12", num is "5". A Message without "/" is passed on
                        // whole.
                        String num = upDate.getMessage().split("/")[0];
                        ((HomePager) basePagers.get(0)).onResume2(num);
                        ((Home2Pager) basePagers.get(1)).onResume2(num);
                        ((ResumptionPager) basePagers.get(2)).onResume2(num);
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * Saves this package's versionCode for Home2Pager and offers the server's version when it is
     * higher.
     */
    Callback mUpdateCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString();
            Utils.log(s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UpdateBean updateBean = new Gson().fromJson(s, UpdateBean.class);
                        // versionCode is saved on every parsed reply, before the comparison, so it
                        // is stored even when no update is offered.
                        int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                        SPUtils.getInstance(MainActivity.this).save("versionCode", "" + versionCode);
                        // A server version of "12" against an installed 11 opens UpdateManager. An
                        // equal or lower version does nothing. A non-numeric version throws into
                        // the empty catch.
                        if (Integer.parseInt(updateBean.getVersion()) > versionCode) {
                            new UpdateManager(MainActivity.this).checkUpdate(updateBean);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * Each tab's index is compared with pos, so only the tab at pos gets the selected background
     * and text colors.
     */
    private void setState() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(Color.parseColor(i == pos ? "#eff2fb" : "#ffffff"));
            tabs[i].setTextColor(Color.parseColor(i == pos ? "#eb4770" : "#666666"));
        }
    }

    /**
     * Maps the clicked tab to its index. Any first-time load of the page happens in
     * onPageSelected, which the pager switch triggers.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shouye:
                    pos = 0;
                    break;
                case R.id.tv_xuncha:
                    pos = 1;
                    break;
                case R.id.tv_fuwu:
                    pos = 2;
                    break;
                case R.id.tv_sheshi:
                    pos = 3;
                    break;
            }
            // When the index changes, this fires onPageSelected, which loads the page the first
            // time. setState runs again here for clicks on the tab that is already selected.
            vp_content.setCurrentItem(pos, false);
            setState();
        }
    }

    // 监听ViewPager的变化
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // contains works on the autoboxed Integer by value, so position 2 matches a stored 2.
            if (!loads.contains(position)) {
                loads.add(position);
                basePagers.get(position).initData();
            }
            // Setting pos here also covers swipes, which never pass through MyOnClickListener.
            pos = position;
            setState();
        }
    }
}
