/*
 * Shows five choice rows that share one MoreClickListener created in the constructor, with a
 * MoreControl built during initViews. showProgress opens a spinner that cannot be cancelled and
 * arms a 30 second RefreshTimerTask; dismissProgress closes the spinner and cancels the timer. A
 * -102 event posts an ExitRunnable after 200 ms, and the exit dialog wires LogoutClickListener2
 * and CancelDialogListener.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.MoreControl;
import com.calrafen.tas.trade.data.event.MuchEvent;

import java.util.Timer;
import java.util.TimerTask;

public final class MoreFragment extends BaseFragment implements MuchEventListener
{
	private final String tag = "MoreFragment";
	private String timeText = "???";	
	
	MoreControl controller;
	private TextView choice1View;
	private TextView choice2View;
	private TextView choice4View;
	private TextView choice5View;
	private TextView choice6View;	

	private ProgressDialog progressDialog;
	private Timer timer = null;
	private TimerTask timerTask = null;
	private View.OnClickListener clickListener;

	private void initViews(View view)
	{
		this.setController(new MoreControl(this));
		choice1View = (TextView)view.findViewById(R.id.Choice1);
		choice2View = (TextView)view.findViewById(R.id.Choice2);
		choice4View = (TextView)view.findViewById(R.id.Choice4);
		choice5View = (TextView)view.findViewById(R.id.Choice5);
		choice6View = (TextView)view.findViewById(R.id.Choice6);

		choice1View.setOnClickListener(clickListener);
		choice2View.setOnClickListener(clickListener);
		choice4View.setOnClickListener(clickListener);
		choice5View.setOnClickListener(clickListener);
		choice6View.setOnClickListener(clickListener);
	}

	/**
	 * Reuses timer and timerTask when present; showProgress calls cancelTimer first because a
	 * cancelled java.util.Timer or TimerTask cannot be scheduled again, and cancelTimer nulls both
	 * fields so that fresh ones are made here.
	 */
	private void scheduleTimeout(int milliseconds)
	{
		if (timer == null)
		{
			timer = new Timer();
		}
		if (timerTask == null)
		{
			timerTask = new RefreshTimerTask(this);
		}
		timer.schedule(timerTask, milliseconds);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.more_item, container, false);
		initViews(view);
		return view;
	}

	/**
	 * Does nothing for fields that are already null, so it can be called repeatedly.
	 */
	public void cancelTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (timerTask != null)
		{
			timerTask.cancel();
			timerTask = null;
		}
	}

	Handler handler = new LogoutHandler(this, Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * clickListener is created here, before onCreateView, so initViews attaches a non-null
	 * listener to every choice row.
	 */
	public MoreFragment()
	{
		clickListener = new MoreClickListener(this);
	}

	public void setController(MoreControl moreControl)
	{
		this.controller = moreControl;
	}

	/**
	 * Any previous dialog is dismissed first so only one spinner is held, and each call restarts
	 * the timeout at 30000 ms.
	 */
	public void showProgress(String msg)
	{
		dismissProgress();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
		cancelTimer();
		scheduleTimeout(30000);
	}
	
	@Override
	protected void loadData() {
		
	}
	/**
	 * The timer is cancelled only when a dialog is actually showing; otherwise a pending timeout
	 * stays armed.
	 */
	public void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			cancelTimer();
		}
	}

	public void showExitDialog(final Activity frame)
	{
		new AlertDialog.Builder(frame).setTitle(R.string.tas_tips).setMessage(R.string.tas_sh_exit)
				.setPositiveButton(R.string.OK, new LogoutClickListener2(this))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create().show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves timeText under the key MoreFragment, the value of tag.
		outState.putString(tag, timeText);
	}

	@Override
	public void onEventMainThread(MuchEvent event)
	{
		switch (event.mEventId)
		{
		case -102:
			// new Handler() binds to the looper of the calling thread; this callback runs on the
			// main thread, so the ExitRunnable runs there 200 ms later.
			new Handler().postDelayed(new ExitRunnable(this), 200L);
			break;
		}
	}
}
