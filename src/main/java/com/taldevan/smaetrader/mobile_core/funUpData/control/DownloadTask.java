/*
 * Worker-thread body started by UpdateNotifier.startDownload: it downloads FunUpDataService.apkUrl
 * with a fresh ApkDownloader and reports to the UpdateNotifier singleton.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.control;

import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

class DownloadTask implements Runnable {

    final UpdateNotifier notifier ;

    DownloadTask(UpdateNotifier noti) {
        notifier = noti;
    }

    @Override
    public void run() {
        ApkDownloader downloader = new ApkDownloader();
        downloader.download(FunUpDataService.apkUrl, UpdateNotifier.getInstance(notifier.context));
    }
}
