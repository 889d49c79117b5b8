/*
 * Handles the response to a login made with account name and password. It saves contact strings in
 * config, and on statuscode 200 builds a User, posts it as what 0, stores ids and the phone
 * number, and inserts or updates the account in the weiuuuser JSON list in the WeiUUSDK
 * preferences together with the password value encrypted once in the constructor. Status 1023
 * posts -9; other statuses, transport failures and parse errors post -8. Login start key and
 * elapsed time are saved after any status branch.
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

class PasswordLoginCallback extends HttpCallback
{
  private final String accountName;
  private final Context context;
  private final DeviceInfo deviceInfo;
  private final Handler handler;
  /**
   * Holds the value CryptoUtil.encrypt returned for the constructor's password; that same value
   * goes into every list entry this login creates or updates.
   */
  private final String password;
  private final String statKey;
  /**
   * Subtracted from the time read at the start of onResponse for setLoginTime; e.g. startTime 1000
   * and a response read at 1850 stores 850.
   */
  private final long startTime;
  final UserService service;

  PasswordLoginCallback(UserService service, Handler handler, Context context, DeviceInfo deviceInfo, String accountName, String password, String statKey, long startTime)
  {
    this.service = service;
    this.handler = handler;
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.accountName = accountName;
    // 账号列表里保存密文
    this.password = CryptoUtil.encrypt(password);
    this.statKey = statKey;
    this.startTime = startTime;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(-8);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    // Read before parsing, so the stored duration does not include body handling.
    long l = System.currentTimeMillis();
    try
    {
      JSONObject localJSONObject1 = new JSONObject(paramHttpResponse.result);
      int i = localJSONObject1.getInt("statuscode");
      // The contact keys are read before the status switch, so they are saved for failed logins
      // too, and a missing one throws into the outer catch, posting -8 even for a 200 reply.
      if ("0".equals("0"))
      {
        String str1 = localJSONObject1.getString("dalbebexQQ");
        ConfigUtil.saveString(this.context, "dalbebexQQ", str1);
        String str2 = localJSONObject1.getString("dalbebexTel");
        ConfigUtil.saveString(this.context, "dalbebexTel", str2);
        String str3 = localJSONObject1.getString("dalbebexWeixin");
        ConfigUtil.saveString(this.context, "dalbebexWeixin", str3);
        String str4 = localJSONObject1.getString("dalbebexNet");
        ConfigUtil.saveString(this.context, "dalbebexNet", str4);
      }
      else
      {
        String str1 = localJSONObject1.getString("xdQQ");
        ConfigUtil.saveString(this.context, "dalbebexQQ", str1);
        String str2 = localJSONObject1.getString("xdTel");
        ConfigUtil.saveString(this.context, "dalbebexTel", str2);
        String str3 = localJSONObject1.getString("xdWeixin");
        ConfigUtil.saveString(this.context, "dalbebexWeixin", str3);
        String str4 = localJSONObject1.getString("xdNet");
        ConfigUtil.saveString(this.context, "dalbebexNet", str4);
      }
      switch (i)
      {
      case 200:
      {
        // Every text field is read with getString and must be present; age and gender are
        // optional, and a parse failure there only leaves that setter uncalled.
        JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
        User localUser = new User();
        localUser.setUsername(localJSONObject2.getString("username"));
        localUser.setHead(localJSONObject2.getString("img"));
        localUser.setId(localJSONObject2.getString("id"));
        localUser.setUuid(localJSONObject2.getString("uuid"));
        localUser.setNickName(localJSONObject2.getString("nickName"));
        localUser.setSign(localJSONObject2.getString("sign"));
        try
        {
          localUser.setAge(localJSONObject2.getInt("age"));
        }
        catch (Exception localException1)
        {
        }
        try
        {
          localUser.setGender(localJSONObject2.getInt("gender"));
        }
        catch (Exception localException2)
        {
        }
        localUser.setJob(localJSONObject2.getString("job"));
        localUser.setHaunted(localJSONObject2.getString("haunted"));
        localUser.setHobby(localJSONObject2.getString("hobby"));
        localUser.setToken(localJSONObject2.getString("token"));
        localUser.setShowDialog(localJSONObject2.getString("showDialog"));
        // The User is posted before anything is persisted, so the handler can run while the writes
        // below are still in progress.
        Message localMessage = this.handler.obtainMessage();
        localMessage.what = 0;
        localMessage.obj = localUser;
        localMessage.sendToTarget();
        ConfigUtil.saveString(this.context, "userId", localUser.getId());
        ConfigUtil.saveString(this.context, "partnerId", this.deviceInfo.getPartnerId());
        ConfigUtil.saveString(this.context, "gameId", this.deviceInfo.getGameId());
        ConfigUtil.saveString(this.context, "userId", localUser.getId());
        ConfigUtil.saveString(this.context, "username", localUser.getUsername());
        SharedPreferences localSharedPreferences = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        // optString returns an empty string when phone is absent, so a missing phone does not
        // throw; phoneNUM is then stored empty and the dalbebex3 file is not written.
        localEditor.putString("phoneNUM", localJSONObject2.optString("phone"));
        String str5 = localJSONObject2.optString("phone");
        // Only a non-empty phone that is not the literal text null is written, Base64-encoded
        // without padding.
        if (!TextUtils.isEmpty(str5) && !str5.equals("null") && str5 != null)
        {
          PrefsUtil.writeFile(this.context, "dalbebex3", Base64.encodeToString(str5.getBytes(), Base64.NO_PADDING));
        }
        // The stored account list keeps every account that has logged in, with its encrypted password.
        if (!localSharedPreferences.contains("weiuuuser"))
        {
          // First login on this device: the list starts with one name and pwd entry, and the same
          // commit also persists phoneNUM.
          JSONArray localJSONArray1 = new JSONArray();
          JSONObject localJSONObject3 = new JSONObject();
          try
          {
            localJSONObject3.put("name", this.accountName);
            localJSONObject3.put("pwd", this.password);
            localJSONArray1.put(localJSONObject3);
          }
          catch (JSONException localJSONException1)
          {
            localJSONException1.printStackTrace();
          }
          localEditor.putString("weiuuuser", localJSONArray1.toString());
          localEditor.commit();
          break;
        }
        String str6 = localSharedPreferences.getString("weiuuuser", "");
        try
        {
          // An existing entry for this account has its pwd replaced in place, so a newer value
          // overwrites the old one; otherwise a new entry is appended. E.g. stored
          // [{name:a,pwd:X}] and a login as a with value Y gives [{name:a,pwd:Y}]; a login as b
          // appends {name:b,pwd:Y}.
          JSONArray localJSONArray2 = new JSONArray(str6);
          int j = 0;
          int k;
          while (true)
          {
            if (j >= localJSONArray2.length())
            {
              k = 0;
              break;
            }
            JSONObject localJSONObject4 = localJSONArray2.getJSONObject(j);
            // An entry without a name throws JSONException; the catch below then leaves both the
            // list and phoneNUM uncommitted.
            if (localJSONObject4.getString("name").equals(this.accountName))
            {
              localJSONObject4.put("pwd", this.password);
              k = 1;
              break;
            }
            j++;
          }
          if (k == 0)
          {
            JSONObject localJSONObject5 = new JSONObject();
            try
            {
              localJSONObject5.put("name", this.accountName);
              localJSONObject5.put("pwd", this.password);
              localJSONArray2.put(localJSONObject5);
            }
            catch (JSONException localJSONException2)
            {
              localJSONException2.printStackTrace();
            }
          }
          // Written back even when only a pwd changed in place, and this commit also saves
          // phoneNUM.
          localEditor.putString("weiuuuser", localJSONArray2.toString());
          localEditor.commit();
          break;
        }
        catch (JSONException localJSONException3)
        {
          localJSONException3.printStackTrace();
          break;
        }
      }
      // 1023 posts -9 instead of the generic -8.
      case 1023:
        this.handler.sendEmptyMessage(-9);
        break;
      default:
        this.handler.sendEmptyMessage(-8);
        break;
      }
      // Reached after every status branch, including 1023 and unknown codes, so timing is recorded
      // for failed logins too.
      ConfigUtil.setLoginStart(this.context, this.statKey);
      ConfigUtil.setLoginTime(this.context, l - this.startTime);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.handler.sendEmptyMessage(-8);
    }
  }
}
