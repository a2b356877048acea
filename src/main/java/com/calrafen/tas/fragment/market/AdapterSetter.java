/*
 * Fills an AnalyseAndTradeFragment's sort list from its parent's sort items and installs the
 * resulting adapter on the fragment's list view.
 */
package com.calrafen.tas.fragment.market;

class AdapterSetter implements Runnable {
    AdapterSetter(AnalyseAndTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Assumes the parent fragment is a MaketFragmentMain; any other parent makes this cast
        // throw ClassCastException.
        fragment.items = ((MaketFragmentMain) fragment.getParentFragment()).getSortItems();
        fragment.adapter = new SortItemAdapter(fragment, fragment.items);
        fragment.listView.setAdapter(fragment.adapter);

    }
    final AnalyseAndTradeFragment fragment;
}
