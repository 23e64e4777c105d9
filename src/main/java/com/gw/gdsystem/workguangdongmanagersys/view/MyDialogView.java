/*
 * Keeps the context and the chosen server, and show opens a confirmation dialog. Cancelling does
 * nothing. Confirming saves the bean's name and address, shows a toast and finishes the context.
 * That context must therefore be an Activity, or the cast fails.
 */
package com.gw.gdsystem.workguangdongmanagersys.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.bean.SwitchServerBean;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;

/**
 * Asks to confirm a server switch. On confirm the server is saved (SP "serverName", "serverAddress",
 * which Config reads) and the server screen closes.
 */
public class MyDialogView {
    private Context context;
    private SwitchServerBean bean;

    public MyDialogView(Context context, SwitchServerBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * serverName is used only in the message; the values saved always come from bean.
     */
    public void show(String serverName) {
        new AlertDialog.Builder(context)
                .setTitle("切换服务器")
                .setMessage("确定切换到" + serverName + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both keys are written before the screen closes, so the next screen to
                        // read them sees the new server.
                        SPUtils.getInstance(context).save("serverName", bean.getServerName());
                        SPUtils.getInstance(context).save("serverAddress", bean.getServerAddress());
                        // Closing the screen returns the user to whatever screen lies below it.
                        Toast.makeText(context, "切换成功", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
