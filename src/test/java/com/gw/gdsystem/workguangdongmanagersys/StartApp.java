package com.gw.gdsystem.workguangdongmanagersys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gw.gdsystem.workguangdongmanagersys.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README): the stand-in service, then the launcher screen under Robolectric, its texts and a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in service at " + server.base());
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> true);
        View root = a.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if the
        // width or height is zero, so the window must already have been measured.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View v) {
        // Returning here for INVISIBLE or GONE views also skips their whole subtree, because the
        // children are reached only through the recursion below.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and typed text are printed,
        // while empty texts are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
