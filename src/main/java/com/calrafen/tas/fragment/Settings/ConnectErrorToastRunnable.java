/*
 * Shows a short connect-error toast in the fragment's activity. Being a Runnable, it can be posted
 * to the main thread, and the fragment must still be attached when it runs.
 */
package com.calrafen.tas.fragment.Settings;

import android.widget.Toast;

import com.calrafen.tas.R;

class ConnectErrorToastRunnable implements Runnable{
    final TasSettingsFragment fragment;

    ConnectErrorToastRunnable(TasSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(),
                fragment.getActivity().getString(R.string.tas_updata_connect_error),
                Toast.LENGTH_SHORT).show();
    }
}
