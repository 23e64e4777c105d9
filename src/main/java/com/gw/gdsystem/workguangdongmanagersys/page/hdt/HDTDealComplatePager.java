/*
 * Shows a paged, pull-to-refresh list of RepairListBean records requested with the fixed "3/10/"
 * path segment, and passes the loaded row count to the host HiddenDangerTrackingActivity from the
 * refresh layout's onfinish callback. initView wires up the refresh layout and row clicks.
 * initData creates the list, adapter and loading dialog and requests page 0. Every request goes
 * through the one shared mCallback. The page field is shared state: each request path sets it
 * before sending, and mCallback reads it on the UI thread to replace, append or drop a reply.
 * Tapping a row opens HiddenDangerTrackingDealNoActivity for that record's ID.
 */
package com.gw.gdsystem.workguangdongmanagersys.page.hdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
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
 * 已处理
 */
public class HDTDealComplatePager extends BasePager {
    private ListView lv_content;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Created in initData. The refresh handlers and both mCallback branches call it, so they rely
     * on initData having run first.
     */
    private Dialog downDialog;
    /**
     * Rows shown by the adapter. It is null until initData runs, which getCount allows for. A page
     * 0 reply replaces its contents and later pages append to it.
     */
    ArrayList<RepairListBean> repairLists;
    private MyBaseAdapter myBaseAdapter;
    private String titles[];
    /**
     * Zero-based page number sent as the last URL segment. Refresh sets it to 0, load-more adds 1,
     * and a failed load-more takes the 1 back.
     */
    int page = 0;
    public HDTDealComplatePager(Context context) {
        super(context);

    }


    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.deal_no_pager, null);
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        materialRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        materialRefreshLayout.setRefreshing(false);
        // Load-more is enabled, so pulling up past the last row fires onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The request is posted 100 ms later on the layout's handler, so it runs on the UI
                // thread. page is changed there, before the URL is built.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        downDialog.show();
                        // With page 0 the URL is GetRepairList followed by 3/10/0. mCallback later
                        // checks that this URL still ends in "/" plus the current page.
                        String url = new Config(context).GetRepairList + "3/10/" + page;
                        OkHttpUtils.getInstance().getData(context, url, mCallback);
                    }
                }, 100);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request, so a late reply for the previous
                        // page no longer matches and is dropped by mCallback.
                        page++;
                        downDialog.show();
                        String url = new Config(context).GetRepairList + "3/10/" + page;
                        OkHttpUtils.getInstance().getData(context, url, mCallback);
                    }
                }, 100);
            }

            @Override
            public void onfinish() {
                ((HiddenDangerTrackingActivity) context).setDealComplateSize(repairLists.size());
            }
        });
        setLisenter();
        return view;
    }

    private void setLisenter() {
        lv_content.setOnItemClickListener(new MyOnItemClickListener());
    }

    @Override
    public void initData() {
        // The list and adapter are created and attached, and the dialog built, before the first
        // request, so mCallback finds everything it touches.
        super.initData();
        repairLists = new ArrayList<>();
        myBaseAdapter = new MyBaseAdapter();
        lv_content.setAdapter(myBaseAdapter);
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        downDialog.show();
        String url = new Config(context).GetRepairList + "3/10/" + page;
        Log.e("TAG", "" + url);
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }
    public void onResume(){
        // Reloads from page 0 without showing the loading dialog. Because page is 0 when the reply
        // arrives, the reply replaces every shown row.
        page = 0;
        String url = new Config(context).GetRepairList + "3/10/" + page;
        Log.e("TAG", "" + url);
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }

    /**
     * One callback for all requests of this pager. Each branch does its list, adapter, dialog and
     * refresh-layout work inside runOnUiThread on the host activity.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, final IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed refresh empties the list. A failed load-more keeps the shown rows
                    // and steps the page back, so the next load-more asks for that page again.
                    if (page == 0) {
                        repairLists.clear();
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
            // The body is read before switching threads. OkHttp response bodies can be read only
            // once, so s is the single copy used below.
            String s = response.body().string().toString();
            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply for a page other than the current one, such as a load-more
                    // overtaken by a refresh, is dropped: the current request's reply follows.
                    if (!call.request().url().toString().endsWith("/" + page)) return;
                    try {
                        ArrayList<RepairListBean> repair;
                        // Gson maps the JSON array into RepairListBean objects. A reply that does
                        // not parse lands in the catch, which shows the error toast and keeps the
                        // current rows.
                        repair = new Gson().fromJson(s, new TypeToken<ArrayList<RepairListBean>>() {
                        }.getType());
                        // Page 0 replaces the rows and re-attaches the adapter so the list is
                        // rebuilt. Any other page appends and only notifies.
                        if (page == 0) {
                            repairLists.clear();
                            repairLists.addAll(repair);
                            lv_content.setAdapter(myBaseAdapter);
                        } else {
                            repairLists.addAll(repair);
                            myBaseAdapter.notifyDataSetChanged();
                        }
                        // An empty page shows the all-loaded toast but leaves page advanced. For
                        // example, an empty page 3 leaves page at 3, so the next load-more asks
                        // for 4.
                        if (repair.size() == 0) {
                            Toast.makeText(context, "已加载所有数据...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }
                    // These run after both success and parse failure, so once the page check
                    // passes, the refresh and load-more indicators stop and the dialog closes.
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    downDialog.dismiss();
                }
            });

        }
    };

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context, HiddenDangerTrackingDealNoActivity.class);
            // The tapped position indexes repairLists directly. The result of the started screen
            // returns to the host activity with request code 111.
            intent.putExtra("ID", repairLists.get(position).getID());
            ((Activity) context).startActivityForResult(intent, 111);
        }
    }

    private class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while repairLists has not been created yet.
            return repairLists == null ? 0 : repairLists.size();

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
            // A recycled convertView brings its tagged ViewHolder, so findViewById runs only for
            // newly inflated rows.
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_repair, null);
                holder = new ViewHolder();
                holder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_zhuanye = (TextView) convertView.findViewById(R.id.tv_zhuanye);
                holder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_weibao.setVisibility(View.GONE);
            holder.tv_weibao.setText("专业维修");
            holder.tv_weibao.setBackgroundResource(R.drawable.lan_bg);
            holder.tv_code.setText(repairLists.get(position).getRepairCode());
            // Only types 0 and 1 set a status label. For any other value, tv_status keeps the text
            // it already shows.
            int type = repairLists.get(position).getRepairType();
            if (type == 0) {
                holder.tv_status.setText("报警生成");
            } else if (type == 1) {
                holder.tv_status.setText("巡查生成");
            }
            holder.tv_time.setText(Utils.numToDate2(repairLists.get(position).getCreateTime()));
            holder.tv_info.setText(repairLists.get(position).getRepairSite());

            return convertView;
        }

        /**
         * Caches a row's TextViews so recycled rows skip the lookups.
         */
        class ViewHolder {
            TextView tv_status;
            TextView tv_code;
            TextView tv_zhuanye;
            TextView tv_time;
            TextView tv_info;
            TextView tv_weibao;
        }
    }

}
