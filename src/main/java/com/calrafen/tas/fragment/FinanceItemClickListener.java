/*
 * Item-click listener for FinanceFragment's calendar strip. A tap on a day shows the loading
 * indicator and marks that position selected in the calendar adapter. It then builds the selected
 * date from the adapter's year and month for the position plus the tapped day, resets paging and
 * reloads.
 */
package com.calrafen.tas.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.calrafen.tas.R;

class FinanceItemClickListener implements AdapterView.OnItemClickListener {

    final FinanceFragment fragment;

    FinanceItemClickListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.i(fragment.TAG, "day:" + fragment.weekDays[position]);

        fragment.showProgress((CharSequence) fragment.getString(R.string.tas_datas_loading));

        fragment.selectedPosition = position;

        fragment.calendarAdapter.setSelectedPosition(position);
        fragment.calendarAdapter.notifyDataSetChanged();

        // 计算日期
        fragment.selectedDate = fragment.calendarAdapter.getYearForPosition(fragment.selectedPosition) + "-"
                + fragment.formatTwoDigits(fragment.calendarAdapter.getMonthForPosition(fragment.selectedPosition)) + "-"
                + fragment.padTwoDigits(fragment.weekDays[position]);
        // Paging restarts at the first 60-row block; FinanceLoadMoreRunnable raises listLimit by
        // 60 and listMode by 1 for each further page.
        fragment.listLimit = 60;
        fragment.listMode = 1;

        fragment.updateSearchButton();
        fragment.reloadData();
    }
}
