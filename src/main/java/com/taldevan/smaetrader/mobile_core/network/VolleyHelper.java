/*
 * Keeps a static Volley RequestQueue and an ImageLoader that uses it. init must run before
 * cancelAll or addRequest. Each added request is a GET VolleyRequest with an optional cancel tag.
 */
package com.taldevan.smaetrader.mobile_core.network;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.taldevan.smaetrader.mobile_core.volley.BitmapLruCache;
import com.taldevan.smaetrader.mobile_core.volley.VolleyRequest;

public class VolleyHelper {
	
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;
	
	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		
        // 图片缓存，使用1/8的应用可用内存作为缓存
        int maxMemory = ((ActivityManager) context 
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass() * 1024 * 1024;
        int maxSize = maxMemory / 8;
        imageLoader = new ImageLoader(requestQueue, 
                new BitmapLruCache(maxSize));
	}

    /**
     * 取消所有网络请求
     * 
     * @param tag
     */
    public static void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
	
	public static void addRequest(String url, Object tag, Response.Listener l, Response.ErrorListener el) {
		VolleyRequest request = new VolleyRequest(Request.Method.GET, url, l, el);
		// Untagged requests can't be cancelled through cancelAll(tag).
		if (tag != null)
			request.setTag(tag);
		
		// 30000 ms timeout with one retry; with multiplier 1.0, Volley gives the retry a timeout
		// of 30000 + 30000 × 1.0 = 60000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(
				30 * 1000, 1, 1.0f));
		
		requestQueue.add(request);
	}

}
