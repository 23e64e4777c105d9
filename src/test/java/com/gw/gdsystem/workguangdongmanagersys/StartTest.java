package com.gw.gdsystem.workguangdongmanagersys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gw.gdsystem.workguangdongmanagersys.activity.AnalysisActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.HiddenDangerTrackingDealNoActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.LoginActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.QuarterTestActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.ReportActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.SwitchServerActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.OverdueActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuarterHistroyActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersMainActivity;
import com.gw.gdsystem.workguangdongmanagersys.bean.AlarmListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.MainInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.view.LineChart.LineChart;
import com.gw.gdsystem.workguangdongmanagersys.view.LineChart.LineChartData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import standin.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: log in, the main screen's pages (dashboard, patrol, services), log out and the update check. */
public class StartTest extends AppHarness {

    /**
     * The tests read several keys from this preferences file: "psw", the "LoginBean" JSON,
     * "QUARTERDOWN" and "versionCode". Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("yidaoru", 0);
    }

    /** Shows the page behind a tab and returns its root, the pager child holding the given id. */
    private static View page(MainActivity m, int tab, int id) {
        m.findViewById(tab).performClick();
        waitUntil(() -> true);
        ViewPager vp = m.findViewById(R.id.vp_content);
        // A ViewPager keeps the neighbours of the current page attached as well, so the page is
        // found by an id that only it contains, not by its index. The first child holding the id
        // wins, so the id must be unique to that page.
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).findViewById(id) != null) return vp.getChildAt(i);
        throw new AssertionError("page not shown");
    }

    /**
     * This throws a ClassCastException if the id is not a TextView, and a NullPointerException if
     * the id is missing under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean toast(String s) {
        // Only the latest toast is compared, so an earlier toast hidden by a later one is not
        // seen. When no toast has been shown, the latest is null and this gives false.
        return s.equals(ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static List<LineChartData> curve(View home) {
        try {
            // The chart's points are read from its private field "data" by reflection. A renamed
            // or missing field becomes an AssertionError, so the test fails rather than erroring.
            Field f = LineChart.class.getDeclaredField("data");
            f.setAccessible(true);
            return (List<LineChartData>) f.get(home.findViewById(R.id.line_chart));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int unprocessedAlarms(int type) {
        int n = 0;
        // Only alarms with dealStatus 0 are counted. Types 1, 2 and 3 are paired with the fire,
        // water and electric counters in the dashboard test.
        for (AlarmListBean a : server.data.alarms) if (a.getDealStatus() == 0 && a.getAlarmType() == type) n++;
        return n;
    }

    private static Intent click(MainActivity m, View root, int id) {
        root.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so each click is read once. It
        // gives null when the click started nothing, which the training tile relies on.
        return shadowOf(m).getNextStartedActivity();
    }

    private static void opens(Intent i, Class<?> cls) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // The target screen is built from the very intent the tile produced, so its extras reach
        // onCreate. cls must be an Activity subclass for this unchecked cast to hold at run time.
        Robolectric.buildActivity((Class<? extends android.app.Activity>) cls, i).setup();
        waitUntil(() -> true);
    }

    @Test
    public void logInSavesTheUserAndOpensTheDashboard() {
        MainActivity m = login("admin", "admin123");
        assertEquals("U1", server.data.current.getID());
        assertEquals("admin123", sp().getString("psw", null));
        assertTrue(sp().getBoolean("QUARTERDOWN", false));
        // The bean is stored as Gson JSON, and reading it back with the same class proves the unit
        // name survived the round trip.
        LoginBean b = new Gson().fromJson(sp().getString("LoginBean", null), LoginBean.class);
        assertEquals("滨海科技园管理处", b.getUTUnitBaseInfoEnt().getUnitName());
        // The admin account is expected to get role 0 on the application object.
        assertEquals(0, ((MyApplication) m.getApplication()).getUserRole());
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        assertEquals("你好，单位管理员:张建国", text(home, R.id.tv_name));
        assertEquals("滨海科技园管理处", text(home, R.id.tv_gs));
        // the version check saves this package's version; the service's is not newer, so nothing is offered
        waitUntil(() -> "1".equals(sp().getString("versionCode", null)));
        // tv_right is the confirm button of the update offer (see the update test). No shown
        // dialog may contain it when the service's version is not newer.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.tv_right));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // A server is chosen first so the request actually reaches the service, which then refuses
        // the password.
        chooseServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("admin");
        ((TextView) login.findViewById(R.id.et_psw)).setText("admin999");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> toast("用户名或密码错误"));
        // After a refusal nothing may change: the screen stays open, no activity starts, no
        // password or bean is saved and the service has no current user.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(sp().getString("psw", null));
        assertNull(sp().getString("LoginBean", null));
        assertNull(server.data.current);
    }

    @Test
    public void beforeAServerIsChosenLoginAsksForOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("admin");
        ((TextView) login.findViewById(R.id.et_psw)).setText("admin123");
        login.findViewById(R.id.btn_login).performClick();
        // This is checked straight after the click without waiting, so the refusal is expected to
        // happen synchronously, before any request.
        assertTrue(toast("请先在服务器设置中选择服务器"));
        login.findViewById(R.id.tv_server).performClick();
        next(login, SwitchServerActivity.class);
    }

    @Test
    public void anUnreachableServerIsReported() {
        SwitchServerActivity a = Robolectric.buildActivity(SwitchServerActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_switch_server);
        // The service's list has two rows. The test relies on the second row (index 1) being the
        // unreachable server, which it picks and confirms in the dialog.
        waitUntil(() -> lv.getChildCount() == 2);
        lv.getChildAt(1).findViewById(R.id.ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("admin");
        ((TextView) login.findViewById(R.id.et_psw)).setText("admin123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> toast("网络异常..."));
        assertFalse(login.isFinishing());
        assertNull(server.data.current);
    }

    @Test
    public void anErrorPageInsteadOfTheSummaryOrTheServerListIsReported() throws Exception {
        chooseServer();
        // then the fixed hosts answer with an error page
        errorPages();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("admin");
        ((TextView) login.findViewById(R.id.et_psw)).setText("admin123");
        login.findViewById(R.id.btn_login).performClick();
        // Login still succeeds because it goes to the chosen server. Only the screens that use the
        // fixed hosts then report "接口异常...".
        waitUntil(login::isFinishing);
        page(next(login, MainActivity.class), R.id.tv_shouye, R.id.cb_alerts_number);
        waitUntil(() -> toast("接口异常..."));
        // The toast shadow is reset between checks so each waitUntil sees a new toast, not the one
        // from the screen before.
        ShadowToast.reset();
        Robolectric.buildActivity(AnalysisActivity.class).setup();
        waitUntil(() -> toast("接口异常..."));
        ShadowToast.reset();
        Robolectric.buildActivity(SwitchServerActivity.class).setup();
        waitUntil(() -> toast("接口异常..."));
    }

    @Test
    public void theStoredPasswordLogsInAgainByItself() {
        login("xuncha", "xc123456");
        // A second login screen fills in the stored account and finishes by itself, opening
        // MainActivity without any click.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("xuncha", text(again.getWindow().getDecorView(), R.id.et_account));
        waitUntil(again::isFinishing);
        next(again, MainActivity.class);
    }

    @Test
    public void theDashboardShowsCountsCompletionAndHiddenDangers() {
        MainActivity m = login("admin", "admin123");
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        // The "解决" count arriving is used as the signal that the summary has loaded before the
        // counters are read.
        waitUntil(() -> text(home, R.id.tv_jiejue).equals("解决：2条"));
        int fire = unprocessedAlarms(1), water = unprocessedAlarms(2), ele = unprocessedAlarms(3), all = fire + water + ele;
        assertEquals("" + fire, text(home, R.id.tv_fire_alarm_count));
        assertEquals("" + water, text(home, R.id.tv_water_alarm_count));
        assertEquals("" + ele, text(home, R.id.tv_ele_alarm_count));
        // The shares use integer division, which truncates: for example, fire 1 of all 3 gives
        // 33%. It needs at least one unprocessed alarm, or this divides by zero.
        assertEquals(fire * 100 / all + "%", text(home, R.id.tv_fire_alarm_percentage));
        assertEquals(water * 100 / all + "%", text(home, R.id.tv_water_alarm_percentage));
        assertEquals(ele * 100 / all + "%", text(home, R.id.tv_ele_alarm_percentage));
        // today: T01-T06, of which only T06 is done
        assertEquals("5", text(home, R.id.tv_survey_uncompletion_today_count));
        // One of six tasks done is 16.67%, so 17% means the completion rate is rounded, unlike the
        // truncated alarm shares above.
        assertEquals("17%", text(home, R.id.tv_survey_completion_today));
        assertEquals("隐患：4条", text(home, R.id.tv_faxian));
        assertEquals("解决：2条", text(home, R.id.tv_jiejue));
    }

    @Test
    public void theScoreCurveFollowsTheChosenType() throws Exception {
        MainActivity m = login("admin", "admin123");
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        waitUntil(() -> curve(home).size() == 7);
        MainInfoBean info;
        // The summary is fetched straight from the service so the expected points come from the
        // same data the chart was drawn from.
        try (InputStreamReader r = new InputStreamReader(new URL(server.base() + "/wcf/serviceMobileClient.svc/webHttp/GetMainInfo").openStream(), "UTF-8")) {
            info = new Gson().fromJson(r, MainInfoBean.class);
        }
        List<LineChartData> c = curve(home);
        assertEquals(7, c.size());
        for (int i = 0; i < 7; i++) assertEquals(info.getSocreInfoList().get(i).getSocreA(), c.get(i).getPoint());
        // The seventh and last point carries today's date as MM-dd, so the curve ends today.
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()), c.get(6).getItem());

        home.findViewById(R.id.ll_unit_security_rating).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView lv = (ListView) pop.getContentView();
        assertEquals(3, lv.getAdapter().getCount());
        // Position 1 of the three types is clicked. It must close the popup, rename the title and
        // switch every point from socreA to socreB.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertFalse(pop.isShowing());
        assertEquals("隐患类型分析", text(home, R.id.tv_type));
        c = curve(home);
        for (int i = 0; i < 7; i++) assertEquals(info.getSocreInfoList().get(i).getSocreB(), c.get(i).getPoint());
    }

    @Test
    public void withoutTheSummaryTheTypePopupSaysItIsLoading() {
        chooseServer();
        // then the device loses its way to the summary's fixed host
        System.setProperty("http.proxyPort", "9");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("admin");
        ((TextView) login.findViewById(R.id.et_psw)).setText("admin123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        MainActivity m = next(login, MainActivity.class);
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while
        // waiting.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络异常，请重加载"));
        home.findViewById(R.id.ll_unit_security_rating).performClick();
        assertTrue(toast("加载数据中..."));
        // Without the summary, the type list is never built: only the loading toast appears and no
        // popup is created at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theDashboardListsOpenRepairsAndOpensOne() {
        MainActivity m = login("admin", "admin123");
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        ListView lv = home.findViewById(R.id.lv_content);
        home.findViewById(R.id.ll_yinhuan).performClick();
        // Tapping the hidden-danger tile fills the list. The test waits for both open repairs to
        // be drawn as rows.
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() == 2);
        assertTrue(shows(lv, "YH0004"));
        assertTrue(shows(lv, "巡查生成"));
        assertTrue(shows(lv, "YH0001"));
        // The row order is not fixed, so the test looks up which row holds YH0004 before clicking
        // it.
        int row = shows(lv.getChildAt(0), "YH0004") ? 0 : 1;
        lv.performItemClick(lv.getChildAt(row), row, row);
        // peek leaves the intent queued so next() can still build the detail screen from it.
        // YH0004 is expected to carry the repair ID R04.
        Intent i = shadowOf(m).peekNextStartedActivity();
        assertEquals("R04", i.getStringExtra("ID"));
        HiddenDangerTrackingDealNoActivity d = next(m, HiddenDangerTrackingDealNoActivity.class);
        waitUntil(() -> shows(d.getWindow().getDecorView(), "YH0004"));
        opens(click(m, home, R.id.ll_guanli), QuartersMainActivity.class);
    }

    @Test
    public void thePatrolPageShowsBadgesRepairsAndItsTilesOpenTheirScreens() {
        MainActivity m = login("xuncha", "xc123456");
        View patrol = page(m, R.id.tv_xuncha, R.id.ll_wait_deal);
        assertEquals("李明，防火巡查员", text(patrol, R.id.tv_name));
        // badges: 5 of today's 6 tasks are open; R01 and R04 are unprocessed repairs
        waitUntil(() -> text(patrol, R.id.tv_no_deal_num).equals("5") && text(patrol, R.id.tv_no_repair_num).equals("2"));
        assertEquals(View.VISIBLE, patrol.findViewById(R.id.tv_no_deal_num).getVisibility());
        assertEquals(View.VISIBLE, patrol.findViewById(R.id.tv_no_repair_num).getVisibility());
        // With open items, the first label is drawn in the red #fe251a. The empty test expects
        // #75e0ff instead.
        assertEquals(Color.parseColor("#fe251a"), ((TextView) patrol.findViewById(R.id.one_txt)).getCurrentTextColor());
        ListView lv = patrol.findViewById(R.id.lv_content);
        waitUntil(() -> lv.getChildCount() == 2);
        lv.getChildAt(0).performClick();
        assertEquals(HiddenDangerTrackingDealNoActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        opens(click(m, patrol, R.id.ll_wait_deal), QuarterTestActivity.class);
        Intent overdue = click(m, patrol, R.id.ll_overdue);
        opens(overdue, OverdueActivity.class);
        // The overdue and task tiles open the same screen and differ only by "type" (2 and 1).
        // Because the default here is 0, a missing extra fails the check.
        assertEquals(2, overdue.getIntExtra("type", 0));
        opens(click(m, patrol, R.id.ll_histroy), QuarterHistroyActivity.class);
        Intent task = click(m, patrol, R.id.ll_task);
        opens(task, OverdueActivity.class);
        assertEquals(1, task.getIntExtra("type", 0));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenWithoutThePassword() {
        MainActivity m = login("xuncha", "xc123456");
        View patrol = page(m, R.id.tv_xuncha, R.id.ll_wait_deal);
        patrol.findViewById(R.id.iv_close).performClick();
        // Closing logs out: MainActivity finishes and the stored password is removed before the
        // login screen opens.
        assertTrue(m.isFinishing());
        assertNull(sp().getString("psw", null));
        LoginActivity login = next(m, LoginActivity.class);
        waitUntil(() -> true);
        // Without the password, the login screen must stay open with an empty password field,
        // unlike the automatic login with a stored password.
        assertFalse(login.isFinishing());
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_psw));
    }

    @Test
    public void theServicesPageShowsBadgesAndItsTilesOpenTheirScreens() {
        MainActivity m = login("admin", "admin123");
        View services = page(m, R.id.tv_fuwu, R.id.ll_fenxi);
        // The services page repeats the patrol page's counts, 5 open tasks and 2 open repairs.
        waitUntil(() -> text(services, R.id.tv_num1).equals("5") && text(services, R.id.tv_num2).equals("2"));
        assertEquals(View.VISIBLE, services.findViewById(R.id.tv_num1).getVisibility());
        assertEquals(View.VISIBLE, services.findViewById(R.id.tv_num2).getVisibility());
        opens(click(m, services, R.id.ll_fenxi), AnalysisActivity.class);
        opens(click(m, services, R.id.ll_gaojin), ReportActivity.class);
        opens(click(m, services, R.id.ll_guanli), HiddenDangerTrackingActivity.class);
        Intent test = click(m, services, R.id.ll_xunjian);
        opens(test, QuarterTestActivity.class);
        assertTrue(test.hasExtra("pos"));
        // The training tile starts no screen and only shows the "under construction" toast.
        assertNull(click(m, services, R.id.ll_peixun));
        assertTrue(toast("请稍后，正在建设中"));
    }

    @Test
    public void withNothingOpenTheBadgesAreHidden() {
        // Every repair is set to state 3 and every task is marked inspected before login, so the
        // service reports nothing open.
        for (Data.Repair r : server.data.repairs) r.state = 3;
        for (com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean t : server.data.tasks)
            t.getUVInspectTaskEnt().setIsInspect(1);
        MainActivity m = login("xuncha", "xc123456");
        View home = page(m, R.id.tv_shouye, R.id.cb_alerts_number);
        View patrol = page(m, R.id.tv_xuncha, R.id.ll_wait_deal);
        View services = page(m, R.id.tv_fuwu, R.id.ll_fenxi);
        // both counts have reached every page once the dashboard shows them
        waitUntil(() -> text(home, R.id.tv_real_time_alarm_information).equals("0") && text(home, R.id.tv_real_time_inspection_task).equals("0"));
        assertEquals("0", text(patrol, R.id.tv_no_deal_num));
        assertEquals(Color.parseColor("#75e0ff"), ((TextView) patrol.findViewById(R.id.one_txt)).getCurrentTextColor());
        assertEquals(Color.parseColor("#75e0ff"), ((TextView) patrol.findViewById(R.id.two_txt)).getCurrentTextColor());
        // With nothing open, the patrol badges become INVISIBLE and keep their space, while the
        // services badges below become GONE.
        assertEquals(View.INVISIBLE, patrol.findViewById(R.id.tv_no_deal_num).getVisibility());
        assertEquals(View.INVISIBLE, patrol.findViewById(R.id.tv_no_repair_num).getVisibility());
        assertEquals(View.GONE, services.findViewById(R.id.tv_num1).getVisibility());
        assertEquals(View.GONE, services.findViewById(R.id.tv_num2).getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // External storage is reported as mounted so the download can be written under its
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Version "2" is newer than this package's version "1", which is what makes the offer
        // appear.
        server.data.apk.setVersion("2");
        MainActivity m = login("admin", "admin123");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        View offer = ShadowDialog.getLatestDialog().findViewById(R.id.tv_body);
        assertEquals(server.data.apk.getUpdateDesc(), ((TextView) offer).getText().toString());
        // The confirm button starts the download. The install intent is awaited because it is sent
        // only after the file is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent install = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory() + "/updateapk", m.getString(R.string.app_name));
        byte[] got = Files.readAllBytes(apk.toPath());
        // An APK is a zip archive, so a nonempty file starting with "PK" shows real bytes were
        // saved rather than an error page.
        assertTrue(got.length > 0 && got[0] == 'P' && got[1] == 'K');
        // The stored versionCode stays this package's "1", not the offered "2".
        assertEquals("1", sp().getString("versionCode", null));
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsInstalledToo() throws Exception {
        server.apkChunked = true;
        aNewerVersionIsOfferedDownloadedAndInstalled();
    }
}
