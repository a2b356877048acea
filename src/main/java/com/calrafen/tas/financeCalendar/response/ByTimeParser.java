/*
 * Parses the by-date reply, a JSON array of objects, into InfoByTimeData items with a Gson that
 * reads dates through DateDeserializer. Each item is saved to the local ProviderStore and
 * collected for event 3001. The bundle carries the list under finan and its size, as a string,
 * under length.
 */
package com.calrafen.tas.financeCalendar.response;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.financeCalendar.data.InfoByTimeData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateDeserializer;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByTimeParser {

	private String logTag = "InfoByTimeMode";
	
	/*
	 * 通知发送数据
	 */
	public void postByTimeResult(Bundle bundle) {
		AppLog.debug(logTag, "财经日历数据返回");
		MuchEvent muchEvent = new MuchEvent(3001, bundle);
		EventBus.getInstance().postMuchEvent(muchEvent);
	}
	
	public void parseByTimeResponse(String repsonse) {
		AppLog.debug(logTag, "response:" + repsonse);
		ProviderStore provider = new ProviderStore(GlobalApplication.getInstance());
		// 日期
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateDeserializer());
		Gson gson = builder.create();
		ArrayList<InfoByTimeData> data = new ArrayList<InfoByTimeData>();
		try {
			// Malformed or non-array input throws JSONException, and then no event is posted; an
			// empty array still posts an empty list with length "0".
			JSONArray array = new JSONArray(repsonse);
			if (array != null) {
				if (array.length() > 0) {

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonsettle = (JSONObject) array.get(i);
						AppLog.debug(logTag, "jsonsettle:" + jsonsettle.toString());
						if (jsonsettle != null) {
							InfoByTimeData infolist = gson.fromJson(jsonsettle.toString(),
									InfoByTimeData.class);
							AppLog.debug(logTag, "InfoByTimeData:" + infolist.getDeclareDate());
							// Each item is saved before the event is sent, so if a later element
							// fails to parse, earlier items are already stored but nothing is
							// posted.
							provider.saveInfoByTime(infolist);
							data.add(infolist);
						}
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("finan", data);
			bundle.putString("length", data.size() + "");
			postByTimeResult(bundle);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
