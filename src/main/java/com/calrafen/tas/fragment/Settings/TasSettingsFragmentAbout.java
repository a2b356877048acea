/*
 * About screen that sets the parent TasSettingsMain title and fills two text views with the
 * version code and version name from GlobalApplication's package info.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.GlobalApplication;

/**
 * 设置页面的子模块
 * 关于模块
 *
 */
public class TasSettingsFragmentAbout extends BaseFragment {
    private View rootView;		//界面对象
    private TextView versionCodeText; 	//版本信息
    private TextView versionNameText;	//版本名称

    public TasSettingsFragmentAbout() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tas_settings_about, container, false);
        ((TasSettingsMain)getParentFragment()).setTitleText(R.string.about);
        versionCodeText = (TextView) rootView.findViewById(R.id.tas_version_code);
        versionNameText = (TextView) rootView.findViewById(R.id.tas_version_name);
        //获取应用对象
        GlobalApplication application = GlobalApplication.getInstance();
        PackageInfo info = application.getAppPackageInfo();
        // When no package info is available, both text views keep whatever the layout gives them.
        if (null !=info) {
            // Concatenating with "" picks the String overload of setText; the int versionCode
            // passed alone would be taken as a resource id.
            versionCodeText.setText(info.versionCode + "");
            versionNameText.setText(info.versionName + "");
        }
        return rootView;
    }
    

    @Override
    protected void loadData() {
        
    }
    
}
