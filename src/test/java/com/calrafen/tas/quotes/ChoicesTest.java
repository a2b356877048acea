package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;

import org.junit.Test;

public class ChoicesTest extends Quotes {
	@Test
	public void addFromQuotesKeepOverRestartAndRemove() throws Exception {
		ListView board = board();
		PopupWindow popup = tapRow(board, 0);
		popup.getContentView().findViewById(R.id.market_optional).performClick();
		run(300);
		assertEquals("黄金9999 已添加到自选", toast());
		String key = GlobalApplication.getInstance().getBusinessPreferenceName();
		assertTrue(new PreferenceStore().containsKeyValue(key, "AU9999"));

		// the app ends (its memory with it) and starts again: the choices page lists the stored goods with prices
		GlobalApplication.getInstance().getBusinessGoodsList().clear();
		tab(R.id.SelfButton);
		ListView list = (ListView) top().findViewById(R.id.choices_info_list);
		assertTrue(runUntil(10000, () -> list.getChildCount() == 1
				&& !app().getString(R.string.def_value).equals(text(list.getChildAt(0), R.id.tas_buy_price))));
		assertEquals("黄金9999", text(list.getChildAt(0), R.id.tas_market_goods_name).trim());
		assertTrue(Double.parseDouble(text(list.getChildAt(0), R.id.tas_sale_price)) > 500);
		// live prices keep coming
		String time = text(list.getChildAt(0), R.id.tas_market_time);
		assertTrue(runUntil(10000, () -> !time.equals(text(list.getChildAt(0), R.id.tas_market_time))));
		screenshot(top(), "j13-choices");

		// removed from the choices page: the app's empty text shows and nothing stays stored
		popup = tapRow(list, 0);
		popup.getContentView().findViewById(R.id.market_delete_optional).performClick();
		run(300);
		assertEquals("黄金9999 已从自选中删除", toast());
		TextView empty = (TextView) top().findViewById(R.id.txt_no_choices_area);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(app().getString(R.string.tas_no_choices), empty.getText().toString());
		assertEquals(View.GONE, list.getVisibility());
		assertFalse(new PreferenceStore().containsKeyValue(key, "AU9999"));
		assertNull(new PreferenceStore().getKeyValues(key));
	}
}
