package com.dalbebex.sdk.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求体：实体或表单参数，以及请求头
 */
public class RequestBody {
	private final List<Header> headers = new ArrayList<Header>();
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();
	private HttpEntity entity;
	private String contentType;
	private RequestConfig config;

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public void addHeader(String name, String value) {
		headers.add(new BasicHeader(name, value));
	}

	/**
	 * 表单参数，没有实体时以表单提交
	 */
	public void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public RequestConfig getConfig() {
		return config;
	}

	public List<Header> getHeaders() {
		return headers;
	}

	public HttpEntity getEntity() {
		HttpEntity body = entity;
		if (body == null && !params.isEmpty()) {
			try {
				body = new UrlEncodedFormEntity(params, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (contentType != null && body instanceof AbstractHttpEntity) {
			((AbstractHttpEntity) body).setContentType(contentType);
		}
		return body;
	}
}
