/*
 * Handles the closed-position detail reply. Empty content is ignored; otherwise the content is
 * logged, parsed by a new ClosedListMode, and the parse result is posted with the message code. No
 * follow-up request is sent.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.ClosedListMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 平仓明细信息返回
 */
public class ClosedListCommand extends CommandHandler {
    private String logTag="----ClosedListCommand----平仓明细返回";
    public ClosedListCommand(CommandContext message) {
        super(message);
    }

    /**
     * Not set by the constructor, and handle reads it directly, so setMessage must be called
     * first.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0) return;
        AppLog.e(logTag, "收到平仓明细信息返回 ：" + message.getContent());

        String content = getMessage().getContent();

        ClosedListMode closedListMode = new ClosedListMode();
        // The integer from the parser is forwarded as is; this handler does not inspect it.
        int result = closedListMode.parseClosedListResponse(content);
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
