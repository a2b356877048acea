/*
 * Hosts one FinanceFragment under four radio tabs. onCreate chooses the theme in the same way as
 * the search screen, and initViews then checks the first tab, which triggers onCheckedChanged if
 * it was not already checked. The first tab replaces the container with the fragment. Each tab
 * passes its button label to the fragment as the type name, reloads data and updates the search
 * button. The activity also registers itself with EventBus on resume and unregisters on pause.
 */
package com.calrafen.tas.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.FinanceFragment;
import com.calrafen.tas.global.AppConfig;

public class FinanceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private String tag = "FinanceActivity";
	/**
	 * One fragment instance is reused by all four tabs, and only its type name changes.
	 */
	private FinanceFragment financeFragment = new FinanceFragment();
	private RadioButton targetButton;
	private RadioButton eventButton;
	private RadioButton dynamicButton;
	private RadioButton trailerButton;
	private PreferenceStore settings = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new PreferenceStore();
		if (settings.getCtCount() == 0) {
			setTheme(R.style.TasThemeNight);
			AppConfig.colorResId = R.color.white;
		} else {
			setTheme(R.style.TasThemeLight);
			AppConfig.colorResId = R.color.black;
		}
		setContentView(R.layout.activity_finance);
		initViews();
	}

	private void showTab(RadioButton button) {
		ensureFragment(this.financeFragment);
		// The tab's visible label becomes the fragment's type name, so renaming a tab in the
		// layout changes the value sent.
		this.financeFragment.setTypeName(button.getText().toString());
	}

	private void replaceFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace swaps out whatever is in the container, and every replace reuses the tag
		// "fragment".
		transaction.replace(R.id.finance_fragment, fragment, "fragment");
		// 4099 equals FragmentTransaction.TRANSIT_FRAGMENT_FADE.
		transaction.setTransition(4099);
		// commit() only schedules the transaction, and the fragment is attached on a later
		// main-thread pass.
		transaction.commit();
	}

	private void ensureFragment(Fragment fragment) {
		if (fragment == null)
			replaceFragment(fragment);
	}

	@SuppressLint("InlinedApi")
	private void initViews() {
		this.tabGroup = ((RadioGroup) findViewById(R.id.rgroup_finance));
		this.targetButton = ((RadioButton) findViewById(R.id.rb_target));
		this.eventButton = ((RadioButton) findViewById(R.id.rb_event));
		this.dynamicButton = ((RadioButton) findViewById(R.id.rb_dynamic));
		this.trailerButton = ((RadioButton) findViewById(R.id.rb_trailer));
		this.tabGroup.setOnCheckedChangeListener(this);
		// Checking the first tab here drives the initial load through onCheckedChanged.
		this.targetButton.setChecked(true);
	}

	@Override
	protected void onNoNetwork() {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_target:
			// Only the first tab replaces the container again, and the other three keep whatever
			// fragment is already there.
			replaceFragment(this.financeFragment);
			showTab(this.targetButton);
			this.financeFragment.reloadData();
			this.financeFragment.updateSearchButton();
			break;
		case R.id.rb_event:
			showTab(this.eventButton);
			this.financeFragment.reloadData();
			this.financeFragment.updateSearchButton();
			break;
		case R.id.rb_dynamic:
			showTab(this.dynamicButton);
			this.financeFragment.reloadData();
			this.financeFragment.updateSearchButton();
			break;
		case R.id.rb_trailer:
			showTab(this.trailerButton);
			this.financeFragment.reloadData();
			this.financeFragment.updateSearchButton();
			break;
		}
	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registerSelf in onResume, so EventBus delivery to this activity stops while
		// it is paused.
		unregisterSelf();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerSelf();
	}

}
