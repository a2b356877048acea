/*
 * Logs in, waits for the start-up loads and their progress dialog to end, then reads the local
 * store. It checks the saved exchanges, market sorts, a head style and a head detail row.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;

import com.calrafen.tas.Host;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** After identification the market data is downloaded into the local store, then the progress closes. */
public class MarketDataTest extends Host {

	@Test
	public void startUpLoadsMarketDataIntoLocalStore() {
		IdentificationTest.tapLogin(start(new Intent(app(), MainFragmentActivity.class)));
		assertTrue("progress shown, then closed when the four loads are in", runUntil(15000, () -> {
			// A progress dialog that is still showing fails this poll at once. The wait passes
			// only once some progress dialog was shown, all are closed and the token exists.
			boolean shown = false;
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ProgressDialog) {
					if (d.isShowing()) return false;
					shown = true;
				}
			}
			return shown && GlobalApplication.getInstance().getUserToken() != null;
		}));

		assertNotNull(GlobalApplication.getInstance().getBusinessLoginData());
		ProviderStore store = new ProviderStore(app());
		assertEquals(2, count(store.queryExchangesByCode("1", "2")));
		assertEquals(2, count(store.queryMarketSortsBySort("23", "24")));
		assertNotNull(store.findHeadStyleId("default"));
		// This goes through the content resolver with a built URI, not a ProviderStore helper.
		// Exactly one row with Code "Name" is expected.
		assertEquals(1, count(app().getContentResolver().query(store.buildUri(
				com.calrafen.tas.data.sql.TasContentProvider.authorityUri, java.io.File.separator,
				com.calrafen.tas.data.sql.SqlTables.tableHeadDetail), null, " Code = ? ", new String[] { "Name" }, null)));
	}

	private static int count(Cursor cursor) {
		// Closes the cursor even when getCount throws.
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
