/*
 * Shows open positions in a list, one row per position item with exchange id, time, name, prices,
 * profit, direction and limits. getView inflates a row once, fills a PositionViewHolder through
 * initViews and stores it as the row tag. bindItem then copies the item's fields into those views
 * through the shared viewHolder field. The profit view's change tag is read from PreferenceStore
 * when the adapter is built and applied to each newly inflated row. setItems swaps in a shallow
 * copy of a new list and redraws, and the row-view getters read text back from a row view.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.PositionItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class PositionAdapter extends BaseAdapter {

    private ArrayList items;
    /**
     * Status read from PreferenceStore once in the constructor; every row inflated later gets this
     * value, even if the stored status changes in the meantime.
     */
    private int changeTag = 0;
    private PreferenceStore settings;
    private PositionViewHolder viewHolder;

    public PositionAdapter(ArrayList list) {

        // Cloning keeps later edits to the caller's list from changing the rows between redraws.
        this.items = (ArrayList) list.clone();
        System.gc();
        settings = new PreferenceStore();
        changeTag = settings.getStatus();
    }

    /**
     * Must run after getView has set viewHolder to the holder of the row being drawn.
     */
    private void bindItem(int position) {
        this.viewHolder.exchangeId.setText(((PositionItemData) items
                .get(position)).getPosi_exchange_id());
        this.viewHolder.time.setText(((PositionItemData) items.get(position)).getPosi_time());
        this.viewHolder.name.setText(((PositionItemData) items.get(position)).getPosi_name());
        this.viewHolder.openPrice.setText(((PositionItemData) items
                .get(position)).getPosi_open_price());
        this.viewHolder.nowPrice.setText(((PositionItemData) items.get(position)).getPosi_now());
        this.viewHolder.nowPrice.setTextColor(((PositionItemData) items
                .get(position)).getColor());
        this.viewHolder.profit.setTextWithPlusMinus(((PositionItemData) items
                .get(position)).getPosi_profit());
        this.viewHolder.direction.setText(((PositionItemData) items.get(position))
                .getPosi_direction());
        this.viewHolder.downPrice.setText(((PositionItemData) items.get(position)).getPosi_down());
        this.viewHolder.upPrice.setText(((PositionItemData) items.get(position)).getPosi_up());
        this.viewHolder.open.setText(((PositionItemData) items.get(position)).getPosi_open());
        // Type 1 shows the container of the up-price view and type 2 hides it while keeping its
        // space; any other type keeps whatever visibility the recycled row had.
        if (((PositionItemData) items.get(position)).getType() == 1) {
            ((View) this.viewHolder.upPrice.getParent()).setVisibility(View.VISIBLE);
        } else if (((PositionItemData) items.get(position)).getType() == 2) {
            ((View) this.viewHolder.upPrice.getParent()).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the holder that getView has just created; viewHolder must already be non-null here.
     */
    private void initViews(View view) {
        this.viewHolder.exchangeId = (TextView) view
                .findViewById(R.id.tas_posi_exchange_id);
        this.viewHolder.time = (TextView) view.findViewById(R.id.tas_posi_time);
        this.viewHolder.name = (TextView) view.findViewById(R.id.tas_posi_name);
        this.viewHolder.openPrice = (TextView) view
                .findViewById(R.id.tas_posi_open_price);
        this.viewHolder.nowPrice = (TextView) view.findViewById(R.id.tas_posi_now);
        this.viewHolder.profit = (ColorTextView) view.findViewById(R.id.tas_posi_profit);
        this.viewHolder.profit.setChangeTag(changeTag);
        this.viewHolder.direction = (TextView) view.findViewById(R.id.tas_posi_direction);
        this.viewHolder.downPrice = (TextView) view.findViewById(R.id.tas_posi_down);
        this.viewHolder.upPrice = (TextView) view.findViewById(R.id.tas_posi_up);
        this.viewHolder.open = (TextView) view.findViewById(R.id.tas_posi_open);
    }

    /**
     * Returns the type stored on the item, which bindItem uses to show or hide the up-price
     * container.
     */
    public int getTypeAt(int index) {
        return ((PositionItemData) items.get(index)).getType();
    }

    /**
     * Reads the name back from a row view built by this adapter, not from the item list.
     */
    public String getNameText(View view) {
        return ((TextView) view.findViewById(R.id.tas_posi_name)).getText().toString();
    }

    /**
     * Replaces the rows with a shallow copy of list and redraws; the caller's list can change
     * afterwards without affecting what is shown.
     */
    public void setItems(ArrayList list) {
        this.items = (ArrayList) list.clone();
        System.gc();
        notifyDataSetChanged();
    }

    public String getGoodsCodeAt(int index) {
        return ((PositionItemData) items.get(index)).getGoodsCode();
    }

    public String getExchangeIdText(View view) {
        return ((TextView) view.findViewById(R.id.tas_posi_exchange_id)).getText().toString();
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
        // Ids equal positions, so they change whenever setItems reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already carry their holder as tag, so the view lookups in initViews run
        // once per inflated row.
        if (convertView == null) {
            viewHolder = new PositionViewHolder(PositionAdapter.this);
            convertView = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity())
                    .inflate(R.layout.position_trade_item, null);
            if (((PositionItemData) this.items.get(position)).getType() == 1) {

            } else if (((PositionItemData) this.items.get(position)).getType() == 2) {

            }
            initViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PositionViewHolder) convertView.getTag();
        }
        bindItem(position);

        return convertView;
    }
}
