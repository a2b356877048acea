/*
 * Activity base type that UpdateNotifier casts its context to; stopDownloadService does nothing
 * unless overridden.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.app.Activity;

public class BaseActivity extends Activity {

    public void stopDownloadService(){}

}
