/*
 * Shows a pull-to-refresh, load-more list of repair records fetched over HTTP, and opens a
 * record's detail screen on tap. Every request URL is Config.GetRepairList plus "2/10/" plus the
 * page field, and the initial load, refresh, load-more and onResume all share mCallback. A refresh
 * sets page to 0 so the reply replaces the list, while a load-more increments page so the reply is
 * appended. Callbacks reach the UI thread by casting context to Activity, so the pager needs an
 * Activity context. initData must run before any refresh because it creates downDialog and
 * repairLists.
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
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

public class HDTingIngPager extends BasePager {


    private ListView lv_content;
    private Dialog downDialog;
    private GridView gv_work;
    private String[] titles;
    private MyBaseAdapter myBaseAdapter;
    /**
     * Backing list read by MyBaseAdapter and the click listener. It is assigned only in initData
     * and afterwards changed only through clear and addAll, so the adapter keeps seeing the same
     * list object.
     */
    ArrayList<RepairListBean> repairLists;
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * Page index of the latest request sent. It is read again when a reply arrives, both to drop
     * replies for other pages and to choose between replacing and appending.
     */
    int page = 0;

    public HDTingIngPager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.deal_no_pager, null);
        lv_content = (ListView) view.findViewById(R.id.lv_content);

        materialRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        // Starts idle with load-more enabled, so pulling up at the end of the list fires
        // onRefreshLoadMore.
        materialRefreshLayout.setRefreshing(false);
        materialRefreshLayout.setLoadMore(true);
        //设置下拉刷新监听
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The reload runs on the UI thread 100 ms after the pull gesture is reported.
                materialRefreshLayout.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Resetting to 0 makes onResponse replace the list rather than
                                // append to it.
                                page = 0;
                                //加载数据
                                downDialog.show();
                                String url = new Config(context).GetRepairList + "2/10/"
                                        + page;
                                OkHttpUtils.getInstance().getData(context, url, mCallback);
                            }
                        }, 100);
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // page is advanced before the request is sent. If the request
                                // fails, onFailure steps it back.
                                page++;

                                downDialog.show();
                                String url = new Config(context).GetRepairList + "2/10/"
                                        + page;
                                OkHttpUtils.getInstance().getData(context, url, mCallback);
                            }
                        }, 100);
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
        super.initData();

        // The list and adapter are created here rather than in initView, so the refresh listeners
        // and onResume rely on initData having run first.
        repairLists = new ArrayList<>();
        myBaseAdapter = new MyBaseAdapter();
        lv_content.setAdapter(myBaseAdapter);


        // The same dialog is shown again by each refresh and load-more, and both callbacks dismiss
        // it.
        downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "玩命加载中...");
        downDialog.show();

        // Initial load uses the current page, which is 0 on a new pager, so its reply replaces the
        // list.
        String url = new Config(context).GetRepairList + "2/10/"
                + page;
        Log.e("TAG", "" + url);
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }

    /**
     * Reloads page 0 without showing downDialog. The reply still dismisses the dialog and stops
     * both refresh indicators.
     */
    public void onResume() {

        page = 0;
        String url = new Config(context).GetRepairList + "2/10/"
                + page;
        Log.e("TAG", "" + url);
        OkHttpUtils.getInstance().getData(context, url, mCallback);
    }

    /**
     * One callback serves every request. The body is read in the callback itself, and all view
     * changes are posted through runOnUiThread.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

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
                    // Both refresh indicators are stopped because either one may have started the
                    // request.
                    downDialog.dismiss();
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            });


        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // string() reads the whole body, so the read is done here before the switch to the UI
            // thread.
            final String s = response.body().string().toString();

            Utils.log(s);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply for a page other than the current one, such as a load-more
                    // overtaken by a refresh, is dropped: the current request's reply follows.
                    if (!call.request().url().toString().endsWith("/" + page)) return;
                    try {
                        // Gson maps a JSON array to RepairListBean objects. Malformed JSON or a
                        // non-array body throws into the catch below, and so does a literal null
                        // body, because addAll then receives a null list.
                        ArrayList<RepairListBean> repairListBeans = new Gson().fromJson(s, new
                                TypeToken<ArrayList<RepairListBean>>() {
                                }.getType());
                        // page is read at reply time, and the check above has dropped the reply
                        // of any other page, so page is this reply's own page here.
                        if (page == 0) {
                            repairLists.clear();
                            repairLists.addAll(repairListBeans);
                            // Setting the adapter again, instead of only notifying it, also
                            // returns the ListView to its first row.
                            lv_content.setAdapter(myBaseAdapter);
                        } else {
                            repairLists.addAll(repairListBeans);
                            myBaseAdapter.notifyDataSetChanged();
                        }
                        // An empty reply only shows the all-loaded toast. page stays advanced, so
                        // an empty page 2 means the next load-more asks for page 3.
                        if (repairListBeans.size() == 0) {
                            Toast.makeText(context, "已加载所有数据...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(context, "接口异常...", Toast.LENGTH_SHORT).show();
                    }

                    // Reached after both a successful parse and a parse failure, so the indicators
                    // stop once the current page's reply arrives.
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    downDialog.dismiss();

                }
            });

        }
    };

    private class MyOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent(context, HiddenDangerTrackingDealNoActivity.class);
            // position indexes repairLists directly, since getCount reports that list's size.
            intent.putExtra("ID", repairLists.get(position).getID());
            ((Activity) context).startActivityForResult(intent, 111);
        }
    }


    private class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {


            // Null guard covers any layout pass before initData fills in the list.
            return repairLists == null ? 0 : repairLists.size();
        }

        @Override
        public Object getItem(int position) {
            // getView and the click listener read rows from repairLists by position, so neither of
            // them calls getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A recycled row carries its ViewHolder in its tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_repair, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_weibao = (TextView) convertView.findViewById(R.id.tv_weibao);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.tv_zhuanye = (TextView) convertView.findViewById(R.id.tv_zhuanye);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.tv_code.setText(repairLists.get(position).getRepairCode());


            int repairType = repairLists.get(position).getRepairType();
            // Type 0 is labelled as alarm-generated and type 1 as patrol-generated.
            if (repairType == 0) {
                viewHolder.tv_status.setText("报警生成");
            } else if (repairType == 1) {
                viewHolder.tv_status.setText("巡查生成");
            }


            // CreateTime is a number that Utils.numToDate2 formats for display.
            viewHolder.tv_time.setText(Utils.numToDate2(repairLists.get(position).getCreateTime()));
            viewHolder.tv_info.setText(repairLists.get(position).getRepairSite());


            return convertView;
        }


        class ViewHolder {
            TextView tv_weibao;
            TextView tv_time;
            TextView tv_status;
            TextView tv_code;
            TextView tv_info;
            TextView tv_zhuanye;


        }
    }


}
