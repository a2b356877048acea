/*
 * Passes every received broadcast to the activity in baseActivity, which must be assigned before
 * the first broadcast arrives.
 */
package com.calrafen.tas.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityReceiver extends BroadcastReceiver
{
	BaseActivity baseActivity;
	@Override
	public void onReceive(Context context, Intent intent){
		baseActivity.handleBroadcast(context, intent);
	}
}
