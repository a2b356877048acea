/*
 * Posted one second after a close click to make the fragment's close button clickable again.
 */
package com.calrafen.tas.fragment.Trade;

class EnableButtonTask implements Runnable {

    final TimeoutCheckListener owner;

    EnableButtonTask(TimeoutCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.closeButton.setClickable(true);
    }
}
