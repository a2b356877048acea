/*
 * Handles the money transfer response: AccessMoneyTransfer parses the content, and the return code
 * is posted for the command inside a bundle under RETCODE.
 */
package com.message.tas.glodAccess.command;

import android.os.Bundle;

import com.calrafen.tas.trade.data.event.MessageEvent;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.AccessMoneyTransfer;

public class BankRetCodeCommand extends CommandHandler {

	private CommandContext context;

	public BankRetCodeCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				AccessMoneyTransfer bankSignQuery = new AccessMoneyTransfer();
				int retCode = bankSignQuery.parseResponse(message);
				EventPoster eventPoster = new EventPoster();
				Bundle outBundle = new Bundle();
				// Listeners must read the code from the bundle with key RETCODE; with empty
				// content no event is posted.
				outBundle.putInt("RETCODE", retCode);
				eventPoster.post(new MessageEvent(context.getCommand(), outBundle));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMessage(CommandContext context) {
		this.context = context;
	}

	@Override
	public CommandContext getMessage() {
		if (null == context) {
			context = new CommandContext();
		}
		return context;
	}

}
