/*
 * A Volley request that answers with the response body as a String. The params map is URL-encoded
 * into the query when the request is built. The optional body map is returned from getParams,
 * which Volley encodes as the form body, and the parsed text goes to the listener.
 */
package cn.lorvitro.library.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A request whose params go into the URL's query and whose body map, if any, goes as a form.
 */
public class StringParamsRequest extends Request<String> {

	private final Response.Listener<String> listener;
	private final Map<String, String> body;

	public StringParamsRequest(int method, String url, Response.Listener<String> listener,
							   Response.ErrorListener errorListener, Map<String, String> params) {
		this(method, url, listener, errorListener, params, null);
	}

	public StringParamsRequest(int method, String url, Response.Listener<String> listener,
							   Response.ErrorListener errorListener, Map<String, String> params, Map<String, String> body) {
		super(method, appendParams(url, params), errorListener);
		this.listener = listener;
		this.body = body;
	}

	/**
	 * Appends key=value& for each entry right after url, without adding a '?'. For example, url
	 * "/a?" with {q: "x y"} gives "/a?q=x+y&". A null value becomes an empty value.
	 */
	private static String appendParams(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8")).append('&');
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	@Override
	protected Map<String, String> getParams() {
		return body;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset comes from the Content-Type header, or UTF-8 when none is given; an
			// unsupported charset falls back to the platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
