/*
 * Handles the unsign response: it logs the message and parses it with BankUnSign, then posts the
 * return code under the command.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankUnSign;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BankUnSignCommand extends CommandHandler {

	private String tag = BankUnSignCommand.class.getSimpleName();
	private CommandContext context;

	public BankUnSignCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				AppLog.e(tag, " 出入金解约应答 ："+message);
				BankUnSign bankUnSign = new BankUnSign();
				int retCode = bankUnSign.parseUnSignResponse(message);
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

	/**
	 * Unlike the other commands, this returns the field as it is, which stays null until
	 * setMessage runs.
	 */
	@Override
	public CommandContext getMessage() {
		return context;
	}
}
