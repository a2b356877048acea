/*
 * Turns the global work list of CloseDetailData into ClosedTicketItemData rows for a
 * ClosedTicketFragment. loadClosedList keeps only goods whose checkKeyStatus is 1 and calls
 * fillItem with the work-list index of each kept entry, so both read the same list position. Quote
 * data is looked up under the quantity limit value followed by the goods code, as elsewhere in
 * this package. Names for type 2 rows come from the push map instead of the quote map.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.ClosedTicketFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.CloseDetailData;
import com.calrafen.tas.trade.data.ClosedTicketItemData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.order.ClosedListMode;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

public class ClosedListControl
{
  private static String logTag = "ClosedListControl";
  public ClosedTicketFragment fragment;
  
  public ClosedListControl(ClosedTicketFragment paramClosedTicketFragment)
  {
    this.fragment = paramClosedTicketFragment;
  }
  
  private void fillItem(int paramInt, ClosedTicketItemData paramClosedTicketItemData)
  {
    // paramInt must be a valid index into the work list; color and up or down are set only when a
    // quote exists for the goods, otherwise the item keeps its existing values.
    CloseDetailData localCloseDetailData = (CloseDetailData)GlobalApplication.getInstance().getWorkList().get(paramInt);
    paramClosedTicketItemData.setClosetic_exchange_id(localCloseDetailData.getEntrustId());
    paramClosedTicketItemData.setClosetic_time(localCloseDetailData.getTradeTime1());
    if (GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode()) != null)
    {
      int i;
      // A quote color of 0 falls back to the color resource AppConfig.colorResId.
      if (((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode())).getUpDownPriceColor() == 0) {
        i = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
      } else {
        i = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode())).getUpDownPriceColor();
      }
      paramClosedTicketItemData.setColor(i);
      paramClosedTicketItemData.setUpOrDown(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode())).getUpOrDown());
    }
    // Type 1 names come from the quote map and type 2 names from the push map; loadClosedList only
    // sets type 1, so from there the first branch runs.
    if (paramClosedTicketItemData.getType() == 1)
    {
      if (GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode()) != null) {
        paramClosedTicketItemData.setClosetic_name(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode())).getGoodsName());
      }
    }
    else if ((paramClosedTicketItemData.getType() == 2) && (GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode()) != null))
    {
      paramClosedTicketItemData.setClosetic_name(((BidMarketData)GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + localCloseDetailData.getGoodsCode())).getGoodsName());
    }
    try
    {
      // A close price that parses to zero, such as "0.00", shows the default value string; a price
      // that does not parse throws, is caught, and leaves the price unset.
      if (Double.parseDouble(localCloseDetailData.getClosePrice()) == 0.0D) {
        paramClosedTicketItemData.setClosetic_price(GlobalApplication.getInstance().getString(R.string.def_value));
      } else {
        paramClosedTicketItemData.setClosetic_price(localCloseDetailData.getClosePrice());
      }
    }
    catch (Exception localException) {}
    // Profit is formatted with 2 decimal places.
    paramClosedTicketItemData.setClosetic_profit(DateUtils.formatNumber(localCloseDetailData.getClosePL(), 2));
    String localObject = "";
    // Both types use the same mapping here: "0" gives the buy label, "1" the sale label, and any
    // other code an empty label.
    if (paramClosedTicketItemData.getType() == 1)
    {
      if ("0".equals(localCloseDetailData.getBuyOrSell())) {
        localObject = GlobalApplication.getInstance().getString(R.string.buy);
      } else if ("1".equals(localCloseDetailData.getBuyOrSell())) {
        localObject = GlobalApplication.getInstance().getString(R.string.sale);
      }
    }
    else if (paramClosedTicketItemData.getType() == 2)
    {
      if ("0".equals(localCloseDetailData.getBuyOrSell())) {
        localObject = GlobalApplication.getInstance().getString(R.string.buy);
      } else if ("1".equals(localCloseDetailData.getBuyOrSell())) {
        localObject = GlobalApplication.getInstance().getString(R.string.sale);
      }
    }
    // The direction label and quantity fill the direction template; the charge fills the poundage
    // template.
    paramClosedTicketItemData.setClosetic_direction(String.format(GlobalApplication.getInstance().getString(R.string.tas_closetic_sell_buy), new Object[] { localObject, localCloseDetailData.getQuantity() }));
    paramClosedTicketItemData.setClosetic_poundage(String.format(GlobalApplication.getInstance().getString(R.string.tas_closetic_poundage), new Object[] { localCloseDetailData.getCharge() }));
  }
  
  /**
   * Builds the closed-list request and sends it through ClosedListMode.
   */
  public void requestClose()
  {
    ClosedListMode localClosedListMode = new ClosedListMode();
    localClosedListMode.send(localClosedListMode.buildClosedListRequest());
  }
  
  public void loadClosedList(ArrayList paramArrayList)
  {
    // The caller's list is cleared and refilled in place, in work-list order; an empty work list
    // leaves it empty.
    paramArrayList.clear();
    int i = 0;
    while (i < GlobalApplication.getInstance().getWorkList().size())
    {
      ClosedTicketItemData localClosedTicketItemData = new ClosedTicketItemData();
      int j = GlobalApplication.getInstance().checkKeyStatus(((CloseDetailData)GlobalApplication.getInstance().getWorkList().get(i)).getGoodsCode());
      // Goods with any other status are skipped, so the type set on each kept row is always 1.
      if (j == 1)
      {
        localClosedTicketItemData.setType(j);
        fillItem(i, localClosedTicketItemData);
        paramArrayList.add(localClosedTicketItemData);
      }
      i += 1;
    }
  }
}
