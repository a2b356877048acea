// Stand-in market (for the app's quote servers, which can't be had here): the goods of stubs-data.json
// and each one's price path, a fixed function of time, so prices move and bars/ticks of any window agree.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class Market {

	static final class Goods {
		final JsonObject row;
		final String exchange, code, sort, name;
		final int decimals;
		final double base, spread, unit, marginRate, chargeRate, minUnit;
		final boolean tradable;
		private final long seed;

		Goods(JsonObject row) {
			this.row = row;
			exchange = Stubs.str(row, "ExchangeCode");
			code = Stubs.str(row, "GoodsCode");
			sort = Stubs.str(row, "Sort");
			name = Stubs.str(row, "Name");
			decimals = (int) Stubs.num(row, "DecimalPlace");
			base = Stubs.num(row, "BasePrice");
			spread = Stubs.num(row, "Spread");
			unit = Stubs.num(row, "AgreeUnit");
			marginRate = Stubs.num(row, "MarginRate");
			chargeRate = Stubs.num(row, "ChargeRate");
			minUnit = Stubs.num(row, "MinUnit");
			tradable = "true".equals(Stubs.str(row, "Tradable"));
			seed = (exchange + "_" + code).hashCode();
		}

		/** Exchange code right-aligned in 3 and goods code in 6, space padded. */
		String symbol() {
			return pad(exchange, 3) + pad(code, 6);
		}

		/** Key of the app's quote map: exchange code + goods code. */
		String key() {
			return exchange + code;
		}

		double mid(long t) {
			double d = t / (double) Stubs.DAY;
			double v = 0.04 * Math.sin(2 * Math.PI * d / 29 + seed % 7)
					+ 0.015 * Math.sin(2 * Math.PI * d / 3.3 + seed % 5)
					+ 0.004 * Math.sin(2 * Math.PI * d * 24 / 5.1 + seed % 3)
					+ 0.0005 * noise(t / 1000);
			return base * (1 + v);
		}

		private double noise(long n) {
			long x = (n + seed) * 0x9E3779B97F4A7C15L;
			x ^= x >>> 31;
			x *= 0xBF58476D1CE4E5B9L;
			x ^= x >>> 29;
			return ((x >>> 11) / (double) (1L << 53)) * 2 - 1;
		}

		double bid(long t) {
			return round(mid(t));
		}

		double ask(long t) {
			return round(mid(t) + spread);
		}

		double round(double v) {
			return new BigDecimal(v).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
		}

		String text(double v) {
			return new BigDecimal(v).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
		}

		/** Open/high/low/close of the bid in the bar [from, from+len), up to now, sampled on a fixed grid. */
		double[] bar(long from, long len, long now) {
			long step = Math.max(1000, len / 60), end = Math.min(from + len - 1, now);
			double o = bid(from), h = o, l = o;
			for (long t = from + step; t < end; t += step) {
				h = Math.max(h, bid(t));
				l = Math.min(l, bid(t));
			}
			double c = bid(end);
			return new double[] { o, Math.max(h, c), Math.min(l, c), c };
		}

		/** Volume traded in the minute holding t (derived from the path). */
		long volume(long t) {
			return 5 + (long) (Math.abs(noise(t / Stubs.MINUTE * 7)) * 40);
		}

		/** The day so far: open, high, low, last, preClose, total volume (minute grid). */
		double[] day(long now) {
			long start = Stubs.startOfDay(now);
			double last = bid(now);
			double[] b = { bid(start), last, last };
			long vol = 0;
			for (long t = start; t <= now; t += Stubs.MINUTE) {
				vol += volume(t);
				b[1] = Math.max(b[1], bid(t));
				b[2] = Math.min(b[2], bid(t));
			}
			return new double[] { b[0], b[1], b[2], last, bid(start - 1), vol };
		}
	}

	final List<Goods> goods = new ArrayList<>();

	Market(JsonArray rows) {
		for (JsonElement e : rows) goods.add(new Goods(e.getAsJsonObject()));
	}

	static String pad(String s, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = s.length(); i < n; i++) b.append(' ');
		return b.append(s).toString();
	}

	/** By symbol in any of the app's spellings ("  1AU9999", "%20%201AU9999", "1AU9999"). */
	Goods bySymbol(String symbol) {
		String k = symbol.replace("%20", "").replace(" ", "");
		for (Goods g : goods) if (g.key().equals(k)) return g;
		return null;
	}

	/** By trade goods code: the plain goods code or exchange+code. */
	Goods byCode(String code) {
		String k = code.trim();
		for (Goods g : goods) if (g.code.equals(k) || g.key().equals(k)) return g;
		return null;
	}

	List<Goods> tradable() {
		List<Goods> list = new ArrayList<>();
		for (Goods g : goods) if (g.tradable) list.add(g);
		return list;
	}
}
