/*
 * Downloads an APK from a given URL on a background thread while a dialog shows progress, then
 * asks the system to install it. showDownloadDialog stores the URL, builds the dialog and progress
 * bar, and starts the thread. The thread writes the file into the app's external cache directory
 * and posts DOWNLOADING and INSTALLING messages to the handler. The handler then updates the bar
 * or runs installApk on its own thread. The fields progress and interceptFlag are shared between
 * that thread and the dialog side.
 */
package org.cocos2dx.javascript.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.javascript.App;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.utils.toast.ToastUtils;

public class UpdateManager {


    /* 下载中 */
    private static final int DOWNLOADING = 1;
    /* 下载结束 */
    private static final int INSTALLING = 2;

    private Context mContext;

    /**
     * Set by the download thread to the external cache path and read later by installApk, so it
     * stays null until a download has started.
     */
    private String apkPath = null;

    private String apkFileName = "smrm.apk";

    private ProgressBar progressBar;

    /**
     * Percentage written by the download thread and read by the handler each time a DOWNLOADING
     * message arrives.
     */
    private int progress = 0;

    /**
     * Set by the cancel button. The download loop checks it after each written chunk and stops
     * when it is true.
     */
    private boolean interceptFlag = false;

    private Dialog downloadDialog;


    private String uri;


    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs
     * UpdateManager. progressBar must exist before DOWNLOADING arrives; showDownloadDialog ensures
     * this by creating the bar before it starts the thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    progressBar.setProgress(progress);
                    break;
                case INSTALLING:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };


    public UpdateManager(Context context) {
        this.progressBar = null;
        this.downloadDialog = null;
        this.mContext = context;
    }

    //下载apk函数
    private class downloadApkThread extends Thread {
        public void run() {
            try {
                apkPath = App.Companion.getInstance().getExternalCacheDir().getPath();

                File f = new File(apkPath);
                if (!f.exists()) {
                    f.mkdirs();
                }

                URL url = new URL(uri);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();

                InputStream ins = conn.getInputStream();
                File apkFile = new File(apkPath, apkFileName);
                FileOutputStream fops = new FileOutputStream(apkFile);

                int count = 0;
                byte[] buffer = new byte[1024];

                while (true) {
                    int numRead = ins.read(buffer);
                    count += numRead;
                    // Progress is bytes read so far divided by the total length, times 100; for
                    // example, 512000 of 2048000 bytes gives 25.
                    progress = (int) (((float) count / length) * 100);

                    // The progress message is sent before the end check, so the bar also refreshes
                    // on the final read.
                    handler.sendEmptyMessage(DOWNLOADING);

                    // A read of zero or fewer bytes ends the loop and queues installation. A
                    // cancel instead breaks out without sending INSTALLING, leaving the partial
                    // file in place.
                    if (numRead <= 0) {
                        handler.sendEmptyMessage(INSTALLING);
                        break;
                    }

                    fops.write(buffer, 0, numRead);

                    if (interceptFlag)
                        break;
                }

                fops.close();
                ins.close();

            } catch (Exception e) {
                e.printStackTrace();
                new File(apkPath, apkFileName).delete();
                handler.post(() -> ToastUtils.INSTANCE.show("下载失败"));
            }

            // Dismisses the dialog whether the download finished, was cancelled or failed.
            downloadDialog.dismiss();
        }
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog(String uri) {
        this.uri = uri;
        AlertDialog.Builder uploadBuilder = new AlertDialog.Builder(mContext);
        uploadBuilder.setTitle("正在下载，请稍候...");
        final View uploadView = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
        progressBar = uploadView.findViewById(R.id.downProgressBar);
        uploadBuilder.setView(uploadView);

        uploadBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel only raises the flag, and the thread acts on it at its next loop pass.
                interceptFlag = true;
            }
        });

        downloadDialog = uploadBuilder.create();
        downloadDialog.show();

        downloadApk();
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        downloadApkThread downloadapk = new downloadApkThread();
        downloadapk.start();
    }

    /**
     * 安装apk
     */
    private void installApk() {
        File apkfile = new File(apkPath, apkFileName);
        // Returns silently when no file exists at the download path.
        if (!apkfile.exists()) {
            return;
        }

        Intent i = null;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 onward, the file is shared through a FileProvider content URI with
                // read permission granted, because plain file URIs passed to other apps are
                // refused there. The authority must match the provider declared in the manifest.
                Uri uri = FileProvider.getUriForFile(mContext, "com.jygame.dqhj.fileprovider", apkfile);//在AndroidManifest中的android:authorities值
                Intent intents = new Intent(Intent.ACTION_VIEW);
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intents.setDataAndType(uri, "application/vnd.android.package-archive");
                mContext.startActivity(intents);
            } else {
                // Below API 24, a plain file URI is passed to the installer.
                i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
