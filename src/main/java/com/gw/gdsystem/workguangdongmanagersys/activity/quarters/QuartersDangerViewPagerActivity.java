/*
 * Shows two embedded activities as the pages of a ViewPager, with a LocalActivityManager starting
 * them and passing this activity's lifecycle events on to them. onCreate creates the manager
 * before init, so getView can start "one" (QuartersQuestionActivity) and "two"
 * (QuartersDangerListActivity) and use their window views as pages. The radio buttons and their
 * layouts switch pages, and the page-change listener restyles both tabs for the selected page. The
 * manager, pager, SiteID, classDetialID and activity fields are static, so other code can reach
 * them without a reference to this instance. Resumes and activity results are forwarded to the
 * embedded activities, looked up by their ids.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuartersDangerViewPagerActivity extends Activity {

    /**
     * Static, and replaced by a new instance in every onCreate, so it always belongs to the most
     * recently created instance of this screen.
     */
    public static LocalActivityManager manager = null;
    public static ViewPager vPager;
    private List<View> listViews;
    private ImageView iv_get_out;
    RadioButton oneRadio, twoRadio;
    TextView radioOneTxt, radioTwoTxt;
    LinearLayout radioOneLayout, radioTwoLayout;
    /**
     * Filled from the intent extras in init and left null when an extra is absent; being static,
     * the values stay until another instance overwrites them.
     */
    public static String classDetialID;
    public static String SiteID;
    private TextView tv_name;
    public static Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // The translucent status bar flag exists only from API 19 on, and it is set before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        activity = this;
        // The true argument is singleMode, which keeps at most one embedded activity resumed at a
        // time.
        manager = new LocalActivityManager(this, true);
        // dispatchCreate must run before init calls startActivity on the manager, and it hands
        // savedInstanceState to the embedded activities.
        manager.dispatchCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With isFinishing true, the embedded activities are finished as well as destroyed.
        manager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume resumes the embedded activities again.
        manager.dispatchPause(isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The embedded activities are resumed first, then page "two" gets its own hook, so that
        // page can refresh whenever this screen comes back to the front.
        manager.dispatchResume();
        if (vPager != null) {
            Activity two_activity = manager.getActivity("two");
            if (two_activity != null && two_activity instanceof QuartersDangerListActivity) {
                ((QuartersDangerListActivity) two_activity).onViewPagerResume();
            }
        }
    }

    public void init() {
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText("隐患列表");
        // Both extras are read before the pages are started below, so the static values are
        // already set when the embedded activities are created.
        SiteID = getIntent().getStringExtra("SiteID");
        classDetialID = getIntent().getStringExtra("ClassDetialID");
        vPager = (ViewPager) findViewById(R.id.vPager);
        listViews = new ArrayList<View>();

        // The page order is set by the order of these adds: index 0 is "one" and index 1 is "two".
        // The same ids are used later with manager.getActivity.
        Intent One = new Intent(this, QuartersQuestionActivity.class);
        listViews.add(getView("one", One));
        Intent Two = new Intent(this, QuartersDangerListActivity.class);
        listViews.add(getView("two", Two));

        vPager.setAdapter(new ViewPagerAdapter(listViews));

        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
        vPager.setCurrentItem(0);

        iv_get_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuartersDangerViewPagerActivity.this.finish();
            }
        });

        // The radio button and the layout around it both select the same page, so a tap on either
        // one switches pages.
        oneRadio = (RadioButton) findViewById(R.id.one_radio);
        twoRadio = (RadioButton) findViewById(R.id.two_radio);
        oneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vPager.setCurrentItem(0);
            }
        });
        twoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vPager.setCurrentItem(1);
            }
        });

        radioOneLayout = (LinearLayout) findViewById(R.id.radio_one_layout);
        radioTwoLayout = (LinearLayout) findViewById(R.id.radio_two_layout);


        radioOneTxt = (TextView) findViewById(R.id.radio_one_txt);
        radioTwoTxt = (TextView) findViewById(R.id.radio_two_txt);

        radioOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vPager.setCurrentItem(0);
            }
        });
        radioTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vPager.setCurrentItem(1);
            }
        });

    }

    /**
     * Starts the activity under the given id in the manager and returns that activity's decor
     * view, which becomes the page view.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this host arrive here. The same requestCode,
        // resultCode and data are passed to both pages, and each page decides for itself whether
        // the result concerns it.
        manager.dispatchResume();
        if (vPager != null) {
            Activity one_activity = manager.getActivity("one");
            if (one_activity != null && one_activity instanceof QuartersQuestionActivity) {
                ((QuartersQuestionActivity) one_activity).onImgPath(requestCode, resultCode, data);
            }
            Activity two_activity = manager.getActivity("two");
            if (two_activity != null && two_activity instanceof QuartersDangerListActivity) {
                ((QuartersDangerListActivity) two_activity).onAResult(requestCode, resultCode, data);
            }
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // New drawables are loaded on every selection. setCompoundDrawables draws them at
            // their current bounds, so each one is given a 50 by 50 pixel box first.
            Drawable oneTrueDe = getResources().getDrawable(R.drawable.radio_one_true);
            Drawable oneFalseDe = getResources().getDrawable(R.drawable.radio_one_false);
            Drawable twoTrueDe = getResources().getDrawable(R.drawable.radio_two_true);
            Drawable twoFalseDe = getResources().getDrawable(R.drawable.radio_two_false);


            oneTrueDe.setBounds( 0,0,50, 50);
            oneFalseDe.setBounds( 0,0,50, 50);
            twoTrueDe.setBounds( 0,0,50, 50);
            twoFalseDe.setBounds( 0,0,50, 50);

            // Only positions 0 and 1 exist. Any other position falls to default and leaves the tab
            // styling unchanged.
            switch (position) {
                case 0:
                    // The selected tab gets the highlighted background, white text and its "true"
                    // icon, and the other tab gets the plain background, grey text and its "false"
                    // icon.
                    oneRadio.setChecked(true);

                    radioOneLayout.setBackgroundResource(R.drawable.qualit_radio_bg_true_two);
                    radioTwoLayout.setBackgroundResource(R.drawable.qualit_radio_bg_false);

                    radioOneTxt.setTextColor(Color.parseColor("#ffffff"));
                    radioTwoTxt.setTextColor(Color.parseColor("#aaaaaa"));


                    radioOneTxt.setCompoundDrawables(oneTrueDe, null, null, null);
                    radioTwoTxt.setCompoundDrawables(twoFalseDe, null, null, null);
                    break;
                case 1:
                    twoRadio.setChecked(true);

                    radioOneLayout.setBackgroundResource(R.drawable.qualit_radio_bg_false);
                    radioTwoLayout.setBackgroundResource(R.drawable.qualit_radio_bg_true_two);

                    radioOneTxt.setTextColor(Color.parseColor("#aaaaaa"));
                    radioTwoTxt.setTextColor(Color.parseColor("#ffffff"));

                    radioOneTxt.setCompoundDrawables(oneFalseDe, null, null, null);
                    radioTwoTxt.setCompoundDrawables(twoTrueDe, null, null, null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }


}
