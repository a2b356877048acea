/*
 * A string request that decodes the response body with the charset named in the response headers,
 * falling back to UTF-8 when none is given. The cache entry is built from the same headers.
 */
package com.taldevan.smaetrader.mobile_core.volley;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

/**
 * 文本请求: 回复未注明字符集时按 UTF-8 解码
 */
public class VolleyRequest extends StringRequest {

	public VolleyRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name becomes a ParseError, which goes to the error listener
			// instead of being thrown.
			return Response.error(new ParseError(e));
		}
	}
}
