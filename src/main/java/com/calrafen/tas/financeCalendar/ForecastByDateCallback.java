package com.calrafen.tas.financeCalendar;

import com.b.a.a.f;
import com.calrafen.tas.financeCalendar.response.ByTimeParser;

/**
 * 列表请求回调方法
 */
class ForecastByDateCallback extends f {
	
	/**
	 * Runs in the background after a by-date request; a success fills the local store and posts
	 * 3001, while an error posts 3004.
	 */
	final FinanceCalendarManager manager;

	ForecastByDateCallback(FinanceCalendarManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void a(String response) {
		ByTimeParser parser = new ByTimeParser();
		parser.parseByTimeResponse(response);
	}

	@Override
	public void a(Throwable error, String content) {
		System.out.println("标题列表请求失败！");
		manager.notifyRequestFailed();
	}
}
