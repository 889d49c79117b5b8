package com.dalbebex.sdk.api;

import android.os.AsyncTask;

import com.dalbebex.sdk.api.callback.CookieStore;
import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.api.client.HttpRequest;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.task.ThreadPool;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 在线程池中发送请求，在主线程把应答文本或错误交给回调
 */
public class HttpTask extends AsyncTask<Object, Void, Object> {
	private final AbstractHttpClient client;
	private final HttpContext context;
	private final String charset;
	private final HttpCallback callback;
	private long defaultTime;
	private RequestConfig config;

	public HttpTask(AbstractHttpClient client, HttpContext context, String charset,
			HttpCallback callback) {
		this.client = client;
		this.context = context;
		this.charset = charset;
		this.callback = callback;
	}

	public void setDefaultTime(long defaultTime) {
		this.defaultTime = defaultTime;
	}

	public void setCookieStore(CookieStore cookieStore) {
		if (cookieStore != null) {
			context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		}
	}

	public void setConfig(RequestConfig config) {
		this.config = config;
	}

	public void execute(ThreadPool threadPool, Object[] params) {
		executeOnExecutor(threadPool, params);
	}

	@Override
	protected Object doInBackground(Object... params) {
		HttpRequest request = (HttpRequest) params[0];
		if (config != null) {
			request.setConfig(config);
		}
		try {
			org.apache.http.HttpResponse response = client.execute(request, context);
			int status = response.getStatusLine().getStatusCode();
			String text = response.getEntity() == null ? ""
					: EntityUtils.toString(response.getEntity(), charset);
			if (status >= 300) {
				return new HttpError(status + " " + response.getStatusLine().getReasonPhrase());
			}
			return new HttpResponse(text);
		} catch (Exception e) {
			return new HttpError(e);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback == null) {
			return;
		}
		if (result instanceof HttpResponse) {
			callback.onResponse((HttpResponse) result);
		} else {
			HttpError error = (HttpError) result;
			callback.onFailure(error, error.getMessage());
		}
	}
}
