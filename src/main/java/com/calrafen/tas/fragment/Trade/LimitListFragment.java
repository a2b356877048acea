/*
 * Inflates the undo_item layout as a fragment view; initViews and loadData have empty bodies, so
 * the view is returned as inflated.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;

import java.util.ArrayList;

public class LimitListFragment extends BaseFragment
{
	/**
	 * The listener receives this fragment at field initialization, before any view exists.
	 */
	private View.OnClickListener clickListener = new LimitListClickListener(this);

	private void initViews(View view)
	{
	
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.undo_item, container, false);
		initViews(view);
		return view;
	}

    public ArrayList items = new ArrayList();

    @Override
    protected void loadData() {

    }
}
