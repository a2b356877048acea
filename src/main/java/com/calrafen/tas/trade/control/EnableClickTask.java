package com.calrafen.tas.trade.control;

// Re-enables the limit-open button; posted with a one second delay after a
// submit click so the click is debounced.
class EnableClickTask implements Runnable {
	final StepButtonListener owner;

	EnableClickTask(StepButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the handler's thread, which is the UI thread when posted from a click.
		owner.owner.limitOpenButton.setClickable(true);
	}
}
