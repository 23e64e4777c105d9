/*
 * Lists inspection tasks read page by page through inspectTaskListDAO.gethasComp(page), appending
 * each page to one list shown by a QuartersAdapter in mode 1. initData loads page 0, onResume
 * clears the list and reloads from page 0, and a scroll listener loads the next page when
 * scrolling stops with the last row visible. Tapping a task opens QuartersQRNFCActivity with the
 * task's ID and the noOperation flag set to true.
 */
package com.gw.gdsystem.workguangdongmanagersys.page.quarters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQRNFCActivity;
import com.gw.gdsystem.workguangdongmanagersys.adapter.QuartersAdapter;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;

import java.util.ArrayList;

public class Quarters3Pager extends BasePager {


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

    public Quarters3Pager(Context context, String customerID) {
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
     * Any exception is swallowed, for example when inspectTaskBeen is still null because initData
     * has not run yet.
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
     * Queries one page synchronously, appends it, and updates the adapter, the empty label and
     * page in that order.
     */
    private void upUI() {
        progress.setVisibility(View.VISIBLE);

        ArrayList<InspectTaskBean> pageTasks = inspectTaskListDAO.gethasComp(page);
        // Reached only if the list was never created. In that case the page's own list becomes the
        // backing list.
        if (inspectTaskBeen == null) {
            inspectTaskBeen = pageTasks;
        } else {
            inspectTaskBeen.addAll(pageTasks);
        }
        // The adapter is built on the first load. Afterwards it is handed the same list and
        // notified.
        if (quartersAdapter == null) {

            quartersAdapter = new QuartersAdapter(context, inspectTaskBeen, 1);
            lv_content.setAdapter(quartersAdapter);
        } else {
            quartersAdapter.setInspectTaskBeen(inspectTaskBeen);
            quartersAdapter.notifyDataSetChanged();
        }
        quartersAdapter.setOnAllItemClickListener(new MyOnAllItemClickListener());

        // The increment happens even after an empty page.
        page++;
        // page is 1 here only right after page 0 was read. So an empty first page shows the empty
        // label without the toast, while an empty page 4 leaves page at 5 and shows the toast.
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
                        // A load happens only when scrolling stops with the last row visible, and
                        // each such stop reads one more page.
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

    private class MyOnAllItemClickListener implements QuartersAdapter.OnAllItemClickListener {

        @Override
        public void onItemClick(int position) {

            Intent intent = new Intent(context, QuartersQRNFCActivity.class);
            intent.putExtra("ID", inspectTaskBeen.get(position).getUVInspectTaskEnt().getID());
            // The ID and the noOperation flag set to true are both passed to
            // QuartersQRNFCActivity.
            intent.putExtra("noOperation", true);
            context.startActivity(intent);
        }
    }

}
