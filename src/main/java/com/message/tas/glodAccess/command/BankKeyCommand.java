/*
 * Handles the bank key response by passing its content to BankKeyQuery for parsing; unlike the
 * other bank commands, it posts no event.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BankKeyCommand extends CommandHandler {

	private CommandContext context;
	private String tag = BankKeyCommand.class.getSimpleName();

	public BankKeyCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {

		try {
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				// 只记录长度，不把密钥写入日志
				AppLog.e(tag, "银行密钥 ：" + message.length());
				BankKeyQuery bankKeyQuery = new BankKeyQuery();
				// Any exception from parsing is printed and swallowed, so callers get no signal
				// for a bad key response.
				bankKeyQuery.parseResponse(message);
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
