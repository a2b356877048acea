package com.taldevan.smaetrader.mobile_core.funUpData.control;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.al;

import com.taldevan.smaetrader.mobile_core.StringIds;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.BaseActivity;

public class UpdateNotifier {
    private static UpdateNotifier instance = null;
    private NotificationManager notificationManager;
    private al builder = null;
    private int notificationId = 121;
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

        FunUpDataService.resetUpdateState();
        ((BaseActivity)context).stopDownloadService();
    }

    public void startDownload() {
        builder = new al(context)
                .d(context.getString(StringIds.lib_fun_can_updata))
                .a(FunUpDataService.notificationIcon)
                .b(context.getString(StringIds.lib_tas_loading))
                .b(1)
                .a(0, 0, true)
                .a(context.getString(StringIds.lib_tas_down_load))
                .c("0%").a(true);

        notificationManager.notify(notificationId, builder.a());
        new Thread(new DownloadTask(this)).start();
    }

    /**
     * @param progressInt 进度
     * @param apkUrl 下载完成后的apk
     */
    public void onProgress(int progressInt, String apkUrl) {
        builder.c(progressInt + "%");
        builder.b(0);
        notificationManager.notify(notificationId, builder.a());

        if (progressInt == 100) {// 下载完成
            builder.b(context.getString(StringIds.lib_loaded));
            builder.c(progressInt + "%");
            builder.b(1);
            notificationManager.notify(notificationId, builder.a());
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
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            FunUpDataService.resetUpdateState();
             ((BaseActivity)context).stopDownloadService();
        }
    }// onError

    public void onStorageUnavailable() {
    }

}
