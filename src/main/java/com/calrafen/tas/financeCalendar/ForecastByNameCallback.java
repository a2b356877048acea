/*
 * Handles the name-search reply: the body goes to ByNameParser, which posts the results, and a
 * failure goes to the sending manager's notifyRequestFailed.
 */
package com.calrafen.tas.financeCalendar;

import com.norsarix.http.client.ResponseHandler;
import com.calrafen.tas.financeCalendar.response.ByNameParser;

/**
 * 搜索返回列表
 */
class ForecastByNameCallback extends ResponseHandler {
	
	final FinanceCalendarManager manager;

	ForecastByNameCallback(FinanceCalendarManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(String response) {
		ByNameParser parser = new ByNameParser();
		parser.parseByNameResponse(response);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		System.out.println("搜索列表请求失败！");
		manager.notifyRequestFailed();
	}
}
