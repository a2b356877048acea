/*
 * Handles the sign apply response, which BankSignApply parses. A non-zero return code is posted
 * unchanged. On success, the status in the cached BankSignData picks the path: status 1 posts the
 * code with extra "1". Status 0 posts the code and then sends a new customer sign query.
 */
package com.message.tas.glodAccess.command;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.message.tas.glodAccess.bank.BankSignApply;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class BankSignCommand extends CommandHandler {

	private String tag = BankSignCommand.class.getSimpleName();
	private CommandContext context;

	public BankSignCommand(CommandContext context) {
		super(context);
	}

	@Override
	public void handle() {
		try {
			if (context.getContent().length() != 0) {
				String message = context.getContent();
				AppLog.e(tag, " 出入金请求返回 ："+message);
				BankSignApply bankSignApply = new BankSignApply();
				int retCode = bankSignApply.parseSignResponse(message);
				
				// getBankSignData returns null until something sets it; in that case getStatus
				// throws, and the catch prints the exception. Statuses other than 0 and 1 post no
				// event.
				if(retCode == 0){
					if (BankDataCache.getInstance().getBankSignData()
							.getStatus() == 1) {
						EventPoster eventPoster = new EventPoster();
						eventPoster.postRetCodeWithExtra(context.getCommand(), retCode, "1");
						
					} else if (BankDataCache.getInstance().getBankSignData()
							.getStatus() == 0) {
						EventPoster eventPoster = new EventPoster();
						eventPoster.postRetCode(context.getCommand(), retCode);
						
						// The query request carries the status as text, and on this branch that
						// status is 0.
						BankCustomerSignQuery bankSignQuery = new BankCustomerSignQuery();
						bankSignQuery.send(bankSignQuery.buildSignQueryRequest("" + BankDataCache.getInstance().getBankSignData()
								.getStatus()));
					}
				}else{
					EventPoster eventPoster = new EventPoster();
					eventPoster.postRetCode(context.getCommand(), retCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMessage(CommandContext context) {
		this.context = context ;
	}

	@Override
	public CommandContext getMessage() {
		if (null == context) {
			context = new CommandContext();
		}
		return context;
	}

}
