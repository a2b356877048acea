/*
 * Handles the market information reply. Non-empty content is parsed with MarketMode and the result
 * is posted with the message code, and nothing is logged. LoginCommand sends the market request
 * through the same MarketMode class.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.MarketMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

/**
 * @Description: 市场信息返回
 */
public class MarketInfoCommand extends CommandHandler {
    private String logTag="----GuaDanCommand----市场信息返回";

    public MarketInfoCommand(CommandContext message) {
        super(message);
        this.message=message;
    }

    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;

        String content = getMessage().getContent();
        MarketMode subMarketMode = new MarketMode();
        // The result is posted as returned, with no check here.
        int result = subMarketMode.parseMarketResponse(content);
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
