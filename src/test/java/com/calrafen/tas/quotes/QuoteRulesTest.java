package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;

import com.calrafen.tas.Host;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.fragment.market.MaketGoodsFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.google.gson.Gson;

import org.junit.Test;

/** The rules the quotes rest on: symbols and keys, ticks moving high/low/last, change and its colours. */
public class QuoteRulesTest extends Host {
	private static final int RED = 0xFFE51519, GREEN = 0xFF009900;

	private static void tick(String symbol, String ask, String bid, String last) {
		new BusinessSubRequest().handleQuoteUpdate("{\"quoteTiks\":[{\"Symbol\":\"" + symbol + "\",\"AtTime\":\"2026-12-14T10:00:00\","
				+ "\"Fields\":{\"Ask\":\"" + ask + "\",\"Bid\":\"" + bid + "\",\"Last\":\"" + last + "\"}}]}", GlobalApplication.getInstance());
	}

	@Test
	public void symbolIsExchangeInThreeAndGoodsInSixSpacePadded() {
		GlobalApplication app = GlobalApplication.getInstance();
		assertEquals("%20%201%20%20AGTD", app.padAndJoin("AGTD", "1"));
		assertEquals("%20%202XAUUSD", app.padAndJoin("XAUUSD", "2"));
		BusinessGoodsData byCode = new BusinessGoodsData();
		byCode.setGoodsCode("AGTD");
		byCode.setExchangeId("1");
		assertEquals("  1  AGTD", byCode.getSymbol());
		BusinessGoodsData bySymbol = new BusinessGoodsData();
		bySymbol.setSymbol("  2XAUUSD");
		assertEquals("XAUUSD", bySymbol.getGoodsCode());
		assertEquals("2", bySymbol.getExchangeId());
		assertEquals("", app.parseGoodsSign("").getGoodsCode());
	}

	@Test
	public void ticksMoveHighLowLastAndColourByChange() {
		BusinessGoodsData goods = new BusinessGoodsData();
		goods.setSymbol("  1AU9999");
		goods.setDecimalPlace("2");
		goods.setHistory(new Gson().fromJson("{\"Symbol\":\"  1AU9999\",\"Ask\":\"560.50\",\"Bid\":\"560.00\",\"Last\":\"560.00\","
				+ "\"Highest\":\"561.00\",\"Lowest\":\"559.00\",\"PreClose\":\"558.00\"}", BusinessHistoryData.class));
		GlobalApplication.getInstance().getBusinessGoodsList().clear();
		GlobalApplication.getInstance().getBusinessGoodsList().add(goods);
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
			assertEquals("3.10", board.getPriceChange(goods));
			assertEquals("0.56%", board.getPriceChangeRate(goods));
			// down below the previous close: a new low, green
			tick("  1AU9999", "558.40", "557.90", "557.90");
			assertEquals("561.60", h.getHighest());
			assertEquals("557.90", h.getLowest());
			assertEquals(0, goods.getUpOrDown());
			assertEquals(GREEN, goods.getUpDownPriceColor());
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
