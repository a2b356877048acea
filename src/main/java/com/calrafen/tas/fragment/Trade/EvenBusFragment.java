/*
 * Base fragment that ties event registration to the lifecycle: onResume registers for events
 * unless the fragment is hidden, onPause always unregisters, and each step is logged with AppLog.
 * The three onEventBus hooks and loadData are empty defaults for subclasses to override.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.fragment.BaseFragment;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class EvenBusFragment extends BaseFragment
{


    public void onEventBusPaused()
    {
    }

    public void onEventBusDestroy()
    {
    }

    public void onEventBusReady()
    {
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    public void onResume()
    {
    	AppLog.log("EvenBusFragment", "onResume");
    	super.onResume();
    	// Registration is skipped when isHidden() is true, yet onPause always unregisters whatever isHidden()
    	// returned.
    	if(!isHidden()){
    		AppLog.log("EvenBusFragment", " onResume + registerEvent");
    		registerEvents();
    	}
    	
    }

    @Override
    public void onPause()
    {
    	AppLog.log("EvenBusFragment", "onPause + unregisterEvent");
        super.onPause();
        unregisterEvents();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
    	super.onHiddenChanged(hidden);
    	AppLog.log("EvenBusFragment", "onHiddenChanged:hidden=" + hidden);
    }
}
