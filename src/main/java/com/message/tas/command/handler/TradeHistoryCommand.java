/*
 * Handles the trade history reply. Non-empty content is logged and parsed by ClosedListQuery, and
 * the integer result is posted with the message code. No follow-up request is sent.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.ClosedListQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 成交流水返回
 */
public class TradeHistoryCommand extends CommandHandler {
    private String logTag="----TradeHistoryCommand----成交流水返回";

    public TradeHistoryCommand(CommandContext message) {
        super(message);
    }

    /**
     * Not set by the constructor, and handle dereferences it, so setMessage must be called before
     * handle.
     */
    private CommandContext message;

    @Override
    public void handle() {

        if (message.getContent().length() == 0) return;
        AppLog.e(logTag, "收到成交流水返回 ：" + message.getContent());

        String content = getMessage().getContent();

        ClosedListQuery closedListQuery = new ClosedListQuery();
        // Parsing here uses ClosedListQuery, whereas ClosedListCommand uses ClosedListMode.
        int result = closedListQuery.parseResponse(content);

        new EventPoster().postResult(message.getCode(), result);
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
