/*
 * Reacts to an offline notice by parsing the content as JSON and logging it. When ReturnCode is 12
 * or 10001, it marks the application as forced offline and posts an offline event carrying that
 * code. Other codes are only logged, and empty content returns before anything is parsed.
 */
package com.message.tas.command.response;

import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户离线通知
 */
public class OfflineNoticeHandler extends CommandHandler{
    private CommandContext message;

    public OfflineNoticeHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        if (message.getContent().length() == 0) {
            return;
        }
        String offLineNoticeStr = message.getContent();
        try {
            JSONObject offLineNoticeJ = new JSONObject(offLineNoticeStr);
            EventPoster poster = new EventPoster();
            AppLog.e("CustOffLineNoticeCommand","客户离线通知 " + offLineNoticeStr);
            // ReturnCode is read as a string and then parsed. A missing key raises JSONException,
            // which the catch below handles. A non-numeric value raises NumberFormatException,
            // which that catch does not handle.
            Integer retCode = Integer.valueOf(offLineNoticeJ.getString("ReturnCode"));
            if (retCode == 12 || retCode == 10001) {
                GlobalApplication.getInstance().setForcedOffline(true);
                poster.postOffline(retCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMessage(CommandContext msg) {
        this.message = msg;
    }

    @Override
    public CommandContext getMessage() {
        if (message == null) {
            message = new CommandContext();
        }
        return message;
    }
}
