/*
 * Handles a trade response. The content is parsed as JSON, and its ReturnCode is posted as a
 * result together with the message's serial number. A ReturnCode of 0 then triggers a request for
 * order details.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeResponseCommand extends CommandHandler {

	private String responseLogTag = "----TradeResponseCommand----成交返回";
	private CommandContext context;

	public TradeResponseCommand(CommandContext message) {
		super(message);
	}

	@Override
	public void handle() {
		if(context.getContent().length()==0){
			return;
		}
		String msgStr = context.getContent();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(msgStr);
			EventPoster poster = new EventPoster();
			// The result is posted before any follow-up request is sent. Only JSONException is
			// caught, so a non-numeric ReturnCode throws NumberFormatException out of handle.
			poster.postResult(Integer.valueOf(jsonObject.getString("ReturnCode")),Integer.valueOf(context.getSerialNumber()));
			if (Integer.valueOf(jsonObject.getString("ReturnCode")) == 0) {// 成交回应
				PendingOrderHandler mode = new PendingOrderHandler();
				mode.send(mode.buildOrderDetailRequest());
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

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
