// Stand-in for the app's trade server, which can't be had here: a WebSocket server on
// ws://host/BusinessService (trade; frames hex AES of JSON as the app's BaseMode sends them, replies
// plain JSON with FunCode+1 and the request's SerialNumber) and ws://host/PhoneService (quote
// subscription 10001001, 10001002 tick pushes). Accounts, funds, positions, orders, notices, bank
// signs and transfers live in memory, loaded from stubs-data.json; every reply is computed from them.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class TradeServer extends WebSocketServer {
	/** The key string written in the app's BaseMode.encrypt (AES/ECB/PKCS5, key cut/zero-padded to 16). */
	private static final String FRAME_KEY = "<ENCRYPTION-KEY>";

	static final class Account {
		JsonObject row;
		String password, fundPassword;
		double balance, closePL, charges, inAmount, outAmount;
		final List<JsonObject> positions = new ArrayList<>(), orders = new ArrayList<>(), closed = new ArrayList<>(),
				log = new ArrayList<>(), transfers = new ArrayList<>(), signs = new ArrayList<>();
		final Set<Integer> read = new HashSet<>();

		String trade() { return Stubs.str(row, "TradeCode"); }
	}

	static final class Session {
		Account account;
		long checkInAt; // when this logged-in trade link gets its next 10001004 (0: not logged in)
		final Set<String> symbols = ConcurrentHashMap.newKeySet();
	}

	private final Stubs stubs;
	private final Map<String, Account> accounts = new HashMap<>();
	private final List<JsonObject> notices = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
	private final CountDownLatch started = new CountDownLatch(1);
	private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
	private final SecureRandom random = new SecureRandom();
	private volatile Exception failure;
	private long nextId = 1000001;
	/** The server's check-in beat: every logged-in trade link gets 10001004 (reset the check-in time) this often; the app heartbeats at once. */
	volatile long checkInMs = 10000;
	/** FunCodes this server leaves unanswered (a server that does not reply). */
	final Set<String> unanswered = ConcurrentHashMap.newKeySet();

	TradeServer(Stubs stubs) {
		super(new InetSocketAddress(Stubs.HOST, 0));
		this.stubs = stubs;
		setReuseAddr(true);
		for (JsonElement e : stubs.data.getAsJsonArray("accounts")) {
			Account a = new Account();
			a.row = e.getAsJsonObject();
			a.password = Stubs.str(a.row, "Password");
			a.fundPassword = Stubs.str(a.row, "FundPassword");
			a.balance = Stubs.num(a.row, "Balance");
			accounts.put(Stubs.str(a.row, "LoginCode"), a);
		}
		for (JsonElement e : stubs.data.getAsJsonArray("signs")) {
			JsonObject s = Stubs.copy(e.getAsJsonObject());
			Account a = byTrade(Stubs.str(s, "TradeCode"));
			if (a == null) continue;
			s.addProperty("CustomerSignId", String.valueOf(nextId++));
			JsonObject bank = depositBank(Stubs.str(s, "CusBankId"));
			s.addProperty("CusBankName", bank == null ? "" : Stubs.str(bank, "CusBankName"));
			s.addProperty("AccountName", Stubs.str(a.row, "CustomerName"));
			s.addProperty("SignDate", Stubs.iso(Stubs.ago(s, "DaysAgo", Stubs.DAY)));
			s.remove("DaysAgo");
			a.signs.add(s);
		}
		for (JsonElement e : stubs.data.getAsJsonArray("transfers")) {
			JsonObject t = e.getAsJsonObject();
			Account a = byTrade(Stubs.str(t, "TradeCode"));
			if (a != null) a.transfers.add(transfer(a, Stubs.str(t, "OutInType"), Stubs.num(t, "Amount"), "",
					Stubs.ago(t, "DaysAgo", Stubs.DAY)));
		}
		for (JsonElement e : stubs.data.getAsJsonArray("notices")) {
			JsonObject n = Stubs.copy(e.getAsJsonObject());
			n.addProperty("PublishDate", Stubs.iso(Stubs.ago(n, "DaysAgo", Stubs.DAY)));
			n.addProperty("ValidDate", Stubs.iso(Stubs.ago(n, "DaysAgo", Stubs.DAY) + 365 * Stubs.DAY));
			n.remove("DaysAgo");
			notices.add(n);
		}
		// optional "orders": 196833 order bodies (with TradeCode) placed at start, for an account that already trades
		for (JsonElement e : stubs.data.has("orders") ? stubs.data.getAsJsonArray("orders") : new JsonArray()) {
			Account a = byTrade(Stubs.str(e.getAsJsonObject(), "TradeCode"));
			if (a != null) order(a, e.getAsJsonObject(), System.currentTimeMillis());
		}
	}

	/** Publishes a notice: kept for later queries and pushed (17826195, fields at top level) to each logged-in link. */
	void publish(int msgId, int msgType, String title, String content) {
		JsonObject n = new JsonObject();
		n.addProperty("MsgID", msgId);
		n.addProperty("MsgType", msgType);
		n.addProperty("Title", title);
		n.addProperty("Content", content);
		n.addProperty("PubAccountCode", "0");
		n.addProperty("PubExchName", "");
		n.addProperty("RiskLevel", "0");
		n.addProperty("PublishDate", Stubs.iso(System.currentTimeMillis()));
		n.addProperty("ValidDate", Stubs.iso(System.currentTimeMillis() + 365 * Stubs.DAY));
		notices.add(n);
		for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
			if (e.getValue().account == null) continue;
			JsonObject d = Stubs.copy(n);
			d.addProperty("ReadStatus", "0");
			d.addProperty("ReturnCode", "0");
			send(e.getKey(), "17826195", d);
		}
	}

	void begin() {
		start();
		try {
			if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
				throw new IllegalStateException("trade stand-in did not start", failure);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		ticker.scheduleAtFixedRate(this::pushTicks, 2, 2, TimeUnit.SECONDS);
		ticker.scheduleAtFixedRate(() -> sessions.keySet().forEach(this::checkIn), 200, 200, TimeUnit.MILLISECONDS);
	}

	void end() {
		ticker.shutdownNow();
		try {
			stop(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	int port() {
		return getPort();
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		sessions.put(conn, new Session());
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		sessions.remove(conn);
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
		if (conn == null) {
			failure = ex;
			started.countDown();
		}
	}

	@Override
	public void onMessage(WebSocket conn, String text) {
		Session session = sessions.get(conn);
		if (session == null) return;
		JsonObject env;
		try {
			env = JsonParser.parseString(text.trim().startsWith("{") ? text : decrypt(text.trim())).getAsJsonObject();
		} catch (Exception e) {
			System.err.println("trade stand-in: unreadable frame " + e);
			return;
		}
		String fun = Stubs.str(env, "FunCode");
		stubs.frames.add(fun);
		JsonElement d = env.get("Data");
		JsonObject req = d == null || d.isJsonNull() ? new JsonObject()
				: d.isJsonObject() ? d.getAsJsonObject() : Stubs.object(d.getAsString());
		synchronized (this) {
			try {
				handle(conn, session, fun, req);
			} catch (RuntimeException e) {
				System.err.println("trade stand-in: FunCode " + fun + " failed: " + e);
			}
		}
	}

	private static String decrypt(String hex) throws Exception {
		byte[] key = new byte[16], k = FRAME_KEY.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(k, 0, key, 0, Math.min(16, k.length));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
	}

	private void send(WebSocket conn, String fun, JsonObject data) {
		JsonObject env = new JsonObject();
		env.addProperty("FunCode", fun);
		env.add("Data", data);
		try {
			conn.send(env.toString());
		} catch (RuntimeException e) {
			// closed meanwhile
		}
	}

	private void push(WebSocket conn, String fun, String code) {
		JsonObject d = new JsonObject();
		d.addProperty("ReturnCode", code);
		d.addProperty("SerialNumber", "0");
		send(conn, fun, d);
	}

	// ---- requests --------------------------------------------------------------------------

	private void handle(WebSocket conn, Session s, String fun, JsonObject req) {
		JsonObject r = new JsonObject();
		String code = "0";
		Account a = s.account;
		long now = System.currentTimeMillis();
		if ("10001003".equals(fun)) { // the app checks in: seen (frames); answered on the server's own beat
			return;
		}
		if (unanswered.contains(fun)) return;
		if ("10001001".equals(fun)) { // each subscription names the whole set (an empty one ends it)
			s.symbols.clear();
			for (JsonElement e : req.has("symbols") ? req.getAsJsonArray("symbols") : new JsonArray()) {
				s.symbols.add(e.getAsString());
			}
			pushTicks(conn, s, now);
			return;
		}
		if ("131293".equals(fun)) {
			Account found = accounts.get(Stubs.str(req, "LoginCode"));
			// an account row may name another AccountType (not a trading account); the app takes only "0"
			r.addProperty("AccountType", found == null || Stubs.str(found.row, "AccountType").isEmpty() ? "0" : Stubs.str(found.row, "AccountType"));
			if (found == null) {
				code = "1";
			} else if (!found.password.equals(Stubs.str(req, "Password"))) {
				code = "2";
			} else {
				s.account = found;
				s.checkInAt = now + checkInMs;
				r.addProperty("TradeCode", found.trade());
				r.addProperty("MemberCode", Stubs.str(found.row, "MemberCode"));
				r.addProperty("AccountCode", Stubs.str(found.row, "AccountCode"));
			}
			reply(conn, fun, req, r, code);
			return;
		}
		if (a == null) {
			reply(conn, fun, req, r, "5");
			return;
		}
		switch (fun) {
		case "131295":
			s.account = null;
			break;
		case "393910":
			r.add("Rsps", list(accountInfo(a)));
			break;
		case "17104929":
			try {
				Thread.sleep(50); // a network's round trip: the app reads its funds list just after asking (AccountCostFragment)
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			r.add("TaAccount", list(funds(a, now)));
			break;
		case "17105412": {
			JsonObject risk = Stubs.copy(stubs.data.getAsJsonObject("risk"));
			risk.addProperty("AccountType", "1");
			r.add("Rsps", list(risk));
			break;
		}
		case "17105027":
			r.add("Exchchanges", exchanges(now));
			break;
		case "17105431": {
			JsonObject m = Stubs.copy(stubs.data.getAsJsonObject("tradeMarket"));
			m.addProperty("MarketType", "0");
			m.addProperty("MarketStatus", "1");
			m.addProperty("OrderRight", "");
			m.addProperty("TimeStamp", Stubs.iso(now));
			r.add("Rsps", list(m));
			break;
		}
		case "17105427": {
			JsonArray goods = new JsonArray();
			for (Market.Goods g : stubs.market.tradable()) goods.add(tradeGoods(g, now));
			r.add("Goods", goods);
			break;
		}
		case "17105281": {
			JsonArray rows = new JsonArray();
			for (Market.Goods g : stubs.market.tradable()) {
				JsonObject p = new JsonObject();
				p.addProperty("GoodsCode", g.code);
				p.addProperty("BuyPtSubInc", g.text(g.spread));
				p.addProperty("SellPtSubInc", g.text(-g.spread));
				rows.add(p);
			}
			r.add("Rsps", rows);
			break;
		}
		case "17104947": {
			JsonArray rows = new JsonArray();
			for (JsonObject p : a.positions) rows.add(position(p, now));
			r.add("HolderDetails", rows);
			break;
		}
		case "17104949":
			r.add("TradePositions", summary(a, now));
			break;
		case "17104945":
			r.add("OrderDetail", copyAll(a.orders));
			break;
		case "17104953":
			r.add("CloseDetails", copyAll(a.closed));
			break;
		case "17104959":
			r.add("OrderDetailLogs", copyAll(a.log));
			break;
		case "196833":
			code = order(a, req, now);
			reply(conn, fun, req, r, code);
			if ("0".equals(code)) {
				String kind = kind(req);
				push(conn, "196855", "0");
				if (!"100".equals(kind) && !"101".equals(kind)) push(conn, "196857", "0");
				push(conn, "196861", "0");
			}
			return;
		case "17826224": {
			JsonArray rows = new JsonArray();
			long from = Stubs.parseTime(Stubs.str(req, "StartDate")), to = Stubs.parseTime(Stubs.str(req, "EndDate"));
			for (JsonObject n : notices) {
				long t = Stubs.parseTime(Stubs.str(n, "PublishDate"));
				if (!Stubs.str(n, "MsgType").equals(Stubs.str(req, "MsgType")) || t < from || (to > 0 && t > to)) continue;
				JsonObject o = Stubs.copy(n);
				o.addProperty("AccountType", Stubs.str(req, "AccountType"));
				o.addProperty("RecvAccountType", (int) Stubs.num(req, "AccountType"));
				o.addProperty("ReadStatus", a.read.contains((int) Stubs.num(n, "MsgID")) ? "1" : "0");
				rows.add(o);
			}
			r.add("Rsps", rows);
			break;
		}
		case "1049559": {
			int id = (int) Stubs.num(req, "MsgId");
			boolean known = false;
			for (JsonObject n : notices) known |= (int) Stubs.num(n, "MsgID") == id;
			if (known) a.read.add(id);
			r.addProperty("MsgID", String.valueOf(id));
			reply(conn, fun, req, r, known ? "0" : "4");
			return;
		}
		case "393476":
			code = changePassword(a, req);
			break;
		default:
			code = bank(a, fun, req, r, now);
			if (code == null) {
				System.err.println("trade stand-in: unknown FunCode " + fun);
				code = "4";
			}
		}
		reply(conn, fun, req, r, code);
		if ("655597".equals(fun) && "0".equals(code)) push(conn, "196861", "0");
	}

	/** Sends FunCode+1 (the app registers 1049571 for the notice-read reply) with the request's SerialNumber. */
	private void reply(WebSocket conn, String fun, JsonObject req, JsonObject r, String code) {
		r.addProperty("ReturnCode", code);
		r.add("SerialNumber", req.has("SerialNumber") ? req.get("SerialNumber")
				: req.has("serialNumber") ? req.get("serialNumber") : new JsonPrimitive("0")); // 655739 sends lower-case keys
		send(conn, "1049559".equals(fun) ? "1049571" : String.valueOf(Long.parseLong(fun) + 1), r);
	}

	private Account byTrade(String trade) {
		for (Account a : accounts.values()) if (a.trade().equals(trade)) return a;
		return null;
	}

	private static JsonArray list(JsonObject o) {
		JsonArray arr = new JsonArray();
		arr.add(o);
		return arr;
	}

	private static JsonArray copyAll(List<JsonObject> rows) {
		JsonArray arr = new JsonArray();
		for (JsonObject o : rows) arr.add(Stubs.copy(o));
		return arr;
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static String plain(double v) {
		return java.math.BigDecimal.valueOf(v).toPlainString();
	}

	private static String qty(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	private JsonObject accountInfo(Account a) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "AccountCode", "LoginCode", "MemberCode", "MemberName", "CustomerName", "AreaCode",
				"AreaName", "Currency", "CardType", "CardNum", "MobilePhone", "TradeCode" }) {
			o.addProperty(k, Stubs.str(a.row, k));
		}
		o.addProperty("AccountType", "1");
		o.addProperty("AccountStatus", "1");
		o.addProperty("TaAccountCode", a.trade());
		JsonObject exch = stubs.data.getAsJsonArray("exchanges").get(0).getAsJsonObject();
		o.addProperty("ExchID", Stubs.str(exch, "ExchangeCode"));
		o.addProperty("ExchName", Stubs.str(exch, "Name"));
		o.addProperty("RiskRateId", Stubs.str(stubs.data.getAsJsonObject("risk"), "RiskRateID"));
		JsonObject sign = signed(a);
		o.addProperty("BankAccountNo", sign == null ? "" : Stubs.str(sign, "BankAccountNo"));
		o.addProperty("BankAccountName", sign == null ? "" : Stubs.str(sign, "BankAccountName"));
		o.addProperty("BankId", sign == null ? "" : Stubs.str(sign, "BankId"));
		return o;
	}

	// ---- goods, positions, funds -----------------------------------------------------------

	private JsonArray exchanges(long now) {
		JsonArray out = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (Market.Goods g : stubs.market.tradable()) {
			if (!seen.add(g.exchange)) continue;
			JsonObject x = new JsonObject();
			for (JsonElement e : stubs.data.getAsJsonArray("exchanges")) {
				if (Stubs.str(e.getAsJsonObject(), "ExchangeCode").equals(g.exchange)) {
					x.addProperty("ExchangeName", Stubs.str(e.getAsJsonObject(), "Name"));
				}
			}
			JsonArray plans = QuoteServer.plans(stubs.data, now, g.exchange, g.sort);
			JsonObject plan = plans.size() > 0 ? plans.get(0).getAsJsonObject() : new JsonObject();
			x.addProperty("ExchangeCode", g.exchange);
			x.addProperty("ExchangeId", g.exchange);
			x.addProperty("ExchangeOtherCode", g.exchange);
			x.addProperty("TradeDate", Stubs.format("yyyyMMdd", now));
			x.addProperty("NextDate", Stubs.format("yyyyMMdd", now + Stubs.DAY));
			x.addProperty("OpenTime", Stubs.iso(Stubs.parseTime(Stubs.str(plan, "OpenTime"))));
			x.addProperty("CloseTime", Stubs.iso(Stubs.parseTime(Stubs.str(plan, "CloseTime"))));
			x.addProperty("OpenMode", "0");
			x.addProperty("OpenCloseMode", "0");
			x.addProperty("SysReckonMode", "0");
			x.addProperty("ReckonMode", "0");
			x.addProperty("ReckonTime", Stubs.str(plan, "SettlementTime"));
			out.add(x);
		}
		return out;
	}

	private JsonObject tradeGoods(Market.Goods g, long now) {
		JsonObject q = QuoteServer.dayQuote(g, now);
		JsonObject o = new JsonObject();
		o.addProperty("ExchangeCode", g.exchange);
		o.addProperty("GoodsCode", g.code);
		o.addProperty("GoodsName", g.name);
		o.addProperty("Symbol", g.symbol());
		o.addProperty("MarketId", Stubs.str(stubs.data.getAsJsonObject("tradeMarket"), "MarketId"));
		o.addProperty("AgreeUnit", qty(g.unit));
		o.addProperty("HqCode", g.code);
		o.addProperty("HqExchFigures", String.valueOf(g.decimals));
		o.addProperty("HqExchMinUnit", g.text(g.minUnit));
		o.addProperty("HqBasicPrice", g.text(g.base));
		o.addProperty("HqBuyPrice", Stubs.str(q, "Bid"));
		o.addProperty("HqSellPrice", Stubs.str(q, "Ask"));
		o.addProperty("HqPrice", Stubs.str(q, "Last"));
		o.addProperty("HqProtectTime", "0");
		o.addProperty("MinDeliverUnit", "1");
		o.addProperty("ExchangeUnit", "1");
		o.addProperty("Currency", "CNY");
		o.addProperty("QuoteCurrency", "CNY");
		o.addProperty("MarketMarginType", "1");
		o.addProperty("MarketMargin", plain(g.marginRate));
		o.addProperty("OpenChargeType", "1");
		o.addProperty("OpenCharge", plain(g.chargeRate));
		o.addProperty("CloseChargeType", "1");
		o.addProperty("CloseCharge", plain(g.chargeRate));
		o.addProperty("MinopenNum", Stubs.str(g.row, "MinOpen"));
		o.addProperty("MaxopenNum", Stubs.str(g.row, "MaxOpen"));
		o.addProperty("MaxBuyHoldNum", Stubs.str(g.row, "MaxOpen"));
		o.addProperty("MaxsellHoldNum", Stubs.str(g.row, "MaxOpen"));
		o.addProperty("PriceMove", g.text(g.minUnit));
		o.addProperty("PriceUnit", g.text(g.minUnit));
		for (String k : new String[] { "BuyptSub", "SellptSub", "LimitOpenBuyptSub", "LimitOpenSellptSub", "LimitslBuyptSub",
				"LimitslSellptSub", "LimittpBuyptSub", "LimittpSellptSub" }) {
			o.addProperty(k, "0");
		}
		o.addProperty("BuyPtSubInc", g.text(g.spread));
		o.addProperty("SellPtSubInc", g.text(-g.spread));
		o.addProperty("GoodsStatus", "1");
		o.addProperty("RunStatus", "1");
		o.addProperty("AtTime", Stubs.str(q, "LastTime"));
		o.addProperty("BuyPrice", Stubs.str(q, "Bid"));
		o.addProperty("SellPrice", Stubs.str(q, "Ask"));
		for (String k : new String[] { "Opened", "Highest", "Lowest", "PreClose", "Last", "PreSettle", "TotalVolume",
				"TotalBidVolume", "TotalAskVolume" }) {
			o.addProperty(k, Stubs.str(q, k));
		}
		return o;
	}

	/** Current price to close a position of this direction (a long sells at bid, a short buys at ask). */
	private static double closePrice(Market.Goods g, String buyOrSell, long now) {
		return "0".equals(buyOrSell) ? g.bid(now) : g.ask(now);
	}

	private static double pl(Market.Goods g, JsonObject p, double price) {
		double diff = price - Stubs.num(p, "OpenPrice");
		return ("0".equals(Stubs.str(p, "BuyOrSell")) ? diff : -diff) * Stubs.num(p, "Quantity") * g.unit;
	}

	private JsonObject position(JsonObject p, long now) {
		JsonObject o = Stubs.copy(p);
		Market.Goods g = stubs.market.byCode(Stubs.str(p, "GoodsCode"));
		double price = closePrice(g, Stubs.str(p, "BuyOrSell"), now);
		o.addProperty("ClosePrice", g.text(price));
		o.addProperty("ReckonPLNew", money(pl(g, p, price)));
		return o;
	}

	private JsonArray summary(Account a, long now) {
		Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
		for (JsonObject p : a.positions) {
			String key = Stubs.str(p, "GoodsCode") + "_" + Stubs.str(p, "BuyOrSell");
			Market.Goods g = stubs.market.byCode(Stubs.str(p, "GoodsCode"));
			JsonObject s = groups.get(key);
			if (s == null) {
				s = new JsonObject();
				s.addProperty("GoodsCode", Stubs.str(p, "GoodsCode"));
				s.addProperty("BuyOrSell", Stubs.str(p, "BuyOrSell"));
				s.addProperty("TradeCode", a.trade());
				for (String k : new String[] { "HolderQuantity", "AvailQuantity", "FreezeQuantity", "HolderAmount",
						"TradeAmount", "ReckonPL", "UsedMargin" }) {
					s.addProperty(k, 0.0);
				}
				s.addProperty("ClosePrice", g.text(closePrice(g, Stubs.str(p, "BuyOrSell"), now)));
				groups.put(key, s);
			}
			double q = Stubs.num(p, "Quantity"), amount = q * Stubs.num(p, "OpenPrice") * g.unit;
			double frozen = frozenQuantity(a, Stubs.str(p, "EntrustId"));
			add(s, "HolderQuantity", q);
			add(s, "AvailQuantity", q - frozen);
			add(s, "FreezeQuantity", frozen);
			add(s, "HolderAmount", amount);
			add(s, "TradeAmount", amount);
			add(s, "ReckonPL", pl(g, p, closePrice(g, Stubs.str(p, "BuyOrSell"), now)));
			add(s, "UsedMargin", Stubs.num(p, "UsedMargin"));
		}
		JsonArray out = new JsonArray();
		for (JsonObject s : groups.values()) {
			Market.Goods g = stubs.market.byCode(Stubs.str(s, "GoodsCode"));
			double q = Stubs.num(s, "HolderQuantity");
			String avg = g.text(Stubs.num(s, "HolderAmount") / q / g.unit);
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> e : s.entrySet()) {
				o.addProperty(e.getKey(), e.getValue().getAsJsonPrimitive().isNumber()
						? (e.getKey().endsWith("Quantity") ? qty(e.getValue().getAsDouble()) : money(e.getValue().getAsDouble()))
						: e.getValue().getAsString());
			}
			o.addProperty("HolderAvgPrice", avg);
			o.addProperty("OpenAvgPrice", avg);
			out.add(o);
		}
		return out;
	}

	private static void add(JsonObject o, String key, double v) {
		o.addProperty(key, o.get(key).getAsDouble() + v);
	}

	private double frozenQuantity(Account a, String ticket) {
		double q = 0;
		for (JsonObject o : a.orders) if ("1".equals(Stubs.str(o, "OpenClose")) && ticket.equals(Stubs.str(o, "RelationTicket"))) {
			q = Math.max(q, Stubs.num(o, "EntrustQuantity"));
		}
		return q;
	}

	private JsonObject funds(Account a, long now) {
		double used = 0, floating = 0, frozen = 0, outFrozen = 0;
		for (JsonObject p : a.positions) {
			Market.Goods g = stubs.market.byCode(Stubs.str(p, "GoodsCode"));
			used += Stubs.num(p, "UsedMargin");
			floating += pl(g, p, closePrice(g, Stubs.str(p, "BuyOrSell"), now));
		}
		for (JsonObject o : a.orders) frozen += Stubs.num(o, "FreezeMargin");
		double net = a.balance + floating;
		JsonObject f = new JsonObject();
		f.addProperty("TaAccountCode", a.trade());
		f.addProperty("Currency", Stubs.str(a.row, "Currency"));
		f.addProperty("Balance", money(a.balance));
		f.addProperty("CurrentBalance", money(a.balance));
		f.addProperty("UsedMargin", money(used));
		f.addProperty("FreezeMargin", money(frozen));
		f.addProperty("AvailMargin", money(net - used - frozen - outFrozen));
		f.addProperty("AvailMarginLimit", money(net - used - frozen - outFrozen));
		f.addProperty("NetWorth", money(net));
		f.addProperty("CurrentNetWorth", money(net));
		f.addProperty("ClosePL", money(a.closePL));
		f.addProperty("ReckonPL", money(floating));
		f.addProperty("TradeCharge", money(a.charges));
		f.addProperty("InAmount", money(a.inAmount));
		f.addProperty("OutAmount", money(a.outAmount));
		f.addProperty("OutAmountFreeze", money(outFrozen));
		for (String k : new String[] { "DeleteiveryMargin", "StorageCharge", "Interest", "MaxAgreeAmount", "MaxUsedMargin",
				"DeleteiveryCharge", "DeliveryFreeze", "ExFreezeAmount", "OutMoneyThreshold" }) {
			f.addProperty(k, money(0));
		}
		return f;
	}

	private double avail(Account a, long now) {
		return Double.parseDouble(Stubs.str(funds(a, now), "AvailMargin"));
	}

	// ---- orders (196833) -------------------------------------------------------------------

	/** The plain order kind: auction orders 115 (market) and 104/116 (priced) act as 100/101 and 102/103. */
	private static String kind(JsonObject req) {
		String type = Stubs.str(req, "OrderType");
		boolean ticket = !Stubs.str(req, "RelationTicket").isEmpty();
		if ("115".equals(type)) return ticket ? "101" : "100";
		if ("104".equals(type) || "116".equals(type)) return ticket ? "103" : "102";
		return type;
	}

	private String order(Account a, JsonObject req, long now) {
		String type = Stubs.str(req, "OrderType");
		String ticket = Stubs.str(req, "RelationTicket");
		Market.Goods g = stubs.market.byCode(Stubs.str(req, "GoodsCode"));
		double quantity = Stubs.num(req, "EntrustQuantity");
		String side = String.valueOf((int) Stubs.num(req, "BuyOrSell"));
		switch (kind(req)) {
		case "100": { // market open at the current price
			if (g == null || !g.tradable) return "4";
			if (quantity < Stubs.num(g.row, "MinOpen") || quantity > Stubs.num(g.row, "MaxOpen")) return "9";
			double price = "0".equals(side) ? g.ask(now) : g.bid(now);
			double margin = quantity * price * g.unit * g.marginRate, charge = quantity * price * g.unit * g.chargeRate;
			if (margin + charge > avail(a, now)) return "3";
			String id = String.valueOf(nextId++);
			JsonObject p = new JsonObject();
			p.addProperty("EntrustId", id);
			p.addProperty("RelationTicket", id);
			p.addProperty("GoodsCode", g.code);
			p.addProperty("TradeCode", a.trade());
			p.addProperty("BuyOrSell", side);
			p.addProperty("BuyOrSellPtSub", Stubs.str(req, "BuyOrSellPtSub"));
			p.addProperty("Quantity", qty(quantity));
			p.addProperty("AvailQuantity", qty(quantity));
			p.addProperty("OpenPrice", g.text(price));
			p.addProperty("HolderPrice", g.text(price));
			p.addProperty("TradeAmount", money(quantity * price * g.unit));
			p.addProperty("UsedMargin", money(margin));
			p.addProperty("Charge", money(charge));
			p.addProperty("OpenTime", Stubs.iso(now));
			p.addProperty("TradeTime", Stubs.iso(now));
			p.addProperty("SlPrice", "0");
			p.addProperty("SpPrice", "0");
			p.addProperty("Interest", "0");
			p.addProperty("StorageCharge", "0");
			p.addProperty("DeliveryStatus", "0");
			p.addProperty("OperatorCodeType", "0");
			p.addProperty("SpecialAccount", "");
			a.positions.add(p);
			a.balance -= charge;
			a.charges += charge;
			logTrade(a, g, id, type, side, price, quantity, charge, now);
			return "0";
		}
		case "101": { // market close: one position (RelationTicket) or the oldest of the opposite side
			if (g == null) return "4";
			double left = quantity;
			boolean any = false;
			for (Iterator<JsonObject> it = new ArrayList<>(a.positions).iterator(); it.hasNext() && left > 0;) {
				JsonObject p = it.next();
				boolean match = ticket.isEmpty()
						? g.code.equals(Stubs.str(p, "GoodsCode")) && !side.equals(Stubs.str(p, "BuyOrSell"))
						: ticket.equals(Stubs.str(p, "EntrustId")) || ticket.equals(Stubs.str(p, "RelationTicket"));
				if (!match) continue;
				double q = Math.min(left, Stubs.num(p, "Quantity") - frozenQuantity(a, Stubs.str(p, "EntrustId")));
				if (q <= 0) continue;
				close(a, g, p, q, type, now);
				left -= q;
				any = true;
			}
			return any ? "0" : "10";
		}
		case "102": { // limit open: waits until cancelled
			if (g == null || !g.tradable) return "4";
			double price = Stubs.num(req, "EntrustPrice");
			if (price <= 0 || quantity <= 0) return "9";
			double freeze = quantity * price * g.unit * (g.marginRate + g.chargeRate);
			if (freeze > avail(a, now)) return "3";
			String id = String.valueOf(nextId++);
			a.orders.add(pending(a, g, id, id, type, side, "0", price, quantity, req, freeze, now));
			return "0";
		}
		case "103": { // limit close (stop-loss / take-profit order on a position)
			JsonObject p = positionByTicket(a, ticket);
			if (p == null) return "10";
			g = stubs.market.byCode(Stubs.str(p, "GoodsCode"));
			double q = Math.min(quantity > 0 ? quantity : Stubs.num(p, "Quantity"), Stubs.num(p, "Quantity"));
			a.orders.removeIf(o -> "1".equals(Stubs.str(o, "OpenClose")) && ticket.equals(Stubs.str(o, "RelationTicket")));
			String closeSide = "0".equals(Stubs.str(p, "BuyOrSell")) ? "1" : "0";
			a.orders.add(pending(a, g, String.valueOf(nextId++), Stubs.str(p, "EntrustId"), type, closeSide, "1",
					Stubs.num(p, "OpenPrice"), q, req, 0, now));
			p.addProperty("SlPrice", Stubs.str(req, "SlPrice"));
			p.addProperty("SpPrice", Stubs.str(req, "SpPrice"));
			return "0";
		}
		case "123": { // modify stop-loss / take-profit of a position
			JsonObject p = positionByTicket(a, ticket);
			if (p == null) return "10";
			p.addProperty("SlPrice", Stubs.str(req, "SlPrice"));
			p.addProperty("SpPrice", Stubs.str(req, "SpPrice"));
			for (JsonObject o : a.orders) {
				if ("1".equals(Stubs.str(o, "OpenClose")) && Stubs.str(p, "EntrustId").equals(Stubs.str(o, "RelationTicket"))) {
					o.addProperty("SlPrice", Stubs.str(req, "SlPrice"));
					o.addProperty("SpPrice", Stubs.str(req, "SpPrice"));
				}
			}
			return "0";
		}
		case "111": { // cancel a pending order (by its id, or the order tied to a position)
			boolean removed = a.orders.removeIf(o -> ticket.equals(Stubs.str(o, "OrderId")));
			if (!removed) removed = a.orders.removeIf(o -> ticket.equals(Stubs.str(o, "RelationTicket")));
			if (removed) {
				JsonObject p = positionByTicket(a, ticket);
				if (p != null) {
					p.addProperty("SlPrice", "0");
					p.addProperty("SpPrice", "0");
				}
			}
			return removed ? "0" : "11";
		}
		default:
			return "4";
		}
	}

	private JsonObject positionByTicket(Account a, String ticket) {
		for (JsonObject p : a.positions) {
			if (ticket.equals(Stubs.str(p, "EntrustId")) || ticket.equals(Stubs.str(p, "RelationTicket"))) return p;
		}
		return null;
	}

	private JsonObject pending(Account a, Market.Goods g, String id, String relation, String type, String side, String openClose,
			double price, double quantity, JsonObject req, double freeze, long now) {
		JsonObject o = new JsonObject();
		o.addProperty("OrderId", id);
		o.addProperty("SecEntrustID", id);
		o.addProperty("RelationTicket", relation);
		o.addProperty("MemberCode", Stubs.str(a.row, "MemberCode"));
		o.addProperty("GoodsCode", g.code);
		o.addProperty("BuyOrSell", side);
		o.addProperty("OrderType", type);
		o.addProperty("OpenClose", openClose);
		o.addProperty("EntrustTradeDate", Stubs.format("yyyy-MM-dd", now));
		o.addProperty("EntrustTime", Stubs.format("yyyy-MM-dd HH:mm:ss", now)); // OrderDetailData.getEntrustTime1 parses this form
		o.addProperty("EntrustPrice", g.text(price));
		o.addProperty("EntrustQuantity", qty(quantity));
		o.addProperty("ActiveQuantity", qty(quantity));
		o.addProperty("UnTradeQty", qty(quantity));
		o.addProperty("TradeQuantity", "0");
		o.addProperty("CancelQuantity", "0");
		o.addProperty("SpPrice", Stubs.str(req, "SpPrice").isEmpty() ? "0" : Stubs.str(req, "SpPrice"));
		o.addProperty("SlPrice", Stubs.str(req, "SlPrice").isEmpty() ? "0" : Stubs.str(req, "SlPrice"));
		o.addProperty("AllowTradeSub", Stubs.str(req, "AllowTradeSub"));
		o.addProperty("BuyOrSellPtSub", Stubs.str(req, "BuyOrSellPtSub"));
		o.addProperty("ValidType", Stubs.str(req, "ValidType"));
		o.addProperty("ValidTime", "");
		o.addProperty("IsMainOrder", "1");
		o.addProperty("TradeAmount", money(quantity * price * g.unit));
		o.addProperty("FreezeMargin", money(freeze));
		o.addProperty("OrderStatus", "1");
		return o;
	}

	private void close(Account a, Market.Goods g, JsonObject p, double q, String type, long now) {
		double price = closePrice(g, Stubs.str(p, "BuyOrSell"), now);
		double total = Stubs.num(p, "Quantity");
		JsonObject part = Stubs.copy(p);
		part.addProperty("Quantity", qty(q));
		double profit = pl(g, part, price), charge = q * price * g.unit * g.chargeRate;
		a.balance += profit - charge;
		a.closePL += profit;
		a.charges += charge;
		String id = String.valueOf(nextId++);
		JsonObject c = new JsonObject();
		c.addProperty("OrderID", id);
		c.addProperty("TradeDate", Stubs.format("yyyy-MM-dd", now));
		c.addProperty("TradeTime", Stubs.iso(now));
		c.addProperty("OpenTime", Stubs.str(p, "OpenTime"));
		c.addProperty("TradeCode", a.trade());
		c.addProperty("GoodsCode", g.code);
		c.addProperty("BuyOrSell", "0".equals(Stubs.str(p, "BuyOrSell")) ? "1" : "0");
		c.addProperty("OpenPrice", Stubs.str(p, "OpenPrice"));
		c.addProperty("HolderPrice", Stubs.str(p, "HolderPrice"));
		c.addProperty("ClosePrice", g.text(price));
		c.addProperty("Quantity", qty(q));
		c.addProperty("TradeAmount", money(q * price * g.unit));
		c.addProperty("ClosePL", money(profit));
		c.addProperty("Charge", money(charge));
		c.addProperty("EntrustId", id);
		c.addProperty("RelationTicket", Stubs.str(p, "EntrustId"));
		c.addProperty("OpenClose", "1");
		a.closed.add(0, c);
		logTrade(a, g, id, type, Stubs.str(c, "BuyOrSell"), price, q, charge, now);
		if (q >= total) {
			a.positions.remove(p);
			a.orders.removeIf(o -> Stubs.str(p, "EntrustId").equals(Stubs.str(o, "RelationTicket")));
		} else {
			double margin = Stubs.num(p, "UsedMargin");
			p.addProperty("Quantity", qty(total - q));
			p.addProperty("AvailQuantity", qty(total - q));
			p.addProperty("UsedMargin", money(margin * (total - q) / total));
			p.addProperty("TradeAmount", money((total - q) * Stubs.num(p, "OpenPrice") * g.unit));
		}
	}

	private void logTrade(Account a, Market.Goods g, String id, String type, String side, double price, double q, double charge,
			long now) {
		JsonObject t = new JsonObject();
		t.addProperty("OrderID", id);
		t.addProperty("TradeTime", Stubs.iso(now));
		t.addProperty("OrderType", type);
		t.addProperty("TradeID", id);
		t.addProperty("TradeTicket", id);
		t.addProperty("AccountCode", Stubs.str(a.row, "AccountCode"));
		t.addProperty("GoodsCode", g.code);
		t.addProperty("GoodsName", g.name);
		t.addProperty("BuyOrSell", side);
		t.addProperty("TradePrice", g.text(price));
		t.addProperty("TradeQty", qty(q));
		t.addProperty("Charge", money(charge));
		t.addProperty("OrderStatus", "3");
		t.addProperty("OperatorCode", a.trade());
		t.addProperty("ModifyTime", Stubs.iso(now));
		a.log.add(0, t);
	}

	// ---- passwords, bank -------------------------------------------------------------------

	private static String changePassword(Account a, JsonObject req) {
		String newLogin = Stubs.str(req, "NewLoginPWD"), newFund = Stubs.str(req, "NewTaPWD");
		if (!newLogin.isEmpty() && !a.password.equals(Stubs.str(req, "OldLoginPWD"))) return "2";
		if (!newFund.isEmpty() && !a.fundPassword.equals(Stubs.str(req, "OldTaPWD"))) return "2";
		if (newLogin.isEmpty() && newFund.isEmpty()) return "9";
		if (!newLogin.isEmpty()) a.password = newLogin;
		if (!newFund.isEmpty()) a.fundPassword = newFund;
		return "0";
	}

	private static JsonObject signed(Account a) {
		for (JsonObject s : a.signs) if ("2".equals(Stubs.str(s, "SignStatus"))) return s;
		return null;
	}

	private JsonObject depositBank(String id) {
		for (JsonElement e : stubs.data.getAsJsonArray("depositBanks")) {
			if (Stubs.str(e.getAsJsonObject(), "CusBankID").equals(id.trim())) return e.getAsJsonObject();
		}
		return null;
	}

	private JsonObject transfer(Account a, String inOut, double amount, String remark, long when) {
		JsonObject sign = signed(a);
		JsonObject t = new JsonObject();
		t.addProperty("TradeCode", a.trade());
		t.addProperty("ProcStatus", "1");
		t.addProperty("Status", "1");
		t.addProperty("ApplicationDate", Stubs.format("yyyy-MM-dd HH:mm:ss", when)); // CheckAccessFragment.shortDate splits it at the space
		t.addProperty("ConfirmDate", Stubs.iso(when));
		t.addProperty("Amount", money(amount));
		t.addProperty("Charge", money(0));
		t.addProperty("OutInType", inOut);
		t.addProperty("AccountName", Stubs.str(a.row, "CustomerName"));
		JsonObject bank = sign == null ? null : depositBank(Stubs.str(sign, "CusBankId"));
		t.addProperty("CusBankName", bank == null ? "" : Stubs.str(bank, "CusBankName"));
		t.addProperty("ExchTicket", String.valueOf(nextId++));
		t.addProperty("AuditRemark", "");
		t.addProperty("Remark", remark);
		return t;
	}

	/** Bank and transfer requests; null for an unknown FunCode. */
	private String bank(Account a, String fun, JsonObject req, JsonObject r, long now) {
		switch (fun) {
		case "353042453":
			r.add("Rsps", stubs.data.getAsJsonArray("banks").deepCopy());
			return "0";
		case "353042631": {
			JsonArray rows = new JsonArray();
			for (JsonElement e : stubs.data.getAsJsonArray("depositBanks")) {
				JsonObject o = new JsonObject();
				for (String k : new String[] { "CusBankID", "CusBankName", "CusBankShortName", "CusAccessNum", "Currency", "ShowSign" }) {
					o.addProperty(k, Stubs.str(e.getAsJsonObject(), k));
				}
				o.addProperty("CreateTime", Stubs.iso(now - 365 * Stubs.DAY));
				rows.add(o);
			}
			r.add("Rsps", rows);
			return "0";
		}
		case "353042531": {
			JsonObject b = depositBank(Stubs.str(req, "CusBankId"));
			if (b == null) return "4";
			JsonObject o = new JsonObject();
			o.addProperty("cusBankID", Stubs.str(b, "CusBankID"));
			for (String k : new String[] { "ShowField", "BankListId", "riskinfo", "inshowfield", "outshowfield", "ShowSign" }) {
				o.addProperty(k, Stubs.str(b, k));
			}
			r.add("Rsps", list(o));
			return "0";
		}
		case "655963": { // a fresh key packet: [int32 LE length][key][8-byte proof], Base64
			if (depositBank(Stubs.str(req, "CusBankId")) == null) return "4";
			byte[] key = new byte[16], packet = new byte[4 + 16 + 8];
			random.nextBytes(key);
			packet[0] = 16;
			System.arraycopy(key, 0, packet, 4, 16);
			random.nextBytes(key);
			System.arraycopy(key, 0, packet, 20, 8);
			r.addProperty("SecretKey", Base64.getEncoder().encodeToString(packet));
			r.addProperty("RetCode", "0");
			r.addProperty("RetDesc", "");
			r.addProperty("ExtOperatorID", String.valueOf(nextId++));
			r.addProperty("KMCode", "1");
			r.addProperty("KPCode", "1");
			r.addProperty("Sid", String.valueOf(nextId++));
			return "0";
		}
		case "655593": { // sign apply: done at once, or waiting for the bank password (ShowSign "1")
			JsonObject b = depositBank(Stubs.str(req, "CusBankID"));
			if (b == null || Stubs.str(req, "BankAccountNo").isEmpty()) return "4";
			if (signed(a) != null) return "8";
			boolean confirm = "1".equals(Stubs.str(b, "ShowSign"));
			a.signs.removeIf(s -> "1".equals(Stubs.str(s, "SignStatus")));
			JsonObject s = new JsonObject();
			String ticket = String.valueOf(nextId++);
			s.addProperty("TradeCode", a.trade());
			s.addProperty("CusBankId", Stubs.str(b, "CusBankID"));
			s.addProperty("CusBankName", Stubs.str(b, "CusBankName"));
			s.addProperty("BankAccountNo", Stubs.str(req, "BankAccountNo"));
			s.addProperty("BankAccountName", Stubs.str(req, "BankAccountName"));
			s.addProperty("BankId", Stubs.str(req, "ExBankNo"));
			s.addProperty("BankName", Stubs.str(req, "ExBankName"));
			for (String k : new String[] { "AgentName", "AgentCertType", "AgentCertID" }) s.addProperty(k, Stubs.str(req, k));
			s.addProperty("AccountName", Stubs.str(a.row, "CustomerName"));
			s.addProperty("Currency", Stubs.str(req, "Currency"));
			s.addProperty("SignStatus", confirm ? "1" : "2");
			s.addProperty("SignDate", Stubs.iso(now));
			s.addProperty("CustomerSignId", ticket);
			s.addProperty("ExchTicket", ticket);
			a.signs.add(s);
			r.addProperty("ExchTicket", ticket);
			r.addProperty("ExtOperatorID", (int) (nextId++ % 100000));
			r.addProperty("Sid", (int) (nextId++ % 100000));
			r.addProperty("Status", confirm ? 1 : 0);
			r.addProperty("NetAddr", "");
			return "0";
		}
		case "655961": {
			if (Stubs.str(req, "BankAccountPWD").isEmpty()) return "2";
			for (JsonObject s : a.signs) {
				if ("1".equals(Stubs.str(s, "SignStatus")) && Stubs.str(req, "ExchTicket").equals(Stubs.str(s, "ExchTicket"))) {
					s.addProperty("SignStatus", "2");
					return "0";
				}
			}
			return "4";
		}
		case "17105101": {
			JsonArray rows = new JsonArray();
			String status = Stubs.str(req, "SignStatus");
			for (JsonObject s : a.signs) if (status.isEmpty() || status.equals(Stubs.str(s, "SignStatus"))) rows.add(Stubs.copy(s));
			r.add("Rsps", rows);
			return "0";
		}
		case "655595": {
			JsonObject s = signed(a);
			if (s == null) return "8";
			s.addProperty("SignStatus", "3");
			s.addProperty("CancelSignDate", Stubs.iso(now));
			return "0";
		}
		case "655739": { // change of the signed bank account (lower-case keys, filled as ChangeBankAccountFragment fills
			// them: amount = CustomerSignId, cusBankId = the new account number, oldTaPwd = the bank's id, remarkUtf8 = its name)
			JsonObject s = signed(a);
			if (s == null || !Stubs.str(req, "amount").equals(Stubs.str(s, "CustomerSignId"))) return "8";
			if (Stubs.str(req, "cusBankId").isEmpty()) return "9";
			s.addProperty("BankAccountNo", Stubs.str(req, "cusBankId"));
			if (!Stubs.str(req, "oldTaPwd").isEmpty()) s.addProperty("BankId", Stubs.str(req, "oldTaPwd"));
			if (!Stubs.str(req, "remarkUtf8").isEmpty()) s.addProperty("BankName", Stubs.str(req, "remarkUtf8"));
			return "0";
		}
		case "17105141": {
			long from = Stubs.parseTime(Stubs.str(req, "ApplicationBeginDate"));
			long to = Stubs.parseTime(Stubs.str(req, "ApplicationEndDate"));
			if (to > 0 && to == Stubs.startOfDay(to)) to += Stubs.DAY - 1;
			JsonArray rows = new JsonArray();
			for (JsonObject t : a.transfers) {
				long when = Stubs.parseTime(Stubs.str(t, "ApplicationDate"));
				if (when >= from && (to < 0 || when <= to)) rows.add(Stubs.copy(t));
			}
			r.add("BankInOuts", rows);
			return "0";
		}
		case "655597": {
			double amount = Stubs.num(req, "Amount");
			boolean in = (int) Stubs.num(req, "OutInMoneyType") == 1;
			if (!a.fundPassword.equals(Stubs.str(req, "OldTaPWD"))) return "2";
			if (signed(a) == null) return "8";
			if (amount <= 0) return "9";
			if (!in && amount > avail(a, now)) return "3";
			a.balance += in ? amount : -amount;
			if (in) a.inAmount += amount;
			else a.outAmount += amount;
			a.transfers.add(0, transfer(a, in ? "2" : "6", amount, Stubs.str(req, "Desc"), now)); // OutInType as CheckAccessFragment reads it: 2 in, 6 out
			return "0";
		}
		default:
			return null;
		}
	}

	/** Pushes 10001004 (reset the check-in time) to the trade link conn when its time has come, or (null) to every logged-in trade link now. */
	synchronized void checkIn(WebSocket conn) {
		for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
			long now = System.currentTimeMillis();
			Session s = e.getValue();
			if (s.checkInAt > 0 && (conn == null || e.getKey() == conn && now >= s.checkInAt)) {
				s.checkInAt = now + checkInMs;
				push(e.getKey(), "10001004", "0");
			}
		}
	}

	/** Pushes 131327 (the account logged in elsewhere / offline) with ReturnCode code to every logged-in trade link. */
	synchronized void offline(String code) {
		for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
			if (e.getValue().account != null) push(e.getKey(), "131327", code);
		}
	}

	/** Drops (as a lost link) every open link on path, "/BusinessService" or "/PhoneService"; returns how many. */
	int drop(String path) {
		int n = 0;
		for (WebSocket conn : sessions.keySet()) {
			if (path.equals(conn.getResourceDescriptor())) {
				conn.close(org.java_websocket.framing.CloseFrame.GOING_AWAY, "dropped");
				n++;
			}
		}
		return n;
	}

	// ---- quote pushes ----------------------------------------------------------------------

	private synchronized void pushTicks() {
		long now = System.currentTimeMillis();
		try {
			for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
				if (!e.getValue().symbols.isEmpty()) pushTicks(e.getKey(), e.getValue(), now);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void pushTicks(WebSocket conn, Session s, long now) {
		JsonArray ticks = new JsonArray();
		for (String symbol : new ArrayList<>(s.symbols)) {
			Market.Goods g = stubs.market.bySymbol(symbol);
			if (g == null) continue;
			double[] day = g.day(now);
			JsonObject f = new JsonObject();
			f.addProperty("GoodsCode", g.code);
			f.addProperty("ExchangeCode", g.exchange);
			f.addProperty("Ask", g.text(g.ask(now)));
			f.addProperty("Bid", g.text(g.bid(now)));
			f.addProperty("Last", g.text(day[3]));
			f.addProperty("Highest", g.text(day[1]));
			f.addProperty("Lowest", g.text(day[2]));
			f.addProperty("Time", Stubs.iso(now));
			JsonObject t = new JsonObject();
			t.addProperty("Symbol", g.symbol());
			t.addProperty("AtTime", Stubs.iso(now));
			t.addProperty("ExchangeCode", g.exchange);
			t.add("Fields", f);
			ticks.add(t);
		}
		if (ticks.size() == 0) return;
		JsonObject d = new JsonObject();
		d.add("quoteTiks", ticks);
		d.addProperty("SerialNumber", "0");
		send(conn, "10001002", d);
	}
}
