/*
 * Opens a dialog with a notice's title and indented body when a list row is tapped. It also marks
 * the row read in the adapter and sends a read request through NoticeFragment.markNotice.
 */
package com.calrafen.tas.fragment.notice;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.view.adapter.NoticeAdapter;

/**
 * 功能: 监听ItemClick
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeFragment fragment;

    ItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The adapter must be a NoticeAdapter, since every lookup below casts to it.
        String body = ((NoticeAdapter) parent.getAdapter())
                .getContentAt(position);
        try {
            // Only the first separator kind found is used, checked in the order CRLF, LF, CR. The
            // indent goes before the body and after each separator. For example, "A\nB" becomes
            // indent+"A\n"+indent+"B".
            if (body.indexOf("\r\n") > -1)
                body = fragment.paragraphIndent
                        + body.replace("\r\n", "\r\n"
                        + fragment.paragraphIndent);
            else if (body.indexOf("\n") > -1)
                body = fragment.paragraphIndent
                        + body.replace("\n", "\n"
                        + fragment.paragraphIndent);
            else if (body.indexOf("\r") > -1)
                body = fragment.paragraphIndent
                        + body.replace("\r", "\r"
                        + fragment.paragraphIndent);

        } catch (Exception exception) {
            // If indenting throws, the body only gets the indent as a prefix.
            body = fragment.paragraphIndent + body;
        }
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        TextView tv = (TextView) inflater
                .inflate(R.layout.dia_txt, null);

        String title = ((NoticeAdapter) parent.getAdapter())
                .getTitleAt(position);
        ((NoticeAdapter) parent.getAdapter())
                .markRead(position);
        String msgid = ((NoticeAdapter) parent.getAdapter())
                .getMsgIdAt(position);
        String msgtype = ((NoticeAdapter) parent.getAdapter())
                .getMsgTypeAt(position);
        // markNotice parses msgid and msgtype with Integer.parseInt, so both must be decimal
        // integer strings or a NumberFormatException escapes this click handler.
        fragment.markNotice(msgid, msgtype);
        tv.setText(body);
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setView(tv)
                .setPositiveButton(R.string.OK,
                        new DialogOkListener(this)
                ).create().show();
    }
}
