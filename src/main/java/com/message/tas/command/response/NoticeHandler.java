/*
 * Passes non-empty pushed notice text to a new NoticeQuery's handlePush and drops empty content.
 */
package com.message.tas.command.response;

import com.calrafen.tas.notice.service.NoticeQuery;
import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;

public class NoticeHandler extends CommandHandler {
    private CommandContext message;

    public NoticeHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        // Reads the field directly, so a context must already be set; getMessage is not used here
        // to supply an empty one.
        if (message.getContent().length() == 0) {
            return;
        }
        NoticeQuery nq = new NoticeQuery();
        nq.handlePush(message.getContent());
    }

    @Override
    public void setMessage(CommandContext msg) {
        this.message = msg;
    }

    @Override
    public CommandContext getMessage() {
        if (message == null) {
            message = new CommandContext();
        }
        return message;
    }
}
