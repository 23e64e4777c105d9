/*
 * Robolectric tests drive the inspection screens the way a user would: they log in through the
 * harness, tap views, and build each started activity from the intent its parent fired. They then
 * wait on the shared test server's answers and check the screens' text, list rows and toasts. The
 * static helpers find views across ViewPager pages, render list rows, tap labelled views, pick
 * dates and answer dialogs. They also fake device input: an NFC tag intent, a typed scan code, a
 * synthetic drag, and the network switched off. Several tests change `server.data` or
 * `server.cutOff` to steer what the service answers.
 */
package com.gw.gdsystem.workguangdongmanagersys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.OverdueActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterHisContActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterHistroyActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterListActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersChooseItemActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersHisQuestionActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersMainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQRNFCActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQuestionActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cc.dagger.photopicker.PhotoPickerActivity;
import push.jerry.cn.scan.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the inspection side screens and the daily-patrol screens. */
public class QuartersTest extends AppHarness {

    // ---- helpers (the user's taps and the device's parts)

    /** The view with this id on the MainActivity page that has one. */
    static View onPage(MainActivity main, int id) {
        // Only pages the ViewPager has already attached as children are searched, so the wanted
        // page must be built by the time this runs.
        ViewPager vp = main.findViewById(R.id.vp_content);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The first page whose subtree holds the id wins; later pages are not looked at.
            View v = vp.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        // Failing loudly here keeps a test from going on with a null view.
        throw new AssertionError("no page view " + id);
    }

    /** Row i of a list, as the list's own adapter makes it. */
    static View row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh, detached row, so clicks on it run
        // only the listeners the adapter itself wires.
        return lv.getAdapter().getView(i, null, lv);
    }

    static int rows(ListView lv) {
        // Gives -1 while no adapter is set, so waits such as `rows(lv) == 5` keep polling until
        // the screen attaches one, and `titles` loops zero times.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
    }

    static List<String> titles(ListView lv) {
        List<String> l = new ArrayList<>();
        // Each row's title is read from a newly rendered row, in adapter order, so the result
        // matches what the list would show top to bottom.
        for (int i = 0; i < rows(lv); i++) l.add(((TextView) row(lv, i).findViewById(R.id.tv_title)).getText().toString());
        return l;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view under root that shows exactly this text. */
    static boolean tap(View root, String label) {
        // Only an exact text match counts, and the click result is returned, so a matched view
        // with no click handling reports false.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) return root.performClick();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (tap(((ViewGroup) root).getChildAt(i), label)) return true;
        return false;
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest shown dialog must have a view labelled 确定, or the test fails here.
        assertTrue(tap(d.getWindow().getDecorView(), "确定"));
    }

    static DatePicker picker(View v) {
        // The dialog's DatePicker may sit at any depth, so the decor view tree is searched depth
        // first; null means none was found.
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Taps the date field and picks this day in the TimePickerView. */
    static void pick(Activity a, int field, LocalDate d) {
        a.findViewById(field).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so LocalDate's month 3 is passed as 2; the year and day
        // pass through unchanged.
        picker(dlg.getWindow().getDecorView()).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the positive button posted, such as updating the field
        // and starting a reload, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the day daysAgo is still in this month (the screens' default range starts on the 1st). */
    static boolean inMonth(int daysAgo) {
        // On the 1st, `inMonth(1)` is 1 > 1, which is false, because yesterday lies in the
        // previous month; on the 2nd it is 2 > 1, which is true.
        return LocalDate.now().getDayOfMonth() > daysAgo;
    }

    /** The seeded tasks of this month that ended unchecked, newest end first. */
    static List<String> overdueTasks() {
        List<String> expect = new ArrayList<>();
        // Ended one day ago, so it comes first in the newest-first order.
        if (inMonth(1)) expect.add("1号楼二层灭火器"); // T07
        // Ended two days ago; on the 1st or 2nd of a month it falls outside the default range and
        // drops out of the expected list.
        if (inMonth(2)) expect.add("配电房灭火器"); // T08
        return expect;
    }

    /** The device reads a tag with this UID while the activity is in front. */
    static void holdTag(ActivityController<?> c, byte[] uid) {
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        // The mock tag carries the UID with no tech list, and the same bytes go in EXTRA_ID, so
        // either way of reading the id yields this UID.
        tag.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(uid, new int[0], new Bundle[0], 0L));
        tag.putExtra(NfcAdapter.EXTRA_ID, uid);
        // Delivering through the controller's newIntent is how a foreground activity receives a
        // tag discovery.
        c.newIntent(tag);
    }

    /**
     * Held against QuarterListActivity this UID opens task T01's site, and in a bind it is refused
     * as already bound.
     */
    static final byte[] S1_TAG = {0x49, (byte) 0x96, 0x02, (byte) 0xD2}; // 1234567890, bound to S1 by the server

    /** MainActivity's 日常巡查 -> QuartersActivity, then downloads today's tasks (type 1, all six). */
    ActivityController<QuartersActivity> patrolScreen() {
        MainActivity main = login("xuncha", "xc123456");
        main.findViewById(R.id.tv_richang).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tile must start exactly QuartersActivity; any other target fails before the screen
        // is built.
        assertEquals(QuartersActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and counts
        // exist before the download tap.
        ActivityController<QuartersActivity> c = Robolectric.buildActivity(QuartersActivity.class, intent).setup();
        c.get().findViewById(R.id.ll_downLoad).performClick();
        // The download runs asynchronously; the test goes on only after the completion toast has
        // appeared.
        waitUntil(() -> "下载完成...".equals(toast()));
        return c;
    }

    QuartersActivity patrol() {
        return patrolScreen().get();
    }

    ActivityController<QuarterListActivity> list(QuartersActivity q, int tile) {
        q.findViewById(tile).performClick();
        // The list screen is built from the intent the tile fired, so it sees the same extras the
        // app would pass.
        return Robolectric.buildActivity(QuarterListActivity.class, shadowOf(q).getNextStartedActivity()).setup();
    }

    /** The list of the first tab (current at the start, so the ViewPager's first child). */
    static ListView firstTab(QuarterListActivity a) {
        // Child 0 is taken directly, which holds only because the first tab is current when the
        // screen opens.
        return ((ViewPager) a.findViewById(R.id.vp_content)).getChildAt(0).findViewById(R.id.lv_content);
    }

    /** Opens the site by the scanner (the code is typed, as the camera is a device). */
    static void scan(QuarterListActivity a, String code) {
        a.findViewById(R.id.tv_zxing).performClick();
        CaptureActivity cap = next(a, CaptureActivity.class);
        // This takes the first child of the content frame as the capture screen's root and uses
        // its child 0 as the code field and its child 1 as the button.
        ViewGroup root = (ViewGroup) ((ViewGroup) cap.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) root.getChildAt(0)).setText(code);
        // Tapping that button hands the typed code back as if the camera had read it.
        root.getChildAt(1).performClick();
    }

    // ---- 1. QuartersMainActivity

    @Test
    public void quartersMainShowsUserPendingTasksAndRecords() {
        MainActivity main = login("admin", "admin123");
        onPage(main, R.id.ll_guanli).performClick();
        QuartersMainActivity a = next(main, QuartersMainActivity.class);
        ListView lv = a.findViewById(R.id.lv_content);
        // The five pending tasks arrive from the server, so the screen's labels are checked only
        // once the list holds them.
        waitUntil(() -> rows(lv) == 5);
        assertEquals("单位管理员:张建国", text(a, R.id.tv_name));
        assertEquals("滨海科技园管理处", text(a, R.id.tv_gs));
        assertEquals(View.GONE, a.findViewById(R.id.tv_version_code).getVisibility()); // nothing here fills it
        // Duplicate titles are kept: two different tasks share a site name and each gets its own
        // row.
        assertEquals("[1号楼一层消火栓, 1号楼二层灭火器, 2号楼安全出口, 2号楼安全出口, 地下车库消火栓]", titles(lv).toString());

        a.findViewById(R.id.ll_overdue).performClick(); // the overdue, not inspected tasks; no done inspection
        // Switching to the overdue view reloads the same ListView, so the wait is for its row
        // count to change.
        waitUntil(() -> rows(lv) != 5);
        assertEquals(overdueTasks().toString(), titles(lv).toString());
        // Whether T07 is listed depends on the day of the month, so the detail check runs only
        // when it is.
        if (inMonth(1)) {
            row(lv, 0).findViewById(R.id.ll_all).performClick();
            QuarterHisContActivity c = next(a, QuarterHisContActivity.class);
            assertEquals("T07", c.getIntent().getStringExtra("ID"));
            // With no record saved for T07, the detail screen shows its empty indicator and stays
            // open.
            waitUntil(() -> c.findViewById(R.id.tv_loading).getVisibility() == View.VISIBLE); // nothing recorded yet
            assertFalse(c.isFinishing());
        }

        a.findViewById(R.id.ll_histroy).performClick();
        next(a, QuarterHistroyActivity.class);
    }

    /** The task list's answer is cut off while it is read: the failure shows, and the list can be asked again. */
    @Test
    public void quartersMainAnswerCutOffCanBeAskedAgain() {
        MainActivity main = login("admin", "admin123");
        // The server cuts off the named method's answer while it is read, so the screen's first
        // task request fails.
        server.cutOff = "GetInspectTask";
        onPage(main, R.id.ll_guanli).performClick();
        QuartersMainActivity a = next(main, QuartersMainActivity.class);
        waitUntil(() -> "网络异常，下载失败".equals(toast()));
        // The failure must also dismiss the progress dialog; otherwise it would block the retry
        // tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cleared before the retry so the second request gets a full answer.
        server.cutOff = null;
        a.findViewById(R.id.ll_wait_deal).performClick();
        ListView lv = a.findViewById(R.id.lv_content);
        waitUntil(() -> rows(lv) == 5);
    }

    // ---- 2. history: range, counts, filters, a record's detail and a problem's photos

    QuarterHistroyActivity history() {
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_xuncha).performClick();
        waitUntil(() -> true);
        onPage(main, R.id.ll_histroy).performClick();
        return next(main, QuarterHistroyActivity.class);
    }

    @Test
    public void historyOverRangeCountsFiltersDetailAndPhotos() {
        QuarterHistroyActivity h = history();
        ListView lv = h.findViewById(R.id.lv_content);
        // At least one row means the default range has loaded before the start date is changed.
        waitUntil(() -> rows(lv) >= 1);
        pick(h, R.id.tv_start, LocalDate.now().minusDays(7));
        assertEquals(LocalDate.now().minusDays(7).toString(), text(h, R.id.tv_start));
        // Picking a start reloads both counts and the list; all three must match before the titles
        // are read.
        waitUntil(() -> text(h, R.id.tv_deal_question).equals("经整改(4)") && rows(lv) == 3);
        assertEquals("正常(3)", text(h, R.id.tv_normal));
        // The list shows normal records by default, which is three here for the seven-day range.
        assertEquals("[配电房灭火器, 1号楼一层消火栓, 2号楼安全出口]", titles(lv).toString()); // T06, T09, T12: IsOK 1

        h.findViewById(R.id.ll_zhenggai).performClick();
        // The rectification filter swaps the same list to the four records counted as 经整改(4).
        waitUntil(() -> rows(lv) == 4);
        assertEquals("[地下车库消火栓, 1号楼二层灭火器, 1号楼一层消火栓, 配电房灭火器]", titles(lv).toString()); // T10, T11, T13, T14
        row(lv, 1).findViewById(R.id.ll_all).performClick();
        QuarterHisContActivity c = next(h, QuarterHisContActivity.class);
        ListView items = c.findViewById(R.id.lv_content);
        waitUntil(() -> rows(items) == 3);
        // Only an item with a problem links to the problem screen; tapping a fine one starts
        // nothing.
        row(items, 1).findViewById(R.id.tv_question).performClick(); // a fine item opens nothing
        assertNull(shadowOf(c).getNextStartedActivity());
        row(items, 0).findViewById(R.id.tv_question).performClick();
        QuartersHisQuestionActivity q = next(c, QuartersHisQuestionActivity.class);
        assertEquals("压力不足，已当场更换", text(q, R.id.tv_desc));
        // Only the date prefix is compared, so the exact time of day the seed records does not
        // matter.
        assertTrue(text(q, R.id.tv_time).startsWith(LocalDate.now().minusDays(2).toString()));
        assertEquals(2, ((android.widget.GridView) q.findViewById(R.id.gv_upload_pic)).getAdapter().getCount());
    }

    /** A pull down on the list (the refresh layout) reloads page 0 of the range in the date fields. */
    @Test
    public void historyPullDownReloads() {
        QuarterHistroyActivity h = history();
        ListView lv = h.findViewById(R.id.lv_content);
        waitUntil(() -> rows(lv) >= 1);
        int before = rows(lv);
        // The server reads this data on its own thread, so changes to it are made under its lock.
        synchronized (server.data) { // meanwhile another patrol finishes T04 on the service
            server.data.task("T04").getUVInspectTaskEnt().setIsInspect(1);
            server.data.task("T04").getUVInspectTaskEnt().setIsOK(1);
            // Copying T06's inspect time puts T04's record inside the range already shown, so the
            // reload shows one more row.
            server.data.task("T04").getUVInspectTaskEnt().setInspectTime(server.data.task("T06").getUVInspectTaskEnt().getInspectTime());
        }
        pullDown(h);
        waitUntil(() -> rows(lv) == before + 1);
        // The new normal record sorts to the top of the list.
        assertEquals("2号楼安全出口", titles(lv).get(0));
    }

    static void pullDown(Activity a) {
        View refresh = a.findViewById(R.id.refresh);
        long t0 = android.os.SystemClock.uptimeMillis();
        // Each pair is a MotionEvent action and a y: a down at 10, moves to 200 and 400, then an
        // up at 400, all at x 100, which is a downward drag.
        for (float[] e : new float[][]{{0, 10}, {2, 200}, {2, 400}, {1, 400}})
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, (int) e[0], 100, e[1], 0));
    }

    /** The network is off when the history opens; once it is back, a pull down loads the list. */
    @Test
    public void historyOpenedOfflineLoadsOnPullDown() {
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_xuncha).performClick();
        waitUntil(() -> true);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after the offline check.
        NetworkInfo on = cm.getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        onPage(main, R.id.ll_histroy).performClick();
        QuarterHistroyActivity h = next(main, QuarterHistroyActivity.class);
        // The screen warns about the lost network as soon as it opens, before any list request.
        assertEquals("网络已经断开", toast());
        // Restoring the saved info before the pull down lets the reload reach the server.
        shadowOf(cm).setActiveNetworkInfo(on);
        pullDown(h);
        ListView lv = h.findViewById(R.id.lv_content);
        waitUntil(() -> rows(lv) >= 1);
    }

    @Test
    public void historyIgnoresStartAfterEndButReloads() {
        QuarterHistroyActivity h = history();
        ListView lv = h.findViewById(R.id.lv_content);
        waitUntil(() -> rows(lv) >= 1);
        LocalDate today = LocalDate.now();
        // A start of seven days ago and an end of two days ago give a valid range first.
        pick(h, R.id.tv_start, today.minusDays(7));
        pick(h, R.id.tv_end, today.minusDays(2));
        assertEquals(today.minusDays(2).toString(), text(h, R.id.tv_end));
        // A start later than the end is refused, so the start field keeps its earlier value of
        // seven days ago.
        pick(h, R.id.tv_start, today.minusDays(1)); // after the end: ignored
        assertEquals(today.minusDays(7).toString(), text(h, R.id.tv_start));
        pick(h, R.id.tv_start, today.minusDays(3));
        // An end earlier than the start is refused and the field keeps two days ago, but the range
        // is still loaded again.
        pick(h, R.id.tv_end, today.minusDays(4)); // before the start: ignored, but the data is reloaded
        assertEquals(today.minusDays(2).toString(), text(h, R.id.tv_end));
        // The range now runs from three to two days ago: one normal record and one rectified, with
        // only the normal one listed.
        waitUntil(() -> text(h, R.id.tv_normal).equals("正常(1)") && text(h, R.id.tv_deal_question).equals("经整改(1)") && rows(lv) == 1);
        assertEquals("[2号楼安全出口]", titles(lv).toString()); // T12; T11 is the rectified one
    }

    /** The service rejects the round sent from QuartersActivity's header (the task was withdrawn there): the results stay. */
    @Test
    public void patrolKeepsARejectedRound() {
        QuartersActivity q = patrolWithS2Done();
        // One round waits for upload while five tasks remain; these are the counts the failed
        // upload must leave alone.
        assertEquals("1", text(q, R.id.tv_yuup));
        assertEquals("1", text(q, R.id.tv_translate3));
        synchronized (server.data) {
            // Taking T02 out of the server's task list makes the service refuse the round that
            // reports it.
            server.data.tasks.remove(server.data.task("T02"));
        }
        q.findViewById(R.id.ll_upload).performClick();
        confirm();
        waitUntil(() -> toast().startsWith("上传失败："));
        // The service's refusal text reaches the user after the upload failure prefix.
        assertEquals("上传失败：巡查任务不存在：T02", toast());
        // The round stays pending and the task count stays at 5, so it can be sent again later.
        assertEquals("1", text(q, R.id.tv_yuup));
        assertEquals("5", text(q, R.id.tv_translate1));
    }

    /** QuartersActivity after S2's round is checked, all normal, through its list: one round to upload. */
    QuartersActivity patrolWithS2Done() {
        ActivityController<QuartersActivity> p = patrolScreen();
        // The list opens from the same tile the tests count tasks on.
        QuarterListActivity a = list(p.get(), R.id.ll_translate1).get();
        scan(a, "S2");
        QuartersQRNFCActivity site = next(a, QuartersQRNFCActivity.class);
        ListView items = site.findViewById(R.id.lv_content);
        // Every item of S2's task is marked finished, so the saved round holds no problem.
        for (int i = 0; i < rows(items); i++) row(items, i).findViewById(R.id.tv_finish).performClick();
        site.findViewById(R.id.tv_save).performClick();
        // The screen goes through pause and resume before its counts are read in the caller.
        return p.pause().resume().get();
    }

    /** The upload's confirmation cancelled: the next tap asks again, and the round goes up. */
    @Test
    public void patrolUploadCancelledCanBeAskedAgain() {
        QuartersActivity q = patrolWithS2Done();
        q.findViewById(R.id.ll_upload).performClick();
        // Cancelling must leave the round pending and let the button ask again.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        q.findViewById(R.id.ll_upload).performClick();
        // The second tap has to show the confirmation again rather than upload at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        waitUntil(() -> "上传成功...".equals(toast()));
        // After a successful upload no round is left to send.
        assertEquals("0", text(q, R.id.tv_yuup));
    }

    // ---- 3. OverdueActivity

    @Test
    public void overdueListsTasksPastTheirEndAndRepairsToConfirm() {
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_xuncha).performClick();
        waitUntil(() -> true);
        onPage(main, R.id.ll_overdue).performClick();
        OverdueActivity o = next(main, OverdueActivity.class);
        ListView lv = o.findViewById(R.id.lv_content);
        // The overdue list may be empty, so this wait does not require any rows.
        waitUntil(() -> rows(lv) >= 0);
        List<String> expect = overdueTasks();
        assertEquals(expect.toString(), titles(lv).toString());
        // The empty indicator shows exactly when no task is overdue this month.
        assertEquals(expect.isEmpty() ? View.VISIBLE : View.GONE, o.findViewById(R.id.tv_loading).getVisibility());

        // A different tile opens the same activity, here for repairs to confirm.
        onPage(main, R.id.ll_task).performClick();
        OverdueActivity r = next(main, OverdueActivity.class);
        ListView lr = r.findViewById(R.id.lv_content);
        waitUntil(() -> rows(lr) == 2);
        assertEquals("隐患确认整改", text(r, R.id.tv_name));
        View first = row(lr, 0);
        // Repairs appear in the server's order, with the one raised by a patrol first.
        assertEquals("YH0004", ((TextView) first.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("巡查生成", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("报警生成", ((TextView) row(lr, 1).findViewById(R.id.tv_status)).getText().toString());
        first.performClick();
        // Tapping a repair row opens the tracking screen with that repair's id.
        assertEquals("R04", next(r, HiddenDangerTrackingDealNoActivity.class).getIntent().getStringExtra("ID"));
    }

    // ---- 4. daily patrol: QuartersActivity from MainActivity through QuarterListActivity

    @Test
    public void patrolDownloadsBothTypesAndCounts() {
        QuartersActivity q = patrol();
        // The type-1 download button must be on screen before its counts are checked.
        assertTrue(q.findViewById(R.id.ll_downLoad).isShown());
        // Today's type-1 download gives six tasks, and none has been uploaded yet.
        assertEquals("6", text(q, R.id.tv_translate1));
        assertEquals("0", text(q, R.id.tv_yuup));

        q.findViewById(R.id.ll_downLoad2).performClick();
        // With six tasks still open, the second download first asks whether to replace them.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "存在未完成或未上传的项目6条，重新下载?"));
        // Clearing the toasts makes the wait below see a new completion toast, not the one left by
        // the first download.
        ShadowToast.reset();
        confirm();
        waitUntil(() -> "下载完成...".equals(toast()));
        // Type 0 replaces the list with five tasks, since T06 is done already.
        assertEquals("5", text(q, R.id.tv_translate1)); // type 0: T06 is done already

        QuarterListActivity a = list(q, R.id.ll_translate1).get();
        assertEquals("5", text(a, R.id.tv_no_deal_num));
        assertEquals(5, rows(firstTab(a)));
        // This count comes from a separate server request, so it is awaited rather than read at
        // once.
        waitUntil(() -> text(a, R.id.tv_yudown2).equals("5")); // GetInspectInfoCount: 5 of 6 to do
        a.findViewById(R.id.iv_open_slow).performClick();
        // Opening the collapsed panel shows the upload and download row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_down_up).getVisibility());
        a.findViewById(R.id.ll_deal_complete).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv_up_nfc).getVisibility());
        // On the completed view the NFC upload and the scan buttons are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_zxing).getVisibility());
    }

    @Test
    public void patrolOpensSitesByScanAndTagAndUploadsTheRound() {
        QuartersActivity q = patrol();
        ActivityController<QuarterListActivity> c = list(q, R.id.ll_translate1);
        QuarterListActivity a = c.get();

        scan(a, "S9");
        // A code with no matching site gives this toast and starts no screen.
        assertEquals("没有扫描巡查设备", toast());
        scan(a, "S3");
        // Scanning S3 opens the item chooser, keyed by the site id.
        assertEquals("S3", next(a, QuartersChooseItemActivity.class).getIntent().getStringExtra("SiteID"));
        holdTag(c, S1_TAG);
        // The tag bound to S1 opens that site's task directly.
        assertEquals("T01", next(a, QuartersQRNFCActivity.class).getIntent().getStringExtra("ID"));

        scan(a, "S2");
        QuartersQRNFCActivity site = next(a, QuartersQRNFCActivity.class);
        ListView items = site.findViewById(R.id.lv_content);
        for (int i = 0; i < rows(items); i++) row(items, i).findViewById(R.id.tv_finish).performClick();
        site.findViewById(R.id.tv_save).performClick();
        // Saving closes the site screen so the list can recount on resume.
        assertTrue(site.isFinishing());
        c.pause().resume();
        assertEquals("1", text(a, R.id.tv_yuup));
        // One round is pending upload and one task counts as complete.
        assertEquals("1", text(a, R.id.tv_deal_complete_num));

        a.findViewById(R.id.ll_upload).performClick();
        confirm();
        waitUntil(() -> "上传成功...".equals(toast()));
        // The server now marks T02 as inspected and normal.
        assertEquals(1, server.data.task("T02").getUVInspectTaskEnt().getIsInspect());
        assertEquals(1, server.data.task("T02").getUVInspectTaskEnt().getIsOK());
        assertEquals("0", text(a, R.id.tv_yuup));
        a.findViewById(R.id.ll_upload).performClick();
        // A second upload with nothing pending only gives this toast.
        assertEquals("没有需要上传的任务", toast());
    }

    /** A problem with a photo: the photo goes to UploadImage, its name with the round to PostInspectInfo. */
    @Test
    public void patrolUploadsAProblemWithItsPhoto() throws Exception {
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        // The seed image is copied into the public Pictures folder so the photo picker has one
        // photo to list.
        Files.write(new File(pics, "p1.jpg").toPath(), server.data.images.get("seed1.jpg"));
        // Without read permission the picker could not list that folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        QuartersActivity q = patrol();
        ActivityController<QuarterListActivity> c = list(q, R.id.ll_translate1);
        QuarterListActivity a = c.get();
        scan(a, "S2");
        QuartersQRNFCActivity site = next(a, QuartersQRNFCActivity.class);
        ListView items = site.findViewById(R.id.lv_content);
        row(items, 0).findViewById(R.id.tv_question).performClick();
        QuartersQuestionActivity problem = next(site, QuartersQuestionActivity.class);
        GridView gv = problem.findViewById(R.id.gv_upload_pic);
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0); // the add tile
        // The request intent is kept so the picker's result can later be delivered to it.
        Intent toPicker = shadowOf(problem).peekNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = next(problem, PhotoPickerActivity.class);
        // The picker's photo grid is taken as child 2 of its root layout.
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        photos.performItemClick(null, 0, 0);
        // After one pick the done button reads 完成(1/3), so tapping that label confirms one chosen
        // photo.
        assertTrue(tap(picker.getWindow().getDecorView(), "完成(1/3)"));
        shadowOf(problem).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Once the result comes back the problem's photo grid holds two entries.
        assertEquals(2, gv.getAdapter().getCount());
        ((TextView) problem.findViewById(R.id.et_desc)).setText("压力指针在红区");
        problem.findViewById(R.id.tv_clear).performClick();
        assertTrue(problem.isFinishing());
        // The site screen is rebuilt from its intent so it reloads the item that now has a
        // problem.
        site = Robolectric.buildActivity(QuartersQRNFCActivity.class, site.getIntent()).setup().get(); // back to the site, reloaded
        items = site.findViewById(R.id.lv_content);
        // The loop starts at 1 because item 0 already carries the problem.
        for (int i = 1; i < rows(items); i++) row(items, i).findViewById(R.id.tv_finish).performClick();
        site.findViewById(R.id.tv_save).performClick();
        c.pause().resume();
        assertEquals("1", text(a, R.id.tv_deal_question_num));

        a.findViewById(R.id.ll_upload).performClick();
        confirm();
        waitUntil(() -> "上传成功...".equals(toast()));
        InspectTaskBean t = server.data.task("T02");
        // A problem makes the round not OK on the server.
        assertEquals(0, t.getUVInspectTaskEnt().getIsOK());
        InspectTaskBean.InspectDetialInfoListBean d = t.getInspectDetialInfoList().get(0);
        assertEquals("压力指针在红区", d.getUTInspectTaskDetialEnt().getBadDesc());
        assertEquals(1, d.getFilelist().size());
        // The file name sent with the round must match an image the server stored from the upload.
        assertTrue(server.data.images.containsKey(d.getFilelist().get(0)));
        // The problem also creates a repair on the server carrying the same description.
        assertEquals("压力指针在红区", server.data.repairs.get(server.data.repairs.size() - 1).UVLZRepairEnt.getBadDesc());
    }

    @Test
    public void patrolBindsATagInTheListAndUploadsIt() {
        QuartersActivity q = patrol();
        ActivityController<QuarterListActivity> c = list(q, R.id.ll_translate1);
        QuarterListActivity a = c.get();
        ListView lv = firstTab(a);
        // Row 2 of the first tab is T03's site, S3, the one being bound.
        assertEquals("2号楼安全出口", ((TextView) row(lv, 2).findViewById(R.id.tv_title)).getText().toString());

        row(lv, 2).findViewById(R.id.tv_bind).performClick(); // T03 at S3, which has no tag yet
        // The bind dialog is shown through posted work, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(shows(bind.getWindow().getDecorView(), "开始绑定:2号楼安全出口"));
        holdTag(c, S1_TAG);
        // A UID already bound elsewhere is refused and the dialog stays open for another tag.
        assertEquals("此NFC卡已绑定过了", toast());
        assertTrue(bind.isShowing());
        holdTag(c, new byte[]{0x01, 0x02, 0x03});
        // A new UID closes the dialog and adds one pending binding.
        assertFalse(bind.isShowing());
        assertEquals("1", text(a, R.id.tv_nfc_num));
        // Pending bindings are kept in SPUtils under BingNFCBean, so the stored text should hold
        // the code derived from this UID.
        assertTrue(SPUtils.getInstance(a).getString("BingNFCBean", "").contains("66051"));

        a.findViewById(R.id.tv_up_nfc).performClick();
        waitUntil(() -> "上传成功...".equals(toast()));
        // Uploading the bindings sets S3's NFC code on the server and clears the local count.
        assertEquals("66051", server.data.site("S3").NFCCode);
        assertEquals("0", text(a, R.id.tv_nfc_num));
        holdTag(c, new byte[]{0x01, 0x02, 0x03});
        // Once bound, the same tag opens S3's item chooser.
        assertEquals("S3", next(a, QuartersChooseItemActivity.class).getIntent().getStringExtra("SiteID"));
    }
}
