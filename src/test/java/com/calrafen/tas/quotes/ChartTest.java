/*
 * Chart tests for the first goods on the quotes board. openChart() taps the chart action in its
 * popup and returns the view of the fragment tagged "other". The main test walks the time-sharing
 * page, the tick list and the 5-minute K-line page. It recomputes MA5 and MACD from the drawn
 * closes and compares them with the chart's series, then touches the candles for the cross-hair
 * readout and adds the goods to the choices. The other test empties the trading plans and expects
 * the app's error dialog. requested() searches the stubs' request log by substring.
 */
package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.chart.model.CandleBase;
import com.calrafen.tas.fragment.chart.model.LineSeries;
import com.calrafen.tas.fragment.chart.view.LineChart;
import com.calrafen.tas.fragment.chart.view.MACandleStickChart;
import com.calrafen.tas.fragment.chart.view.MinusStickChart;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.taldevan.smaetrader.mobile_core.charts.entity.ChartPoint;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ChartTest extends Quotes {
	/** The chart of the first goods of the board, opened from its action popup. */
	private View openChart() {
		ListView board = board();
		tapRow(board, 0).getContentView().findViewById(R.id.show_chart).performClick();
		run(300);
		return ((MainFragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("other").getView();
	}

	private static boolean requested(List<String> requests, String part) {
		for (String r : requests) if (r.contains(part)) return true;
		return false;
	}

	@Test
	public void timeSharingAndKLineWithIndicatorsTicksCrossHairAndChoice() throws Exception {
		View chart = openChart();
		assertEquals("黄金9999", ((TextView) chart.findViewById(R.id.tas_title)).getText().toString().trim());
		ViewPager pager = (ViewPager) chart.findViewById(R.id.pager);
		// the time-sharing page over the trading plan's window
		assertTrue(runUntil(15000, () -> page(pager) != null && drawn()
				&& !((LineChart) page(pager).findViewById(R.id.linechart)).getLineData().isEmpty()));
		assertTrue(requested(stubs.requests, "/BusinessService/GetSettlementPlan"));
		assertTrue(requested(stubs.requests, "GetHistoryCycle?cycle=Minute5&topN=-1&symbol=%20%201AU9999"));
		// the tick list beside it
		ListView ticks = (ListView) chart.findViewById(R.id.tas_lis_mingxi);
		assertTrue(runUntil(10000, () -> ticks.getCount() > 0));
		assertTrue(requested(stubs.requests, "GetHistoryTik?&symbol=%20%201AU9999"));

		// the 5-minute K-line page: candles, MA5 and MACD from the closes
		pager.setCurrentItem(2, false);
		assertTrue(runUntil(15000, () -> page(pager) != null && page(pager).findViewById(R.id.macandlestickchart) != null && drawn()
				&& !((MACandleStickChart) page(pager).findViewById(R.id.macandlestickchart)).getOHLCData().isEmpty()));
		assertTrue(requested(stubs.requests, "GetHistoryCycle?cycle=Minute5&topN=360"));
		MACandleStickChart candles = (MACandleStickChart) page(pager).findViewById(R.id.macandlestickchart);
		List<?> bars = candles.getOHLCData();
		int n = bars.size();
		double sum = 0;
		for (int i = n - 5; i < n; i++) sum += ((CandleBase) bars.get(i)).getClose();
		List<?> ma5 = ((LineSeries) candles.getLineData().get(0)).getPoints();
		// MA5 at the last bar must equal the mean of the last five closes, within 0.0006.
		assertEquals(sum / 5, (Double) ma5.get(n - 1), 0.0006);
		// Both EMAs start at the first close and DEA at 0. The chart's last stick matches only if
		// its series start the same way.
		double ema12 = ((CandleBase) bars.get(0)).getClose(), ema26 = ema12, dea = 0, macd = 0;
		for (int i = 1; i < n; i++) {
			double close = ((CandleBase) bars.get(i)).getClose();
			// Each EMA gives weight 2/(N+1) to the new close: N=12 gives 2/13 to the close and
			// 11/13 to the previous EMA, and N=26 gives 2/27 and 25/27.
			ema12 = ema12 * 11 / 13 + close * 2 / 13;
			ema26 = ema26 * 25 / 27 + close * 2 / 27;
			// DEA is an EMA of the difference with weight 0.2 = 2/(9+1). MACD is twice the
			// difference minus DEA, and only the last bar's value is kept.
			dea = dea * 0.8 + (ema12 - ema26) * 0.2;
			macd = 2 * (ema12 - ema26 - dea);
		}
		MinusStickChart sticks = (MinusStickChart) page(pager).findViewById(R.id.minusstickchart);
		ChartPoint last = (ChartPoint) sticks.getStickData().get(n - 1);
		// The last stick's value is read as getX() + getY() and must match to within 1e-9.
		assertEquals(macd, last.getX() + last.getY(), 1e-9);
		screenshot(top(), "kline");

		// a finger on the candles: cross-hair and the bar's open/high/low/close
		long t = SystemClock.uptimeMillis();
		// The touch lands 60% across the chart and halfway down. getIndexAt maps that x to the bar
		// whose values the readout must show.
		float x = candles.getWidth() * 0.6f;
		candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, candles.getHeight() / 2f, 0));
		run(200);
		CandleBase bar = (CandleBase) bars.get(candles.getIndexAt(x));
		String ohlc = ((TextView) page(pager).findViewById(R.id.lineTitle_t_gkds)).getText().toString();
		// High and low are compared as two-decimal text, e.g. 512.3 as "512.30".
		assertTrue(ohlc, ohlc.contains(String.format("%.2f", bar.getHigh())) && ohlc.contains(String.format("%.2f", bar.getLow())));
		screenshot(top(), "cross");
		// Lifting the finger ends the cross-hair before the choice step.
		candles.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, candles.getHeight() / 2f, 0));
		run(200);

		// added to the choices from the chart
		chart.findViewById(R.id.tas_add_choice).performClick();
		run(200);
		assertEquals("黄金9999 已添加到自选", toast());
		// The choice is stored under the goods code AU9999 in the business preference file.
		assertTrue(new PreferenceStore().containsKeyValue(GlobalApplication.getInstance().getBusinessPreferenceName(), "AU9999"));
	}

	@Test
	public void noTradingPlanShowsTheAppsError() throws Exception {
		// An empty plans array leaves the chart without a trading plan, and the app shows
		// tas_plants_untrust in an AlertDialog.
		restartStubs(data -> data.add("plans", new JsonArray()));
		openChart();
		assertTrue(runUntil(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(app().getString(R.string.tas_plants_untrust), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
