/*
 * Handles a notice query reply. Non-empty content goes to NoticeQuery for parsing, and the result
 * is posted with the message code. Nothing is logged.
 */
package com.message.tas.command.handler;

import com.calrafen.tas.notice.service.NoticeQuery;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

public class NoticeCommand extends CommandHandler {
    public NoticeCommand(CommandContext message) {
        super(message);
    }

    /**
     * Left null by the constructor, and handle reads it directly, so setMessage must be called
     * before handle.
     */
    private CommandContext message;

    @Override
    public void handle() {
        if (message.getContent().length() == 0)
            return;
        NoticeQuery noticeQuery = new NoticeQuery();
        int result = noticeQuery.parseQueryResponse(message.getContent());

        EventPoster eventPoster = new EventPoster();
        eventPoster.postResult(message.getCode(), result);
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
