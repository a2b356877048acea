/*
 * Processes the login reply and, on success, starts the session's first round of requests. The
 * JSON reply must carry AccountType "0", or a relogin event is posted. When ReturnCode is "0", the
 * code records state 1 and the account and member codes, then posts state 0. After that it sends
 * the account info, trader info, market and risk rate requests, in that order. Any other
 * ReturnCode is posted as a numeric error.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.AccountInfoMode;
import com.calrafen.tas.trade.order.AccountRiskRateMode;
import com.calrafen.tas.trade.order.MarketMode;
import com.calrafen.tas.trade.order.TraderInfoQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 登录命令处理
 */
public class LoginCommand extends CommandHandler {
    private String logTag="----LoginCommand----登录返回";
    public LoginCommand(CommandContext message) {
        super(message);
        this.message=message;
    }
    private CommandContext message;

    /**
     * Only posts a relogin event; no state is cleared here.
     */
    private void relogin(){
        new EventPoster().postRelogin();
    }

    @Override
    public void handle() throws JSONException {
        if (message.getContent().length() == 0)
            return;
        AppLog.e(logTag, "登录返回 ：" + message.getContent());

        if(getMessage().getContent().length()==0) return;
        // A body that is not a JSON object throws JSONException out of handle, which the signature
        // declares.
        JSONObject jsonObject = new JSONObject(getMessage().getContent());

        //判断账户类型
        if(jsonObject.isNull("AccountType")){relogin();return;}
        if (!jsonObject.getString("AccountType").equals("0")) {
            relogin();
            return;
        }
        // getString throws JSONException when ReturnCode is missing, so a reply without it reaches
        // neither branch.
        if (jsonObject.getString("ReturnCode").equals("0")) {
            GlobalApplication.getInstance().onStateChanged(1);
            GlobalApplication.getInstance().setAccountId(jsonObject.getString("TradeCode"));
            GlobalApplication.getInstance().setOrderId(jsonObject.getString("MemberCode"));
            new EventPoster().postState(0);

            //请求账户信息
            AccountInfoMode accountInfoMode = new AccountInfoMode();
            // Only this request is built from the login JSON; the other three take no arguments.
            accountInfoMode.send(accountInfoMode.buildAccountInfoRequest(jsonObject));
            TraderInfoQuery traderInfoQuery = new TraderInfoQuery();
            traderInfoQuery.send(traderInfoQuery.buildRequest());

            MarketMode marketMode = new MarketMode();
            marketMode.send(marketMode.buildMarketRequest());

            AccountRiskRateMode accountRiskRateMode = new AccountRiskRateMode();
            accountRiskRateMode.send(accountRiskRateMode.buildRiskRateRequest());

        } else {
            // ReturnCode must be numeric. For example, "1002" posts error 1002, while a
            // non-numeric code throws NumberFormatException.
            new EventPoster().postError(message.getCode(), Integer.valueOf(jsonObject.getString("ReturnCode")));
        }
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
