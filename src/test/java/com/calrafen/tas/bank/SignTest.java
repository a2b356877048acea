/*
 * Takes account 10002, which has no signed bank, through the sign flow: choose the first bank
 * offered, accept the risk text, fill in the holder's details and account number, and submit. Two
 * checks must refuse first: the risk page until its checkbox is ticked, and the info page while
 * the account number is empty. Only then come the success dialog and the new account in the sign
 * list.
 */
package com.calrafen.tas.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.sign.SignUnSignFragment;
import com.calrafen.tas.fragment.sign.signApply.ApplyRiskFragment;
import com.calrafen.tas.fragment.sign.signApply.SignApplyFragment;
import com.calrafen.tas.fragment.sign.signApply.UserSignInfoFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** An account without a bank signs one: bank, risk text, the fields the bank asks for, submit. */
public class SignTest extends Bank {
	@Test
	public void signABankAccount() throws Exception {
		MainFragmentActivity main = open("10002", "654321", R.id.tas_sign);
		assertTrue(runUntil(8000, () -> main.findViewById(R.id.sign_text_main_center) != null
				&& main.findViewById(R.id.sign_text_main_center).getVisibility() == View.VISIBLE)); // nothing signed yet
		main.findViewById(R.id.tas_sign_main).performClick();
		assertTrue(waitFor(main, SignApplyFragment.class, "工商银行资金存管", "建设银行资金存管"));
		ListView banks = (ListView) main.findViewById(R.id.sign_apply_listview);
		// Row 0 is the first bank the apply list offers, and its item click selects it before next
		// is tapped.
		banks.performItemClick(banks.getChildAt(0), 0, 0);
		main.findViewById(R.id.tas_sign_next).performClick();
		run(200);

		main.findViewById(R.id.tas_risk_next).performClick(); // the risk text not yet accepted: the app stays
		run(200);
		assertEquals("请认真阅读签约申请", toast());
		// After the refusal the risk page is still the one visible.
		assertTrue(page(main, ApplyRiskFragment.class).length() > 0);
		((CheckBox) main.findViewById(R.id.tas_sign_evenread)).setChecked(true);
		main.findViewById(R.id.tas_risk_next).performClick();
		// The info page counts as shown only once its scroll view is visible and its bank field is
		// filled, since those details load after the tap.
		assertTrue(runUntil(8000, () -> main.findViewById(R.id.tas_signinfo_scroll) != null
				&& main.findViewById(R.id.tas_signinfo_scroll).getVisibility() == View.VISIBLE
				&& "中国工商银行".equals(((EditText) main.findViewById(R.id.tas_apply_info_signbank)).getText().toString())));
		assertEquals("李四", ((EditText) main.findViewById(R.id.edt_info_signbankname)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.tr8).getVisibility()); // this bank asks no bank password

		// an empty required field (the account number) is refused by the app's own check
		main.findViewById(R.id.linear_sign_authorize_numb).performClick();
		// The ID type is chosen from a popup list and the ID number filled in, leaving only the
		// account number empty for the check that follows.
		pick("身份证");
		((EditText) main.findViewById(R.id.edt_sign_authorize_certid)).setText("110101199001011234");
		main.findViewById(R.id.tas_risk_complete).performClick();
		run(300);
		assertEquals(main.getString(R.string.tas_sign_complete_info), toast());
		// After the refusal the info page is still visible.
		assertTrue(page(main, UserSignInfoFragment.class).length() > 0);

		((EditText) main.findViewById(R.id.edt_info_signaccount)).setText("6222020000000777");
		((EditText) main.findViewById(R.id.edt_agrees_signaccount)).setText("6222020000000777");
		screenshot(main, "sign-form");
		// The account number has been entered the same way twice before this submit.
		main.findViewById(R.id.tas_risk_complete).performClick();
		AlertDialog done = dialog(main.getString(R.string.tas_sign_success));
		assertNotNull("no 签约成功: " + shown, done);
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The new account number appears in the sign list beside its bank.
		assertTrue(page(main, SignUnSignFragment.class), waitFor(main, SignUnSignFragment.class, "工商银行资金存管|", "中国工商银行|", "6222020000000777|"));
		screenshot(main, "signed");
	}
}
