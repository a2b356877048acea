/*
 * Turns the shared position and funds data in GlobalApplication into display values for a
 * PositionFragment. fillList walks the sell list of HolderDetailData and keeps the entries whose
 * goods code has key status 1. For each kept entry, fillItem fills a PositionItemData, taking
 * name, colour and current price from the quote map under the exchange prefix plus goods code.
 * updateAccountSummary shows the first AccountCostData of the hold list in five text views, or
 * sends an account cost query when the hold list is empty. refresh only sends a position query.
 */
package com.calrafen.tas.trade.control;

import android.content.Context;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.PositionFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.PositionItemData;
import com.calrafen.tas.trade.order.AccountCostMode;
import com.calrafen.tas.trade.order.PositionQuery;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PositionControl {

    /**
     * Supplies the five summary views and the activity that updateSummary passes on.
     */
    private PositionFragment fragment;

    public PositionControl(PositionFragment fragment) {
        setFragment(fragment);
    }

    /**
     * 填充持仓的
     * 
     * @param index
     * @param item
     */
    private void fillItem(int index, PositionItemData item) {
        // index refers to the global sell list, not to the position list being built.
        HolderDetailData detail = (HolderDetailData) GlobalApplication.getInstance()
                .getSellList().get(index);
        item.setPosi_exchange_id(detail.getEntrustId());

        item.setPosi_time(detail.getOpenTime1());
        item.setGoodsCode(detail.getGoodsCode());
        /* 设置涨跌 */
        if (GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
        // Quote colour 0 falls back to the AppConfig.colorResId resource colour; other values are
        // used as the colour itself.
        item.setColor(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()))
                .getUpDownPriceColor() == 0 ? GlobalApplication.getInstance().getTradeActivity()
                .getResources().getColor(AppConfig.colorResId) : ((MarketData) GlobalApplication
                .getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()))
                .getUpDownPriceColor());
        item.setUpOrDown(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()))
                .getUpOrDown());
        }
        // Type 1 takes the name from the quote map of MarketData and type 2 from the push map of
        // BidMarketData; with no entry, the name is not set.
        if (item.getType() == 1) {
            if (GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
                item.setPosi_name(((MarketData) GlobalApplication.getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + detail.getGoodsCode())).getGoodsName());
            }
        } else if (item.getType() == 2) {
            if (GlobalApplication.getInstance().getPushMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
                item.setPosi_name(((BidMarketData) GlobalApplication.getInstance()
                        .getPushMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + (detail.getGoodsCode()))).getGoodsName());
            }
        }
        // A holder price that parses to zero shows def_value; an unparsable price is ignored and
        // leaves the open price unset.
        try {
        	if(Double.parseDouble(detail.getHolderPrice())==0){
        		item.setPosi_open_price(GlobalApplication.getInstance().getString(
						R.string.def_value));
        	}else{
        		item.setPosi_open_price(detail.getHolderPrice());
        	}
        	
        } catch (Exception e) {
        }

        String temp = "";
        // For type 1, a buy position ("0") shows the quote's sale price and a sell position ("1")
        // shows its buy price, with zero prices becoming def_value. Without a quote, neither the
        // price nor the direction label is set.
        if (item.getType() == 1) {
            if (GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
                if ("0".equals(detail.getBuyOrSell())) {
                    try {
                    	if(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                    			.get(GlobalApplication.getInstance().getQuantityLimit()+ detail.getGoodsCode()))
                    			.getGoodsSalePrice())==0){
                    		item.setPosi_now(GlobalApplication.getInstance().getString(
									R.string.def_value));
                    	}else{
                    		item.setPosi_now(String.valueOf(((MarketData) GlobalApplication.getInstance()
                            		.getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()
                            				+ detail.getGoodsCode())).getGoodsSalePrice()));
                    	}
                    	
					} catch (Exception e) {
					}
                    temp = GlobalApplication.getInstance().getString(R.string.buy);
                } else if ("1".equals(detail.getBuyOrSell())) {
                	try {
                    	if(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                    			.get(GlobalApplication.getInstance().getQuantityLimit()+ detail.getGoodsCode()))
                    			.getGoodsBuyPrice())==0){
                    		item.setPosi_now(GlobalApplication.getInstance().getString(
									R.string.def_value));
                    	}else{
                    		//买入
		                    item.setPosi_now(String.valueOf(((MarketData) GlobalApplication
		                            .getInstance()
		                            .getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()
		                            		+ detail.getGoodsCode())).getGoodsBuyPrice()));
                    	}
                	} catch (Exception e) {
					}
                    temp = GlobalApplication.getInstance().getString(R.string.sale);
                }
            }
        } else if (item.getType() == 2) {
            // Type 2 items always show "0.00" as the current price, while the direction label
            // still comes from the buy/sell flag.
            item.setPosi_now("0.00");
            if ("0".equals(detail.getBuyOrSell())) {
                temp = GlobalApplication.getInstance().getString(R.string.buy);
            } else if ("1".equals(detail.getBuyOrSell())) {
                temp = GlobalApplication.getInstance().getString(R.string.sale);
            }
        }
        // The tas_posi_sell_buy template joins the label with the quantity; the label is empty
        // when the flag is neither "0" nor "1" or, for type 1, when no quote exists.
        item.setPosi_direction(String.format(GlobalApplication.getInstance()
                .getString(R.string.tas_posi_sell_buy), temp, detail.getQuantity()));

        // d1 holds the quote price on the same side as the current price and starts at -1. With no
        // quote it stays -1, so the server's retained P/L is shown; a quote price of "0" gives 0,
        // so the profit shows "0".
        double d1 = -1;
        if ("0".equals(detail.getBuyOrSell())) {
            if (GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
                // An unparsable quote price leaves d1 at -1, so the server P/L is still shown.
                try {
                d1 = Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + detail.getGoodsCode())).getGoodsSalePrice());
                } catch (Exception e) {
                }
            }
        } else if ("1".equals(detail.getBuyOrSell())) {
            if (GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + detail.getGoodsCode()) != null) {
                try {
                d1 = Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + detail.getGoodsCode())).getGoodsBuyPrice());
                } catch (Exception e) {
                }
            }
        }
        /* 设置当前盈亏 */
        if (d1 != 0) {
        	item.setPosi_profit(detail.getReckonPLRetain());
        } else {
            item.setPosi_profit("0");
        }
        /* 设置止损 */
        item.setPosi_down(detail.getSlPrice());
        /* 设置止盈 */
        item.setPosi_up(detail.getSpPrice());
        // Same zero and parse handling as the holder price, but the value is wrapped in the
        // tas_undo_open template.
        try {
        	if(Double.parseDouble(detail.getOpenPrice())==0){
        		item.setPosi_open(String.format(GlobalApplication.getInstance().getString(
        				R.string.tas_undo_open), GlobalApplication.getInstance().getString(
								R.string.def_value)));
        	}else{
        		item.setPosi_open(String.format(GlobalApplication.getInstance().getString(
						R.string.tas_undo_open), detail.getOpenPrice()));
        	}
			
		} catch (Exception e) {
		}
    }

    /**
     * 更新资金，可用，浮盈，风险率
     * 
     * @param view1
     * @param view2
     * @param view3
     * @param view4
     * @param view5
     */
    public static void updateAccountSummary(TextView view1, TextView view2, TextView view3,
            TextView view4, TextView view5, Context context) {
        // The fresh AccountCostData is replaced by the first hold entry before it is used.
        AccountCostData data = new AccountCostData();
        /* 向服务器发送资金查询请求 */
        AccountCostMode mode = new AccountCostMode();
        // With an empty hold list, the query is sent and no view changes on this call.
        if (GlobalApplication.getInstance().getHoldList().size() < 1) {
            mode.send(mode.buildAccountCostRequest());
        } else {
        	// The stored status is passed to the gain view's setChangeTag.
        	PreferenceStore ps = new PreferenceStore();
        	int status = ps.getStatus();
        	
            DecimalFormat df;
            // Views update only when the hold list has exactly one entry; more entries leave them
            // untouched.
            if (GlobalApplication.getInstance().getHoldList().size() == 1) {
                data = (AccountCostData) GlobalApplication.getInstance().getHoldList().get(0);
                // 重新计算金额
                data.calcAmount();
                /* 刷新参考净值 */
                if (!view1.getText().equals(data.getNetWorth())) {
                	view1.setText(data.getNetWorth());
                }
                
                // Available margin is formatted with the pattern in GlobalApplication's
                // defaultAmount, while the used margin in view5 is shown unformatted through
                // String.valueOf.
                df = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
                
                /* 刷新可用 */
                view2.setText(df.format(data.getAvailMargin()).toString());
                // view3 and view4 must be ColorTextView instances and context a
                // MainFragmentActivity, or the casts throw ClassCastException.
                ColorTextView ctv = (ColorTextView)view3;
                ctv.setTextWithPlusMinus(data.getGainDeficit());
                ctv.setChangeTag(status);
                /* 刷新风险率 */
                ColorTextView ctvv = (ColorTextView)view4;
                ctvv.setText(data.getRiskRatio()+ "%");
              //刷新占用资金
                view5.setText(String.valueOf(data.getUsedMargin()));
                ((MainFragmentActivity)context).updateRiskAndGain(data.getRiskRatio(), data.getGainDeficit());
            }

        }
    }

    /**
     * 获取最新持仓
     */
    public void refresh() {
        // The response is not read here; this only builds and sends the position query.
        PositionQuery mode = new PositionQuery();
        mode.send(mode.buildRequest());
    }

    public void setFragment(PositionFragment fragment) {
        this.fragment = fragment;
    }

    public void fillList(ArrayList<PositionItemData> arrayList) {
        // The caller's list is cleared first, so afterwards it holds only the items built by this
        // call.
        arrayList.clear();
        for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
            // The first hold entry's amounts are recalculated once for each sell entry, before
            // that entry is filled.
            if (GlobalApplication.getInstance().getHoldList().size() > 0) {
                ((AccountCostData) GlobalApplication.getInstance().getHoldList().get(0)).calcAmount();
            }
        	PositionItemData item = new PositionItemData();
            // Only key status 1 keeps an entry. With three sell entries where the second has
            // another status, the list gets the items from sell indices 0 and 2.
            int flag = GlobalApplication.getInstance().checkKeyStatus(
                    ((HolderDetailData) GlobalApplication.getInstance().getSellList().get(i)).getGoodsCode());
            /* 是否显示在正式持仓位置 */
            if (flag == 1) {
                item.setType(flag);
                /* 填充item */
                fillItem(i, item);
                arrayList.add(item);
            }
        }
    }

    /**
     * 更新资金，可用，浮盈，风险率
     */
    public void updateSummary() {
        // floatProfitTextView is passed as view4, so it receives the risk ratio text, and
        // marginTextView receives the used margin.
        updateAccountSummary(fragment.equityTextView, fragment.availableTextView, fragment.profitTextView, fragment.floatProfitTextView
        		, fragment.marginTextView,fragment.getActivity());
    }
}
