/*
 * Tries transfers that must be refused, each answered by its own toast or dialog. It then checks
 * on the out tab that the available amount is still 100000, so no refused amount arrived. A second
 * test adds another signed bank to the server data before login, then checks that choosing it in
 * the out tab's bank popup fills in that bank's account number and opening bank.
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
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** The rules money in and out rest on: an empty amount, a wrong fund password, more than the available amount or no number; the bank chosen. */
public class MoneyRulesTest extends Bank {
	@Test
	public void refusedTransfersLeaveTheFundsAsTheyWere() throws Exception {
		MainFragmentActivity main = open("10001", "123456", R.id.tas_access_glod);
		assertTrue(waitFor(main, InGlodFragment.class, "6222020000000001|"));
		((EditText) view(main, InGlodFragment.class, R.id.tas_money_password)).setText("888888");
		view(main, InGlodFragment.class, R.id.tas_in_glod_ok).performClick(); // no amount
		run(100);
		// An empty amount is answered with the tas_gold_in_money_null toast, not a dialog.
		assertEquals(main.getString(R.string.tas_gold_in_money_null), toast());

		((EditText) view(main, InGlodFragment.class, R.id.tas_in_glod)).setText("1000");
		((EditText) view(main, InGlodFragment.class, R.id.tas_money_password)).setText("123456"); // not the fund password
		view(main, InGlodFragment.class, R.id.tas_in_glod_ok).performClick();
		// A wrong fund password comes back as a dialog whose message is the application's error
		// message for code 2.
		AlertDialog wrong = dialog(GlobalApplication.getErrorMessage(2));
		assertNotNull("no refusal: " + shown, wrong);
		wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		main.findViewById(R.id.tas_out_glod).performClick();
		run(200);
		TextView max = (TextView) view(main, OutGlodFragment.class, R.id.tas_out_glod_number);
		assertTrue(runUntil(8000, () -> max.isShown() && max.getText().toString().contains("100000"))); // the refused 1000 did not arrive
		((EditText) view(main, OutGlodFragment.class, R.id.tas_in_glod)).setText("100000.01");
		((EditText) view(main, OutGlodFragment.class, R.id.tas_money_password)).setText("888888");
		// 100000.01 is one cent over the 100000 available, the smallest amount above the limit at
		// two decimals.
		view(main, OutGlodFragment.class, R.id.tas_in_glod_ok).performClick();
		AlertDialog over = dialog(main.getString(R.string.tas_out_amount_error));
		assertNotNull("over the available amount not refused: " + shown, over);
		over.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		((EditText) view(main, OutGlodFragment.class, R.id.tas_in_glod)).setText(".");
		// A lone "." is not a number and gets the same refusal dialog as an amount over the limit.
		view(main, OutGlodFragment.class, R.id.tas_in_glod_ok).performClick();
		assertNotNull("an amount that is no number not refused: " + shown, dialog(main.getString(R.string.tas_out_amount_error)));
	}

	@Test
	public void aWithdrawalTakesTheBankChosen() throws Exception {
		// The new sign is a copy of the first, so it differs only in bank ids, bank name and
		// account number. The change is made before the login that reads it.
		restartStubs(d -> { // beside the signed 工商银行 account, a signed 建设银行 one
			com.google.gson.JsonObject s = d.getAsJsonArray("signs").get(0).getAsJsonObject().deepCopy();
			s.addProperty("CusBankId", "2");
			s.addProperty("BankId", "2");
			s.addProperty("BankName", "中国建设银行");
			s.addProperty("BankAccountNo", "6227000000000002");
			d.getAsJsonArray("signs").add(s);
		});
		MainFragmentActivity main = open("10001", "123456", R.id.tas_access_glod);
		main.findViewById(R.id.tas_out_glod).performClick();
		run(200);
		EditText account = (EditText) view(main, OutGlodFragment.class, R.id.tas_bankaccount);
		// The withdrawal form starts on the first signed account.
		assertTrue(runUntil(8000, () -> "6222020000000001".equals(account.getText().toString())));
		view(main, OutGlodFragment.class, R.id.tas_sign_bank).performClick();
		run(100);
		// Picking the second bank's row must replace both the account number and the opening bank
		// fields.
		pick("建设银行资金存管");
		assertEquals("6227000000000002", account.getText().toString());
		assertEquals("中国建设银行", ((EditText) view(main, OutGlodFragment.class, R.id.tas_openbank)).getText().toString());
	}
}
