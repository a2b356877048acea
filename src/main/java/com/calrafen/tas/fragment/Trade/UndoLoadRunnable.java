/*
 * Refills the undo list: the presenter loads undoItems, the empty view is refreshed, the header is
 * shown and a new UndoAdapter is set over the list.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.view.adapter.UndoAdapter;

class UndoLoadRunnable implements Runnable {
    final UndoFragment fragment;

    UndoLoadRunnable(UndoFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.undoPresenter.loadUndoList(this.fragment.undoItems);
        this.fragment.refreshEmptyView();
        this.fragment.headView.setVisibility(View.VISIBLE);
        this.fragment.undoList.setAdapter(new UndoAdapter(this.fragment.undoItems));
    }
}
