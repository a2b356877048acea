// Stand-in for the app's business (quote configuration) HTTP server, http://host/BusinessService, which
// can't be had here: exchanges, market sorts, goods, quote heads and trading plans from stubs-data.json.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class BusinessServer extends Stubs.Http {
	/** When the rows of stubs-data.json count as last modified. */
	private final long modified = System.currentTimeMillis();

	BusinessServer(Stubs stubs) throws IOException {
		super(stubs, "/BusinessService");
	}

	@Override
	void answer(HttpExchange ex, String name, Map<String, String> query, String body) throws IOException {
		JsonObject req = Stubs.object(body);
		boolean known = stubs.tokens.contains(Stubs.str(req, "Token"));
		if ("GetSettlementPlan".equals(name)) {
			long day = Stubs.parseTime(Stubs.str(req, "TradeDate"));
			JsonArray plans = known ? QuoteServer.plans(stubs.data, day < 0 ? System.currentTimeMillis() : day,
					Stubs.str(req, "ExchangeCode"), Stubs.str(req, "Sort")) : new JsonArray();
			Stubs.send(ex, 200, plans.toString());
			return;
		}
		JsonObject reply = new JsonObject();
		if (!known) {
			reply.addProperty("ReturnCode", "6");
			Stubs.send(ex, 200, reply.toString());
			return;
		}
		reply.addProperty("ReturnCode", "0");
		long since = Stubs.parseTime(Stubs.str(req, "BeginTime"));
		switch (name) {
		case "Login": {
			JsonArray auth = new JsonArray();
			JsonObject role = new JsonObject();
			role.addProperty("QuoteAuthCode", Stubs.str(stubs.data, "quoteAuth"));
			auth.add(role);
			reply.add("UserRoloAuthInfo", auth);
			break;
		}
		case "GetExchanges":
			reply.add("Exchanges", rows("exchanges", since));
			break;
		case "GetMarketSort":
			reply.add("MarketSorts", rows("marketSorts", since));
			break;
		case "GetQuoteHeadDetail":
			reply.add("QuoteHeadDetails", rows("headDetails", since));
			break;
		case "GetQuoteHeadStyle":
			reply.add("QuoteHeadStyles", rows("headStyles", since));
			break;
		case "GetServerList": {
			JsonArray list = new JsonArray();
			list.add(server("交易服务", stubs.tradePort(), "25"));
			list.add(server("行情服务", stubs.quotePort(), "28"));
			list.add(server("资讯服务", stubs.newsPort(), "9"));
			reply.add("ServerList", list);
			break;
		}
		case "GetGoodsInfo":
			reply.add("GoodsInfos", goods(Stubs.str(req, "ExchangeCode"), Stubs.str(req, "Sort")));
			break;
		default:
			Stubs.send(ex, 404, "{}");
			return;
		}
		Stubs.send(ex, 200, reply.toString());
	}

	/** The data rows of a list changed after `since`, with IsValid and LastModifyTime. */
	private JsonArray rows(String list, long since) {
		JsonArray out = new JsonArray();
		if (modified <= since) return out;
		for (JsonElement e : stubs.data.getAsJsonArray(list)) {
			JsonObject row = Stubs.copy(e.getAsJsonObject());
			row.addProperty("IsValid", "true");
			row.addProperty("LastModifyTime", Stubs.jsonDate(modified));
			out.add(row);
		}
		return out;
	}

	/** All goods of one exchange and market sort (whatever BeginTime says: an empty list means failure to the app). */
	private JsonArray goods(String exchange, String sort) {
		JsonArray out = new JsonArray();
		int id = 0;
		for (Market.Goods g : stubs.market.goods) {
			id++;
			if (!g.exchange.equals(exchange.trim()) || !g.sort.equals(sort.trim())) continue;
			JsonObject row = new JsonObject();
			row.addProperty("Id", String.valueOf(id));
			row.addProperty("IsValid", "true");
			row.addProperty("LastModifyTime", Stubs.jsonDate(modified));
			row.addProperty("ExchangeId", g.exchange);
			row.addProperty("Name", g.name);
			row.addProperty("GoodsCode", g.code);
			row.addProperty("Currency", "CNY");
			row.addProperty("BoardLot", g.text(g.unit).replaceAll("\\.0*$", ""));
			row.addProperty("DecimalPlace", String.valueOf(g.decimals));
			row.addProperty("PriceUnit", g.text(g.minUnit));
			row.addProperty("Spell", Stubs.str(g.row, "Spell"));
			row.addProperty("Symbol", g.symbol());
			row.addProperty("MinFluctuation", g.text(g.minUnit));
			row.addProperty("MarginRate", String.valueOf(g.marginRate));
			row.addProperty("BasePrice", g.text(g.base));
			row.addProperty("MarketCode", g.sort);
			row.addProperty("RelateCode", "");
			row.addProperty("ListStatus", "1");
			row.addProperty("Sort", g.sort);
			out.add(row);
		}
		return out;
	}

	private static JsonObject server(String name, int port, String type) {
		JsonObject s = new JsonObject();
		s.addProperty("IP", Stubs.HOST);
		s.addProperty("Port", String.valueOf(port));
		s.addProperty("Name", name);
		s.addProperty("ServerType", type);
		return s;
	}
}
