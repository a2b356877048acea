/*
 * Android service that runs the "websocket_trade" and "websocket_trade_push" sessions, with itself
 * as the listener for both. onResult passes each frame to submitMessage, which stores it, releases
 * a permit and waits on lock. handleIncomingMessage parses the stored frame into a CommandContext
 * and dispatches it by FunCode: to a request handler once its serial number is released, or to a
 * push handler when the serial is "0". onLog sends the login request or restarts check timers when
 * a session opens. onEvent starts reconnect timers when a session drops while the login state is
 * not 0.
 */
package com.calrafen.tas.global;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.global.EventDispatcher;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.TraderMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.OrderRequest;
import com.message.tas.command.CommandHandler;
import com.message.tas.command.CommandRegistry;
import com.message.tas.command.handler.SubRequestCommand;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.session.SessionManager;
import com.message.tas.session.TradeSession;
import com.taldevan.smaetrader.mobile_core.socket.ConnectionException;
import com.taldevan.smaetrader.mobile_core.network.EngineListener;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.json.JSONException;

/**
 * TAS服务类
 */
public class TasService extends Service implements EngineListener {

    public static int timeout = 5000;

    /**
     * Holds one frame for handleIncomingMessage, which clears it after dispatch.
     */
    String pendingMessage = "";

    /**
     * Starts with no permits; submitMessage releases one per frame.
     */
    Semaphore messageSemaphore = new Semaphore(0);

    Object lock = new Object();

    /**
     * Cleared in onDestroy just before the worker thread is interrupted.
     */
    boolean running = true;

    /**
     * Set by markSubscribedIfReady after a 10001002 frame; nothing in this class clears it.
     */
    boolean subscribed = false;

    private Thread workerThread;

    /**
     * Request and push handler tables keyed by FunCode. onCreate calls init before any session is
     * added.
     */
    private CommandRegistry callbackRegistry = new CommandRegistry();

    private SessionManager connectionManager = GlobalApplication.getInstance().getSocketManager();

    /**
     * Created lazily by avoidDisconnect and replaced in onCreate, which resets its accumulated
     * time.
     */
    private AvoidTradeDisconnection avoidTimer = null;

    /**
     * Given IntervalCountDown and TimerHandler, onTick runs right after start with about 60000 ms
     * left and again about 30000 ms later, then onFinish runs about 60000 ms after start. It is
     * restarted when the trade session opens and on each 10001004 push.
     */
    IntervalCountDown reconnectTimer = new QuoteRefreshTimer(this, 60000, 30000);

    /**
     * With 1000 ms and a 1000 ms interval, start gives one onTick, then onFinish about 1 s later.
     */
    IntervalCountDown pushCheckTimer = new PushCheckTimer(this, 1000, 1000);

    /**
     * 交易系统服务断开连接重连定义
     */
    IntervalCountDown heartbeatTimer = new TradeCheckTimer(this, 500, 500);

    /**
     * 行情推送系统服务断开连接重连定义
     */
    IntervalCountDown pushHeartbeatTimer = new PushReconnectTimer(this, 2000, 1000);

    /**
     * 1800秒（每隔30分钟）查询一次仓位，防止服务定时 断开连接
     */
    void avoidDisconnect(long mills) {
        // mills adds to the running total; once the total reaches 1800000 ms, the next call sends
        // a position query and resets it.
        if (avoidTimer == null) {
            avoidTimer = new AvoidTradeDisconnection();
        }
        avoidTimer.tick(mills);
    }

    /**
     * 如果是行情则标记已经请求行情
     */

    private void markSubscribedIfReady(CommandContext response) {
        // Only the exact FunCode 10001002 sets the flag. Calling equals on the literal also copes
        // with a null FunCode.
        String funcCode = response.getFunCode();
        if ("10001002".equals(funcCode)) {
            subscribed = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.taldevan.Login")) {
                    // A live trade session is closed and removed, and ServiceRestartRunnable runs
                    // 200 ms later on a Handler for this thread. Otherwise retries reset to 0 and
                    // connectTrade runs at once.
                    if (getConnection("websocket_trade").isConnected()) {
                        getConnection("websocket_trade").close();
                        connectionManager.removeSession("websocket_trade");
                        Handler handler = new Handler();
                        handler.postDelayed(new ServiceRestartRunnable(this), 200);
                    } else {
                        GlobalApplication.getInstance().setRetryCount(0);
                        connectTrade();
                    }
                } else if (action.equals("com.taldevan.LogoutTrade")) {
                    AppLog.e("TasService-------交易系统服务--------", " stop server");
                    connectionManager.getSession("websocket_trade").close();
                    connectionManager.removeSession("websocket_trade");
                    connectionManager.getSession("websocket_trade_push").close();
                    connectionManager.removeSession("websocket_trade_push");
                    stopSelf();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 交易系统服务断开通知
     */
    private void notifyTradeDisconnected() {
        // Posts MuchEvent 1001 with an empty Bundle through EventDispatcher.onEventMainThread.
        AppLog.d("TasService-------交易系统服务--------", "发出交易系统服务断开通知！");
        Bundle extras = new Bundle();
        EventDispatcher.getInstance().onEventMainThread(new MuchEvent(1001, extras));
    }

    /**
     * 行情系统连接
     */
    final void connectTradePush() {
        
        // The address comes from getUrl(27). A connected push session is closed, removed and
        // re-added with this service as listener, and the calling thread sleeps 100 ms before
        // connecting. Only ConnectionException is caught here.
        String pushUrl = GlobalApplication.getInstance().getTradeSocketManager().getUrl(27);
        try {
            if (this.getConnection("websocket_trade_push").isConnected()) {
                this.getConnection("websocket_trade_push").close();
                GlobalApplication.getInstance().getSocketManager().removeSession("websocket_trade_push");
                GlobalApplication.getInstance().getSocketManager().addSession("websocket_trade_push", this);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }

            }
            this.getConnection("websocket_trade_push").connect(pushUrl);
        } catch (ConnectionException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 连接TAS
     */
    final void connectTrade() {
        try {
            // A null address goes to EventPoster.post and an empty one to the 1001 notice. A live
            // session only gets resetLoginState, so no second connect is made. Every exception is
            // printed and swallowed.
            String tradeUrl = GlobalApplication.getInstance().getTradeAddress();
            if (tradeUrl == null) {
                new EventPoster().post();
            } else if (tradeUrl.length() <= 0) {
                AppLog.d("TasService-------交易系统服务--------", "找不到连接地址 ！");
                notifyTradeDisconnected();
            } else {
                AppLog.d("TasService-------交易系统服务--------", "Connect  : " + tradeUrl);
                if (this.getConnection("websocket_trade").isConnected()) {
                    resetLoginState();
                    AppLog.d("TasService-------交易系统服务--------", "连接已存在");
                } else {
                    AppLog.d("TasService-------交易系统服务--------", "连接中。。。");
                    this.getConnection("websocket_trade").connect(tradeUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否投资者已经登陆
     */
    private void resetLoginState() {
        // Moves login state 2 to 1 only when user info exists and is not marked forced offline.
        if (GlobalApplication.getInstance().getUserInfo() != null
                && !GlobalApplication.getInstance().getUserInfo().isForcedOffline()
                && (GlobalApplication.getInstance().getLoginState() == 2)) {
            GlobalApplication.getInstance().setLoginState(1);
        }
    }

    /**
     * 获取对应名字的连接
     *
     * @param connectionName
     */
    public TradeSession getConnection(String connectionName) {
        if (this.connectionManager.getSession(connectionName) == null) {
            return createConnection(connectionName);
        }
        return this.connectionManager.getSession(connectionName);
    }

    /**
     * 处理消息
     */
    public void handleIncomingMessage() throws JSONException {
        // 如果pendingMessage为空，说明没数据过来
        if ((this.pendingMessage == null) || ("".equals(this.pendingMessage))) {

        } else {

            CommandContext response = new CommandContext(this.pendingMessage);
            // 若果又数据过来说明没有强制下线，且重连中的消息恢复到已登陆
            if ((GlobalApplication.getInstance().getLoginState() == 2) || (GlobalApplication.getInstance().getUserInfo().isReconnecting())) {
                // With login state 2, the || skips the user info check. Any frame but 10001002
                // then sets the state to 1.
                if (!response.getFunCode().equals("10001002")) {
                    GlobalApplication.getInstance().setLoginState(1);// 标记投资者状态为已登陆
                }
            }
            AppLog.e("TasService-------交易系统服务--------", "收到消息  功能码 :" + response.getFunCode() + "流水号 ：" + response.getSerialNo());
            // 流水号为0即推送消息
            if ((response.getSerialNo() == null) || (!response.getSerialNo().equals("0"))) {
                // Serial "0" marks a push; any other serial is a reply. Example: for serial "12",
                // release(12) returning true runs the request handler for the FunCode. A false
                // result or a missing handler drops the frame.
                SerialNumberManager m = new SerialNumberManager();
                if (m.release(Integer.valueOf(response.getSerialNo()))) {
                    CommandHandler handler = (CommandHandler) this.callbackRegistry.getRequestHandlers().get(
                            response.getFunCode());
                    if (handler != null) {
                        handler.setMessage(response);
                        handler.handle();
                    }
                }
            } else {
                CommandHandler handler = (CommandHandler) this.callbackRegistry.getPushHandlers().get(
                        response.getFunCode());
                if (handler != null) {
                    handler.setMessage(response);
                    handler.handle();
                }
                if (response.getFunCode().equals("10001004"))
                // 重置签入时间
                {
                    // cancel comes first because start does not remove the queued message; without
                    // it, two message chains would drive the same timer. The 60 s countdown
                    // restarts on every 10001004 push.
                    this.reconnectTimer.cancel();
                    this.reconnectTimer.start();
                }
            }

            markSubscribedIfReady(response);

            this.pendingMessage = "";
        }
    }

    /**
     * 网络断开回调
     */
    @Override
    public void onEvent(String connectionName, int status) {
        // Login state 0 cancels both reconnect timers. Otherwise a trade drop posts the 1001
        // notice and starts heartbeatTimer, and a push drop starts pushHeartbeatTimer. status is
        // only logged, and other names are ignored.
        if (GlobalApplication.getInstance().getLoginState() == 0) {
            pushHeartbeatTimer.cancel();
            heartbeatTimer.cancel();
        } else {

            AppLog.d(connectionName, "发出交易系统服务断开通知！" + connectionName + "原因码  ：" + status);
            if (connectionName.equals("websocket_trade")) {
                notifyTradeDisconnected();
                heartbeatTimer.start();

            } else if (connectionName.equals("websocket_trade_push")) {
                pushHeartbeatTimer.start();
            }
        }

    }

    /**
     * 创建连接
     *
     * @param connctionName
     */
    public TradeSession createConnection(String connctionName) {
        TradeSession tradeSession = this.connectionManager.getOrCreateSession(connctionName, this);
        return tradeSession;
    }

    /**
     * 订阅市场数据
     */
    public void subscribeMarketData() {

        // Nothing is sent for an empty map. Symbols follow HashMap iteration order, and j fills
        // one slot per entry.
        HashMap<String, MarketData> marketData = GlobalApplication.getInstance().getMarketDataMap();
        // 判断是否有市场数据，有市场数据方能订单
        if (!marketData.isEmpty()) {
            Set entries = marketData.entrySet();
            Iterator i = entries.iterator();
            String[] symbolIDs = new String[marketData.size()];
            Map.Entry tempEntry;
            int j = 0;
            while (i.hasNext()) {
                tempEntry = (Map.Entry) i.next();
                MarketData marketInfo = (MarketData) tempEntry.getValue();
                String subSymbolID = marketInfo.getSymbol();
                symbolIDs[j] = subSymbolID;
                j++;
            }
            BusinessSubRequest reg = new BusinessSubRequest();
            getConnection("websocket_trade_push").sendIfConnected(reg.buildSubscribePackage(symbolIDs));
        }
    }

    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // Handlers are initialised before the sessions are added and the worker thread starts, so
        // they are in place before any frame can arrive.
        this.callbackRegistry.init();
        this.connectionManager.addSession("websocket_trade", this);
        this.connectionManager.addSession("websocket_trade_push", this);
        avoidTimer = new AvoidTradeDisconnection();
        this.workerThread = new Thread(new TradePollRunnable(this));
        this.workerThread.start();
    }

    /**
     * 登入签入
     */
    public void sendLoginRequest() {
        // onLog calls this each time the trade session opens.
        TraderMode rh = new TraderMode();
        OrderRequest json = rh.buildLoginRequest();
        rh.send(json);
    }

    @Override
    public void onDestroy() {
        // Stops polling on the 17105282 handler if one is registered, cancels all four timers,
        // then clears running before interrupting the worker.
        super.onDestroy();
        if (callbackRegistry.getRequestHandlers().get("17105282") != null) {
            SubRequestCommand cr = (SubRequestCommand) callbackRegistry.getRequestHandlers().get("17105282");
            cr.stopPolling();

        }
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }

        if (pushCheckTimer != null) {
            pushCheckTimer.cancel();
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

        if (pushHeartbeatTimer != null) {
            pushHeartbeatTimer.cancel();
        }

        if (workerThread != null) {
            running = false;
            if (workerThread.isAlive()) {
                workerThread.interrupt();
            }
        }
    }

    /**
     * Same handoff as in BusinessTasService. The permit is released under lock so that a notify
     * cannot come before wait, and the caller blocks until notified.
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

    @Override
    public void onLog(String connectionName) {
        // Opening the trade session sends the login request and restarts reconnectTimer; opening
        // the push session restarts pushCheckTimer.
        if (connectionName.equals("websocket_trade")) {
            System.out.println(connectionName);
            sendLoginRequest();
            reconnectTimer.cancel();
            reconnectTimer.start();
        } else if (connectionName.equals("websocket_trade_push")) {
            AppLog.e(connectionName, "交易实时行情连接成功!");
            pushCheckTimer.cancel();
            pushCheckTimer.start();
        }

    }

    @Override
    public void onResult(String tag, String result) {
        // Every frame from either session goes through the blocking submitMessage.
        submitMessage(result);
    }

}
