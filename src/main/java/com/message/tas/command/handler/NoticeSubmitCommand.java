/*
 * Handles the reply to marking a notice as read by passing the content and message code to
 * NoticeReadRequest.parseReadResponse. This class posts no event itself.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.notice.service.NoticeReadRequest;
import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;

public class NoticeSubmitCommand extends CommandHandler {
    public NoticeSubmitCommand(CommandContext message) {
        super(message);
    }

    /**
     * Not set by the constructor, and handle dereferences it, so setMessage must supply it before
     * handle.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;

        NoticeReadRequest noticeQuery = new NoticeReadRequest();
        noticeQuery.parseReadResponse(message.getContent(), message.getCode());
    }

    @Override
    public void setMessage(CommandContext message) {
        this.message = message;
    }

    @Override
    public CommandContext getMessage() {
        if (this.message == null) {
            this.message = new CommandContext();
        }
        return this.message;
    }
}
