/*
 * Sets up the finance search screen. It picks the night or light theme from
 * PreferenceStore.getCtCount, stores the matching text colour in the global AppConfig.colorResId,
 * then inflates the layout and wires the search button, the clear icon and text changes to
 * listeners that receive this activity.
 */
package com.calrafen.tas.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;

/**
 * 财经搜索
 */
public class FinSearchActivity extends Activity{
	EditText searchEdit;
	ImageView clearIcon;
	private Button searchButton;
	
	private PreferenceStore settings = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new PreferenceStore();
		// setTheme must run before setContentView to take effect; a count of 0 selects night with
		// white text, and any other value selects light with black text.
		if (settings.getCtCount() == 0) {
			setTheme(R.style.TasThemeNight);
			AppConfig.colorResId = R.color.white;
			} else {
			setTheme(R.style.TasThemeLight);
			AppConfig.colorResId = R.color.black;
			}
		setContentView(R.layout.activity_finan_search);
		
		clearIcon = (ImageView) findViewById(R.id.ivDeleteText);
		searchEdit = (EditText) findViewById(R.id.etSearch);
		searchButton = (Button) findViewById(R.id.btnSearch);
		
		searchButton.setOnClickListener(new SearchClickListener(this));
		clearIcon.setOnClickListener(new ClearClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	
}
