/*
 * Handles the customer bank sign query response. It logs the raw message at error level and parses
 * it with BankCustomerSignQuery, then posts the return code under the command.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BankCustomerSignQueryCommand extends CommandHandler {

	private String tag = BankCustomerSignQueryCommand.class.getSimpleName();
	private CommandContext context;

	public BankCustomerSignQueryCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			// Empty content skips parsing and posting, so no event is sent. A context field that
			// was never set throws here, and the catch below prints it.
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				AppLog.e(tag, " 客户签约银行信息查询应答 ："+message);
				BankCustomerSignQuery bankSignQuery = new BankCustomerSignQuery();
				int retCode = bankSignQuery.parseSignQueryResponse(context.getContent());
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
