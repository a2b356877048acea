/*
 * Handles the bank information response: it logs the message and parses it with
 * BankInformationQuery, then EventPoster posts the return code under the command.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankInformationQuery;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BankInformationCommand extends CommandHandler {

	private String tag = BankInformationCommand.class.getSimpleName();

	private CommandContext context;

	public BankInformationCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			// Content comes from the field that setMessage sets; with empty content nothing is
			// logged, parsed or posted.
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				AppLog.e(tag, "银行信息 ："+message);
				BankInformationQuery bankInformationQuery = new BankInformationQuery();
				int retCode = bankInformationQuery.parseResponse(message);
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
