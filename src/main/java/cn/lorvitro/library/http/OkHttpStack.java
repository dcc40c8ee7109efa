/*
 * Carries out Volley requests with OkHttp and converts the answer into the Apache HttpResponse
 * that Volley expects. Each call copies the shared client and applies the request's timeout. It
 * then builds an OkHttp request from the URL, the merged headers and any POST body, executes it
 * synchronously, and wraps the status, body stream and headers.
 */
package cn.lorvitro.library.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley's HttpStack over an OkHttp client.
 */
public class OkHttpStack implements HttpStack {

	private final OkHttpClient client;

	public OkHttpStack(OkHttpClient client) {
		this.client = client;
	}

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		// The copy takes the per-request timeouts, so the client passed to the constructor keeps
		// its own settings.
		OkHttpClient okClient = client.clone();
		int timeoutMs = request.getTimeoutMs();
		okClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
		okClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
		okClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

		com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
		Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
		// Added headers are put last, so for a name present in both maps their value wins.
		headers.putAll(additionalHeaders);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			builder.addHeader(header.getKey(), header.getValue());
		}
		if (request.getMethod() == Request.Method.POST) {
			byte[] body = request.getBody();
			// Only POST gets a body, and a null body becomes an empty one so a POST always carries
			// one.
			builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
		}

		Response okResponse = okClient.newCall(builder.build()).execute();
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), okResponse.code(), okResponse.message()));
		ResponseBody body = okResponse.body();
		BasicHttpEntity entity = new BasicHttpEntity();
		// The body is handed over as an open stream, not read here. The content length is -1 when
		// OkHttp does not know it.
		entity.setContent(body.byteStream());
		entity.setContentLength(body.contentLength());
		entity.setContentEncoding(okResponse.header("Content-Encoding"));
		if (body.contentType() != null) {
			entity.setContentType(body.contentType().toString());
		}
		response.setEntity(entity);
		for (int i = 0; i < okResponse.headers().size(); i++) {
			response.addHeader(okResponse.headers().name(i), okResponse.headers().value(i));
		}
		return response;
	}
}
