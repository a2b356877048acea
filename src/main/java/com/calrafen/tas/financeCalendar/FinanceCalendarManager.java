/*
 * Fetches finance-calendar entries, looking in the local ProviderStore first and going to the
 * server otherwise. The load methods return whatever the store holds. When that is null or empty
 * they also send an HTTP GET, and its callback parser posts the reply on the EventBus, so fresh
 * data reaches callers later as an event rather than as the return value. Each request URL starts
 * from a host, and an empty host falls back to an address from the trade socket manager.
 */
package com.calrafen.tas.financeCalendar;

import android.os.Bundle;

import com.calrafen.tas.R;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FinanceCalendarManager {

	private String tag = "CalendarManager";
	
	String pendingQuery = "";
	

	public FinanceCalendarManager() {

	}

		/**
		 * All three callbacks call this from onFailure; listeners get event 3004 with an empty
		 * bundle, so they cannot tell which request failed.
		 */
		final void notifyRequestFailed() {
			AppLog.debug(tag, "请求失败");
			Bundle bundle = new Bundle();
			MuchEvent muchEvent = new MuchEvent(3004, bundle);
			EventBus.getInstance().postMuchEvent(muchEvent);
		}
		
		/**
		 * Encodes as UTF-8 form text, so "a b" becomes "a+b"; null input returns null, and an
		 * encoding failure leaves the empty string.
		 */
		public String urlEncode(String content) {  
			String encode = "";  
	        if (content != null) {  
	            try {  
	                encode = URLEncoder.encode(content, "UTF-8");  
	            } catch (UnsupportedEncodingException e) {  
	                e.printStackTrace();  
	            }  
	        } else {  
	            encode = content;  
	        }  
	        return encode;  
	    }  
		
		
		// ------------------本地数据库服务器端数据获取-------------------------------------------------------------------
		public ArrayList loadByType(String type, String dateTime, int count) {
			// Returns the cached rows for the type's code and date straight away; if nothing is
			// cached, a by-type request also goes out with the default host, and its reply comes
			// back as event 3002.
			ProviderStore provider;
			provider = new ProviderStore(GlobalApplication.getInstance());
			ArrayList datas = provider.getByTypeInfos(dateTime, typeNameToCode(type));
			// The conditional is only reached when datas is non-null, so the whole test is true
			// exactly for null or an empty list.
			if (datas == null || (datas != null ? datas.isEmpty() : null)) {
				requestIdxEvent("", type, dateTime);
			}
			return datas;
		}

		/**
		 * Uses the same cache-then-request pattern keyed by date; data is passed as the request
		 * host, so an empty string selects the default server, and the fallback asks for 60
		 * entries.
		 */
		public ArrayList loadByDate(String data, String dateTime, int count, int cutPage) {
			ProviderStore provider;
			provider = new ProviderStore(GlobalApplication.getInstance());

			ArrayList datas = provider.getInfoByTimes(dateTime, count);
			if (datas == null || (datas != null ? datas.isEmpty() : null)) {
				requestForecastByDate(data, dateTime, 60, cutPage);
			}

			return datas;
		}
		// ----------------与服务器通信----------------------------------------------------------------------------------

				// ---------------------------搜索界面网络请求--------------
				public void requestForecastByName(String host, String name, int count, int cutPage) {
					pendingQuery = "";

					if (host.length() == 0) {
						// An empty host selects this default address; a null host throws
						// NullPointerException at length().
						host = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
					}

					StringBuffer sb = new StringBuffer();
					sb.append(host);
					sb.append("/GetForecastByNamePage?");
					sb.append("indexname=");
					// Only the name is URL-encoded; the type code, date, count and page in the
					// other requests are appended as they are.
					sb.append(urlEncode(name));
					sb.append("&");
					sb.append("count=");
					sb.append(count);
					sb.append("&curpage=");
					sb.append(cutPage);
							
					HttpClient.getInstance().get(sb.toString(), new ForecastByNameCallback(this));
				}

				// ---------------------------按类型请求--------------
				public void requestIdxEvent(String host, String type, String dateTime) {
					pendingQuery = "";

					if (host.length() == 0) {
						host = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
					}

					StringBuffer sb = new StringBuffer();
					sb.append(host);
					sb.append("/GetIdxEvent?");
					sb.append("type=");
					// The display name is converted to its code first; a name that matches nothing
					// sends an empty type value.
					sb.append(typeNameToCode(type));
					sb.append("&date=");
					sb.append(dateTime);

					HttpClient.getInstance().get(sb.toString(), new IdxEventCallback(this));
				}

				// ---------------------------类型名称转换为请求代码--------------
				public String typeNameToCode(String name) {
					String code = null;
					if (name == null) {
						return null;
					}
					// The name is compared with the app's localized string resources, so it must
					// equal the label exactly as shown in the current locale.
					if (name.equals(GlobalApplication.getInstance().getString(R.string.tas_finance_event))) {
						code = "CJSJ";
					} else if (name.equals(GlobalApplication.getInstance().getString(R.string.tas_finance_dynamic))) {
						code = "YHDT";
					} else if (name.equals(GlobalApplication.getInstance().getString(R.string.tas_finance_trailer))) {
						code = "JRYG";
					} else {
						code = "";
					}

					return code;
				}

				// ---------------------------按日期请求--------------
				public void requestForecastByDate(String host, String dateTime, int count, int cutPage) {
					if (host.length() == 0) {
						host = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
					}
					StringBuffer sb = new StringBuffer();
					sb.append(host);
					sb.append("/GetForecastByDatePage?");
					sb.append("declaredate=");
					sb.append(dateTime);
					sb.append("&");
					sb.append("count=");
					sb.append(count);
					sb.append("&curpage=");
					sb.append(cutPage);

					HttpClient.getInstance().get(sb.toString(), new ForecastByDateCallback(this));
				}
}
