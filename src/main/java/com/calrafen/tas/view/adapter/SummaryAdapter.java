/*
 * Builds and shows a summary list of held positions, taking its data from GlobalApplication rather
 * than from a passed list. buildItems turns each position-list entry into a SummaryItemData with
 * type, direction text, average price, name and profit, keeping only types 1 and 2; the
 * constructor calls it once. getView reuses or inflates a row, leaves its holder in the shared
 * viewHolder field, and bindItem fills that holder with live prices from the quote map (type 1) or
 * push map (type 2). When no map entry exists, bindWithoutQuote shows the stored values instead.
 * findSummary maps a row back to its position-list entry.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.SummaryItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class SummaryAdapter extends BaseAdapter {

    /**
     * Rows built by buildItems; they follow the position-list order minus skipped entries, so a
     * row index need not match a position-list index.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    private SummaryViewHolder viewHolder;
    private StringBuffer builder;
    /**
     * Status read from PreferenceStore in the constructor and applied to the profit view of each
     * inflated row.
     */
    private int changeTag = 0;
    private PreferenceStore settings;

    public SummaryAdapter() {
        // buildItems only reads GlobalApplication state, so it can run before the inflater and
        // status are set.
        buildItems();
        inflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());
        settings = new PreferenceStore();
        changeTag = settings.getStatus();
    }

    /**
     * Finds the position-list entry with the same goods code and buy/sell flag as the row at
     * position; a row without a code, or with no match, gets the first entry. Example: a row for
     * code X with flag "1" returns the first entry whose code is X and flag is "1", not an X entry
     * with flag "0". An empty position list makes get(0) throw IndexOutOfBoundsException.
     */
    public SummaryData findSummary(int position) {
        SummaryItemData tempItemData = (SummaryItemData) items.get(position);
        String code = tempItemData.getGoodsCode();
        String buyOrSale = tempItemData.getBuyOrSale();
        if (code == null) {
            return (SummaryData) GlobalApplication.getInstance().getPositionList()
                    .get(0);
        }
        for (int i = 0; i < GlobalApplication.getInstance().getPositionList().size(); i++) {
            // When a code is present the row's flag must be non-null, since equals is called on
            // it, and each entry's goods code must be non-null too.
            if (((SummaryData) GlobalApplication.getInstance().getPositionList()
                    .get(i)).getGoodsCode().equals(code)
                    && (buyOrSale.equals(((SummaryData) GlobalApplication
                    .getInstance().getPositionList().get(i)).getBuyOrSell()))) {
                return ((SummaryData) GlobalApplication.getInstance()
                        .getPositionList().get(i));
            }
        }
        return (SummaryData) GlobalApplication.getInstance().getPositionList()
                .get(0);
    }

    /**
     * Rebuilds items from the current position list; this method does not call
     * notifyDataSetChanged, so the caller must do so for the list view to show the new rows.
     */
    public void buildItems() {
        this.items = new ArrayList();
        ArrayList holdList = GlobalApplication.getInstance().getPositionList();
        for (int i = 0; i < holdList.size(); i++) {
            // checkKeyStatus on the goods code chooses the market: 1 takes names from the quote
            // map, 2 from the push map, and any other value drops the entry.
            int type = GlobalApplication.getInstance().checkKeyStatus(
                    ((SummaryData) holdList.get(i)).getGoodsCode());
            SummaryItemData tempItemData = new SummaryItemData();
            tempItemData.setType(type);
            tempItemData.setHuizong_average_price(((SummaryData) holdList
                    .get(i)).getHolderAvgPrice());
            String mairu = "";
            // Flag "0" gives the buy label and "1" the sale label for both types; any other flag
            // leaves the label empty.
            if (tempItemData.getType() == 1) {
                if ("0"
                        .equals(((SummaryData) holdList.get(i)).getBuyOrSell())) {
                    mairu = GlobalApplication.getInstance().getString(
                            R.string.buy);
                } else if ("1"
                        .equals(((SummaryData) holdList.get(i)).getBuyOrSell())) {
                    mairu = GlobalApplication.getInstance().getString(
                            R.string.sale);
                }
            } else if (tempItemData.getType() == 2) {
                if ("0"
                        .equals(((SummaryData) holdList.get(i)).getBuyOrSell())) {
                    mairu = GlobalApplication.getInstance().getString(
                            R.string.buy);
                } else if ("1"
                        .equals(((SummaryData) holdList.get(i)).getBuyOrSell())) {
                    mairu = GlobalApplication.getInstance().getString(
                            R.string.sale);
                }

            } else {
                // Skipped entries are never added, so items can be shorter than the position list.
                continue;
            }
            // Formats the label and the held quantity through the tas_closetic_sell_buy string,
            // giving the direction text that both bind paths show.
            tempItemData.setHuizong_direction(GlobalApplication
                    .getInstance()
                    .getString(
                            R.string.tas_closetic_sell_buy,
                            mairu,
                            ((SummaryData) holdList.get(i))
                                    .getHolderQuantity()));
            tempItemData
                    .setGoodsCode(((SummaryData) holdList.get(i)).getGoodsCode());
            if (tempItemData.getType() == 1) {
                // Map keys are getQuantityLimit() followed by the goods code; without an entry the
                // name stays unset.
                if (GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryData) holdList.get(i)).getGoodsCode()) != null) {
                    tempItemData.setHuizong_name(((MarketData) GlobalApplication
                            .getInstance()
                            .getQuoteMap()
                            .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryData) holdList
                                    .get(i)).getGoodsCode()))
                            .getGoodsName());
                }
            } else if (tempItemData.getType() == 2) {
                if (GlobalApplication.getInstance().getPushMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryData) holdList.get(i)).getGoodsCode()) != null) {
                    tempItemData.setHuizong_name(((BidMarketData) GlobalApplication
                            .getInstance()
                            .getPushMap()
                            .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryData) holdList
                                    .get(i)).getGoodsCode()))
                            .getGoodsName());
                }
            }
            tempItemData.setBuyOrSale(((SummaryData) holdList.get(i))
                    .getBuyOrSell());
            tempItemData.setHuizong_profit(((SummaryData) holdList.get(i))
                    .getReckonPL());
            items.add(tempItemData);
        }
    }

    public void initViews(View view) {
        // Creates a new holder and makes it the current viewHolder, which getView then stores as
        // the row tag.
        viewHolder = new SummaryViewHolder(SummaryAdapter.this);
        viewHolder.profit = (ColorTextView) view.findViewById(R.id.tas_gain_deficit);
        viewHolder.profit.setChangeTag(changeTag);
        viewHolder.direction = (TextView) view.findViewById(R.id.tas_buy_sale_num);
        viewHolder.averagePrice = (TextView) view.findViewById(R.id.tas_summary_ava);
        viewHolder.nowPrice = (TextView) view.findViewById(R.id.tas_goods_new);
        viewHolder.goodsName = (TextView) view.findViewById(R.id.tas_goods_name);
    }

    /**
     * Returns the stored type, which buildItems limits to 1 or 2.
     */
    public int getTypeAt(int position) {
        return ((SummaryItemData) items.get(position)).getType();
    }

    /**
     * Fills the current viewHolder for the row at position, so getView must have set viewHolder
     * first. When the hold list is empty nothing is written, and a recycled row keeps its old
     * text.
     */
    public void bindItem(int position) {
        String goodsName = "", lastPrice = "";

        if (!GlobalApplication.getInstance().getHoldList().isEmpty()) {
            builder = new StringBuffer();
            builder.setLength(0);
            if (((SummaryItemData) items.get(position)).getType() == 1) {
                // With no quote the row is bound from the stored item data with the placeholder
                // price before the method returns.
                if (GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode()) == null) {
                    bindWithoutQuote(position);
                    return;
                }
                goodsName = ((MarketData) GlobalApplication.getInstance()
                        .getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position))
                                .getGoodsCode())).getGoodsName();
                // The flag is parsed as an integer, so it must be numeric: 0 shows the quote's
                // sale price and any other value its buy price. Example: flag "0" with a sale
                // price of 12.5 sets lastPrice to "12.5".
                lastPrice = String.valueOf(Integer
                        .parseInt(((SummaryItemData) items.get(position))
                                .getBuyOrSale()) == 0 ? ((MarketData) GlobalApplication
                        .getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode()))
                        .getGoodsSalePrice() : ((MarketData) GlobalApplication
                        .getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode()))
                        .getGoodsBuyPrice());
            } else if (((SummaryItemData) items.get(position)).getType() == 2) {
                if (GlobalApplication.getInstance().getPushMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode()) == null) {
                    bindWithoutQuote(position);
                    return;
                }
                goodsName = ((BidMarketData) GlobalApplication.getInstance()
                        .getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position))
                                .getGoodsCode())).getGoodsName();
                // For type 2 both branches read the last value of the push entry's history data,
                // so the flag doesn't change the price shown.
                lastPrice = String.valueOf(Integer
                        .parseInt(((SummaryItemData) items.get(position))
                                .getBuyOrSale()) == 0 ? ((BidMarketData) GlobalApplication
                        .getInstance()
                        .getPushMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode()))
                        .getHistoryData().getLast()
                        : ((BidMarketData) GlobalApplication.getInstance()
                        .getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position))
                                .getGoodsCode())).getHistoryData().getLast());
            }
            // Since buildItems keeps only types 1 and 2, one of the branches above has run and set
            // goodsName and lastPrice from live data.
            viewHolder.goodsName.setText(goodsName);
            viewHolder.direction.setText(((SummaryItemData) items.get(position))
                    .getHuizong_direction());
            viewHolder.averagePrice.setText(((SummaryItemData) items.get(position))
                    .getHuizong_average_price()
                    + GlobalApplication.getInstance().getResources()
                    .getString(R.string.tas_right_arrow));
            // lastPrice must parse as a double; a value of zero is treated as no price and shows
            // the def_value placeholder in the configured colour.
            if (Double.parseDouble(lastPrice) == 0 ) {
                viewHolder.nowPrice.setText(GlobalApplication.getInstance()
                        .getString(R.string.def_value));
                viewHolder.nowPrice.setTextColor(GlobalApplication.getInstance()
                        .getResources().getColor(AppConfig.colorResId));
            }else {
                viewHolder.nowPrice.setText(lastPrice);
                // The colour comes from the quote map; without a quote-map entry the configured
                // colour is used.
                MarketData quote = (MarketData) GlobalApplication
                        .getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + ((SummaryItemData) items.get(position)).getGoodsCode());
                viewHolder.nowPrice.setTextColor(quote != null ? quote.getUpDownPriceColor()
                        : GlobalApplication.getInstance().getResources().getColor(AppConfig.colorResId));
            }
                ((AccountCostData) GlobalApplication.getInstance().getHoldList()
                        .get(0)).calcAmount();

            // Profit comes from the value stored by buildItems, not from the live price just read.
            viewHolder.profit.setTextWithPlusMinus(""
                    + ((SummaryItemData) items.get(position))
                    .getHuizong_profit());
        }

    }

    /**
     * Fallback binding used when the market map has no entry for the row. It shows the values
     * stored by buildItems; the name may be null if no entry existed at build time either.
     */
    private void bindWithoutQuote(int position) {
        SummaryItemData itemData = (SummaryItemData) items.get(position);
        viewHolder.goodsName.setText(itemData.getHuizong_name());
        viewHolder.direction.setText(itemData.getHuizong_direction());
        viewHolder.averagePrice.setText(itemData.getHuizong_average_price()
                + GlobalApplication.getInstance().getResources()
                .getString(R.string.tas_right_arrow));
        viewHolder.nowPrice.setText(GlobalApplication.getInstance()
                .getString(R.string.def_value));
        viewHolder.nowPrice.setTextColor(GlobalApplication.getInstance()
                .getResources().getColor(AppConfig.colorResId));
        viewHolder.profit.setTextWithPlusMinus("" + itemData.getHuizong_profit());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever buildItems reorders the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as tag; a new row is inflated, and initViews creates
        // its holder and looks up the views once.
        if (convertView != null) {
            viewHolder = (SummaryViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.summary_items, null);
            initViews(convertView);
            convertView.setTag(viewHolder);
        }
        bindItem(position);

        return convertView;
    }
}
