/*
 * Drives the hidden-danger screens end to end under Robolectric and checks both what they show and
 * what the service's data records. openLists logs in, taps the 火灾隐患管理 tile and builds the list
 * screen from the intent MainActivity started, keeping its controller in host. The helpers find
 * the list of the page the pager shows, switch tabs, pull with faked touch events, open a row's
 * detail screen and an action screen, and then hand each finished child's result back to its
 * parent. Because results are delivered by hand, submitAndReturn pauses and resumes host around
 * them, so it must run only after openLists.
 */
package com.gw.gdsystem.workguangdongmanagersys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ImmediateTreatmentActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cc.dagger.photopicker.PhotoPickerActivity;
import standin.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the hidden-danger lists, a repair's detail and the actions on a repair, from the 火灾隐患管理 tile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiddenDangerTest extends AppHarness {
    /**
     * Set by openLists and used by submitAndReturn to pause and resume the list screen, so every
     * test that submits an action must call openLists first.
     */
    private ActivityController<HiddenDangerTrackingActivity> host;

    /** Logs in as admin, opens the 服务 page and taps its 火灾隐患管理 tile; waits for the 未处理 list and the counts. */
    private HiddenDangerTrackingActivity openLists() {
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_fuwu).performClick();
        waitUntil(() -> true);
        ViewGroup vp = main.findViewById(R.id.vp_content);
        // Every pager child that shows the tile text gets its ll_guanli clicked; if none does,
        // nothing is started, getNextStartedActivity returns null and the next line fails.
        for (int i = 0; i < vp.getChildCount(); i++)
            if (shows(vp.getChildAt(i), "火灾隐患管理")) vp.getChildAt(i).findViewById(R.id.ll_guanli).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HiddenDangerTrackingActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and the visible step, so the list screen begins
        // loading as if the system had launched it.
        host = Robolectric.buildActivity(HiddenDangerTrackingActivity.class, intent).setup();
        HiddenDangerTrackingActivity a = host.get();
        // Rows and both counters are awaited together, so a test can read tv_no_deal_num right
        // after this returns and get the loaded value instead of "0".
        waitUntil(() -> list(a).getChildCount() > 0 && !text(a, R.id.tv_deal_ing_num).equals("0") && !text(a, R.id.tv_no_deal_num).equals("0"));
        return a;
    }

    /** The list of the page the ViewPager shows. */
    private static ListView list(HiddenDangerTrackingActivity a) {
        ViewGroup vp = a.findViewById(R.id.vp_content);
        for (int i = 0; i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i).findViewById(R.id.lv_content);
        throw new AssertionError("no page shown");
    }

    private static void tab(HiddenDangerTrackingActivity a, int id) {
        a.findViewById(id).performClick();
        // Only a non-empty list ends this wait, so it is meant for tabs whose list has at least
        // one row.
        waitUntil(() -> list(a).getChildCount() > 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(HiddenDangerTrackingActivity a) {
        // Counts adapter rows rather than child views, so rows scrolled off screen are included.
        return list(a).getAdapter().getCount();
    }

    /** Scrolls the list to its top (down) or end (up) and drags the refresh layout by 300 px, as a finger does. */
    private static void pull(HiddenDangerTrackingActivity a, boolean down) {
        ListView lv = list(a);
        // A down pull needs the list at row 0 and an up pull at the last row, because the refresh
        // layout takes the drag only at that edge.
        lv.setSelection(down ? 0 : lv.getCount() - 1);
        // canScrollVertically(-1) false means the top is reached, and (1) false means the bottom
        // is reached.
        waitUntil(() -> !lv.canScrollVertically(down ? -1 : 1));
        // The refresh layout is taken to be the list's direct parent.
        View refresh = (View) lv.getParent();
        // The drag starts at mid height and covers 300 px: with a height of 800, y is 400 and an
        // up pull ends at 100.
        float y = refresh.getHeight() / 2f, d = down ? 300 : -300;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Three moves at thirds of the drag, 1 ms apart: for a down pull from 400 they land at
        // 500, 600 and 700.
        for (int i = 1; i <= 3; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, y + d * i / 3, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_UP, 50, y + d, 0));
    }

    private static void tapItem(AdapterView<?> av, String text) {
        for (int i = 0; i < av.getChildCount(); i++)
            if (shows(av.getChildAt(i), text)) {
                // Child indices count only the visible rows, so the adapter position is the first
                // visible position plus i.
                av.performItemClick(av.getChildAt(i), av.getFirstVisiblePosition() + i, 0);
                return;
            }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list row that shows the repair code and follows the detail screen it starts. */
    private HiddenDangerTrackingDealNoActivity openRow(HiddenDangerTrackingActivity a, String code) {
        tapItem(list(a), code);
        HiddenDangerTrackingDealNoActivity d = next(a, HiddenDangerTrackingDealNoActivity.class);
        // The code text shows up only once the detail data has arrived, so this waits for the load
        // and not just for the screen.
        waitUntil(() -> shows(d.findViewById(R.id.tv_code), code));
        return d;
    }

    /** Taps an action row of the detail screen and follows the action screen it starts. */
    private static ImmediateTreatmentActivity act(HiddenDangerTrackingDealNoActivity d, int row, String desc) {
        d.findViewById(row).performClick();
        ImmediateTreatmentActivity t = next(d, ImmediateTreatmentActivity.class);
        ((TextView) t.findViewById(R.id.et_desc)).setText(desc);
        return t;
    }

    /** Waits until the child finishes, then hands its result to the parent as the system does. */
    private static void returns(Activity child, Activity parent) {
        // The child finishes only after its submit completes, so the result is read once
        // isFinishing turns true.
        waitUntil(child::isFinishing);
        // receiveResult matches the pending request by the child's own starting intent and passes
        // on the code and data the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Submits the action, then lets the detail screen and the list screen take the 111 results back. */
    private void submitAndReturn(ImmediateTreatmentActivity t, HiddenDangerTrackingDealNoActivity d, HiddenDangerTrackingActivity a) {
        // tv_completed submits the typed description and any photos.
        t.findViewById(R.id.tv_completed).performClick();
        returns(t, d);
        // Pausing the list screen before its result and resuming it afterwards follows the system
        // order, in which onActivityResult comes before onResume.
        host.pause();
        returns(d, a);
        host.resume();
    }

    /** As the device: a JPEG of the given colour in the pictures folder, and the storage permission granted. */
    private void putPicture(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The pictures folder may not exist yet, so it is created before writing.
        dir.mkdirs();
        // A 64 by 48 bitmap filled with one colour gives the picker a real JPEG to list.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Without this grant the picker would have no permission to read the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the add cell of the photo grid, ticks the named pictures in the picker and taps 完成. */
    private static void addPhotos(ImmediateTreatmentActivity t, String... names) {
        GridView gv = t.findViewById(R.id.gv_upload_pic);
        // Once every adapter item has a child view, the last child is the add cell.
        waitUntil(() -> gv.getChildCount() == gv.getCount());
        gv.performItemClick(gv.getChildAt(gv.getCount() - 1), gv.getCount() - 1, 0);
        PhotoPickerActivity p = next(t, PhotoPickerActivity.class);
        GridView photos = null;
        // The picker's grid has no id known here, so the last GridView in its view tree is used.
        for (View v : all(p.getWindow().getDecorView())) if (v instanceof GridView) photos = (GridView) v;
        final GridView g = photos;
        waitUntil(() -> g.getChildCount() > 0);
        for (String n : names) for (int i = 0; i < g.getCount(); i++)
            if (((String) g.getAdapter().getItem(i)).endsWith(n)) g.performItemClick(g.getChildAt(i), i, i);
        // Matching on the prefix lets the confirm button carry text after 完成 and still be found.
        for (View v : all(p.getWindow().getDecorView())) if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")) v.performClick();
        returns(p, t);
        // Waits for the photo grid to redraw with the added cells.
        waitUntil(() -> gv.getCount() == gv.getChildCount());
    }

    /**
     * Collects root and all of its descendants depth first, with each parent before its children.
     */
    private static List<View> all(View root) {
        List<View> l = new java.util.ArrayList<>();
        l.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i)));
        return l;
    }

    /** Adds n repairs of a state to the service's data, older than the seeded ones. */
    private void moreRepairs(int state, int n) {
        for (int i = 0; i < n; i++) {
            Data.Repair r = new Data.Repair();
            r.state = state;
            r.UVLZRepairEnt = new RepairInfoBean.UVLZRepairEntBean();
            // IDs and codes follow the state and index: state 2, i 3 gives ID "P23" and code
            // "YH2013".
            r.UVLZRepairEnt.setID("P" + state + i);
            r.UVLZRepairEnt.setRepairCode("YH" + state + "0" + (10 + i));
            r.UVLZRepairEnt.setRepairType(i % 2);
            r.UVLZRepairEnt.setRepairSite("仓库" + i);
            // Each repair is dated 10 + i days back in the /Date(ms+0800)/ form, so i 9 is the
            // oldest (19 days) and its code YH?019 comes last.
            r.UVLZRepairEnt.setCreateTime("/Date(" + (System.currentTimeMillis() - (10L + i) * 86400000L) + "+0800)/");
            server.data.repairs.add(r);
        }
    }

    private boolean photoLoaded(HiddenDangerTrackingDealNoActivity d) {
        GridView gv = d.findViewById(R.id.gv_content1);
        // An empty grid means the photos are not bound yet.
        if (gv.getChildCount() == 0) return false;
        Drawable dr = ((ImageView) gv.getChildAt(0)).getDrawable();
        // A loaded cell holds a TransitionDrawable whose second layer is a GlideDrawable, the
        // crossfade into the fetched image.
        return dr instanceof TransitionDrawable && ((TransitionDrawable) dr).getDrawable(1) instanceof GlideDrawable;
    }

    @Test
    public void pagesThroughEachOfTheThreeLists() {
        // Ten repairs are added per state; the counters of 12 for states 1 and 2 show that two
        // repairs of each were there already.
        for (int s = 1; s <= 3; s++) moreRepairs(s, 10);
        HiddenDangerTrackingActivity a = openLists();
        assertEquals("12", text(a, R.id.tv_no_deal_num));
        assertEquals("12", text(a, R.id.tv_deal_ing_num));
        int[] tabs = {R.id.ll_no_deal, R.id.ll_deal_ing, R.id.ll_deal_complete};
        for (int i = 1; i <= 3; i++) {
            final int s = i;
            tab(a, tabs[s - 1]);
            // Each tab's first page holds 10 rows.
            assertEquals(10, rows(a));
            assertTrue(shows(list(a), s == 1 ? "YH0001" : s == 2 ? "YH0002" : "YH0003"));
            pull(a, false);
            // The up pull loads the next page and brings the tab to all 12 rows.
            waitUntil(() -> rows(a) == 12);
            // Scrolling to row 11 makes the last row's view exist, so shows can find its code.
            list(a).setSelection(11);
            waitUntil(() -> shows(list(a), "YH" + s + "019"));
            // The current toast count is saved so that the wait below reacts only to a new toast.
            int toasts = ShadowToast.shownToastCount();
            pull(a, false);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("已加载所有数据...", ShadowToast.getTextOfLatestToast());
            // A load-more with nothing left adds no rows.
            assertEquals(12, rows(a));
            pull(a, true);
            // The down pull refreshes back to the first page of 10.
            waitUntil(() -> rows(a) == 10);
        }
        waitUntil(() -> text(a, R.id.tv_deal_complete_num).equals("10"));
    }

    @Test
    public void aLoadMoreCutOffKeepsTheShownRows() {
        moreRepairs(1, 10);
        HiddenDangerTrackingActivity a = openLists();
        assertEquals(10, rows(a));
        // With the service stopped, the next load-more request fails.
        server.stop();
        pull(a, false);
        // The footer is the third child of the refresh layout and is visible while a load is
        // running.
        View footer = ((ViewGroup) list(a).getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // After the failure the footer hides and the 10 rows already shown remain.
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(10, rows(a));
    }

    @Test
    public void showsAlarmAndInspectionRepairsWithPhotosAndHistory() {
        HiddenDangerTrackingActivity a = openLists();
        tab(a, R.id.ll_deal_ing);
        // YH0002 in the 处理中 tab is an alarm-type repair, shown with 告警时间 and no task detail or
        // exclusion actions.
        HiddenDangerTrackingDealNoActivity d = openRow(a, "YH0002");
        assertEquals("告警时间", text(d, R.id.tv_time_bt));
        assertEquals("故障", text(d, R.id.tv_type_person));
        assertEquals("湿式报警阀漏水", text(d, R.id.tv_site));
        assertEquals(View.GONE, d.findViewById(R.id.ll_TaskDetial).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_exclude).getVisibility());
        waitUntil(() -> photoLoaded(d));
        ListView h = d.findViewById(R.id.lv_chuli);
        assertTrue(shows(h, "单位管理员：") && shows(h, "张建国") && shows(h, "已安排维保单位处理") && shows(h, "接单"));
        // iv_get_out finishes the detail screen without starting another.
        d.findViewById(R.id.iv_get_out).performClick();
        assertTrue(d.isFinishing());

        // YH0005 comes from an inspection, so it shows the inspector, address and description and
        // makes the task detail visible.
        HiddenDangerTrackingDealNoActivity e = openRow(a, "YH0005");
        assertEquals("李明", text(e, R.id.tv_type_person));
        assertEquals("1号楼一层东侧走廊", text(e, R.id.tv_addr));
        assertEquals("水带缺失", text(e, R.id.tv_desc));
        assertEquals(View.VISIBLE, e.findViewById(R.id.ll_TaskDetial).getVisibility());
        waitUntil(() -> photoLoaded(e));
        ListView h2 = e.findViewById(R.id.lv_chuli);
        assertTrue(shows(h2, "接单") && shows(h2, "申请延期") && shows(h2, "水带采购中，申请延期3天"));
    }

    @Test
    public void acceptThenRectifyWithAPhotoMovesTheRepairToDone() throws IOException {
        // The picture is written before the lists open, so the picker finds it later.
        putPicture("p1.jpg", Color.GREEN);
        HiddenDangerTrackingActivity a = openLists();
        HiddenDangerTrackingDealNoActivity d = openRow(a, "YH0001");
        // For a repair not yet handled, the ll_exclude action block is shown.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_exclude).getVisibility());
        submitAndReturn(act(d, R.id.ll_iscanaccept, "马上安排更换"), d, a);
        // Accepting moves YH0001 out of 未处理: counters go from 2 to 1 and from 2 to 3.
        waitUntil(() -> !shows(list(a), "YH0001") && text(a, R.id.tv_no_deal_num).equals("1") && text(a, R.id.tv_deal_ing_num).equals("3"));

        tab(a, R.id.ll_deal_ing);
        HiddenDangerTrackingDealNoActivity d2 = openRow(a, "YH0001");
        ImmediateTreatmentActivity t = act(d2, R.id.ll_iscandeal, "已更换烟感");
        addPhotos(t, "p1.jpg");
        // Two cells: the chosen photo plus the add cell.
        assertEquals(2, ((GridView) t.findViewById(R.id.gv_upload_pic)).getCount());
        submitAndReturn(t, d2, a);
        // Rectifying moves it on again, and the 处理中 counter goes from 3 to 2.
        waitUntil(() -> !shows(list(a), "YH0001") && text(a, R.id.tv_deal_ing_num).equals("2"));
        tab(a, R.id.ll_deal_complete);
        assertTrue(shows(list(a), "YH0001"));

        // R01 is the record behind code YH0001.
        Data.Repair r = server.data.repair("R01");
        assertEquals(3, r.state);
        List<RepairInfoBean.UTLZRepairDetialListBean> h = r.UTLZRepairDetialList;
        // History now holds the accept entry followed by the rectify entry, in that order.
        assertEquals(2, h.size());
        assertEquals(5, h.get(0).getDealType());
        assertEquals("马上安排更换", h.get(0).getDealInfo());
        assertEquals(2, h.get(1).getDealType());
        assertEquals("已更换烟感", h.get(1).getDealInfo());
        assertEquals("张建国", h.get(1).getDealUserName());
        // The photo adds the second attachment, and its file name is found among the images the
        // service received.
        assertEquals(2, r.UTBaseAttachmentList.size());
        assertTrue(server.data.images.containsKey(r.UTBaseAttachmentList.get(1).getFileName()));

        HiddenDangerTrackingDealNoActivity d3 = openRow(a, "YH0001");
        ListView lv = d3.findViewById(R.id.lv_chuli);
        assertTrue(shows(lv, "已整改") && shows(lv, "已更换烟感"));
    }

    @Test
    public void aRefusedActionShowsTheMessageAndLeavesTheRepair() {
        HiddenDangerTrackingActivity a = openLists();
        HiddenDangerTrackingDealNoActivity d = openRow(a, "YH0001");
        ImmediateTreatmentActivity t = act(d, R.id.ll_iscandeal, "已整改完毕");
        t.findViewById(R.id.tv_completed).performClick();
        // Rectifying a repair that has not been accepted is refused with the service's message,
        // and the action screen stays open.
        waitUntil(() -> "上传失败：当前状态不能执行该操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(t.isFinishing());
        assertEquals(1, server.data.repair("R01").state);
        // The refusal leaves the state at 1 and writes no history.
        assertTrue(server.data.repair("R01").UTLZRepairDetialList.isEmpty());
    }

    @Test
    public void aDelayRequestTakesItsDaysAndTheConfirmMovesTheRequirementDate() {
        // Read before any action, as the base for the 5-day difference below.
        String before = server.data.repair("R02").UVLZRepairEnt.getRequirementDate();
        HiddenDangerTrackingActivity a = openLists();
        tab(a, R.id.ll_deal_ing);
        HiddenDangerTrackingDealNoActivity d = openRow(a, "YH0002");
        ImmediateTreatmentActivity t = act(d, R.id.ll_iscandelay, "配件未到");
        // The delay action shows the day-count field.
        assertEquals(View.VISIBLE, t.findViewById(R.id.ll_num_day).getVisibility());
        ((TextView) t.findViewById(R.id.et_num_day)).setText("5");
        submitAndReturn(t, d, a);
        // The request sets delayAsked on the service's repair.
        waitUntil(() -> server.data.repair("R02").delayAsked);
        HiddenDangerTrackingDealNoActivity d2 = openRow(a, "YH0002");
        ImmediateTreatmentActivity c = act(d2, R.id.ll_iscandelayconfirm, "同意延期");
        // The confirm action takes no day count, so the field is hidden.
        assertEquals(View.GONE, c.findViewById(R.id.ll_num_day).getVisibility());
        submitAndReturn(c, d2, a);
        waitUntil(() -> !server.data.repair("R02").delayAsked);
        // The confirm moves the requirement date by exactly 5 days: 5 × 86400000 = 432000000 ms.
        assertEquals(5 * 86400000L, Data.ms(server.data.repair("R02").UVLZRepairEnt.getRequirementDate()) - Data.ms(before));
    }

    @Test
    public void takesAtMostThreePhotosAndDeletesOneOnConfirm() throws IOException {
        // Four pictures are offered against a limit of three.
        for (String n : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) putPicture(n, Color.BLUE);
        HiddenDangerTrackingActivity a = openLists();
        HiddenDangerTrackingDealNoActivity d = openRow(a, "YH0001");
        ImmediateTreatmentActivity t = act(d, R.id.ll_iscanaccept, "接单处理");
        GridView gv = t.findViewById(R.id.gv_upload_pic);
        addPhotos(t, "a.jpg", "b.jpg");
        addPhotos(t, "c.jpg", "d.jpg");
        // After a and b only one more may be picked, so ticking both c and d shows this toast and
        // only one of them is added.
        assertEquals("最多只能选择1张", ShadowToast.getTextOfLatestToast());
        // Three photos plus the add cell.
        assertEquals(4, gv.getCount());
        gv.performItemClick(gv.getChildAt(3), 3, 0);
        // Tapping the add cell at the limit only shows a toast and starts no picker.
        assertEquals("已达到最高数量", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(t).getNextStartedActivity());
        // Tapping a photo cell asks whether to delete it.
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除照片", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion two photos plus the add cell remain.
        waitUntil(() -> gv.getCount() == 3);
        submitAndReturn(t, d, a);
        assertEquals(2, server.data.repair("R01").state);
        // The repair already had one attachment, so the two photos submitted make three.
        assertEquals(3, server.data.repair("R01").UTBaseAttachmentList.size());
    }
}
