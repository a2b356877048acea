package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrafen.tas.fragment.BaseFragment;

/**
 * 设置页面子模块
 * 切换账户模块
 *
 */
public class TasSettingSwitchAccount extends BaseFragment{
    private View rootView;
    public TasSettingSwitchAccount() {

    }

	/**
	 * 重写父类
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This screen has no layout of its own, so an empty container is used.
		rootView = new FrameLayout(inflater.getContext());
		return rootView;
	}



	@Override
	protected void loadData() {
		
	}

}
