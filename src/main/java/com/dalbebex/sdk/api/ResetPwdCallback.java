/*
 * Handles the reply to a password reset. On statuscode 200 it rewrites the saved password for the
 * reset username in the app's private preferences, then posts 3. Any other status, a transport
 * failure or an unparsable reply posts -7. The username and new password come from the
 * constructor, so each reset needs its own instance.
 */
package com.dalbebex.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCallback extends HttpCallback {
    private final Handler handler;
    final UserService service;
    private final Context context;
    private final String username;
    private final String newPassword;

    ResetPwdCallback(UserService service, Handler handler,Context context, String username, String newPassword) {
        this.context = context;
        this.username = username;
        this.newPassword = newPassword;
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpError error, String content) {
        handler.sendEmptyMessage(-7);//重置密码失败
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            JSONObject jsondata = new JSONObject(response.result);
            switch (jsondata.getInt("statuscode")) {
                case 200:
                    // 更新本地
                    SharedPreferences localSharedPreferences = context.getSharedPreferences("WeiUUSDK",Context.MODE_PRIVATE);
                    // The account list is stored as a JSON array string under weiuuuser in the
                    // WeiUUSDK preferences; entries are matched by name and their pwd is replaced.
                    String str = localSharedPreferences.getString("weiuuuser", "");
                    try {
                        JSONArray arr = new JSONArray(str);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject json = arr.getJSONObject(i);
                            // Only the first entry whose name equals username is updated; if none
                            // matches, the array is written back unchanged.
                            if (json.getString("name").equals(username)) {
                                json.put("pwd", CryptoUtil.encrypt(newPassword));
                                break;
                            }
                        }
                        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                        localEditor.putString("weiuuuser", arr.toString());
                        localEditor.commit();
                    } catch (JSONException e) {
                        // A failed local update is only logged, so the success message 3 is still
                        // posted once the server has accepted the reset.
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(3);//重置密码成功
                    break;
                default:
                    handler.sendEmptyMessage(-7);//重置密码失败
                    break;
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(-7);//重置密码失败
        }
    }

}
