/*
 * Checks how incoming quote ticks update held quotes, without the UI. Each test seeds one goods
 * entry in a global collection of GlobalApplication. Hand-built JSON pushes then go straight into
 * the parser: QuoteTickMode.parseResponse for trade quotes and
 * BusinessSubRequest.handleQuoteUpdate for business quotes. The tests then read back prices, high,
 * low, change and colours. The static GlobalApplication.dataVersion picks the colour scheme, so
 * each test sets it to 0 and restores it, with the shared collections, in a finally block.
 */
package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;

import com.calrafen.tas.Host;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.fragment.market.MaketGoodsFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.order.QuoteTickMode;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;

/** The rules the quotes rest on: quote keys, ticks moving high/low/last, change and its colours. */
public class QuoteRulesTest extends Host {
	/**
	 * Expected text colours: under dataVersion 0, RED marks a price above the previous close and
	 * GREEN one below; dataVersion 1 swaps them.
	 */
	private static final int RED = 0xFFE51519, GREEN = 0xFF009900;

	/**
	 * Builds a one-tick business push for symbol with Ask, Bid and Last and hands it to
	 * handleQuoteUpdate. The symbol is sent exactly as given, leading spaces included, and an
	 * empty string leaves a field blank.
	 */
	private static void tick(String symbol, String ask, String bid, String last) {
		new BusinessSubRequest().handleQuoteUpdate("{\"quoteTiks\":[{\"Symbol\":\"" + symbol + "\",\"AtTime\":\"2026-12-14T10:00:00\","
				+ "\"Fields\":{\"Ask\":\"" + ask + "\",\"Bid\":\"" + bid + "\",\"Last\":\"" + last + "\"}}]}", GlobalApplication.getInstance());
	}

	/**
	 * Builds a one-tick trade push where the goods are named by ExchangeCode plus
	 * Fields.GoodsCode. time is the clock part of AtTime and decides whether the tick is newer
	 * than the one held.
	 */
	private static void tradeTick(String exchange, String code, String time, String bid, String ask, String last) throws Exception {
		new QuoteTickMode().parseResponse("{\"quoteTiks\":[{\"ExchangeCode\":\"" + exchange + "\",\"AtTime\":\"2026-12-14T" + time + "\","
				+ "\"Fields\":{\"GoodsCode\":\"" + code + "\",\"Bid\":\"" + bid + "\",\"Ask\":\"" + ask + "\",\"Last\":\"" + last + "\"}}]}");
	}

	/** Trade quote pushes (10001002 on the trade link): goods found by exchange + code, only newer ticks taken. */
	@Test
	public void tradeTicksByExchangeAndCodeMoveHighLowAndChangeLateOnesDropped() throws Exception {
		// The held AU9999 quote before any tick: 560.00/560.50, range 559.00 to 561.00, previous
		// close 558.00, time 10:00:00.
		MarketData gold = new MarketData();
		gold.setGoodsCode("AU9999");
		gold.setHqExchFigures("2");
		gold.setBuyPrice("560.00");
		gold.setSellPrice("560.50");
		gold.setLast("560.00");
		gold.setHighest("561.00");
		gold.setLowest("559.00");
		gold.setPreClose("558.00");
		gold.setAtTime("2026-12-14T10:00:00");
		HashMap<String, MarketData> quotes = GlobalApplication.getInstance().getQuoteMap();
		quotes.clear();
		// The quote map is keyed by exchange code followed by goods code, so exchange 1 and AU9999
		// give 1AU9999. A tick for exchange 2 looks up 2AU9999 and finds nothing.
		quotes.put("1AU9999", gold);
		int version = GlobalApplication.dataVersion;
		try {
			GlobalApplication.dataVersion = 0;
			// up: prices, a new high from the last price, change from the previous close, red
			tradeTick("1", "AU9999", "10:00:05", "562.10", "562.60", "562.10");
			assertEquals("562.10", gold.getBuyPrice());
			assertEquals("562.60", gold.getSellPrice());
			assertEquals("562.10", gold.getHighest());
			assertEquals("559.00", gold.getLowest());
			assertEquals("562.10", gold.getLast());
			assertEquals("+4.10", gold.getIncreaseDown());
			assertEquals("+0.73%", gold.getIncreaseVolume());
			assertEquals(RED, gold.getUpDownColor());
			assertEquals(RED, gold.getUpDownPriceColor());
			// a tick older than the one taken, and one for the same code on another exchange, change nothing
			tradeTick("1", "AU9999", "10:00:03", "555.00", "555.50", "555.00");
			tradeTick("2", "AU9999", "10:00:06", "600.00", "600.50", "600.00");
			assertEquals("562.10", gold.getBuyPrice());
			assertEquals("562.10", gold.getLast());
			// down below the previous close: a new low, green
			tradeTick("1", "AU9999", "10:00:10", "557.50", "558.00", "557.50");
			assertEquals("562.10", gold.getHighest());
			assertEquals("557.50", gold.getLowest());
			assertEquals("-0.50", gold.getIncreaseDown());
			assertEquals("-0.09%", gold.getIncreaseVolume());
			assertEquals(GREEN, gold.getUpDownColor());
			assertEquals(GREEN, gold.getUpDownPriceColor());
		} finally {
			// dataVersion is static and the quote map belongs to the application instance, so both
			// are put back even when an assert fails.
			GlobalApplication.dataVersion = version;
			quotes.clear();
		}
	}

	/**
	 * Same rules for goods in the business goods list. A tick updates the goods'
	 * BusinessHistoryData, and MaketGoodsFragment's getPriceChange and getPriceChangeRate compute
	 * change from Last and PreClose.
	 */
	@Test
	public void ticksMoveHighLowLastAndColourByChange() {
		BusinessGoodsData goods = new BusinessGoodsData();
		// The symbol keeps its two leading spaces; ticks must carry it in the same form to be
		// matched.
		goods.setSymbol("  1AU9999");
		goods.setDecimalPlace("2");
		goods.setHistory(new Gson().fromJson("{\"Symbol\":\"  1AU9999\",\"Ask\":\"560.50\",\"Bid\":\"560.00\",\"Last\":\"560.00\","
				+ "\"Highest\":\"561.00\",\"Lowest\":\"559.00\",\"PreClose\":\"558.00\"}", BusinessHistoryData.class));
		GlobalApplication.getInstance().getBusinessGoodsList().clear();
		GlobalApplication.getInstance().getBusinessGoodsList().add(goods);
		// The fragment is only constructed, never attached, and is used just for its change
		// calculations.
		MaketGoodsFragment board = new MaketGoodsFragment();
		int version = GlobalApplication.dataVersion;
		try {
			GlobalApplication.dataVersion = 0;
			// up: a new high, the arrow up and red prices (above the previous close)
			tick("  1AU9999", "561.60", "561.10", "561.10");
			BusinessHistoryData h = goods.getHistory();
			assertEquals("561.60", h.getHighest());
			assertEquals("559.00", h.getLowest());
			assertEquals("561.10", h.getLast());
			assertEquals(1, goods.getUpOrDown());
			assertEquals(RED, goods.getUpDownColor());
			assertEquals(RED, goods.getUpDownPriceColor());
			// 3.10 is Last 561.10 minus PreClose 558.00; 3.10 / 558.00 = 0.556% rounds to 0.56%,
			// and a rise gets no plus sign here.
			assertEquals("3.10", board.getPriceChange(goods));
			assertEquals("0.56%", board.getPriceChangeRate(goods));
			// down below the previous close: a new low, green
			tick("  1AU9999", "558.40", "557.90", "557.90");
			assertEquals("561.60", h.getHighest());
			assertEquals("557.90", h.getLowest());
			assertEquals(0, goods.getUpOrDown());
			assertEquals(GREEN, goods.getUpDownPriceColor());
			// The low follows Bid/Last to 557.90; 557.90 - 558.00 = -0.10 and -0.10 / 558.00 =
			// -0.018%, shown as -0.02%.
			assertEquals("-0.10", board.getPriceChange(goods));
			assertEquals("-0.02%", board.getPriceChangeRate(goods));
			// the other colour scheme swaps red and green
			GlobalApplication.dataVersion = 1;
			assertEquals(RED, goods.getUpDownPriceColor());
			assertEquals(RED, goods.getUpDownColor());
			// a tick without an ask, or of goods not on the board, changes nothing
			tick("  1AU9999", "", "550.00", "550.00");
			tick("  1PT9995", "240.00", "239.50", "239.50");
			assertEquals("557.90", h.getLowest());
			assertEquals("557.90", h.getLast());
			// no previous close: no change rate to divide by
			h.setPreClose("0");
			assertEquals("0.00%", board.getPriceChangeRate(goods));
		} finally {
			GlobalApplication.dataVersion = version;
			GlobalApplication.getInstance().getBusinessGoodsList().clear();
		}
	}
}
