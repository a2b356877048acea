/*
 * Builds quote subscription packages and applies incoming quote ticks to the application-wide
 * goods list. buildSubscribePackage wraps the symbols and a constant validation string in a
 * PackageData with a function code, and serializes the whole wrapper. handleQuoteUpdate reads each
 * tick, updates the matching goods history and colours, and posts one update event per changed
 * goods. If any tick matched a goods, it then sends the tick symbols onward through EventPoster.
 * The history it updates is the one BusinessGoodsHistoryCallback attaches.
 */
package com.calrafen.tas.business.request;

import android.content.Context;
import android.os.Bundle;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.BusinessSubData;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.EventPoster;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BusinessSubRequest extends  BaseMode{

    private String tag = "BussinessSubMode";

    /**
     * 生成行情注册请求包
     */
    public String buildSubscribePackage(String[] mSubscribeSymbolArray) {

        com.google.gson.Gson gson = new com.google.gson.Gson();
        BusinessSubData businessSubData = new BusinessSubData();
        //行情验证码验证码
        businessSubData.setValidateString("0NDH6bf+zvHG99Hp1qTC6w==");

        //注册行情
        businessSubData.setSymbols(mSubscribeSymbolArray);

        // The caller gets the serialized wrapper, with function code and data, not just the symbol
        // list.
        PackageData data = new PackageData();
        data.setData(businessSubData);
        data.setFunCode("10001001");

        String packageData = gson.toJson(data);

        AppLog.debug(tag, "行情注册请求包" + packageData);

        return packageData;
    }

    /**
     * 发送更新通知
     */
    public void notifyUpdate(String returnCode) {
        // Each call posts one MuchEvent with id 2002, carrying the given string under the bundle
        // key "returnCode". handleQuoteUpdate passes the goods style as that string, once per
        // goods whose price changed.
        AppLog.debug(tag, "发出更新通知！");
        Bundle bundle = new Bundle();
        bundle.putString("returnCode",returnCode);
        EventBus.getInstance().postMuchEvent(new MuchEvent(2002, bundle));
    }

    /**
     * 更新行情  业务逻辑处理
     */
    public void handleQuoteUpdate(String message,Context context){

        try {
            ArrayList<BusinessGoodsData> businessGoodsList = GlobalApplication.getInstance().getBusinessGoodsList() ;

            // With an empty goods list the message is not even parsed, and nothing is sent.
            if (!businessGoodsList.isEmpty()){

                JSONObject businessUpdateObject   =  new JSONObject(message);
                // quoteTiks, and each tick's Fields further down, are read as strings and parsed
                // again as JSON.
                JSONArray businessUpdateArray = new JSONArray(businessUpdateObject.getString("quoteTiks"));
                // A slot is filled for every tick before the empty-price checks, so skipped ticks
                // still appear in the array sent at the end.
                String  [] subscribeSymbolArray =   new String  [businessUpdateArray.length()];
                int updateCount = 0;


                for (int i=0;i<businessUpdateArray.length();i++){

                    String businessSymbol = businessUpdateArray.getJSONObject(i).getString("Symbol");
                    String businessAtTime = businessUpdateArray.getJSONObject(i).getString("AtTime");

                    JSONObject businessUpdateFieldsObject = new JSONObject(businessUpdateArray.getJSONObject(i).getString("Fields"));

                    subscribeSymbolArray[i]=businessSymbol;

                    String ask =  businessUpdateFieldsObject.getString("Ask");
                    String bid =  businessUpdateFieldsObject.getString("Bid");
                    String last = businessUpdateFieldsObject.getString("Last");

                    // A tick with an empty ask or bid changes no goods.
                    if (ask.length()==0){
                        continue;
                    }
                    if ( bid.length()==0){
                        continue;
                    }
                    // The search runs through the whole list and compares symbols exactly, with no
                    // "%20" replacement, so every entry with the same symbol is updated.
                    for (int k=0;k<businessGoodsList.size();k++){

                        if (businessGoodsList.get(k).getSymbol().equals(businessSymbol)){
                            // Entries with unchanged prices or without history are counted too, so
                            // a single matching symbol is enough to trigger the final send.
                            updateCount++;
                            if (businessGoodsList.get(k).getHistory()!=null){

                                // This continue also skips setUpDownPriceColor below, so an
                                // unchanged ask and bid leave both colours untouched.
                                if (ask.equals(businessGoodsList.get(k).getHistory().getAsk())&&bid.equals(businessGoodsList.get(k).getHistory().getBid())){
                                    // 价格未变化时不刷新颜色
                                    continue;
                                }else{

                                    // This is called with the new ask while the history still
                                    // holds the previous ask.
                                    businessGoodsList.get(k).setUpDownColor(ask);

                                    businessGoodsList.get(k).getHistory().setAsk(ask);
                                    businessGoodsList.get(k).getHistory().setBid(bid);
                                    businessGoodsList.get(k).getHistory().setLastTime(businessAtTime);

                                    businessGoodsList.get(k).getHistory().setLast(last);
                                    notifyUpdate(businessGoodsList.get(k).getStyle());

                                    // High and low are checked separately. A stored value of 0
                                    // counts as unset, so the first ask becomes the high and the
                                    // first bid the low.
                                    if (Double.valueOf(businessGoodsList.get(k).getHistory().getHighest()) < Double.valueOf(ask)||( Double.valueOf(businessGoodsList.get(k).getHistory().getHighest())) ==0 ) {
                                        // Example: highest "10.5" with ask "10.8" becomes "10.8".
                                        // Highest "0" takes the ask whatever it is. The bid is
                                        // used only when the ask did not raise a non-zero high.
                                        businessGoodsList.get(k).getHistory().setHighest(ask);
                                    } else if (!(Double.valueOf(businessGoodsList.get(k).getHistory().getHighest())==0) && Double.valueOf(businessGoodsList.get(k).getHistory().getHighest()) < Double.valueOf(bid)) {
                                        businessGoodsList.get(k).getHistory().setHighest(bid);
                                    }
                                    // Example: lowest "0" takes the bid. Lowest "10.2" with bid
                                    // "10.1" becomes "10.1". The ask is used only when the bid did
                                    // not lower it.
                                    if (Double.valueOf(businessGoodsList.get(k).getHistory().getLowest())==0 || Double.valueOf(businessGoodsList.get(k).getHistory().getLowest()) > Double.valueOf(bid)) {
                                        businessGoodsList.get(k).getHistory().setLowest(bid);
                                    } else if (Double.valueOf(businessGoodsList.get(k).getHistory().getLowest()) > Double.valueOf(ask)) {
                                        businessGoodsList.get(k).getHistory().setLowest(ask);
                                    }
                                }

                            }
                            // This runs for every matching entry not skipped above, including
                            // entries that have no history.
                            businessGoodsList.get(k).setUpDownPriceColor(last);
                        }

                    }

                }
                if (updateCount!=0){
                    EventPoster poster = new EventPoster();
                    // Every symbol from this message is sent, including ones that matched no
                    // goods.
                    poster.send(subscribeSymbolArray,"10001002", 0);
                }

            }
        } catch (JSONException e) {
            // Only JSONException is caught. A NumberFormatException from Double.valueOf on a
            // non-numeric price reaches the caller.
            e.printStackTrace();
        }
    }
}
