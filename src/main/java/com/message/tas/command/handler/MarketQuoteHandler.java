/*
 * Receives the HTTP reply to a quote snapshot request sent by SubRequestCommand.refreshQuotes and
 * copies each row's prices and volumes into the MarketData entries of the given map. Rows are
 * decoded with Gson, using DateDeserializer for java.sql.Date fields. After the loop it posts a
 * quote event and sets application state 1. It also keeps the owner's one-shot polling timer
 * alive: a push-triggered success or any failure restarts it.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.message.tas.EventPoster;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateDeserializer;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.sql.Date;
import java.util.HashMap;

import org.json.JSONArray;

class MarketQuoteHandler extends com.norsarix.http.client.ResponseHandler {
     final SubRequestCommand owner;
     /**
      * True when SubRequestCommand.handle sent the request, false when PollingTask did; it is also
      * passed on in the quote event.
      */
     final boolean pushing;
     /**
      * The map refreshQuotes took its symbols from; its MarketData values are updated in place.
      */
     final HashMap quotes;

        MarketQuoteHandler( SubRequestCommand owner,boolean pushing,HashMap quotes){
            this.owner=owner;
            this.pushing=pushing;
            this.quotes=quotes;
        }

    @Override
    public void onSuccess(String content) {
        try {
            // Timer-driven refreshes skip this because PollingTask already restarts the cycle;
            // push-driven ones start it here.
            if(pushing){
                owner.stopPolling();
                owner.startPolling();
            }

            AppLog.e(owner.logTag, "盘面返回   ：" + content);

            // Content must be a JSON array; anything else goes to the outer catch, so no event is
            // posted and the state is left alone.
            JSONArray jsonArray = new JSONArray(content);
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            com.google.gson.Gson gson = gsonBuilder.create();
            for (int i = 0; i < jsonArray.length(); i++) {
              try {

                BusinessHistoryData historyDataRes = gson.fromJson(jsonArray.getJSONObject(i).toString(), BusinessHistoryData.class);
                // Below, the swing string is 100*(high-low)/preClose: for example, 105, 95 and 100
                // give 10 before formatting and "%". A zero preClose yields a float infinity or
                // NaN, not an exception.
                historyDataRes.setTYPE(1);
                // Spaces are removed from the server symbol to match the map keys. A symbol
                // missing from the map throws, and only that row is skipped.
                String symbolServer=historyDataRes.getSymbol().replaceAll(" ", "");

                ((MarketData) quotes.get(symbolServer)).setBuyPrice(String.valueOf(historyDataRes.getBid()));
                ((MarketData) quotes.get(symbolServer)).setSellPrice(String.valueOf(historyDataRes.getAsk()));
                ((MarketData) quotes.get(symbolServer)).setOpened(String.valueOf(historyDataRes.getOpened()));
                ((MarketData) quotes.get(symbolServer)).setHighest(String.valueOf(historyDataRes.getHighest()));
                ((MarketData) quotes.get(symbolServer)).setLowest(String.valueOf(historyDataRes.getLowest()));
                ((MarketData) quotes.get(symbolServer)).setLast(String.valueOf(historyDataRes.getLast()));
                ((MarketData) quotes.get(symbolServer)).setPreClose(String.valueOf(historyDataRes.getPreClose()));
                ((MarketData) quotes.get(symbolServer)).setZhenfu(DateUtils.format(100 * (Float.valueOf(historyDataRes.getHighest()) - Float.valueOf(historyDataRes.getLowest())) / Float.valueOf(historyDataRes.getPreClose())) + "%");
                ((MarketData) quotes.get(symbolServer)).setTotalVolume(String.valueOf(historyDataRes.getTotalVolume()));
                ((MarketData) quotes.get(symbolServer)).setTotalBidVolume(String.valueOf(historyDataRes.getTotalBidVolume()));
                ((MarketData) quotes.get(symbolServer)).setTotalAskVolume(String.valueOf(historyDataRes.getTotalAskVolume()));
                ((MarketData) quotes.get(symbolServer)).setPreSettle(String.valueOf(historyDataRes.getPreSettle()));
                ((MarketData) quotes.get(symbolServer)).setHadLoad(true);
                ((MarketData) quotes.get(symbolServer)).setAtTime(historyDataRes.getLastTime1());
              } catch (Exception e) {
                  e.printStackTrace();
              }
            }
            // Posted only after every row is tried, so listeners read a complete map.
            new EventPoster().postQuoteResult(1, pushing);
            GlobalApplication.getInstance().onStateChanged(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        // Failures restart polling whatever the pushing flag, so a failed refresh is retried after
        // the poll interval.
        owner.stopPolling();
        owner.startPolling();
    }
}
