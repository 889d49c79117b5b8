/*
 * Mutable bean for a push message, holding a result code and message, payload data, a token and
 * sign, and display fields such as title, content, object and push URLs and an interval. Every
 * value is a String, so callers must parse the code or interval themselves.
 */
package com.dalbebex.sdk.util;

/**
 * push消息实体类
 * 
 *
 */
public class PushMessage {

	private String code;
	private String message;
	private String url;
	private String data;
	private String token;
	private String sign;
	private String id;
	private String title;
	private String objectUrl;
	private String content;
	private String pushUrl;
	/**
	 * Kept as text, and no number format is enforced here.
	 */
	private String interval;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getObjectUrl() {
		return objectUrl;
	}

	public void setObjectUrl(String objectUrl) {
		this.objectUrl = objectUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}
}
