package com.calrafen.tas;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.calrafen.tas.global.GlobalApplication;

import org.junit.Test;

/**
 * The start command (`mvn -B test -Dtest=Start`): the stand-ins run on 127.0.0.1, the app starts from its launcher
 * activity in Robolectric, a new user walks the first-run guide, and each screen reached is saved under
 * target/screens/.
 */
public class Start extends Host {
	static void dump(android.view.View v, String ind) {
		System.out.println("V " + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis" + v.getVisibility()
				+ (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
		if (v instanceof android.view.ViewGroup && ind.length() < 30)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
	}

	@Test
	public void start() throws Exception {
		Activity intro = launch();
		screenshot(intro, "1-logo");
		run(2500);
		screenshot(intro, "2-guide");
		((ViewPager) intro.findViewById(R.id.tas_vpager_introduce)).setCurrentItem(3);
		run(500);
		intro.findViewById(R.id.tas_btn_entrance).performClick();
		runUntil(10000, () -> false);
		System.out.println("TOP " + top() + " " + activities);
		screenshot(top(), "3-" + top().getClass().getSimpleName());
		top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel).performClick();
		run(1000);
		Activity main = top();
		System.out.println("TOP " + top());
		screenshot(main, "4-login");
		dump(main.getWindow().getDecorView(), "");
		System.out.println("FRAGS " + ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments());
		((EditText) main.findViewById(R.id.nameEdit)).setText("10001");
		((EditText) main.findViewById(R.id.passwordEdit)).setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		runUntil(20000, () -> GlobalApplication.getInstance().getStatusCode() != 0);
		run(3000);
		screenshot(main, "5-after-login");
		dump(main.getWindow().getDecorView(), "");
		System.out.println("TOKEN " + GlobalApplication.getInstance().getUserToken() + " login " + GlobalApplication.getInstance().getLoginId()
				+ " status " + GlobalApplication.getInstance().getStatusCode());
		main.findViewById(R.id.MainButton).performClick();
		run(5000);
		screenshot(main, "6-menu");
	}
}
