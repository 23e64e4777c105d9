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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmsTest extends AppHarness {

    /** Logs in as admin and taps the 服务 page's tile with this id. */
    private <T extends Activity> T tile(int id, Class<T> cls) {
        MainActivity main = login("admin", "admin123");
        main.findViewById(R.id.tv_fuwu).performClick();
        waitUntil(() -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return next(main, cls);
    }

    /** The list of the pager shown at index i of ReportActivity's ViewPager, once it holds n rows. */
    private static ListView list(ReportActivity report, int i, int n) {
        ListView lv = (ListView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) report.findViewById(R.id.vp_content))
                .getChildAt(i)).findViewById(R.id.lv_content);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() > 0);
        return lv;
    }

    private static String row(ListView lv, int i) {
        View v = lv.getAdapter().getView(i, null, lv);
        return text(v, R.id.tv_code) + " " + text(v, R.id.tv_status);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and drags a finger over the refresh layout: up (load more) or down (reload). */
    private static void pull(ListView lv, boolean up) {
        lv.setSelection(up ? lv.getCount() - 1 : 0);
        waitUntil(() -> !lv.canScrollVertically(up ? 1 : -1));
        View layout = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f, dy = up ? -300 : 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private static <T extends Activity> T openRow(Activity from, ListView lv, int i, Class<T> cls) {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
        T a = next(from, cls);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        return a;
    }

    @Test
    public void pageThroughBothLists() {
        ReportActivity report = tile(R.id.ll_gaojin, ReportActivity.class);
        ListView no = list(report, 0, 10);
        waitUntil(() -> text(report.getWindow().getDecorView(), R.id.tv_no_deal_num).equals("12"));
        assertEquals("BJ0001 火警", row(no, 0));
        assertEquals("BJ0002 故障", row(no, 1));
        pull(no, true);
        list(report, 0, 12);
        assertEquals("BJ0012 故障", row(no, 11));
        pull(no, true);
        waitUntil(() -> "已加载所有数据...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, no.getAdapter().getCount());
        pull(no, false);
        list(report, 0, 10);

        report.findViewById(R.id.ll_deal).performClick();
        ListView done = list(report, 1, 5);
        waitUntil(() -> text(report.getWindow().getDecorView(), R.id.tv_deal_num).equals("5"));
        assertEquals("BJ0016 火警", row(done, 0));
        assertEquals("BJ0017 其他报警水系统或电气火灾", row(done, 4));
    }
}
