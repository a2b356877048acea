/*
 * Handler whose handle does nothing, so messages under its key are accepted and dropped. It keeps
 * its context in its own field through the overridden setMessage, and getMessage creates an empty
 * one if none is stored.
 */
package com.message.tas.command.response;

import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;

public class NullHandler extends CommandHandler {
    private CommandContext message;

    public NullHandler(CommandContext msg) {
        super(msg);
    }

    @Override
    public void handle() {
    	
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
