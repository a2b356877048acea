/*
 * Handles the reply to a password change command by parsing its return code and posting it, with
 * the command, through a new EventPoster. handle reads only the context given to setMessage or
 * created by getMessage, not the one passed to the constructor, so one of those must run first.
 */
package com.message.tas.modifyPWD.action;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;
import com.message.tas.modifyPWD.request.ModifyPwdRequest;

public class ModifyPwdAction extends CommandHandler{
	private CommandContext commandContext;
	public ModifyPwdAction(CommandContext context) {
		super(context);
	}
	
	@Override
	public void handle() {
		try {
			// 响应为空时不处理
			if (commandContext.getResponse().length() == 0)
				return;
			
			ModifyPwdRequest request = new ModifyPwdRequest();
			String respString = commandContext.getResponse();
			// Yields 0 for "0", the parsed number otherwise, or 1 if the JSON cannot be read; a
			// non-numeric code throws, is caught below, and no event is posted.
			int code = request.parseReturnCode(respString);
			new EventPoster().post(commandContext.getCommand(), code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setMessage(CommandContext message) {
		this.commandContext = message;		
	}
	@Override
	public CommandContext getMessage() {
		if (null == this.commandContext) {
			this.commandContext = new CommandContext();
		}
		return this.commandContext;
	}

}
