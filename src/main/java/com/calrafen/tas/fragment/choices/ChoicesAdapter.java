/*
 * Supplies the rows of the choices list from its own copy of a list of MarketGoodsItemData,
 * reusing row views through a ChoicesItemHolder kept as each view's tag. getView inflates a new
 * row or recycles one, points the shared holder field at that row's views, and then bindItem
 * copies the item's time, name, code and prices into them and sets the up/down marker. setGoods
 * swaps in a new copy and asks the list to redraw. The index accessors read the same copy, so
 * their indices match the rows on screen.
 */
package com.calrafen.tas.fragment.choices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.trade.data.MarketGoodsItemData;

import java.util.ArrayList;

public class ChoicesAdapter extends BaseAdapter
{
    final     ChoicesFragment fragment;
    /**
     * Shallow copy of the caller's list, so adding or removing entries there does not change the
     * rows until setGoods is called. Each entry is cast to MarketGoodsItemData when it is read.
     */
    private   ArrayList       goods;
    /**
     * Holder of the row that getView handed out most recently; bindItem writes through it, so it
     * must be set before bindItem runs.
     */
    private ChoicesItemHolder holder;
    private int sortType = 0;
    private PreferenceStore store;
    
    public ChoicesAdapter(ChoicesFragment fragment, ArrayList list)
    {
        this.fragment = fragment;
        goods = (ArrayList) list.clone();
        store = new PreferenceStore();
        // The starting sort type is the status read from a PreferenceStore created here.
        sortType = store.getStatus();
    }
    
    /**
     * Writes into whatever row the holder field points at. Sale and buy prices take getPriceColor,
     * and the arrow takes getColor.
     */
    private void bindItem(MarketGoodsItemData data)
    {
        holder.timeView.setText(data.getTime());
        holder.nameView.setText(data.getName());
        holder.numberView.setText(data.getGoodsCode());
        holder.salePriceView.setText(data.getSalePrice());
        holder.highPriceView.setText(data.getMaxHightPrice());
        holder.salePriceView.setTextColor(data.getPriceColor());
        holder.lowPriceView.setText(data.getMinLowPrice());
        holder.buyPriceView.setText(data.getBuyPrice());
        holder.buyPriceView.setTextColor(data.getPriceColor());
        
        // Direction code: 0 shows the down arrow and 1 the up arrow, each in the item's colour. -1
        // hides the marker, and its text and colour are left as they were.
        if (data.getUpOrDown() == 0)
        {
            holder.statusView.setText(R.string.down_arrow);
            holder.statusView.setTextColor(data.getColor());
        }
        else if (data.getUpOrDown() == 1)
        {
            holder.statusView.setText(R.string.up_arrow);
            holder.statusView.setTextColor(data.getColor());
        }
        else if (data.getUpOrDown() == -1)
        {
            holder.statusView.setVisibility(View.GONE);
        }
        
        // This second check sets the final visibility. For -1 the marker ends INVISIBLE, which
        // replaces the GONE set above and keeps the marker's space in the row. Every other value
        // makes it VISIBLE.
        if (data.getUpOrDown() == -1)
        {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.statusView.setVisibility(View.VISIBLE);
        }
        
    }
    
    public String getNameAt(int index)
    {
        String name = ((MarketGoodsItemData) goods.get(index)).getName();
        return name;
    }
    
    /**
     * Replaces the rows with a copy of list and tells the attached list view to rebuild its
     * visible rows.
     */
    public void setGoods(ArrayList list)
    {
        goods = (ArrayList) list.clone();
        notifyDataSetChanged();
        System.gc();
    }
    
    public String getSortAt(int index)
    {
        return ((MarketGoodsItemData) goods.get(index)).getSort();
    }
    
    @Override
    public int getCount()
    {
        return goods.size();
    }
    
    /*-
     * Description:获取条目
     */
    @Override
    public Object getItem(int position)
    {
        return goods.get(position);
    }
    
    /*-
     * 获取Id
     */
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id names the same item only while the list stays
        // unchanged.
        return position;
    }
    
    /*-
     * Description:获取条目的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated with a null parent, and its views are looked up once and stored
        // through setTag. A recycled convertView then returns the same holder without repeating
        // any findViewById.
        if (null == convertView)
        {
            holder = new ChoicesItemHolder(ChoicesAdapter.this);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.market_goods_list_item,
                                                                       null);
            
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.tas_market_unread);
            holder.timeView = (TextView) convertView.findViewById(R.id.tas_market_time);
            holder.nameView = (TextView) convertView.findViewById(R.id.tas_market_goods_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tas_number);
            holder.salePriceView = (TextView) convertView.findViewById(R.id.tas_sale_price);
            holder.highPriceView = (TextView) convertView.findViewById(R.id.tas_hight_price);
            holder.lowPriceView = (TextView) convertView.findViewById(R.id.tas_low_price);
            holder.buyPriceView = (TextView) convertView.findViewById(R.id.tas_buy_price);
            holder.statusView = (TextView) convertView.findViewById(R.id.tas_show_status);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChoicesItemHolder) convertView.getTag();
        }
        
        // Runs after holder has been set for this row, which is the order bindItem relies on.
        bindItem((MarketGoodsItemData) goods.get(position));
        return convertView;
    }
}
