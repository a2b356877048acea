/*
 * Gets the market-data server's reference data at start-up and keeps it in the local database.
 * refresh() logs in by handing this controller to BusinessLoginRequest. Each load then posts a
 * JSON body that holds the user token and, for incremental loads, a begin time read from dbStore
 * under its own TAS_DB_n key. Exchanges, market sorts and goods go through their request classes,
 * which get the current activity and dbStore. Head details and styles go through post() and
 * HeadCallback. When a reply is saved, the callback writes back the newest time it received and
 * calls countClick on the activity that was current when that load began.
 */
package com.calrafen.tas.business.control;

import android.app.Activity;
import android.content.Context;

import com.calrafen.tas.business.data.BusinessListData;
import com.calrafen.tas.business.data.BusinessLoginData;
import com.calrafen.tas.business.data.db.DbHeadDetailData;
import com.calrafen.tas.business.data.db.DbHeadStyleData;
import com.calrafen.tas.business.data.get.GetExchangeInfoData;
import com.calrafen.tas.business.data.get.GetMarketPropertysInfoData;
import com.calrafen.tas.business.data.get.GetQuoteHeadDetailData;
import com.calrafen.tas.business.data.get.GetServertListData;
import com.calrafen.tas.business.request.BusinessLoginRequest;
import com.calrafen.tas.business.request.ExchangesRequest;
import com.calrafen.tas.business.request.GoodsInfoRequest;
import com.calrafen.tas.business.request.MarketSortRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.google.gson.Gson;
import com.norsarix.http.client.ResponseHandler;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.nio.charset.UnsupportedCharsetException;
import java.text.ParseException;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情业务数据控制：登录行情服务，然后加载交易所、市场分类、商品、行情头信息和服务器列表，
 * 结果存入本地数据库；每完成一项启动加载，通知 MainFragmentActivity.countClick。
 */
public class BusinessControl {

	/**
	 * Log tag used by the server-list reply handler.
	 */
	String tag = "BusinessControl";

	/**
	 * Set by setActivity and cleared by reset(). Each load reads it when it starts, so a reply
	 * counts towards the activity that was current then, not the one current when the reply
	 * arrives.
	 */
	private Activity activity;

	/** 增量更新时间的存储 */
	private PreferenceStore dbStore = new PreferenceStore("db_lmt_pre");

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The controller of the start-up loads is this object; reset() ends them.
	 */
	public BusinessControl getController() {
		return this;
	}

	/**
	 * Ends the start-up: the activity is forgotten, so loads started after this no longer count
	 * towards it.
	 */
	public void reset() {
		this.activity = null;
	}

	/**
	 * The HTTP client and ProviderStore get the application context, not the activity, so they
	 * still work after reset() has cleared the activity.
	 */
	private Context getContext() {
		return GlobalApplication.getInstance().getApplicationContext();
	}

	/**
	 * 登录行情服务系统，成功后由 BusinessLoginCallback 启动各项加载
	 */
	public void refresh() throws ParseException {
		BusinessLoginData data = new BusinessLoginData();
		data.setToken(GlobalApplication.getInstance().getUserToken());
		data.setContractCode(GlobalApplication.getInstance().getCurrentMode());
		// The login request receives this controller rather than the activity, so its reply can
		// call back into the load methods below.
		new BusinessLoginRequest(this).sendLogin(data, AppConfig.getLoginUrl(), getContext());
	}

	/**
	 * 加载交易所信息
	 */
	public void loadMarketProperties(String mode) {
		GetMarketPropertysInfoData data = new GetMarketPropertysInfoData();
		data.setToken(GlobalApplication.getInstance().getUserToken());
		data.setBeginTime(dbStore.getDateValue("TAS_DB_1"));
		data.setContractCode(mode);
		// dbStore is passed on so the reply handler can store the new time, as MarketSortCallback
		// does for TAS_DB_3.
		new ExchangesRequest(activity).requestExchanges(data, AppConfig.getExchangesUrl(), getContext(), dbStore);
	}

	/**
	 * 加载市场分类
	 */
	public void loadMarketSort(String mode) {
		GetMarketPropertysInfoData data = new GetMarketPropertysInfoData();
		data.setToken(GlobalApplication.getInstance().getUserToken());
		data.setBeginTime(dbStore.getDateValue("TAS_DB_3"));
		data.setContractCode(mode);
		new MarketSortRequest(activity).requestMarketSort(data, AppConfig.getMarketSortUrl(), getContext(), dbStore);
	}

	/**
	 * 加载某交易所某市场的商品信息
	 */
	public void loadExchangeInfo(String exchangeId, String marketId) throws ParseException {
		GetExchangeInfoData data = new GetExchangeInfoData();
		data.setBeginTime(dbStore.getDateValue("TAS_DB_2"));
		data.setExchangeCode(exchangeId);
		data.setSort(marketId);
		data.setToken(GlobalApplication.getInstance().getUserToken());
		// Unlike loadMarketProperties and loadMarketSort, the contract code comes from the
		// application's current mode, not from a parameter.
		data.setContractCode(GlobalApplication.getInstance().getCurrentMode());
		new GoodsInfoRequest(activity).requestGoodsInfo(data, AppConfig.getGoodsInfoUrl(), getContext(), dbStore);
	}

	/**
	 * 加载行情头信息
	 */
	public void loadQuoteHeadDetail() {
		// The callback captures the activity now. The key TAS_DB_4 selects both the stored time
		// and parsing as DbHeadDetailData, and the rows are read from "QuoteHeadDetails".
		post(headData("TAS_DB_4"), AppConfig.getQuoteHeadDetailUrl(), new HeadCallback(activity, "QuoteHeadDetails", "TAS_DB_4"));
	}

	/**
	 * 加载行情字体
	 */
	public void loadQuoteHeadStyle() {
		// Any key other than TAS_DB_4 makes HeadCallback parse the rows as DbHeadStyleData.
		post(headData("TAS_DB_5"), AppConfig.getQuoteHeadStyleUrl(), new HeadCallback(activity, "QuoteHeadStyles", "TAS_DB_5"));
	}

	/**
	 * 加载服务器列表
	 */
	public void loadServerList() {
		GetServertListData data = new GetServertListData();
		data.setToken(GlobalApplication.getInstance().getUserToken());
		// The server list sends no begin time. Its reply is only logged: nothing is stored and
		// countClick is not called.
		post(data, AppConfig.getServerListUrl(), new ResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					// A missing "ServerList" field or malformed JSON throws here. The catch below
					// prints it, and any servers already logged stay logged.
					JSONArray rows = new JSONObject(content).getJSONArray("ServerList");
					for (int i = 0; i < rows.length(); i++) {
						BusinessListData server = new Gson().fromJson(rows.getJSONObject(i).toString(), BusinessListData.class);
						AppLog.info(tag, "服务器  ： " + server.getName() + " " + server.getIP() + ":" + server.getPort());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 登录行情服务失败：显示返回码对应的错误信息并结束等待
	 */
	public void showSettlementPlan(final String returnCode) {
		// Reading the field once means the check, the cast and the runnable all use the same
		// object, even if reset() runs in between.
		final Activity current = activity;
		// A null activity fails instanceof too, so after reset() nothing is shown.
		if (current instanceof MainFragmentActivity && !current.isFinishing()) {
			// handleLoginError always runs on the UI thread, whatever thread calls this method.
			current.runOnUiThread(new Runnable() {
				public void run() {
					((MainFragmentActivity) current).handleLoginError(returnCode);
				}
			});
		}
	}

	/**
	 * The head detail and head style loads share this body. They differ only in the time key.
	 */
	private GetQuoteHeadDetailData headData(String timeKey) {
		GetQuoteHeadDetailData data = new GetQuoteHeadDetailData();
		data.setToken(GlobalApplication.getInstance().getUserToken());
		data.setDeviceType("2");
		data.setBeginTime(dbStore.getDateValue(timeKey));
		return data;
	}

	/**
	 * A Gson-serialised UTF-8 body. If the charset exception is thrown, nothing is sent and the
	 * callback never runs.
	 */
	private void post(Object data, String url, ResponseHandler callback) {
		try {
			StringEntity requestEntity = new StringEntity(new Gson().toJson(data), "UTF-8");
			HttpClient.getInstance().post(getContext(), url, requestEntity, callback);
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 行情头信息/字体返回：逐行存库，记录最后修改时间，并计入启动加载
	 */
	private class HeadCallback extends ResponseHandler {
		/**
		 * The activity at load start. It is null if the load began after reset(), in which case
		 * the load is saved but not counted.
		 */
		final Activity owner;
		final String listKey;
		final String timeKey;

		HeadCallback(Activity owner, String listKey, String timeKey) {
			this.owner = owner;
			this.listKey = listKey;
			this.timeKey = timeKey;
		}

		@Override
		public void onSuccess(String content) {
			try {
				ProviderStore sql = new ProviderStore(getContext());
				// An empty array saves nothing and leaves the stored time unchanged, but the load
				// is still counted below.
				JSONArray rows = new JSONObject(content).getJSONArray(listKey);
				Gson gson = new Gson();
				for (int i = 0; i < rows.length(); i++) {
					String row = rows.getJSONObject(i).toString();
					String lastModifyTime;
					if ("TAS_DB_4".equals(timeKey)) {
						DbHeadDetailData detail = gson.fromJson(row, DbHeadDetailData.class);
						sql.saveHeadDetail(detail);
						lastModifyTime = detail.getLastModifyTime();
					} else {
						DbHeadStyleData style = gson.fromJson(row, DbHeadStyleData.class);
						sql.saveHeadStyle(style);
						lastModifyTime = style.getLastModifyTime();
					}
					// Only the last row's time is stored, not the largest. With 3 rows, only i ==
					// 2 writes, so the next request begins from that row's LastModifyTime.
					if (i == rows.length() - 1) {
						dbStore.putString2(timeKey, lastModifyTime);
					}
				}
				// If parsing or saving throws earlier, the rows saved so far stay but countClick
				// is skipped. A non-MainFragmentActivity owner would throw on the cast and is
				// caught below.
				if (owner != null && !owner.isFinishing())
					((MainFragmentActivity) owner).countClick();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
