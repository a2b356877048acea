/*
 * Handles the risk rate reply. Non-empty content is logged and parsed by AccountRiskRateMode, and
 * the result is posted with the message code. LoginCommand sends the risk rate request through the
 * same AccountRiskRateMode class.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.AccountRiskRateMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 风险率返回
 */
public class RiskRateCommand extends CommandHandler {
    private String logTag="----RiskRateCommand----风险率返回";

    public RiskRateCommand(CommandContext message) {
        super(message);
    }

    /**
     * Left null by the constructor, and handle dereferences it, so setMessage must run before
     * handle.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;

        AppLog.e(logTag, "收到风险率返回 ：" + message.getContent());

        String content = getMessage().getContent();

        AccountRiskRateMode accountRiskRateMode = new AccountRiskRateMode();
        int result = accountRiskRateMode.parseRiskRateResponse(content);
        EventPoster eventPoster = new EventPoster();
        // Posted whatever the parser returned; nothing follows.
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
