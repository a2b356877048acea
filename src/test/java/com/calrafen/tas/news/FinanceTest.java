/*
 * Drives the finance calendar screen reached from the news entry, using stub news data, and reads
 * results back from the list's visible rows. calendar covers the tabs, week swipes, day taps, the
 * date picker and search. cacheSearchAndFailure checks which news requests go out and when the
 * local store answers instead. Helpers find the week grid and list by view id, turn day offsets
 * into yyyy-MM-dd strings, and pass the search screen's result back with receiveResult.
 */
package com.calrafen.tas.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calrafen.tas.R;
import com.calrafen.tas.view.FinSearchActivity;
import com.calrafen.tas.view.FinanceActivity;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FinanceTest extends Home {
	/**
	 * shown returns rows in list order, so equals with TODAY checks the order of today's
	 * indicators as well as the names.
	 */
	static final List<String> TODAY = Arrays.asList("美国非农就业人口变动", "美国失业率", "中国CPI年率");

	/**
	 * Finance calendar, opened from the news screen's 财经日历 button: today's indicators, the events tab, the week
	 * strip swiped to the next week and back, another day tapped in it, a day picked in the date picker, a search by
	 * indicator name; back returns to the news screen.
	 */
	@Test
	public void calendar() throws Exception {
		Activity fin = openCalendar(home());
		assertTrue(runUntil(10000, () -> shown(fin).equals(TODAY)));

		fin.findViewById(R.id.rb_event).performClick();
		assertTrue(runUntil(10000, () -> texts(list(fin)).contains("美联储主席发表讲话")));
		assertEquals("财经事件", texts(fin.findViewById(R.id.tas_finance_title)).get(0));

		fin.findViewById(R.id.rb_target).performClick();
		assertTrue(runUntil(10000, () -> shown(fin).equals(TODAY)));
		// A negative dx swipes left, to the next week; the back field then reads day(7).
		swipe(week(fin), -200);
		// The empty note shows because the day reached by the swipe lists no indicators.
		assertTrue(runUntil(10000, () -> fin.findViewById(R.id.tx_finan_center).isShown()));
		assertEquals(day(7), texts(fin.findViewById(R.id.tas_finance_back)).get(0));
		swipe(week(fin), 200);
		assertTrue(runUntil(10000, () -> shown(fin).equals(TODAY)));
		assertEquals(day(0), texts(fin.findViewById(R.id.tas_finance_back)).get(0));
		GridView week = week(fin);
		// The loop keeps the last cell whose texts contain today's day of month.
		int today = -1;
		for (int i = 0; i < week.getChildCount(); i++) {
			if (texts(week.getChildAt(i)).contains(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))) {
				today = i;
			}
		}
		// The next cell is taken, or the previous one when today is the last cell, 6. For example,
		// today at 6 gives 5 and yesterday's indicator; today at 2 gives 3 and tomorrow's.
		int other = today < 6 ? today + 1 : today - 1;
		week.performItemClick(week.getChildAt(other), other, other);
		List<String> expected = Arrays.asList(today < 6 ? "欧元区GDP季率" : "美国CPI月率");
		assertTrue(runUntil(10000, () -> shown(fin).equals(expected)));
		// other - today is +1 or -1, so the back field reads tomorrow or yesterday.
		assertEquals(day(other - today), texts(fin.findViewById(R.id.tas_finance_back)).get(0));

		pick(fin, day(-1));
		// Skipped on 1 January, when yesterday falls in the previous year.
		if (!day(0).endsWith("-01-01")) {
			assertTrue(runUntil(10000, () -> shown(fin).equals(Arrays.asList("美国CPI月率"))));
			assertEquals(day(-1), texts(fin.findViewById(R.id.tas_finance_back)).get(0));
		}
		screenshot(fin, "finance");

		// The padded search text still matches both CPI indicators, so the surrounding spaces do
		// not block the match.
		assertEquals(Arrays.asList("中国CPI年率", "美国CPI月率"), search(fin, " CPI "));
		fin.findViewById(R.id.tas_finance_back).performClick();
		assertTrue(fin.isFinishing());
		assertTrue(top().findViewById(R.id.tas_information_container).isShown());
	}

	/** Logs in, taps 资讯 and then 财经日历, as a user reaches the calendar. */
	Activity openCalendar(MainFragmentActivity main) {
		main.findViewById(R.id.InfoButton).performClick();
		assertTrue(runUntil(10000, () -> main.findViewById(R.id.tas_finance) != null));
		assertEquals("财经日历", texts(main.findViewById(R.id.tas_finance)).get(0));
		main.findViewById(R.id.tas_finance).performClick();
		assertTrue(runUntil(5000, () -> top() instanceof FinanceActivity));
		return top();
	}

	/**
	 * A day's indicators and a type's events are asked once (date, count 60, page 1; type code and date) and then
	 * read from the local store; load more pages the store (limit +60) and says when there is no more; an empty
	 * search box lists every indicator, a search without match shows the empty note; a day picked afterwards is
	 * asked from page 1 again; a failed request shows the app's message.
	 */
	@Test
	public void cacheSearchAndFailure() throws Exception {
		Activity fin = openCalendar(home());
		assertTrue(runUntil(10000, () -> shown(fin).equals(TODAY)));
		// The LinkedHashSet drops repeats but keeps order, so the same request may go out more
		// than once, but no other may.
		assertEquals(Arrays.asList("/NewsApplicationService/GetForecastByDatePage?declaredate=" + day(0) + "&count=60&curpage=1"),
				new ArrayList<>(new java.util.LinkedHashSet<>(sent("GetForecastByDatePage"))));
		// Compared after load more to show that no new date request went out.
		int asked = sent("GetForecastByDatePage").size();

		fin.findViewById(R.id.rb_dynamic).performClick();
		assertTrue(runUntil(10000, () -> texts(list(fin)).contains("央行公开市场操作")));
		fin.findViewById(R.id.rb_event).performClick();
		assertTrue(runUntil(10000, () -> texts(list(fin)).contains("美联储主席发表讲话")));
		fin.findViewById(R.id.rb_dynamic).performClick();
		assertTrue(runUntil(10000, () -> texts(list(fin)).contains("央行公开市场操作")));
		fin.findViewById(R.id.rb_trailer).performClick();
		assertTrue(runUntil(10000, () -> fin.findViewById(R.id.tx_finan_center).isShown() && !list(fin).isShown()));
		// Three requests, one per type in tab order, though the dynamic tab was shown twice: its
		// second visit read the local store.
		assertEquals(Arrays.asList("/NewsApplicationService/GetIdxEvent?type=YHDT&date=" + day(0),
				"/NewsApplicationService/GetIdxEvent?type=CJSJ&date=" + day(0),
				"/NewsApplicationService/GetIdxEvent?type=JRYG&date=" + day(0)), sent("GetIdxEvent"));

		fin.findViewById(R.id.rb_target).performClick();
		assertTrue(runUntil(10000, () -> shown(fin).equals(TODAY)));
		run(300);
		((View) fin.findViewById(com.taldevan.smaetrader.mobile_core.R.id.xlistview_footer_content).getParent()).performClick();
		assertTrue(runUntil(10000, () -> "没有更多数据了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		// The count is unchanged, so load more paged the local store and did not ask the server.
		assertEquals(asked, sent("GetForecastByDatePage").size());

		assertEquals(5, search(fin, "").size());
		// Even an empty search sends a name search, with count 120 and page 1.
		assertEquals(Arrays.asList("/NewsApplicationService/GetForecastByNamePage?indexname=&count=120&curpage=1"), sent("GetForecastByNamePage"));
		search(fin, "黄金ETF");
		assertTrue(runUntil(10000, () -> fin.findViewById(R.id.tx_finan_center).isShown() && !list(fin).isShown()));

		// When today is 31 December, tomorrow is 1 January of the next year, so yesterday is
		// picked instead.
		boolean lastDay = day(1).endsWith("-01-01");
		pick(fin, day(lastDay ? -1 : 1));
		assertTrue(runUntil(10000, () -> shown(fin).equals(Arrays.asList(lastDay ? "美国CPI月率" : "欧元区GDP季率"))));
		assertEquals("/NewsApplicationService/GetForecastByDatePage?declaredate=" + day(lastDay ? -1 : 1) + "&count=60&curpage=1",
				sent("GetForecastByDatePage").get(sent("GetForecastByDatePage").size() - 1));

		stubs.stopNews();
		// With news stopped, the pick of 1 January of the current year (taken from day(0)'s first
		// four characters) must end in the failure toast.
		pick(fin, day(0).substring(0, 4) + "-01-01");
		assertTrue(runUntil(15000, () -> "网络连接错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
	}

	/** Picks date (yyyy-MM-dd) in the date picker the 今天 button opens. */
	static void pick(Activity fin, String date) {
		fin.findViewById(R.id.btn_finan_right).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String[] d = date.split("-");
		// The month in the string is 1-based and updateDate takes 0-based months, hence the -1.
		picker.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The news service requests whose path holds part, as sent. */
	List<String> sent(String part) {
		List<String> out = new ArrayList<>();
		// Requests are scanned in the order recorded, so the result keeps both that order and any
		// repeats.
		for (String r : stubs.requests) {
			if (r.contains(part)) {
				out.add(r);
			}
		}
		return out;
	}

	/** Types text in the search screen, taps 搜索, and returns the indicators listed then. */
	List<String> search(Activity fin, String text) {
		run(500);
		fin.findViewById(R.id.tas_finan_search).performClick();
		assertTrue(runUntil(5000, () -> top() instanceof FinSearchActivity));
		Activity search = top();
		((EditText) search.findViewById(R.id.etSearch)).setText(text);
		search.findViewById(R.id.btnSearch).performClick();
		// btnSearch must finish the search screen at once, before its result is read.
		assertTrue(search.isFinishing());
		// receiveResult hands the search screen's result intent to the calendar as its activity
		// result.
		shadowOf(fin).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		int before = stubs.requests.size();
		// The result of this wait is ignored, so a search that shows TODAY again simply waits out
		// the 10 s and then returns the rows.
		runUntil(10000, () -> stubs.requests.size() > before && !shown(fin).equals(TODAY));
		run(300);
		return shown(fin);
	}

	static GridView week(Activity fin) {
		android.view.ViewGroup flipper = (android.view.ViewGroup) fin.findViewById(R.id.vp_finance);
		// The flipper's last child is taken as the week grid now shown.
		return (GridView) flipper.getChildAt(flipper.getChildCount() - 1);
	}

	/** A quick horizontal swipe of dx px across view. */
	static void swipe(View view, int dx) {
		long t = android.os.SystemClock.uptimeMillis();
		// The swipe starts dx/2 from the centre and ends dx/2 past it. Example: width 400 and dx
		// -200 give a start at 300 and an end at 100.
		float x = view.getWidth() / 2f - dx / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves 10 ms apart and the up at 50 ms keep the whole gesture short.
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 4f, y, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	static ListView list(Activity fin) {
		return (ListView) fin.findViewById(R.id.tas_finance_list);
	}

	/** The indicator names listed, or nothing while the list is hidden. */
	static List<String> shown(Activity fin) {
		List<String> out = new ArrayList<>();
		ListView list = list(fin);
		// A missing or hidden list gives an empty result, so comparisons fail rather than throw.
		if (list == null || list.getVisibility() != View.VISIBLE) {
			return out;
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.finan_indexname);
			if (name != null) {
				// A row whose name view has no text adds an empty string, keeping one entry per
				// row.
				out.add(texts(name).isEmpty() ? "" : texts(name).get(0));
			}
		}
		return out;
	}

	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		// SimpleDateFormat uses the default time zone, as Calendar.getInstance does, so the date
		// matches the day the offset was added to.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
