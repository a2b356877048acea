/*
 * End-to-end tests of the news screens against the stub services. After login the news tab is
 * opened, and runUntil waits until the lists fill. The tests then compare the visible titles, the
 * rows held in ProviderStore and the request URLs the stubs recorded. sent() decodes the recorded
 * requests so query values such as dates can be matched as text. fmt() renders a stored
 * millisecond time in the form the queries are asserted to carry. titles() reads only the list's
 * data rows. In pagingRefreshAndFailure the request counts are cumulative across its steps.
 */
package com.calrafen.tas.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.news.data.NewsTitleData;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NewsTest extends Home {
	/** News: column heads, the first column's titles (kept in the local store), another column, a title's detail. */
	@Test
	public void readNews() throws Exception {
		MainFragmentActivity main = home();
		main.findViewById(R.id.InfoButton).performClick();
		// getCount also counts the list's header and footer views, which titles() leaves out, so 5
		// here goes with the three titles checked below.
		assertTrue(runUntil(10000, () -> list(main) != null && list(main).getCount() == 5
				&& ((ViewGroup) main.findViewById(R.id.tas_container)).getChildCount() == 3));
		ViewGroup heads = (ViewGroup) main.findViewById(R.id.tas_container);
		assertEquals(Arrays.asList("要闻", "黄金评论", "外汇"), texts(heads));
		assertEquals(Arrays.asList("央行公布最新黄金储备数据", "美联储议息会议前瞻", "上海金早盘小幅高开"), titles(main));
		// Reads the first column back from the local store. The first stored entry is id 1001, and
		// all three shown titles were kept.
		List<?> stored = new ProviderStore(app()).getNewsTitlesByHeadId("1", 0);
		assertEquals("1001", ((NewsTitleData) stored.get(0)).getNewsID());
		assertEquals(3, stored.size());

		// Child 2 is the third head, 外汇, and its titles replace the first column's.
		heads.getChildAt(2).performClick();
		assertTrue(runUntil(10000, () -> titles(main).equals(Arrays.asList("美元指数走弱"))));
		screenshot(main, "news-list");

		ListView list = list(main);
		// The detail that opens belongs to the list's only title, so position 1 is that row, after
		// the leading header row.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(runUntil(10000, () -> main.findViewById(R.id.tas_detail) != null
				&& texts(main.findViewById(R.id.tas_detail)).toString().contains("美元指数跌破103关口，非美货币普涨。")));
		assertEquals("美元指数走弱", texts(main.findViewById(R.id.tas_infor_title)).get(0));
		screenshot(main, "news-detail");
	}

	/** The home menu's latest news, shown after trade login: a title opens its detail page. */
	@Test
	public void homeNews() throws Exception {
		MainFragmentActivity main = home();
		main.findViewById(R.id.MainButton).performClick();
		assertTrue(runUntil(10000, () -> main.findViewById(R.id.tas_news) != null
				&& ((ListView) main.findViewById(R.id.tas_news)).getChildCount() > 1));
		ListView news = (ListView) main.findViewById(R.id.tas_news);
		assertEquals("央行公布最新黄金储备数据", texts(news.getChildAt(0)).get(0));
		// Row 1 is the second item, and its detail title differs from row 0's, so the check shows
		// that the clicked row is the one opened.
		news.performItemClick(news.getChildAt(1), 1, 1);
		assertTrue(runUntil(10000, () -> main.findViewById(R.id.tas_detail) != null
				&& texts(main.findViewById(R.id.tas_detail)).toString().contains("日线级别仍处上升通道，短线回调可逢低布局。")));
		assertEquals("黄金短线回调不改上行趋势", texts(main.findViewById(R.id.tas_infor_title)).get(0));
		screenshot(main, "home-news");
	}

	/**
	 * A column of 25 titles: 20 shown, load more shows the other 5 from the local store, then asks for the 100 before
	 * the oldest; pull to refresh asks from the newest to now; with the service down a pull shows the app's message
	 * and the news screen opens again from the store.
	 */
	@Test
	public void pagingRefreshAndFailure() throws Exception {
		// Adds 22 old items to column 01 before login, which makes 25 titles in that column
		// together with the three standard ones.
		restartStubs(data -> {
			for (int i = 0; i < 22; i++) {
				com.google.gson.JsonObject n = new com.google.gson.JsonObject();
				// The ids run from 9010 to 9031, which keeps them apart from the standard items.
				n.addProperty("NewsID", "90" + (10 + i));
				n.addProperty("ClassCode", "01");
				n.addProperty("Title", "旧闻" + i);
				// Age rises with i, so 旧闻21 is the oldest entry, and the stored.get(24) check
				// relies on that.
				n.addProperty("HoursAgo", 40 + i);
				data.getAsJsonArray("news").add(n);
			}
		});
		MainFragmentActivity main = home();
		main.findViewById(R.id.InfoButton).performClick();
		// 22 = the 20 titles shown at first, plus the header and footer rows.
		assertTrue(runUntil(10000, () -> list(main) != null && list(main).getCount() == 22));
		// Only one title request is made at first. Its EndDate value is not fixed, so only the
		// prefix and the TopNum=100 suffix are checked.
		assertEquals(1, sent("GetNewsTitles?classcode=01&EndDate=").size());
		assertTrue(sent("GetNewsTitles?classcode=01&EndDate=").get(0).endsWith("&TopNum=100"));

		ListView list = list(main);
		// Scrolls to the end so the footer is among the list's laid-out children when it is looked
		// up below.
		list.setSelection(21);
		run(100);
		((View) main.findViewById(com.taldevan.smaetrader.mobile_core.R.id.xlistview_footer_content).getParent()).performClick();
		// 27 = 25 titles + 2. The request count stays at 1, so the 5 extra titles come from the
		// local store.
		assertTrue(runUntil(10000, () -> list.getCount() == 27));
		assertEquals(1, sent("GetNewsTitles?").size());
		List<?> stored = new ProviderStore(app()).getNewsTitlesByHeadId("1", 100);
		// The store is read newest first: index 24 is the oldest title and index 0 the newest.
		// Both times are formatted as the queries write them.
		String oldest = fmt(((NewsTitleData) stored.get(24)).getTime()), newest = fmt(((NewsTitleData) stored.get(0)).getTime());
		assertEquals("旧闻21", ((NewsTitleData) stored.get(24)).getTitle());

		// A second load-more, with nothing more held locally, goes to the service for the 100
		// titles ending at the oldest stored time.
		list.setSelection(26);
		run(100);
		((View) main.findViewById(com.taldevan.smaetrader.mobile_core.R.id.xlistview_footer_content).getParent()).performClick();
		assertTrue(runUntil(10000, () -> sent("GetNewsTitles?").size() == 2));
		assertEquals("/NewsApplicationService/GetNewsTitles?classcode=01&EndDate=" + oldest + "&TopNum=100", sent("GetNewsTitles?").get(1));

		list.setSelection(0);
		run(100);
		// Pull to refresh from the top. The third request starts at the newest stored time, and
		// its EndDate value is left unchecked.
		pullDown(list);
		assertTrue(runUntil(10000, () -> sent("GetNewsTitles?").size() == 3));
		assertTrue(sent("GetNewsTitles?").get(2), sent("GetNewsTitles?").get(2)
				.startsWith("/NewsApplicationService/GetNewsTitles?classcode=01&StartDate=" + newest + "&EndDate="));

		// With the news stub stopped, the next pull fails. run(500) gives the stop time to take
		// effect before the gesture.
		stubs.stopNews();
		run(500);
		pullDown(list);
		assertTrue(runUntil(15000, () -> "网络连接错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		// A failed refresh keeps all 27 rows.
		assertEquals(27, list.getCount());

		// Leaving for the home menu and coming back builds a new list (list(main) != list). With
		// the service still down, it shows 20 titles from the store again.
		main.findViewById(R.id.MainButton).performClick();
		run(300);
		main.findViewById(R.id.InfoButton).performClick();
		assertTrue(runUntil(10000, () -> list(main) != null && list(main) != list && list(main).getCount() == 22));
		assertEquals("央行公布最新黄金储备数据", titles(main).get(0));
	}

	/** The requests for the news service whose path and query hold part, decoded. */
	List<String> sent(String part) {
		List<String> out = new java.util.ArrayList<>();
		for (String r : stubs.requests) {
			// '+' is first turned into %2B so URLDecoder keeps a literal plus instead of a space.
			// Decoding as UTF-8 lets Chinese text and spaces be matched as written.
			String d = java.net.URLDecoder.decode(r.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
			if (d.contains(part)) {
				out.add(d);
			}
		}
		return out;
	}

	static String fmt(String ms) {
		// Stored times are epoch milliseconds held as text. They are formatted in the JVM default
		// time zone.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(ms)));
	}

	static ListView list(MainFragmentActivity main) {
		return (ListView) main.findViewById(R.id.tas_lis_content);
	}

	/** The titles shown in the news list (each row: title, time). */
	static List<String> titles(MainFragmentActivity main) {
		List<String> out = new java.util.ArrayList<>();
		ListView list = list(main);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child i is at adapter position firstVisible + i. Positions below the header count,
			// or within the last footer-count positions, are header or footer rows and are
			// skipped.
			int pos = list.getFirstVisiblePosition() + i;
			if (pos >= list.getHeaderViewsCount() && pos < list.getCount() - list.getFooterViewsCount()) {
				// A row's first text is its title; the second is its time.
				out.add(texts(list.getChildAt(i)).get(0));
			}
		}
		return out;
	}
}
