/*
 * Executes one prepared request on the thread that runs it and reports the outcome to the handler.
 * A response goes to the handler unless the thread was interrupted or there is no handler, in
 * which case its body is consumed so the connection is released. Exceptions become failure
 * messages under the same condition.
 */
package com.norsarix.http.client;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

class RequestRunnable
  implements Runnable
{
  private final AbstractHttpClient client;
  private final HttpContext context;
  private final HttpUriRequest request;
  private final ResponseHandler responseHandler;

  public RequestRunnable(AbstractHttpClient client, HttpContext context, HttpUriRequest request, ResponseHandler responseHandler) {
    this.client = client;
    this.context = context;
    this.request = request;
    this.responseHandler = responseHandler;
  }

  public void run()
  {
    // Retries are made inside execute() by the client's RetryHandler.
    try {
      HttpResponse response = this.client.execute(this.request, this.context);
      // Interruption is checked after execute returns, so a cancelled request's response is
      // dropped silently.
      if (!Thread.currentThread().isInterrupted() && this.responseHandler != null)
        this.responseHandler.sendResponseMessage(response);
      else if (response.getEntity() != null)
        response.getEntity().consumeContent();
    } catch (Exception e) {
      // A failure carries the exception and a null body. If the thread was interrupted, nothing is
      // reported.
      if (!Thread.currentThread().isInterrupted() && this.responseHandler != null)
        this.responseHandler.sendFailureMessage(e, null);
    }
  }
}
