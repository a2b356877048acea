/*
 * Handles the reply to a goods history request. The reply is a JSON array of history records, and
 * each record is attached to the entry with the same symbol in the application-wide goods list. A
 * start event is then posted through TradeEventSender. The request object is used only for its log
 * tag. On HTTP failure only the parent handler's onFailure runs, and no event is posted.
 */
package com.calrafen.tas.business.request;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.TradeEventSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class BusinessGoodsHistoryCallback extends com.norsarix.http.client.ResponseHandler {
    @Override
    public void onSuccess(String result) {
        try {
            AppLog.info(request.tag, result);
            // A null or empty reply skips parsing but still reaches the start event below.
            if (result != null && !"".equals(result)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();

                ArrayList<BusinessGoodsData> businessGoodsList = GlobalApplication.getInstance().getBusinessGoodsList() ;
                // The map is keyed by the goods symbol with every "%20" replaced by a space, and
                // maps to the symbol's list position. With duplicate symbols the last position
                // wins. History symbols are looked up unchanged, so a history entry "EUR USD"
                // matches a goods symbol "EUR%20USD".
                Map<String,Integer> indexMap= new HashMap<String,Integer>();
                for (int i=0;i<businessGoodsList.size();i++){
                    indexMap.put(businessGoodsList.get(i).getSymbol().replace("%20", " "),i);
                }

                JSONArray goodsHistoryArray = new JSONArray(result);

                for (int i=0;i<goodsHistoryArray.length();i++){

                    JSONObject goodsHistoryObject = goodsHistoryArray.getJSONObject(i);
                    // Each element is turned back into text and parsed by Gson, so its field names
                    // must match BusinessHistoryData.
                    BusinessHistoryData businessHistory = gson.fromJson(goodsHistoryObject.toString(),BusinessHistoryData.class);

                    // A symbol not in the goods list is skipped.
                    Integer index=indexMap.get(businessHistory.getSymbol());
                    if (index == null) {
                        continue;
                    }

                    BusinessGoodsData business  =  businessGoodsList.get(index);
                    // This replaces any history already on the entry; if two records share a
                    // symbol, the later one stays.
                    business.setHistory(businessHistory);

                }

            }
            // Reached only when parsing did not throw; any exception jumps to the catch, and then
            // no start event is posted.
            TradeEventSender sender = new TradeEventSender();
            sender.postStartEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
    }
    BusinessGoodsHistoryRequest request;

    BusinessGoodsHistoryCallback(BusinessGoodsHistoryRequest request) {
        this.request = request;
    }
}
