/*
 * Feeds a list of notice records to an Android list view, one row per notice showing its title and
 * time. A row is inflated once and its views are kept in a holder stored as the row's tag. getView
 * loads that holder into the shared viewHolder field and bindRow then reads it, so bindRow is only
 * valid right after getView. Read state sets the text colour, and markRead flips an item to read
 * and redraws; the getters by position hand callers notice fields with null turned into an empty
 * string.
 */
package com.calrafen.tas.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.notice.data.NoticeInfoData;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

    private ArrayList notices;
    private LayoutInflater inflater;
    private NoticeViewHolder viewHolder;
    /**
     * Both colours start white and are reset in the constructor from the stored CT count.
     */
    private int unreadColor = Color.WHITE;
    private int readColor = Color.WHITE;
    private PreferenceStore settings;

    public NoticeAdapter(ArrayList data, EvenBusFragment fragment) {
        // The field is always null at this point in the constructor, so every adapter creates its
        // own store.
        if (settings == null) {
            settings = new PreferenceStore();
        }
        // A CT count of zero gives white unread text and any other count gives black; read text is
        // dark gray either way.
        if (settings.getCtCount() == 0) {
            unreadColor = Color.WHITE;
            readColor = GlobalApplication.getInstance().getResources().getColor(
                    R.color.darkgray);
        } else {
            unreadColor = Color.BLACK;
            readColor = GlobalApplication.getInstance().getResources().getColor(
                    R.color.darkgray);
        }
        // The list is cloned so later changes to the caller's list don't alter the rows;
        // ArrayList.clone is shallow, so the notice objects themselves are shared.
        this.notices = (ArrayList) data.clone();
        this.inflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());
    }

    /**
     * Sets the notice at position to status "1" and redraws, so bindRow switches that row to
     * readColor; because the clone shares notice objects, the change is also visible through the
     * caller's list.
     */
    public void markRead(int position) {
        ((NoticeInfoData) notices.get(position))
                .setReadStatus("1");
        notifyDataSetChanged();
    }

    // set the view
    public void initViews(View view) {
        // Creates a new holder and makes it the current viewHolder, which getView then stores as
        // the new row's tag.
        viewHolder = new NoticeViewHolder(NoticeAdapter.this);
        viewHolder.title = (TextView) view.findViewById(R.id.tas_notice_title);
        viewHolder.time = (TextView) view.findViewById(R.id.tas_notice_time);
    }

    public void setNotices(ArrayList notices) {
        this.notices = (ArrayList) notices.clone();
        notifyDataSetChanged();
    }

    /**
     * Returns the content at position, or an empty string when it is null; the title, message id
     * and message type getters below follow the same rule.
     */
    public String getContentAt(int position) {
        return ((NoticeInfoData) notices.get(position)).getContent() == null ? "" : ((NoticeInfoData) notices
                .get(position)).getContent();
    }

    public String getTitleAt(int position) {
        return ((NoticeInfoData) notices.get(position)).getTitle() == null ? "" : ((NoticeInfoData) notices
                .get(position)).getTitle();
    }

    public String getMsgIdAt(int position) {
        return ((NoticeInfoData) notices.get(position)).getMsgID() == null ? "" : ((NoticeInfoData) notices
                .get(position)).getMsgID();
    }

    public String getMsgTypeAt(int position) {
        return ((NoticeInfoData) notices.get(position)).getMsgType() == null ? "" : ((NoticeInfoData) notices
                .get(position)).getMsgType();
    }

    public void bindRow(int position) {
        // Status "0" uses unreadColor and "1" uses readColor; any other status leaves whatever
        // colour a recycled row already had.
        if ("0".equals(((NoticeInfoData) notices
                .get(position)).getReadStatus())) {
            viewHolder.title.setTextColor(unreadColor);
            viewHolder.time.setTextColor(unreadColor);
        } else if ("1".equals(((NoticeInfoData) notices
                .get(position)).getReadStatus())) {
            viewHolder.title.setTextColor(readColor);
            viewHolder.time.setTextColor(readColor);
        }
        viewHolder.title.setText(((NoticeInfoData) notices.get(position)).getTitle());
        viewHolder.time.setText(((NoticeInfoData) notices.get(position)).getShowTime());
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when setNotices reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as tag; a new row is inflated and gets a fresh
        // holder through initViews before bindRow uses it.
        if (convertView != null) {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.notice_list, null);
            initViews(convertView);
            convertView.setTag(viewHolder);
        }
        bindRow(position);

        return convertView;
    }

}
