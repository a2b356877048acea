/*
 * Runnable that fetches the next page of FinanceFragment's calendar list, by selected date when
 * there is no search keyword and by name otherwise. Each extra page raises listLimit by 60 and
 * queries again with the larger limit. When fewer rows come back than the previous limit, it hides
 * loading, posts a no-more toast and stops. Otherwise it asks the fragment to show the list and
 * hide loading.
 */
package com.calrafen.tas.fragment;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calrafen.tas.R;

class FinanceLoadMoreRunnable implements Runnable {

    final FinanceFragment fragment;

    FinanceLoadMoreRunnable(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.searchKeyword == null) {
            int currentCount = fragment.financeList.size();
            // An empty list is loaded at the current limit without raising it, so the first page
            // arrives before any paging.
            if (fragment.financeList.size() == 0) {
                fragment.sendRefreshMessage();
                fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, fragment.listLimit, 1);
            } else if (currentCount == fragment.financeList.size()) {
                fragment.sendRefreshMessage();

                fragment.listLimit += 60;
                fragment.listMode++;
                fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, fragment.listLimit, 1);

                // Example: listLimit goes from 60 to 120, and if 50 rows return then 120 - 60 = 60
                // > 50, so there is no further page.
                if (fragment.listLimit - 60 > fragment.financeList.size()) {
                    fragment.sendHideLoadingMessage();

                    showNoMoreToast();

                    return;
                }
            }
        } else {
            fragment.listLimit += 60;
            // This request does not assign financeList, so the check below compares against
            // whatever list the fragment currently holds.
            fragment.dataSource.requestForecastByName("", fragment.searchKeyword, fragment.listLimit, 1);

            if (fragment.listLimit - 60 > fragment.financeList.size()) {
                fragment.sendHideLoadingMessage();

                showNoMoreToast();

                return;
            }
        }

        fragment.sendShowListMessage();
        fragment.sendHideLoadingMessage();
    }

    private void showNoMoreToast() {
        // The Toast is shown on the main thread's Looper, so this worker thread does not block.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(fragment.getActivity(),
                        R.string.tas_finance_nomore, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
