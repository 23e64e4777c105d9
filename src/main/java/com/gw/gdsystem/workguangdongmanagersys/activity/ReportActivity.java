/*
 * Shows DealNoPager at index 0 and DealPager at index 1 in one ViewPager, with two header tabs
 * that show pos. A page's initData runs only the first time it is selected, and loads tracks which
 * pages have run. The unprocessed count in tv_no_deal_num is fetched from GetAlarmUndealcount on
 * every onResume. The processed count arrives from DealPager through setDealSize.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.ViewPagerAdapter;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.page.resumption.DealNoPager;
import com.gw.gdsystem.workguangdongmanagersys.page.resumption.DealPager;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 信息报送: unprocessed (0) and processed (1) alarms in a ViewPager.
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_get_out;
    private TextView tv_name;
    private LinearLayout ll_no_deal, ll_deal;
    private TextView tv_no_deal, tv_deal;
    private TextView tv_no_deal_num, tv_deal_num;
    private ViewPager vp_content;
    private ArrayList<BasePager> basePagers;
    /**
     * Indices of pages whose initData has run, checked so each page loads at most once.
     */
    private ArrayList<Integer> loads;
    /**
     * Selected page index, shared by onClick, the page listener and setState.
     */
    int pos = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_report_main;
    }

    @Override
    public void initView() {
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        ll_no_deal = (LinearLayout) findViewById(R.id.ll_no_deal);
        ll_deal = (LinearLayout) findViewById(R.id.ll_deal);
        tv_no_deal = (TextView) findViewById(R.id.tv_no_deal);
        tv_no_deal_num = (TextView) findViewById(R.id.tv_no_deal_num);
        tv_deal = (TextView) findViewById(R.id.tv_deal);
        tv_deal_num = (TextView) findViewById(R.id.tv_deal_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // The title is set in code, because the layout is shared by other screens that use
        // tv_name.
        tv_name.setText("信息报送");
    }

    @Override
    public void initData() {
        // Runs before the pages exist because it reads only pos and the header views. With pos 0,
        // the unprocessed tab is highlighted.
        setState();
        basePagers = new ArrayList<>();
        basePagers.add(new DealNoPager(ReportActivity.this));
        basePagers.add(new DealPager(ReportActivity.this));

        ArrayList<View> views = new ArrayList<>();
        for (BasePager basePager : basePagers) {
            views.add(basePager.rootView);
        }
        vp_content.setAdapter(new ViewPagerAdapter(views));
        loads = new ArrayList<Integer>();
        vp_content.addOnPageChangeListener(new MyOnPageChangeListener());
        vp_content.setCurrentItem(0, false);
        // Page 0 is loaded directly and recorded in loads, so onPageSelected skips it later.
        basePagers.get(0).initData();
        loads.add(0);
    }

    @Override
    public void setListner() {
        iv_get_out.setOnClickListener(this);
        ll_no_deal.setOnClickListener(this);
        ll_deal.setOnClickListener(this);
    }

    /**
     * Called by DealPager with the number of processed rows it has loaded.
     */
    public void setDealSize(int dealSize) {
        // Concatenating with "" turns the int into text. Passing the int to setText directly would
        // be read as a string resource id.
        tv_deal_num.setText("" + dealSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uri = new Config(ReportActivity.this).GetAlarmUndealcount;
        // Fetched on every resume, so the count refreshes after returning from an alarm screen.
        OkHttpUtils.getInstance().getData(ReportActivity.this, uri, mCallback);
    }

    /**
     * GetAlarmUndealcount answers the count as plain text. Failures leave the old text.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String s = response.body().string().toString().trim();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reply is shown as it arrives, so a non-numeric answer appears unchanged
                    // in the badge.
                    tv_no_deal_num.setText(s);
                }
            });
        }
    };

    /**
     * Both backgrounds share one selected color, but each tab has its own selected text color.
     * Whichever side is not at pos gets the plain colors.
     */
    private void setState() {
        ll_no_deal.setBackgroundColor(Color.parseColor(pos == 0 ? "#eff2fb" : "#ffffff"));
        ll_deal.setBackgroundColor(Color.parseColor(pos == 1 ? "#eff2fb" : "#ffffff"));
        tv_no_deal.setTextColor(Color.parseColor(pos == 0 ? "#eb4770" : "#666666"));
        tv_deal.setTextColor(Color.parseColor(pos == 1 ? "#ebbd1f" : "#666666"));
    }

    @Override
    public void onClick(View v) {
        // iv_get_out returns before the pager code runs. Any other id keeps the current pos and
        // just applies it again.
        switch (v.getId()) {
            case R.id.iv_get_out:
                finish();
                return;
            case R.id.ll_no_deal:
                pos = 0;
                break;
            case R.id.ll_deal:
                pos = 1;
                break;
        }
        // A change of index fires onPageSelected, which loads DealPager the first time.
        vp_content.setCurrentItem(pos, false);
        setState();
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
            // Autoboxed Integer values are compared by value, so a page index stored once always
            // matches later.
            if (!loads.contains(position)) {
                loads.add(position);
                basePagers.get(position).initData();
            }
            pos = position;
            setState();
        }
    }
}
