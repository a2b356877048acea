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
            // An empty list also shows the refresh indicator while the first page loads.
            FinanceFragment.pageSize = 0;
            if (fragment.financeList.size() == 0) {
                fragment.sendRefreshMessage();
                fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, 60, 1);
            } else {
                fragment.financeList = fragment.dataSource.loadByDate("", fragment.selectedDate, 60, 1);
            }
        } else {
            // The keyword result is not assigned to financeList.
            fragment.dataSource.requestForecastByName("", fragment.searchKeyword, 60, fragment.listMode);
        }

        // The show-list message is always sent, after either query.
        fragment.sendShowListMessage();
    }
}
