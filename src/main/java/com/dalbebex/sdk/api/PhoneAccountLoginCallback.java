/*
 * Handles the reply to a phone-based login. It first stores the four contact values, then on
 * statuscode 200 builds a User, posts it with what 0 and saves ids, username and phone. Status
 * 1023 posts -9, and every other status, transport failure or parse error posts -8. It keeps no
 * account list, and it records the login start tag and duration for any reply that parses, not
 * only for a successful one.
 */
package com.dalbebex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.User;

import org.json.JSONObject;

class PhoneAccountLoginCallback extends HttpCallback {
	private final Handler handler;
	private final Context context;
	private final DeviceInfo deviceInfo;
	private final String tag;
	private final long startTime;

	PhoneAccountLoginCallback(UserService service,
			Handler handler, Context context,
			DeviceInfo deviceInfo, String tag, long startTime) {
		this.handler = handler;
		this.context = context;
		this.deviceInfo = deviceInfo;
		this.tag = tag;
		this.startTime = startTime;
	}

	@Override
	public void onFailure(HttpError error, String message) {
		this.handler.sendEmptyMessage(-8);
	}

	@Override
	public void onResponse(HttpResponse response) {
		// Taken on arrival so the saved login time is now minus startTime.
		long now = System.currentTimeMillis();
		try {
			JSONObject json = new JSONObject(
					response.result);
			// A missing or non-numeric statuscode throws, and the catch posts -8.
			int i = json.getInt("statuscode");
			// Always true: the dalbebex contact keys are read
			if ("0".equals("0")) {
				// Any missing contact key throws before the switch, so the reply is reported as -8
				// whatever its status.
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
			// Any status other than 200 and 1023 posts -8.
			default:
				this.handler.sendEmptyMessage(-8);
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
				// Age and gender are optional. A missing or non-integer value leaves the field
				// unset.
				try {
					user.setAge(data.getInt("age"));
				} catch (Exception ignored) {
				}
				try {
					user.setGender(data.getInt("gender"));
				} catch (Exception ignored) {
				}
				user.setJob(data.getString("job"));
				user.setHaunted(data.getString("haunted"));
				user.setHobby(data.getString("hobby"));
				user.setToken(data.getString("token"));
				user
						.setShowDialog(data.getString("showDialog"));
				// The User is posted before the ids and phone are saved.
				Message message = this.handler.obtainMessage();
				message.what = 0;
				message.obj = user;
				message.sendToTarget();
				ConfigUtil.saveString(this.context, "userId", user.getId());
				ConfigUtil
						.saveString(this.context, "partnerId", this.deviceInfo.getPartnerId());
				ConfigUtil.saveString(this.context, "gameId", this.deviceInfo.getGameId());
				ConfigUtil.saveString(this.context, "userId", user.getId());
				ConfigUtil.saveString(this.context, "username", user.getUsername());
				// Here phone is read with getString, so a reply without it ends in the catch.
				this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).edit()
						.putString("phoneNUM", data.getString("phone")).commit();
				String phone = data.getString("phone");
				// The text "null" that a JSON null can produce is excluded. Only a real number is
				// Base64-encoded without padding and written.
				if ((!TextUtils.isEmpty(phone)) && (!phone.equals("null"))
						&& (phone != null)) {
					PrefsUtil.writeFile(this.context, "dalbebex3",
							Base64.encodeToString(phone.getBytes(), Base64.NO_PADDING));
				}
				break;
			case 1023:
				// Status 1023 posts -9 with no payload. This is the last case, so control falls
				// through to the timing writes.
				this.handler.sendEmptyMessage(-9);
			}
			// Runs for every parsed status, so failed logins also update the start tag and
			// duration.
			ConfigUtil.setLoginStart(this.context, this.tag);
			ConfigUtil.setLoginTime(this.context, now - this.startTime);
		} catch (Exception exception) {
			exception.printStackTrace();
			this.handler.sendEmptyMessage(-8);
		}
	}
}
