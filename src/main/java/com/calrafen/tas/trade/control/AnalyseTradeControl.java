/*
 * Builds the flat, ordered row list for an exchange and market picker from application-wide state
 * held by GlobalApplication. Rows come in groups: a header row with type 0 and market type "0" or
 * "-1", followed by its child rows with type 1, whose sort name repeats the header's item name.
 * buildMarketHeads first copies the temporary MarketInfoData records into GoodsHeadItemData, and
 * getMarketSortList turns those into children of the exchange header. The second header is added
 * on every call, and its children come from the business login data's markets.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.business.data.get.GetBusinessLoginData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.GoodsHeadItemData;
import com.calrafen.tas.trade.data.MarketInfoData;

import java.util.ArrayList;

public class AnalyseTradeControl
{
  private static String logTag = " -------- AnalyseTradeControl ---------- ";
  
  /**
   * Copies the name, id and market type of each MarketInfoData in the temporary records, in order;
   * an empty record list gives an empty result.
   */
  private ArrayList buildMarketHeads()
  {
    ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < GlobalApplication.getInstance().getTempRecords().size())
    {
      GoodsHeadItemData localGoodsHeadItemData = new GoodsHeadItemData();
      localGoodsHeadItemData.setName(((MarketInfoData)GlobalApplication.getInstance().getTempRecords().get(i)).getMarketName());
      localGoodsHeadItemData.setMarketId(((MarketInfoData)GlobalApplication.getInstance().getTempRecords().get(i)).getMarketId());
      localGoodsHeadItemData.setMarketType(((MarketInfoData)GlobalApplication.getInstance().getTempRecords().get(i)).getMarketType());
      localArrayList.add(localGoodsHeadItemData);
      i += 1;
    }
    return localArrayList;
  }
  
  public ArrayList getMarketSortList()
  {
    ArrayList localArrayList = new ArrayList();
    ExcMarSortItemData localObject1;
    // The exchange group needs a non-empty login id and at least one buy-list entry; otherwise the
    // list starts directly with the second header.
    if ((!"".equals(GlobalApplication.getInstance().getLoginId())) && (!GlobalApplication.getInstance().getBuyList().isEmpty()))
    {
      localObject1 = new ExcMarSortItemData();
      // The header name comes from the first buy-list entry alone.
      localObject1.setItemName(((ExchangeData)GlobalApplication.getInstance().getBuyList().get(0)).getTraderInfo().getExchangeName());
      localObject1.setType(0);
      localObject1.setMarketType("0");
      localArrayList.add(localObject1);
      ArrayList localArrayList1 = buildMarketHeads();
      int i = 0;
      while (i < localArrayList1.size())
      {
        ExcMarSortItemData localObject2;
        // Markets with market type "1" get no row; a null type still gets one, since
        // "1".equals(null) is false.
        if (!"1".equals(((GoodsHeadItemData)localArrayList1.get(i)).getMarketType()))
        {
          localObject2 = new ExcMarSortItemData();
          localObject2.setSortName(localObject1.getItemName());
          localObject2.setItemName(((GoodsHeadItemData)localArrayList1.get(i)).getName());
          localObject2.setMarketSort(((GoodsHeadItemData)localArrayList1.get(i)).getMarketId());
          localObject2.setType(1);
          localObject2.setMarketType(((GoodsHeadItemData)localArrayList1.get(i)).getMarketType());
          localArrayList.add(localObject2);
        }
        i += 1;
      }
    }
    // localObject1 is reused for the second header, so later child rows take their sort name from
    // this header, not the exchange one.
    localObject1 = new ExcMarSortItemData();
    localObject1.setItemName(GlobalApplication.getInstance().getString(R.string.tas_un_trade_type));
    localObject1.setType(0);
    localObject1.setMarketType("-1");
    localArrayList.add(localObject1);
    GetBusinessLoginData localGetBusinessLoginData = GlobalApplication.getInstance().getBusinessLoginData();
    ArrayList localArrayList2;
    if ((localGetBusinessLoginData != null) && (localGetBusinessLoginData.getMarkets() != null))
    {
      localArrayList2 = localGetBusinessLoginData.getMarkets();
      int j = 0;
      while (j < localArrayList2.size())
      {
        // Only entries of type 1 are taken; the fetched entry itself is relabelled with market
        // type "-1" and this header's name, then added, with no new item built.
        if (((ExcMarSortItemData)localArrayList2.get(j)).getType() == 1)
        {
          ((ExcMarSortItemData)localArrayList2.get(j)).setMarketType("-1");
          ((ExcMarSortItemData)localArrayList2.get(j)).setSortName(localObject1.getItemName());
          localArrayList.add(localArrayList2.get(j));
        }
        j += 1;
      }
    }
    return localArrayList;
  }
}
