/*
 * Sets every parameter on ParamSettings, then leaves and reopens the page to see them kept. It
 * then opens the trade screen's open page to see them used: quantity 5 and deviation 30 prefill
 * its fields. With confirmation switched off, tapping 开仓 leads straight to the
 * prompt_str_content_open dialog.
 */
package com.calrafen.tas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Settings.ParamSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Parameter settings, kept and used by the trade screens. */
public class ParamSettingsTest extends SettingsHost {

	@Test
	public void settingsAreKeptAndUsedWhenOpening() throws Exception {
		settings();
		tap(R.id.tas_param_settings);
		assertTrue(page() instanceof ParamSettings);
		// Spinner choices: position 1 of the quotation colour list and 2 of the entrust list.
		select(R.id.tas_sw_quotation_color, 1);
		select(R.id.tas_sw_entrust_list, 2);
		type(R.id.tas_open_num, "5");
		type(R.id.tas_value_num, "30");
		// Both switches are tapped once; the asserts after reopening expect them off.
		tap(R.id.tas_trade_confirm);
		tap(R.id.tas_sw_auto_refresh);
		tap(R.id.tas_back_settings);
		tap(R.id.tas_param_settings);
		// The values read after reopening must equal those entered, so they were kept across the
		// page's closing.
		assertEquals(1, ((Spinner) main.findViewById(R.id.tas_sw_quotation_color)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) main.findViewById(R.id.tas_sw_entrust_list)).getSelectedItemPosition());
		assertEquals("5", text(R.id.tas_open_num));
		assertEquals("30", text(R.id.tas_value_num));
		assertFalse(((CompoundButton) main.findViewById(R.id.tas_trade_confirm)).isChecked());
		assertFalse(((CompoundButton) main.findViewById(R.id.tas_sw_auto_refresh)).isChecked());

		// run(500) lets the trade tab show before tas_open is tapped.
		main.findViewById(R.id.TraderButton).performClick();
		run(500);
		tap(R.id.tas_open);
		// the open screen starts from the default quantity and deviation
		assertEquals("5", text(R.id.step2_edit));
		assertEquals("30", text(R.id.step3_edit));
		// confirmation off: picking a goods and tapping 开仓 places the order without asking first
		tap(R.id.step2_production);
		// The goods picker is a dialog holding an expandable list; item 1 is picked by position
		// with its own id.
		ExpandableListView goods = ShadowDialog.getLatestDialog().findViewById(R.id.goodsList);
		goods.performItemClick(goods.getChildAt(1), 1, goods.getItemIdAtPosition(1));
		run(500);
		tap(R.id.open);
		// The first AlertDialog expected is the one with prompt_str_content_open, reached with no
		// confirm question in between.
		assertTrue(runUntil(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& main.getString(R.string.prompt_str_content_open).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()))));
	}

	private void select(int id, int position) {
		((Spinner) main.findViewById(id)).setSelection(position);
		// run(200) lets the spinner's selection be handled before the next step.
		run(200);
	}

	private void type(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((EditText) main.findViewById(id)).getText().toString();
	}
}
