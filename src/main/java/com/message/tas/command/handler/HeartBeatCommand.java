/*
 * Logs each heartbeat reply and does nothing else. Unlike the other handlers, it has no
 * empty-content check, so an empty heartbeat is still logged.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandContext;
import com.message.tas.command.CommandHandler;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * @Description: 返回心跳包
 */
public class HeartBeatCommand extends CommandHandler {
    private String logTag="----HeartBackCommand----";
    public HeartBeatCommand(CommandContext message) {
        super(message);
        this.message = message;
    }

    private CommandContext message;

    @Override
    public void handle() {
        // Nothing is posted, so listeners never see heartbeats.
        AppLog.e(logTag, "收到心跳返回包" + message.getContent());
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
