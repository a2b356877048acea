/*
 * Builds the request that marks a notice as read and parses its reply. buildReadRequest wraps a
 * NoticeModifyStatusData in a PackageData; the data holds the message id and type, the account
 * code and a fresh serial number. parseReadResponse reads ReturnCode and MsgID, posts them with
 * the caller's status through EventPoster, and returns the code as an int.
 */
package com.calrafen.tas.notice.service;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.notice.data.NoticeModifyStatusData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.EventPoster;
import com.message.tas.serial.SerialNumberManager;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 公告状态修改请求
 */
public class NoticeReadRequest extends BaseMode {

    /**
     * 修改已读响应
     */
    public int parseReadResponse(String content, String status) {
        String code = "0";
        try {
            JSONObject object = new JSONObject(content);
            // A non-numeric ReturnCode is handled like a parse error.
            code = object.getString("ReturnCode"); //0：成功 其他：失败
            // MsgID is required: if it is missing, the JSONException path returns 1 and no event
            // is posted.
            String messageId = object.getString("MsgID");
            if (object.getString("ReturnCode").equals("0")) {

            }
            EventPoster eventPoster = new EventPoster();
            // Posted for any numeric ReturnCode, success or not, so listeners must check the code
            // themselves.
            eventPoster.postResult(status, Integer.parseInt(code), messageId);
        } catch (JSONException | NumberFormatException e) {
            code = "1";
            e.printStackTrace();
        }
        return Integer.parseInt(code);
    }

    /**
     * 修改已读请求包
     *
     * @param content 信息编码
     * @param type    信息类型
     */
    public OrderRequest buildReadRequest(int content, int type) {
        OrderRequest request = new OrderRequest();
        SerialNumberManager nm = new SerialNumberManager();
        request.setSerialNumber(nm.allocate());

        Gson gson = new Gson();

        NoticeModifyStatusData data = new NoticeModifyStatusData();
        data.setMsgId(content);
        data.setMsgType(type);
        // Account info is read without a null check, so this needs a signed-in account.
        data.setAccountCode(GlobalApplication.getInstance().getAccountInfo().getAccountCode());
        data.setClientType(3);// 客户端类型
        data.setSerialNumber(request.getSerialNumber().getValue());


        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("1049559");

        String data_json = gson.toJson(packageData);
        request.setContent(data_json);
        return request;
    }
}
