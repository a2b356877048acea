/*
 * Deposits 1000 into account 10001 from its signed bank with the fund password, then withdraws
 * 500. After each transfer it checks that the withdrawable amount on the out tab follows the
 * funds: 101000 after the deposit and 100500 after the withdrawal.
 */
package com.calrafen.tas.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.accessGlod.InGlodFragment;
import com.calrafen.tas.fragment.accessGlod.OutGlodFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Money in from the signed bank, then out to it, with the fund password; the funds follow. */
public class MoneyInOutTest extends Bank {
	@Test
	public void moneyInThenOut() throws Exception {
		MainFragmentActivity main = open("10001", "123456", R.id.tas_access_glod);
		// Waiting for the bank, account number and holder texts makes sure the signed bank has
		// loaded before an amount is entered.
		assertTrue(page(main, InGlodFragment.class), waitFor(main, InGlodFragment.class, "工商银行资金存管|", "6222020000000001|", "张三|"));
		((EditText) view(main, InGlodFragment.class, R.id.tas_in_glod)).setText("1000");
		((EditText) view(main, InGlodFragment.class, R.id.tas_money_password)).setText("888888");
		screenshot(main, "money-in");
		view(main, InGlodFragment.class, R.id.tas_in_glod_ok).performClick();
		AlertDialog in = dialog(main.getString(R.string.tas_ingold_success));
		assertNotNull("no 入金成功: " + shown, in);
		in.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		main.findViewById(R.id.tas_out_glod).performClick();
		run(200);
		// The amount view is polled because its text arrives after the tab opens. The 100000 in
		// funds plus the 1000 deposited gives 101000.
		TextView max = (TextView) view(main, OutGlodFragment.class, R.id.tas_out_glod_number);
		assertTrue(page(main, OutGlodFragment.class), runUntil(8000, () -> max.isShown() && max.getText().toString().contains("101000")));
		screenshot(main, "money-out");
		((EditText) view(main, OutGlodFragment.class, R.id.tas_in_glod)).setText("500");
		((EditText) view(main, OutGlodFragment.class, R.id.tas_money_password)).setText("888888");
		view(main, OutGlodFragment.class, R.id.tas_in_glod_ok).performClick();
		AlertDialog out = dialog(main.getString(R.string.tas_outgold_success));
		assertNotNull("no 出金成功: " + shown, out);
		out.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// The tab is opened again and its amount view looked up afresh rather than reusing the
		// earlier reference.
		main.findViewById(R.id.tas_out_glod).performClick();
		run(200); // the tab again: the available amount follows the funds
		TextView after = (TextView) view(main, OutGlodFragment.class, R.id.tas_out_glod_number);
		// 101000 less the 500 withdrawn is 100500. The current text is the failure message.
		assertTrue(after.getText().toString(), runUntil(8000, () -> after.isShown() && after.getText().toString().contains("100500")));
	}
}
