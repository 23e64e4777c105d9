/*
 * Shows the unresolved hazard records for the site and class detail held in
 * QuartersDangerViewPagerActivity's static SiteID and classDetialID. Each row shows time, place,
 * description and a status label. The list, its DAO and the clicked position are static fields, so
 * one set is shared by all instances. When the network is up, a row click has the view-pager
 * activity start QuartersHiddenDangerTrackingDealNoActivity for request 111. onAResult then
 * deletes the handled record if the result code is also 111, reloads the list, and when nothing is
 * left refreshes QuartersQuestionActivity and closes.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuartersHiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.AllUndealRepairDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;

/**
 * 描述	      隐患跟踪列表Activity
 */

public class QuartersDangerListActivity extends Activity {

    private TextView tv_save;
    private ListView lv_content;
    private Context context;
    /**
     * Reassigned on every reload. The adapter reads this field, so notifyDataSetChanged after a
     * reload shows the new list.
     */
    public static ArrayList<AllUndealRepairBean> allUndealRepairBeans;
    public static AllUndealRepairDAO allUndealRepairDAO;
    /**
     * Remembers which row was opened so onAResult can delete that record. It only points at the
     * right record if the list was not reloaded in between.
     */
    public static int clickPosition;
    private MyBaseAdapter myBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_danger_list);
        context = this;
        initView();
        initData();
        setListner();
    }

    private void initView() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_save = (TextView) findViewById(R.id.tv_save);
    }

    private void initData() {
        allUndealRepairDAO = new AllUndealRepairDAO(this);
        getIntent();

        // Relies on QuartersDangerViewPagerActivity having set its static ids before this screen
        // loads.
        allUndealRepairBeans = allUndealRepairDAO.getByID(QuartersDangerViewPagerActivity.SiteID, QuartersDangerViewPagerActivity.classDetialID);
        myBaseAdapter = new MyBaseAdapter();
        lv_content.setAdapter(myBaseAdapter);
    }

    private void setListner() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network the click only shows a toast; nothing is opened and
                // clickPosition is left unchanged.
                boolean networkAvailable = Utils.isNetworkAvailable(QuartersDangerListActivity.this);
                if (!networkAvailable) {
                    Toast.makeText(QuartersDangerListActivity.this, "没有网络...", Toast.LENGTH_SHORT).show();
                } else {
                    clickPosition = position;
                    Intent intent = new Intent(QuartersDangerViewPagerActivity.activity, QuartersHiddenDangerTrackingDealNoActivity.class);
                    AllUndealRepairBean allUndealRepairBean = allUndealRepairBeans.get(position);
                    intent.putExtra("ClassDetialID", allUndealRepairBean.getClassDetialID());
                    intent.putExtra("SiteID", QuartersDangerViewPagerActivity.SiteID);
                    intent.putExtra("position", position);
                    intent.putExtra("ID", allUndealRepairBean.getID());
                    // The launch goes through the view-pager activity, so that activity's
                    // onActivityResult receives request 111, not this one.
                    QuartersDangerViewPagerActivity.activity.startActivityForResult(intent, 111);
                }
            }
        });
    }

    /**
     * Reloads the list from the DAO for the view-pager's current ids and redraws the rows.
     */
    public void onViewPagerResume() {
        super.onResume();
        Log.e("QuartersDanger", "sb");
        allUndealRepairBeans = allUndealRepairDAO.getByID(QuartersDangerViewPagerActivity.SiteID, QuartersDangerViewPagerActivity.classDetialID);
        myBaseAdapter.notifyDataSetChanged();
    }

    // 接收Activity上返回的resultCode值
    protected void onAResult(final int requestCode, final int resultCode, final Intent data) {
        // Both codes must be 111; any other result leaves the list unchanged.
        if (requestCode == 111 && resultCode == 111) {
            // The record is deleted by the ID found at clickPosition in the old list, before that
            // list is replaced.
            allUndealRepairDAO.deleteByID(allUndealRepairBeans.get(clickPosition).getID());
            allUndealRepairBeans = allUndealRepairDAO.getByID(QuartersDangerViewPagerActivity.SiteID, QuartersDangerViewPagerActivity.classDetialID);
            myBaseAdapter.notifyDataSetChanged();
            // Once the last record is gone, the question screen is told to update and this screen
            // closes.
            if (allUndealRepairBeans.size() == 0) {
                QuartersQuestionActivity.activity.update();
                finish();
            }
        }
    }

    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allUndealRepairBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                // Rows are inflated only when no recycled view is given; otherwise the tagged
                // holder is reused.
                convertView = View.inflate(context, R.layout.item_quarters_danger, null);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                vh.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
                vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            AllUndealRepairBean allUndealRepairBean = allUndealRepairBeans.get(position);
            vh.tv_time.setText(Utils.numToDate2(allUndealRepairBean.getCreateTime()));
            vh.tv_addr.setText(allUndealRepairBean.getRepairSite());
            vh.tv_desc.setText(allUndealRepairBean.getBadDesc());
            int dealStatus = allUndealRepairBean.getDealStatus();
            // Status 0 is unassigned, 1 assigned and 2 confirmed by the inspector. Every other
            // value is shown as final confirmation.
            switch (dealStatus) {
                case 0:
                    vh.tv_status.setText("待分配");
                    break;
                case 1:
                    vh.tv_status.setText("已分配");
                    break;
                case 2:
                    vh.tv_status.setText("巡查人员确认");
                    break;
                default:
                    vh.tv_status.setText("最终确认");
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            private TextView tv_time;
            private TextView tv_addr;
            private TextView tv_desc;
            private TextView tv_status;
        }
    }
}
