package com.gw.gdsystem.workguangdongmanagersys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.LoginActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.MainActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.SwitchServerActivity;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test harness: the stand-in service, the start through the app's own screens, and waiting for the app's answers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppHarness.NoSdkSandbox.class)
public abstract class AppHarness {
    /** The host: Robolectric cannot answer the SDK-sandbox check that LocalActivityManager makes on API 34+; no screen here is sandboxed. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    protected StandInServer server;
    private HttpServer errors;

    @Before
    public void startService() throws Exception {
        // each test is a new process: the app's static preference handle is this test's, and no server base is set
        Field sp = SPUtils.class.getDeclaredField("mSp");
        sp.setAccessible(true);
        sp.set(null, RuntimeEnvironment.getApplication().getSharedPreferences("yidaoru", 0));
        Config.DEFAULT_BASE_IP = "";
        // and the file provider's roots lie in this test's storage, not in that of the first test to install
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StandInServer.start();
        server.useAsProxy();
    }

    @After
    public void stopService() throws Exception {
        // the app's calls still in flight land within this test, not in the next one
        final Dispatcher dispatcher = client().dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        if (errors != null) errors.stop(0);
    }

    private static OkHttpClient client() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        return (OkHttpClient) client.get(OkHttpUtils.getInstance());
    }

    /** From now on the app's fixed hosts answer every call with an error page. */
    protected void errorPages() throws Exception {
        errors = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errors.createContext("/", ex -> {
            ex.sendResponseHeaders(500, 0);
            ex.getResponseBody().write("<html>Service Unavailable</html>".getBytes());
            ex.close();
        });
        errors.start();
        System.setProperty("http.proxyPort", String.valueOf(errors.getAddress().getPort()));
        client().connectionPool().evictAll();
    }

    /** Lets the main looper run (the app's OkHttp answers come from other threads) until cond holds. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Chooses the first server that SwitchServerActivity lists (the stand-in), as a user does before the first login. */
    protected void chooseServer() {
        final SwitchServerActivity a = Robolectric.buildActivity(SwitchServerActivity.class).setup().get();
        final ListView lv = a.findViewById(R.id.lv_switch_server);
        waitUntil(() -> lv.getChildCount() > 0);
        lv.getChildAt(0).findViewById(R.id.ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Logs in through LoginActivity and returns the MainActivity that it starts. */
    protected MainActivity login(String account, String psw) {
        chooseServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_psw)).setText(psw);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Starts the activity that from has just asked for, with its intent, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether a view under root shows this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
