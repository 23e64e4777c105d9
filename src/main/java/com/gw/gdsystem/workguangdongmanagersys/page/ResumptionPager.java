/*
 * Provides the duty page: initView inflates the resumption layout, caches seven entry views and
 * two badges, and gives each entry a click listener. MyOnClickListener then opens a screen or
 * shows a toast based on the view id. Code outside this class calls onResume1 and onResume2 with
 * count strings to update the badges. initData adds nothing beyond the base setup.
 */
package com.gw.gdsystem.workguangdongmanagersys.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.AnalysisActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;

public class ResumptionPager extends BasePager {
    private RelativeLayout ll_xunjian;
    private RelativeLayout ll_gaojin;
    private RelativeLayout ll_guanli;
    private LinearLayout ll_pince;
    private LinearLayout ll_yanlian;
    private LinearLayout ll_peixun;
    private LinearLayout ll_fenxi;
    private TextView tv_num1;
    private TextView tv_num2;

    public ResumptionPager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.resumption_pager, null);
        ll_fenxi = (LinearLayout) view.findViewById(R.id.ll_fenxi);
        ll_gaojin = (RelativeLayout) view.findViewById(R.id.ll_gaojin);
        ll_xunjian = (RelativeLayout) view.findViewById(R.id.ll_xunjian);
        ll_guanli = (RelativeLayout) view.findViewById(R.id.ll_guanli);
        ll_pince = (LinearLayout) view.findViewById(R.id.ll_pince);
        ll_yanlian = (LinearLayout) view.findViewById(R.id.ll_yanlian);
        ll_peixun = (LinearLayout) view.findViewById(R.id.ll_peixun);
        tv_num1 = (TextView) view.findViewById(R.id.tv_num1);
        tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
        setLisenter();
        return view;
    }

    /**
     * Each entry gets its own listener instance, and all instances share the same id switch.
     */
    private void setLisenter() {
        ll_fenxi.setOnClickListener(new MyOnClickListener());
        ll_gaojin.setOnClickListener(new MyOnClickListener());
        ll_xunjian.setOnClickListener(new MyOnClickListener());
        ll_guanli.setOnClickListener(new MyOnClickListener());
        ll_pince.setOnClickListener(new MyOnClickListener());
        ll_yanlian.setOnClickListener(new MyOnClickListener());
        ll_peixun.setOnClickListener(new MyOnClickListener());
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Sets the tv_num2 badge from a count string. It hides the badge first and shows it only for a
     * parsed value above zero. For example, "3" shows "3", while "0" or "-1" stay hidden but still
     * get their text set. Non-numeric or null input throws NumberFormatException to the caller
     * before the text is set, leaving the badge hidden.
     */
    public void onResume1(String size) {
        tv_num2.setVisibility(View.GONE);
        int num = Integer.parseInt(size);
        if (num > 0) {
            tv_num2.setVisibility(View.VISIBLE);
        }
        tv_num2.setText(size);
    }

    /**
     * Same rule as onResume1, applied to the tv_num1 badge.
     */
    public void onResume2(String size) {
        tv_num1.setVisibility(View.GONE);
        int num = Integer.parseInt(size);
        if (num > 0) {
            tv_num1.setVisibility(View.VISIBLE);
        }
        tv_num1.setText(size);
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each case builds its own Intent, so intent stays null on the toast-only branches.
            Intent intent = null;
            switch (v.getId()) {
                case R.id.ll_fenxi://    数据分析
                    intent = new Intent(context, AnalysisActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.ll_gaojin://   信息报送
                    intent = new Intent(context, ReportActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.ll_guanli://     火灾隐患管理
                    intent = new Intent(context, HiddenDangerTrackingActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.ll_xunjian://   巡检测试
                    intent = new Intent(context, QuarterTestActivity.class);
                    // Passes "pos" as 0 when opening QuarterTestActivity.
                    intent.putExtra("pos", 0);
                    context.startActivity(intent);
                    break;
                // The exam, drill and training entries only show an under-construction toast and
                // open no screen.
                case R.id.ll_pince://     安全考试
                    Toast.makeText(context, "请稍后，正在建设中", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_yanlian://     防控演练
                    Toast.makeText(context, "请稍后，正在建设中", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_peixun://     消防培训
                    Toast.makeText(context, "请稍后，正在建设中", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
