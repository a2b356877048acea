/*
 * Handles the account information reply by parsing it with AccountInfoMode and posting the result
 * under the message code. It then sends an account cost request whether or not parsing succeeded.
 * LoginCommand sends the account info request that starts this step.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.AccountCostMode;
import com.calrafen.tas.trade.order.AccountInfoMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 账户信息返回
 */
public class AccountInfoCommand extends CommandHandler {
    private String logTag="----AccountInfoCommand----账户信息返回";
    public AccountInfoCommand(CommandContext message) {
        super(message);
    }

    /**
     * The constructor does not fill this field, and handle dereferences it directly, so setMessage
     * must supply a message before handle runs.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;

        AppLog.e(logTag, "收到账户信息返回 ：" + message.getContent());
        String content = getMessage().getContent();

        AccountInfoMode accountInfoMode = new AccountInfoMode();
        int result = accountInfoMode.parseAccountInfoResponse(content);
        EventPoster eventPoster = new EventPoster();
        eventPoster.postResult(message.getCode(), result);

        // The cost request goes out after the result is posted, regardless of the parse result.
        AccountCostMode accountCostMode=new AccountCostMode();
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
