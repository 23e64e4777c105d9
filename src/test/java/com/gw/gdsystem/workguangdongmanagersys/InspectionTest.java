package com.gw.gdsystem.workguangdongmanagersys;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersChooseItemActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQRNFCActivity;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;

import org.junit.Test;

import push.jerry.cn.scan.CaptureActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InspectionTest extends AppHarness {
    private ActivityController<QuarterTestActivity> ctl;
    private QuarterTestActivity qt;

    /** Logs in as the patrol user and opens 巡检任务 from Home2Pager; waits for the first download. */
    private void openRound() {
        MainActivity main = login("xuncha", "xc123456");
        main.findViewById(R.id.tv_xuncha).performClick();
        waitUntil(() -> main.findViewById(R.id.ll_wait_deal) != null);
        main.findViewById(R.id.ll_wait_deal).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(QuarterTestActivity.class.getName(), i.getComponent().getClassName());
        ctl = Robolectric.buildActivity(QuarterTestActivity.class, i).setup();
        qt = ctl.get();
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
        find(cap.getWindow().getDecorView(), Button.class).performClick();
        waitUntil(() -> true);
    }

    /** Holds a tag with this id to the phone: the system hands it to the resumed screen. */
    private void tag(byte[] id) {
        Intent i = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        i.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(id, new int[0], new Bundle[0], 0L));
        i.putExtra(NfcAdapter.EXTRA_ID, id);
        ctl.newIntent(i);
        waitUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    private static ListView list(Activity a) {
        final ListView lv = a.findViewById(R.id.lv_content);
        waitUntil(() -> lv.getChildCount() == lv.getAdapter().getCount());
        return lv;
    }

    /** A read-only query on the app's own store. */
    private static long count(String sql, String... args) {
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
        assertEquals("5", text(R.id.tv_no_deal_num));
        assertEquals("0", text(R.id.tv_yuup));
        assertTrue(shows(qt.findViewById(R.id.vp_content), "1号楼一层消火栓"));
        assertEquals(5, new InspectTaskListDAO(RuntimeEnvironment.getApplication()).getSize(0));
        assertEquals(4, count("select count(*) from AllUndealRepairList"));
        assertEquals(8, count("select count(*) from InspectSiteDetialList"));
    }

    @Test
    public void scannedCodeOpensItsSiteOrChooserOrIsRefused() {
        openRound();
        scan("S1");
        QuartersQRNFCActivity check = next(qt, QuartersQRNFCActivity.class);
        assertEquals("T01", check.getIntent().getStringExtra("ID"));
        assertEquals(3, list(check).getChildCount());
        assertTrue(shows(check.findViewById(R.id.lv_content), "水带、水枪齐全"));
        scan("S3");
        QuartersChooseItemActivity choose = next(qt, QuartersChooseItemActivity.class);
        ListView lv = list(choose);
        assertEquals(2, lv.getChildCount());
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        assertEquals("T04", next(choose, QuartersQRNFCActivity.class).getIntent().getStringExtra("ID"));
        scan("S9");
        assertEquals("没有扫描巡查设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qt).getNextStartedActivity());
    }

    @Test
    public void nfcTagOpensItsSiteAndUnknownTagIsRefused() {
        openRound();
        tag(new byte[]{(byte) 0x85, 0x1f, (byte) 0xac, (byte) 0xbe});
        assertEquals("T02", next(qt, QuartersQRNFCActivity.class).getIntent().getStringExtra("ID"));
        tag(new byte[]{0x04, 0x11, 0x22, 0x33});
        assertEquals("没有扫描巡查设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qt).getNextStartedActivity());
    }
}
