/*
 * Handles the spread-increment reply. It parses the reply with SubPointQuery and posts the result,
 * then takes an HTTP quote snapshot for all symbols in the global quote map. Next it requests the
 * position summary and reconnects the trade push socket. Quote polling runs on a one-shot Timer:
 * PollingTask refreshes quotes and re-arms the timer, and MarketQuoteHandler re-arms it after
 * push-triggered successes and after failures. The timer and its task are shared by these callers,
 * so stopPolling must run before each startPolling.
 */
package com.message.tas.command.handler;

import android.content.Context;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.order.SubPointQuery;
import com.calrafen.tas.trade.order.SummaryQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.socket.ConnectionException;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

/**
 * @Description: 点差增量返回
 */
public class SubRequestCommand extends CommandHandler {
    /**
     * Package-private so that MarketQuoteHandler can log under the same tag.
     */
    String logTag="-------SubRequestCommand----点差增量返回";

    public SubRequestCommand(CommandContext message) {
        super(message);
    }
    private CommandContext message;

    /**
     * Sends the symbols of all quote-map entries as a JSON array to GetLastDayQuotes, under the
     * URL the trade socket manager returns for 28. An empty map sends nothing, and so starts no
     * polling.
     */
    void refreshQuotes(boolean isPush){
        HashMap quoteMap= GlobalApplication.getInstance().getQuoteMap();
        if(!quoteMap.isEmpty()){
            Context context = GlobalApplication.getInstance().getApplicationContext();
            Iterator iter=quoteMap.entrySet().iterator();
            JSONArray jsonArray=new JSONArray();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                MarketData marketData = (MarketData) entry.getValue();
                jsonArray.put(marketData.getSymbol());
            }
            if(jsonArray.length()>0){
                String baseUrl=GlobalApplication.getInstance().getTradeSocketManager().getUrl(28);
                AppLog.e(logTag, "请求盘面" + jsonArray.toString());
                String webAdd = baseUrl + "/" + "GetLastDayQuotes";
                AppLog.e(logTag, "请求盘面Url:" + webAdd);
                StringEntity entity;
                try {
                    entity = new StringEntity(jsonArray.toString(), "UTF-8");
                    // The handler receives this command so it can re-arm polling, plus the push
                    // flag, plus the same map so it can write prices back into it.
                    MarketQuoteHandler handler = new MarketQuoteHandler(this,isPush,quoteMap);
                    HttpClient.getInstance().post(context, webAdd, entity, handler);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;
        //点差数据返回包,接着请求持仓汇总
        AppLog.e(logTag, "点差增量返回 ：" + message.getContent());
        String content = getMessage().getContent();

        SubPointQuery subPointQuery = new SubPointQuery();
        int result = subPointQuery.parseResponse(content);
        new EventPoster().postResult(message.getCode(), result);

        // Push is set to true, so a successful reply starts or restarts the polling cycle.
        refreshQuotes(true);
        
        //请求持仓汇总
        SummaryQuery summaryQuery = new SummaryQuery();
        summaryQuery.send(summaryQuery.buildRequest());

        //连接push服务器
        String pushAdd= GlobalApplication.getInstance().getTradeSocketManager().getUrl(27);
        try {
            AppLog.e(logTag, " 启动tas交易的行情服务 " + pushAdd);
            // Without a push address, listeners are told push is off and no socket is touched.
            if(pushAdd==null || pushAdd.length()==0){
                new EventPoster().postPushState(false);
            }else{
                // An open push socket is closed and given 100 ms before it reconnects, which
                // blocks this thread for that time.
                if(GlobalApplication.getInstance().getSocketManager().getSocket("websocket_trade_push").isConnected()){
                    GlobalApplication.getInstance().getSocketManager().getSocket("websocket_trade_push").close();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                GlobalApplication.getInstance().getSocketManager().getSocket("websocket_trade_push").connect(pushAdd);
            }
        } catch (ConnectionException ex) {
            // A ConnectionException is only printed; no push state event is posted for it.
            ex.printStackTrace();
        }
    }

    @Override
    public void setMessage(CommandContext message) {
        this.message = message;
    }

    @Override
    public CommandContext getMessage() {
        if (this.message == null) {
            this.message = new CommandContext();
        }
        return this.message;
    }
    ////////////////////////////////////////报价轮询
    public static  int pollInterval=30000;
    /**
     * Null whenever polling is stopped. A cancelled Timer cannot schedule again, so stopPolling
     * discards it.
     */
    private java.util.Timer timer;
    private java.util.TimerTask timerTask;

    /**
     * Arms one run of PollingTask after pollInterval ms (30000, i.e. 30 s) while the
     * websocket_trade socket is connected, and otherwise tears polling down. Scheduling the same
     * live task twice makes Timer throw IllegalStateException.
     */
    public void startPolling(){
        if(!GlobalApplication.getInstance().getSocketManager().getSocket("websocket_trade").isConnected()){
            stopPolling();
        }else{
            if(timer==null)
                timer=new Timer();
            if(timerTask==null)
                timerTask=new PollingTask(this);

            timer.schedule(timerTask,pollInterval);
        }
    }

    /**
     * Cancels and drops both the timer and the task so that the next startPolling builds fresh
     * ones. It does nothing when polling is already stopped.
     */
    public void stopPolling(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
    }
}
