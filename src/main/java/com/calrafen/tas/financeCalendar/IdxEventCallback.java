/*
 * Handles the by-type reply: the body goes to ByTypeParser, which stores and posts the rows, and a
 * failure goes to the sending manager's notifyRequestFailed.
 */
package com.calrafen.tas.financeCalendar;

import com.norsarix.http.client.ResponseHandler;
import com.calrafen.tas.financeCalendar.response.ByTypeParser;

/**
 * 类型返回列表
 */
class IdxEventCallback extends ResponseHandler {
	
	final FinanceCalendarManager manager;

	IdxEventCallback(FinanceCalendarManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(String response) {
		ByTypeParser parser = new ByTypeParser();
		parser.parseByTypeResponse(response);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		System.out.println("标题列表请求失败！");
		manager.notifyRequestFailed();
	}

}
