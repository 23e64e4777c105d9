/*
 * Fetches a paged alarm list whose URL has 1/10/ before the page number, shows it in a
 * pull-to-refresh ListView, and opens ReportDealingActivity when a row is tapped. initView wires
 * the views and gestures, and initData creates the list, the adapter and the loading dialog before
 * asking for page 0. Every reply runs through mCallback, which uses the shared page field to
 * replace or append rows and to drop replies for pages no longer current. When the refresh layout
 * calls onfinish, the current row count goes to ReportActivity through setDealSize. Each row's
 * tv_weibao and tv_zhuanye views get handlers that open ReportDealCompActivity for that alarm.
 */
package com.gw.gdsystem.workguangdongmanagersys.page.resumption;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportDealCompActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportDealingActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.AlarmListBean;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * context must be a ReportActivity, because onfinish casts it to call setDealSize, and the
 * callbacks cast it to Activity to reach the UI thread.
 */
public class DealPager extends BasePager {
    /**
     * Created once in initData and reused by every reload; it reads its rows directly from
     * alarmLists.
     */
    private MyBaseAdapter myBaseAdapter;
    private Dialog downDialog;
    private ListView lv_content;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Rows across all loaded pages, in server order; null until initData runs, and getCount allows
     * for that.
     */
    ArrayList<AlarmListBean> alarmLists;
    private GridView gv_work;
    private String[] titles;
    /**
     * Zero-based index of the last requested page: refresh resets it to 0, and load-more adds one
     * before requesting.
     */
    int page = 0;
    public DealPager(Context context) {
        super(context);
    }

    /**
     * Inflates deal_pager and sets up the refresh layout; lv_content and materialRefreshLayout
     * assigned here are used later by initData and mCallback.
     */
    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.deal_pager, null);
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        //刷新布局
        materialRefreshLayout = (MaterialRefreshLayout) view
                .findViewById(R.id.refresh);
        materialRefreshLayout.setRefreshing(false);
        // Turns on the pull-up gesture that leads to onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout
                .setMaterialRefreshListener(new MaterialRefreshListener() {

                    @Override
                    public void onRefresh(
                            final MaterialRefreshLayout materialRefreshLayout) {
                        // Each gesture posts its request with a 100 ms delay on the layout, so the
                        // dialog is shown from the UI thread.
                        materialRefreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                page = 0;
                                downDialog.show();
                                // Example: page 2 gives GetAlarmList + "1/10/2"; the trailing page
                                // number is what the callback compares against page to drop stale
                                // replies.
                                String url = new Config(context).GetAlarmList+"1/10/"+page;
                                OkHttpUtils.getInstance().getData(context, url, mCallback);
                            }
                        }, 100);
                    }

                    @Override
                    public void onRefreshLoadMore(
                            final MaterialRefreshLayout materialRefreshLayout) {
                        materialRefreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Page advances before the request goes out; on failure onFailure
                                // moves it back, so a failed page 4 leaves page at 3 and the next
                                // pull asks for 4 again.
                                page++;
                                downDialog.show();
                                String url = new Config(context).GetAlarmList+"1/10/"+page;
                                OkHttpUtils.getInstance().getData(context, url, mCallback);
                            }
                        }, 100);
                    }

                    // Passes the number of rows currently held, across all loaded pages, to the
                    // hosting ReportActivity; this reads alarmLists, so it relies on initData
                    // having created it.
                    @Override
                    public void onfinish() {
                        ((ReportActivity)context).setDealSize(alarmLists.size());
                    }
                });

        setLisenter();
        return view;
    }
    /**
     * Tapping a row opens ReportDealingActivity with the alarm's code, info, time, status and ID
     * as extras; the position indexes alarmLists because getCount returns its size.
     */
    private void setLisenter(){
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, ReportDealingActivity.class);
                intent.putExtra("AlarmCode",alarmLists.get(position).getAlarmCode());
                intent.putExtra("AlarmInfo",alarmLists.get(position).getAlarmInfo());
                intent.putExtra("AlarmTime",alarmLists.get(position).getAlarmTime());
                intent.putExtra("AlarmStatus",alarmLists.get(position).getAlarmStatus());
                intent.putExtra("ID",alarmLists.get(position).getID());
                context.startActivity(intent);
            }
        });
    }

    /**
     * One callback serves initData, refresh and load-more alike; since it cannot tell which one
     * sent a request, it branches on page and ends both refresh animations.
     */
    Callback mCallback = new Callback() {
        // The handling touches views, so it is posted to the UI thread through the Activity cast
        // of context.
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed refresh empties the list. A failed load-more keeps the shown rows
                    // and steps the page back, so the next load-more asks for that page again.
                    if (page == 0) {
                        alarmLists.clear();
                        lv_content.setAdapter(myBaseAdapter);
                    } else {
                        page--;
                    }
                    downDialog.dismiss();
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read into a string on the callback's thread before posting; the runnable
            // only uses the captured text.
            final String s = response.body().string().toString();
            Utils.log(s);
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply for a page other than the current one, such as a load-more
                    // overtaken by a refresh, is dropped: the current request's reply follows.
                    if (!call.request().url().toString().endsWith("/" + page)) return;
                    try {
                        // Parses the reply as a JSON array of AlarmListBean; malformed JSON throws
                        // before alarmLists changes, leaving the rows as they were and showing the
                        // error toast.
                        ArrayList<AlarmListBean> infoLists = new Gson().fromJson(s,new TypeToken<ArrayList<AlarmListBean>>() {}.getType());
                        // Page 0 replaces every row and sets the adapter again, which redraws the
                        // list from the top; later pages are appended and only notified, which
                        // keeps the scroll position.
                        if (page == 0) {
                            alarmLists.clear();
                            alarmLists.addAll(infoLists);
                            lv_content.setAdapter(myBaseAdapter);
                        } else {
                            alarmLists.addAll(infoLists);
                            myBaseAdapter.notifyDataSetChanged();
                        }

                        // A reply with an empty array shows the all-loaded toast and adds nothing
                        // to the rows.
                        if (infoLists.size()==0)
                            Toast.makeText(context,"已加载所有数据...",Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        Toast.makeText(context,"接口异常...",Toast.LENGTH_SHORT).show();
                    }
                    // Both finish calls are made because either gesture might have started this
                    // request.
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    downDialog.dismiss();

                }
            });
        }
    };
    /**
     * Creates the list state and sends the first request, for page 0; it needs lv_content already
     * set by initView.
     */
    @Override
    public void initData() {
        super.initData();
        alarmLists = new ArrayList<>();
        myBaseAdapter = new MyBaseAdapter();
        lv_content.setAdapter(myBaseAdapter);
        // The dialog is created only here, so the gesture runnables and mCallback depend on
        // initData having run.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context,
                "玩命加载中...");
        downDialog.show();
        String url = new Config(context).GetAlarmList+"1/10/"+page;
        Log.e("TAG",""+url);
        OkHttpUtils.getInstance().getData(context,url,mCallback);
        // Called as soon as getData returns rather than when the reply arrives; the callback
        // finishes the layout again once it does.
        materialRefreshLayout.finishRefresh();
    }

    /**
     * Binds AlarmListBean rows to item_report views, reusing row views through a ViewHolder stored
     * in each view's tag.
     */
    private class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return alarmLists==null?0:alarmLists.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the click handlers read alarmLists by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when no recycled one is offered; its child lookups are
            // stored in the tag so later binds skip findViewById.
            if (null == convertView) {
                convertView = View.inflate(context,
                        R.layout.item_report, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.tv_zhuanye = (TextView) convertView.findViewById(R.id.tv_zhuanye);
                viewHolder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_code.setText(alarmLists.get(position).getAlarmCode());
            int alarmStatus = alarmLists.get(position).getAlarmStatus();
            // Status 1 is labelled 火警, 2 is labelled 故障, and any other value gets the catch-all
            // label; all three branches hide tv_zhuanye and tv_weibao.
            if (alarmStatus==1){
                viewHolder.tv_status.setText("火警");
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
                viewHolder.tv_weibao.setVisibility(View.GONE);
            }else if (alarmStatus==2) {
                viewHolder.tv_status.setText("故障");
                viewHolder.tv_weibao.setVisibility(View.GONE);
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
            }else {
                viewHolder.tv_weibao.setVisibility(View.GONE);
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
                viewHolder.tv_status.setText("其他报警水系统或电气火灾");
            }

            viewHolder.tv_info.setText(alarmLists.get(position).getAlarmInfo());
            // AlarmTime is converted to display text by Utils.numToDate2.
            viewHolder.tv_time.setText(Utils.numToDate2(alarmLists.get(position).getAlarmTime()));
            // The handler captures this bind's position and alarmStatus, and it is set again on
            // every bind, so a recycled view opens the row it now shows.
            viewHolder.tv_weibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ReportDealCompActivity with the same five extras as a row tap;
                    // AlarmStatus comes from the value captured at bind time.
                    Intent intent = new Intent(context, ReportDealCompActivity.class);
                    intent.putExtra("AlarmCode",alarmLists.get(position).getAlarmCode());
                    intent.putExtra("AlarmInfo",alarmLists.get(position).getAlarmInfo());
                    intent.putExtra("AlarmTime",alarmLists.get(position).getAlarmTime());
                    intent.putExtra("AlarmStatus",alarmStatus);
                    intent.putExtra("ID",alarmLists.get(position).getID());
                    context.startActivity(intent);
                }
            });
            // tv_zhuanye opens the same activity with the same extras as tv_weibao.
            viewHolder.tv_zhuanye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReportDealCompActivity.class);
                    intent.putExtra("AlarmCode",alarmLists.get(position).getAlarmCode());
                    intent.putExtra("AlarmInfo",alarmLists.get(position).getAlarmInfo());
                    intent.putExtra("AlarmTime",alarmLists.get(position).getAlarmTime());
                    intent.putExtra("AlarmStatus",alarmStatus);
                    intent.putExtra("ID",alarmLists.get(position).getID());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the six TextViews found once for each inflated row.
         */
        class ViewHolder {
            TextView tv_code, tv_time, tv_status, tv_info;
            TextView tv_zhuanye,tv_weibao;
        }
    }
}
