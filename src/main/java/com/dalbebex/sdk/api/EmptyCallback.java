/*
 * Callback whose constructor, onFailure and onResponse all do nothing, so the request's outcome is
 * dropped.
 */
package com.dalbebex.sdk.api;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

class EmptyCallback extends HttpCallback {
	EmptyCallback(UserService service) {
	}

	@Override
	public void onFailure(HttpError error, String message) {
	}

	@Override
	public void onResponse(HttpResponse response) {
	}
}
