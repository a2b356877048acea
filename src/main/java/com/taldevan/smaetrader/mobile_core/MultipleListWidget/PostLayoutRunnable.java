/*
 * Deferred task that applies one set of column widths to a MultipleListView's header. setListData
 * posts it to a Handler so it runs later from the message queue.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

/**
 * 宽度变化的实现类，
 *
 */
class PostLayoutRunnable implements Runnable {

    final MultipleListView listView;
    final int[] columnWidths;

    PostLayoutRunnable(MultipleListView listView, int[] columnWidths) {
        this.listView = listView;
        this.columnWidths = columnWidths;
    }

    @Override
    public void run() {
        listView.applyWidths(columnWidths);
    }
}
