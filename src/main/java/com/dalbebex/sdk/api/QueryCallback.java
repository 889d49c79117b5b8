/*
 * Reports a query result to the handler: statuscode 200 sends 1005 with the reply's data value,
 * any other status sends 1006 with the server's message, and transport or parse failures send 1006
 * with a fixed Chinese error text.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import org.json.JSONObject;

class QueryCallback extends HttpCallback {
	private final Handler handler;

	QueryCallback(UserService service, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpError error, String errorMessage) {
		Message message = this.handler.obtainMessage();
		message.what = 1006;
		message.obj = "请求出错";
		this.handler.sendMessage(message);
	}

	@Override
	public void onResponse(HttpResponse response) {
		try {
			JSONObject json = new JSONObject(
					response.result);
			if (json.getInt("statuscode") == 200) {
				Message successMessage = this.handler.obtainMessage();
				successMessage.what = 1005;
				// get returns the raw value, so obj can be a JSONObject, a JSONArray or a
				// primitive, depending on the reply.
				successMessage.obj = json.get("data");
				this.handler.sendMessage(successMessage);
			} else {
				Message errorMessage = this.handler.obtainMessage();
				errorMessage.what = 1006;
				// If message is missing, getString throws and the catch sends the fixed text
				// instead.
				errorMessage.obj = json.getString("message");
				this.handler.sendMessage(errorMessage);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = this.handler.obtainMessage();
			message.what = 1006;
			message.obj = "请求出错";
			this.handler.sendMessage(message);
		}
	}
}
