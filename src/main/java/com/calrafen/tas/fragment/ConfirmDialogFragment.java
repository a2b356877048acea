/*
 * Builds the alert that asks the user to confirm a trade described by a ConfirmContentData.
 * onCreateDialog reads a status from PreferenceStore, inflates the confirm layout and calls
 * bindViews. bindViews first runs loadGoodsInfo, which finds the goods name, the buy or sell price
 * and the price colour in the global quote map. It then fills direction, quantity and
 * pianlidiancha, and hides the price row for OpenFragment page 0 and for ClosedFragment. For
 * orders with a validity time it shows the stop and validity rows and uses the order's own price.
 * The OK button gets a ConfirmDialogNegativeListener and cancel gets a
 * ConfirmDialogPositiveListener, each built with this fragment.
 */
package com.calrafen.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.MarketData;

public class ConfirmDialogFragment extends DialogFragment {

    private String title = "";
    private String priceText = "";
    private int priceColor = AppConfig.colorResId;
    private int orderFlag = 0;
    private TextView priceView;
    private TextView pianlidianchaView;
    private String goodsName = "";

    private PreferenceStore tradeService;
    private int state = 0;

    EvenBusFragment parentFragment;
    private ConfirmContentData confirmData;

    /**
     * @param title 标题
     * @param parentFragment 具体的交易Fragment
     * @param confirmDate 确认单内容
     */
    public ConfirmDialogFragment(String title, EvenBusFragment parentFragment, ConfirmContentData confirmDate){
        // confirmDate must be non-null, because loadGoodsInfo and bindViews read it without
        // checks.
        this.title = title;
        this.parentFragment = parentFragment;
        this.confirmData = confirmDate;
    }

    /**
     * 获取商品名称
     */
    private boolean loadGoodsInfo() {

        // The quote-map key is the quantity-limit value followed by the goods code, so the empty
        // check below is true only when both parts turn into empty text.
        String quatiString = GlobalApplication.getInstance().getQuantityLimit() + confirmData.getGoodsCode();

        if("".equals(quatiString)){

            return false;

        }else {

            // The map must hold an entry for this key, since the result is cast and used directly,
            // and each later field is read by a fresh lookup of the same key.
            goodsName = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(quatiString)).getGoodsName();

            // The direction text is compared with the localized buy and sell strings; if it
            // matches neither, priceText keeps its previous value, which starts empty.
            if(GlobalApplication.getInstance().getString(R.string.buy).equals(confirmData.getBuy_or_sale())){

                //买入价
                priceText = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(quatiString)).getGoodsBuyPrice();

            }else if(GlobalApplication.getInstance().getString(R.string.sale).equals(confirmData.getBuy_or_sale()))  {

                //卖出价
                priceText = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(quatiString)).getGoodsSalePrice();
            }

            priceColor = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(quatiString)).getUpDownPriceColor();

            // On OpenFragment page 1 the default colour is always used. On other pages a quote
            // colour of 0 falls back to the default, so 0 on page 0 gives the resolved AppConfig
            // colour. Other parent types keep the quote colour as it is.
            if(parentFragment instanceof OpenFragment){

                if(((OpenFragment)parentFragment).getCurrentPageIndex() == 1 ){

                    priceColor = getResources().getColor(AppConfig.colorResId);

                }else {

                   priceColor = priceColor == 0 ? getResources().getColor(AppConfig.colorResId) : priceColor;
                }
            }
        }
        // Returns true whenever the key is non-empty, even when the direction matched neither
        // string and no price was taken.
        return true;
    }

    /**
     * 填充View
     */
    private void bindViews(View dialogView) {

       // When loadGoodsInfo returns false, nothing is filled in and the layout's own texts stay on
       // screen.
       if(loadGoodsInfo()){

           ((TextView) dialogView.findViewById(R.id.tas_confirm_goods_name)).setText(goodsName);
           ((TextView) dialogView.findViewById(R.id.tas_confirm_direction)).setText(confirmData.getBuy_or_sale());
           ((TextView) dialogView.findViewById(R.id.tas_confirm_trade_num)).setText(confirmData.getTrade_num());

           //偏离点差
           pianlidianchaView= ((TextView) dialogView.findViewById(R.id.tas_confirm_diancha));
           pianlidianchaView.setText(confirmData.getPianlidiancha());

           //成交价
           priceView = (TextView) dialogView.findViewById(R.id.tas_confirm_price);

           //隐藏 “成交价格”
           if(parentFragment instanceof OpenFragment && ((OpenFragment)parentFragment).getCurrentPageIndex() == 0 ){
               priceView.setVisibility(View.GONE);
               dialogView.findViewById(R.id.tip5).setVisibility(View.GONE);
           }
           // This check and the OpenFragment check before it hide the same price row and tip5
           // label, so either parent type can hide them.
           if( parentFragment instanceof ClosedFragment){

               priceView.setVisibility(View.GONE);
               dialogView.findViewById(R.id.tip5).setVisibility(View.GONE);
           }

           //挂单交易确认单显示 未成交价格
           if(confirmData.getValidity_time() != null && !"".equals(confirmData.getValidity_time())){

               ((RelativeLayout)dialogView.findViewById(R.id.tas_confirm_gone)).setVisibility(View.VISIBLE);
               // A pending order swaps the pianlidiancha row and tip4 for the stop and validity
               // block that was just made visible.
               pianlidianchaView.setVisibility(View.GONE);
               dialogView.findViewById(R.id.tip4).setVisibility(View.GONE);


               // A stop value that is zero, blank or non-numeric hides its row instead of showing
               // it.
               showStopUp(dialogView, confirmData.getStop_up());
               showStopDown(dialogView, confirmData.getStop_down());

               //有效期
               ((TextView) dialogView.findViewById(R.id.tas_confirm_date)).setText(confirmData.getValidity_time());

               //成交价
               setPriceText(confirmData.getPrice(), priceColor);

           }else {

               //成交价
               setPriceText(priceText, priceColor);
           }
       }
    }

    /**
     * Parses stopUp as a double. 0.0 hides the value and its tip6 label, and any other number
     * shows the original text unchanged. Null or non-numeric input makes the parse throw, which is
     * caught and also hides both. For example, "0.00" hides, "1.25" shows "1.25" and "" hides.
     */
    public void showStopUp(View dialogView, String stopUp){
        try{
            Double price = Double.parseDouble(stopUp);
            if(0.0 == price){
                ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_up)).setVisibility(View.GONE);
                ((TextView)dialogView.findViewById(R.id.tip6)).setVisibility(View.GONE);
            }else {
                ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_up)).setText(stopUp);
            }
        }catch (Exception e){
                ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_up)).setVisibility(View.GONE);
                ((TextView)dialogView.findViewById(R.id.tip6)).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until bindViews has found priceView, so calls made before onCreateDialog are
     * ignored. If the row was hidden, the text and colour are still set.
     */
    public void setPriceText(String priceText, int color){

        if(priceView != null){

            priceView.setText(priceText);
            priceView.setTextColor(color);

        }
    }

    /**
     * @param orderFlag
     */
    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * Works like showStopUp but for the stop-down value and tip7 label. For example, "-0" parses
     * to -0.0, and -0.0 == 0.0 is true in Java, so the rows are hidden.
     */
    public void showStopDown(View dialogView, String stopDown){
        try{
            Double price = Double.parseDouble(stopDown);
            if(0.0 == price){
                ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_down)).setVisibility(View.GONE);
                ((TextView)dialogView.findViewById(R.id.tip7)).setVisibility(View.GONE);
            }else {
                ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_down)).setText(stopDown);
            }
        }catch (Exception e){
            ((TextView)dialogView.findViewById(R.id.tas_confirm_stop_down)).setVisibility(View.GONE);
            ((TextView)dialogView.findViewById(R.id.tip7)).setVisibility(View.GONE);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A new PreferenceStore is created on every dialog creation, and its status is read into
        // state before the views are bound.
        tradeService = new PreferenceStore();
        state = tradeService.getStatus();
        // Inflated with a null parent, since the AlertDialog hosts the view; bindViews fills it
        // before it is handed to setView.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_dialog_content, null);
        bindViews(dialogView);

        return  new AlertDialog.Builder(getActivity()).
                setTitle(title).
                setView(dialogView).
                setPositiveButton(R.string.OK, new ConfirmDialogNegativeListener(this)).
                setNegativeButton(R.string.cancel, new ConfirmDialogPositiveListener(this)).
                create();

    }
}
