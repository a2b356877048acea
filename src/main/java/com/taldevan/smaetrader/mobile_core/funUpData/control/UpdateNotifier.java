/*
 * Singleton that shows download progress as a notification and launches the installer.
 * startDownload posts an ongoing notification and runs DownloadTask on a new thread, and
 * ApkDownloader calls onProgress from that thread. At 100 the notification is removed and the
 * installer starts; onError only removes it. Both endings reset FunUpDataService's update state
 * and stop the service through a BaseActivity cast of the context.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.control;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.taldevan.smaetrader.mobile_core.StringIds;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.BaseActivity;

public class UpdateNotifier {
    /**
     * Built by the first getInstance call and kept for the process; later calls ignore their
     * context, so the first caller's context serves every notification, install and service stop.
     */
    private static UpdateNotifier instance = null;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder = null;
    /**
     * One fixed id, so each notify replaces the same notification and cancel removes it.
     */
    private int notificationId = 121;
    /**
     * Package-visible so DownloadTask can read it.
     */
    Context context;

    public UpdateNotifier(Context context) {
        super();
        this.setContext(context);
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public static UpdateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateNotifier(context);
        }
        return instance;
    }

    /**
     * @param apkUrl 下载完成的 apk 文件路径，用于安装
     */
    private void installApk(String apkUrl) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("file://" + apkUrl);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndTypeAndNormalize(data, type);

        context.startActivity(intent);

        // The cast throws ClassCastException unless the stored context is a BaseActivity.
        FunUpDataService.resetUpdateState();
        ((BaseActivity)context).stopDownloadService();
    }

    /**
     * Must run before any onProgress call, since builder stays null until here.
     */
    public void startDownload() {
        builder = new NotificationCompat.Builder(context)
                .setTicker(context.getString(StringIds.lib_fun_can_updata))
                .setSmallIcon(FunUpDataService.notificationIcon)
                .setContentText(context.getString(StringIds.lib_tas_loading))
                .setDefaults(1)
                .setProgress(0, 0, true)
                .setContentTitle(context.getString(StringIds.lib_tas_down_load))
                .setContentInfo("0%").setOngoing(true);

        notificationManager.notify(notificationId, builder.build());
        // Every later callback comes from this worker thread, not the caller's.
        new Thread(new DownloadTask(this)).start();
    }

    /**
     * @param progressInt 进度
     * @param apkUrl 下载完成后的apk
     */
    public void onProgress(int progressInt, String apkUrl) {
        builder.setContentInfo(progressInt + "%");
        // Defaults are cleared for intermediate updates, so only the start and finish posts use
        // them.
        builder.setDefaults(0);
        notificationManager.notify(notificationId, builder.build());

        // At 100 it posts "100%", then the finished text; the download thread sleeps one second,
        // cancels the notification, sleeps another second and opens the installer.
        if (progressInt == 100) {// 下载完成
            builder.setContentText(context.getString(StringIds.lib_loaded));
            builder.setContentInfo(progressInt + "%");
            builder.setDefaults(1);
            notificationManager.notify(notificationId, builder.build());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            notificationManager.cancel(notificationId);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            installApk(apkUrl);
        }
    }

    /**
     * 下载出错或结束时调用
     */
    public void onError() {
        // Called by ApkDownloader from the worker thread after any failed download.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            FunUpDataService.resetUpdateState();
             ((BaseActivity)context).stopDownloadService();
        }
    }// onError

    /**
     * Empty; ApkDownloader calls it after every attempt made without mounted external storage.
     */
    public void onStorageUnavailable() {
    }

}
