/*
 * Lists inspection tasks read page by page through inspectTaskListDAO.get(0, page), appending each
 * page to one list shown by a QuartersAdapter in mode 0. initData loads the first page, onResume
 * clears the list and reloads from page 0, and a scroll listener loads the next page when
 * scrolling stops with the last row visible. The adapter's all-item click only shows a hint to
 * enter by QR code or NFC. Its item click arms NFC binding for the task's site through the hosting
 * BaseNfcActivity while a progress dialog is open.
 */
package com.gw.gdsystem.workguangdongmanagersys.page.quarters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.adapter.QuartersAdapter;
import com.gw.gdsystem.workguangdongmanagersys.base.BaseNfcActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;
import com.gw.gdsystem.workguangdongmanagersys.view.CustomProgressDialog;

import java.util.ArrayList;

public class Quarters1Pager extends BasePager {


    private ListView lv_content;

    private InspectTaskListDAO inspectTaskListDAO;

    private ArrayList<InspectTaskBean> inspectTaskBeen;

    /**
     * Index of the next page to read. upUI reads it and then increments it.
     */
    int page = 0;
    private QuartersAdapter quartersAdapter;
    private ProgressBar progress;
    private TextView tv_loading;
    private String customerID;

    public Quarters1Pager(Context context, String customerID) {
        super(context);
        this.customerID = customerID;
    }

    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.item_quarters, null);
        lv_content = (ListView) view.findViewById(R.id.lv_content);

        tv_loading = (TextView) view.findViewById(R.id.tv_loading);
        progress = (ProgressBar) view.findViewById(R.id.progress);


        setLisenter();

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        inspectTaskListDAO = new InspectTaskListDAO(context);
        inspectTaskBeen = new ArrayList<>();
        page = 0;

        upUI();

    }

    /**
     * Exceptions are swallowed here, including the one thrown when onResume runs before initData,
     * while inspectTaskBeen is still null.
     */
    public void onResume() {
        try {

            page = 0;

            inspectTaskBeen.clear();

            upUI();

        } catch (Exception ex) {

        }


    }

    /**
     * Reads one page synchronously on the calling thread and refreshes the list, the empty label
     * and the page counter.
     */
    private void upUI() {

        progress.setVisibility(View.VISIBLE);

        ArrayList<InspectTaskBean> pageTasks = inspectTaskListDAO.get(0, page);
        // Reached only if the list was never created. In that case the page's own list becomes the
        // backing list.
        if (inspectTaskBeen == null) {
            inspectTaskBeen = pageTasks;
        } else {
            inspectTaskBeen.addAll(pageTasks);
        }
        // The adapter is created once. Each later load hands it the same list and tells it to
        // redraw.
        if (quartersAdapter == null) {

            quartersAdapter = new QuartersAdapter(context, inspectTaskBeen, 0);
            lv_content.setAdapter(quartersAdapter);
        } else {
            quartersAdapter.setInspectTaskBeen(inspectTaskBeen);
            quartersAdapter.notifyDataSetChanged();
        }
        // Fresh listener objects are set on the adapter after every load.
        quartersAdapter.setOnAllItemClickListener(new MyOnAllItemClickListener());
        quartersAdapter.setOnItemClickListener(new MyOnItemClickListener());

        // page advances even when the page came back empty.
        page++;

        // After the increment, page is 1 only when page 0 was just read. So an empty first page
        // shows the empty label and no toast, while an empty read of page 3 leaves page at 4 and
        // shows the all-loaded toast.
        if (pageTasks.size() == 0 && page != 1) {
            Toast.makeText(context, "已加载完所有数据", Toast.LENGTH_SHORT).show();
        }

        // tv_loading works as the empty-list label.
        if (inspectTaskBeen.size() == 0) {
            tv_loading.setVisibility(View.VISIBLE);
        } else {
            tv_loading.setVisibility(View.GONE);
        }

        progress.setVisibility(View.GONE);

    }

    private class MyOnAllItemClickListener implements QuartersAdapter.OnAllItemClickListener {

        @Override
        public void onItemClick(int position) {

            Toast.makeText(context, "请通过扫描二维码或NFC进入", Toast.LENGTH_SHORT).show();

        }
    }

    private class MyOnItemClickListener implements QuartersAdapter.OnItemClickListener {

        @Override
        public void onItemClick(final int position) {

            // The dialog text is a start-binding prompt followed by the task's site name.
            final CustomProgressDialog dialog = new CustomProgressDialog(context, "开始绑定:" + inspectTaskBeen.get(position).getUVInspectTaskEnt().getSiteName(), 0);

            // context is the hosting QuarterTestActivity or QuarterListActivity.
            final BaseNfcActivity nfcActivity = (BaseNfcActivity) context;

            // Turns NFC binding on for this task's site and hands over the dialog.
            nfcActivity.setBindNFC(true, inspectTaskBeen.get(position).getUVInspectTaskEnt().getSiteID(), dialog);

            // A tap outside cannot close the dialog, so it cannot be closed that way without the
            // back-key handler below turning binding off.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back turns binding off for the same site.
                        nfcActivity.setBindNFC(false, inspectTaskBeen.get(position).getUVInspectTaskEnt().getSiteID(), dialog);
                    }

                    // Returning false leaves the back key unconsumed, so the dialog's default back
                    // handling still runs.
                    return false;
                }
            });

            dialog.show();
        }
    }

    private void setLisenter() {

        //加载更多
        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_IDLE://停止滑动
                        // Only a stop with the last row visible triggers a load, so each such stop
                        // reads one more page.
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {//最后一个item是否可见
                            try {
                                upUI();
                            } catch (Exception ex) {
                                // the failed load leaves no spinner behind and says so
                                progress.setVisibility(View.GONE);
                                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }
}
