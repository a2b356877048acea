/*
 * Takes account 10001 from the sign list to its signed account's query page, changes the bank
 * account number there, then unsigns it. Each step is checked through Bank's fragment texts,
 * toasts and success dialogs. The change must first be refused while its two number entries
 * differ. After unsigning, the sign list shows its empty notice and has no rows.
 */
package com.calrafen.tas.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.AccountCenter;
import com.calrafen.tas.fragment.sign.SignUnSignFragment;
import com.calrafen.tas.fragment.sign.changeBankAccount.ChangeBankAccountFragment;
import com.calrafen.tas.fragment.sign.signQuery.SignQueryFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Change the signed bank account (655739), then unsign it (655595). */
public class ChangeAndUnsignTest extends Bank {
	@Test
	public void changeTheAccountThenUnsign() throws Exception {
		MainFragmentActivity main = open("10001", "123456", R.id.tas_sign);
		// Waiting for the list's text ensures the row exists before its first child is tapped.
		assertTrue(waitFor(main, SignUnSignFragment.class, "6222020000000001|"));
		ListView list = (ListView) main.findViewById(R.id.lv_sign_main);
		// The signed account is the list's first child row.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(waitFor(main, SignQueryFragment.class, "6222020000000001"));
		run(300);

		main.findViewById(R.id.btn_sign_change).performClick();
		assertTrue(waitFor(main, ChangeBankAccountFragment.class, "中国工商银行", "6222020000000001"));
		((EditText) main.findViewById(R.id.change_bankinfo)).setText("6222020000000999");
		((EditText) main.findViewById(R.id.agree_bankinfo)).setText("6222020000000998");
		main.findViewById(R.id.commit_new_sign).performClick(); // the two entries differ: refused
		run(200);
		assertEquals(main.getString(R.string.tas_bank_equals_error), toast());
		((EditText) main.findViewById(R.id.agree_bankinfo)).setText("6222020000000999");
		main.findViewById(R.id.commit_new_sign).performClick();
		AlertDialog changed = dialog(main.getString(R.string.tas_bank_change_success));
		// When no success dialog comes, shown lists the dialogs that did appear.
		assertNotNull("no 银行账户变更成功: " + shown, changed);
		changed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The page text serves as the failure message, so a failed wait shows what the query page
		// held.
		assertTrue(page(main, SignQueryFragment.class), waitFor(main, SignQueryFragment.class, "6222020000000999"));
		screenshot(main, "changed");

		main.findViewById(R.id.btn_sign_remove).performClick();
		// Unsigning asks first, and its positive button confirms before the success dialog is
		// awaited.
		dialog(main.getString(R.string.tas_choose_remove_bank)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog removed = dialog(main.getString(R.string.tas_bank_un_sign_success));
		assertNotNull("no 解约成功: " + shown, removed);
		removed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dismissing the success dialog leads back to the account centre, which is recognised by
		// the account number it shows.
		assertTrue(waitFor(main, AccountCenter.class, "10001"));

		main.findViewById(R.id.tas_sign).performClick(); // the signed accounts now list none
		assertTrue(runUntil(8000, () -> main.findViewById(R.id.sign_text_main_center) != null
				&& main.findViewById(R.id.sign_text_main_center).getVisibility() == View.VISIBLE));
		// With nothing signed, the sign list's adapter holds no rows.
		assertEquals(0, ((ListView) main.findViewById(R.id.lv_sign_main)).getCount());
	}
}
