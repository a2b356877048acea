/*
 * Android service that keeps the "websocket_business" session to the address from getUrl(29) and
 * passes its frames to a worker thread. onResult hands each frame to submitMessage, which stores
 * it in pendingMessage, releases messageSemaphore and blocks until BusinessRequestLoop has run
 * handleIncomingMessage and notified lock. Only FunCodes present in the static funCodeMap are
 * processed, and 10001002 payloads go to BusinessSubRequest.handleQuoteUpdate. onEvent and
 * onStartCommand drive connecting, delayed reconnects, goods subscription and shutdown.
 */
package com.calrafen.tas.global;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.global.EventDispatcher;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.session.SessionManager;
import com.message.tas.session.TradeSession;
import com.taldevan.smaetrader.mobile_core.network.EngineListener;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTasService extends Service implements
		EngineListener {
	private SessionManager connectionManager;
	/**
	 * Holds one frame between submitMessage and the worker thread. handleIncomingMessage
	 * overwrites it with the parsed FunCode, then resets it to "".
	 */
	String pendingMessage;
	public static int reconnectDelay = 5000;
	/**
	 * Holds the last status passed to onEvent. It stays 0 until the first event, and onLog relies
	 * on that to skip subscribing on the first open.
	 */
	private int connectStatus;
	Semaphore messageSemaphore;
	Object lock;
	private Thread workerThread;
	/**
	 * Static map from FunCode to a class name string; handleIncomingMessage only checks whether a
	 * key is present. It is created on the first registerFunCode call.
	 */
	private static HashMap funCodeMap;

	public BusinessTasService() {
		this.connectionManager = GlobalApplication.getInstance()
				.getSocketManager();
		this.pendingMessage = "";
		this.connectStatus = 0;
		this.messageSemaphore = new Semaphore(0);
		this.lock = new Object();
	}

	/**
	 * Registers 10001002 so its frames pass the funCodeMap check. Any exception is printed and
	 * swallowed.
	 */
	private void subscribeSubInfo() {
		try {
			registerFunCode("com.taldevan.subinfo",
					"10001002");
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * An empty address sends the disconnect notice instead of connecting, and a live session is
	 * left as it is. Any exception, including one from a null address, is printed and swallowed,
	 * so callers get no failure signal.
	 */
	final void connectBusinessSocket() {
		try {
			String businessUrl = GlobalApplication
					.getInstance().getTradeSocketManager().getUrl(29);
			if (businessUrl.length() <= 0) {

				AppLog.d("BussinessTasService---------实时行情服务----------",
						"找不到连接地址 ！");

				notifyDisconnected();
			} else {
				AppLog.d("BussinessTasService---------实时行情服务----------", "Connect  : "
						+ businessUrl);
				if (this.getConnection("websocket_business").isConnected()) {
					AppLog.d("BussinessTasService---------实时行情服务----------",
							"连接已存在");
				} else {
					AppLog.d("BussinessTasService---------实时行情服务----------",
							"连接中。。。");
					this.getConnection("websocket_business")
							.connect(businessUrl);
				}

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void notifyDisconnected() {
		AppLog.d("BussinessTasService---------实时行情服务----------", "发出分析系统服务断开通知！");
		Bundle extras = new Bundle();
		EventDispatcher.getInstance().onEventMainThread(
				new MuchEvent(2001, extras));
	}

	/**
	 * Every status is stored, and status 2 also sends the disconnect notice (MuchEvent 2001).
	 * While the sync flag is 1 or 2, each event starts a new BusinessDelayedConnect thread. That
	 * thread sets the flag to 2, so reconnect attempts keep following events until something else
	 * changes the flag.
	 */
	@Override
	public void onEvent(String connectionName, int status) {
		this.setConnectStatus(status);
		if (this.connectStatus == 2) {
			notifyDisconnected();
		}

		if ((GlobalApplication.getInstance().getSyncFlag() == 1)
				|| (GlobalApplication.getInstance().getSyncFlag() == 2)) {

			Thread thread = new Thread(new BusinessDelayedConnect(this));
			thread.start();
		}
	}

	/**
	 * Runs on the worker thread and does nothing when the slot is null or "". A frame must be JSON
	 * with "FunCode", and a registered one also needs "Data"; a missing key throws JSONException
	 * with the slot still set, and BusinessRequestLoop then clears it. Example:
	 * {"FunCode":"10001002","Data":"x"} logs both values and passes "x" to handleQuoteUpdate with
	 * the application context.
	 */
	public void handleIncomingMessage() throws JSONException {
		if ((this.pendingMessage == null) || ("".equals(this.pendingMessage))) {

		} else {
			JSONObject msgObj = new JSONObject(this.pendingMessage);
			this.pendingMessage = msgObj.getString("FunCode");

			if (funCodeMap.get(this.pendingMessage) != null) {

				AppLog.d("BussinessTasService---------实时行情服务----------",
						"收到得消息包  ：FunCode :  " + msgObj.getString("FunCode"));

				String data = msgObj.getString("Data");
				AppLog.d("BussinessTasService---------实时行情服务----------", data);

				if (pendingMessage.equals("10001002")) {

					BusinessSubRequest subRequest = new BusinessSubRequest();
					subRequest.handleQuoteUpdate(data,
							GlobalApplication.getInstance()
									.getApplicationContext());
				}

			} else {
				AppLog.d("收到尚未记录的消息包", msgObj.getString("FunCode"));
			}
			this.pendingMessage = "";
		}
	}

	public void setConnectStatus(int status) {
		this.connectStatus = status;
	}

	/**
	 * The method is synchronized on the service, so only one frame is handed off at a time. The
	 * permit is released while lock is held, and the worker needs lock to notify, so the notify
	 * cannot arrive before wait starts. An interrupt returns early while the frame may still be
	 * processed.
	 */
	public synchronized void submitMessage(String message) {
		this.pendingMessage = message;
		synchronized (this.lock) {
			try {
				this.messageSemaphore.release();
				this.lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void registerFunCode(String strClass, String funcode) {
		try {
			if (funCodeMap == null) {
				funCodeMap = new HashMap();
			}
			funCodeMap.put(funcode, strClass);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public TradeSession getConnection(String connectionName) {
		if (this.connectionManager.getSession(connectionName) == null) {
			return createConnection(connectionName);
		}
		return this.connectionManager.getSession(connectionName);
	}

	public TradeSession createConnection(String connectionName) {
		return this.connectionManager.getOrCreateSession(
				connectionName, this);
	}

	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * subscribeSubInfo runs before the worker thread starts, so funCodeMap is filled before the
	 * first frame is handled.
	 */
	public void onCreate() {
		super.onCreate();

		subscribeSubInfo();

		this.connectionManager.addSession(
				"websocket_business", this);

		this.workerThread = new Thread(new BusinessRequestLoop(this));
		this.workerThread.start();
	}

	/**
	 * Builds one symbol per business goods entry, in list order. An empty list still sends an
	 * empty array, and nothing is sent when the "websocket_business" session does not exist.
	 */
	public void subscribeGoods() {
		BusinessSubRequest reg = new BusinessSubRequest();
		String[] symbolIds = new String[GlobalApplication
				.getInstance().getBusinessGoodsList().size()];
		for (int i = 0; i < GlobalApplication.getInstance()
				.getBusinessGoodsList().size(); i++) {
			BusinessGoodsData goodsInfo = (BusinessGoodsData) GlobalApplication
					.getInstance().getBusinessGoodsList().get(i);
			String symbolID = goodsInfo.getSymbol();
			symbolIds[i] = symbolID;
		}
		if (this.connectionManager.getSession("websocket_business") != null) {
			this.connectionManager.getSession("websocket_business")
					.sendIfConnected(reg.buildSubscribePackage(symbolIds));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();

			if (action != null) {
				if (action.equals("com.taldevan.Business.login")) {
					// A connected session is removed, and BusinessLoginConnect runs 200 ms later
					// on a Handler for this thread. Otherwise the retry count is reset and the
					// connect happens at once.
					if (this.connectionManager.getSession(
							"websocket_business").isConnected()) {
						this.connectionManager
								.removeSession("websocket_business");
						Handler handler = new Handler();
						handler.postDelayed(new BusinessLoginConnect(this),
								200L);
					} else {
						GlobalApplication.getInstance().setRetryCount(0);
						connectBusinessSocket();
					}
				} else if (action.equals("")) {
					
				} else if (action.equals("com.taldevan.Business.ReLogin")) {
					AppLog.d("BussinessTasService---------实时行情服务----------",
							"断线重连");					
				} else if (action.equals("com.taldevan.Business")) {
					AppLog.d("BussinessTasService---------实时行情服务----------",
							"行情注册");					
					BusinessSubRequest reg = new BusinessSubRequest();
					ArrayList goodsList = GlobalApplication.getInstance()
							.getBusinessGoodsList();
					String[] symbolIds = new String[goodsList.size()];
					for (int i = 0; i < goodsList.size(); i++) {
						BusinessGoodsData goodsInfo = (BusinessGoodsData) goodsList
								.get(i);
						String symbolID = goodsInfo.getSymbol();
						symbolIds[i] = symbolID;
					}
					this.connectionManager.getSession(
							"websocket_business").sendIfConnected(
							reg.buildSubscribePackage(symbolIds));

				} else if (action.equals("com.taldevan.LogoutBusiness")) {
					// stopSelf only asks the system to stop the service, so the close on the next
					// line still runs.
					stopSelf();
					this.connectionManager.getSession(
							"websocket_business").close();

				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onLog(String connectionName) {
		// Goods are subscribed again when the connection opens after a close of any status (each
		// close schedules a reconnect); the first open leaves it to the quotes board.
		if (this.connectStatus != 0) {
			AppLog
					.e("BussinessTasService---------实时行情服务----------",
							" 分析系统注册成功 ");

			if (this.getConnection(connectionName).isConnected()) {
				subscribeGoods();
			}
		}

	}

	@Override
	public void onResult(String tag, String result) {
		AppLog.d("BussinessTasService---------实时行情服务----------", "收到得消息   ：" + result);
		// Each frame goes through submitMessage, so the thread that delivers results blocks until
		// the worker has processed it.
		submitMessage(result);
	}

}
