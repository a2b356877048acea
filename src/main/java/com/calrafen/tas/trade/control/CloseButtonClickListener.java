/*
 * Handles taps on the close button of a CloseTradeControl. With no selected CloseData it shows a
 * prompt and stops; otherwise it looks up the quote for the selected holding and, when that
 * quote's time is more than five minutes old, shows a confirmation dialog whose OK button calls
 * submitClose through CloseConfirmListener. Fresh quotes, and stale ones with no hosting activity,
 * go straight to submitClose.
 */
package com.calrafen.tas.trade.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.view.AlertHelper;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

class CloseButtonClickListener
  implements View.OnClickListener
{
  final CloseTradeControl outer;
  
  CloseButtonClickListener(CloseTradeControl paramCloseTradeControl)
  {
    outer = paramCloseTradeControl;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String str1 = "";
    String str2 = "";
    if (outer.closeData == null)
    {
      new AlertHelper(outer.getActivity()).showMessage(R.string.tas_choice_detail);
      return;
    }
    if (outer.closeData.getHolderDetailData() != null)
    {
      // The quote map key is the quantity limit value followed by the goods code, joined as a
      // string; holder detail data wins over summary data when both are set.
      str1 = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + outer.closeData.getHolderDetailData().getGoodsCode())).getAtTime1();
      str2 = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + outer.closeData.getHolderDetailData().getGoodsCode())).getGoodsName();
    }
    else if (outer.closeData.getSummaryData() != null)
    {
      str1 = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + outer.closeData.getSummaryData().getGoodsCode())).getAtTime1();
      str2 = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + outer.closeData.getSummaryData().getGoodsCode())).getGoodsName();
    }
    double d = DateUtils.getElapsedMillis(str1);
    // Quote older than five minutes: ask before closing
    if ((d > 300000.0D) && (d > 0.0D))
    {
      Activity localActivity = outer.getActivity();
      // Without an activity no dialog can be built, so the close is submitted without asking.
      if (localActivity == null)
      {
        outer.submitClose();
        return;
      }
      // The message template gets the goods name and the minute count "5".
      String str3 = GlobalApplication.getInstance().getString(R.string.tas_time_over, str2, "5");
      new AlertDialog.Builder(localActivity).setTitle(GlobalApplication.getInstance().getString(R.string.tas_tips)).setMessage(str3).setNegativeButton(GlobalApplication.getInstance().getString(R.string.cancel), new CloseCancelListener(this)).setPositiveButton(GlobalApplication.getInstance().getString(R.string.OK), new CloseConfirmListener(this)).create().show();
      return;
    }
    outer.submitClose();
  }
}
