/*
 * Main settings menu, shown inside a TasSettingsMain parent, whose entries either swap a
 * sub-screen into the parent through replaceFragment() or start an update check. For the check it
 * shows a progress indicator, starts updateTimer and launches FunUpDataService with the app's
 * version code, package name, icon and update URL. The service reports back through the
 * FunUpDataListener callbacks, each of which ends the wait in stopUpdateWaiting(). The listener is
 * registered when the view is created and cleared, together with the timer, in onDestroy().
 * onResume() also reopens the theme screen when the theme change flow has set GlobalApplication's
 * connected flag.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.PromptDialog;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataListener;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

/**
 * 设置界面
 *
 */
public class TasSettingsFragment extends BaseFragment implements
        OnClickListener, FunUpDataListener {

    private PreferenceStore accountSettings;//默认配置
    private View rootView;                              // 资源视图
    private TextView paramSettingsText;                                 //参数设置
    private TextView switchAccountText;                                   //切换账户
    private TextView modifyPasswordText;                                 //修改密码
    private TextView modifyFundPasswordText;                             //修改资金密码
    private TextView updateVersionText;                                  //版本更新
    private TextView pushSettingsText;                                        //推送设置
    private TextView helpText;                                      //帮助
    private TextView disclaimerText;                                      //免责声明
    private TextView aboutText;                                //关于
    private TextView themeSettingsText;           //改变主题

    public int selectedTab = 0;
    // 检查更新的等待超时计时器
    CountDownTimer updateTimer = new SessionTimeoutTimer(this,
            30000L, 30000L);

    /**
     * Every menu entry is routed to this fragment's single onClick(); an entry without a matching
     * case there does nothing.
     */
    private void initViews() {
        paramSettingsText = (TextView) rootView
                .findViewById(R.id.tas_param_settings);
        paramSettingsText.setOnClickListener(this);

        switchAccountText = (TextView) rootView
                .findViewById(R.id.tas_switch_account);
        switchAccountText.setOnClickListener(this);

        modifyPasswordText = (TextView) rootView
                .findViewById(R.id.tas_modify_password);
        modifyPasswordText.setOnClickListener(this);

        modifyFundPasswordText = (TextView) rootView
                .findViewById(R.id.tas_modify_fund_password);
        modifyFundPasswordText.setOnClickListener(this);

        updateVersionText = (TextView) rootView
                .findViewById(R.id.tas_updata_vresion);
        updateVersionText.setOnClickListener(this);

        pushSettingsText = (TextView) rootView
                .findViewById(R.id.tas_push_settings);
        pushSettingsText.setOnClickListener(this);

        helpText = (TextView) rootView
                .findViewById(R.id.tas_help);
        helpText.setOnClickListener(this);

        disclaimerText = (TextView) rootView
                .findViewById(R.id.tas_disclaimer);
        disclaimerText.setOnClickListener(this);

        aboutText = (TextView) rootView
                .findViewById(R.id.tas_about);
        aboutText.setOnClickListener(this);

        themeSettingsText =(TextView) rootView
                .findViewById(R.id.tas_theme_settings);
        themeSettingsText.setOnClickListener(this);

    }



    /**
     * Shared end of the update wait: it closes the progress from showProgressDelayed() and cancels
     * the timer so its callbacks stop after a reply.
     */
    private void stopUpdateWaiting(){
        ((BaseActivity)getActivity()).dismissProgress();
        if (null != updateTimer) {
            updateTimer.cancel();
        }
    }

    /**
     * 重写父类
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // The parent must be a TasSettingsMain, because the title call and every navigation entry
        // cast getParentFragment() to it.
        rootView = inflater.inflate(R.layout.tas_settings, container, false);
        accountSettings = new PreferenceStore();
        initViews();
        ((TasSettingsMain) getParentFragment()).setTitleText(R.string.setting);
        // The update service keeps this listener until onDestroy() clears it.
        FunUpDataService.setListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_param_settings:
                // Each navigation case builds a new sub-screen instance and hands it to the
                // parent's replaceFragment() with an empty tag and 0.
                ParamSettings paramSettings = new ParamSettings();
                ((TasSettingsMain) getParentFragment()).replaceFragment(paramSettings, "", 0);
                break;

            case R.id.tas_theme_settings:
                TasSettingThemeChangeFragment tasSettingThemeChangeFragment = new TasSettingThemeChangeFragment();
                ((TasSettingsMain) getParentFragment()).replaceFragment(tasSettingThemeChangeFragment, "", 0);
                break;

            case R.id.tas_modify_password:
                ExchangePasswordFragment f = new ExchangePasswordFragment(getActivity());
                ((TasSettingsMain) getParentFragment()).replaceFragment(f, "", 0);
                break;

            case R.id.tas_modify_fund_password:
                System.out.println("tas_modify_fund_password");
                FundPasswordFragment f1 = new FundPasswordFragment(getActivity());
                ((TasSettingsMain) getParentFragment()).replaceFragment(f1, "", 0);
                break;
            case R.id.tas_updata_vresion:
                //显示等待设置
                ((BaseActivity)getActivity()).showProgressDelayed(getActivity().getString(R.string.tas_holding));
                // Progress and timer start before the service launch, so a reply arriving at any
                // time finds a wait to end.
                updateTimer.start();

                //启动服务
                Intent intent = new Intent();
                PackageManager manager = getActivity().getPackageManager();
                try {
                    // Looking up the app's own package with flags 0 yields the versionCode and
                    // packageName passed to the service.
                    PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                    intent.setClass(getActivity(), FunUpDataService.class);
                    // The version code is sent as text, so 12 becomes "12".
                    intent.putExtra(FunUpDataService.EXTRA_VERSION_CODE, info.versionCode+"");
                    intent.putExtra(FunUpDataService.EXTRA_PACKAGE_NAME, info.packageName);
                    intent.putExtra(FunUpDataService.EXTRA_ICON, R.drawable.tas_icon);
                    intent.putExtra(FunUpDataService.EXTRA_UPDATE_URL, AppConfig.updateInfoUrl);
                    getActivity().startService(intent);
                } catch (NameNotFoundException e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.tas_disclaimer:
                // The disclaimer opens as a dialog rather than as a sub-screen.
                new PromptDialog(getActivity()).showPrompt();
                break;
            case R.id.tas_about:
                TasSettingsFragmentAbout about = new TasSettingsFragmentAbout();
                ((TasSettingsMain) getParentFragment()).replaceFragment(about, "", 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoUpdate() {
        // All three service callbacks end the wait the same way; only the failure path adds a
        // toast.
        stopUpdateWaiting();
    }

    @Override
    public void onUpdateFailed() {
        stopUpdateWaiting();
        // The toast is posted with runOnUiThread so it runs on the UI thread whichever thread
        // delivers the callback; getActivity() must still return an activity here.
        getActivity().runOnUiThread(new ConnectErrorToastRunnable(this));
    }

    @Override
    public void onNewVersion(String version) {
        stopUpdateWaiting();
    }

    @Override
    public void onStop() {
        System.out.println(3);
        super.onStop();
    }

    @Override
    public void onResume() {
        // The check runs before super.onResume(), and the flag is cleared right after the
        // replacement, so the theme screen is reopened once rather than on every later resume.
        if(GlobalApplication.getInstance().connected){
            TasSettingThemeChangeFragment tasSettingThemeChangeFragment = new TasSettingThemeChangeFragment();
            ((TasSettingsMain) getParentFragment()).replaceFragment(tasSettingThemeChangeFragment, "", 0);
            GlobalApplication.getInstance().connected = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        System.out.println(2);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the service listener here stops the service from calling back into a destroyed
        // fragment.
        if (null != updateTimer) {
            updateTimer.cancel();
            FunUpDataService.setListener(null);
        }
    }

}
