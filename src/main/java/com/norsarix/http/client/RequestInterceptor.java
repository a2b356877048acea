/*
 * Runs before every request the client sends. It asks for gzip unless an Accept-Encoding header is
 * already set, then adds every header in the client's clientHeaders map.
 */
package com.norsarix.http.client;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class RequestInterceptor
  implements HttpRequestInterceptor
{
  private final AsyncHttpClient client;

  public RequestInterceptor(AsyncHttpClient client) { this.client = client; }

  public void process(HttpRequest request, HttpContext context)
  {
    if (!request.containsHeader("Accept-Encoding")) {
      request.addHeader("Accept-Encoding", "gzip");
    }
    // addHeader appends, so a name already on the request ends up with two values.
    for (Iterator it = this.client.clientHeaders.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry header = (Map.Entry)it.next();
      request.addHeader((String)header.getKey(), (String)header.getValue());
    }
  }
}
