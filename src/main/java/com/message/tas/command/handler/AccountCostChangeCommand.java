/*
 * Reacts to an account funds-change notice by logging it and sending a fresh account cost request
 * through a new AccountCostMode. The notice body is only logged and never parsed. getMessage
 * substitutes an empty CommandContext when the field is null, so it never returns null.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.AccountCostMode;
import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 账户资金变动返回数据包
 */
public class AccountCostChangeCommand extends CommandHandler {
    private String logTag="----AccountCostChangeCommand----";
    public AccountCostChangeCommand(CommandContext message) {
        super(message);
        this.message = message;
    }

    private CommandContext message;

    @Override
    public void handle() {
        // Empty content ends handling before any request is sent, so an empty notice triggers no
        // refresh.
        if (message.getContent().length() == 0) return;
        AppLog.e(logTag, "收到资金变动包(重新请求资金信息)" + message.getContent());

        AccountCostMode accountCostMode = new AccountCostMode();
        accountCostMode.send(accountCostMode.buildAccountCostRequest());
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
