/*
 * Handles the position summary reply. Non-empty content is parsed by SummaryQuery and the result
 * is posted with the message code, without logging. SubRequestCommand sends the summary request
 * through the same SummaryQuery class.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.SummaryQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

/**
 * @Description: 持仓汇总返回信息
 */
public class SummaryCommand extends CommandHandler {
    private String logTag="----SummaryCommand----持仓汇总返回";
    public SummaryCommand(CommandContext message) {
        super(message);
    }

    /**
     * Left null by the constructor, and handle reads it directly, so setMessage must supply it
     * first.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0) return;

        String content = getMessage().getContent();

        SummaryQuery summaryQuery = new SummaryQuery();
        int result = summaryQuery.parseResponse(content);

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
