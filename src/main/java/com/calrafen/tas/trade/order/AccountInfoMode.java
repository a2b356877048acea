/*
 * Requests account information for the logged-in account and stores each reply entry through
 * GlobalApplication.setAccountInfo. A successful, non-empty reply also builds two NoticeQuery
 * requests and sends them through BaseMode.send, so those notice requests go out only after
 * account info has been parsed. The request side wraps the account id and the header's serial
 * number in a PackageData and serializes it with Gson.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.notice.service.NoticeQuery;
import com.calrafen.tas.trade.data.AccountInfoNewData;
import com.calrafen.tas.trade.data.get.GetAccountInfoData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息处理
 */
public class AccountInfoMode extends BaseMode{
	private String logTag = "AccountInfoMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseAccountInfoResponse(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);

			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")) {
				AppLog.info(logTag, "账户信息请求成功!");

				if(jsonObject.isNull("Rsps")){
					return 2;
				}else{
					// Rsps is read as text and parsed again into an array. A value that does not
					// parse as a JSON array throws JSONException, and the method returns 2.
					JSONArray jsonArray =new JSONArray(jsonObject.getString("Rsps"));
					if(jsonArray.length() == 0){
						return 1;
					}else{
						AccountInfoNewData accountInfo = new AccountInfoNewData();

						Gson gson = new Gson();

						// Entries are handed to setAccountInfo one by one in array order, so the
						// last entry is the final call.
						for (int index = 0; index < jsonArray.length(); index++) {
							accountInfo = (AccountInfoNewData) gson.fromJson(jsonArray.get(index).toString(), AccountInfoNewData.class);
							GlobalApplication.getInstance().setAccountInfo(accountInfo);
						}

						NoticeQuery query =new NoticeQuery();
						// Both queries cover the span from a fixed start to now. DateUtils.now()
						// has its space replaced by "T" to match the start's form. The two
						// requests differ only in their last argument.
						OrderRequest result = query.buildQueryRequest("2014-01-01T00:00:00",DateUtils.now().replace(" ", "T"),1);
						send(result);

						NoticeQuery query2 =new NoticeQuery();
						OrderRequest result2 = query2.buildQueryRequest("2014-01-01T00:00:00",DateUtils.now().replace(" ", "T"),3);
						send(result2);
						// 0 is returned only after both notice requests have been passed to send.
						return 0;
					}
				}
			}else{
				return 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 2;
	}

	public OrderRequest buildAccountInfoRequest(JSONObject jsonRequest){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		GetAccountInfoData accountInfo =new GetAccountInfoData();
		accountInfo.setAccountCode(GlobalApplication.getInstance().getAccountId());
		accountInfo.setSerialNumber(String.valueOf(order.getHeader().getSerialNumber()));

		PackageData pack =new PackageData();
		pack.setData(accountInfo);
		pack.setFunCode("393910");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "账户信息请求包  ：" + content);

		return order;
	}
}
