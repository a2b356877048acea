/*
 * Handles a result message by its ReturnCode. A code of 0 posts a success result for the request
 * id and then sends a new order-detail request built by PendingOrderHandler. Any other code posts
 * a failure with that code, and empty content is ignored.
 */
package com.message.tas.command.response;

import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementResultHandler extends CommandHandler {
    private CommandContext message;

    public SettlementResultHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        if (message.getContent().length() == 0) {
            return;
        }
        String settlementJson = message.getContent();
        try {
            JSONObject o = new JSONObject(settlementJson);
            EventPoster poster = new EventPoster();
            // For content {"ReturnCode":"7"}, code is 7 and postFailure receives the request id
            // and 7. A missing ReturnCode raises JSONException here, before anything is posted.
            Integer code =Integer.valueOf( o.getString("ReturnCode"));

            if (code == 0) {
                poster.postResult(message.getRequestId(), 0);
                PendingOrderHandler poh = new PendingOrderHandler();
                poh.send(poh.buildOrderDetailRequest());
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
