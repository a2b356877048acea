/*
 * Handles taps on the action popup for the row the user picked in ChoicesFragment, reading the
 * fragment's clickedPosition, its selected tab button and its symbol arrays. The chart action
 * builds a ChartMarketGoodsDatas and shows a ChartFragment through MainFragmentActivity. The open,
 * buy and sell actions replace the fragment's choice container with an OpenFragment or
 * ClosedFragment on the back stack. The delete action removes the symbol from the saved choice
 * list and then reloads the list or shows the empty state. Each path finishes by dismissing the
 * fragment's actionPopup.
 */
package com.calrafen.tas.fragment.choices;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.view.MainFragmentActivity;

/*-
 * 按钮点击的监听类
 */
class ChoicesClickListener implements View.OnClickListener
{
    /**
     * Shared fragment whose symbols, buttons, clickedPosition, parser and popup are read or
     * replaced by every action.
     */
    final ChoicesFragment fragment;
    
    ChoicesClickListener(ChoicesFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        FragmentTransaction transaction;
        ChartFragment  chart_fragment;
        ChartMarketGoodsDatas chart_goods_datas;
        // Values sent to the chart when no lookup matches: empty name and code, and "0" for both
        // exchange and sort.
        String goods_name_cn = "";
        String goods_code    = "";
        String exchange_code = "0";
        String sort          = "0";

        switch (v.getId())
        {
            case R.id.market_chart:
                
                // Chart mode is 0 for the business tab and 1 for the trade tab, and it stays 0
                // when neither button is selected.
                int chart_flag = 0;
                if (fragment.businessButton.isSelected())
                {
                    chart_flag = 0;
                }
                else if (fragment.traderButton.isSelected())
                {
                    chart_flag = 1;
                }
                
                chart_fragment = ChartFragment.newInstance(chart_flag);
                chart_fragment.setChoicesFragment(fragment);
                
                // Business tab: the row's symbol becomes goods_code, and the loop below fills in
                // the name, exchange and sort.
                if (fragment.businessButton.isSelected())
                {
                    goods_code = fragment.businessSymbols[fragment.clickedPosition];
                    sort       = "0";
                    exchange_code = "0";
                    
                    // Scans every business goods entry, maps its symbol to goods through
                    // getGoodsBySymbol, and compares that goods code with the row's symbol. On a
                    // match it takes the name, the exchange id and the fragment's
                    // selectedDirection as sort. The loop has no break, so when several entries
                    // match the last one wins, and a null row symbol matches nothing.
                    for (int i = 0 ; i < GlobalApplication.getInstance().getBusinessGoodsList().size() ; i++)
                    {
                        String temp_goods_code = GlobalApplication.getInstance().getGoodsBySymbol(
                                        ((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).getSymbol()).getGoodsCode();
                        if (fragment.businessSymbols[fragment.clickedPosition]!= null && fragment.businessSymbols[fragment.clickedPosition].equals(temp_goods_code))
                        {
                            goods_name_cn = ((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).getGoodsName();
                            GlobalApplication.getInstance();
                            exchange_code = ((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).getExchangeId();
                            sort          = fragment.selectedDirection;
                        }
                    }
                    
                }
                else if (fragment.traderButton.isSelected())
                {
                    // Trade tab: when the row's symbol is itself a MarketData key and begins with
                    // the exchange code, the prefix is cut off. For example, exchange code "10"
                    // and symbol "10123" give goods_code "123".
                    if(GlobalApplication.getInstance().getMarketDataMap().get(fragment.tradeSymbols[fragment.clickedPosition]) !=null)
                    {
                        int result = fragment.tradeSymbols[fragment.clickedPosition].indexOf(GlobalApplication.getInstance().getExchangeCode()) ;
                        if(0==result)
                        {
                            // Drops the exchange code in front of the goods code.
                            goods_code = fragment.tradeSymbols[fragment.clickedPosition].substring(GlobalApplication.getInstance().getExchangeCode().length(), fragment.tradeSymbols[fragment.clickedPosition].length());
                        }
                    }
                    else
                    {
                        // A symbol with no MarketData entry is used unchanged as the goods code.
                        goods_code = fragment.tradeSymbols[fragment.clickedPosition];
                    }

                    // The name lookup below rebuilds the key as exchange code + goods code, and
                    // keeps the empty name when that key has no MarketData entry.
                    exchange_code = GlobalApplication.getInstance().getExchangeCode();
                    MarketData market_data = (MarketData) GlobalApplication.getInstance().getMarketDataMap().get(
                            GlobalApplication.getInstance().getExchangeCode() + goods_code);
                    if (market_data != null)
                    {
                        goods_name_cn = market_data.getGoodsName();
                    }
                }
                
                // Carries the four values gathered above to the chart; any value no lookup set
                // keeps its default.
                chart_goods_datas = new ChartMarketGoodsDatas();
                chart_goods_datas.setGoodsName(goods_name_cn);
                chart_goods_datas.setGoodsCode(goods_code);
                chart_goods_datas.setExchangeCode(exchange_code);
                chart_goods_datas.setSort(sort);
                
                chart_fragment.setMarketGoods(chart_goods_datas);
                
                // 替换Fragment页面
                ((MainFragmentActivity) fragment.getActivity()).showFragment(chart_fragment, "other", 1);
                
                break;
            // Open action: the bundle key "ChioceGoodsCode" holds the exchange code joined to the
            // trade symbol at clickedPosition, read from tradeSymbols whichever tab is selected.
            case R.id.market_accumulate:
                transaction = fragment.fragmentManager.beginTransaction();
                OpenFragment openFragment = new OpenFragment(fragment);
                
                // 设置Bundle对象
                Bundle args = new Bundle();
                args.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + fragment.tradeSymbols[fragment.clickedPosition]);
                openFragment.setArguments(args);

                transaction.replace(R.id.tas_maket_choice_container,
                        openFragment, "openFragment");
                // Adding to the back stack lets the back key restore what the container showed
                // before this replace.
                transaction.addToBackStack(null);
                transaction.commit();
                
                // Shows the container after the transaction has been committed.
                fragment.showDetailContainer();
                break;
            // Buy action: a new ClosedFragment with BUYORSELL "0" replaces any earlier instance
            // held in fragment.closedFragment.
            case R.id.market_buy:
                transaction = fragment.fragmentManager.beginTransaction();
                fragment.closedFragment = new ClosedFragment(fragment);
                
                // 设置Bundle对象
                Bundle args_closed = new Bundle();
                args_closed.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + fragment.tradeSymbols[fragment.clickedPosition]);
                args_closed.putString("BUYORSELL", "0");
                fragment.closedFragment.setArguments(args_closed);
                
                transaction.replace(R.id.tas_maket_choice_container,
                        fragment.closedFragment, "closedFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                
                fragment.showDetailContainer();
                break;
            // Sell action: the same steps as buy, except that BUYORSELL is "1".
            case R.id.market_sale:
                transaction = fragment.fragmentManager.beginTransaction();
                fragment.closedFragment = new ClosedFragment(fragment);
                
                // 设置Bundle对象 
                Bundle args_sell = new Bundle();
                args_sell.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + fragment.tradeSymbols[fragment.clickedPosition]);
                args_sell.putString("BUYORSELL", "1");
                fragment.closedFragment.setArguments(args_sell);
                
                transaction.replace(R.id.tas_maket_choice_container,
                        fragment.closedFragment, "closedFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                
                fragment.showDetailContainer();
                break;
            // Trade-tab deletion needs a non-null symbol array and the trade button selected. Any
            // other case falls through to the business check below.
            case R.id.market_delete_optional:
                if (fragment.tradeSymbols != null && fragment.traderButton.isSelected())
                {
                    String        preferenceName       = "";
                    
                    // Goes on only when the trade preference name is non-null and non-empty.
                    // Otherwise the else branch dismisses the popup and returns at once.
                    if (GlobalApplication.getInstance().getTradePreferenceName()!= null && (null == GlobalApplication.getInstance().getTradePreferenceName() || !"".equals(GlobalApplication.getInstance().getTradePreferenceName())))
                    {
                        preferenceName = GlobalApplication.getInstance().getTradePreferenceName();
                        // Bounds check meaning clickedPosition < length; for example, a length of
                        // 3 allows positions 0 to 2.
                        if (fragment.tradeSymbols.length >= (fragment.clickedPosition + 1))
                        {
                            // Deletes nothing while the trade goods list is empty.
                            if (!GlobalApplication.getInstance().getTradeGoodsList().isEmpty())
                            {
                                // Deletes only when the goods name for the row still equals
                                // fragment.selectedSymbol, so a stale selection, or one with no
                                // MarketData entry, deletes nothing.
                                MarketData market_data = (MarketData) GlobalApplication.getInstance().getMarketDataMap().get(
                                                GlobalApplication.getInstance().getExchangeCode() + fragment.tradeSymbols[fragment.clickedPosition]);
                                if (market_data != null && market_data.getGoodsName().equals(fragment.selectedSymbol))
                                {
                                    // Removes the saved entry, shows tas_delete_choice_success
                                    // formatted with selectedSymbol, and then re-reads the symbols
                                    // from the same preference name.
                                    fragment.choiceListParser
                                    .removeKeyValue(preferenceName, fragment.tradeSymbols[fragment.clickedPosition]);
                                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_delete_choice_success), fragment.selectedSymbol), Toast.LENGTH_SHORT).show();
                                    fragment.tradeSymbols = fragment.choiceListParser
                                            .getKeyValues(preferenceName);
                                    
                                    // A null re-read means no choices are left, so the empty text
                                    // replaces the list. Otherwise the trade rows are reloaded.
                                    if (fragment.tradeSymbols != null)
                                    {
                                        fragment.loadTradeItems();
                                    }
                                    else
                                    {
                                        fragment.emptyText.setVisibility(View.VISIBLE);
                                        fragment.choicesListView.setVisibility(View.GONE);
                                        fragment.showNoChoices();
                                    }
                                    
                                }
                            }
                        }
                    }
                    else
                    {
                        // The return skips the dismiss at the end of onClick, so the popup is
                        // closed here.
                        fragment.actionPopup.dismiss();
                        return;
                    }
                    
                }
                else if (null != fragment.businessSymbols && fragment.businessButton.isSelected() && (fragment.businessSymbols.length >= (fragment.clickedPosition + 1)))
                {
                    fragment.choiceListParser.removeKeyValue(GlobalApplication.getInstance().getBusinessPreferenceName(),
                            fragment.businessSymbols[fragment.clickedPosition]);
                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_delete_choice_success), fragment.selectedSymbol), Toast.LENGTH_SHORT).show();
                    fragment.businessSymbols = fragment.choiceListParser.getKeyValues(GlobalApplication.getInstance().getBusinessPreferenceName());
                    
                    if (null != fragment.businessSymbols)
                    {
                        fragment.loadBusinessItems();
                    }
                    else
                    {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                        fragment.choicesListView.setVisibility(View.GONE);
                        fragment.showNoChoices();
                    }
                }
                break;
            default:
                break;
        }
        // 将PopupWindow消除掉
        fragment.actionPopup.dismiss();
    }
    
}
