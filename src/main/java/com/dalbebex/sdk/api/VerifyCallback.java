/*
 * Maps a verification reply to handler messages: 16 when statuscode is 200, 17 with the server's
 * message otherwise, and 15 for transport failures or any parsing error.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import org.json.JSONObject;

class VerifyCallback extends HttpCallback {
	private final Handler handler;

	VerifyCallback(UserService service, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpError error, String errorMessage) {
		this.handler.sendEmptyMessage(15);
	}

	@Override
	public void onResponse(HttpResponse response) {
		try {
			JSONObject json = new JSONObject(
					response.result);
			if (json.getInt("statuscode") == 200) {
				this.handler.sendEmptyMessage(16);
			} else {
				Message message = this.handler.obtainMessage();
				message.what = 17;
				// A non-200 reply without message throws here and ends as 15 instead of 17.
				message.obj = json.getString("message");
				this.handler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			this.handler.sendEmptyMessage(15);
		}
	}
}
