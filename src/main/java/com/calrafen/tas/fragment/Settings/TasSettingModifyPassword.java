/*
 * Password-change hub that swaps an exchange-password screen and a fund-password screen inside one
 * container using the child fragment manager. onCreateView marks the exchange button as selected
 * and unclickable and loads ExchangePasswordFragment by default. onClick moves the selected state
 * between the two buttons and replaces the container content. The child manager must be fetched
 * before the first replacement, since both replacement paths read that field.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;

/**
 * 设置页面子模块
 * 修改密码模块
 *
 */
public class TasSettingModifyPassword extends BaseFragment implements OnClickListener {
	private View rootView;		//界面对象
	private Button exchangePasswordButton;    					        //修改首选密码
	private Button fundPasswordButton;      							//修改资金密码

	private FragmentManager fragmentManager;							    //子Fragment管理器

	private void showDefaultPasswordFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.tas_passord_choice_container, new ExchangePasswordFragment(getActivity()));
		// Each swap is recorded on the child back stack, and commitAllowingStateLoss lets the
		// commit proceed even after the fragment's state has been saved.
		transaction.addToBackStack((String) null);
		transaction.commitAllowingStateLoss();
	}



	public TasSettingModifyPassword() {

	}




	/**
	 *重写父类
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.modify_password, container, false);
		((TasSettingsMain) getParentFragment()).setTitleText(R.string.modify_password);
		exchangePasswordButton = (Button) rootView.findViewById(R.id.exchange_password);

		exchangePasswordButton.setOnClickListener(this);
		fundPasswordButton = (Button) rootView.findViewById(R.id.fund_password);
		fundPasswordButton.setOnClickListener(this);

		exchangePasswordButton.setSelected(true);
		exchangePasswordButton.setClickable(false);

		fragmentManager = getChildFragmentManager();

		showDefaultPasswordFragment();
		return rootView;
	}



    /**
     * 替换 容器内容
     */
	public void replacePasswordFragment(Fragment target, String tag,
										int containerId) {
		// Builds the same transaction as showDefaultPasswordFragment(), but with the given target
		// fragment.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.tas_passord_choice_container, target);
		transaction.addToBackStack((String) null);
		transaction.commitAllowingStateLoss();
	}


	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.exchange_password:
				// The fund button becomes clickable again so the user can switch back to it.
				fundPasswordButton.setSelected(false);
				fundPasswordButton.setClickable(true);
				exchangePasswordButton.setSelected(true);
				replacePasswordFragment(
						new ExchangePasswordFragment(getActivity()),
						"", 0);
				break;
			case R.id.fund_password:
				// Choosing fund re-enables clicks on the exchange button that onCreateView
				// disabled.
				exchangePasswordButton.setSelected(false);
				exchangePasswordButton.setClickable(true);
				fundPasswordButton.setSelected(true);
				replacePasswordFragment(
						new FundPasswordFragment(getActivity()),
						"", 0);
				break;
			default:
				break;
		}
	}
}
