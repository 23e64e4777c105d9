/*
 * Fetches the list of available servers from a fixed endpoint and shows them in a list, ticking
 * the one whose name matches the "serverName" value saved in preferences. initData reads that
 * saved name into the name field, sets the title and starts the request. The OkHttp callback
 * parses the JSON body into mSwitchServerBeanList on the worker thread, then attaches MyAdapter on
 * the UI thread. MyAdapter reads both the shared list and the shared name field on every bind.
 * Tapping a row opens MyDialogView with that row's bean.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.SwitchServerBean;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.MyDialogView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 切换服务器界面
 */
public class SwitchServerActivity extends BaseActivity {
    private ListView lv_switch_server;
    private ImageView iv_get_out;
    private TextView tv_name;
    private MyAdapter mAdapter;
    /**
     * Written by the network callback and read by MyAdapter; stays null until a response parses,
     * which getCount reports as zero rows.
     */
    private ArrayList<SwitchServerBean> mSwitchServerBeanList;
    /**
     * Name of the saved server, or "" when none was saved; getView may replace "" with a default
     * name.
     */
    private String name;

    @Override
    public int intiLayout() {
        return R.layout.activity_switch_server;
    }

    @Override
    public void initView() {
        lv_switch_server = (ListView) findViewById(R.id.lv_switch_server);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public void initData() {
        // The "" default marks "nothing chosen yet", which getView handles as its own case.
        name = SPUtils.getInstance(this).getString("serverName", "");
        tv_name.setText("设置");
        getServerNet();
    }

    //服务器列表
    private void getServerNet() {
        String url = "http://www.appserver.example:8001/wcf/serviceMobileClient.svc/webHttp/GetAllServer";
        OkHttpUtils.getInstance().getData(this, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SwitchServerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SwitchServerActivity.this, "网络异常，请重加载", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on the OkHttp worker thread and consumes it, so
                // the body can be read only once here.
                String info = response.body().string().toString();
                Utils.log("switchServer", info);
                Gson gson = new Gson();
                try {
                    // If the body is not a JSON array of servers, Gson throws and the assignment
                    // is skipped, so the field keeps whatever list it held before.
                    mSwitchServerBeanList = gson.fromJson(info, new TypeToken<ArrayList<SwitchServerBean>>() {
                    }.getType());
                } catch (Exception e) {
                    SwitchServerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SwitchServerActivity.this, "接口异常...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here skips adapter setup, so a failed parse leaves the list as it
                    // was.
                    return;
                }
                // One adapter is kept and reused, since it reads the list field directly instead
                // of holding its own copy.
                if (mAdapter == null) {
                    mAdapter = new MyAdapter();
                }
                // The callback runs off the main thread, so the adapter is attached through
                // runOnUiThread.
                SwitchServerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lv_switch_server.setAdapter(mAdapter);
                    }
                });
            }
        });
    }

    @Override
    public void setListner() {
        iv_get_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mSwitchServerBeanList == null ? 0 : mSwitchServerBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Called only with positions below getCount, which guards the null list.
            return mSwitchServerBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @SuppressLint("CutPasteId")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout once and caches its child views in a ViewHolder stored
            // as the view's tag; a recycled row reuses them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SwitchServerActivity.this, R.layout.item_switch_server, null);
                holder.ll = convertView.findViewById(R.id.ll);
                holder.tv_switch_name = convertView.findViewById(R.id.tv_switch_name);
                holder.iv_select_server = convertView.findViewById(R.id.iv_select_server);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With no saved choice, the field itself is set to "佛山消防". Only the first row bound
            // takes this branch: if row 0 is "佛山消防" it is ticked, and every later row compares
            // against that name in the else branch.
            if ("".equals(name)) {   //没有保存选择版本  默认佛山
                name = "佛山消防";
                if (name.equals(mSwitchServerBeanList.get(position).getServerName())) {
                    holder.iv_select_server.setSelected(true);
                }
            } else {
                // Both states are set here because a recycled row may still carry the selected
                // state of the row it showed before.
                if (name.equals(mSwitchServerBeanList.get(position).getServerName())) {
                    holder.iv_select_server.setSelected(true);
                } else {
                    holder.iv_select_server.setSelected(false);
                }
            }
            holder.tv_switch_name.setText(mSwitchServerBeanList.get(position).getServerName());
            // The listener is set again on every bind so that it captures the current position
            // rather than the position of the row this view was first created for.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出对话框
                    MyDialogView dialog = new MyDialogView(SwitchServerActivity.this, mSwitchServerBeanList.get(position));
                    dialog.show(mSwitchServerBeanList.get(position).getServerName());
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so they are looked up only once per inflated row.
         */
        class ViewHolder {
            private LinearLayout ll;
            private TextView tv_switch_name;
            private ImageView iv_select_server;
        }
    }
}
