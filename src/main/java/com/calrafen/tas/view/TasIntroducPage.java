/*
 * Drives the introduction screen. onCreate measures the screen width, sizes the logo to three
 * fifths of it and schedules IntroducTimerTask on a Timer after two seconds. initPager builds a
 * ViewPager over four inflated pages, adds one indicator point per page and selects the first. It
 * gives IntroducPageChangeListener and the last page's button listener this activity. goToEntrance
 * opens EntranceActivity and finishes this screen.
 */
package com.calrafen.tas.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 引导页面
 */
@SuppressLint("InflateParams")
public class TasIntroducPage extends Activity {

	ViewStub introduceStub;
	RelativeLayout introduceLayout;
	ImageView logoView;
	private ViewPager pager;
	private Timer timer;
	private Button entranceButton;
	private LinearLayout pointsLayout;
	/**
	 * Pixel width of the default display, set in onCreate before initLogo reads it.
	 */
	private int screenWidth = 0;
	PreferenceStore settings;

	// 创建Handle对象
	Handler handler = new IntroducHandler(this);

	/**
	 * 初始化logo视图，宽高为屏幕宽度的3/5
	 */
	private void initLogo() {
		introduceStub = (ViewStub) findViewById(R.id.tas_vs_introduce);
		introduceLayout = (RelativeLayout) findViewById(R.id.tas_lin_introduce);
		logoView = (ImageView) findViewById(R.id.tas_introduc_page_logo);
		ViewGroup.LayoutParams params = logoView.getLayoutParams();
		// Integer arithmetic: a width of 1080 gives 1080*3/5 = 648 px for both sides, so the logo
		// is square.
		params.width = screenWidth * 3 / 5;
		params.height = screenWidth * 3 / 5;
		logoView.setLayoutParams(params);
	}

	final void selectPoint(int position) {
		// Exactly the point at position is selected and all others are cleared. The loop runs over
		// the adapter count, which matches the number of points that addPoints adds.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (position == i) {
				pointsLayout.getChildAt(i).setSelected(true);
			} else {
				pointsLayout.getChildAt(i).setSelected(false);
			}
		}
	}

	/**
	 * 初始化滑动事件
	 */
	final void initPager() {
		pager = (ViewPager) findViewById(R.id.tas_vpager_introduce);
		pointsLayout = (LinearLayout) findViewById(R.id.tas_lin_points);
		ArrayList views = new ArrayList();
		View view1 = getLayoutInflater().inflate(R.layout.tas_introduce_page_one, null);
		View layout2 = getLayoutInflater().inflate(R.layout.tas_introduce_page_two, null);
		View layout3 = getLayoutInflater().inflate(R.layout.tas_introduce_page_three, null);
		View layout4 = getLayoutInflater().inflate(R.layout.tas_introduce_page_four, null);
		views.add(view1);
		views.add(layout2);
		views.add(layout3);
		views.add(layout4);
		// The adapter must be set before addPoints and selectPoint, which both read its count.
		pager.setAdapter(new IntroducPagerAdapter(this, views));
		pager.setOnPageChangeListener(new IntroducPageChangeListener(this));
		// 添加选中的点到布局文件
		addPoints();
		// 设置默认选中点
		selectPoint(0);
		// 实例化立即体验按钮并且设置事件
		entranceButton = (Button) ((View) views.get(views.size() - 1)).findViewById(R.id.tas_btn_entrance);
		// The button lives in the last page's layout, at index size-1 = 3, so it is looked up
		// there and not in the activity's content view.
		entranceButton.setOnClickListener(new IntroducClickListener(this));
	}

	final void goToEntrance() {
		Intent CHART = new Intent();
		CHART.setClass(this, EntranceActivity.class);
		startActivity(CHART);
		finish();
	}

	private void addPoints() {
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Inflated with a null parent, so the layout_ attributes on the point's XML root are
			// dropped and addView applies default layout parameters.
			View point = getLayoutInflater().inflate(R.layout.tas_introduce_point, null);
			pointsLayout.addView(point);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tas_introduc_page);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		initLogo();
		settings = new PreferenceStore();
		// java.util.Timer runs the task on its own background thread, not on the main thread.
		timer = new Timer();
		// 两秒后执行定时任务
		timer.schedule(new IntroducTimerTask(this), 2000);
	}

}
