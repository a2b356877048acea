/*
 * Drives a close-position form: the constructor looks up the widgets in the given layout, clamps
 * and loads the stored pldc value, and attaches this package's listener classes. A caller stores
 * the chosen CloseData, holder detail or summary through the setters; submitClose then validates
 * the entered quantity and pldc and either opens a ConfirmDialogFragment or hands off to the
 * subclass's onCheckFailed. closeButton, closeData, fragment and enabled are package-visible
 * because those listeners read them. refreshPrice updates an open confirm dialog from the global
 * quote map, and the restore methods rebind the held selection to current entries of the global
 * lists.
 */
package com.calrafen.tas.trade.control;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.ConfirmDialogFragment;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.view.AlertHelper;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

import java.util.ArrayList;

public abstract class CloseTradeControl
{
  public TextView productionText = null;
  public TextView valueBuyText = null;
  public TextView valueSaleText = null;
  public TaldeVanEditText closeNumEdit = null;
  public TaldeVanEditText pldcEdit = null;
  public TaldeVanEditText priceEdit = null;
  /**
   * Package-private, together with closeData and fragment, so the close, re-enable and step
   * listeners can reach them.
   */
  Button closeButton;
  CloseData closeData;
  ClosedFragment fragment;
  private SummaryData summaryData;
  private HolderDetailData holderDetailData;
  private View view;
  private PreferenceStore preferenceStore;
  /**
   * Read by CloseProductionClickListener; while false, taps on the production text do nothing.
   */
  boolean enabled = true;
  private int decimalDigits = 0;
  private AuCloseFragment auCloseFragment;
  private Button prevButton1;
  private Button prevButton2;
  private Button nextButton1;
  private Button nextButton2;
  /**
   * Set only when submitClose opens a confirm dialog; refreshPrice does nothing while it is null.
   */
  private ConfirmDialogFragment confirmDialog;
  /**
   * Field initializers run before the constructor body, so these listeners exist by the time
   * initViews attaches them.
   */
  private View.OnClickListener stepClickListener = new CloseStepClickListener(this);
  private View.OnClickListener closeClickListener = new CloseButtonClickListener(this);
  private View.OnClickListener productionClickListener = new CloseProductionClickListener(this);
  
  public CloseTradeControl(ClosedFragment paramClosedFragment, View paramView)
  {
    view = paramView;
    fragment = paramClosedFragment;
    // view and preferenceStore must be assigned before initViews, which reads both.
    preferenceStore = new PreferenceStore();
    decimalDigits = preferenceStore.getStatus();
    initViews();
  }
  
  private void initViews()
  {
    productionText = ((TextView)view.findViewById(R.id.step2_production));
    valueBuyText = ((TextView)view.findViewById(R.id.step2_value_buy));
    valueSaleText = ((TextView)view.findViewById(R.id.step2_value_sale));
    prevButton1 = ((Button)view.findViewById(R.id.step2_privious1));
    nextButton1 = ((Button)view.findViewById(R.id.step2_next1));
    prevButton2 = ((Button)view.findViewById(R.id.step3_privious2));
    nextButton2 = ((Button)view.findViewById(R.id.step3_next2));
    closeNumEdit = ((TaldeVanEditText)view.findViewById(R.id.step2_edit));
    pldcEdit = ((TaldeVanEditText)view.findViewById(R.id.step3_edit));
    priceEdit = ((TaldeVanEditText)view.findViewById(R.id.step4_edit));
    closeButton = ((Button)view.findViewById(R.id.closed));
    closeButton.setOnClickListener(closeClickListener);
    productionText.setOnClickListener(productionClickListener);
    // The stored text must parse as a double, since Double.valueOf throws here outside the try
    // below.
    double d2 = Double.valueOf(preferenceStore.getStoredCode002()).doubleValue();
    // Clamp the stored value into the allowed range
    double d1;
    // Example: with a rate range of 1 to 50, a stored 80 becomes 50, a stored 0 becomes 1 and a
    // stored 20 stays 20.
    if (d2 >= GlobalApplication.getInstance().getMaxRate()) {
      d1 = GlobalApplication.getInstance().getMaxRate();
    } else if (d2 <= GlobalApplication.getInstance().getMinRate()) {
      d1 = GlobalApplication.getInstance().getMinRate();
    } else {
      d1 = d2;
    }
    try
    {
      // The pldc edit starts at the clamped value and takes the global min and max rates as its
      // bounds, which submitClose later checks through getMin; a configure failure is only
      // printed.
      pldcEdit.configure("" + d1, GlobalApplication.getInstance().getMinRate(), GlobalApplication.getInstance().getMaxRate(), 10.0D, 0, RangeInclusion.INCLUDE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    bindStepListeners();
  }
  
  private void bindStepListeners()
  {
    prevButton1.setOnClickListener(stepClickListener);
    prevButton2.setOnClickListener(stepClickListener);
    nextButton1.setOnClickListener(stepClickListener);
    nextButton2.setOnClickListener(stepClickListener);
  }
  
  /**
   * Prefers the ClosedFragment's activity and returns null when no fragment is set;
   * CloseButtonClickListener then submits without a dialog.
   */
  Activity getActivity()
  {
    if (fragment != null) {
      return fragment.getActivity();
    }
    if (auCloseFragment != null) {
      return auCloseFragment.getActivity();
    }
    return null;
  }
  
  /**
   * Maps a count of decimal places to a step of ten to the minus that count: 0 gives 1, 2 gives
   * 0.01, and 5 or more, or a negative count, gives 0.00001.
   */
  public double getStepSize(int paramInt)
  {
    switch (paramInt)
    {
    default: 
      return 0.00001D;
    case 0: 
      return 1.0D;
    case 1: 
      return 0.1D;
    case 2: 
      return 0.01D;
    case 3: 
      return 0.001D;
    case 4: 
      return 0.0001D;
    }
  }
  
  /**
   * Counts digits after the point in the String.valueOf form: 12.25 gives 2, and 3.0 gives 0
   * because its fraction parses to zero. Exponent forms such as 1.0E-5 make parseInt throw, and
   * the caught exception leaves the count at 0.
   */
  public int countDecimals(double paramDouble)
  {
    int i = 0;
    try
    {
      String str = String.valueOf(paramDouble);
      if (str.indexOf(".") > 0)
      {
        String[] arrayOfString = str.split("\\.");
        if (Integer.parseInt(arrayOfString[1]) != 0) {
          i = arrayOfString[1].length();
        }
      }
    }
    catch (Exception localException) {}
    return i;
  }
  
  protected abstract void refresh();
  
  public void setPriceText(double paramDouble, MarketData paramMarketData)
  {
    try
    {
      // Example: 2.5 has one decimal, so the quantity edit is configured from 0 up to 2.5,
      // starting at 2.5, with step 0.1.
      int i = countDecimals(paramDouble);
      closeNumEdit.configure(String.valueOf(paramDouble), 0.0D, paramDouble, getStepSize(i), i, RangeInclusion.INCLUDE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setCloseData(CloseData paramCloseData)
  {
    closeData = paramCloseData;
  }
  
  public void setHolderDetailData(HolderDetailData paramHolderDetailData)
  {
    holderDetailData = paramHolderDetailData;
  }
  
  public void setSummaryData(SummaryData paramSummaryData)
  {
    summaryData = paramSummaryData;
  }
  
  public void setEnabled(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }
  
  protected abstract void onCheckFailed();
  
  protected abstract void onRefreshData();
  
  public boolean isEnabled()
  {
    return enabled;
  }
  
  public ConfirmDialogFragment getConfirmDialog()
  {
    return confirmDialog;
  }
  
  /**
   * Checks run in a fixed order: button state, selection, empty fields, then zero quantity. Only
   * after these does the order-confirmation setting decide whether the confirm dialog opens or onCheckFailed
   * runs.
   */
  public void submitClose()
  {
    // A button state of 1 blocks any close before the other checks run.
    if (GlobalApplication.getInstance().getButtonState().getState() == 1)
    {
      // These prompts use fragment directly, so this path requires the ClosedFragment to be set.
      fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_click_state);
      return;
    }
    if (closeData == null)
    {
      fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_choice_goods);
      return;
    }
    // Empty fields are rejected before any parsing; text that is not a number gets past
    // isZeroText, which returns false for it.
    if (closeNumEdit.getText().toString().length() == 0)
    {
      fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_close_sum);
      return;
    }
    if (pldcEdit.getText().toString().length() == 0)
    {
      fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_pldc);
      return;
    }
    // Any text that parses as zero, such as "0" or "0.0", is caught here.
    if (isZeroText(closeNumEdit.getText().toString()))
    {
      fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_num_zero);
      return;
    }
    // When flag004 is false, none of the confirm steps below run and the subclass's onCheckFailed
    // takes over.
    if (getFragment().dataManager.getFlag004())
    {
      // Block repeated taps for one second
      closeButton.setClickable(false);
      // The Handler is bound to the calling thread's looper; the disable happens before the
      // minimum checks, so the button also comes back after an early return.
      new Handler().postDelayed(new CloseReenableRunnable(this), 1000L);
      // A pldc under the edit's minimum shows a short toast, resets the text to the minimum and
      // opens no dialog.
      if (Double.parseDouble(pldcEdit.getText().toString()) < pldcEdit.getMin())
      {
        Toast.makeText(GlobalApplication.getInstance(), GlobalApplication.getInstance().getString(R.string.tas_can_not_be_min_1) + pldcEdit.getMin(), 0).show();
        pldcEdit.setText(String.valueOf(pldcEdit.getMin()));
        return;
      }
      ConfirmContentData localConfirmContentData = new ConfirmContentData();
      String str1;
      String str2;
      if (closeData.getHolderDetailData() != null)
      {
        if (closeData.getHolderDetailData() == null)
        {
          new AlertHelper(getActivity()).showMessage(R.string.tas_choice_detail);
          return;
        }
        str1 = closeData.getHolderDetailData().getGoodsCode();
        str2 = closeData.getHolderDetailData().getBuyOrSell();
      }
      else
      {
        // Without holder detail the summary data must be present, or the user is told to choose a
        // detail.
        if (closeData.getSummaryData() == null)
        {
          new AlertHelper(getActivity()).showMessage(R.string.tas_choice_detail);
          return;
        }
        str1 = closeData.getSummaryData().getGoodsCode();
        str2 = closeData.getSummaryData().getBuyOrSell();
      }
      // A quantity under the edit's minimum is reset to that minimum instead of being submitted.
      if (Double.parseDouble(closeNumEdit.getText().toString()) < closeNumEdit.getMin())
      {
        new AlertHelper(getActivity()).showMessage(R.string.tas_can_not_be_min_close);
        closeNumEdit.setText(String.valueOf(closeNumEdit.getMin()));
        return;
      }
      // Direction code "1" shows the buy label and "0" the sale label; any other code is passed on
      // as it stands.
      if ("1".equals(str2)) {
        str2 = GlobalApplication.getInstance().getString(R.string.buy);
      } else if ("0".equals(str2)) {
        str2 = GlobalApplication.getInstance().getString(R.string.sale);
      }
      localConfirmContentData.setGoodsCode(str1);
      localConfirmContentData.setBuy_or_sale(str2);
      localConfirmContentData.setTrade_num(closeNumEdit.getText().toString());
      localConfirmContentData.setPianlidiancha(pldcEdit.getText().toString());
      // The dialog is kept in confirmDialog so that refreshPrice can update its price text while
      // it is open.
      confirmDialog = new ConfirmDialogFragment(GlobalApplication.getInstance().getString(R.string.tas_trade_confirm1), getFragment(), localConfirmContentData);
      confirmDialog.setOrderFlag(1);
      confirmDialog.show(getFragment().getFragmentManager(), "dialog");
      return;
    }
    onCheckFailed();
  }
  
  /**
   * A retry skips every validation step and goes straight to onCheckFailed.
   */
  public void onRetry()
  {
    onCheckFailed();
  }
  
  /**
   * Example: "0.00" gives true, "0.5" gives false, and text that is not a number also gives false.
   */
  private boolean isZeroText(String paramString)
  {
    try
    {
      return Double.parseDouble(paramString) == 0.0D;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      return false;
    }
  }
  
  /**
   * Takes direction and quote key from holder detail data, or else from summary data, which must
   * then be non-null. Code "1" adds the buy price and its PtSubInc field, code "0" the sell ones,
   * and any other code leaves 0. If the two fields parse to 10 and 2, the dialog shows "12.0". A
   * quote color of 0 falls back to the color resource AppConfig.colorResId.
   */
  public void refreshPrice()
  {
    if ((confirmDialog != null) && (closeData != null))
    {
      String str;
      String localKey;
      if (closeData.getHolderDetailData() != null)
      {
        str = closeData.getHolderDetailData().getBuyOrSell();
        localKey = GlobalApplication.getInstance().getQuantityLimit() + closeData.getHolderDetailData().getGoodsCode();
      }
      else
      {
        str = closeData.getSummaryData().getBuyOrSell();
        localKey = GlobalApplication.getInstance().getQuantityLimit() + closeData.getSummaryData().getGoodsCode();
      }
      double d = 0.0D;
      if ("1".equals(str)) {
        d = DateUtils.parseDouble(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getBuyPrice()) + DateUtils.parseDouble(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getBuyPtSubInc());
      } else if ("0".equals(str)) {
        d = DateUtils.parseDouble(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getSellPrice()) + DateUtils.parseDouble(((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getSellPtSubInc());
      }
      int i;
      if (((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getUpDownPriceColor() == 0) {
        i = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
      } else {
        i = ((MarketData)GlobalApplication.getInstance().getQuoteMap().get(localKey)).getUpDownPriceColor();
      }
      confirmDialog.setPriceText(String.valueOf(d), i);
    }
  }
  
  /**
   * Data reload is left to the subclass and only happens while a CloseData is selected.
   */
  public void onRefresh()
  {
    if (closeData != null) {
      onRefreshData();
    }
  }
  
  /**
   * Swaps the held summary for the position-list entry with the same direction and goods code, so
   * later reads see the current object. Each miss sets it to null, but a later match overwrites
   * that; with no match or an empty list it ends null, and with no held summary nothing changes.
   */
  public void restoreSummary()
  {
    int i = 0;
    if (summaryData != null)
    {
      String str1 = summaryData.getBuyOrSell();
      String str2 = summaryData.getGoodsCode();
      ArrayList localArrayList = GlobalApplication.getInstance().getPositionList();
      if (localArrayList.size() >= 1)
      {
        while (i < localArrayList.size())
        {
          if ((str1.equals(((SummaryData)localArrayList.get(i)).getBuyOrSell())) && (str2.equals(((SummaryData)localArrayList.get(i)).getGoodsCode())))
          {
            setSummaryData((SummaryData)localArrayList.get(i));
            return;
          }
          setSummaryData(null);
          i += 1;
        }
        return;
      }
      setSummaryData(null);
    }
  }
  
  /**
   * Works like restoreSummary, but matches holder details in the sell list by entrust id alone;
   * each list entry's entrust id must be non-null, since equals is called on it.
   */
  public void restoreHolderDetail()
  {
    int i = 0;
    if (holderDetailData != null)
    {
      String str = holderDetailData.getEntrustId();
      ArrayList localArrayList = GlobalApplication.getInstance().getSellList();
      if (localArrayList.size() >= 1)
      {
        while (i < localArrayList.size())
        {
          if (((HolderDetailData)localArrayList.get(i)).getEntrustId().equals(str))
          {
            setHolderDetailData((HolderDetailData)localArrayList.get(i));
            return;
          }
          setHolderDetailData(null);
          i += 1;
        }
        return;
      }
      setHolderDetailData(null);
    }
  }
  
  public CloseData getCloseData()
  {
    return closeData;
  }
  
  public ClosedFragment getFragment()
  {
    return fragment;
  }
  
  public SummaryData getSummaryData2()
  {
    return summaryData;
  }
  
  public HolderDetailData getHolderDetailData2()
  {
    return holderDetailData;
  }
}
