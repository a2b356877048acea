/*
 * Builds the notice dialog from the notice_dialog_pop layout, fills in noticeTitle and
 * noticeContent, and passes clicks on the OK image to NoticeDialogClickListener; the AlertDialog
 * is created and returned in onCreateDialog.
 */
package com.calrafen.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrafen.tas.R;

public class NoticeDialogFragment extends DialogFragment {
    private String noticeTitle;
    private String noticeContent;
    private Dialog dialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.notice_dialog_pop,null);
        TextView title = (TextView) layout.findViewById(R.id.tas_notice_title);
        title.setText(noticeTitle);
        TextView content = (TextView) layout.findViewById(R.id.tas_notice_content);
        // The eight leading spaces indent the first line, and append adds the content after them.
        content.setText("        ");
        content.append(noticeContent);
        // Lets long notice text scroll within the TextView.
        content.setMovementMethod(new ScrollingMovementMethod());
        ImageView ok = (ImageView) layout.findViewById(R.id.tas_notice_ok);
        ok.setOnClickListener(new NoticeDialogClickListener(this));
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        dialog = build.setView(layout).create();
        return dialog;
    }
}
