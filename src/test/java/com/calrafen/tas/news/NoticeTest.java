/*
 * Tests of the notices screen. openNotices() logs in, goes to the home menu and taps the icon
 * found by its tag. titles() and title() then read the Message_List rows. Read state is checked
 * through the title's text colour, which is white before a notice is opened and darkgray after.
 * Notices are also pushed through the stubs to check the system notification, the list refresh and
 * the absence of duplicates.
 */
package com.calrafen.tas.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class NoticeTest extends Home {
	/** Notices after trade login: the two tabs, a notice read in its dialog and shown as read, a pushed notice notified. */
	@Test
	public void notices() throws Exception {
		MainFragmentActivity main = openNotices();
		assertEquals(Arrays.asList("系统升级公告", "交易时间调整通知"), titles(main));

		// tas_message is the second tab, and with the default data it lists a single notice.
		main.findViewById(R.id.tas_message).performClick();
		assertTrue(runUntil(5000, () -> titles(main).equals(Arrays.asList("风险提示"))));
		ListView list = (ListView) main.findViewById(R.id.Message_List);
		// An unread title is white; opening the notice below turns it darkgray.
		assertEquals(main.getResources().getColor(android.R.color.white), title(list, 0).getCurrentTextColor());
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("风险提示", shadowOf(dialog).getTitle().toString());
		// The dialog's title comes first in screen order, so the body is checked at index 1.
		assertTrue(texts(dialog.getWindow().getDecorView()).get(1).contains("近期金价波动加剧，请控制仓位。"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(runUntil(5000, () -> title(list, 0).getCurrentTextColor() == main.getResources().getColor(R.color.darkgray)));
		screenshot(main, "notices");

		// A pushed notice that is not yet held should raise exactly one notification, whose custom
		// view shows its title and 点击查看.
		stubs.publishNotice(4, 1, "交割申报提醒", "今日15:30前完成交割申报。");
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(runUntil(10000, () -> shadowOf(nm).getAllNotifications().size() == 1));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("您有一条新公告", n.tickerText.toString());
		// The RemoteViews are inflated into a throwaway FrameLayout so texts() can read them.
		assertEquals(Arrays.asList("交割申报提醒", "点击查看"), texts(n.contentView.apply(app(), new FrameLayout(app()))));
		main.findViewById(R.id.tas_notice).performClick();
		// Back on the first tab, the pushed notice is listed first, above the two earlier ones.
		assertTrue(runUntil(5000, () -> titles(main).equals(Arrays.asList("交割申报提醒", "系统升级公告", "交易时间调整通知"))));
	}

	/**
	 * Back returns to the home menu; read state is kept when the notices are queried again on reopening (no notice
	 * twice), a push of a notice already held raises no notification, and a tab without notices shows its empty note.
	 */
	@Test
	public void readStateKeptAndEmptyTab() throws Exception {
		// Removing the notice at index 2 leaves the second tab empty, as the later steps expect.
		restartStubs(data -> data.getAsJsonArray("notices").remove(2));
		MainFragmentActivity main = openNotices();
		ListView list = (ListView) main.findViewById(R.id.Message_List);
		// The first notice is opened and the dialog is dismissed rather than confirmed. Row 0 is
		// still expected to be darkgray after reopening.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().dismiss();
		main.findViewById(R.id.tas_message).performClick();
		// The empty tab hides the list, so titles() returns nothing, and it shows tas_notice_area
		// instead.
		assertTrue(runUntil(5000, () -> titles(main).isEmpty() && main.findViewById(R.id.tas_notice_area).isShown()));
		assertEquals("暂无提醒信息", ((TextView) main.findViewById(R.id.tas_notice_area)).getText().toString());
		main.findViewById(R.id.tas_notice).performClick();

		// Re-publishes a notice that is already held; no notification may follow, which is checked
		// at the end.
		stubs.publishNotice(2, 1, "系统升级公告", "本周六凌晨进行系统升级，届时暂停服务。");
		// Back is sent straight to onKeyDown. It leaves the notices for the home menu, and the
		// test waits for the menu icon to reappear.
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(runUntil(5000, () -> menuIcon(main) != null));
		menuIcon(main).performClick();
		assertTrue(runUntil(10000, () -> titles(main).equals(Arrays.asList("系统升级公告", "交易时间调整通知"))));
		// Gives any notification from the push time to be posted before the count is checked.
		run(500);
		ListView again = (ListView) main.findViewById(R.id.Message_List);
		// After the requery, row 0 (read earlier) is still darkgray and row 1 is still white. The
		// list still holds two notices, with no duplicate.
		assertEquals(main.getResources().getColor(R.color.darkgray), title(again, 0).getCurrentTextColor());
		assertEquals(main.getResources().getColor(android.R.color.white), title(again, 1).getCurrentTextColor());
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	/** Logs in and opens the notices from the home menu; returns once the notices are listed. */
	MainFragmentActivity openNotices() {
		MainFragmentActivity main = home();
		main.findViewById(R.id.MainButton).performClick();
		run(300);
		menuIcon(main).performClick();
		assertTrue(runUntil(10000, () -> !titles(main).isEmpty()));
		return main;
	}

	static android.view.View menuIcon(MainFragmentActivity main) {
		// The home menu icon is found by its tag, element [0][4] of AppConfig.homeIconIds. It is
		// boxed to Integer so findViewWithTag's equals matches an Integer tag.
		return main.getWindow().getDecorView().findViewWithTag(Integer.valueOf(AppConfig.homeIconIds[0][4]));
	}

	static TextView title(ListView list, int row) {
		return (TextView) list.getChildAt(row).findViewById(R.id.tas_notice_title);
	}

	static List<String> titles(MainFragmentActivity main) {
		List<String> out = new java.util.ArrayList<>();
		ListView list = (ListView) main.findViewById(R.id.Message_List);
		// A missing or hidden list yields an empty result, and openNotices and the empty-tab check
		// wait on that.
		for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
			out.add(title(list, i).getText().toString());
		}
		return out;
	}
}
