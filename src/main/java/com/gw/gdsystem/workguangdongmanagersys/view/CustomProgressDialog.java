/*
 * Builds the dialog's whole content in code: a single vertically centred row holding a spinner and
 * then the message.
 */
package com.gw.gdsystem.workguangdongmanagersys.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog with a spinner and a message; theme 0 is the default dialog theme.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message, int theme) {
        super(context, theme);
        // A window feature must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 20 dp in pixels: at density 2 this is 40 px on every side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv);
        setContentView(layout);
    }
}
