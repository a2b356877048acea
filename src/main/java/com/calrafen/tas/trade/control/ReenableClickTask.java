/*
 * Posted by ButtonClickListener with a 1000 ms delay, it makes the disabled open button clickable
 * again.
 */
package com.calrafen.tas.trade.control;

class ReenableClickTask implements Runnable {
    final ButtonClickListener owner;

    ReenableClickTask(ButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.openButton.setClickable(true);
    }
}
