/*
 * Wraps a gzip-encoded response entity so that callers read decompressed bytes, and leaves every
 * other response untouched. It runs as an HttpClient response interceptor before the body is
 * consumed.
 */
package com.norsarix.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.protocol.HttpContext;

class ResponseInterceptor
  implements HttpResponseInterceptor
{
  private final AsyncHttpClient client;

  public ResponseInterceptor(AsyncHttpClient client) { this.client = client; }

  public void process(HttpResponse response, HttpContext context)
  {
    HttpEntity entity = response.getEntity();
    if (entity == null) return;
    Header encoding = entity.getContentEncoding();
    if (encoding == null) return;
    HeaderElement[] elements = encoding.getElements();
    for (int i = 0; i < elements.length; i++) {
      // Content-Encoding elements are matched case-insensitively, and the first gzip match wraps
      // the entity once and returns.
      if (elements[i].getName().equalsIgnoreCase("gzip")) {
        response.setEntity(new HttpEntityWrapper(entity) {
          public InputStream getContent() throws IOException {
            return new GZIPInputStream(this.wrappedEntity.getContent());
          }

          public long getContentLength() {
            // The decompressed size can't be known from the header, so -1 marks the length as
            // unknown.
            return -1L;
          }
        });
        return;
      }
    }
  }
}
