// Stand-in for the app's quote HTTP service, http://host/QuoteApplicationService, which can't be had
// here: day quotes, bars and ticks computed from each goods' price path (Market), trading plans.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class QuoteServer extends Stubs.Http {
	private static final long TICK = 5000;

	QuoteServer(Stubs stubs) throws IOException {
		super(stubs, "/QuoteApplicationService");
	}

	@Override
	void answer(HttpExchange ex, String name, Map<String, String> q, String body) throws IOException {
		long now = System.currentTimeMillis();
		JsonArray out = new JsonArray();
		Market.Goods g = stubs.market.bySymbol(q.getOrDefault("symbol", ""));
		switch (name) {
		case "GetLastDayQuotes":
			for (JsonElement e : Stubs.array(body)) {
				Market.Goods x = stubs.market.bySymbol(e.getAsString());
				if (x != null) out.add(dayQuote(x, now));
			}
			break;
		case "GetHistoryCycle":
		case "GetCustomerCycle":
			if (g != null) bars(g, out, cycle(name, q.getOrDefault("cycle", "")), q, now);
			break;
		case "GetHistoryTik":
		case "GetHistoryTikPrice":
			if (g != null) ticks(g, out, "GetHistoryTik".equals(name), q, now);
			break;
		case "GetLastSettlementPlans":
			out = plans(stubs.data, now, null, null);
			break;
		default:
			Stubs.send(ex, 404, "{}");
			return;
		}
		Stubs.send(ex, 200, out.toString());
	}

	static JsonObject dayQuote(Market.Goods g, long now) {
		double[] d = g.day(now);
		JsonObject o = new JsonObject();
		o.addProperty("Symbol", g.symbol());
		o.addProperty("Bid", g.text(g.bid(now)));
		o.addProperty("Ask", g.text(g.ask(now)));
		o.addProperty("Last", g.text(d[3]));
		o.addProperty("Opened", g.text(d[0]));
		o.addProperty("Highest", g.text(d[1]));
		o.addProperty("Lowest", g.text(d[2]));
		o.addProperty("PreClose", g.text(d[4]));
		o.addProperty("PreSettle", g.text(d[4]));
		o.addProperty("Settle", "0");
		o.addProperty("LastTime", Stubs.iso(now));
		o.addProperty("OpenTime", Stubs.iso(Stubs.startOfDay(now)));
		o.addProperty("ExchangeDate", Stubs.format("yyyyMMdd", now));
		long vol = (long) d[5];
		o.addProperty("TotalVolume", String.valueOf(vol));
		o.addProperty("TotalBidVolume", String.valueOf(vol / 2));
		o.addProperty("TotalAskVolume", String.valueOf(vol - vol / 2));
		o.addProperty("LastVolume", String.valueOf(g.volume(now)));
		o.addProperty("HoldVolume", String.valueOf(vol * 3));
		o.addProperty("PreHoldVolume", String.valueOf(vol * 3 - g.volume(now)));
		o.addProperty("TotalTurnover", g.text(vol * d[3] * g.unit));
		for (int i = 1; i <= 5; i++) {
			String n = i == 1 ? "" : String.valueOf(i);
			o.addProperty("Ask" + n, g.text(g.ask(now) + (i - 1) * g.minUnit));
			o.addProperty("Bid" + n, g.text(g.bid(now) - (i - 1) * g.minUnit));
			o.addProperty("AskVolume" + n, String.valueOf(g.volume(now + i * Stubs.MINUTE)));
			o.addProperty("BidVolume" + n, String.valueOf(g.volume(now - i * Stubs.MINUTE)));
		}
		return o;
	}

	/** Bar length in ms for the app's cycle codes (GetCustomerCycle gives minutes). */
	private static long cycle(String endpoint, String c) {
		if ("GetCustomerCycle".equals(endpoint)) {
			try {
				return Long.parseLong(c.trim()) * Stubs.MINUTE;
			} catch (NumberFormatException e) {
				return Stubs.HOUR;
			}
		}
		switch (c) {
		case "Minute": return Stubs.MINUTE;
		case "Minute5": return 5 * Stubs.MINUTE;
		case "Minute15": return 15 * Stubs.MINUTE;
		case "Minute30": return 30 * Stubs.MINUTE;
		case "Minute60": return Stubs.HOUR;
		case "Minute240": return 4 * Stubs.HOUR;
		case "Week": return 7 * Stubs.DAY;
		case "Month": return 30 * Stubs.DAY;
		default: return Stubs.DAY;
		}
	}

	/** Bars newest first: topN of them up to endTime, or (topN -1) all within startTime..endTime. */
	private static void bars(Market.Goods g, JsonArray out, long len, Map<String, String> q, long now) {
		long start = Stubs.parseTime(q.get("starttime"));
		long end = Math.min(now, q.containsKey("endtime") && Stubs.parseTime(q.get("endtime")) > 0
				? Stubs.parseTime(q.get("endtime")) : now);
		int topN = parseInt(q.get("topn"), 360);
		long offset = Stubs.startOfDay(now) % len;
		long barStart = (end - offset) / len * len + offset;
		for (long t = barStart; (topN < 0 || out.size() < topN) && t + len > start && out.size() < 5000; t -= len) {
			double[] b = g.bar(t, len, now);
			JsonObject o = new JsonObject();
			o.addProperty("StartTime", Stubs.jsonDate(t));
			o.addProperty("Opened", b[0]);
			o.addProperty("Highest", b[1]);
			o.addProperty("Lowest", b[2]);
			o.addProperty("Closed", b[3]);
			out.add(o);
		}
	}

	/** Ticks (one per 5 s of the path) newest first, topN at most, within startTime..endTime. */
	private static void ticks(Market.Goods g, JsonArray out, boolean full, Map<String, String> q, long now) {
		long start = Stubs.parseTime(q.get("starttime"));
		long end = Math.min(now, q.containsKey("endtime") && Stubs.parseTime(q.get("endtime")) > 0
				? Stubs.parseTime(q.get("endtime")) : now);
		int topN = parseInt(q.get("topn"), 20);
		for (long t = end / TICK * TICK; t >= start && out.size() < (topN < 0 ? 5000 : topN); t -= TICK) {
			JsonObject o = new JsonObject();
			if (!full) {
				o.addProperty("AtTime", Stubs.jsonDate(t));
				o.addProperty("Price", g.bid(t));
				out.add(o);
				continue;
			}
			double bid = g.bid(t), prev = g.bid(t - TICK);
			long vol = g.volume(t) % 10 + 1;
			o.addProperty("AtTime", Stubs.jsonDate(t));
			o.addProperty("Price", g.text(bid));
			o.addProperty("Ask", g.text(g.ask(t)));
			o.addProperty("AskVolume", String.valueOf(g.volume(t + TICK)));
			o.addProperty("Bid", g.text(bid));
			o.addProperty("BidVolume", String.valueOf(g.volume(t - TICK)));
			o.addProperty("ExchangeDate", Stubs.format("yyyyMMdd", t));
			o.addProperty("HoldIncrement", String.valueOf(bid >= prev ? vol : -vol));
			o.addProperty("HoldVolume", String.valueOf((long) g.day(t)[5] * 3));
			o.addProperty("OrderId", String.valueOf(t / TICK % 1000000));
			o.addProperty("TradeDirection", bid >= prev ? "0" : "1");
			o.addProperty("TradeKind", "1");
			o.addProperty("Turnover", g.text(vol * bid * g.unit));
			o.addProperty("Volume", String.valueOf(vol));
			out.add(o);
		}
	}

	private static int parseInt(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	/** Plans of the trade day holding `day` (for one exchange and sort, or all when null). */
	static JsonArray plans(JsonObject data, long day, String exchange, String sort) {
		JsonArray out = new JsonArray();
		long base = Stubs.startOfDay(day);
		for (JsonElement e : data.getAsJsonArray("plans")) {
			JsonObject p = e.getAsJsonObject();
			if (exchange != null && !Stubs.str(p, "ExchangeCode").equals(exchange.trim())) continue;
			if (sort != null && !Stubs.str(p, "Sort").equals(sort.trim())) continue;
			long open = base + minutes(Stubs.str(p, "Open")), close = base + minutes(Stubs.str(p, "Close"));
			if (close <= open) close += Stubs.DAY;
			JsonObject o = new JsonObject();
			o.addProperty("ExchangeCode", Stubs.str(p, "ExchangeCode"));
			o.addProperty("ExchangeDate", Stubs.format("yyyyMMdd", base));
			o.addProperty("Sort", (int) Stubs.num(p, "Sort"));
			o.addProperty("TikKind", (int) Stubs.num(p, "TikKind"));
			o.addProperty("OpenTime", Stubs.jsonDate(open));
			o.addProperty("CloseTime", Stubs.jsonDate(close));
			for (String n : new String[] { "2", "3" }) {
				o.addProperty("OpenTime" + n, Stubs.jsonDate(close));
				o.addProperty("CloseTime" + n, Stubs.jsonDate(close));
			}
			o.addProperty("EntryTime", Stubs.jsonDate(open - 5 * Stubs.MINUTE));
			o.addProperty("SettlementTime", Stubs.jsonDate(close + 30 * Stubs.MINUTE));
			out.add(o);
		}
		return out;
	}

	private static long minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return (Long.parseLong(p[0].trim()) * 60 + Long.parseLong(p[1].trim())) * Stubs.MINUTE;
	}
}
