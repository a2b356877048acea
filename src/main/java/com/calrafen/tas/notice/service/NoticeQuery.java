/*
 * Builds notice query requests, parses their responses and handles notices pushed by the server,
 * keeping every accepted notice in the shared list from GlobalApplication.getTradeList. Query
 * results and pushes both pass through containsMsgId, so a MsgID already in the list is never
 * added twice. A query response only fills the list. A new pushed notice is also added and raises
 * a system notification that opens NoticeDialogActivity.
 */
package com.calrafen.tas.notice.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.calrafen.tas.R;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.notice.data.NoticeData;
import com.calrafen.tas.notice.data.NoticeInfoData;
import com.calrafen.tas.trade.order.BaseMode;
import com.calrafen.tas.view.NoticeDialogActivity;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告请求类
 */
public class NoticeQuery extends BaseMode {
	private String logTag = "-------NoticeMode-------公告数据";

	/**
	 * 查询公告响应
	 */
	public int parseQueryResponse(String content) {
		// Result codes: 0 when at least one notice came back, 1 when Rsps is an empty array, and 2
		// for a non-zero ReturnCode, a null or absent Rsps, or any JSON error such as a missing
		// ReturnCode. Example: ReturnCode "0" with Rsps [] gives 1.
		int flag = 2;
		try {
			Gson gson = new Gson();
			JSONObject object = new JSONObject(content);
			// 判断请求状态
			if (object.getString("ReturnCode").equals("0")) {
				AppLog.debug(logTag, "公告信息请求成功!");
				// 判断请求包的集合
				if (object.isNull("Rsps")) {
					flag = 2;// 接收数据有错
				} else {
					// Rsps is read as a string and parsed again, so this works whether the server
					// sends the array itself or the array encoded as a string.
					JSONArray jsonArray = new JSONArray(object.getString("Rsps"));
					if (jsonArray.length() == 0) {
						flag = 1;// 内容为空
					} else {
						flag = 0;// 请求成功
						ArrayList<NoticeInfoData> list;
						// Items are appended in response order; a notice already in the list is
						// kept, not replaced, so a repeated query does not refresh existing
						// entries.
						list = GlobalApplication.getInstance().getTradeList();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							NoticeInfoData data = gson.fromJson(item.toString(), NoticeInfoData.class);
							if (!containsMsgId(list, data.getMsgID())) {
								list.add(data);
							}
						}
					}
				}
			} else {
				flag = 2;// 接收数据有错
			}
		} catch (JSONException e) {
			e.printStackTrace();
			flag = 2;// 接收数据有错
		}
		return flag;
	}

	// 判断是否已包含
	private boolean containsMsgId(ArrayList list, String id) {
		boolean ret = false;
		// Linear scan: entries with a null MsgID never match, and a null id matches nothing, so
		// notices without an id are always added.
		for (int i = 0; i < list.size(); i++) {
			NoticeInfoData info = (NoticeInfoData) list.get(i);
			if (info.getMsgID() != null && info.getMsgID().equals(id)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * 查询公告请求
	 */
	public OrderRequest buildQueryRequest(String startDate, String endDate, int msgType) {
		OrderRequest request = new OrderRequest();
		SerialNumberManager sn = new SerialNumberManager();
		request.setSerialNumber(sn.allocate());
		Gson gson = new Gson();
		NoticeData data = new NoticeData();
		if (GlobalApplication.getInstance().getAccountInfo() == null) {
			request = null;
		} else {
			// The account type is parsed as an int, so a non-numeric value throws
			// NumberFormatException, which this method does not catch.
			data.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));
			data.setAreaCode(GlobalApplication.getInstance().getAccountInfo().getAreaCode());
			data.setEndDate(endDate);
			data.setMemberCode(GlobalApplication.getInstance().getAccountInfo().getMemberCode());
			data.setMsgType(msgType);
			data.setSerialNumber(request.getSerialNumber().getValue());// 流水号
			data.setStartDate(startDate);// 查询起始日期
			data.setTradeCode(GlobalApplication.getInstance().getAccountInfo().getAccountCode());
			PackageData packageData = new PackageData();
			packageData.setData(data);
			packageData.setFunCode("17826224");
			String data_json = gson.toJson(packageData);
			AppLog.debug(logTag, "公告信息请求包  ：" + data_json);
			request.setContent(data_json);
		}
		return request;
	}

	/**
	 * 主动推送显示通知
	 */
	public void showNotice(NoticeInfoData data) {
		// The notice title fills the notification's main text view, and a fixed string resource
		// fills the second line, following showNoticeNotification's parameter order.
		showNoticeNotification(data.getTitle(), GlobalApplication.getInstance().getString(R.string.tas_notice_look));
	}

	// 公告提醒
	private void showNoticeNotification(String context, String title) {
		// Cancelling the same id right before notify keeps at most one notice notification from
		// this code on screen; a later notice replaces the earlier one.
		GlobalApplication.getInstance().getTradeActivity().getNotificationManager().cancel(0x18d);
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.flags |= 16;
		notification.icon = R.drawable.tas_icon;
		notification.tickerText = GlobalApplication.getInstance().getString(R.string.tas_new_notice_ticker);
		RemoteViews contentView = new RemoteViews(GlobalApplication.getInstance().getPackageName(), R.layout.notice_notification);
		contentView.setTextViewText(R.id.tas_title, context);
		contentView.setTextViewText(R.id.tas_title_sum, title);
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(GlobalApplication.getInstance().getTradeActivity(),
				NoticeDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("NoticeNew", "yes");
		notificationIntent.putExtras(bundle);
		PendingIntent contentIntent = PendingIntent.getActivity(GlobalApplication.getInstance().getTradeActivity(), 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;
		GlobalApplication.getInstance().getTradeActivity().getNotificationManager().notify(0x18d, notification);
	}

	// 处理主动推送（响应）
	public void handlePush(String content) {
		try {
			Gson gson = new Gson();
			JSONObject object = new JSONObject(content);
			// 判断请求状态
			if (object.getString("ReturnCode").equals("0")) {
				AppLog.debug(logTag, "公告信息推送成功!");
				ArrayList<NoticeInfoData> list;
				list = GlobalApplication.getInstance().getTradeList();
				// The whole push body, not an Rsps array, is read as one notice, so the notice
				// fields sit beside ReturnCode at the top level.
				NoticeInfoData data = gson.fromJson(content, NoticeInfoData.class);
				if (data.getReadStatus() == null) {
					data.setReadStatus("0");
				}
				if ("".equals(data.getReadStatus())) {
					data.setReadStatus("0");
				}
				// Only a new MsgID is added and notified; a repeated push is dropped without any
				// notification.
				if (!containsMsgId(list, data.getMsgID())) {
					list.add(data);
					showNotice(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
