/*
 * Handles the back button of ToChartFragment: it pops the child fragment stack at once, queues a
 * pop of the activity's stack, then unregisters the fragment from the event bus.
 */
package com.calrafen.tas.fragment.chart;

import android.view.View;

import com.calrafen.tas.messaging.EventBus;

class BackClickListener implements View.OnClickListener {
    BackClickListener(ToChartFragment toChartFragment) {
        this.toChartFragment = toChartFragment;
    }


    @Override
    public void onClick(final View view) {
        toChartFragment.getChildFragmentManager().popBackStackImmediate();
        toChartFragment.getActivity().getSupportFragmentManager().popBackStack();
        EventBus.getInstance().unregister(toChartFragment);
    }

    final ToChartFragment toChartFragment;
}
