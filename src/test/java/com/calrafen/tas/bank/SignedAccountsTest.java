/*
 * Drives the bank sign screen with stub data that holds one signed account plus two copies of it
 * with other statuses. It checks that the list keeps only the signed one, then taps it and checks
 * which detail rows the details page shows. The stubbed server and the screen-reading helpers
 * (restartStubs, open, waitFor, page) come from Bank.
 */
package com.calrafen.tas.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.sign.SignUnSignFragment;
import com.calrafen.tas.fragment.sign.signQuery.SignQueryFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** The signed bank accounts, from the account centre's 银行签约 entry, and one account's details. */
public class SignedAccountsTest extends Bank {
	@Test
	public void signedAccountsListAndDetails() throws Exception {
		// Each extra entry is a deep copy of the first sign entry, so it keeps that entry's bank
		// and holder fields and differs only in status and account number. The loop walks a
		// separate literal array, so appending to the signs array never disturbs the iteration.
		restartStubs(d -> { // beside the signed account: one waiting for its bank password (1), one unsigned (3)
			for (String[] v : new String[][] { { "1", "6222020000000002" }, { "3", "6222020000000003" } }) {
				com.google.gson.JsonObject s = d.getAsJsonArray("signs").get(0).getAsJsonObject().deepCopy();
				s.addProperty("SignStatus", v[0]);
				s.addProperty("BankAccountNo", v[1]);
				d.getAsJsonArray("signs").add(s);
			}
		});
		MainFragmentActivity main = open("10001", "123456", R.id.tas_sign);
		// The expected account is the one ending 0001, the unmodified original entry.
		assertTrue(page(main, SignUnSignFragment.class), waitFor(main, SignUnSignFragment.class, "工商银行资金存管|", "张三|", "6222020000000001|"));
		screenshot(main, "signed-accounts");
		assertEquals(1, ((ListView) main.findViewById(R.id.lv_sign_main)).getCount()); // only status 2 (signed) is listed

		ListView list = (ListView) main.findViewById(R.id.lv_sign_main);
		// performItemClick with position 0 and id 0 reaches the list's click listener as a tap on
		// the first row would. getChildAt needs the rows laid out, which is why this comes after
		// the wait for the list's text.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(page(main, SignQueryFragment.class), waitFor(main, SignQueryFragment.class, "工商银行资金存管", "6222020000000001", "张三"));
		// The short extra run lets the details page finish updating before the screenshot and the
		// row visibility checks.
		run(300);
		screenshot(main, "signed-account");
		// the bank's ShowField "4,6,7,10,11" decides the rows: the account number shows, the bank password row does not
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl6).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl8).getVisibility());
	}
}
