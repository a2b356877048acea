/*
 * Handles the account funds reply. Non-empty content is logged and parsed by a new
 * AccountCostMode, and the integer result is posted with the message code through EventPoster. No
 * further request is sent, so this ends the cost requests that AccountInfoCommand and
 * AccountCostChangeCommand send.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.AccountCostMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 资金信息返回
 */
public class AccountCostCommand extends CommandHandler {
    private String logTag="----AccountCostCommand----资金信息返回";

    public AccountCostCommand(CommandContext message) {
        super(message);
        this.message = message;
    }

    /**
     * Set by the constructor and replaceable through setMessage.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0) return;

        AppLog.e(logTag, "收到资金信息返回 ：" + message.getContent());
        String content = getMessage().getContent();

        AccountCostMode accountCostMode = new AccountCostMode();
        int result = accountCostMode.parseAccountCostResponse(content);

        // Posted whatever the parser returned; the value itself carries the outcome to listeners.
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
