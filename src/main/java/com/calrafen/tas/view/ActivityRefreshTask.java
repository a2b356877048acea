/*
 * Runnable that, each time it runs, asks the given activity to check the network.
 */
package com.calrafen.tas.view;

class ActivityRefreshTask implements Runnable
{
	final BaseActivity baseActivity;
	ActivityRefreshTask(BaseActivity baseActivity){
		this.baseActivity=baseActivity;
	}
	@Override
	public void run(){
		baseActivity.checkNetwork();		
	}
}
