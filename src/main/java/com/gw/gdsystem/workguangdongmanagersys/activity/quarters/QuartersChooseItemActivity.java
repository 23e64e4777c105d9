/*
 * Lists the inspection tasks of one site, passed in as the "SiteID" extra, and lets the user pick
 * one to scan. initData loads the tasks once through the task DAO and binds them to the list. Each
 * row also asks the detail DAO how many standards failed for that task. Tapping a row starts
 * QuartersQRNFCActivity with the task's ID and closes this screen.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;

/**
 * 类的功能描述：选择任务Activity
 */
public class QuartersChooseItemActivity extends Activity {

    private InspectTaskDetailListDAO inspectTaskDetailListDAO;
    private ListView lv_content;
    private Context context;
    private ImageView iv_get_out;
    private InspectTaskListDAO inspectTaskListDAO;
    /**
     * Filled once in initData and read by position from both the adapter and the click listener,
     * so row positions and list indexes must stay in step.
     */
    private ArrayList<InspectTaskBean> inspectTaskBeans;
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_choose_item);
        initView();
        initData();
        setListner();
    }

    private void initView() {
        lv_content=(ListView)findViewById(R.id.lv_content);
        iv_get_out=(ImageView)findViewById(R.id.iv_get_out);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_name.setText("设备巡查（扫描）");
    }

    private void initData() {
        // Set before the DAOs and the adapter are built, since both use it.
        context=this;
        //获取站点ID
        String SiteID=getIntent().getStringExtra("SiteID");
        inspectTaskListDAO = new InspectTaskListDAO(context);
        inspectTaskDetailListDAO=new InspectTaskDetailListDAO(context);
        // The query result is kept as is; if the site has no tasks, the list is simply empty.
        inspectTaskBeans = inspectTaskListDAO.getBySiteId(SiteID);
        lv_content.setAdapter(new MyBaseAdapter());
    }
    private void setListner() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,QuartersQRNFCActivity.class);
                // The "ID" extra carries the task entity's own ID, not the row position.
                intent.putExtra("ID",inspectTaskBeans.get(position).getUVInspectTaskEnt().getID());
                context.startActivity(intent);
                // Finishing here means the scan screen replaces the task list, so pressing back
                // from it does not return to this list.
                finish();
            }
        });
        iv_get_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    class MyBaseAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return inspectTaskBeans.size();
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
            if (convertView==null){
                vh=new ViewHolder();
                convertView =View.inflate(context,R.layout.item_quarters_choose,null);
                vh.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
                vh.tv_addr=(TextView) convertView.findViewById(R.id.tv_addr);
                vh.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
                // Tagging the holder lets recycled rows skip the findViewById lookups.
                convertView.setTag(vh);
            }else {
                vh  = (ViewHolder)convertView.getTag();
            }

            InspectTaskBean.UVInspectTaskEntBean entBean = inspectTaskBeans.get(position).getUVInspectTaskEnt();
            vh.tv_title.setText(entBean.getSiteName());
            // Shows the task window as start~end, with each number turned into a date string by
            // Utils.numToDate2.
            vh.tv_addr.setText(Utils.numToDate2(entBean .getTaskStart())+"~"+Utils.numToDate2(entBean .getTaskEnd()));
            int status = entBean.getStatus();
            String msg;
            // This runs on every bind, so each row shown costs one DAO query. The second argument,
            // 0, is passed to the DAO as is, and the result becomes the failed-standards count in
            // the status text.
            int index=inspectTaskDetailListDAO.getByInspectTaskIdSize(entBean.getID(),0);
            // Status 0 reads as not executed, 1 and 2 both read as executed, and any other value,
            // including negatives, reads as uploaded. For example, status 2 with 3 failed details
            // shows "已执行(3个标准不合格)".
            switch (status){
                case 0:
                    msg="未执行";
                    break;
                case 1:
                case 2:
                    msg="已执行";
                    break;
                default:
                    msg="已上传";
                    break;
            }
            vh.tv_status.setText(msg+"("+index+"个标准不合格)");
            return convertView;
        }

        class ViewHolder{
            private TextView tv_title;
            private TextView tv_addr;
            private TextView tv_status;

        }
    }
}
