/*
 * Drives the patrol round screens end to end under Robolectric and checks the results in the app's
 * SQLite store, its shared preferences, toasts and the service's data. openRound logs in as the
 * patrol user, builds QuarterTestActivity through the controller kept in ctl and waits for the
 * download toast; scan and tag feed a code or an NFC tag to that screen. checkS2 works through a
 * site's check list, including a problem with photos, upload confirms the upload dialog, and bind
 * opens the NFC binding dialog for a site row. The fields ctl, qt and vp are shared, so openRound
 * must run before any other helper, and closeRound tears the round screen down after every test.
 */
package com.gw.gdsystem.workguangdongmanagersys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.ImmediateTreatmentActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuartersHiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersChooseItemActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersDangerActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersDangerViewPagerActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQRNFCActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQuestionActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;

import cc.dagger.photopicker.PhotoPickerActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import push.jerry.cn.scan.CaptureActivity;
import standin.Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InspectionTest extends AppHarness {
    /**
     * Kept so tests can pause and resume the round screen and deliver tag intents to it.
     */
    private ActivityController<QuarterTestActivity> ctl;
    private QuarterTestActivity qt;
    /**
     * Set by openRepair; a test uses it to hand the detail screen's result back to the repair
     * pager.
     */
    private QuartersDangerViewPagerActivity vp;

    /** Ends the screen's 20 s count poll. */
    @After
    public void closeRound() {
        // ctl stays null when a test fails before openRound.
        if (ctl != null) ctl.pause().stop().destroy();
    }

    /** Logs in as the patrol user and opens 巡检任务 from Home2Pager; waits for the first download. */
    private void openRound() {
        MainActivity main = login("xuncha", "xc123456");
        main.findViewById(R.id.tv_xuncha).performClick();
        // ll_wait_deal exists only after the patrol page has been inflated, so the tap waits for
        // it.
        waitUntil(() -> main.findViewById(R.id.ll_wait_deal) != null);
        main.findViewById(R.id.ll_wait_deal).performClick();
        ctl = go(main, QuarterTestActivity.class);
        qt = ctl.get();
        // The round is ready only when "下载完成..." is the latest toast.
        waitUntil(() -> "下载完成...".equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(int id) {
        return ((TextView) qt.findViewById(id)).getText().toString();
    }

    /** Types a code into the scanner (the camera is a device) from the 扫一扫 button. */
    private void scan(String code) {
        qt.findViewById(R.id.tv_zxing).performClick();
        CaptureActivity cap = next(qt, CaptureActivity.class);
        ((TextView) find(cap.getWindow().getDecorView(), EditText.class)).setText(code);
        // The scanner's first Button submits the code typed into its first EditText.
        find(cap.getWindow().getDecorView(), Button.class).performClick();
        waitUntil(() -> true);
    }

    /** Holds a tag with this id to the phone: the system hands it to the resumed screen. */
    private void tag(byte[] id) {
        // Built like the system's tag dispatch, carrying both the Tag object and the raw id.
        Intent i = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        // The mock tag lists no technologies, so the screen can rely only on its id.
        i.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(id, new int[0], new Bundle[0], 0L));
        i.putExtra(NfcAdapter.EXTRA_ID, id);
        // The intent goes to the controller's activity, the round screen, and not to a screen
        // started from it.
        ctl.newIntent(i);
        waitUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first search that returns the first view of the class, the root included, or null
        // if there is none.
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    private static ListView list(Activity a) {
        final ListView lv = a.findViewById(R.id.lv_content);
        // Waits until every adapter row has a view; only then can row() treat child index as row
        // position, as long as the first visible row is 0.
        waitUntil(() -> lv.getChildCount() == lv.getAdapter().getCount());
        return lv;
    }

    /** Starts the screen that from has just asked for, keeping its controller for the lifecycle. */
    private static <T extends Activity> ActivityController<T> go(Activity from, Class<T> cls) {
        // Reading the started intent also removes it, so each started screen can be taken only
        // once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    private static View row(ListView lv, int pos, int id) {
        // pos is a child index, which equals the row position only while the list starts at row 0.
        return lv.getChildAt(pos).findViewById(id);
    }

    /** Opens S2 by its code and checks its three items: two normal, the last a problem needing repair with two photos. */
    private QuartersQRNFCActivity checkS2() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String n : new String[]{"a.jpg", "b.jpg"}) try (FileOutputStream o = new FileOutputStream(new File(dir, n))) {
            // The bitmap is left blank; the picker only needs two real JPEG files to list.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // S2 leads to task T02, whose three items are worked here.
        scan("S2");
        ActivityController<QuartersQRNFCActivity> cc = go(qt, QuartersQRNFCActivity.class);
        ListView lv = list(cc.get());
        // Items 0 and 1 are marked normal and item 2 is reported as a problem.
        row(lv, 0, R.id.tv_finish).performClick();
        row(lv, 1, R.id.tv_finish).performClick();
        row(lv, 2, R.id.tv_question).performClick();
        // The check screen is paused while the question screen is in front and resumed after it,
        // as when the user returns to it.
        cc.pause();
        QuartersQuestionActivity q = next(cc.get(), QuartersQuestionActivity.class);
        ((TextView) q.findViewById(R.id.et_desc)).setText("灭火器被纸箱遮挡");
        GridView gv = q.findViewById(R.id.gv_upload_pic);
        // Before any photo the grid holds only the add cell.
        waitUntil(() -> gv.getChildCount() == 1);
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        PhotoPickerActivity picker = next(q, PhotoPickerActivity.class);
        GridView photos = find(picker.getWindow().getDecorView(), GridView.class);
        // The folder holds exactly the two pictures written above.
        waitUntil(() -> photos.getChildCount() == 2);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(q).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two photos plus the add cell.
        waitUntil(() -> gv.getChildCount() == 3);
        // tv_clear stores the problem as needing repair, which the checks on IsNeedRepair=1 for
        // C23 confirm; tv_save would instead record an on-the-spot fix, which needs photos.
        q.findViewById(R.id.tv_clear).performClick();
        assertTrue(q.isFinishing());
        // Resuming lets the check screen show the stored problem.
        cc.resume();
        waitUntil(() -> true);
        return cc.get();
    }

    /** Taps the view under root that shows exactly this text. */
    private static void click(View root, String text) {
        // The search does not stop at a match inside a ViewGroup, so every view under root with
        // this exact text is tapped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    /** Confirms the upload from 上传 and waits for its last toast. */
    private void upload(String done) {
        // Tapping 上传 shows a dialog, and only its 确定 starts the upload.
        qt.findViewById(R.id.ll_up_nfc).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Callers pass the last toast of the expected outcome, whether success or failure.
        waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps 绑定NFC on the not-done row of this site. */
    private Dialog bind(String siteName) {
        ListView lv = qt.findViewById(R.id.lv_content);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // setSelection brings row i on screen so it has a child view, whose index is i minus
            // the first visible position.
            lv.setSelection(i);
            waitUntil(() -> lv.getChildCount() > 0);
            View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
            // The first row showing the site name is the one used.
            if (shows(row, siteName)) {
                row.findViewById(R.id.tv_bind).performClick();
                break;
            }
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the tap opened no binding dialog.
        assertTrue(d.isShowing());
        return d;
    }

    private String pref(String key) {
        // Reads the "yidaoru" preferences in private mode and returns null for a missing key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("yidaoru", 0).getString(key, null);
    }

    /** A read-only query on the app's own store. */
    private static long count(String sql, String... args) {
        // Each query opens the app's database read-only and closes it again, so nothing is written
        // to the store.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("gdxiaofang.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.longForQuery(db, sql, args);
        } finally {
            db.close();
        }
    }

    @Test
    public void downloadFillsStoreAndTabs() {
        openRound();
        // Five tasks await checking and none await upload.
        assertEquals("5", text(R.id.tv_no_deal_num));
        assertEquals("0", text(R.id.tv_yuup));
        assertTrue(shows(qt.findViewById(R.id.vp_content), "1号楼一层消火栓"));
        assertEquals(5, new InspectTaskListDAO(RuntimeEnvironment.getApplication()).getSize(0));
        // Four open repairs and eight site detail rows are stored locally by the download.
        assertEquals(4, count("select count(*) from AllUndealRepairList"));
        assertEquals(8, count("select count(*) from InspectSiteDetialList"));
    }

    @Test
    public void scannedCodeOpensItsSiteOrChooserOrIsRefused() {
        openRound();
        scan("S1");
        // S1 matches a single task, T01, so its check list opens directly.
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        assertEquals("T01", check.getIntent().getStringExtra("ID"));
        assertEquals(3, list(check).getChildCount());
        assertTrue(shows(check.findViewById(R.id.lv_content), "水带、水枪齐全"));
        scan("S3");
        // S3 matches two tasks, so a chooser opens, and its second row leads to T04.
        QuartersChooseItemActivity choose = next(qt, QuartersChooseItemActivity.class);
        ListView lv = list(choose);
        assertEquals(2, lv.getChildCount());
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        assertEquals("T04", next(choose, QuartersQRNFCActivity.class).getIntent().getStringExtra("ID"));
        scan("S9");
        // An unknown code is refused with a toast and starts nothing.
        assertEquals("没有扫描巡查设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qt).getNextStartedActivity());
    }

    @Test
    public void nfcTagOpensItsSiteAndUnknownTagIsRefused() {
        openRound();
        tag(new byte[]{(byte) 0x85, 0x1f, (byte) 0xac, (byte) 0xbe});
        // This tag id belongs to S2, so task T02 opens.
        assertEquals("T02", next(qt, QuartersQRNFCActivity.class).getIntent().getStringExtra("ID"));
        tag(new byte[]{0x04, 0x11, 0x22, 0x33});
        // A tag not registered to any site is refused the same way as an unknown code.
        assertEquals("没有扫描巡查设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qt).getNextStartedActivity());
    }

    @Test
    public void checkingAllItemsWithAProblemAndPhotosFinishesTheTask() throws IOException {
        openRound();
        QuartersQRNFCActivity check = checkS2();
        // All three items are finished, and only C23 is stored as a problem needing repair.
        assertEquals(3, count("select count(*) from InspectTaskDetialList where UVInspectTaskID='T02' and Finish=1"));
        assertEquals(1, count("select count(*) from InspectTaskDetialList where UVInspectTaskID='T02' and IsOK=0 and IsNeedRepair=1 and BadDesc='灭火器被纸箱遮挡' and ClassDetialID='C23'"));
        // Photos in PICPATH are linked to the detail row by ID: two for C23.
        assertEquals(2, count("select count(*) from PICPATH p join InspectTaskDetialList d on p.ID=d.ID where d.ClassDetialID='C23'"));
        check.findViewById(R.id.tv_save).performClick();
        assertTrue(check.isFinishing());
        // Saving the check sets the local task to status 2 and closes the screen.
        assertEquals(1, count("select count(*) from InspectTaskList where ID='T02' and status=2"));
        // The counters change after a pause and resume: pending goes from 5 to 4 and awaiting
        // upload from 0 to 1.
        ctl.pause().resume();
        assertEquals("4", text(R.id.tv_no_deal_num));
        assertEquals("1", text(R.id.tv_yuup));
        // The saved site leaves the pending list and appears in the ll_deal_up tab with a summary
        // counting one failed standard.
        waitUntil(() -> !shows(qt.findViewById(R.id.vp_content), "1号楼二层灭火器"));
        qt.findViewById(R.id.ll_deal_up).performClick();
        waitUntil(() -> shows(qt.findViewById(R.id.vp_content), "1号楼二层灭火器"));
        assertTrue(shows(qt.findViewById(R.id.vp_content), "已执行(1个标准不合格)"));
    }

    @Test
    public void finishingWithAnUnmarkedItemIsRefused() {
        openRound();
        scan("S1");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        row(list(check), 0, R.id.tv_finish).performClick();
        check.findViewById(R.id.tv_save).performClick();
        // Saving with two items still unmarked is refused; the screen stays open and the task
        // keeps status 0.
        assertEquals("全部标记未完成，巡查任务不能完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!check.isFinishing());
        assertEquals(1, count("select count(*) from InspectTaskList where ID='T01' and status=0"));
    }

    @Test
    public void uploadSendsPhotosAndTasksAndOpensTheRepair() throws IOException {
        openRound();
        // T02 is saved with its problem, so the upload below has a new repair to raise.
        checkS2().findViewById(R.id.tv_save).performClick();
        scan("S1");
        // Opening R05 through S1 and leaving its detail happens before the upload.
        openRepair(next(qt, QuartersQRNFCActivity.class)).findViewById(R.id.iv_get_out).performClick();
        // A pause and resume refreshes the round screen before 上传 is used.
        ctl.pause().resume();
        upload("上传成功...");
        assertEquals("0", text(R.id.tv_yuup));
        // A task that was uploaded is removed from the local store.
        assertEquals(0, count("select count(*) from InspectTaskList where ID='T02'"));
        InspectTaskBean t = server.data.task("T02");
        assertEquals(1, t.getUVInspectTaskEnt().getIsInspect());
        assertEquals(0, t.getUVInspectTaskEnt().getIsOK());
        // Index 2 is the problem item reported in checkS2.
        InspectTaskBean.InspectDetialInfoListBean bad = t.getInspectDetialInfoList().get(2);
        assertEquals("灭火器被纸箱遮挡", bad.getUTInspectTaskDetialEnt().getBadDesc());
        // Both photos reach the service, and each file name is found among its images.
        assertEquals(2, bad.getFilelist().size());
        for (String f : bad.getFilelist()) assertTrue(server.data.images.containsKey(f));
        // The last repair in the service's list is the one the upload raised for the problem item;
        // it is tied by DetialID and starts in state 1.
        Data.Repair r = server.data.repairs.get(server.data.repairs.size() - 1);
        assertEquals(bad.getUTInspectTaskDetialEnt().getID(), r.DetialID);
        assertEquals(1, r.state);
        RepairInfoBean.UTLZRepairDetialListBean h = server.data.repair("R05").UTLZRepairDetialList.get(2);
        assertEquals("U2", h.getDealUserID());
        assertEquals(0, h.getDealType());
    }

    @Test
    public void aRepairTheServiceRefusesEndsTheUploadWithItsMessage() throws IOException {
        openRound();
        checkS2().findViewById(R.id.tv_save).performClick();
        scan("S1");
        openRepair(next(qt, QuartersQRNFCActivity.class)).findViewById(R.id.iv_get_out).performClick();
        ctl.pause().resume();
        // Removed under the data object's lock, so the service never sees the list in the middle
        // of a change.
        synchronized (server.data) {
            server.data.repairs.remove(server.data.repair("R05"));
        }
        // The upload stops at R05 and shows the service's refusal as its last toast.
        upload("上传失败：未找到该隐患");
    }

    @Test
    public void tagIsBoundToTheSiteUploadedAndThenOpensIt() {
        openRound();
        Dialog d = bind("2号楼安全出口");
        // A tag read while the binding dialog is open binds it to S3 and closes the dialog.
        tag(new byte[]{0x0a, 0x0b, 0x0c, 0x0d});
        assertFalse(d.isShowing());
        assertEquals("上传NFC(1)", text(R.id.tv_up_nfccard));
        // The pending binding is kept as JSON under BingNFCBean, and both S3 tasks in the store
        // get the code.
        assertEquals("[{\"Key\":\"S3\",\"Value\":\"168496141\"}]", pref("BingNFCBean"));
        assertEquals(2, count("select count(*) from InspectTaskList where SiteID='S3' and NFCCode='168496141'"));
        // tv_up_nfccard sends the pending bindings; on success the preference is emptied and the
        // counter cleared.
        qt.findViewById(R.id.tv_up_nfccard).performClick();
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("168496141", server.data.site("S3").NFCCode);
        assertEquals("[]", pref("BingNFCBean"));
        tag(new byte[]{0x0a, 0x0b, 0x0c, 0x0d});
        // The same tag now opens the chooser for S3, which has two tasks.
        assertEquals("S3", next(qt, QuartersChooseItemActivity.class).getIntent().getStringExtra("SiteID"));
    }

    /** From S1's check list, the item with the open repair R05 leads to the repair's detail page. */
    private QuartersHiddenDangerTrackingDealNoActivity openRepair(QuartersQRNFCActivity check) {
        ListView items = list(check);
        // Only the second item, the one with open repair R05, shows ll_ingo.
        assertEquals(View.VISIBLE, row(items, 1, R.id.ll_ingo).getVisibility());
        row(items, 1, R.id.go_to_btn).performClick();
        vp = next(check, QuartersDangerViewPagerActivity.class);
        // The second radio tab lists the item's open repairs, here exactly one.
        vp.findViewById(R.id.radio_two_layout).performClick();
        ListView repairs = find(vp.findViewById(R.id.vPager), ListView.class);
        waitUntil(() -> repairs.getChildCount() == 1);
        repairs.performItemClick(repairs.getChildAt(0), 0, 0);
        QuartersHiddenDangerTrackingDealNoActivity detail = next(vp, QuartersHiddenDangerTrackingDealNoActivity.class);
        // The detail counts as loaded once its code reads YH0005.
        waitUntil(() -> "YH0005".equals(((TextView) detail.findViewById(R.id.tv_code)).getText().toString()));
        return detail;
    }

    @Test
    public void itemWithAnOpenRepairLeadsToTheRepairAndActingOnItLeavesTheList() {
        openRound();
        scan("S1");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        QuartersHiddenDangerTrackingDealNoActivity detail = openRepair(check);
        // Following the repair link marks C12 as finished and needing repair.
        assertEquals(1, count("select count(*) from InspectTaskDetialList where UVInspectTaskID='T01' and ClassDetialID='C12' and IsNeedRepair=1 and Finish=1"));
        detail.findViewById(R.id.ll_iscandeal).performClick();
        ImmediateTreatmentActivity act = next(detail, ImmediateTreatmentActivity.class);
        ((TextView) act.findViewById(R.id.et_desc)).setText("水带已补齐");
        act.findViewById(R.id.tv_completed).performClick();
        waitUntil(act::isFinishing);
        // The action's result code is delivered with no data.
        shadowOf(detail).receiveResult(act.getIntent(), shadowOf(act).getResultCode(), null);
        // The detail screen finishes on its own once the action's result arrives.
        assertTrue(detail.isFinishing());
        // Handing its result to the pager removes R05 from the local list of open repairs.
        shadowOf(vp).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        assertEquals(0, count("select count(*) from AllUndealRepairList where ID='R05'"));
        Data.Repair r = server.data.repair("R05");
        assertEquals("水带已补齐", r.UTLZRepairDetialList.get(r.UTLZRepairDetialList.size() - 1).getDealInfo());
    }

    /** A row view that the list reuses for another row acts for the row it shows (S1: the second item has the open repair R05). */
    @Test
    public void reusedRowViewActsForTheRowItShows() {
        openRound();
        scan("S1");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        ListView lv = list(check);
        ListAdapter ad = lv.getAdapter();
        // Row 1's view is built first and then reused for row 0, which has no repair; tapping
        // tv_manager on it must act for row 0, so nothing starts and nothing is marked finished.
        View reused = ad.getView(0, ad.getView(1, null, lv), lv);
        reused.findViewById(R.id.tv_manager).performClick();
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(0, count("select count(*) from InspectTaskDetialList where UVInspectTaskID='T01' and Finish=1"));
        row(lv, 1, R.id.go_to_btn).performClick(); // the second item now needs repair: its finish option is off
        // Row 1 needs repair, so its finish option is off, while row 0 in row 1's reused view
        // keeps the option on.
        assertFalse(ad.getView(1, null, lv).findViewById(R.id.tv_finish).isEnabled());
        assertTrue(ad.getView(0, ad.getView(1, null, lv), lv).findViewById(R.id.tv_finish).isEnabled());
    }

    /** The follow-up page of an open repair (隐患跟踪) opens on its note and keeps what is typed. */
    @Test
    public void repairFollowUpKeepsItsNote() {
        openRound();
        // Started directly with the site and item of open repair R05 as extras.
        Intent i = new Intent(qt, QuartersDangerActivity.class).putExtra("SiteID", "S1").putExtra("ClassDetialID", "C12");
        QuartersDangerActivity d = Robolectric.buildActivity(QuartersDangerActivity.class, i).setup().get();
        assertEquals("隐患跟踪", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        ((TextView) d.findViewById(R.id.et_desc)).setText("已通知物业补齐水带");
        d.findViewById(R.id.tv_completed).performClick();
        assertTrue(d.isFinishing());
        // The note is stored on R05 in the local list of open repairs.
        assertEquals(1, count("select count(*) from AllUndealRepairList where ID='R05' and DealInfo='已通知物业补齐水带'"));
    }

    @Test
    public void secondVisitAsksBeforeDownloadingAgain() {
        openRound();
        // T05 is dropped on the service side before the second visit, so the fresh download lacks
        // it.
        server.data.tasks.removeIf(t -> "T05".equals(t.getUVInspectTaskEnt().getID()));
        MainActivity main = login("xuncha", "xc123456");
        main.findViewById(R.id.tv_fuwu).performClick();
        waitUntil(() -> main.findViewById(R.id.ll_xunjian) != null);
        main.findViewById(R.id.ll_xunjian).performClick();
        qt = next(main, QuarterTestActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog counts the five local tasks not yet finished or uploaded, and none are
        // removed before 确定.
        assertTrue(shows(d.getWindow().getDecorView(), "存在未完成或未上传的项目5条，重新下载?"));
        assertEquals(5, count("select count(*) from InspectTaskList"));
        click(d.getWindow().getDecorView(), "确定");
        // Confirming downloads again and replaces the store: T05 is gone and the counter reads 4.
        waitUntil(() -> "下载完成...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", text(R.id.tv_no_deal_num));
        assertEquals(0, count("select count(*) from InspectTaskList where ID='T05'"));
    }

    @Test
    public void problemNeedsPhotosToBeRectifiedOrADescriptionToNeedRepair() {
        openRound();
        scan("S2");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        row(list(check), 0, R.id.tv_question).performClick();
        QuartersQuestionActivity q = next(check, QuartersQuestionActivity.class);
        ((TextView) q.findViewById(R.id.et_desc)).setText("压力不足");
        q.findViewById(R.id.tv_save).performClick();
        // tv_save records an on-the-spot fix, which is refused without before and after photos.
        assertEquals("当场整改需将整改前后照片上传", ShadowToast.getTextOfLatestToast());
        ((TextView) q.findViewById(R.id.et_desc)).setText("");
        q.findViewById(R.id.tv_clear).performClick();
        // tv_clear is refused while the description is empty, so the screen stays open and no item
        // is finished.
        assertEquals("请输入问题内容描述...", ShadowToast.getTextOfLatestToast());
        assertFalse(q.isFinishing());
        assertEquals(3, count("select count(*) from InspectTaskDetialList where UVInspectTaskID='T02' and Finish=0"));
    }

    @Test
    public void uploadRefusedOrCutOffKeepsTheRound() {
        openRound();
        scan("S2");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        ListView lv = list(check);
        // All three items are marked normal and saved, so T02 waits for upload.
        for (int i = 0; i < 3; i++) row(lv, i, R.id.tv_finish).performClick();
        check.findViewById(R.id.tv_save).performClick();
        ctl.pause().resume();
        // Removing T02 on the service side makes the first upload fail with the service's message;
        // stopping the service makes the second fail as a network error.
        server.data.tasks.removeIf(t -> "T02".equals(t.getUVInspectTaskEnt().getID()));
        upload("上传失败：巡查任务不存在：T02");
        server.stop();
        upload("网络异常，上传失败");
        assertEquals("1", text(R.id.tv_yuup));
        // After both failures the task is still waiting for upload in status 1.
        assertEquals(1, count("select count(*) from InspectTaskList where ID='T02' and status=1"));
    }

    @Test
    public void tagBoundElsewhereIsRefusedAndARefusedUploadStaysPending() {
        openRound();
        Dialog d = bind("2号楼安全出口");
        tag(new byte[]{0x49, (byte) 0x96, 0x02, (byte) 0xd2});
        // This tag is already bound to another site, so it is refused and the dialog stays open.
        assertEquals("此NFC卡已绑定过了", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, count("select count(*) from InspectTaskList where SiteID='S3' and NFCCode='1234567890'"));
        // A free tag is bound to S3; the service then gives S5 the same code before the upload.
        tag(new byte[]{0x0a, 0x0b, 0x0c, 0x0d});
        server.data.site("S5").NFCCode = "168496141";
        qt.findViewById(R.id.tv_up_nfccard).performClick();
        // The service refuses the binding and names the site that already holds the code.
        waitUntil(() -> "上传失败：该NFC已绑定巡查点：配电房灭火器".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传NFC(1)", text(R.id.tv_up_nfccard));
        assertEquals("[{\"Key\":\"S3\",\"Value\":\"168496141\"}]", pref("BingNFCBean"));
        // The pending binding stays on the counter and in preferences, and S3 gets no code on the
        // service.
        assertNull(server.data.site("S3").NFCCode);
    }
}
