/*
 * Handles the limit (pending) order reply. Non-empty content is logged and turned into an order
 * detail list by PendingOrderHandler, and the integer result is posted with the message code.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class LimitOrderCommand extends CommandHandler {
    private String logTag="----GuaDanCommand----限价单返回";

    public LimitOrderCommand(CommandContext message) {
        super(message);
    }

    /**
     * Stays null after construction, and handle reads it directly, so callers must supply it
     * through setMessage before handle.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0) return;

        AppLog.e(logTag, "限价单返回 ：" + message.getContent());

        String content = getMessage().getContent();
        PendingOrderHandler pendingOrderHandler = new PendingOrderHandler();
        // A fresh PendingOrderHandler parses each reply, and nothing is kept in this command
        // between calls.
        int result = pendingOrderHandler.parseOrderDetailList(content);
        EventPoster eventPoster = new EventPoster();
        eventPoster.postResult(message.getCode(), result);
    }

    @Override
    public void setMessage(CommandContext message) {
        this.message = message;
    }

    @Override
    public CommandContext getMessage() {
        if (this.message == null) {
            this.message = new CommandContext();
        }
        return this.message;
    }

}
