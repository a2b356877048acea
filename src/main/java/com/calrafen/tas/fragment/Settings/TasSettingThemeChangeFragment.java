/*
 * Theme picker with two radio buttons whose initial state comes from PreferenceStore.getCtCount().
 * Click and checked-change listeners on both buttons are separate classes given this fragment.
 * applyTheme() is package-private, so same-package classes such as these listeners can call it.
 * Applying a theme sets the activity style and the shared text colours, rebuilds the whole
 * activity content, raises the GlobalApplication connected flag and shows a new TasSettingsMain.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;

/**
 * 设置页面的子模块
 * 切换主题
 */
public class TasSettingThemeChangeFragment extends BaseFragment{
	private View rootView;		//界面对象
	RadioButton blackThemeRadio;
	RadioButton whiteThemeRadio;
	PreferenceStore accountSettings;


    //初始化主题单选框
	private void initThemeSelection(){
		blackThemeRadio = (RadioButton) rootView.findViewById(R.id.tas_theme_black);
		whiteThemeRadio = (RadioButton) rootView.findViewById(R.id.tas_theme_white);
		// Stored 0 checks the black button and 1 the white one; any other value leaves both as the
		// layout sets them.
		switch (accountSettings.getCtCount()){
			case 0:
				blackThemeRadio.setChecked(true);
				whiteThemeRadio.setChecked(false);
				break;
			case 1:
				blackThemeRadio.setChecked(false);
				whiteThemeRadio.setChecked(true);
				break;
		}
	}

    // 绑定选择主题监听器
	private void bindThemeListeners(){
		blackThemeRadio.setOnClickListener(new ThemeLightClickListener(this));
		whiteThemeRadio.setOnClickListener(new ThemeDarkClickListener(this));

		blackThemeRadio.setOnCheckedChangeListener(new ThemeLightCheckListener(this));

		whiteThemeRadio.setOnCheckedChangeListener(new ThemeDarkCheckListener(this));
	}

	/**
	 * Values other than 0 and 1 change no style or colour, yet still rebuild the content and
	 * reopen settings.
	 */
	void applyTheme(int theme){
		//按主题设置样式和文字颜色
		switch(theme){
			// The theme is set before setContentView because only views inflated afterwards take
			// the new style.
			case 0:
				((MainFragmentActivity)getActivity()).setTheme(R.style.TasThemeNight);
				// AppConfig.colorResId and the textColor fields of TabPageIndicator and
				// SwitchButton are static, so the new colour is shared by every reader of those
				// fields, not only this screen.
				AppConfig.colorResId=R.color.white;
				TabPageIndicator.textColor=getResources().getColor(R.color.white);
				SwitchButton.textColor=getResources().getColor(R.color.white);
				break;
			case 1:
				((MainFragmentActivity)getActivity()).setTheme(R.style.TasThemeLight);
				AppConfig.colorResId=R.color.tas_normal_textcolor;
				TabPageIndicator.textColor=getResources().getColor(R.color.tas_normal_textcolor);
				SwitchButton.textColor=getResources().getColor(R.color.tas_normal_textcolor);
				break;
		}
		((MainFragmentActivity)getActivity()).setContentView(R.layout.fragmentactivity_main);
		((MainFragmentActivity)getActivity()).setupViews(false);
		// This flag tells TasSettingsFragment.t() to reopen the theme screen once the rebuilt
		// settings page resumes; onResume() then clears it.
		GlobalApplication.getInstance().connected=true;
		TasSettingsMain tasSettings = new TasSettingsMain();
		((MainFragmentActivity) getActivity()).showFragment(tasSettings, "trade",0);
	}

	public TasSettingThemeChangeFragment() {

    }

	/**
	 * 重写父类
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tas_setting_theme_change, container, false);
		// Must exist before initThemeSelection() reads getCtCount().
		accountSettings = new PreferenceStore();
		((TasSettingsMain)getParentFragment()).setTitleText(R.string.tas_theme_change);
		// Selection is set before listeners are bound, so the initial setChecked calls reach no
		// checked-change listener.
		initThemeSelection();
		bindThemeListeners();
		return rootView;
	}


	@Override
	protected void loadData() {
		
	}

}
