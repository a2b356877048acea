/*
 * Streams an APK from a URL into a fixed file name, placed in a folder on external storage or
 * under a relative path when storage is not mounted. It reports whole percentages to an
 * UpdateNotifier and sends a final 100 if the loop ends short of it. A bad URL or IOException ends
 * in onError instead. After every attempt the storage check is repeated.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.control;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {

    private String storageDir = "";
    private String apkFileName = "new_tas.apk";
    /**
     * Never reset, so it totals bytes over all download calls on one instance; DownloadTask builds
     * a new instance per run.
     */
    private int downloadedBytes;


    /**
     * Returns a folder under the external storage root when media is mounted, else "", which
     * download treats as no external storage.
     */
    public String getDownloadDir() {
        String state = android.os.Environment.getExternalStorageState();
        String downloadDir = "";

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            storageDir = android.os.Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            downloadDir = storageDir + File.separator + "taldevan";
        }
        return downloadDir;
    }

    public void download(String apkUrl, UpdateNotifier listener) {
        boolean finished = false;
        try {
            URL url = new URL(apkUrl);
            URLConnection conn = url.openConnection();
            // getContentLength gives -1 when the length is unknown; the fileSize > 0 check then
            // suppresses per-chunk percentages.
            int fileSize = conn.getContentLength();
            byte[] buffer = new byte[1024];

            InputStream inputStream = conn.getInputStream();
            File file;
            OutputStream outputStream;

            String dir = getDownloadDir();
            if (!dir.equals("")) {
                File myDir = new File(dir);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                file = new File(dir + File.separator + apkFileName);
            } else {
                file = new File(apkFileName);
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            int progressPercent = 0;
            // Opening the stream truncates any APK left by an earlier download.
            outputStream = new FileOutputStream(file.getPath());
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
                downloadedBytes += length;

                // Reports only when the whole percentage rises by at least one. With fileSize 2048
                // and two 1024-byte reads, 50 is sent, then 100. The 100L keeps the product in
                // long, so files over about 21 MB do not overflow int.
                if (fileSize > 0 && downloadedBytes * 100L / fileSize - progressPercent >= 1) {
                    progressPercent = (int) (downloadedBytes * 100L / fileSize);
                    if (listener != null) {
                        listener.onProgress(progressPercent, file.getPath());
                    }
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            // 无 Content-Length 时下载结束才报告完成
            if (progressPercent < 100 && listener != null) {
                listener.onProgress(100, file.getPath());
            }
            // Set only after the streams close and the final report, so a failure in any of those
            // steps leads to onError.
            finished = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 未完成(出错)时收起通知并结束下载服务; 完成时 onProgress(100) 已做
            if (!finished && listener != null) {
                listener.onError();
            }
            // Runs whether or not the download succeeded.
            if (getDownloadDir().equals("")
                    && listener != null) {
                listener.onStorageUnavailable();
            }
        }
    }

}
