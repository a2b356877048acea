/*
 * Handles a result message by its ReturnCode. A code of 0 posts success for the request id and
 * then sends a fresh summary request built by SummaryQuery. Any other code posts a failure with
 * that code, and empty content returns without posting.
 */
package com.message.tas.command.response;

import com.calrafen.tas.trade.order.SummaryQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeOrderResultHandler extends CommandHandler {
    private CommandContext message;

    public TradeOrderResultHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        if (message.getContent().length() == 0) {
            return;
        }
        String fundJson = message.getContent();
        try {
            JSONObject o = new JSONObject(fundJson);
            EventPoster poster = new EventPoster();
            // Integer.valueOf parses the string, so "0" gives 0 and takes the success branch. A
            // non-numeric value throws NumberFormatException, which the JSONException catch does
            // not stop.
            Integer code =Integer.valueOf( o.getString("ReturnCode"));

            if (code == 0) {
                poster.postResult(message.getRequestId(), 0);
                SummaryQuery sq = new SummaryQuery();
                sq.send(sq.buildRequest());
            } else {
                poster.postFailure(message.getRequestId(), Integer.valueOf(o.getString("ReturnCode")));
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
