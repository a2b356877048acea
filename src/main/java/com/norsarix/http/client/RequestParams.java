/*
 * Collects query parameters and joins them as URL-encoded key=value pairs separated by "&", in
 * insertion order.
 */
package com.norsarix.http.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams
{
  /**
   * A LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
   * keeps its first position.
   */
  private final Map urlParams = new LinkedHashMap();

  public void put(String key, String value)
  {
    // A pair with a null key or a null value is dropped without notice.
    if ((key != null) && (value != null))
      this.urlParams.put(key, value);
  }

  public String getParamString()
  {
    StringBuilder result = new StringBuilder();
    try {
      for (Iterator it = this.urlParams.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        if (result.length() > 0) result.append("&");
        // URLEncoder turns a space into "+": putting ("a","1") and then ("b","x y") gives
        // "a=1&b=x+y". With no parameters the result is "".
        result.append(URLEncoder.encode((String)entry.getKey(), "UTF-8")).append("=")
          .append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
      }
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is always supported
    }
    return result.toString();
  }
}
