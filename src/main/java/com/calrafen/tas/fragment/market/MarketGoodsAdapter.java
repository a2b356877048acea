/*
 * Supplies the goods rows for MaketGoodsFragment's list from a private copy of MarketGoodsItemData
 * items. getView inflates a row once and caches its views in a MarketGoodsHolder kept as the row's
 * tag, then bindData fills the cached views from the item at that position. Position and
 * pending-order icons come from the fragment's positionGoodsCodes and orderGoodsCodes, and the
 * fragment uses getGoodsCodeAt and getNameAt to map a tapped position back to a goods code and
 * name.
 */
package com.calrafen.tas.fragment.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.data.MarketGoodsItemData;

import java.util.ArrayList;

class MarketGoodsAdapter extends BaseAdapter {

    public MarketGoodsAdapter(MaketGoodsFragment fragment,
            ArrayList items) {
        super();
        this.fragment = fragment;
        // clone makes a shallow copy, so adding or removing items in the caller's list does not
        // change the rows until updateItems is called; the item objects themselves are shared.
        this.items = (ArrayList) items.clone();
        System.gc();
    }

    /**
     * Writes through the holder field, so getView must set holder for the current row before
     * calling this.
     */
    private void bindData(MarketGoodsItemData item) {
        holder.time.setText(item.getTime());
        holder.goodsName.setText(item.getName());
        holder.goodsCode.setText(item.getGoodsCode());
        holder.salePrice.setText(item.getSalePrice());
        holder.highPrice.setText(item.getMaxHightPrice());
        holder.lowPrice.setText(item.getMinLowPrice());
        holder.buyPrice.setText(item.getBuyPrice());
        holder.buyPrice.setTextColor(item.getPriceColor());
        holder.salePrice.setTextColor(item.getPriceColor());
        // getUpOrDown selects the arrow: 0 shows the down arrow and 1 the up arrow, both in the
        // item's colour.
        if (item.getUpOrDown() == 0)
        {
            holder.statusText.setText(R.string.down_arrow);
            holder.statusText.setTextColor(item.getColor());
        } else
        if (item.getUpOrDown() == 1)
        {
            holder.statusText.setText(R.string.up_arrow);
            holder.statusText.setTextColor(item.getColor());
        } else
        if (item.getUpOrDown() == -1)
            holder.statusText.setVisibility(8);
        // The final visibility is INVISIBLE (4) for -1, which keeps the arrow's space in the row,
        // and VISIBLE (0) for every other value.
        if (item.getUpOrDown() == -1)
            holder.statusText.setVisibility(4);
        else
            holder.statusText.setVisibility(0);
        // Only type-0 items show the pending-order and position icons; for other types both are
        // GONE even when the code is in the fragment's sets.
        if (item.getType() == 0)
        {
            if (fragment.orderGoodsCodes.contains(item.getGoodsCode()))
                holder.undoIcon.setVisibility(0);
            else
                holder.undoIcon.setVisibility(8);
            if (fragment.positionGoodsCodes.contains(item.getGoodsCode()))
                holder.positionIcon.setVisibility(0);
            else
                holder.positionIcon.setVisibility(8);
        } else
        {
            holder.positionIcon.setVisibility(8);
            holder.undoIcon.setVisibility(8);
        }
    }

    public String getNameAt(int position) {
        return ((MarketGoodsItemData)items.get(position)).getName();
    }

    /**
     * Replaces the rows with a copy of the new list and asks the list view to redraw.
     */
    public void updateItems(ArrayList dataItems) {
        items = (ArrayList) dataItems.clone();
        notifyDataSetChanged();
        System.gc();
    }

    /**
     * Positions index the adapter's copy, so the position passed by the list view matches the row
     * that was drawn.
     */
    public String getGoodsCodeAt(int position) {
        return ((MarketGoodsItemData)items.get(position)).getGoodsCode();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Recycled rows reuse the holder from their tag, so findViewById runs only once per inflated
     * row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null)
        {
            holder = new MarketGoodsHolder(this);
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.market_goods_list_item, null);
            holder.unreadIcon = (ImageView)view.findViewById(R.id.tas_market_unread);
            holder.time = (TextView)view.findViewById(R.id.tas_market_time);
            holder.goodsName = (TextView)view.findViewById(R.id.tas_market_goods_name);
            holder.goodsCode = (TextView)view.findViewById(R.id.tas_number);
            holder.salePrice = (TextView)view.findViewById(R.id.tas_sale_price);
            holder.highPrice = (TextView)view.findViewById(R.id.tas_hight_price);
            holder.lowPrice = (TextView)view.findViewById(R.id.tas_low_price);
            holder.buyPrice = (TextView)view.findViewById(R.id.tas_buy_price);
            holder.statusText = (TextView)view.findViewById(R.id.tas_show_status);
            holder.undoIcon = (ImageView)view.findViewById(R.id.tas_undo);
            holder.positionIcon = (ImageView)view.findViewById(R.id.tas_position);
            view.setTag(holder);
        } else
        {
            holder = (MarketGoodsHolder)convertView.getTag();
            view = convertView;
        }
        bindData((MarketGoodsItemData)items.get(position));
        return view;
    }

    private ArrayList items;
    /**
     * Holds the holder of the row most recently passed to getView; it is only meaningful between
     * getView and its bindData call.
     */
    private MarketGoodsHolder holder;
    final MaketGoodsFragment fragment;
}
