package com.calrafen.tas.fragment;

/**
 * Loads the first page of 60 rows, by date when there is no keyword, otherwise by keyword.
 */
class FinanceLoadRunnable implements Runnable {

    final FinanceFragment fragment;

    FinanceLoadRunnable(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //根据指定属性搜索
        if (fragment.searchKeyword == null) {
            // The date query runs only when the list already has rows; an empty list is left as it
            // is.
            if (fragment.financeList.size() != 0) {
                FinanceFragment.pageSize = 0;
                if (fragment.financeList.size() == 0) {
                    fragment.sendRefreshMessage();
                    fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, 60, 1);
                } else {
                    fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, 60, 1);
                }
            }
        } else {
            // The keyword result is not assigned to financeList.
            fragment.dataSource.requestForecastByName("", fragment.searchKeyword, 60, fragment.listMode);
        }

        // The show-list message is always sent, even when nothing was queried.
        fragment.sendShowListMessage();
    }
}
