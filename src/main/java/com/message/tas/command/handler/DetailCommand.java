/*
 * Handles the position detail reply. It parses the content with PositionQuery, posts the result,
 * and then asks the first entry of the global hold list to recalculate its amount. The
 * recalculation runs only after parsing, and listeners are notified before it runs.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.order.PositionQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 持仓明细返回信息
 */
public class DetailCommand extends CommandHandler {
    private String logTag = "----DetailCommand----持仓明细返回";

    public DetailCommand(CommandContext message) {
        super(message);
        this.message = message;
    }

    private CommandContext message;

    @Override
    public void handle() {

        if (message.getContent().length() == 0)
            return;

        AppLog.e(logTag, "收到持仓明细返回 ：" + message.getContent());

        String content = getMessage().getContent();

        PositionQuery positionQuery = new PositionQuery();
        int result = positionQuery.parseResponse(content);

        new EventPoster().postResult(message.getCode(), result);

        // Skipped when the hold list is empty or its first slot is null. The cast requires that
        // first entry to be an AccountCostData; any other type throws a ClassCastException out of
        // handle.
        if(GlobalApplication.getInstance().getHoldList().size()>0 &&  GlobalApplication.getInstance().getHoldList().get(0)!=null)
            ((AccountCostData) GlobalApplication.getInstance().getHoldList().get(0)).calcAmount();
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
