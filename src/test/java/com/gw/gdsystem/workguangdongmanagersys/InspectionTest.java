package com.gw.gdsystem.workguangdongmanagersys;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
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
}
