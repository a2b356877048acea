/*
 * Base type for message handlers: the constructor passes its context to the overridable
 * setMessage, and each subclass implements handle to act on that context.
 */
package com.message.tas.command;

import com.message.tas.CommandContext;

import org.json.JSONException;

abstract public class CommandHandler {

    private CommandContext message;

    public CommandHandler(CommandContext msg) {
        this.setMessage(msg);
    }

    abstract public void handle() throws JSONException;

    public void setMessage(CommandContext msg) {
        this.message = msg;
    }

    public CommandContext getMessage() {
        return this.message;
    }

}
