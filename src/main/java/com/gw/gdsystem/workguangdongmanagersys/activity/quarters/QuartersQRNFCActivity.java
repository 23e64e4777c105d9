/*
 * Shows the checklist of one inspection task, chosen by the "ID" intent extra, and lets the user
 * mark each check item as passed or as having a problem. On every resume, initData reads the task
 * and its detail rows from the local DAOs. If the task has no detail rows yet, it builds one row
 * per check item of the task's site class, defaults each one to OK, and stores them. The list
 * adapter draws from the static inspectTaskBean, and each row click writes the new state both to
 * the detail DAO and to that in-memory bean before redrawing. The save button writes a task status
 * only when every item is finished; inspectTaskBean, inspectTaskDetailListDAO and in are public
 * static, so they outlive this instance and can be reached from other classes.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.AllUndealRepairDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectDetialListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;

import java.util.ArrayList;
import java.util.UUID;

public class QuartersQRNFCActivity extends Activity {

    /**
     * Task key from the "ID" extra; it selects the task, its detail rows and the status row that
     * save2 updates.
     */
    private String ID;
    private InspectTaskListDAO inspectTaskListDAO;

    /**
     * Replaced on each initData call; the adapter and save2 both read it, so initData must have
     * run before either one is used.
     */
    public static InspectTaskBean inspectTaskBean;
    private TextView tv_loading;
    private TextView tv_save;
    private ImageView iv_get_out;
    private Context context;
    public static InspectTaskDetailListDAO inspectTaskDetailListDAO;
    private InspectDetialListDAO inspectDetialListDAO;
    private AllUndealRepairDAO allUndealRepairDAO;
    private ListView lv_content;
    private TextView tv_name;
    private boolean noOperation;
    /**
     * Position of the row whose problem option, go button or check text was last tapped; it is set
     * before another screen is started. The finish option does not change it.
     */
    public static int in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On KITKAT and newer the status bar is made translucent, and the flag is set before the
        // content view is installed.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarters_qrnfc);
        // initView must run before setListner because the listeners attach to views it looks up;
        // data loading waits for onResume so the list is rebuilt each time the user comes back.
        try {
            initView();
            setListner();
        } catch (Exception e) {
        }
    }

    private void initView() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_save = (TextView) findViewById(R.id.tv_save);
        iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText("检查标准");
        context = QuartersQRNFCActivity.this;

        // Read once here, then reused by every initData call on later resumes.
        ID = getIntent().getStringExtra("ID");

        inspectTaskListDAO = new InspectTaskListDAO(context);
        inspectTaskDetailListDAO = new InspectTaskDetailListDAO(context);
        inspectDetialListDAO = new InspectDetialListDAO(context);

        allUndealRepairDAO = new AllUndealRepairDAO(context);

    }

    /**
     * Reloads the task and its detail rows and binds a new adapter; if no task matches ID, it
     * shows a toast and closes the screen.
     */
    private void initData() {
        noOperation = getIntent().getBooleanExtra("noOperation", false);
        inspectTaskBean = inspectTaskListDAO.getById(ID);
        Log.e("TAG", "" + inspectTaskBean);
        if (inspectTaskBean != null) {
            // Detail rows already stored for this task; this list is empty on the first visit.
            ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeans = inspectTaskDetailListDAO.getByInspectTaskId(ID);

            inspectTaskBean.setInspectDetialInfoList(inspectDetialInfoListBeans);
            // First visit: one detail row is generated per check item of the site class. For
            // example, a class with 3 items yields 3 rows, each with a fresh UUID, IsOK 1,
            // IsNeedRepair 0, BadLevel 1 and an empty BadDesc; Finish is not set here.
            if (inspectDetialInfoListBeans.size() == 0) {
                ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> uTBaseSiteClassDetialListBeans = inspectDetialListDAO.getByMainID(inspectTaskBean.getUVInspectTaskEnt().getSiteClassID());
                ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeens = new ArrayList<>();
                for (int i = 0; i < uTBaseSiteClassDetialListBeans.size(); i++) {
                    InspectSiteBean.UTBaseSiteClassDetialListBean utBaseSiteClassDetialListBean = uTBaseSiteClassDetialListBeans.get(i);
                    InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
                    InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEntBean = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
                    utInspectTaskDetialEntBean.setUVInspectTaskID(ID);
                    utInspectTaskDetialEntBean.setBadDesc("");
                    utInspectTaskDetialEntBean.setCheckInfo(utBaseSiteClassDetialListBean.getCheckInfo());
                    // The row's own ID; later clicks pass it to inspectTaskDetailListDAO.getById
                    // to reload and update this exact row.
                    utInspectTaskDetialEntBean.setID(UUID.randomUUID().toString());
                    // Both ClassDetialID and TaskID receive the check item's ID; ClassDetialID is
                    // later the key for the open-repair lookup and is passed to the problem
                    // screens.
                    utInspectTaskDetialEntBean.setClassDetialID(utBaseSiteClassDetialListBean.getID());
                    utInspectTaskDetialEntBean.setTaskID(utBaseSiteClassDetialListBean.getID());
                    Log.e("TAG", "" + utBaseSiteClassDetialListBean.getID());
                    utInspectTaskDetialEntBean.setIsNeedRepair(0);
                    utInspectTaskDetialEntBean.setIsOK(1);
                    utInspectTaskDetialEntBean.setBadLevel(1);
                    inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEntBean);
                    inspectDetialInfoListBeens.add(inspectDetialInfoListBean);
                }
                inspectTaskBean.setInspectDetialInfoList(inspectDetialInfoListBeens);
                // Storing the rows means the next resume finds them through getByInspectTaskId;
                // without this, every resume would generate new rows with new UUIDs.
                inspectTaskDetailListDAO.save(inspectTaskBean);
            }


            // A new adapter on each resume makes the list show the freshly loaded bean, including
            // any changes stored by the screens opened from it.
            lv_content.setAdapter(new MyBaseAdapter());
        } else {
            // Toast text: no scanned inspection equipment.
            Toast.makeText(this, "没有扫描巡查设备", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            initData();
        } catch (Exception e) {
        }
    }

    private void setListner() {
        tv_save.setOnClickListener(new MyOnClickListener());
        iv_get_out.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Same decision as save2, but it never closes the screen or warns. Status 2 is written if any
     * item has IsOK 0, otherwise status 1, and only when no item has Finish 0. For example, items
     * (isOK, finish) of (1,1) and (0,1) give 2, while (1,1) and (1,0) write nothing.
     */
    private void save() {
        boolean hasQuestion = false;
        boolean hasNoFinish = false;
        for (int i = 0; i < inspectTaskBean.getInspectDetialInfoList().size(); i++) {
            int isOK = inspectTaskBean.getInspectDetialInfoList().get(i).getUTInspectTaskDetialEnt().getIsOK();
            int finish = inspectTaskBean.getInspectDetialInfoList().get(i).getUTInspectTaskDetialEnt().getFinish();
            if (isOK == 0) {
                hasQuestion = true;
            }

            if (finish == 0) {
                hasNoFinish = true;
            }
            Log.e("TAG", "" + finish);
        }
        if (!hasNoFinish) {
            if (hasQuestion) {
                inspectTaskListDAO.updata(2, ID);
            } else {
                inspectTaskListDAO.updata(1, ID);
            }
        }
    }

    /**
     * Writes the status as save works it out, then closes the screen; if any item is unfinished it
     * only shows a toast saying the task cannot be completed. An empty checklist leaves both flags
     * false, so it writes status 1 and closes.
     */
    private void save2() {
        boolean hasQuestion = false;
        boolean hasNoFinish = false;
        for (int i = 0; i < inspectTaskBean.getInspectDetialInfoList().size(); i++) {
            int isOK = inspectTaskBean.getInspectDetialInfoList().get(i).getUTInspectTaskDetialEnt().getIsOK();
            int finish = inspectTaskBean.getInspectDetialInfoList().get(i).getUTInspectTaskDetialEnt().getFinish();
            if (isOK == 0) {
                hasQuestion = true;
            }

            if (finish == 0) {
                hasNoFinish = true;
            }
            Log.e("TAG", "" + finish);
        }
        if (!hasNoFinish) {
            if (hasQuestion) {
                inspectTaskListDAO.updata(2, ID);
            } else {
                inspectTaskListDAO.updata(1, ID);
            }
            finish();
        } else {
            Toast.makeText(QuartersQRNFCActivity.this, "全部标记未完成，巡查任务不能完成", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by the back icon and the save text and dispatched by view ID; the back icon closes
     * the screen without writing any status.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_get_out:
                    finish();
                    break;
                case R.id.tv_save:
                    save2();
                    break;
            }
        }
    }

    /**
     * Builds rows straight from inspectTaskBean's detail list, looked up by position, and queries
     * the DAOs while binding each row.
     */
    private class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            ViewHolder vh;
            // Holder pattern: child views are looked up once per inflated row and kept in the tag
            // for recycled views.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_quarters1_content, null);
                vh = new ViewHolder();

                vh.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                vh.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
                vh.tv_question = (TextView) convertView.findViewById(R.id.tv_question);
                vh.tv_manager = (TextView) convertView.findViewById(R.id.tv_manager);
                vh.ll_deal = (LinearLayout) convertView.findViewById(R.id.ll_deal);
                vh.iv_yinhuan = (ImageView) convertView.findViewById(R.id.iv_yinhuan);
                vh.ll_ingo = (LinearLayout) convertView.findViewById(R.id.ll_ingo);
                vh.go_to_btn = (Button) convertView.findViewById(R.id.go_to_btn);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The entry that this bind's click listeners capture; listeners are set again on every
            // bind, so a recycled view acts on its current row.
            final InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt();


            vh.tv_manager.setText(utInspectTaskDetialEnt.getCheckInfo());

            int isOK = utInspectTaskDetialEnt.getIsOK();
            final int isNeedRepair = utInspectTaskDetialEnt.getIsNeedRepair();
            int finish = utInspectTaskDetialEnt.getFinish();

            Drawable d2;
            Drawable d1;
            // d1 goes on the finish option and d2 on the problem option. For a passed item the
            // finish option is filled; otherwise the two are swapped. For example, isOK 0,
            // isNeedRepair 1 and finish 1 show the finish option hollow and the problem option
            // filled.
            if (isOK == 1 && isNeedRepair == 0) {
                //正常
                d2 = context.getResources().getDrawable(R.drawable.check_no);//空心
                d1 = context.getResources().getDrawable(R.drawable.check);//实心

            } else {
                //隐患
                d2 = context.getResources().getDrawable(R.drawable.check);
                d1 = context.getResources().getDrawable(R.drawable.check_no);
            }
            // setCompoundDrawables draws with the bounds already on the drawable, so each icon is
            // sized to 50 by 50 pixels before it is attached.
            d1.setBounds(0, 0, 50, 50);
            d2.setBounds(0, 0, 50, 50);
            // Neither state icon is filled until the item is finished, whatever its isOK value.
            if (finish == 1) {
                //代表完成
                vh.tv_finish.setCompoundDrawables(d1, null, null, null);
                vh.tv_question.setCompoundDrawables(d2, null, null, null);
            } else {
                //未完成状态
                Drawable d = context.getResources().getDrawable(R.drawable.check_no);
                d.setBounds(0, 0, 50, 50);
                vh.tv_finish.setCompoundDrawables(d, null, null, null);
                vh.tv_question.setCompoundDrawables(d, null, null, null);
            }

            // Row numbers start at 1.
            vh.tv_num.setText(position + 1 + "");


            // Marks the item as passed and finished: the stored row is reloaded by its own ID,
            // updated and written back, then the same fields are copied into the bean that the
            // adapter and save2 read, before the redraw.
            vh.tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = inspectTaskDetailListDAO.getById(utInspectTaskDetialEnt.getID());
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setBadDesc("");
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(0);
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsOK(1);
                    inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setFinish(1);

                    inspectTaskDetailListDAO.updata(inspectDetialInfoListBean);


                    inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setFinish(1);
                    inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsOK(1);
                    inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsNeedRepair(0);
                    notifyDataSetChanged();
                }
            });

            // Open repair records for this site and check item, queried on every bind; whether the
            // list is empty decides the row layout and what the problem option opens.
            final ArrayList<AllUndealRepairBean> allUndealRepairBeans = allUndealRepairDAO.getByID(inspectTaskBean.getUVInspectTaskEnt().getSiteID(), utInspectTaskDetialEnt.getClassDetialID());
            // With no open repairs, the problem-entry screen is opened for this row with request
            // code 1; otherwise the screen that views the existing records is opened.
            vh.tv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    in = position;
                    if (allUndealRepairBeans.size() == 0) {
                        Intent intent = new Intent(context, QuartersQuestionActivity.class);
                        intent.putExtra("ID", utInspectTaskDetialEnt.getID());
                        Log.e("TAG", "" + utInspectTaskDetialEnt.getClassDetialID());
                        intent.putExtra("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(context, QuartersDangerViewPagerActivity.class);
                        intent.putExtra("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                        intent.putExtra("SiteID", inspectTaskBean.getUVInspectTaskEnt().getSiteID());
                        startActivity(intent);
                    }
                }
            });


            // A recycled row view may still have the finish option disabled, or the check text
            // listener of the row it showed before; the branches below set them for this row.
            vh.tv_finish.setEnabled(true);
            vh.tv_manager.setOnClickListener(null);
            // No open repairs: the finish and problem options are shown and the hazard icon and
            // info area are hidden.
            if (allUndealRepairBeans.size() == 0) {
                Log.e("inspect", "isOK：" + isOK + "isNeedRepair：" + isNeedRepair);
                vh.iv_yinhuan.setVisibility(View.GONE);
                vh.ll_ingo.setVisibility(View.GONE);
                vh.ll_deal.setVisibility(View.VISIBLE);

            } else {
                // Open repairs and the item is already flagged: the finish option is disabled, and
                // the problem option gets the check_not icon in place of the one set above.
                if (isNeedRepair != 0) {
                    if (allUndealRepairBeans.size() != 0) {
                        vh.tv_finish.setEnabled(false);
                        Drawable d = context.getResources().getDrawable(R.drawable.check_not);
                        d.setBounds(0, 0, 50, 50);
                        vh.tv_question.setCompoundDrawables(d, null, null, null);

                    } else {
                        vh.tv_finish.setEnabled(true);
                    }
                    vh.iv_yinhuan.setVisibility(View.GONE);
                    vh.ll_ingo.setVisibility(View.GONE);
                    vh.ll_deal.setVisibility(View.VISIBLE);
                } else {
                    // Open repairs but the item is not flagged: the action area is made INVISIBLE,
                    // so it keeps its space, and the info area and hazard icon are shown. The go
                    // button and the check text both flag the item and open the repair viewer.
                    vh.ll_ingo.setVisibility(View.VISIBLE);
                    vh.ll_deal.setVisibility(View.INVISIBLE);
                    vh.iv_yinhuan.setVisibility(View.VISIBLE);
                    // This listener is only set in this branch; in the other branches ll_ingo is
                    // GONE, so a listener left from an earlier row cannot be reached.
                    vh.go_to_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            in = position;

                            // Stores the item as finished with a problem (IsOK 0, IsNeedRepair 1),
                            // mirrors that into the bean and redraws, then opens the viewer for
                            // this site and check item.
                            InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = inspectTaskDetailListDAO.getById(utInspectTaskDetialEnt.getID());
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setBadDesc("");
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(1);
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsOK(0);
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setFinish(1);

                            inspectTaskDetailListDAO.updata(inspectDetialInfoListBean);

                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setFinish(1);
                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsOK(0);
                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsNeedRepair(1);
                            notifyDataSetChanged();

                            Intent intent = new Intent(context, QuartersDangerViewPagerActivity.class);
                            intent.putExtra("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                            intent.putExtra("SiteID", inspectTaskBean.getUVInspectTaskEnt().getSiteID());
                            startActivity(intent);
                        }
                    });


                    // Does the same as the go button. It is cleared at the start of each bind, so
                    // only rows in this branch react to taps on the check text.
                    vh.tv_manager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            in = position;

                            InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = inspectTaskDetailListDAO.getById(utInspectTaskDetialEnt.getID());
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setBadDesc("");
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsNeedRepair(1);
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setIsOK(0);
                            inspectDetialInfoListBean.getUTInspectTaskDetialEnt().setFinish(1);

                            inspectTaskDetailListDAO.updata(inspectDetialInfoListBean);

                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setFinish(1);
                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsOK(0);
                            inspectTaskBean.getInspectDetialInfoList().get(position).getUTInspectTaskDetialEnt().setIsNeedRepair(1);
                            notifyDataSetChanged();

                            Intent intent = new Intent(context, QuartersDangerViewPagerActivity.class);
                            intent.putExtra("ClassDetialID", utInspectTaskDetialEnt.getClassDetialID());
                            intent.putExtra("SiteID", inspectTaskBean.getUVInspectTaskEnt().getSiteID());
                            startActivity(intent);
                        }
                    });
                }
            }

            return convertView;
        }

        /**
         * Child views of one row, kept in the row view's tag.
         */
        class ViewHolder {
            TextView tv_num;
            TextView tv_finish;
            TextView tv_question;
            TextView tv_manager;
            LinearLayout ll_deal;
            LinearLayout ll_ingo;
            ImageView iv_yinhuan;
            Button go_to_btn;
        }
    }
}
