package com.calrafen.tas.fragment.Trade;

/**
 * Refreshes the market part's prices and then the limit part's summary on the open screen.
 */
class RefreshRunnable implements Runnable {
	final OpenFragment fragment;

	RefreshRunnable(OpenFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.marketPart.refreshPrices();
		fragment.limitPart.updateSummary();
	}
}
