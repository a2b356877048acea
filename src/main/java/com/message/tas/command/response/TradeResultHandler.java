/*
 * On a result message with ReturnCode 0, posts success for the request id and then sends two
 * follow-up requests: a summary query, then a position query. A nonzero code posts a failure with
 * that code instead. Empty content is skipped, and a JSON parse failure is only printed.
 */
package com.message.tas.command.response;

import com.calrafen.tas.trade.order.PositionQuery;
import com.calrafen.tas.trade.order.SummaryQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeResultHandler extends CommandHandler {
    private CommandContext message;

    public TradeResultHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        // Uses the field directly, so a context must have been given through the constructor or
        // setMessage.
        if (message.getContent().length() == 0) {
            return;
        }
        String orderJson = message.getContent();
        try {
            JSONObject o = new JSONObject(orderJson);
            EventPoster poster = new EventPoster();
            // For {"ReturnCode":"3"}, code is 3, so the else branch posts a failure with 3 and
            // neither query is sent.
            Integer code =Integer.valueOf( o.getString("ReturnCode"));

            if (code == 0) {
                poster.postResult(message.getRequestId(), 0);
                SummaryQuery sq = new SummaryQuery();
                sq.send(sq.buildRequest());

                //请求持仓信息
                PositionQuery ckpPositionQueryReq = new PositionQuery();
                ckpPositionQueryReq.send(ckpPositionQueryReq.buildRequest());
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
