/*
 * Adds nothing of its own: onCreateView only returns what EvenBusFragment builds, so its view and
 * behaviour come entirely from that base class.
 */
package com.calrafen.tas.fragment.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.fragment.Trade.EvenBusFragment;

/**
 * 功能:  消息的view
 */
public class MessageFragment extends EvenBusFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



}
