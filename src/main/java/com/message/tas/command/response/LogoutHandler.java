/*
 * Answers a message by posting a result of 0 for the stored context's request id through a new
 * EventPoster, without reading the content.
 */
package com.message.tas.command.response;

import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

public class LogoutHandler extends CommandHandler {
    /**
     * Set by the base constructor through the overridden setMessage. It has no initializer, so
     * this class's own initialization does not clear that value.
     */
    private CommandContext message;

    public LogoutHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
        EventPoster poster = new EventPoster();
        poster.postResult(message.getRequestId(), 0);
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
