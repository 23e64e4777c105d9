/*
 * Robolectric tests that drive the alarm screens end to end against the test service that
 * AppHarness starts. They cover the unprocessed and processed lists, the handling screen with
 * photo upload, the processed detail, and the analysis figures. Each test opens its screen through
 * tile, which logs in first. Helpers then read rows, make pull gestures, open rows and work the
 * photo picker, and the assertions check both the views and the service's server.data. Network
 * answers arrive on OkHttp threads, so every check waits with waitUntil instead of reading at
 * once.
 */
package com.gw.gdsystem.workguangdongmanagersys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.AnalysisActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportDealCompActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportDealingActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.AlarmListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cc.dagger.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmsTest extends AppHarness {

    /** Logs in as admin and taps the 服务 page's tile with this id. */
    private <T extends Activity> T tile(int id, Class<T> cls) {
        // Every tile test goes through a fresh server choice and login.
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_fuwu).performClick();
        // The tile may not exist until the 服务 page has been shown.
        waitUntil(() -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        // next fails unless the tap started exactly cls.
        return next(main, cls);
    }

    /** The list of the pager shown at index i of ReportActivity's ViewPager, once it holds n rows. */
    private static ListView list(ReportActivity report, int i, int n) {
        // getChildAt picks the pager's child in child order.
        ListView lv = (ListView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) report.findViewById(R.id.vp_content))
                .getChildAt(i)).findViewById(R.id.lv_content);
        // The row count n tells a reload (10) from a load-more (12), and the child-count check
        // makes sure rows are laid out before pull asks whether the list can scroll.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() > 0);
        return lv;
    }

    private static String row(ListView lv, int i) {
        // A null convertView builds a fresh row from the adapter, so rows off screen, such as row
        // 11, can be read too.
        View v = lv.getAdapter().getView(i, null, lv);
        return text(v, R.id.tv_code) + " " + text(v, R.id.tv_status);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and drags a finger over the refresh layout: up (load more) or down (reload). */
    private static void pull(ListView lv, boolean up) {
        // Selecting the last or first row and waiting until the list can scroll no further puts it
        // at the edge where the refresh layout takes over the drag.
        lv.setSelection(up ? lv.getCount() - 1 : 0);
        waitUntil(() -> !lv.canScrollVertically(up ? 1 : -1));
        // The list's parent is taken to be the refresh layout.
        View layout = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        // A negative dy moves the finger up, which loads more. The drag starts at half height and
        // moves in two steps of 150 px, 10 ms apart.
        float y = layout.getHeight() / 2f, dy = up ? -300 : 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private static <T extends Activity> T openRow(Activity from, ListView lv, int i, Class<T> cls) {
        // The row view comes fresh from the adapter, and the id passed is 0.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
        T a = next(from, cls);
        // Taken right after the start, this is the newest dialog; the wait until it hides means
        // the opened screen has finished loading.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        return a;
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Searches depth-first and returns the first match in child order, or null.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) root).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    private static void tap(android.widget.AdapterView<?> v, int i) {
        // Passes the position as both the position and the id.
        v.performItemClick(v.getAdapter().getView(i, null, v), i, i);
    }

    /** Taps the add tile, lets the device grant the storage permission, and picks n pictures. */
    private static void pickPictures(ReportDealingActivity deal, int n) {
        GridView gv = deal.findViewById(R.id.gv_upload_pic);
        // The grid's last cell is the add tile.
        tap(gv, gv.getCount() - 1);
        ShadowActivity sa = shadowOf(deal);
        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(perm, sa.getLastRequestedPermission().requestedPermissions);
        // Robolectric records the system permission request as a started activity; draining it
        // here means the next read returns the picker's intent.
        sa.getNextStartedActivityForResult(); // the system's permission request
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(perm);
        // Grants the permission and then hands the result to the screen directly, using the
        // request code the screen recorded.
        deal.onRequestPermissionsResult(sa.getLastRequestedPermission().requestCode, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the app's own intent, so the picker sees the extras the app set.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The first GridView holds the photos; the first n are tapped to select them.
        GridView photos = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) tap(photos, i);
        // The first Button in the picker is taken to be its confirm button.
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Returns the picker's result code and data to the handling screen, as the system would.
        sa.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pageThroughBothLists() {
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        // The first page holds 10 rows while tv_no_deal_num shows all 12.
        ListView no = list(report, 0, 10);
        waitUntil(() -> text(report.getWindow().getDecorView(), R.id.tv_no_deal_num).equals("12"));
        assertEquals("BJ0001 火警", row(no, 0));
        assertEquals("BJ0002 故障", row(no, 1));
        // Load-more fetches the remaining 2, giving 12 rows with BJ0012 last.
        pull(no, true);
        list(report, 0, 12);
        assertEquals("BJ0012 故障", row(no, 11));
        // A second load-more finds nothing, shows the toast and leaves the count at 12.
        pull(no, true);
        waitUntil(() -> "已加载所有数据...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, no.getAdapter().getCount());
        // Pulling down reloads from the first page, so the list falls back to 10 rows.
        pull(no, false);
        list(report, 0, 10);

        // ll_deal switches to the processed list at pager index 1, which holds 5 rows.
        report.findViewById(R.id.ll_deal).performClick();
        ListView done = list(report, 1, 5);
        waitUntil(() -> text(report.getWindow().getDecorView(), R.id.tv_deal_num).equals("5"));
        assertEquals("BJ0016 火警", row(done, 0));
        assertEquals("BJ0017 其他报警水系统或电气火灾", row(done, 4));
    }

    @Test
    public void handleAnAlarmWithTwoPhotosAndFindItProcessed() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Three pictures are written into the public Pictures directory so the picker has photos
        // to list.
        for (int i = 1; i <= 3; i++) Files.write(new File(dir, "p" + i + ".jpg").toPath(), server.data.images.get("seed" + i + ".jpg"));
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        ReportDealingActivity deal = openRow(report, list(report, 0, 10), 0, ReportDealingActivity.class);
        View root = deal.getWindow().getDecorView();
        // rb_yes is the option labelled 误报.
        assertEquals("BJ0001 火警 误报", text(root, R.id.tv_code) + " " + text(root, R.id.tv_status) + " " + text(root, R.id.rb_yes));
        ((TextView) deal.findViewById(R.id.et_desc)).setText(" 烟感被油烟触发，已清洁 ");
        // These choices come back from the service as DealResult 1 and IsNeedRepair 1 in the check
        // below.
        deal.findViewById(R.id.rb_no).performClick();
        deal.findViewById(R.id.rb_wx_yes).performClick();
        pickPictures(deal, 3);
        GridView gv = deal.findViewById(R.id.gv_upload_pic);
        // Three photos plus the add tile make 4 cells.
        assertEquals(4, gv.getCount());
        tap(gv, 3);
        // Tapping the add tile at three photos only shows the limit toast, so three is the
        // maximum.
        assertEquals("已达到最高数量", ShadowToast.getTextOfLatestToast());
        // Tapping a photo and confirming deletes it, which leaves 2 photos and the add tile.
        tap(gv, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> gv.getCount() == 3);

        deal.findViewById(R.id.tv_upload).performClick();
        // A successful upload finishes the handling screen.
        waitUntil(deal::isFinishing);
        assertEquals("上传成功...", ShadowToast.getTextOfLatestToast());
        AlarmListBean a = server.data.alarm("A01");
        // The service stored the description without the spaces typed around it, so the app trims
        // the text before sending it.
        assertEquals("1 烟感被油烟触发，已清洁 1 1", a.getDealStatus() + " " + a.getDealInfo() + " " + a.getDealResult() + " " + a.getIsNeedRepair());
        List<String> files = server.data.alarmFiles.get("A01");
        // Only the two photos that remain reach the service, and each is stored with a non-empty
        // body.
        assertEquals(2, files.size());
        for (String f : files) assertTrue(server.data.images.get(f).length > 0);

        // The list still shows 10 rows until it is pulled, and after the reload BJ0001 has left
        // the unprocessed list.
        ListView no = list(report, 0, 10);
        pull(no, false);
        waitUntil(() -> row(no, 0).startsWith("BJ0002"));
        report.findViewById(R.id.ll_deal).performClick();
        // The processed list grows from 5 to 6 rows, with BJ0001 on top.
        ListView done = list(report, 1, 6);
        assertEquals("BJ0001 火警", row(done, 0));
        ReportDealingActivity again = openRow(report, done, 0, ReportDealingActivity.class);
        // Reopening a processed alarm restores the saved choices and the trimmed description.
        assertTrue(((RadioButton) again.findViewById(R.id.rb_no)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_wx_yes)).isChecked());
        assertEquals("烟感被油烟触发，已清洁", text(again.getWindow().getDecorView(), R.id.et_desc));
        // The row's tv_weibao view opens the processed detail, which shows the two uploaded
        // photos.
        done.getAdapter().getView(0, null, done).findViewById(R.id.tv_weibao).performClick();
        ReportDealCompActivity comp = next(report, ReportDealCompActivity.class);
        GridView pics = comp.findViewById(R.id.gv_pic);
        waitUntil(() -> pics.getAdapter() != null && pics.getAdapter().getCount() == 2);
        assertEquals("烟感被油烟触发，已清洁", text(comp.getWindow().getDecorView(), R.id.tv_desc));
    }

    @Test
    public void openAProcessedAlarm() {
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        report.findViewById(R.id.ll_deal).performClick();
        ListView done = list(report, 1, 5);
        // A processed alarm opens in the same handling screen, with its saved choices checked.
        ReportDealingActivity deal = openRow(report, done, 0, ReportDealingActivity.class);
        View root = deal.getWindow().getDecorView();
        assertEquals("BJ0016 火警", text(root, R.id.tv_code) + " " + text(root, R.id.tv_status));
        assertTrue(((RadioButton) deal.findViewById(R.id.rb_yes)).isChecked());
        assertTrue(((RadioButton) deal.findViewById(R.id.rb_wx_no)).isChecked());

        // Row 1 is BJ0013; its tv_zhuanye view opens that alarm's detail.
        done.getAdapter().getView(1, null, done).findViewById(R.id.tv_zhuanye).performClick();
        ReportDealCompActivity comp = next(report, ReportDealCompActivity.class);
        GridView pics = comp.findViewById(R.id.gv_pic);
        waitUntil(() -> pics.getAdapter() != null);
        View c = comp.getWindow().getDecorView();
        // The result and repair fields show 否 and 是 as text, and the detail holds one photo.
        assertEquals("BJ0013 火警 否 是 现场确认真实报警，烟感需更换 1", text(c, R.id.tv_code) + " " + text(c, R.id.tv_status) + " "
                + text(c, R.id.tv_result) + " " + text(c, R.id.tv_repair) + " " + text(c, R.id.tv_desc) + " " + pics.getAdapter().getCount());
    }

    @Test
    public void analysisShowsTheDashboardFigures() {
        AnalysisActivity an = tile(R.id.ll_fenxi, AnalysisActivity.class);
        View r = an.getWindow().getDecorView();
        // Waits on two fields before reading the rest of the dashboard.
        waitUntil(() -> text(r, R.id.tv_jiejue).equals("解决：2条") && text(r, R.id.tv_xj_num).equals("6"));
        assertEquals("你好，单位管理员:张建国 滨海科技园管理处", text(r, R.id.tv_user_name) + " " + text(r, R.id.tv_gs));
        // The three counts add up to 12, and the percentages are cut off rather than rounded: 7/12
        // gives 58%, 3/12 gives 25%, and 2/12 (16.7) gives 16%.
        assertEquals("7 3 2 58% 25% 16%", text(r, R.id.tv_fire_alarm_count) + " " + text(r, R.id.tv_water_alarm_count) + " "
                + text(r, R.id.tv_ele_alarm_count) + " " + text(r, R.id.tv_fire_alarm_percentage) + " "
                + text(r, R.id.tv_water_alarm_percentage) + " " + text(r, R.id.tv_ele_alarm_percentage));
        assertEquals("5 17% 隐患：4条 解决：2条", text(r, R.id.tv_survey_uncompletion_today_count) + " "
                + text(r, R.id.tv_survey_completion_today) + " " + text(r, R.id.tv_faxian) + " " + text(r, R.id.tv_jiejue));
    }

    @Test
    public void aPostTheServiceRejectsShowsItsMessageAndKeepsTheAlarmUnprocessed() {
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        ReportDealingActivity deal = openRow(report, list(report, 0, 10), 0, ReportDealingActivity.class);
        AlarmListBean a = server.data.alarm("A01");
        // The alarm list is changed under the lock on server.data, so the change doesn't race with
        // requests being served on other threads.
        synchronized (server.data) {
            server.data.alarms.remove(a);
        }
        // Without the alarm the service rejects the post; the app shows the service's message
        // after 上传失败：, stays open and leaves DealStatus at 0.
        deal.findViewById(R.id.tv_upload).performClick();
        waitUntil(() -> "上传失败：未找到该告警".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deal.isFinishing());
        assertEquals(0, a.getDealStatus());
        synchronized (server.data) {
            server.data.alarms.add(a);
        }
        // Once the alarm is back, the same screen retries successfully, so a rejected post leaves
        // the screen able to try again.
        deal.findViewById(R.id.tv_upload).performClick();
        waitUntil(deal::isFinishing);
        assertEquals(1, a.getDealStatus());
    }

    @Test
    public void aDeniedStoragePermissionOpensNoPicker() {
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        ReportDealingActivity deal = openRow(report, list(report, 0, 10), 0, ReportDealingActivity.class);
        GridView gv = deal.findViewById(R.id.gv_upload_pic);
        // With no photos the only cell is the add tile.
        tap(gv, 0);
        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
        deal.onRequestPermissionsResult(shadowOf(deal).getLastRequestedPermission().requestCode, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取本地照片权限被禁止了", ShadowToast.getTextOfLatestToast());
        // Drains every recorded activity start and checks that none of them is the picker.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(deal).getNextStartedActivityForResult()) != null; )
            assertFalse(String.valueOf(r.intent.getComponent()).contains("PhotoPicker"));
    }
}
