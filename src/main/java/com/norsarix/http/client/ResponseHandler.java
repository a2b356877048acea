/*
 * Turns a finished HTTP response into exactly one callback. sendResponseMessage reads the body and
 * routes it to onSuccess or onFailure, and sendFailureMessage reports errors directly. Subclasses
 * override the two empty callbacks, and deliver decides which thread runs them.
 */
package com.norsarix.http.client;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Base of the request callbacks. Results are delivered on the looper of the thread that created the
 * handler, or on the worker thread when that thread has no looper.
 */
public class ResponseHandler
{
  private final Handler handler;

  public ResponseHandler() {
    Looper looper = Looper.myLooper();
    // Captured at construction, so the handler must be built on the thread that should receive the
    // callbacks.
    this.handler = looper != null ? new Handler(looper) : null;
  }

  public void onSuccess(String content) {
  }

  public void onFailure(Throwable error, String content) {
  }

  private void deliver(Runnable runnable) {
    if (this.handler != null) this.handler.post(runnable);
    else
      runnable.run();
  }

  void sendResponseMessage(HttpResponse response) {
    StatusLine status = response.getStatusLine();
    String body = null;
    try {
      HttpEntity entity = response.getEntity();
      // A read error ends here with onFailure and null content, and onSuccess is not called.
      if (entity != null) body = EntityUtils.toString(entity, "UTF-8");
    } catch (Exception e) {
      sendFailureMessage(e, null);
      return;
    }
    final String content = body;
    // The body is read before the status check, so a 404, for example, still passes its text to
    // onFailure.
    if (status.getStatusCode() >= 300) {
      sendFailureMessage(new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), content);
    } else {
      deliver(new Runnable() {
        public void run() { onSuccess(content); }
      });
    }
  }

  void sendFailureMessage(final Throwable error, final String content) {
    deliver(new Runnable() {
      public void run() { onFailure(error, content); }
    });
  }
}
