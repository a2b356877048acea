package com.calrafen.tas.links;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.BusinessTasService;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.session.TradeSession;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity;

import org.junit.After;
import org.junit.Test;

/** The stand-in drops the business quote link under the quotes board: the app opens it again, subscribes again, and the board's live ticks resume. */
public class BusinessReconnectTest extends Host {
	private long sent(String funCode) {
		return stubs.frames.stream().filter(funCode::equals).count();
	}

	private static boolean linkUp(String key) {
		TradeSession s = GlobalApplication.getInstance().getSocketManager().getSession(key);
		return s != null && s.isConnected();
	}

	private static String rowTime(ListView board) {
		return ((TextView) board.getChildAt(0).findViewById(R.id.tas_market_time)).getText().toString();
	}

	@Test
	public void quotesBoardTicksResumeAfterTheBusinessLinkDrops() {
		// a new user's way to the quotes board: guide, update offer declined, the bottom bar's quotes button
		launch();
		run(2500);
		((ViewPager) top().findViewById(R.id.tas_vpager_introduce)).setCurrentItem(3);
		run(300);
		top().findViewById(R.id.tas_btn_entrance).performClick();
		runUntil(30000, () -> top() instanceof UnForceUpDataActivity);
		top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel).performClick();
		run(300);
		if ("".equals(GlobalApplication.getInstance().getTradeSocketManager().getUrl(9))) ((MainFragmentActivity) top()).restartLogin();
		assertTrue(runUntil(30000, () -> linkUp("websocket_business")));
		top().findViewById(R.id.BusinessButton).performClick();
		run(500);
		ListView board = top().findViewById(R.id.market_info_list);
		assertTrue(runUntil(15000, () -> board.getChildCount() > 0));
		String first = rowTime(board);
		assertTrue("live ticks move the board", runUntil(10000, () -> !first.equals(rowTime(board))));

		BusinessTasService.reconnectDelay = 300; // the business service's reconnect delay (5 s)
		stubs.frames.clear();
		assertTrue(stubs.dropLinks("/PhoneService") >= 1); // the business links (no trade login)
		assertTrue(runUntil(3000, () -> !linkUp("websocket_business")));
		assertTrue("the business link opens again and subscribes again", runUntil(10000, () -> linkUp("websocket_business") && sent("10001001") >= 1));
		String after = rowTime(board);
		assertTrue("live ticks move the board again", runUntil(10000, () -> !after.equals(rowTime(board))));
	}

	@After
	public void restoreDelay() {
		BusinessTasService.reconnectDelay = 5000;
	}
}
