/*
 * Turns the name-search reply, a JSON array of objects, into InfoByTimeData items through Gson,
 * then posts them on the EventBus as event 3003. Unlike the by-time parser, it saves nothing to
 * the local store. The bundle holds the list under finanname and its size, as a string, under
 * length.
 */
package com.calrafen.tas.financeCalendar.response;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.financeCalendar.data.InfoByTimeData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateDeserializer;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByNameParser {

	private String logTag = "InfoByTimeMode";
	
	/*
	 * 通知发送数据
	 */
	public void postSearchResult(Bundle bundle) {
		AppLog.debug(logTag, "财经日历名字搜索");
		MuchEvent muchEvent = new MuchEvent(3003, bundle);
		EventBus.getInstance().postMuchEvent(muchEvent);
	}
	
	public void parseByNameResponse(String repsonse) {
		AppLog.debug(logTag, "response:" + repsonse);
		GsonBuilder builder = new GsonBuilder();
		// Date fields go through DateDeserializer, which keeps the format consistent with the
		// by-time parser.
		builder.registerTypeAdapter(Date.class, new DateDeserializer());
		Gson gson = builder.create();
		ArrayList<InfoByTimeData> data = new ArrayList<InfoByTimeData>();
		try {
			// A body that is not a JSON array throws JSONException, which is caught below, and
			// then no event is posted; an empty array still posts an empty list with length "0".
			JSONArray array = new JSONArray(repsonse);
			if (array != null) {
				if (array.length() > 0) {

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonname = (JSONObject) array.get(i);
						AppLog.debug(logTag, "jsonname:" + jsonname.toString());
						if (jsonname != null) {
							// Each object is turned back into text so that Gson can bind it to
							// InfoByTimeData.
							InfoByTimeData infolist = gson.fromJson(jsonname.toString(),
									InfoByTimeData.class);
							AppLog.debug(logTag, "InfoByTimeData:" + infolist.getDeclareDate());
							data.add(infolist);
						}
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("finanname", data);
			bundle.putString("length", data.size() + "");
			postSearchResult(bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
