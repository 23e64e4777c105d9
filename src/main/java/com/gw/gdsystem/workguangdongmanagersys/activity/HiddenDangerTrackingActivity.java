/*
 * Shows hidden-danger items in three tabs. Each tab is a BasePager whose rootView sits in a
 * ViewPager, and a row of three tab layouts above it both follows and drives the page. onCreate
 * finds the views, builds the pages and loads only the first; the wiring of tab clicks comes last,
 * and the other pages load the first time they are selected. pos and type always change together
 * (type is pos + 1), and setState recolours the tabs from pos. Every onResume requests two counts
 * over HTTP and writes them into the tab labels on the UI thread, and a result of 111 refreshes
 * the page in view.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.page.hdt.HDTDealComplatePager;
import com.gw.gdsystem.workguangdongmanagersys.page.hdt.HDTNoPager;
import com.gw.gdsystem.workguangdongmanagersys.page.hdt.HDTingIngPager;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HiddenDangerTrackingActivity extends Activity implements View.OnClickListener {
    private ImageView iv_get_out;
    private LinearLayout ll_no_deal, ll_deal_ing, ll_deal_complete;
    private TextView tv_no_deal, tv_deal_ing, tv_deal_complete;
    private ListView lv_content;
    private TextView tv_no_deal_num, tv_deal_ing_num, tv_deal_complete_num;
    private TextView tv_name;
    /**
     * Index of the selected page: 0, 1 or 2, as handled by setState and onActivityResult.
     */
    int pos = 0;
    private ViewPager vp_content;
    /**
     * One pager per tab, in tab order. The adapter adds each pager's own rootView, so the same
     * view object goes back into the ViewPager each time that page is instantiated.
     */
    private ArrayList<BasePager> basePagers;
    /**
     * Indexes of pages whose initData has already run, so each page loads at most once; with three
     * pages a plain list is enough.
     */
    private ArrayList<Integer> loads;
    /**
     * Kept equal to pos + 1 wherever pos changes; the item click listener reads it to choose the
     * detail screen.
     */
    private int type = 1;//1未处理 2处理中 3 处理完成


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set on the window before super.onCreate and
        // setContentView, and only from API 19 (KITKAT), where the flag exists.
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hidden_danger_tracking);
        // initView must run first because initData and setListner use the views it finds; calling
        // them earlier would hit null fields.
        initView();
        initData();
        setListner();
    }


    private void setListner() {
        ll_no_deal.setOnClickListener(new DealOnClickListener());
        ll_deal_ing.setOnClickListener(new DealOnClickListener());
        ll_deal_complete.setOnClickListener(new DealOnClickListener());

        lv_content.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void initData() {
        // pos is still 0 here, so the first tab starts highlighted; this needs the tab views from
        // initView.
        setState();

        basePagers = new ArrayList<>();

        // Keep this order: index 0 must be HDTNoPager, index 1 HDTingIngPager and index 2
        // HDTDealComplatePager, because onActivityResult casts by index.
        basePagers.add(new HDTNoPager(HiddenDangerTrackingActivity.this));
        basePagers.add(new HDTingIngPager(HiddenDangerTrackingActivity.this));
        basePagers.add(new HDTDealComplatePager(HiddenDangerTrackingActivity.this));

        // 设置ViewPager的适配器
        vp_content.setAdapter(new MyPagerAdapter());
        // loads is created before the change listener is attached, since onPageSelected reads it.
        loads = new ArrayList<Integer>();
        // 监听页面的变化
        vp_content.addOnPageChangeListener(new MyOnPageChangeListener());
        // 初始化第一个页面
        vp_content.setCurrentItem(0, false);
        // Page 0 is loaded directly and recorded in loads, so a later onPageSelected(0) does not
        // load it a second time.
        basePagers.get(0).initData();
        loads.add(0);
    }

    private void initView() {
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        iv_get_out.setOnClickListener(this);
        ll_no_deal = (LinearLayout) findViewById(R.id.ll_no_deal);
        ll_deal_ing = (LinearLayout) findViewById(R.id.ll_deal_ing);
        ll_deal_complete = (LinearLayout) findViewById(R.id.ll_deal_complete);

        tv_no_deal = (TextView) findViewById(R.id.tv_no_deal);
        tv_no_deal_num = (TextView) findViewById(R.id.tv_no_deal_num);
        tv_deal_ing = (TextView) findViewById(R.id.tv_deal_ing);
        tv_deal_ing_num = (TextView) findViewById(R.id.tv_deal_ing_num);
        tv_deal_complete = (TextView) findViewById(R.id.tv_deal_complete);
        tv_deal_complete_num = (TextView) findViewById(R.id.tv_deal_complete_num);
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText("隐患跟踪");
    }

    /**
     * Writes the completed-items count. Concatenating with an empty string turns the int into
     * text, e.g. 7 becomes "7".
     */
    public void setDealComplateSize(int dealComplateSize) {
        tv_deal_complete_num.setText("" + dealComplateSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both counts are requested on every resume, including the first show and each return from
        // a detail screen, so the tab numbers are refreshed each time.
        String uri1 = new Config(HiddenDangerTrackingActivity.this).GetRepairDealcount;
        OkHttpUtils.getInstance().getData(HiddenDangerTrackingActivity.this, uri1, mCallback1);

        String uri2 = new Config(HiddenDangerTrackingActivity.this).GetRepairUndealcount;
        OkHttpUtils.getInstance().getData(HiddenDangerTrackingActivity.this, uri2, mCallback2);

    }

    /**
     * Receives the GetRepairDealcount response and shows its trimmed body in the in-progress tab
     * count. On failure nothing changes, so the label keeps its last text.
     */
    Callback mCallback1 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here in the callback, and the Runnable captures the resulting
            // string; only the view update is posted to the UI thread with runOnUiThread.
            String s = response.body().string().toString().trim();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tv_deal_ing_num.setText(s);
                    } catch (Exception e) {

                    }
                }
            });
        }
    };

    /**
     * Works like mCallback1, but for GetRepairUndealcount, and the trimmed body goes to the
     * unprocessed tab count.
     */
    Callback mCallback2 = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String s = response.body().string().toString().trim();
            Log.e("TAG", "BBBBBBBBBBB " + s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tv_no_deal_num.setText(s);
                    } catch (Exception e) {

                    }
                }
            });
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 111 triggers a refresh. The page
        // refreshed is the one selected now, chosen by pos, through its onResume; a pos outside 0
        // to 2 matches no case and nothing happens.
        if (requestCode == 111 && resultCode == 111) {
            switch (pos) {
                case 0:
                    ((HDTNoPager) basePagers.get(0)).onResume();
                    break;
                case 1:
                    ((HDTingIngPager) basePagers.get(1)).onResume();
                    break;
                case 2:
                    ((HDTDealComplatePager) basePagers.get(2)).onResume();
                    break;
            }
        }
    }

    /**
     * Recolours the three tabs from pos. The selected tab gets the shared highlight background and
     * its own text colour, and the other two get the plain background and the shared unselected
     * text colour. Any pos other than 0, 1 or 2 leaves the colours as they are.
     */
    private void setState() {
        switch (pos) {
            case 0:
                ll_no_deal.setBackgroundColor(Color.parseColor("#eff2fb"));
                ll_deal_ing.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_no_deal.setTextColor(Color.parseColor("#eb4770"));
                tv_deal_ing.setTextColor(Color.parseColor("#666666"));
                tv_deal_complete.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                ll_no_deal.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_ing.setBackgroundColor(Color.parseColor("#eff2fb"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_no_deal.setTextColor(Color.parseColor("#666666"));
                tv_deal_ing.setTextColor(Color.parseColor("#ebbd1f"));
                tv_deal_complete.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                ll_no_deal.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_ing.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_deal_complete.setBackgroundColor(Color.parseColor("#eff2fb"));

                tv_no_deal.setTextColor(Color.parseColor("#666666"));
                tv_deal_ing.setTextColor(Color.parseColor("#666666"));
                tv_deal_complete.setTextColor(Color.parseColor("#5f88e1"));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back image is handled here; the tab layouts have their own DealOnClickListener.
        switch (v.getId()) {
            case R.id.iv_get_out:
                finish();
                break;
        }
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The target screen depends only on type, which follows the shown page. position
            // and id are not used.
            if (type == 1) {
                Intent intent = new Intent(HiddenDangerTrackingActivity.this, HiddenDangerTrackingDealNoActivity.class);
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(HiddenDangerTrackingActivity.this, HiddenDangerTrackingDealingActivity.class);
                startActivity(intent);
            } else if (type == 3) {
                Intent intent = new Intent(HiddenDangerTrackingActivity.this, HiddenDangerTrackingDealCompActivity.class);
                startActivity(intent);
            }
        }
    }

    // ViewPager的适配器
    class MyPagerAdapter extends PagerAdapter {


        // 返回几个页面
        @Override
        public int getCount() {
            // Three pages, one per pager in basePagers, which is not changed after initData.
            return basePagers.size();
        }

        // 指定的那哪个view
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches only when
            // it is that same object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the ViewPager but keeps it in its pager, so
            // instantiateItem can add the same view back later.
            container.removeView((View) object);
        }

        // 真正的初始化每一个条目
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager basePager = basePagers.get(position);
            View rootView = basePager.rootView;// 给容器添加数据
            container.addView(rootView);

            // 返回每一个条目
            return rootView;// 对应 isViewFromObject方法（）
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

        // 当页面被选中时执行的动作
        @Override
        public void onPageSelected(int position) {
            // A page's data is loaded only the first time it is selected. Later selections only
            // update pos, type and the tab colours.
            if (!loads.contains(position)) {
                loads.add(position);// 添加已经初始化过的页面下标
                basePagers.get(position).initData();// 初始化当前页面的数据
            }
            // pos and type are updated on every selection, whether by swipe or by tab click, and
            // setState then moves the highlight. For example, selecting position 2 sets pos to 2
            // and type to 3.
            pos = position;
            type = position + 1;
            setState();
        }

    }

    private class DealOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sets pos and type before setCurrentItem. When the page actually changes,
            // onPageSelected runs, sets them to the same values and loads the page the first time.
            switch (v.getId()) {
                case R.id.ll_no_deal:
                    pos = 0;
                    type = 1;
                    vp_content.setCurrentItem(0, false);
                    break;
                case R.id.ll_deal_ing:
                    pos = 1;
                    type = 2;
                    vp_content.setCurrentItem(1, false);
                    break;
                case R.id.ll_deal_complete:
                    pos = 2;
                    type = 3;
                    vp_content.setCurrentItem(2, false);
                    break;
            }
            // Runs even when the clicked tab's page is already shown, so the tab colours follow
            // pos in every case.
            setState();
        }
    }
}
