/*
 * Fills a list view with one row per inspect task, showing its site name, start~end time range,
 * NFC binding state and an execution status with a count of failed standards. That count is read
 * from the local inspect-detail DAO each time a row is bound. The finish flag, fixed at
 * construction, changes both the NFC labels and the status wording. Row views are recycled through
 * a ViewHolder kept in each view's tag. Taps on the bind text, the QR bind text and the whole row
 * pass the row position to three separately set callbacks.
 */
package com.gw.gdsystem.workguangdongmanagersys.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;

import java.util.ArrayList;

public class QuartersAdapter extends BaseAdapter {
    private Context context;
    ArrayList<InspectTaskBean> inspectTaskBeen;
    int finish;
    /**
     * Created once in the constructor and queried on every getView call, so each bound or rebound
     * row costs one DAO lookup.
     */
    private InspectTaskDetailListDAO inspectTaskDetailListDAO;
    int hasPosition;

    public QuartersAdapter(Context context, ArrayList<InspectTaskBean> inspectTaskBeen, int finish) {
        this.context = context;
        this.finish = finish;
        this.inspectTaskBeen = inspectTaskBeen;
        inspectTaskDetailListDAO = new InspectTaskDetailListDAO(context);
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged.
     */
    public void setInspectTaskBeen(ArrayList<InspectTaskBean> inspectTaskBeen) {
        this.inspectTaskBeen = inspectTaskBeen;
    }

    public void setHasPosition(int hasPosition) {
        this.hasPosition = hasPosition;
    }

    @Override
    public int getCount() {
        // The row count is the size of whatever list was last passed in, so a null list makes this
        // throw.
        return inspectTaskBeen.size();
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
        //创建底部条目对应的view对象
        //视图复用

        //判断converView是否为空
        ViewHolder vh;
        // Inflation and view lookups happen only for a new row view; a recycled view gets its
        // holder back from the tag, and its fields are then overwritten for the new position.
        if (convertView == null){
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_quarters_content,null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            vh.tv_progresss = (TextView) convertView.findViewById(R.id.tv_progresss);
            vh.tv_nfc_state = (TextView) convertView.findViewById(R.id.tv_nfc_state);
            vh.tv_bind = (TextView) convertView.findViewById(R.id.tv_bind);
            vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            vh.tv_bind_qr = (TextView) convertView.findViewById(R.id.tv_bind_qr);
            vh.ll_4 = (LinearLayout) convertView.findViewById(R.id.ll_4);
            vh.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();//得到上一个条目相对应的ViewHolder
        }

        InspectTaskBean.UVInspectTaskEntBean uvInspectTaskEnt = inspectTaskBeen.get(position).getUVInspectTaskEnt();

        vh.tv_title.setText(uvInspectTaskEnt.getSiteName());
        vh.tv_addr.setText(Utils.numToDate2(uvInspectTaskEnt.getTaskStart()) + "~"+Utils.numToDate2(uvInspectTaskEnt.getTaskEnd()));
        String siteID = uvInspectTaskEnt.getSiteID();
        Log.e("TAG","-----"+ siteID);

        String nfcCode = inspectTaskBeen.get(position).getUVInspectTaskEnt().getNFCCode();/**nfc**/
        // The bind labels show only when finish is 0 and the code is null or empty; otherwise the
        // rebind label shows with the code itself, so with finish 1 and an empty code the state
        // text is empty.
        if (finish == 0 && TextUtils.isEmpty(nfcCode)){
            //显示绑定
            vh.tv_bind.setText("绑定NFC");
            vh.tv_nfc_state.setText("未绑定");
        }else{
            //显示重新绑定
            vh.tv_bind.setText("重新绑定NFC");
            vh.tv_nfc_state.setText(nfcCode);

        }

        int status = uvInspectTaskEnt.getStatus();
        String massage;
        int  noOK = inspectTaskDetailListDAO.getByInspectTaskIdSize(uvInspectTaskEnt.getID(), 0);
        // Status 0 maps to not executed (未执行), 1 or 2 to executed (已执行), and any other value,
        // including negatives, to uploaded (已上传).
        if (status == 0) {
            massage ="未执行";
        }else if (status == 1 || status == 2) {
            massage ="已执行";
        }else {
            massage ="已上传";
        }
        vh.tv_progresss.setText("共0项");
        // Both branches first write the same failure count, but only a non-zero finish lets a
        // count of 0 replace it with the passed text: status 1 with noOK 0 gives 已执行(已合格) when
        // finish is 1, but 已执行(0个标准不合格) when finish is 0.
        if (finish == 0){
            vh.tv_status.setText(massage + "("+noOK +"个标准不合格)");
        }else{
           vh.tv_status.setText(massage + "("+noOK +"个标准不合格)");

               if (noOK == 0) vh.tv_status.setText(massage + "(已合格)");


        }


        // A new listener is set on each bind, so a recycled view reports its current position; the
        // callback field is read at click time, so a callback set after binding still fires.
        vh.tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The QR bind text reports through onItemClickListener2, a second field of the same
        // listener type.
        vh.tv_bind_qr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onItemClick(position);
                }
            }
        });

        vh.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllItemClickListener != null) {
                    onAllItemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface OnAllItemClickListener {
        public void onItemClick(int position);
    }
    public OnItemClickListener onItemClickListener;//回调监听
    public OnItemClickListener onItemClickListener2;//回调监听
    public OnAllItemClickListener onAllItemClickListener;//回调监听

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener onItemClickListener) {
        this.onItemClickListener2 = onItemClickListener;
    }

    public void setOnAllItemClickListener(OnAllItemClickListener onAllItemClickListener) {
        this.onAllItemClickListener = onAllItemClickListener;
    }

    /**
     * Holds the child views of one row so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        private TextView tv_title;
        private TextView tv_addr;
        private TextView tv_progresss;
        private TextView tv_nfc_state;
        private TextView tv_bind;
        private TextView tv_status;
        private TextView tv_bind_qr;
        private LinearLayout ll_4;
        private LinearLayout ll_all;
    }
}
