/*
 * Builds the SDK's account, payment, coupon, wealth and action-log requests and posts them through
 * one HttpRequester owned by the lazily created single instance. Most methods take the same path:
 * fill a JSONObject, wrap its text in a StringEntity, put that in a RequestBody with an
 * application/json content type, and pass it to client.send with a callback built from this
 * service and usually the caller's Handler. Results reach the caller through those callbacks;
 * getCashCoupons and getUserWealth return the shared coupons and points fields as they stand at
 * return. pay instead sends named parameters plus an MD5 sign.
 */
package com.dalbebex.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.dalbebex.sdk.api.http.HttpMethod;
import com.dalbebex.sdk.util.BillDetail;
import com.dalbebex.sdk.util.CashCoupon;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.PayChannel;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户
 */

public class UserService {

    /**
     * The single shared instance; it is created on the first getInstance call and never replaced
     * afterwards.
     */
    private static UserService instance;
    /**
     * One requester serves every request this class sends, so the timeout set in the constructor
     * applies to all of them.
     */
    private HttpRequester client;
    /**
     * Package-private value returned by getUserWealth; nothing in this class changes it after the
     * initial 0.
     */
    int points = 0;
    /**
     * Package-private raw list returned by getCashCoupons; this class never adds to it.
     */
    ArrayList coupons = new ArrayList();

    // 单例构造
    public static UserService getInstance() {
        // The first call builds the instance; each later call returns that same object, so its
        // client, points and coupons are shared by all callers.
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }

    private UserService() {
        // The requester is created once per instance and given 30000 as its timeout before any
        // request can be sent.
        client = new HttpRequester();
        client.setTimeout(30000);
    }

    /**
     * 快速注册，使用设备识别码进行注册
     * partnerId 渠道ID && gameId 游戏ID && packetId && imei && mac && osVersion 系统版本号 && deviceName 设备名称 && imsi
     */
    public void quickRegister(final Context context, final DeviceInfo deviceInfo, final Handler handler) {
        // The session id and start time are captured before the body is built and passed to the
        // callback, so they mark when this attempt began, not when the reply arrives.
        final String sessionId = NetworkUtil.getSessionId();
        final long loginStart = System.currentTimeMillis();
        String ip = NetworkUtil.getLocalIpAddress(context);
        // Unlike the login methods, quickRegister sends no user credentials: only device, channel
        // and address fields identify the caller.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partnerId", deviceInfo.getPartnerId());
            requestBody.put("gameId", deviceInfo.getGameId());
            requestBody.put("ip", ip);


            // packetId comes from the channel that PrefsUtil reads out of the installed package
            // file at sourceDir; a null or empty result falls back to the fixed value 1021.
            PackageManager localPackageManager = context.getPackageManager();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
                String versionStr = PrefsUtil.readChannel(localApplicationInfo.sourceDir, context);
                if (!TextUtils.isEmpty(versionStr)) {
                    requestBody.put("packetId", versionStr);
                } else {
                    requestBody.put("packetId", "1021");
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
            requestBody.put("imei", deviceInfo.getImei());
            requestBody.put("mac", deviceInfo.getMac());
            requestBody.put("osVersion", deviceInfo.getOsVersion());
            requestBody.put("deviceName", deviceInfo.getDeviceName());
            requestBody.put("imsi", deviceInfo.getImsi());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stays null if the entity can't be built; the body then gets a null entity and is still
        // sent.
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // Most JSON requests here are wrapped the same way: application/json content type plus the
        // UTF-8 entity built above.
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);


        // RegisterCallback receives the handler, context, session id, start time and device info;
        // since this method returns nothing, the outcome reaches the caller through that callback.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/quickRegister.json", body, new RegisterCallback(this, handler, context, sessionId, loginStart, deviceInfo));
    }


    /**
     * 手机号码登录
     partnerId gameId phone chptcha imei mac osVersion deviceName imsi ip packetId
     */
    public void loginByPhone(final Context context, String phone, String captcha, DeviceInfo deviceInfo, final Handler handler) {
        // Same timing capture as quickRegister: session id and start time are taken before the
        // body is built.
        final String sessionId = NetworkUtil.getSessionId();
        final long loginStart = System.currentTimeMillis();
        // The IP from NetworkUtil.getLocalIpAddress is sent as ip in all five login and register
        // requests.
        String ip = NetworkUtil.getLocalIpAddress(context);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partnerId", deviceInfo.getPartnerId());
            requestBody.put("gameId", deviceInfo.getGameId());
            requestBody.put("phone", phone);
            // The captcha is sent under the key chptcha, the same key that checkCaptcha, bindPhone
            // and resetPassword use.
            requestBody.put("chptcha", captcha);
            requestBody.put("imei", deviceInfo.getImei());
            requestBody.put("mac", deviceInfo.getMac());
            requestBody.put("osVersion", deviceInfo.getOsVersion());
            requestBody.put("deviceName", deviceInfo.getDeviceName());
            requestBody.put("imsi", deviceInfo.getImsi());
            requestBody.put("ip", ip);

            // Same packetId lookup and 1021 fallback as quickRegister; here it runs after the
            // device fields, so a failed lookup loses only packetId.
            PackageManager localPackageManager = context.getPackageManager();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
                String versionStr = PrefsUtil.readChannel(localApplicationInfo.sourceDir, context);
                if (!TextUtils.isEmpty(versionStr)) {
                    requestBody.put("packetId", versionStr);
                } else {
                    requestBody.put("packetId", "1021");
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // The phone number also goes to LoginCallback; loginByPhoneUser posts to this same
        // endpoint with a username instead of a captcha.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/loginByPhone.json", body, new LoginCallback(this, handler, context, deviceInfo, phone, sessionId, loginStart));
    }


    /**
     * 密码登录
     */
    public void login(final Context context, String username,
                      String password, DeviceInfo deviceInfo, final Handler handler) {
        final String sessionId = NetworkUtil.getSessionId();
        final long loginStart = System.currentTimeMillis();
        String ip = NetworkUtil.getLocalIpAddress(context);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partnerId", deviceInfo.getPartnerId());
            requestBody.put("gameId", deviceInfo.getGameId());
            requestBody.put("username", username);
            // Only the encrypted password is put in the body; the plain password is handed to the
            // callback below.
            requestBody.put("pwd", CryptoUtil.encrypt(password));
            requestBody.put("imei", deviceInfo.getImei());
            requestBody.put("mac", deviceInfo.getMac());
            requestBody.put("osVersion", deviceInfo.getOsVersion());
            requestBody.put("deviceName", deviceInfo.getDeviceName());
            requestBody.put("imsi", deviceInfo.getImsi());
            requestBody.put("ip", ip);

            PackageManager localPackageManager = context.getPackageManager();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
                String versionStr = PrefsUtil.readChannel(localApplicationInfo.sourceDir, context);
                if (!TextUtils.isEmpty(versionStr)) {
                    requestBody.put("packetId", versionStr);
                } else {
                    requestBody.put("packetId", "1021");
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);


        // PasswordLoginCallback gets the username and the plain password along with the device
        // info and timing values.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/login.json", body, new PasswordLoginCallback(this, handler, context, deviceInfo, username, password, sessionId, loginStart));
    }

    /**
     * 用户名与手机号登录
     */
    public void loginByPhoneUser(final Context context, String username, String mobile, DeviceInfo deviceInfo, final Handler handler) {
        final String sessionId = NetworkUtil.getSessionId();
        final long loginStart = System.currentTimeMillis();
        String ip = NetworkUtil.getLocalIpAddress(context);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partnerId", deviceInfo.getPartnerId());
            requestBody.put("gameId", deviceInfo.getGameId());
            // The body carries phone and username but no captcha, unlike loginByPhone, although
            // both post to the same endpoint.
            requestBody.put("phone", mobile);
            requestBody.put("username", username);
            requestBody.put("imei", deviceInfo.getImei());
            requestBody.put("mac", deviceInfo.getMac());
            requestBody.put("osVersion", deviceInfo.getOsVersion());
            requestBody.put("deviceName", deviceInfo.getDeviceName());
            requestBody.put("imsi", deviceInfo.getImsi());
            requestBody.put("ip", ip);

            PackageManager localPackageManager = context.getPackageManager();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
                String versionStr = PrefsUtil.readChannel(localApplicationInfo.sourceDir, context);
                if (!TextUtils.isEmpty(versionStr)) {
                    requestBody.put("packetId", versionStr);
                } else {
                    requestBody.put("packetId", "1021");
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // PhoneAccountLoginCallback receives neither the phone nor the username, only the device
        // info and the timing values.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/loginByPhone.json", body, new PhoneAccountLoginCallback(this, handler, context, deviceInfo, sessionId, loginStart));
    }


    /**
     * 用户注册
     */
    public void register(final Context context, String username, String password, DeviceInfo deviceInfo, final Handler handler) {
        // register posts to its own endpoint but, like the login methods, records a session id and
        // start time for its callback.
        final String sessionId = NetworkUtil.getSessionId();
        final long loginStart = System.currentTimeMillis();
        String ip = NetworkUtil.getLocalIpAddress(context);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("partnerId", deviceInfo.getPartnerId());
            requestBody.put("gameId", deviceInfo.getGameId());

            requestBody.put("ip", ip);
            // A null password leaves pwd out of the body instead of encrypting null; the callback
            // still receives the null value.
            if (password != null) {
                requestBody.put("pwd", CryptoUtil.encrypt(password));
            }
            requestBody.put("username", username);

            PackageManager localPackageManager = context.getPackageManager();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
                String versionStr = PrefsUtil.readChannel(localApplicationInfo.sourceDir, context);
                if (!TextUtils.isEmpty(versionStr)) {
                    requestBody.put("packetId", versionStr);
                } else {
                    requestBody.put("packetId", "1021");
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
            // The device fields come after the packetId block; its inner catch means a missing
            // package doesn't skip them.
            requestBody.put("imei", deviceInfo.getImei());
            requestBody.put("mac", deviceInfo.getMac());
            requestBody.put("osVersion", deviceInfo.getOsVersion());
            requestBody.put("deviceName", deviceInfo.getDeviceName());
            requestBody.put("imsi", deviceInfo.getImsi());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // Registration replies are handled by AccountLoginCallback, which gets the username and
        // plain password besides the timing values.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/register.json", body, new AccountLoginCallback(this, handler, context, sessionId, loginStart, deviceInfo, username, password));
    }

    /**
     * 修改密码
     */
    public void changePassword(Context context, String username, String oldPassword, String newPassword, Handler handler) {
        JSONObject requestBody = new JSONObject();
        try {
            // Both passwords travel only in encrypted form, the old one under pwd and the new one
            // under newPwd.
            requestBody.put("pwd", CryptoUtil.encrypt(oldPassword));
            requestBody.put("username", username);
            requestBody.put("newPwd", CryptoUtil.encrypt(newPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // VerifyCallback is built from the service and handler alone, so unlike resetPassword
        // nothing about the new password is kept for a local update.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/changePwd.json", body, new VerifyCallback(this, handler));
    }


    /**
     * 注销登录
     */
    public void logout(String token, int type, Handler handler) {
        JSONObject requestBody = new JSONObject();
        StringEntity params = null;
        try {
            requestBody.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 请求体只发送 type 的文本
        try {
            // For type 2 the entity text is just 2; the one-argument StringEntity uses its default
            // charset, which covers plain digits and a minus sign.
            params = new StringEntity(type + "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        // The session token travels as a request header, as it does in saveBill, not inside the
        // body.
        body.addHeader("token", token);
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/logout.json", body, new FailureCallback(this, handler));
    }


    /**
     * 手机登录获取短信验证码
     */
    public void sendSms(String mobile, Handler handler) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("mobile", mobile);
            // type is put as the string 0, not as a number.
            requestBody.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/sendSMS.json", body, new EmptyCallback(this));
    }


    /**
     * 手机登录验证输入验证码
     */
    public void checkCaptcha(String mobile, String captcha, Handler handler) {
        // Sends only mobile and captcha; no device or session fields are included.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("mobile", mobile);
            requestBody.put("chptcha", captcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // CaptchaCheckCallback maps the reply to handler message 2, -6 or -5.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/checkChptcha.json", body, new CaptchaCheckCallback(this, handler));
    }


    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String captcha, String userid, Handler handler) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("phone", phone);
            requestBody.put("chptcha", captcha);
            // The user id goes under the key id, the same key getShareUrl uses.
            requestBody.put("id", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/bindPhone.json", body, new BindCallback(this, handler));
    }


    /**
     * 重置密码
     */
    public void resetPassword(final Context context, final String username, final String newpassword, String captcha, Handler handler) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("username", username);
            // The encrypted new password is sent as pwd, while the raw one goes to
            // ResetPwdCallback, which encrypts it again when updating the locally saved account
            // list.
            requestBody.put("pwd", CryptoUtil.encrypt(newpassword));
            requestBody.put("chptcha", captcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/resetPwd.json", body, new ResetPwdCallback(this, handler, context, username, newpassword));
    }


    /**
     * 加载分享信息
     userId gameId
     */
    public void getShareUrl(final Context context, String userId, int gameId, Handler handler) {

        JSONObject requestBody = new JSONObject();
        try {

            requestBody.put("id", userId);
            // gameId is put as an int here, whereas saveBill sends its gameId as a string.
            requestBody.put("gameId", gameId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/getSDKShareUrl.json", body, new QueryCallback(this, handler));
    }

    /*
     * 支付(caifutong)
     */
    public void pay(String url, String name, String fee, PayChannel channel, Handler handler) {
        RequestBody body = new RequestBody();
        // Fixed values of the payment request; each appears both as a param and in the signed
        // string below, so the two must change together to keep sign computed over the values
        // actually sent.
        String bank_type = "0";
        String callback_url = "http://sdk.gamehost.example/service/caifutong/callbackURL.json";
        String charset = "1";
        String notify_url = "http://sdk.gamehost.example/service/caifutong/notifyUrl.json";
        String fee_type = "1";
        String ver = "2.0";
        // Parameters are added in the same alphabetical order used for the signed string.
        body.addParam("bank_type", bank_type);
        body.addParam("bargainor_id", channel.bargainorId);
        body.addParam("callback_url", callback_url);
        body.addParam("charset", charset);
        body.addParam("desc", name);  // 订单描述/名称
        body.addParam("fee_type", fee_type);
        body.addParam("notify_url", notify_url);
        body.addParam("sp_billno", channel.billNo);
        body.addParam("total_fee", fee);
        body.addParam("ver", ver);
        // The string to sign lists the ten parameters in alphabetical key order as key=value pairs
        // joined by &, using the raw values with no URL encoding; sign itself is not part of it.
        String token = "bank_type=" + bank_type + "&bargainor_id=" + channel.bargainorId + "&callback_url=" + callback_url + "&charset="
                + charset + "&desc=" + name + "&fee_type=" + fee_type + "&notify_url=" + notify_url + "&sp_billno=" + channel.billNo
                + "&total_fee=" + fee + "&ver=" + ver;
        // Example: for name Gold and fee 100 the input ends with
        // &desc=Gold&fee_type=1&...&total_fee=100&ver=2.0&key= followed by channel.key, and the
        // string from SignUtils.md5 is upper-cased and sent as sign.
        String sign = SignUtils.md5(token + "&key=" + channel.key, "UTF-8").toUpperCase();
        body.addParam("sign", sign);
        // The endpoint is whatever url the caller passes, and the reply goes to XmlTokenCallback
        // with the handler.
        client.send(HttpMethod.POST, url, body, new XmlTokenCallback(this, handler));
    }


    /**
      userId 用户ID
     partnerId 平台ID
     payMoney 支付金额
     cashCoupon 代金券
     gameId 游戏ID
     gameCallbackUrl 游戏回调接口
     gamePayNo 游戏支付订单号
     billDetail 订单详情
     billType 支付类型
     couponList 优惠券列表
     scoreNum 积分
     */
    public void saveBill(String userId, String userVal, String coupon, final String token, String partnerId, String gameId,
                         String gameCallbackUrl, String gamePayNo,
                          BillDetail billDetail, ArrayList couponList, Handler handler, String packetId,
                         String gamekey, int scoreNum, int billType) {
        // Every order field comes straight from the parameters, with no defaults filled in here;
        // scoreNum and billType are put as ints, the rest as strings.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("userId", userId);
            requestBody.put("partnerId", partnerId);
            requestBody.put("gameId", gameId);
            requestBody.put("gamePayNo", gamePayNo);
            // payMoney takes userVal and cashCoupon takes coupon, both as given, and gamekey is
            // sent as privateField.
            requestBody.put("payMoney", userVal);
            requestBody.put("cashCoupon", coupon);
            requestBody.put("gameCallbackUrl", gameCallbackUrl);
            requestBody.put("packetId", packetId);
            requestBody.put("privateField", gamekey);
            requestBody.put("scoreNum", scoreNum);
            requestBody.put("billType", billType);

            // 订单详情
            if (billDetail != null) {
                JSONArray array = new JSONArray();
                JSONObject detail = new JSONObject();
                detail.put("productId", billDetail.productId);
                detail.put("productName", billDetail.productName);
                detail.put("productPrice", billDetail.productPrice);
                detail.put("productDiscount", billDetail.productDiscount);
                detail.put("realPrice", billDetail.realPrice);
                detail.put("productNum", billDetail.productNum);
                detail.put("totalMoney", billDetail.totalMoney);
                array.put(detail);
                requestBody.put("billDetail", array);
            }

            // couponList
            if (couponList.size() != 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < couponList.size(); i++) {
                    JSONObject coupons = new JSONObject();
                    // Each element is cast to CashCoupon, so another type throws
                    // ClassCastException, which the JSONException catch does not stop; id, money
                    // and status are turned into strings by concatenation, and gameId and userId
                    // are repeated in every entry.
                    coupons.put("id", ((CashCoupon) couponList.get(i)).getId() + "");
                    coupons.put("gameId", gameId);
                    coupons.put("userId", userId);
                    coupons.put("cashCouponMoney", ((CashCoupon) couponList.get(i)).getMoney() + "");
                    coupons.put("status", ((CashCoupon) couponList.get(i)).getStatus() + "");
                    array.put(coupons);
                }
                requestBody.put("couponList", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        // The token goes in a header, as in logout, while every order field is in the JSON body.
        body.addHeader("token", token);
        body.setEntity(params);

        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/pay/saveBill.json", body, new OrderCallback(this, handler));
    }

    /**
     * 加载优惠券列表
     */
    public ArrayList getCashCoupons(String userId, String username, int gameId, Handler handler) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("userId", userId);
            requestBody.put("username", username);
            requestBody.put("gameId", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // CouponListCallback receives the service and handler, so the fetched result is delivered
        // through it.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/getUserAliveCashCoupon.json", body, new CouponListCallback(this, handler));

        // Returns the shared coupons list as it is when send returns; nothing in this method adds
        // the fetched coupons to it.
        return coupons;
    }

    /**
     * 加载用户资产信息
     */
    public int getUserWealth(String userId, String token, Handler handler, Context context) {
        JSONObject requestBody = new JSONObject();
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric userId; that
            // is not a JSONException, so it escapes this method before any request is sent.
            requestBody.put("id", Integer.parseInt(userId));
            // The token argument is sent under the key username.
            requestBody.put("username", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity params = null;
        try {
            params = new StringEntity(requestBody.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestBody body = new RequestBody();
        body.setContentType("application/json");
        body.setEntity(params);

        // PointsCallback additionally receives the context, unlike the coupon request's callback.
        client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/sdkuser/getUserWealth.json", body, new PointsCallback(this, handler, context));

        // Returns the shared points field as it stands when send returns, which is 0 unless it has
        // been set elsewhere.
        return points;
    }

    /**
     * 发送日志
     */
    public void saveActions(Context context) {

        // The test reduces to a stored userId that is non-null and non-empty; without one, nothing
        // is sent.
        if (ConfigUtil.getString(context, "userId") != null && (ConfigUtil.getString(context, "userId") == null
                || !TextUtils.isEmpty(ConfigUtil.getString(context, "userId")))) {
            JSONArray jsonArray = new JSONArray();
            try {
                // A login entry is added only when login_start is stored; its total time is read
                // from login_time.
                if (ConfigUtil.getString(context, "login_start") != null) {
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("actionStartTime", ConfigUtil.getString(context, "login_start"));
                    requestBody.put("actionTotalTime", ConfigUtil.getLongValue(context, "login_time"));
                    requestBody.put("userId", ConfigUtil.getString(context, "userId"));
                    requestBody.put("partnerId", ConfigUtil.getString(context, "partnerId"));
                    requestBody.put("gameId", ConfigUtil.getString(context, "gameId"));
                    requestBody.put("actionFlag", "login");
                    jsonArray.put(requestBody);
                }
                // Likewise a register entry needs register_start and takes its total time from
                // register_time.
                if (ConfigUtil.getString(context, "register_start") != null) {
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("actionStartTime", ConfigUtil.getString(context, "register_start"));
                    requestBody.put("actionTotalTime", ConfigUtil.getLongValue(context, "register_time"));
                    requestBody.put("userId", ConfigUtil.getString(context, "userId"));
                    requestBody.put("partnerId", ConfigUtil.getString(context, "partnerId"));
                    requestBody.put("gameId", ConfigUtil.getString(context, "gameId"));
                    requestBody.put("actionFlag", "register");
                    jsonArray.put(requestBody);
                }
                // The duration entry is appended on every send that passes the userId check, so
                // the array holds one to three entries; with login_start stored and no
                // register_start it holds two, login then duration.
                JSONObject requestBody2 = new JSONObject();
                requestBody2.put("actionStartTime", ConfigUtil.getString(context, "appStart"));
                requestBody2.put("actionTotalTime", ConfigUtil.getLongValue(context, "time"));
                requestBody2.put("userId", ConfigUtil.getString(context, "userId"));
                requestBody2.put("partnerId", ConfigUtil.getString(context, "partnerId"));
                requestBody2.put("gameId", ConfigUtil.getString(context, "gameId"));
                requestBody2.put("actionFlag", "duration");
                jsonArray.put(requestBody2);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            StringEntity params = null;
            try {
                // The array goes out as a bare JSON array, and this StringEntity form uses its
                // default charset rather than the UTF-8 used by most requests here.
                params = new StringEntity(jsonArray.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RequestBody body = new RequestBody();
            body.setContentType("application/json");
            body.setEntity(params);

            // LogoutCallback is built from the service and context only, with no handler.
            client.send(HttpMethod.POST, "http://sdk.gamehost.example/service/action/saveAction.json", body, new LogoutCallback(this, context));
        }

    }

}
