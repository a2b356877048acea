/*
 * Shows the forced-update dialog in a title-less window, fills its text from static fields of
 * FunUpDataService, and wires the buttons to ForceCancelListener and ForceUpdateListener. Outside
 * touches and the back key are both ignored, so only a button can close it.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.LayoutIds;
import com.taldevan.smaetrader.mobile_core.StringIds;
import com.taldevan.smaetrader.mobile_core.ViewIds;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

/**
 * 强制更新
 */
public class ForceUpDataActivity extends BaseActivity {

    /**
     * Package-visible so ForceUpdateListener can make it unclickable after the first tap.
     */
    Button updateButton ;
    private Button cancelButton;
    private TextView updateContent;
    private TextView localVersionView;
    private TextView serverVersionView;

    /**
     * UpdateNotifier calls this through BaseActivity once the download completes or fails.
     */
    @Override
    public void stopDownloadService(){
        this.stopService(new Intent(this, FunUpDataService.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.force_updata);
        setFinishOnTouchOutside(false) ;

        cancelButton = (Button) findViewById(ViewIds.lib_cancel);
        cancelButton.setOnClickListener(new ForceCancelListener(this));
        updateButton = (Button) findViewById(ViewIds.lib_updata);
        updateButton.setOnClickListener(new ForceUpdateListener(this));

        updateContent = (TextView) findViewById(ViewIds.lib_updata_content);
        // An empty description is replaced by a stock string; a null one is not equal to "" and
        // goes straight to setText.
        updateContent.setText("".equals(FunUpDataService.updateDescription) ? getString(StringIds.lib_no_updata_content) : FunUpDataService.updateDescription);

        localVersionView = (TextView) findViewById(ViewIds.lib_local_version);
        localVersionView.setText(FunUpDataService.localVersion);
        serverVersionView = (TextView) findViewById(ViewIds.lib_server_version);
        serverVersionView.setText(FunUpDataService.serverVersion);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses, so the user cannot skip the choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true ;
        return super.onKeyDown(keyCode, event);
    }
}
