/*
 * Stands in for the dalbebex platform server (http://sdk.gamehost.example/service/...)
 * and the push server (http://sdkmessage.pushcenter.example/feedmessageservice/sdkservice/...),
 * which cannot be had: an in-process HTTP server on 127.0.0.1:80. It keeps everything
 * in memory (accounts, SMS codes, coupons, actions, push messages, activities and bills),
 * answers from what it is sent, and never calls out (not even a game's notify URL).
 * It also stands in for Tenpay's WAP init gateway (http://wap.tenpay.com/cgi-bin/wappayv2.0/wappay_init.cgi)
 * and serves the WeChat pay page; no payment is taken: a bill is paid only when the page's
 * own result URL (weixinNotifyUrl?billNo=..&result=1) is requested.
 */
package com.dalbebex.stub;

import com.dalbebex.sdk.util.AesUtil;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlatformServer {

	private static final int DEVICE_LIMIT = 3;
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final String FEED = "/feedmessageservice/sdkservice/";
	private static final String FEED_MESSAGE = "http://sdkmessage.pushcenter.example" + FEED + "feedMessage.json";
	private static final String WEIXIN = "/service/weixin/";
	private static final String TENPAY_INIT = "/cgi-bin/wappayv2.0/wappay_init.cgi";
	private static final String[] TENPAY_SIGNED = { "bank_type", "bargainor_id", "callback_url", "charset", "desc",
			"fee_type", "notify_url", "sp_billno", "total_fee", "ver" };
	// the test merchant this stand-in holds at Tenpay
	private static final String MERCHANT_ID = "1900000109";
	private static final String MERCHANT_KEY = UUID.randomUUID().toString().replace("-", "");

	private static class Account {
		int id;
		String username, password, phone, token, imei;
		String uuid = UUID.randomUUID().toString();
		int points;
		final List<JSONObject> coupons = new ArrayList<>();
	}

	private static class Bill {
		String billNo, gamePayNo, notifyUrl, payMoney;
		Account account;
		double price;
		int scoreNum, billType;
		boolean paid;
		final List<JSONObject> coupons = new ArrayList<>();
	}

	private static final SecureRandom random = new SecureRandom();
	private static final List<Account> accounts = new ArrayList<>();
	private static final Map<String, String> sent = new HashMap<>();   // last code sent per mobile
	private static final Map<String, String> codes = new HashMap<>();  // codes not yet used up
	private static final List<JSONObject> actions = new ArrayList<>();
	private static final List<JSONObject> messages = new ArrayList<>();   // push messages, newest last
	private static final List<JSONObject> activities = new ArrayList<>(); // game activities, newest last
	private static final Map<String, Bill> bills = new HashMap<>();
	private static int nextId = 10001;
	private static int nextCouponId = 1;
	private static int nextBillNo = 1;
	private static HttpServer server;
	private static ExecutorService executor;

	public static synchronized void start() {
		if (server != null) return;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", PlatformServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server == null) return;
		server.stop(0);
		executor.shutdown();
		server = null;
	}

	public static synchronized void reset() {
		accounts.clear(); sent.clear(); codes.clear(); actions.clear(); messages.clear(); activities.clear(); bills.clear();
		nextId = 10001;
		nextCouponId = 1;
		nextBillNo = 1;
	}

	public static synchronized String lastCode(String mobile) {
		return sent.get(mobile);
	}

	public static synchronized void addCoupon(String userId, double money) {
		Account a = byId(userId);
		if (a == null) throw new IllegalArgumentException("no account " + userId);
		long now = System.currentTimeMillis();
		try {
			a.coupons.add(new JSONObject().put("id", nextCouponId++).put("cashCouponMoney", money)
					.put("createTime", now).put("startTime", now).put("endTime", now + 30 * DAY)
					.put("updateTime", now).put("useTime", 0L).put("createUserId", 0).put("updateUserId", 0)
					.put("obtainPayNo", "").put("usePayNo", "").put("status", 0)
					.put("userId", a.id).put("username", a.username));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A push message; the feedMessage answer also names the next poll's address and interval (seconds). */
	public static synchronized void addMessage(int id, String title, String content, String objectUrl, int interTime) {
		try {
			messages.add(new JSONObject().put("id", id).put("title", title).put("content", content)
					.put("objectUrl", objectUrl).put("pushUrl", FEED_MESSAGE).put("interTime", interTime));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A game activity; its body is the page the notification opens. */
	public static synchronized void addActivity(int id, String title, String body) {
		try {
			activities.add(new JSONObject().put("id", id).put("title", title).put("body", body));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized List<JSONObject> actions() {
		List<JSONObject> copy = new ArrayList<>();
		try {
			for (JSONObject o : actions) copy.add(new JSONObject(o.toString()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return copy;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String query = ex.getRequestURI().getRawQuery();
			Object answer;
			try {
				answer = path.startsWith(WEIXIN) ? weixin(path.substring(WEIXIN.length()), form(body, query))
						: path.startsWith("/service/")
						? answer(path.substring("/service/".length()), body, ex.getRequestHeaders().getFirst("token"))
						: path.startsWith(FEED) ? feed(path.substring(FEED.length()))
						: path.equals(TENPAY_INIT) ? tenpayInit(form(body, query)) : null;
			} catch (Exception e) {
				e.printStackTrace();
				answer = contacts(fail(500, "服务器错误"));
			}
			if (answer == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
			String type = answer instanceof JSONObject ? "application/json" : path.equals(TENPAY_INIT) ? "text/xml" : "text/html";
			ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} finally {
			ex.close();
		}
	}

	private static synchronized JSONObject answer(String path, String body, String token) throws JSONException {
		switch (path) {
		case "sdkuser/quickRegister.json": return contacts(quickRegister(json(body)));
		case "sdkuser/register.json": return contacts(register(json(body)));
		case "sdkuser/login.json": return contacts(login(json(body)));
		case "sdkuser/loginByPhone.json": return contacts(loginByPhone(json(body)));
		case "sdkuser/sendSMS.json": return sendSms(json(body));
		case "sdkuser/checkChptcha.json": return checkChptcha(json(body));
		case "sdkuser/resetPwd.json": return resetPwd(json(body));
		case "sdkuser/bindPhone.json": return bindPhone(json(body));
		case "sdkuser/changePwd.json": return changePwd(json(body));
		case "sdkuser/logout.json": return logout(token);
		case "sdkuser/getSDKShareUrl.json": return shareUrl(json(body));
		case "sdkuser/getUserAliveCashCoupon.json": return coupons(json(body));
		case "sdkuser/getUserWealth.json": return wealth(json(body));
		case "action/saveAction.json": return saveAction(body);
		case "pay/saveBill.json": return saveBill(json(body), token);
		default: return null;
		}
	}

	private static synchronized JSONObject feed(String path) throws JSONException {
		switch (path) {
		case "feedMessage.json": return newest(messages, "暂无消息");
		case "feedActivity.json": return newest(activities, "暂无活动");
		default: return null;
		}
	}

	private static JSONObject newest(List<JSONObject> list, String none) throws JSONException {
		return list.isEmpty() ? fail(404, none) : ok(list.get(list.size() - 1));
	}

	private static JSONObject quickRegister(JSONObject req) throws JSONException {
		String imei = req.optString("imei");
		if (deviceFull(imei)) return deviceLimit();
		return loggedIn(create(newName(), newPassword(), null, imei));
	}

	private static JSONObject register(JSONObject req) throws JSONException {
		String username = req.optString("username");
		String imei = req.optString("imei");
		if (byUsername(username) != null) return fail(1057, "用户名已经被注册");
		if (deviceFull(imei)) return deviceLimit();
		return loggedIn(create(username, decrypt(req.optString("pwd")), null, imei));
	}

	private static JSONObject login(JSONObject req) throws JSONException {
		String name = req.optString("username");
		String pwd = decrypt(req.optString("pwd"));
		for (Account a : accounts) {
			if ((name.equals(a.username) || name.equals(a.phone)) && pwd.equals(a.password)) return loggedIn(a);
		}
		return fail(1023, "账号或密码错误");
	}

	private static JSONObject loginByPhone(JSONObject req) throws JSONException {
		String phone = req.optString("phone");
		if (!req.has("chptcha") && req.has("username")) {
			Account a = byUsername(req.optString("username"));
			if (a == null || !phone.equals(a.phone)) return fail(1023, "账号或手机号错误");
			return loggedIn(a);
		}
		if (!useCode(phone, req.optString("chptcha"))) return fail(1041, "验证码错误");
		Account a = byPhone(phone);
		if (a == null) a = create(newName(), newPassword(), phone, req.optString("imei"));
		return loggedIn(a);
	}

	private static JSONObject sendSms(JSONObject req) throws JSONException {
		String mobile = req.optString("mobile");
		String code = String.format("%06d", random.nextInt(1000000));
		sent.put(mobile, code);
		codes.put(mobile, code);
		System.out.println("[platform] SMS to " + mobile + ": " + code);
		return ok(null);
	}

	private static JSONObject checkChptcha(JSONObject req) throws JSONException {
		if (!matches(req.optString("mobile"), req.optString("chptcha"))) return fail(1041, "验证码错误");
		return ok(null);
	}

	private static JSONObject resetPwd(JSONObject req) throws JSONException {
		String username = req.optString("username");
		Account a = byNameOrPhone(username);
		if (a == null) return fail(1023, "用户不存在");
		String chptcha = req.optString("chptcha");
		if (!useCode(a.phone, chptcha) && !useCode(username, chptcha)) return fail(1041, "验证码错误");
		a.password = decrypt(req.optString("pwd"));
		return ok(null);
	}

	private static JSONObject bindPhone(JSONObject req) throws JSONException {
		Account a = byId(req.optString("id"));
		if (a == null) return fail(1023, "用户不存在");
		String phone = req.optString("phone");
		if (!matches(phone, req.optString("chptcha"))) return fail(1041, "验证码错误");
		Account owner = byPhone(phone);
		if (owner != null && owner != a) return fail(1060, "该手机号已经绑定了账户");
		a.phone = phone;
		codes.remove(phone);
		return ok(null);
	}

	private static JSONObject changePwd(JSONObject req) throws JSONException {
		Account a = byNameOrPhone(req.optString("username"));
		if (a == null || !decrypt(req.optString("pwd")).equals(a.password)) return fail(1023, "原密码错误");
		a.password = decrypt(req.optString("newPwd"));
		return ok(null);
	}

	private static JSONObject logout(String token) throws JSONException {
		for (Account a : accounts) {
			if (token != null && token.equals(a.token)) {
				a.token = null;
				return ok(null);
			}
		}
		return fail(1023, "未登录");
	}

	private static JSONObject shareUrl(JSONObject req) throws JSONException {
		Account a = byId(req.optString("id"));
		if (a == null) return fail(1023, "用户不存在");
		return ok("我在玩微游汇的游戏，快来一起玩吧！http://www.dalbebex.example/share?inviter=" + a.id
				+ "&gameId=" + req.optString("gameId"));
	}

	private static JSONObject coupons(JSONObject req) throws JSONException {
		Account a = byId(req.optString("userId"));
		if (a == null) return fail(1023, "用户不存在");
		JSONArray list = new JSONArray();
		for (JSONObject c : a.coupons) {
			if (c.optInt("status") != 0) continue;
			JSONObject copy = new JSONObject(c.toString());
			copy.put("gameId", req.optInt("gameId"));
			list.put(copy);
		}
		return ok(new JSONObject().put("cashCoupons", list));
	}

	private static JSONObject wealth(JSONObject req) throws JSONException {
		Account a = byId(req.optString("id"));
		if (a == null) return fail(1023, "用户不存在");
		return ok(new JSONObject().put("points", String.valueOf(a.points)));
	}

	private static JSONObject saveAction(String body) throws JSONException {
		JSONArray list = new JSONArray(body);
		for (int i = 0; i < list.length(); i++) actions.add(list.getJSONObject(i));
		return ok(null);
	}

	/** Records the bill; coupons and U币 are taken only when it is paid. */
	private static JSONObject saveBill(JSONObject req, String token) throws JSONException {
		Account a = byId(req.optString("userId"));
		if (a == null || token == null || !token.equals(a.token)) return fail(501, "登录已失效，请重新登录");
		Bill b = new Bill();
		b.price = req.optDouble("payMoney");
		if (!(b.price > 0)) return fail(501, "金额错误");
		JSONArray list = req.optJSONArray("couponList");
		double couponMoney = 0;
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject c = aliveCoupon(a, list.getJSONObject(i).optInt("id"));
			if (c == null || b.coupons.contains(c)) return fail(1058, "代金券不可用");
			b.coupons.add(c);
			couponMoney += c.optDouble("cashCouponMoney");
		}
		b.scoreNum = req.optInt("scoreNum");
		if (b.scoreNum < 0 || b.scoreNum > a.points) return fail(1061, "U币余额不足");
		b.account = a;
		b.billNo = String.format("%d%04d", System.currentTimeMillis(), nextBillNo++);
		b.gamePayNo = req.optString("gamePayNo");
		b.notifyUrl = req.optString("gameCallbackUrl");
		b.billType = req.optInt("billType");
		b.payMoney = String.format(Locale.ROOT, "%.2f", Math.max(0, b.price - couponMoney - b.scoreNum / 100.0));
		bills.put(b.billNo, b);
		return ok(new JSONObject().put("billNo", b.billNo).put("bargainorId", MERCHANT_ID).put("key", MERCHANT_KEY)
				.put("payMoney", b.payMoney));
	}

	/** Tenpay's WAP init: the sign is MD5 of the listed fields in order and "&key=", upper-case. */
	private static synchronized String tenpayInit(Map<String, String> f) {
		StringBuilder text = new StringBuilder();
		for (String name : TENPAY_SIGNED) text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(f.get(name));
		String sign = SignUtils.md5(text + "&key=" + MERCHANT_KEY, "UTF-8").toUpperCase();
		if (!MERCHANT_ID.equals(f.get("bargainor_id")) || !sign.equals(f.get("sign"))) return tenpayError("签名错误");
		if (!bills.containsKey(f.get("sp_billno"))) return tenpayError("订单不存在");
		return "<root><token_id>" + UUID.randomUUID().toString().replace("-", "") + "</token_id></root>";
	}

	private static String tenpayError(String info) {
		return "<root><err_info>" + info + "</err_info></root>";
	}

	/** The WeChat pay page of a bill and its result URL; only the result URL pays the bill. */
	private static synchronized String weixin(String path, Map<String, String> f) {
		if (!path.equals("pay.html") && !path.equals("weixinNotifyUrl")) return null;
		Bill b = bills.get(f.get("billNo"));
		if (b == null) return page("订单不存在");
		if (path.equals("pay.html")) {
			return page("订单号：" + b.billNo + "<br>应付：" + b.payMoney + "元<br><a href=\"http://sdk.gamehost.example"
					+ WEIXIN + "weixinNotifyUrl?billNo=" + b.billNo + "&result=1\">微信支付</a>");
		}
		if ("1".equals(f.get("result")) && !b.paid) {
			b.paid = true;
			for (JSONObject c : b.coupons) {
				try {
					c.put("status", 1).put("usePayNo", b.billNo).put("useTime", System.currentTimeMillis());
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
			b.account.points -= b.scoreNum;
			// U币充值
			if (b.billType == 2) b.account.points += (int) Math.round(b.price * 100);
		}
		return page(b.paid ? "支付成功" : "支付未完成");
	}

	private static String page(String body) {
		return "<html><head><meta charset=\"UTF-8\"><title>微信支付</title></head><body>" + body + "</body></html>";
	}

	// ---- state helpers ----

	private static JSONObject aliveCoupon(Account a, int id) {
		for (JSONObject c : a.coupons) if (c.optInt("id") == id && c.optInt("status") == 0) return c;
		return null;
	}

	private static Account create(String username, String password, String phone, String imei) {
		Account a = new Account();
		a.id = nextId++;
		a.username = username;
		a.password = password;
		a.phone = phone;
		a.imei = imei;
		accounts.add(a);
		return a;
	}

	/** A request without an imei identifies no device, so it is not limited. */
	private static boolean deviceFull(String imei) {
		if (imei == null || imei.isEmpty()) return false;
		int n = 0;
		for (Account a : accounts) if (imei.equals(a.imei)) n++;
		return n >= DEVICE_LIMIT;
	}

	private static boolean matches(String mobile, String code) {
		return mobile != null && code.equals(codes.get(mobile));
	}

	/** Checks the code and, if it is right, uses it up. */
	private static boolean useCode(String mobile, String code) {
		return matches(mobile, code) && codes.remove(mobile) != null;
	}

	private static Account byId(String id) {
		for (Account a : accounts) if (String.valueOf(a.id).equals(id)) return a;
		return null;
	}

	private static Account byUsername(String name) {
		for (Account a : accounts) if (a.username.equals(name)) return a;
		return null;
	}

	private static Account byPhone(String phone) {
		for (Account a : accounts) if (a.phone != null && a.phone.equals(phone)) return a;
		return null;
	}

	private static Account byNameOrPhone(String text) {
		Account a = byUsername(text);
		return a != null ? a : byPhone(text);
	}

	private static String newName() {
		String name;
		do {
			name = String.format("wy%06d", random.nextInt(1000000));
		} while (byUsername(name) != null);
		return name;
	}

	private static String newPassword() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
		return sb.toString();
	}

	private static String decrypt(String value) {
		String clear = AesUtil.decryptAes(value, CryptoUtil.KEY);
		return clear == null ? "" : clear;
	}

	// ---- answers ----

	private static Map<String, String> form(String... parts) {
		Map<String, String> fields = new HashMap<>();
		for (String part : parts) {
			if (part == null) continue;
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static JSONObject json(String body) throws JSONException {
		return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
	}

	private static JSONObject loggedIn(Account a) throws JSONException {
		a.token = UUID.randomUUID().toString().replace("-", "");
		return ok(user(a));
	}

	private static JSONObject user(Account a) throws JSONException {
		return new JSONObject().put("username", a.username).put("img", "").put("id", String.valueOf(a.id))
				.put("uuid", a.uuid).put("nickName", a.username).put("sign", "sign-" + a.id)
				.put("pwd", a.password).put("age", 0).put("gender", 0).put("job", "").put("haunted", "")
				.put("hobby", "").put("token", a.token).put("showDialog", "true")
				.put("phone", a.phone == null ? JSONObject.NULL : a.phone);
	}

	private static JSONObject deviceLimit() throws JSONException {
		return fail(1055, "该设备注册账号已达上限")
				.put("data", new JSONObject().put("messageUpNumber", String.valueOf(DEVICE_LIMIT)));
	}

	private static JSONObject ok(Object data) throws JSONException {
		JSONObject o = new JSONObject().put("statuscode", 200);
		if (data != null) o.put("data", data);
		return o;
	}

	private static JSONObject fail(int code, String message) {
		try {
			return new JSONObject().put("statuscode", code).put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject contacts(JSONObject o) {
		try {
			return o.put("dalbebexQQ", "800012345").put("dalbebexTel", "400-800-1234")
					.put("dalbebexWeixin", "dalbebex_game").put("dalbebexNet", "http://www.dalbebex.example");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
