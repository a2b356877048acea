/*
 * Handles a trader-info message. When the content is non-empty, it logs it, passes it to
 * TraderInfoQuery.parseResponse and then sends a goods request built by GoodsMode, so the request
 * always follows the parse.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.GoodsMode;
import com.calrafen.tas.trade.order.TraderInfoQuery;
import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class TradeInfoCommand extends CommandHandler {
	private String logTag = "TradeInfoCommand";
	private CommandContext context;

	public TradeInfoCommand(CommandContext message) {
		super(message);
	}

	@Override
	public void handle() {
		// Reads the context field directly, without the fallback getMessage has, so a message must
		// be set before handle runs.
		if(context.getContent().length()==0){
			return;
		}
		AppLog.e(logTag, context.getContent());
		String data = this.getMessage().getContent();
		new TraderInfoQuery().parseResponse(data);

		GoodsMode goodsMode = new GoodsMode();
		goodsMode.send(goodsMode.buildGoodsRequest());

	}

	@Override
	public void setMessage(CommandContext message) {
		this.context = message;

	}

	@Override
	public CommandContext getMessage() {
		if (context == null) {
			context = new CommandContext();
		}
		return context;
	}
}
