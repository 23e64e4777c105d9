/*
 * A stateless singleton whose createLoadingDialog builds a new dialog on each call without showing
 * it. The caller shows the dialog and must dismiss it itself, because the user cannot.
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
 * A modal busy dialog: a spinner and a message. The user can't dismiss it; the caller does.
 */
public class LoadingDialog {
    private static LoadingDialog instance = new LoadingDialog();

    public static LoadingDialog getInstance() {
        return instance;
    }

    public Dialog createLoadingDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        // Vertical layout, so the spinner sits above the message.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        layout.addView(tv);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Blocks both the back key and touches outside the dialog.
        dialog.setCancelable(false);
        return dialog;
    }
}
