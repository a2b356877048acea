/*
 * Retry policy for the HTTP client. retryRequest allows another attempt while executionCount is
 * within maxRetries, checking two static exception-class sets filled by the static initializer,
 * and sleeps 1.5 s before each retry.
 */
package com.norsarix.http.client;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RetryHandler
  implements HttpRequestRetryHandler
{
  private final int maxRetries;
  private static HashSet retryExceptions = new HashSet();

  private static HashSet nonRetryExceptions = new HashSet();

  public RetryHandler(int maxRetries) { this.maxRetries = maxRetries; }

  protected boolean containsInstanceOf(HashSet collection, Throwable obj) {
    for (Class clazz : (HashSet<Class>) collection) {
      // isInstance also matches subclasses, so a SocketTimeoutException counts as an
      // InterruptedIOException and is not retried.
      if (clazz.isInstance(obj)) return true;
    }
    return false;
  }

  public boolean retryRequest(IOException exception, int executionCount, HttpContext context)
  {
    boolean alreadySent = false;
    // HttpClient sets "http.request_sent" once the request has been fully written.
    Boolean sent = (Boolean)context.getAttribute("http.request_sent");
    if ((sent != null) && (sent.booleanValue())) {
      alreadySent = true;
    }
    // The first failure arrives with executionCount 1, so a limit of 5 allows up to five retries.
    boolean retry = executionCount <= this.maxRetries;
    if (retry) {
      // The non-retry set is checked first and wins over the retry set. Any other exception is
      // retried only if the request was not fully sent.
      if (containsInstanceOf(nonRetryExceptions, exception)) {
        retry = false;
      }
      else if (containsInstanceOf(retryExceptions, exception)) {
        retry = true;
      }
      else if (!alreadySent) {
        retry = true;
      }
      // POST is never retried, even for exceptions in the retry set.
      if ((retry) && (((HttpUriRequest)context.getAttribute("http.request")).getMethod().equals("POST")))
      {
        retry = false;
      }
    }
    if (retry)
      SystemClock.sleep(1500L);
    else {
      exception.printStackTrace();
    }
    return retry;
  }

  static
  {
    retryExceptions.add(NoHttpResponseException.class);
    retryExceptions.add(UnknownHostException.class);
    retryExceptions.add(SocketException.class);

    nonRetryExceptions.add(InterruptedIOException.class);
    nonRetryExceptions.add(SSLHandshakeException.class);
  }
}
