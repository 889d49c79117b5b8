/*
 * Builds one Apache HttpClient per instance with common timeouts, a user agent, a 10-connection
 * pool, http and https schemes, a retry handler and interceptors that receive this requester. send
 * wraps the method and URL in an HttpRequest, and execute turns it into an HttpTask that runs on a
 * static three-thread pool shared by all requesters. Each task gets its own context layered over
 * the instance context, along with the instance charset, default time and cookie store.
 */
package com.dalbebex.sdk.api;

import android.text.TextUtils;

import com.dalbebex.sdk.api.callback.CookieStore;
import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.api.http.HttpMethod;
import com.dalbebex.sdk.api.client.HttpRequest;
import com.dalbebex.sdk.api.client.RetryHandler;
import com.dalbebex.sdk.api.client.SslSocketFactory;
import com.dalbebex.sdk.task.ThreadPool;
import com.dalbebex.sdk.util.UserAgentUtils;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpRequester {
	public static final TimeSource timeSource = new TimeSource();
	/**
	 * Static, so the tasks of every requester compete for the same three threads, while each
	 * requester keeps its own connection pool.
	 */
	private static final ThreadPool threadPool = new ThreadPool(3);
	private final DefaultHttpClient httpClient;
	/**
	 * Parent of every per-request context: values set here can be read by all tasks, but a task's
	 * own writes stay in its child context.
	 */
	private final HttpContext httpContext = new BasicHttpContext();
	private String charset = "UTF-8";
	private long defaultTime;
	private CookieStore cookieStore;

	public HttpRequester() {
		// Defaults to 15000 ms for the pool wait, connect and read timeouts, and to the user agent
		// from UserAgentUtils.
		this(15000, null);
	}

	public HttpRequester(int timeout, String userAgent) {
		this.defaultTime = TimeSource.getDefaultTime();
		BasicHttpParams params = new BasicHttpParams();
		// One value, in milliseconds, serves as pool wait, read timeout and connect timeout.
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params,
				timeout);
		if (TextUtils.isEmpty(userAgent)) {
			userAgent = UserAgentUtils.getUserAgent(null);
		}
		HttpProtocolParams.setUserAgent(params, userAgent);
		// The per-route and total limits are both 10, so a single host can use the whole pool.
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(10));
		ConnManagerParams.setMaxTotalConnections(params, 10);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params,
				HttpVersion.HTTP_1_1);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		registry.register(new Scheme("https", SslSocketFactory.getSocketFactory(),
				443));
		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(
				params, registry);
		this.httpClient = new DefaultHttpClient(connManager,
				params);
		this.httpClient.setHttpRequestRetryHandler(new RetryHandler(5));
		this.httpClient.addRequestInterceptor(new RequestInterceptor(this));
		this.httpClient.addResponseInterceptor(new ResponseInterceptor(this));
	}

	private HttpTask execute(HttpRequest request, RequestBody body,
			HttpCallback callback) {
		// 每个请求一个上下文，共享的上下文只作默认值
		HttpTask task = new HttpTask(this.httpClient, new BasicHttpContext(this.httpContext), this.charset,
				callback);
		// These values are copied onto the task when it starts.
		task.setDefaultTime(this.defaultTime);
		task.setCookieStore(this.cookieStore);
		// prepare receives the body even when it is null. Only setConfig is guarded.
		request.prepare(body, task);
		if (body != null) {
			task.setConfig(body.getConfig());
		}
		// Returns at once while the request runs on the shared pool.
		task.execute(threadPool, new Object[] { request });
		return task;
	}

	public HttpTask send(HttpMethod method, String url,
			RequestBody body, HttpCallback callback) {
		// Only url is checked. Method, body and callback are passed on as given.
		if (url == null) {
			throw new IllegalArgumentException("url may not be null");
		}
		return execute(new HttpRequest(method, url),
				body, callback);
	}

	/**
	 * Changes only the pool wait and connect timeout on the client's params, and the read timeout
	 * keeps its constructor value. It returns this so calls can be chained.
	 */
	public HttpRequester setTimeout(int timeout) {
		HttpParams params = this.httpClient.getParams();
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		return this;
	}
}
