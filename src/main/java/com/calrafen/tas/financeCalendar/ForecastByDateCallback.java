/*
 * Handles the by-date forecast reply: a successful body goes to ByTimeParser, which stores and
 * posts the rows, and a failure is reported through the manager that sent the request.
 */
package com.calrafen.tas.financeCalendar;

import com.norsarix.http.client.ResponseHandler;
import com.calrafen.tas.financeCalendar.response.ByTimeParser;

/**
 * 列表请求回调方法
 */
class ForecastByDateCallback extends ResponseHandler {
	
	/**
	 * Used only for failure reporting; a successful reply does not touch the manager.
	 */
	final FinanceCalendarManager manager;

	ForecastByDateCallback(FinanceCalendarManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(String response) {
		ByTimeParser parser = new ByTimeParser();
		parser.parseByTimeResponse(response);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		System.out.println("标题列表请求失败！");
		manager.notifyRequestFailed();
	}
}
