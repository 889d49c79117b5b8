/*
 * Turns the server's reply to a captcha check into one handler message: statuscode 200 posts 2,
 * statuscode 1041 posts -6, and any other code, a transport failure or a reply that can't be
 * parsed posts -5.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import org.json.JSONObject;

class CaptchaCheckCallback extends HttpCallback {
    private final Handler handler;
    final UserService service;

    CaptchaCheckCallback(UserService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpError error, String content) {
        handler.sendEmptyMessage(-5);//校验失败
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            JSONObject json = new JSONObject(response.result);
            // getInt throws if statuscode is missing or not an integer, and the catch below maps
            // that to -5.
            switch (json.getInt("statuscode")) {
                case 200:
                    handler.sendEmptyMessage(2);//校验通过
                    break;
                case 1041:
                    handler.sendEmptyMessage(-6);
                    break;
                default:
                    handler.sendEmptyMessage(-5);//校验失败
                    break;
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(-5);//校验失败
        }
    }


}
