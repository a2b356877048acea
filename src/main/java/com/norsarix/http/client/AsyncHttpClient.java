/*
 * Asynchronous HTTP client built on Apache HttpClient. The constructor sets up one thread-safe
 * DefaultHttpClient with shared timeouts, connection limits, interceptors and a retry handler. The
 * get and post methods build request objects and hand them to sendRequest. sendRequest adds the
 * content type, submits a RequestRunnable to a cached thread pool, and records a weak reference to
 * the returned Future under the caller's Context.
 */
package com.norsarix.http.client;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class AsyncHttpClient
{
  private final DefaultHttpClient httpClient;
  private final HttpContext httpContext;
  private ThreadPoolExecutor threadPool;
  /**
   * Maps a Context to a list of weak references to its Futures. As a WeakHashMap it drops an entry
   * once that Context is no longer strongly reachable.
   */
  private final Map contextRequests;
  final Map clientHeaders;
  private static int maxConnectionsPerRoute = 10;

  /**
   * In milliseconds: 10000 ms = 10 s, used by the constructor for the connection-pool wait, the
   * socket read and the connect.
   */
  private static int timeout = 10000;
  private HttpEntityEnclosingRequestBase addEntity(HttpEntityEnclosingRequestBase entityRequest, HttpEntity entity)
  {
    // A null entity leaves the request with no body.
    if (entity != null)
      entityRequest.setEntity(entity);
    return entityRequest;
  }

  public AsyncHttpClient() {
    BasicHttpParams httpParams = new BasicHttpParams();
    // This timeout is how long a request waits for a free pooled connection, not a network
    // timeout.
    ConnManagerParams.setTimeout(httpParams, timeout);
    ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(maxConnectionsPerRoute));

    // The total limit equals the per-route limit of 10, so requests to a single host can use the
    // whole pool.
    ConnManagerParams.setMaxTotalConnections(httpParams, 10);
    HttpConnectionParams.setSoTimeout(httpParams, timeout);
    HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
    HttpConnectionParams.setTcpNoDelay(httpParams, true);
    HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setUserAgent(httpParams, String.format("android-async-http/%s (http://loopj.com/android-async-http)", new Object[] { "1.4.1" }));

    SchemeRegistry schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

    // https uses the library's default SSLSocketFactory on port 443, and plain http uses port 80.
    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

    ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

    // A synchronized context shared by every request, so attributes such as cookies stay
    // consistent across threads. Each request reads it through a context of its own, where the
    // client keeps that request's connection.
    this.httpContext = new SyncBasicHttpContext(new BasicHttpContext());
    this.httpClient = new DefaultHttpClient(cm, httpParams);
    this.httpClient.addRequestInterceptor(new RequestInterceptor(this));
    this.httpClient.addResponseInterceptor(new ResponseInterceptor(this));

    // Passes 5 as the retry limit, which RetryHandler compares against each failure's execution
    // count.
    this.httpClient.setHttpRequestRetryHandler(new RetryHandler(5));

    // The cached pool creates threads as needed with no upper bound. The cast holds because
    // newCachedThreadPool returns a ThreadPoolExecutor.
    this.threadPool = ((ThreadPoolExecutor)Executors.newCachedThreadPool());

    this.contextRequests = new WeakHashMap();

    this.clientHeaders = new HashMap();
  }

  public static String getUrlWithParams(String url, RequestParams params)
  {
    // Null params return the URL unchanged. For example, "/items" with the param string "q=1"
    // becomes "/items?q=1", and "/items?a=2" becomes "/items?a=2&q=1".
    if (params != null) {
      String paramString = params.getParamString();
      if (url.indexOf("?") == -1) url += "?" + paramString;
      else
        url = url + "&" + paramString;
    }
    return url;
  }

  /**
   * The parameter shadows the static timeout, so only this client's params change, and clients
   * created later still start at 10000 ms.
   */
  public void setTimeout(int timeout)
  {
    HttpParams httpParams = this.httpClient.getParams();
    ConnManagerParams.setTimeout(httpParams, timeout);

    HttpConnectionParams.setSoTimeout(httpParams, timeout);

    HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
  }

  public void get(Context context, String url, RequestParams params, ResponseHandler responseHandler)
  {
    sendRequest(this.httpClient, this.httpContext, new HttpGet(getUrlWithParams(url, params)), null, responseHandler, context);
  }

  public void post(Context context, String url, Header[] headers, HttpEntity entity, String contentType, ResponseHandler responseHandler)
  {
    HttpEntityEnclosingRequestBase request = addEntity(new HttpPost(url), entity);
    if (headers != null) request.setHeaders(headers);
    sendRequest(this.httpClient, this.httpContext, request, contentType, responseHandler, context);
  }

  public void get(String url, ResponseHandler responseHandler)
  {
    get(null, url, null, responseHandler);
  }

  protected void sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandler responseHandler, Context context)
  {
    if (contentType != null) {
      // addHeader appends, so a Content-Type already passed in headers stays and a second one is
      // added.
      uriRequest.addHeader("Content-Type", contentType);
    }
    // submit returns at once, and the request runs on a pool thread.
    Future request = this.threadPool.submit(new RequestRunnable(client, new BasicHttpContext(httpContext), uriRequest, responseHandler));

    if (context != null) {
      List requestList = (List)this.contextRequests.get(context);
      if (requestList == null) {
        requestList = new LinkedList();
        this.contextRequests.put(context, requestList);
      }

      // A WeakReference lets a finished Future be collected even while its Context's list still
      // holds the entry.
      requestList.add(new WeakReference(request));
    }
  }
}
