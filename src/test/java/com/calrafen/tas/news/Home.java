/*
 * Shared helpers for the news and notice tests. home() logs in through the host's trade login, and
 * every test starts from it. texts() flattens a view tree into its visible strings in child order,
 * and tests compare that output with expected lists. pullDown() sends a synthetic drag to a list.
 */
package com.calrafen.tas.news;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.view.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the news, calendar and notice tests. */
abstract class Home extends Host {
	/**
	 * The main screen after the trade login of account 10001: the app asks the sign-in server for its service
	 * addresses (news and calendar among them) only when the user logs in.
	 */
	MainFragmentActivity home() {
		return loginTrade("10001", "123456");
	}

	/** The texts a user sees under view, in screen order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// A view that is not VISIBLE adds nothing, and its subtree is not walked, so texts inside
		// hidden sections never appear.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Empty TextViews are skipped, so an unfilled label adds no blank entry.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** A finger pulling the list down by 300 px and letting go. */
	static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = 20;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// There are six moves 20 ms apart, each 50 px lower, so the finger goes from y=20 to y=320
		// (the 300 px pull). The UP follows at 140 ms.
		for (int i = 1; i <= 6; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 50, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x, y + 300, 0));
	}
}
