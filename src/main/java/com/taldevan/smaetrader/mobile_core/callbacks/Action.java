/*
 * Callback contract with one method that takes no arguments and returns nothing.
 */
package com.taldevan.smaetrader.mobile_core.callbacks;

public interface Action {
	public void execute();	
}
