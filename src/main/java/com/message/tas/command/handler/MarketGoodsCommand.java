/*
 * Parses the bidding-market goods reply with MarketGoodsParser and stops there. It logs nothing
 * and posts no event, so any effect of the parse lies inside the parser.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.market.bid.MarketGoodsParser;
import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;

/**
 * @Description: 竞价交易市场商品信息返回
 */
public class MarketGoodsCommand extends CommandHandler {
    private String logTag="----MarketGoodsCommand----竞价市场商品返回";
    /**
     * Not assigned by the constructor, and handle dereferences it, so setMessage must set it
     * beforehand.
     */
    private CommandContext message;

    public MarketGoodsCommand(CommandContext message) {
        super(message);
    }

    @Override
    public void handle() {
        if (message.getContent().length() == 0) return;

        String content = getMessage().getContent();

        MarketGoodsParser marketGoodsParser = new MarketGoodsParser();
        if (!marketGoodsParser.parseMarketGoods(content)) {
            return;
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
