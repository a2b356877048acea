/*
 * Compound view for a table whose header and rows scroll sideways together while the first column
 * stays fixed. The constructor inflates the header and list and reads header titles from XML. It
 * routes touches on both the header and the list through ScrollTouchListener to the header's
 * horizontal scroll view, and each row's scroll view follows the header through
 * ScrollSyncListener. setListData saves the previous data into temp and computes column widths
 * from the longest strings in the data and the header. It then hands data and widths to a
 * MultipleListAdapter, creating the adapter on the first call, and posts applyWidths so the header
 * receives the same widths later. scale multiplies every width, and the context must be an
 * Activity when setListData creates the adapter.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ColorIds;
import com.taldevan.smaetrader.mobile_core.LayoutIds;
import com.taldevan.smaetrader.mobile_core.StyleableIds;
import com.taldevan.smaetrader.mobile_core.ViewIds;

import java.util.ArrayList;

public class MultipleListView extends RelativeLayout {
    public float scale = 0;// 密度，标题框和内容宽不同
    private LayoutInflater inflater;
    /**
     * Package-visible; ScrollTouchListener reads it directly to find the header's scroll view on
     * every touch.
     */
    RelativeLayout head;
    private TextView txtTitle;
    private LinearLayout itemContainer;
    private ListView listItems;
    /**
     * Package-visible; ItemClickForwarder reads it on each row click.
     */
    OnMultipleClickItemListener onMultipleClickItemListener;
    private Context context;
    private RelativeLayout rootView;

    private CharSequence[] titles;// 列表的title，即标题
    /**
     * Passed to each row cell when the cell is created, so a change affects only cells created
     * afterwards.
     */
    private int upDown = 0;

    /**
     * Row data that the adapter compares each cell against to choose how to set its text. getTemp
     * creates it lazily.
     */
    private ArrayList temp;
    /**
     * Last computed widths; measureWidths uses them as a lower bound for each column.
     */
    private int[] columnWidths;

    public MultipleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // A fixed factor of 2 rather than a value read from the display.
        scale = 2;
        inflater = LayoutInflater.from(context);
        rootView = (RelativeLayout) inflater.inflate(LayoutIds.multiple_list_view, this, true);

        txtTitle = (TextView) rootView.findViewById(ViewIds.txt_title);
        head = (RelativeLayout) rootView.findViewById(ViewIds.head);
        head.setBackgroundResource(ColorIds.weibo_orange);

        itemContainer = (LinearLayout) rootView.findViewById(ViewIds.item_container);
        listItems = (ListView) rootView.findViewById(ViewIds.list_items);

        // Index 0 is the first attribute of the styleable. When the attribute is not set, titles
        // is null and the header starts empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MultipleListView, defStyle, 0);
        titles = typedArray.getTextArray(0);
        typedArray.recycle();
        if (titles != null) {
            txtTitle.setText(titles[0]);
            setTitles(titles);
        }

        head.setFocusable(true);
        head.setClickable(true);

        // Separate instances for the header and the list, so each keeps its own down point and
        // scrolling flag.
        head.setOnTouchListener(new ScrollTouchListener(this));
        listItems.setOnTouchListener(new ScrollTouchListener(this));
        listItems.setOnItemClickListener(new ItemClickForwarder(this));
    }

    /**
     * 添加文本
     *
     * @param title
     */
    private void addTextItem(CharSequence title) {
        // Uses the same cell layout as the row cells, so header cells share their padding. Each
        // new cell is appended after the existing ones.
        TextView view = (TextView) inflater.inflate(LayoutIds.my_horizontal_scroll_item, null);
        view.setText(title);
        itemContainer.addView(view);
    }

    /**
     * 根据给定的宽度，设置表头各个区域的宽度
     *
     * @param widths
     */
    void applyWidths(int[] widths) {
        // Does nothing until the header has cells. widths needs at least one entry more than the
        // cell count: index 0 sizes the title, and index i + 1 sizes cell i.
        if (itemContainer != null && itemContainer.getChildCount() > 0) {
            ViewGroup.LayoutParams params = txtTitle.getLayoutParams();
            params.width = (int) (widths[0] * scale);
            txtTitle.setLayoutParams(params);
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                params = itemContainer.getChildAt(i).getLayoutParams();
                // Same rule as the rows: 150 at scale 2 gives (150 + 25) × 2 = 350.
                params.width = (int) (widths[i + 1] > 140 ? (widths[i + 1] + 25) * scale : widths[i + 1] * scale);
                itemContainer.getChildAt(i).setLayoutParams(params);
            }
            itemContainer.invalidate();
        }
    }

    private void setTitles(CharSequence[] titles) {
        txtTitle.setText(titles[0]);
        for (int i = 1; i < titles.length; i++) {
            addTextItem(titles[i]);
        }
    }

    /**
     * items must hold at least one row, and every cell must be a String. The number of columns is
     * taken from the first row.
     */
    private int[] computeWidths(ArrayList items) {
        // 寻找列表项中各个item长度字符串的最大值就可以知道宽度
        String[] maxLength = new String[((ArrayList) items.get(0)).size()];
        // Compares character counts, not pixel widths. Row 0 seeds each column, and a later string
        // replaces it only when strictly longer, so ties keep the earlier string: between "12.5"
        // and "9.75", "12.5" stays.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < ((ArrayList) items.get(i)).size(); j++) {
                if (i == 0)
                    maxLength[j] = (String) ((ArrayList) items.get(i)).get(j);
                else if (maxLength[j].length() < ((String) ((ArrayList) items.get(i)).get(j)).length()) {
                    maxLength[j] = (String) ((ArrayList) items.get(i)).get(j);
                }
            }
        }

        // Header texts count toward the longest string only when header cells exist. The loop
        // stops at the header cell count, so data columns without a header cell keep their data
        // maximum.
        if (itemContainer.getChildCount() > 0) {
            if (txtTitle.getText().toString().length() > maxLength[0].length()) {
                maxLength[0] = txtTitle.getText().toString();
            }
            for (int i = 1; i < maxLength.length && i <= itemContainer.getChildCount(); i++) {

                if (((TextView) itemContainer.getChildAt(i - 1)).getText().length() > maxLength[i].length()) {

                    maxLength[i] = ((TextView) itemContainer.getChildAt(i - 1)).getText().toString();
                }
            }
        }
        return measureWidths(maxLength);
    }

    /**
     * Width is the measured text plus one extra "0", plus scaled padding from the second header
     * cell, or from a new cell when there are fewer. A new width never drops below the previous
     * one for that column, so columns only grow across updates.
     */
    private int[] measureWidths(String[] maxLengthStr) {
        // 测量各列最长字符串的宽度，最后返回宽度
        int[] widths = new int[maxLengthStr.length];
        Paint textPaintInstance = new Paint();
        // Padding comes from header cell index 1 when at least two cells exist.
        int paddingLeft = itemContainer.getChildCount() > 1 ? itemContainer.getChildAt(1).getPaddingLeft()
                : inflater.inflate(LayoutIds.my_horizontal_scroll_item, null).getPaddingLeft();
        for (int i = 0; i < maxLengthStr.length; i++) {
            // Uses a new default Paint. For example, text measuring 40 pixels with padding 10 at
            // scale 2 gives 40 + 10 × 2 × 1.3 = 66.
            widths[i] = (int) (textPaintInstance.measureText(maxLengthStr[i] + "0") + paddingLeft * scale * 1.3f);
            if (columnWidths != null && i < columnWidths.length && widths[i] < columnWidths[i])
                widths[i] = columnWidths[i];
        }
        System.gc();
        return widths;
    }

    /**
     * Unlike setTitles, clears the existing header cells first. The new cells keep their inflated
     * widths until the next setListData posts applyWidths.
     */
    private void fillItems(String[] headItems) {
        if (itemContainer != null && itemContainer.getChildCount() > 0) {
            itemContainer.removeAllViews();
        }
        txtTitle.setText(headItems[0]);
        for (int i = 1; i < headItems.length; i++) {
            addTextItem(headItems[i]);
        }
        itemContainer.invalidate();
    }

    /**
     * The view itself never consumes a touch, so events it receives go back to its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Created on demand so the adapter's isEmpty check always has a list to test.
     */
    public ArrayList getTemp() {
        if (temp == null) {
            temp = new ArrayList();
        }
        return temp;
    }

    public RelativeLayout getHead() {
        return head;
    }

    public void setHead(RelativeLayout head) {
        this.head = head;
    }

    public LinearLayout getItem_container() {
        return itemContainer;
    }

    public void setItem_container(LinearLayout item_container) {
        this.itemContainer = item_container;
    }

    public TextView getTxt_title() {
        return txtTitle;
    }

    public void setTxt_title(TextView txt_title) {
        this.txtTitle = txt_title;
    }

    public OnMultipleClickItemListener getOnMultipleClickItemListener() {
        return onMultipleClickItemListener;
    }

    public void setOnMultipleClickItemListener(OnMultipleClickItemListener onMultipleClickItemListener) {
        this.onMultipleClickItemListener = onMultipleClickItemListener;
    }

    /**
     * Only cells the adapter creates after this call pick up the new value.
     */
    public void setUpDown(int upDown) {
        this.upDown = upDown;
    }

    public int getUpDown() {
        return upDown;
    }

    /**
     * 设置列表的第一项（即表头/标题），传入资源文件中字符串数组的引用
     *
     * @param itemsId
     */
    public void setHeadItems(int itemsId) {
        // itemsId must name a string-array resource.
        String[] items = getResources().getStringArray(itemsId);
        fillItems(items);
    }

    /**
     * 可传入自定义的字符串数组
     *
     * @param items
     */
    public void setHeadItems(String[] items) {
        fillItems(items);
    }

    /**
     * 设置listview的数据，包含表头标题。里面的ArralyList，第一项是表头标题
     * <p/>
     * 假设所有列表项得到的列表项的长度是相同的
     *
     * @param items
     */
    public void setListData(ArrayList items) {
        MultipleListAdapter adapter = (MultipleListAdapter) listItems.getAdapter();
        if (items != null) {
            // An empty list with no adapter changes nothing. With an adapter, the rows are cleared
            // but the column widths and header are left as they were.
            if (items.size() == 0) {
                // 空数据只更新已有的adapter
                if (adapter != null) {
                    adapter.setItems(items);
                }
            } else {
                if (adapter != null) {// adapter不为null
                    // When the row count changes, temp becomes a copy of the new data, so every
                    // cell matches and uses setText. When the count is the same, temp keeps the
                    // old data. For example, with 10 rows before and after, a cell whose string
                    // changed gets setTextWithString.
                    if (adapter.getItems().size() != items.size()) {
                        temp = (ArrayList) (items.clone());// clone 后内容就和item 一样了
                    } else {
                        temp = (ArrayList) adapter.getItems().clone();
                    }
                } else {
                    temp = (ArrayList) (items.clone());
                }

                columnWidths = computeWidths(items);// 不同的data数据，宽度也可以不同;将标题尺寸长度也考虑进去
                if (adapter == null) {
                    if (items.size() > 0) {
                        // The context cast requires this view to be inflated with an Activity.
                        MultipleListAdapter a = new MultipleListAdapter(LayoutIds.multiple_title, (Activity) context, items, this);
                        a.setColumnWidths(columnWidths);
                        listItems.setAdapter(a);
                    }
                } else {
                    adapter.setColumnWidths(columnWidths);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }

                // 布局完成后再设置表头各列宽度，使表头与列表对齐
                new Handler().post(new PostLayoutRunnable(this, columnWidths));
            }
        }
    }

}
