// Stand-in for the app's news and finance-calendar HTTP service, http://host/NewsApplicationService,
// which can't be had here: news classes, titles, details, indicators and events from stubs-data.json,
// filtered by class, dates, name and paged as asked.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NewsServer extends Stubs.Http {
	/** News rows with their DeclareDate fixed at start (HoursAgo before it), newest first. */
	private final List<JsonObject> news = new ArrayList<>();

	NewsServer(Stubs stubs) throws IOException {
		super(stubs, "/NewsApplicationService");
		for (JsonElement e : stubs.data.getAsJsonArray("news")) {
			JsonObject n = Stubs.copy(e.getAsJsonObject());
			n.addProperty("time", Stubs.ago(n, "HoursAgo", Stubs.HOUR));
			news.add(n);
		}
		news.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
	}

	@Override
	void answer(HttpExchange ex, String name, Map<String, String> q, String body) throws IOException {
		JsonArray out = new JsonArray();
		switch (name) {
		case "GetNewsParentCode":
			for (JsonElement e : stubs.data.getAsJsonArray("newsClasses")) {
				JsonObject c = Stubs.copy(e.getAsJsonObject());
				c.addProperty("Isvalid", "1");
				out.add(c);
			}
			break;
		case "GetNewsTitles":
		case "GetNewsTitle": {
			String cls = q.getOrDefault("classcode", "");
			long start = Stubs.parseTime(q.get("startdate")), end = Stubs.parseTime(q.get("enddate"));
			end = end < 0 ? Long.MAX_VALUE : end;
			int top = intOf(q.get("topnum"), Integer.MAX_VALUE);
			for (JsonObject n : news) {
				long t = n.get("time").getAsLong();
				if ((cls.isEmpty() || cls.equals(Stubs.str(n, "ClassCode"))) && t >= start && t <= end && out.size() < top) {
					out.add(title(n, t));
				}
			}
			break;
		}
		case "GetNewsDetail": {
			for (JsonObject n : news) {
				if (Stubs.str(n, "NewsID").equals(q.get("newsid"))) {
					JsonObject d = title(n, n.get("time").getAsLong());
					d.addProperty("Detail", Stubs.str(n, "Detail"));
					Stubs.send(ex, 200, d.toString());
					return;
				}
			}
			Stubs.send(ex, 200, "");
			return;
		}
		case "GetForecastByDatePage":
		case "GetForecastByNamePage": {
			String date = q.getOrDefault("declaredate", "");
			String text = q.getOrDefault("indexname", "");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : stubs.data.getAsJsonArray("calendar")) {
				JsonObject c = e.getAsJsonObject();
				long day = Stubs.startOfDay(System.currentTimeMillis()) + (long) Stubs.num(c, "DaysFromToday") * Stubs.DAY;
				boolean hit = name.equals("GetForecastByDatePage")
						? Stubs.format("yyyy-MM-dd", day).equals(Stubs.format("yyyy-MM-dd", Stubs.parseTime(date)))
						: Stubs.str(c, "IndexName").contains(text);
				if (!hit) continue;
				JsonObject r = Stubs.copy(c);
				r.remove("DaysFromToday");
				r.addProperty("DeclareDate", Stubs.jsonDate(Stubs.parseTime(Stubs.format("yyyy-MM-dd", day) + " " + time(Stubs.str(c, "DeclareTime")))));
				rows.add(r);
			}
			int count = Math.max(1, intOf(q.get("count"), 60)), page = Math.max(1, intOf(q.get("curpage"), 1));
			for (int i = (page - 1) * count; i < rows.size() && i < page * count; i++) out.add(rows.get(i));
			break;
		}
		case "GetIdxEvent": {
			String type = q.getOrDefault("type", "");
			String date = Stubs.format("yyyy-MM-dd", Stubs.parseTime(q.getOrDefault("date", "")));
			for (JsonElement e : stubs.data.getAsJsonArray("events")) {
				JsonObject c = e.getAsJsonObject();
				String day = Stubs.format("yyyy-MM-dd", Stubs.startOfDay(System.currentTimeMillis())
						+ (long) Stubs.num(c, "DaysFromToday") * Stubs.DAY);
				if ((type.isEmpty() || type.equals(Stubs.str(c, "Type"))) && day.equals(date)) {
					JsonObject r = Stubs.copy(c);
					r.remove("DaysFromToday");
					r.addProperty("Date", Stubs.jsonDate(Stubs.parseTime(day)));
					out.add(r);
				}
			}
			break;
		}
		default:
			Stubs.send(ex, 404, "{}");
			return;
		}
		Stubs.send(ex, 200, out.toString());
	}

	private JsonObject title(JsonObject n, long t) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "Abstract", "ClassCode", "NewsID", "SourceCode", "SourceName", "Title" }) {
			o.addProperty(k, Stubs.str(n, k));
		}
		for (JsonElement e : stubs.data.getAsJsonArray("newsClasses")) {
			if (Stubs.str(e.getAsJsonObject(), "ClassCode").equals(Stubs.str(n, "ClassCode"))) {
				o.addProperty("ClassName", Stubs.str(e.getAsJsonObject(), "ClassName"));
			}
		}
		o.addProperty("CommentNum", "0");
		o.addProperty("DeclareDate", Stubs.jsonDate(t));
		o.addProperty("ImpSign", "0");
		o.addProperty("Isvalid", "1");
		o.addProperty("Market", "");
		o.addProperty("PageView", "0");
		return o;
	}

	private static String time(String hhmm) {
		return hhmm.matches("\\d\\d:\\d\\d") ? hhmm + ":00" : "00:00:00";
	}

	private static int intOf(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}
}
