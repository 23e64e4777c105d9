/*
 * Fetches a paged list of alarm records from the server and shows it in a ListView inside a
 * pull-to-refresh layout; tapping a row opens ReportDealingActivity with that alarm's fields.
 * initView wires the views and the gesture listeners. initData creates the list, the adapter and
 * the loading dialog, then asks for page 0. Every request, from initData or a gesture, answers
 * through the shared mCallback. The page field is state shared by all of them: gestures set or
 * advance it before a request, and the callback reads it to replace or append rows and to drop
 * stale replies. initData needs lv_content from initView, and the gestures need the dialog that
 * initData creates.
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
 * 未处理
 */
public class DealNoPager extends BasePager {
    /**
     * Created once in initData and reused by every reload; it reads its rows straight from
     * alarmLists.
     */
    private MyBaseAdapter myBaseAdapter;
    private Dialog downDialog;
    private ListView lv_content;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Rows shown in the list, in server order across all loaded pages; null until initData runs,
     * which getCount allows for.
     */
    ArrayList<AlarmListBean> alarmLists;
    private GridView gv_work;
    private String[] titles;
    /**
     * Zero-based index of the last requested page; refresh resets it to 0, and load-more adds one
     * before sending its request.
     */
    int page = 0;

    public DealNoPager(Context context) {
        super(context);
    }

    /**
     * Inflates deal_no_pager and sets up the refresh layout, assigning lv_content and
     * materialRefreshLayout, which initData and mCallback use later.
     */
    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.deal_no_pager, null);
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
                        // The request starts after a 100 ms delay posted on the layout, so it runs
                        // on the UI thread, where downDialog can be shown.
                        materialRefreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                page = 0;
                                downDialog.show();
                                // The URL ends with the page number, for example GetAlarmList +
                                // "0/10/0" for page 0; the callback's stale-reply check depends on
                                // that ending.
                                String url = new Config(context).GetAlarmList + "0/10/" + page;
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
                                // Example: pages 0 to 2 are loaded, so this makes page 3; if that
                                // request fails, onFailure sets page back to 2 and the next pull
                                // asks for 3 again.
                                page++;
                                downDialog.show();
                                String url = new Config(context).GetAlarmList + "0/10/" + page;
                                OkHttpUtils.getInstance().getData(context, url, mCallback);
                            }
                        }, 100);
                    }

                    // Nothing is done here; all list state is settled in mCallback.
                    @Override
                    public void onfinish() {
                    }
                });

        setLisenter();
        return view;
    }

    /**
     * A tap opens ReportDealingActivity, passing the alarm's code, info, time, status and ID as
     * extras under those same key names.
     */
    private void setLisenter() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, ReportDealingActivity.class);
                // The position indexes alarmLists directly. This holds because getCount returns that
                // list's size.
                intent.putExtra("AlarmCode", alarmLists.get(position).getAlarmCode());
                intent.putExtra("AlarmInfo", alarmLists.get(position).getAlarmInfo());
                intent.putExtra("AlarmTime", alarmLists.get(position).getAlarmTime());
                intent.putExtra("AlarmStatus", alarmLists.get(position).getAlarmStatus());
                intent.putExtra("ID", alarmLists.get(position).getID());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The same callback serves initData, refresh and load-more, so it cannot tell which gesture
     * sent a request; it branches on page and ends both refresh animations.
     */
    Callback mCallback = new Callback() {
        // The handling touches views, so it is posted with runOnUiThread, which requires context
        // to be an Activity.
        @Override
        public void onFailure(Call call, IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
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
            // The body is read into a string before posting, so the UI runnable only needs the
            // captured text.
            final String s = response.body().string().toString();
            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply for a page other than the current one, such as a load-more
                    // overtaken by a refresh, is dropped: the current request's reply follows.
                    if (!call.request().url().toString().endsWith("/" + page)) return;
                    try {
                        // Parses the reply as a JSON array of AlarmListBean; malformed JSON throws
                        // before the list is touched, so the catch only shows a toast.
                        ArrayList<AlarmListBean> infoLists = new Gson().fromJson(s, new TypeToken<ArrayList<AlarmListBean>>() {
                        }.getType());
                        // Page 0 replaces all rows and sets the adapter again, which redraws the
                        // list from its top; later pages append and only notify, which keeps the
                        // scroll position.
                        if (page == 0) {
                            alarmLists.clear();
                            alarmLists.addAll(infoLists);
                            lv_content.setAdapter(myBaseAdapter);
                        } else {
                            alarmLists.addAll(infoLists);
                            myBaseAdapter.notifyDataSetChanged();
                        }

                        // A reply with no items shows the all-loaded toast; the rows already shown
                        // stay as they are.
                        if (infoLists.size() == 0)
                            Toast.makeText(context, "已加载所有数据...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    // Both finish calls run because either gesture may have started this request.
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    downDialog.dismiss();

                }
            });
        }
    };

    /**
     * Builds the list state and sends the first request for page 0; lv_content must already be set
     * by initView.
     */
    @Override
    public void initData() {
        super.initData();
        alarmLists = new ArrayList<>();
        myBaseAdapter = new MyBaseAdapter();
        lv_content.setAdapter(myBaseAdapter);
        // The dialog exists only from here on, so the refresh and load-more runnables need
        // initData to have run first.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context,
                "玩命加载中...");
        downDialog.show();
        String url = new Config(context).GetAlarmList + "0/10/" + page;
        Log.e("TAG", "" + url);
        OkHttpUtils.getInstance().getData(context, url, mCallback);
        // This runs as soon as getData returns, without waiting for the reply; the callback
        // finishes the layout again when the reply arrives.
        materialRefreshLayout.finishRefresh();
    }

    /**
     * Binds AlarmListBean rows to item_report views and reuses row views through a ViewHolder kept
     * in each view's tag.
     */
    private class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return alarmLists == null ? 0 : alarmLists.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the click listener reads alarmLists by
            // position instead of using them.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when no recycled one is offered; its child views are
            // looked up once and stored in the tag so later binds skip findViewById.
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
            // Status 1 gets the 火警 label, 2 gets 故障, and any other value gets the catch-all label;
            // every branch hides tv_zhuanye and tv_weibao.
            if (alarmStatus == 1) {
                viewHolder.tv_status.setText("火警");
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
                viewHolder.tv_weibao.setVisibility(View.GONE);
            } else if (alarmStatus == 2) {
                viewHolder.tv_status.setText("故障");
                viewHolder.tv_weibao.setVisibility(View.GONE);
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
            } else {
                viewHolder.tv_weibao.setVisibility(View.GONE);
                viewHolder.tv_zhuanye.setVisibility(View.GONE);
                viewHolder.tv_status.setText("其他报警水系统或电气火灾");
            }

            viewHolder.tv_info.setText(alarmLists.get(position).getAlarmInfo());
            // AlarmTime is turned into display text by Utils.numToDate2.
            viewHolder.tv_time.setText(Utils.numToDate2(alarmLists.get(position).getAlarmTime()));
            // Listeners are set again on every bind, so a recycled view never keeps handlers from
            // an earlier row; here they do nothing.
            viewHolder.tv_weibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            viewHolder.tv_zhuanye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return convertView;
        }

        /**
         * Holds the six TextViews looked up once for each inflated row.
         */
        class ViewHolder {
            TextView tv_code, tv_time, tv_status, tv_info;
            TextView tv_zhuanye, tv_weibao;
        }
    }
}
