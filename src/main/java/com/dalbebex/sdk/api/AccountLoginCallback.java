/*
 * Handles the server reply to a username and password login and turns it into handler messages.
 * The constructor keeps the handler, start time, device info and credentials. onResponse parses
 * the JSON, stores the four contact values through ConfigUtil, then dispatches on statuscode. On
 * 200 it builds a User, posts it with what 0 and saves ids, phone and, only when none exists yet,
 * a one-entry account list with the name and encrypted password. Transport failures post -3 with
 * two empty strings, and unparseable replies post -4.
 */
package com.dalbebex.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountLoginCallback extends HttpCallback {
	private final Handler handler;
	private final Context context;
	private final String tag;
	private final long startTime;
	private final DeviceInfo deviceInfo;
	private final String userName;
	private final String password;

	AccountLoginCallback(UserService ser,
			Handler handler, Context context, String tag,
			long startTime, DeviceInfo deviceInfo, String userName,
			String password) {
		this.handler = handler;
		this.context = context;
		this.tag = tag;
		this.startTime = startTime;
		this.deviceInfo = deviceInfo;
		this.userName = userName;
		// 账号列表里保存密文
		this.password = CryptoUtil.encrypt(password);
	}

	@Override
	public void onFailure(HttpError error, String errorMessage) {
		// The payload is a two-element array of empty strings, the same shape the 1055 branch
		// fills with a message and a count, so a receiver of -3 can read both slots either way.
		Message message = this.handler.obtainMessage();
		message.what = -3;
		message.obj = new String[] { "", "" };
		message.sendToTarget();
	}

	@Override
	public void onResponse(HttpResponse response) {
		// Taken as soon as the reply arrives so the saved duration is now minus startTime, e.g.
		// start 1000 and now 1750 store 750.
		long now = System.currentTimeMillis();
		try {
			JSONObject json = new JSONObject(
					response.result);
			// getInt throws when statuscode is missing or not numeric, and the outer catch then
			// posts -4.
			int i = json.getInt("statuscode");
			// Always true: the dalbebex contact keys are read
			if ("0".equals("0")) {
				// Each getString throws when its key is absent, so a reply missing any contact
				// value never reaches the switch and ends as -4, even with statuscode 200.
				String qq = json.getString("dalbebexQQ");
				ConfigUtil.saveString(this.context, "dalbebexQQ", qq);
				String tel = json.getString("dalbebexTel");
				ConfigUtil.saveString(this.context, "dalbebexTel", tel);
				String weixin = json.getString("dalbebexWeixin");
				ConfigUtil.saveString(this.context, "dalbebexWeixin", weixin);
				String net = json.getString("dalbebexNet");
				ConfigUtil.saveString(this.context, "dalbebexNet", net);
			} else {
				String qq = json.getString("xdQQ");
				ConfigUtil.saveString(this.context, "dalbebexQQ", qq);
				String tel = json.getString("xdTel");
				ConfigUtil.saveString(this.context, "dalbebexTel", tel);
				String weixin = json.getString("xdWeixin");
				ConfigUtil.saveString(this.context, "dalbebexWeixin", weixin);
				String net = json.getString("xdNet");
				ConfigUtil.saveString(this.context, "dalbebexNet", net);
			}
			switch (i) {
			// Any status other than 200, 1041, 1055 and 1057 posts -4.
			default:
				this.handler.sendEmptyMessage(-4);
				break;
			case 1041:
				this.handler.sendEmptyMessage(-6);
				break;
			case 200:
				JSONObject data = json
						.getJSONObject("data");
				User user = new User();
				user.setUsername(data.getString("username"));
				user.setHead(data.getString("img"));
				user.setId(data.getString("id"));
				user.setUuid(data.getString("uuid"));
				user.setNickName(data.getString("nickName"));
				user.setSign(data.getString("sign"));
				// Age and gender are optional: a missing or non-integer value leaves that field
				// unset instead of failing the login.
				try {
					user.setAge(data.getInt("age"));
				} catch (Exception ignored) {
				}
				try {
					user.setGender(data.getInt("gender"));
				} catch (Exception ignored) {
				}
				// The remaining fields use getString, so any missing one throws before the success
				// message is sent and the login is reported as -4.
				user.setJob(data.getString("job"));
				user.setHaunted(data.getString("haunted"));
				user.setHobby(data.getString("hobby"));
				user.setToken(data.getString("token"));
				user
						.setShowDialog(data.getString("showDialog"));
				// The User is posted before the preferences are written, so the receiver may run
				// before userId and the account list are stored.
				Message successMessage = this.handler.obtainMessage();
				successMessage.what = 0;
				successMessage.obj = user;
				successMessage.sendToTarget();
				ConfigUtil.setRegisterStart(this.context, this.tag);
				ConfigUtil.setRegisterTime(this.context, now - this.startTime);
				ConfigUtil.saveString(this.context, "userId", user.getId());
				ConfigUtil
						.saveString(this.context, "partnerId", this.deviceInfo.getPartnerId());
				ConfigUtil.saveString(this.context, "gameId", this.deviceInfo.getGameId());
				SharedPreferences preferences = this.context
						.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences
						.edit();
				// optString yields an empty string when phone is absent, so this stores an empty
				// value rather than throwing.
				editor.putString("phoneNUM",
						data.optString("phone"));
				String phone = data.optString("phone");
				// A JSON null comes back from optString as the text "null", which is excluded
				// here. Only a real value is Base64-encoded without padding and written to the
				// file.
				if ((!TextUtils.isEmpty(phone)) && (!phone.equals("null"))
						&& (phone != null)) {
					PrefsUtil.writeFile(this.context, "dalbebex3",
							Base64.encodeToString(phone.getBytes(), Base64.NO_PADDING));
				}
				// The list is created only when the key is absent. An existing list is left as it
				// is, so this login is not added to it.
				if (!preferences.contains("weiuuuser")) {
					JSONArray accounts = new JSONArray();
					JSONObject account = new JSONObject();
					try {
						account.put("name", this.userName);
						account.put("pwd", this.password);
						accounts.put(account);
					} catch (JSONException jsonException) {
						jsonException.printStackTrace();
					}
					editor.putString("weiuuuser", accounts.toString());
				}
				// A single commit writes phoneNUM and any new account list together.
				editor.commit();
				break;
			case 1055:
				// A missing data object or messageUpNumber key sends control to the catch, which
				// posts -4 instead of -3.
				Message limitMessage = this.handler.obtainMessage();
				limitMessage.what = -3;
				JSONObject limitData = json
						.getJSONObject("data");
				limitMessage.obj = new String[] {
						json.getString("message"),
						limitData.getString("messageUpNumber") };
				limitMessage.sendToTarget();
				break;
			case 1057:
				// Posts 12 with no payload. This is the last case, so the missing break has no
				// effect.
				this.handler.sendEmptyMessage(12);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			this.handler.sendEmptyMessage(-4);
		}
	}
}
