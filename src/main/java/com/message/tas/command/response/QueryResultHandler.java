/*
 * Turns a response's content into a quote-result event. A new QuoteTickMode parses both the count
 * and the symbol codes from the same string, and both go to EventPoster with the context's request
 * id.
 */
package com.message.tas.command.response;

import com.calrafen.tas.trade.order.QuoteTickMode;
import com.message.tas.CommandContext;
import com.message.tas.EventPoster;
import com.message.tas.command.CommandHandler;

import org.json.JSONException;

public class QueryResultHandler extends CommandHandler {
    private CommandContext message;

    public QueryResultHandler(CommandContext msg) {
        super(msg);
    }

    private void dispatch(String source_message) {
        try {
            QuoteTickMode qtm = new QuoteTickMode();
            // quoteSize is the count returned by parseResponse and is posted alongside the
            // codes.
            int quoteSize = qtm.parseResponse(source_message);
            String[] codes = qtm.parseSymbols(source_message);

            EventPoster poster = new EventPoster();
            poster.postQuoteResult(codes, message.getRequestId(), quoteSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handle() {
        // Goes through getMessage, so a handler with no context set gets an empty CommandContext
        // instead of failing here. The content is passed on without an empty check, unlike the
        // other result handlers.
        dispatch(getMessage().getContent());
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
