/*
 * Wraps one static AsyncHttpClient shared by every instance. getInstance creates the singleton
 * lazily and sets a 30 s timeout on first creation. post sends requests with a JSON Content-Type
 * header and drops any exception thrown while sending. get forwards directly to the client.
 */
package com.taldevan.smaetrader.mobile_core.network;

import android.content.Context;

import com.norsarix.http.client.AsyncHttpClient;
import com.norsarix.http.client.ResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class HttpClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;

    /**
     * Static, so instances made through the public constructor use the same client, but only
     * getInstance sets its timeout.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    private static Header[] defaultHeaders = new Header[]{new BasicHeader("Content-Type", "application/json")};

    public HttpClient() {
        super();
    }
    

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                    // Runs once, inside the lock, together with the first creation.
                    client.setTimeout(30 * 1000);
                }
            }
        }
        return instance;
    }    


    /**
     * Post请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param entity   请求参数实体
     * @param callback 回调方法
     */
    public void post(Context context, String url, HttpEntity entity, ResponseHandler callback) {
        try {
            client.post(context, url, defaultHeaders, entity, null, callback);
        } catch (Exception e) {
            // 忽略请求发送异常
        }
    }
    
  
    public void get(String url, ResponseHandler callback) {
        client.get(url, callback);
    }



}
