/*
 * Handles the bank transfer query response: BankTransferQuery parses the message content, and
 * EventPoster posts the resulting return code under the command.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankTransferQuery;

public class BankAccountQueryCommand extends CommandHandler {

	/**
	 * Only setMessage sets this field, never the constructor, so setMessage must run before
	 * handle; otherwise the null access is caught and printed.
	 */
	private CommandContext context;

	public BankAccountQueryCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				BankTransferQuery bankTransferQuery = new BankTransferQuery();
				int retCode = bankTransferQuery.parseResponse(message);
				EventPoster eventPoster = new EventPoster();
				eventPoster.postRetCode(context.getCommand(), retCode);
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
