/*
 * Shows InspectListBean items as rows with site name, site description, the start~end task range
 * and the inspection time. When that time formats to empty, the row shows a not-yet-checked text
 * instead. Tapping a row opens QuarterHisContActivity with the item's ID and then notifies the
 * optional all-item listener with the position. The list can be replaced through
 * setInspectListBean, after which the caller still has to refresh the view.
 */
package com.gw.gdsystem.workguangdongmanagersys.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterHisContActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectListBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;

public class InspectListAdapter extends BaseAdapter {
    private Context context;
    ArrayList<InspectListBean> inspectListBean;
    int hasPosition;
    private InspectTaskDetailListDAO inspectTaskDetailListDAO;

    public void setInspectListBean(ArrayList<InspectListBean> inspectListBean) {
        this.inspectListBean = inspectListBean;
    }

    public void setHasPosition(int hasPosition) {
        this.hasPosition = hasPosition;
    }

    public InspectListAdapter(Context context, ArrayList<InspectListBean> inspectListBean) {
        this.context = context;
        this.inspectListBean = inspectListBean;
        inspectTaskDetailListDAO=new InspectTaskDetailListDAO(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null passed to setInspectListBean fails here.
        return inspectListBean.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only for a freshly inflated row; recycled rows bring theirs in the
        // tag, so all texts and the listener are set again below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_quarters_his, null);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_addr = convertView.findViewById(R.id.tv_addr);
            holder.tv_progresss = convertView.findViewById(R.id.tv_progresss);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_repair_time = convertView.findViewById(R.id.tv_repair_time);
            holder.ll_4 = convertView.findViewById(R.id.ll_4);
            holder.ll_all = convertView.findViewById(R.id.ll_all);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This local shadows the list field, so from here on the name means the single row's bean.
        final InspectListBean inspectListBean = this.inspectListBean.get(position);

        holder.tv_title.setText(inspectListBean.getSiteName());
        holder.tv_addr.setText(inspectListBean.getSiteDesc());

        // Utils.numToDate2 turns the stored numbers into display text, and the two results are
        // joined with a tilde as start~end.
        String startTime = Utils.numToDate2(inspectListBean.getTaskStart());
        String endTime = Utils.numToDate2(inspectListBean.getTaskEnd());
        holder.tv_time.setText(startTime+"~"+endTime);

        String repairTime = Utils.numToDate2(inspectListBean.getInspectTime());
        // An empty formatted inspection time is taken to mean no inspection yet, so the row says
        // that instead of staying blank.
        if (TextUtils.isEmpty(repairTime)) {
            holder.tv_repair_time.setText("未执行检查");
        } else {
            holder.tv_repair_time.setText(repairTime);
        }
        String siteID = inspectListBean.getSiteID();
        Log.e("TAG", "-----" + siteID);

        // The listener captures this row's bean and position. It is replaced on every getView call
        // so that a recycled row never opens the item it showed before.
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuarterHisContActivity.class);
                intent.putExtra("ID", inspectListBean.getID());
                context.startActivity(intent);
                // The activity starts first; the all-item callback is optional and runs only once
                // one has been set.
                if (onAllItemClickListener != null) {
                    onAllItemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnAllItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onItemClickListener2;
    /**
     * Public and null until set; getView checks for null before calling it.
     */
    public OnAllItemClickListener onAllItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    public void setOnAllItemClickListener(OnAllItemClickListener onAllItemClickListener) {
        this.onAllItemClickListener = onAllItemClickListener;
    }

    class ViewHolder {
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_addr;
        private TextView tv_progresss;
        private TextView tv_status;
        private TextView tv_repair_time;
        private LinearLayout ll_4;
        private LinearLayout ll_all;

    }
}
