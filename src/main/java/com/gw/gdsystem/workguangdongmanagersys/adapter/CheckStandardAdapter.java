/*
 * Lists the detail entries of one InspectTaskBean as numbered rows showing each entry's check
 * info. A row counts as done only when isOK is 1 and isNeedRepair is 0. Otherwise it is marked as
 * a problem: its finish and question icons swap and iv_yinhuan is shown. Tapping the question
 * label of a problem row opens QuartersHisQuestionActivity. The entry and its file list are passed
 * to it in a Bundle.
 */
package com.gw.gdsystem.workguangdongmanagersys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersHisQuestionActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;

import java.io.Serializable;
import java.util.List;

public class CheckStandardAdapter extends BaseAdapter {
    InspectTaskBean inspectTaskBean;
    Context context;

    public CheckStandardAdapter(Context context, InspectTaskBean inspectTaskBean) {
        this.inspectTaskBean = inspectTaskBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the bean on each call, so the detail list must be non-null, and a
        // change to it appears after notifyDataSetChanged.
        return inspectTaskBean.getInspectDetialInfoList().size();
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
        // Views are inflated only when no recycled row is given. Otherwise the holder kept in the
        // tag is reused, so every field below is set again for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_quarters1_content, null);
            holder = new ViewHolder();
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.tv_finish = convertView.findViewById(R.id.tv_finish);
            holder.tv_question = convertView.findViewById(R.id.tv_question);
            holder.tv_manager = convertView.findViewById(R.id.tv_manager);
            holder.ll_deal = convertView.findViewById(R.id.ll_deal);
            holder.iv_yinhuan = convertView.findViewById(R.id.iv_yinhuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InspectTaskBean.InspectDetialInfoListBean.UVInspectTaskDetialEntBean uvInspectTaskDetialEnt = inspectTaskBean.getInspectDetialInfoList().get(position).getUVInspectTaskDetialEnt();

        holder.tv_manager.setText(uvInspectTaskDetialEnt.getCheckInfo());
        final int isOK = uvInspectTaskDetialEnt.getIsOK();
        final int isNeedRepair = uvInspectTaskDetialEnt.getIsNeedRepair();

        Drawable drawable_check_no;//问题栏图标
        Drawable drawable_check;//完成栏图标
        // Example: isOK 1 with isNeedRepair 0 gives the finish label the check drawable and the
        // question label check_no. Any other pair, such as isOK 1 with isNeedRepair 1, swaps the
        // two drawables and shows iv_yinhuan.
        if (isOK ==1&&isNeedRepair==0){
            drawable_check_no = context.getResources().getDrawable(R.drawable.check_no);
            drawable_check = context.getResources().getDrawable(R.drawable.check);
            holder.iv_yinhuan.setVisibility(View.INVISIBLE);
        }else{
            drawable_check_no = context.getResources().getDrawable(R.drawable.check);
            drawable_check = context.getResources().getDrawable(R.drawable.check_no);
            holder.iv_yinhuan.setVisibility(View.VISIBLE);
        }
        // setCompoundDrawables draws nothing without bounds, so each drawable is first sized to 50
        // by 50 pixels.
        drawable_check.setBounds(0,0,50,50);
        drawable_check_no.setBounds(0,0,50,50);
        holder.tv_finish.setCompoundDrawables(drawable_check,null,null,null);
        holder.tv_question.setCompoundDrawables(drawable_check_no,null,null,null);

        // Rows are numbered from 1, so position 0 shows 1.
        holder.tv_num.setText(""+(position+1));

        holder.tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every row but acts only in the same problem case as
                // above; for a done row, a tap does nothing.
                if (!(isOK==1&&isNeedRepair==0)){
                    Intent intent = new Intent(context, QuartersHisQuestionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("uvInspectTaskDetialEnt",uvInspectTaskDetialEnt);
                    List<String> filelist = inspectTaskBean.getInspectDetialInfoList().get(position).getFilelist();
                    // The list is cast to Serializable to fit putSerializable; the cast throws at
                    // click time if the list type is not serializable.
                    bundle.putSerializable("filelist", (Serializable) filelist);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivity(intent);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_num;
        TextView tv_manager;
        TextView tv_finish;
        TextView tv_question;
        LinearLayout ll_deal;
        ImageView iv_yinhuan;
    }
}
