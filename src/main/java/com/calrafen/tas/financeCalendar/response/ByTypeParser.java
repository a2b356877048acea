/*
 * Parses the by-type reply, a JSON array of objects, into ByTypeInfoData items. Each item is saved
 * through ProviderStore.saveByTypeInfo, and the list is both posted as event 3002 and returned.
 * The bundle keys are finantype for the list and length for its size as text.
 */
package com.calrafen.tas.financeCalendar.response;

import android.os.Bundle;

import com.google.gson.Gson;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.financeCalendar.data.ByTypeInfoData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByTypeParser {
	
	private String logTag = "ByTypeInfoMode";
		
	public ArrayList parseByTypeResponse(String repsonse){
		AppLog.debug(logTag, "response:" + repsonse);
		ProviderStore provider = new ProviderStore(GlobalApplication.getInstance());
		// This parser uses a plain Gson, with no Date adapter, unlike the by-time and by-name
		// parsers.
		Gson gson = new Gson();
		ArrayList<ByTypeInfoData> data = new ArrayList<ByTypeInfoData>();
		try {
			// Malformed or non-array input throws JSONException, and then no event is posted; an
			// empty array still posts an empty list.
			JSONArray array = new JSONArray(repsonse);
			if (array != null) {
				if (array.length() > 0) {

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsontype = (JSONObject) array.get(i);
						AppLog.debug(logTag, "jsontype:" + jsontype.toString());
						if (jsontype != null) {
							ByTypeInfoData infolist = gson.fromJson(jsontype.toString(),
									ByTypeInfoData.class);
							AppLog.debug(logTag, "ByTypeInfoMode:" + infolist.getTime());
							// Each item is stored as soon as it is parsed, so a parse failure on a
							// later element leaves earlier items saved.
							provider.saveByTypeInfo(infolist);
							data.add(infolist);
						}
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("finantype", data);
			bundle.putString("length", data.size() + "");
			postByTypeResult(bundle);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned even after a JSONException, so the list may be partial or empty.
		return data;
	}
		
	/*
	 * 通知发送数据
	 */
	public void postByTypeResult(Bundle bundle) {
		AppLog.debug(logTag, "财经日历数据返回");
		MuchEvent muchEvent = new MuchEvent(3002, bundle);
		EventBus.getInstance().postMuchEvent(muchEvent);
	}
}
