/*
 * Handles the goods information reply. It parses the reply with GoodsMode, posts the result, and
 * then sends a spread-increment request through SubPointQuery. SubRequestCommand parses replies
 * with the same SubPointQuery class and carries the setup on from there.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.GoodsMode;
import com.calrafen.tas.trade.order.SubPointQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 商品信息返回
 */
public class GoodsInfoCommand extends CommandHandler {
    private String logTag="----GoodsInfoCommand----商品信息返回";

    public GoodsInfoCommand(CommandContext message) {
        super(message);
    }

    /**
     * The constructor leaves this null, and handle dereferences it, so setMessage must run before
     * handle.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;
        //商品信息返回包,接着请求点差增量
        AppLog.e(logTag, "商品信息返回 ：" + message.getContent());
        String content = message.getContent();

        GoodsMode goodsMode = new GoodsMode();
        int result = goodsMode.parseGoodsResponse(content);
        new EventPoster().postResult(message.getCode(), result);

        //请求点差增量
        SubPointQuery subPointQuery = new SubPointQuery();
        // Sent even when parsing fails, since the result is only posted and not checked.
        subPointQuery.send(subPointQuery.buildRequest());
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
