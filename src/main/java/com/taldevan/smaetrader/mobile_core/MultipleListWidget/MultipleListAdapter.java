/*
 * Builds the rows of a MultipleListView from a list of rows, where each row is itself a list of
 * strings. Column 0 goes to a fixed title view, and the remaining columns go to ColorTextView
 * cells inside a horizontal scroll view. When a row view is first created, it gets one cell for
 * each column after the first, and its scroll view is registered with the header's scroll view so
 * that scrolling the header moves the row too. On every bind, each cell's text is compared with
 * the same cell in the list view's temp snapshot to choose between setText and setTextWithString.
 * Widths come from setColumnWidths scaled by the list view's scale, so setColumnWidths must be
 * called before the first getView.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ViewIds;
import com.taldevan.smaetrader.mobile_core.LayoutIds;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class MultipleListAdapter extends BaseAdapter {

    private int itemLayoutRes;

    private LayoutInflater inflater;

    private ArrayList items;

    private ColorTextView itemText;

    private int[] columnWidths;

    private MyHorizontalScrollView scrollView;

    private LinearLayout container;

    private MultipleListView listView;
    private int scrollPosition = 0;
    private ViewHolder holder = null;

    private RelativeLayout headView;

    /**
     * The header is read once here, so a header replaced later through setHead is not seen by rows
     * this adapter creates.
     */
    public MultipleListAdapter(int listItem, Activity context, ArrayList items, MultipleListView listView) {
        this.itemLayoutRes = listItem;
        this.inflater = LayoutInflater.from(context);
        // ArrayList.clone copies only the outer list, so the inner row lists stay shared with the
        // caller.
        this.items = (ArrayList) items.clone();
        System.gc();
        this.listView = listView;
        this.headView = listView.getHead();
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the title view must sit directly in a
     * RelativeLayout in the row layout.
     */
    private void setColumnWidth(TextView view, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = (ArrayList) items.clone();// 通过拷贝，避免与外部数据共用同一个列表
        System.gc();
        this.notifyDataSetChanged();
    }

    /**
     * Stored by reference and indexed by column in getView, so it needs at least as many entries
     * as a row has columns.
     */
    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(this);
            scrollView = (MyHorizontalScrollView) contentView.findViewById(ViewIds.my_h_scroll_view);
            container = (LinearLayout) contentView.findViewById(ViewIds.item_container);
            holder.titleView = (TextView) contentView.findViewById(ViewIds.txt_title);
            holder.container = container;

            if (getItem(position) != null) {
                // Starts at 1 because column 0 is shown by the title view. For example, a row of 5
                // strings gets 4 cells, and that count stays fixed for the life of this row view.
                for (int j = 1; j < ((ArrayList) items.get(position)).size(); j++) {
                    itemText = (ColorTextView) inflater.inflate(LayoutIds.my_horizontal_scroll_item, null);
                    // Each cell takes the list view's upDown value as it is when the cell is
                    // created.
                    itemText.setChangeTag(listView.getUpDown());
                    container.addView(itemText);
                }
            }
            if (headView != null) {// 表头滚动时同步滚动该行，每个新建的行只注册一次
                ((MyHorizontalScrollView) headView.findViewById(ViewIds.my_h_scroll_view)).addScrollListener(new ScrollSyncListener(this, scrollView));
            }
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // Runs once more than the number of cells. With 4 cells, j goes 0 to 4: j 0 fills the
        // title, and j 1 to 4 fill cells 0 to 3.
        for (int j = 0; j < holder.container.getChildCount() + 1; j++) {
            if (j == 0) {
                holder.titleView.setText((CharSequence) ((ArrayList) items.get(position)).get(j));
                // For example, a first-column width of 100 at scale 2 gives 200 pixels.
                setColumnWidth(holder.titleView, (int) (columnWidths[0] * listView.scale));
            } else {// 新旧值相同时直接setText，否则用setTextWithString
                // The match needs temp to hold a non-empty row at this position and an equal
                // string in the same column. Because setListData keeps the previous data in temp
                // when the row count is unchanged, a match means the value did not change since
                // the last update.
                if (!(listView.getTemp().isEmpty()) && !(((ArrayList) listView.getTemp().get(position)).isEmpty()) && ((String) ((ArrayList) items.get(position)).get(j)).equals(((ArrayList) listView.getTemp().get(position)).get(j))) {
                    ((ColorTextView) holder.container.getChildAt(j - 1)).setText((CharSequence) ((ArrayList) items.get(position)).get(j));
                } else {
                    ((ColorTextView) holder.container.getChildAt(j - 1)).setTextWithString((String) ((ArrayList) items.get(position)).get(j));
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getChildAt(j - 1).getLayoutParams();
                // Widths above 140 get 25 added before scaling: 150 becomes (150 + 25) × 2 = 350,
                // while 140 stays 140 × 2 = 280. applyWidths uses the same rule, which keeps the
                // header and row cells the same width.
                params.width = (int) ((columnWidths[j] > 140 ? columnWidths[j] + 25 : columnWidths[j]) * listView.scale);
                holder.container.getChildAt(j - 1).setLayoutParams(params);
            }
        }
        return contentView;
    }
}
