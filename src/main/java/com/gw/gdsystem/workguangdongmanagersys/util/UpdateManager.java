/*
 * Shows the update dialog for a new app version, downloads the APK on a background thread and
 * hands it to the system installer. checkUpdate() shows a hint with the update text when the
 * update is optional, or goes straight to the download dialog when getIsmustUpdate() is 1; from
 * the hint, the right button reopens the dialog in download mode. The download thread reports
 * through mHandler: what 1 with a percent in arg1, 2 when finished and 3 on failure. The handler
 * then updates the progress views, installs or closes. Dismissing the download dialog sets
 * isDisconnect, which stops the read loop.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 用途：版本更新弹窗
 * 备注：检测到有新的版本是，弹出此窗口
 */

public class UpdateManager {

    private Activity mActivity;
    private UpdateBean mVersionBean;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    /**
     * Set by the download thread before the file is opened and read by installApk(), which only
     * runs after a finished download.
     */
    private String mSavePath;

    RelativeLayout rela_must_up;
    /**
     * new Handler() binds to the Looper of the thread that builds this UpdateManager, so messages
     * from the download thread are handled there, where the views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what 3: the download failed; the dialog closes and says so
            if (msg.what == 3) {
                close();
                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Messages 1 and 2 both carry the percent in arg1; message 2 carries 100.
            mProgressBar.setProgress(msg.arg1);
            mTvProgress.setText("已下载: " +  msg.arg1 + "%");
            // what 2 comes once the whole file is written and closed
            if (msg.what == 2) {
                installApk();
            }
        }
    };

    /*
     * Constants
     */
    private static final int TYPE_HINT = 3;
    private static final int TYPE_DOWNLOAD = 4;
    @IntDef({TYPE_HINT, TYPE_DOWNLOAD})
    @interface StateType {
    }
    /**
     * Mode of the dialog built last; the dismiss listener reads it to tell a dismissed download
     * dialog from a dismissed hint.
     */
    private int mDialogType;
    /**
     * Written by the dismiss listener on the main thread and read by the download loop on its own
     * thread, hence volatile; true ends the loop after the block in progress.
     */
    private volatile boolean isDisconnect;
    private AlertDialog mAlertDialog;

    @Nullable
    private DialogInterface.OnDismissListener mDismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            // isShowing() is false once the dismissal has happened, so any dismissal of a download
            // dialog, by the cancel button, by the download thread or by installApk(), marks the
            // download as stopped.
            if (mDialogType == TYPE_DOWNLOAD && !mAlertDialog.isShowing()) {
                isDisconnect = true;
            }
        }
    };

    public UpdateManager(Activity activity) {
        this.mActivity = activity;
    }

    public void checkUpdate(UpdateBean versionBean) {
        mVersionBean = versionBean;
        if(versionBean.getIsmustUpdate()==1)
            initDialog(TYPE_DOWNLOAD);
        else
            initDialog(TYPE_HINT);
    }

    /**
     * Builds a fresh dialog on each call, first dismissing any previous one; in download mode the
     * download thread starts before the new dialog is created and shown.
     */
    private void initDialog(@StateType int type) {

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        // 自定义View
        View view = View.inflate(mActivity, R.layout.softupdate_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvBody = (TextView) view.findViewById(R.id.tv_body);
        rela_must_up = (RelativeLayout) view.findViewById(R.id.rela_must_up);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mProgressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        tvLeft.setOnClickListener(mOnClickListener);
        tvRight.setOnClickListener(mOnClickListener);
        tvCancel.setOnClickListener(mOnClickListener);
        if (type == TYPE_HINT) {
            mDialogType = TYPE_HINT;
            if (!TextUtils.isEmpty(mVersionBean.getUpdateDesc())) {
                tvBody.setText(mVersionBean.getUpdateDesc());
            }

        } else if (type == TYPE_DOWNLOAD) {
            mDialogType = TYPE_DOWNLOAD;
            mTvProgress.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
            tvBody.setVisibility(View.GONE);
            // E.g. getIsmustUpdate() 0, reached through the hint's right button, shows
            // rela_must_up; a forced update hides it.
            if(mVersionBean.getIsmustUpdate()==1)
            {
                tvTitle.setText("检测到新版本,强制更新,正在下载");
                rela_must_up.setVisibility(View.GONE);
            }
            else
            {
                tvTitle.setText("正在下载");
                rela_must_up.setVisibility(View.VISIBLE);
            }
            downloadApk();
        }
        mAlertDialog = builder.create();
        mAlertDialog.setOnDismissListener(mDismissListener);
        // Only touches outside are blocked from dismissing; the back key still cancels the dialog.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    /**
     * tv_left and tv_right act only in hint mode, since download mode makes them invisible: left
     * dismisses, and right switches to download. tv_cancel closes the dialog, which through the
     * dismiss listener stops a running download.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left:
                    mAlertDialog.dismiss();
                    break;
                case R.id.tv_cancel:
                    close();
                    break;
                case R.id.tv_right:
                    mAlertDialog.dismiss();
                    initDialog(TYPE_DOWNLOAD);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 关闭dialog
     */
    public void close() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * 下载安装包
     */
    private void downloadApk() {
        mProgressBar.setProgress(0);
        mProgressBar.setMax(100);
        new DownloadApkThread().start();
    }

    // 安装APK文件
    private void installApk() {
        mAlertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file name is the app name string with no extension, in the folder the thread wrote
        // to; if it is missing, nothing happens.
        File file = new File(mSavePath, mActivity.getResources().getString(R.string.app_name));

        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(mActivity, "com.gw.gdsystem.workguangdongfsmanagersys.provider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // 权限签名
                List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                        .queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mActivity.grantUriPermission(packageName, apkUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }
            } else {

                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
    }


    /**
     * 下载线程
     */
    private class DownloadApkThread extends Thread {
        /**
         * Streams the APK into updateapk/<app name> in blocks of up to 1 KB, posting one progress
         * message per block. Without mounted external storage it returns at once and sends no
         * message, leaving the dialog at 0%.
         */
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    mSavePath = Environment.getExternalStorageDirectory() + "/updateapk";
                    // A malformed download URL throws here and ends in message 3.
                    URL url = new URL(mVersionBean.getDownLoadUrl());
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, mActivity.getResources().getString(R.string.app_name));
                    fos = new FileOutputStream(apkFile);

                    int count = 0;
                    int numwrite;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    isDisconnect = false;
                    do {
                        numwrite = is.read(buf);
                        // At end of stream read returns -1, which lowers count by one, but that
                        // pass only breaks out. E.g. with a length of 2048 and full reads,
                        // progress is 50 after the first block and 100 after the second.
                        count += numwrite;
                        // 计算进度条位置; a server that sends no length (-1) shows 0 until the end
                        int progress = length > 0 ? (int) (((float) count / length) * 100) : 0;

                        // 更新进度
                        if (numwrite > 0) {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.arg1 = progress;
                            mHandler.sendMessage(message);
                            fos.write(buf, 0, numwrite);
                        } else {
                            break;
                        }
                    } while (!isDisconnect);
                    // read before the dismiss below, whose listener marks the download cancelled
                    boolean done = !isDisconnect;
                    mAlertDialog.dismiss();
                    fos.close();
                    is.close();
                    // A stopped download sends no message, so nothing is installed.
                    if (done) {
                        mHandler.obtainMessage(2, 100, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // nothing stays open after a read or write that failed midway
                try {
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (conn != null) conn.disconnect();
                // Message 3 closes the dialog and shows the failure toast.
                mHandler.sendEmptyMessage(3);
            }
        }
    }

}
