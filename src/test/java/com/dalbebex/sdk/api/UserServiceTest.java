package com.dalbebex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.dalbebex.sdk.util.CashCoupon;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.User;
import com.dalbebex.stub.PlatformServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final UserService service = UserService.getInstance();
	private final Recorder handler = new Recorder();
	private final DeviceInfo device = new DeviceInfo();
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		device.setPartnerId("7");
		device.setGameId("12");
		device.setImei("860000000000001");
		prefs = context.getSharedPreferences("WeiUUSDK", 0);
	}

	private User quickRegister() {
		service.quickRegister(context, device, handler);
		Message m = handler.next();
		assertEquals(1003, m.what);
		return (User) m.obj;
	}

	@Test
	public void passwordLoginKeepsTheSavedAccountList() throws Exception {
		User first = quickRegister();
		assertEquals(CryptoUtil.encrypt(first.getSign()), new JSONArray(prefs.getString("weiuuuser", "")).getJSONObject(0).getString("pwd"));
		service.login(context, first.getUsername(), first.getSign(), device, handler);
		Message ok = handler.next();
		assertEquals(0, ok.what);
		assertEquals(first.getUsername(), ((User) ok.obj).getUsername());
		assertEquals(first.getId(), ConfigUtil.getString(context, "userId"));
		assertTrue(ConfigUtil.getString(context, "login_start") != null);

		service.login(context, first.getUsername(), "wrong1", device, handler);
		assertEquals(-9, handler.next().what);

		service.register(context, "player02", "secret02", device, handler);
		assertEquals(0, handler.next().what);
		service.login(context, "player02", "secret02", device, handler);
		assertEquals(0, handler.next().what);
		service.login(context, first.getUsername(), first.getSign(), device, handler);
		assertEquals(0, handler.next().what);

		JSONArray saved = new JSONArray(prefs.getString("weiuuuser", ""));
		assertEquals(2, saved.length());
		assertEquals("player02", saved.getJSONObject(1).getString("name"));
		assertEquals(CryptoUtil.encrypt("secret02"), saved.getJSONObject(1).getString("pwd"));
		assertEquals(CryptoUtil.encrypt(first.getSign()), saved.getJSONObject(0).getString("pwd"));
	}

	@Test
	public void registerRefusesATakenNameAndTheDeviceLimit() throws Exception {
		service.register(context, "player01", "secret01", device, handler);
		assertEquals(0, handler.next().what);
		assertEquals(CryptoUtil.encrypt("secret01"), new JSONArray(prefs.getString("weiuuuser", "")).getJSONObject(0).getString("pwd"));
		service.register(context, "player01", "secret01", device, handler);
		assertEquals(12, handler.next().what);
		service.register(context, "玩家03", "secret03", device, handler);
		Message chinese = handler.next();
		assertEquals(0, chinese.what);
		assertEquals("玩家03", ((User) chinese.obj).getUsername());
		quickRegister();
		service.register(context, "player04", "secret04", device, handler);
		Message limit = handler.next();
		assertEquals(-3, limit.what);
		assertEquals("3", ((String[]) limit.obj)[1]);
	}

	@Test
	public void codesCheckResetBindAndPhoneLogin() throws Exception {
		User user = quickRegister();
		service.login(context, user.getUsername(), user.getSign(), device, handler);
		assertEquals(0, handler.next().what);

		service.sendSms("13800138000", handler);
		Recorder.await(() -> PlatformServer.lastCode("13800138000") != null);
		String code = PlatformServer.lastCode("13800138000");
		service.bindPhone("13800138000", "000000".equals(code) ? "111111" : "000000", user.getId(), handler);
		assertEquals(14, handler.next().what);
		service.bindPhone("13800138000", code, user.getId(), handler);
		assertEquals(13, handler.next().what);

		service.sendSms("13800138000", handler);
		Recorder.await(() -> !code.equals(PlatformServer.lastCode("13800138000")));
		String reset = PlatformServer.lastCode("13800138000");
		service.checkCaptcha("13800138000", "x" + reset, handler);
		assertEquals(-6, handler.next().what);
		service.checkCaptcha("13800138000", reset, handler);
		assertEquals(2, handler.next().what);
		service.resetPassword(context, user.getUsername(), "newpass1", reset, handler);
		assertEquals(3, handler.next().what);
		assertEquals(CryptoUtil.encrypt("newpass1"), new JSONArray(prefs.getString("weiuuuser", "")).getJSONObject(0).getString("pwd"));
		service.resetPassword(context, user.getUsername(), "newpass2", reset, handler);
		assertEquals(-7, handler.next().what);

		service.loginByPhoneUser(context, user.getUsername(), "13800138000", device, handler);
		assertEquals(0, handler.next().what);
		assertEquals("13800138000", prefs.getString("phoneNUM", ""));
		service.loginByPhone(context, "13800138000", "123", device, handler);
		assertEquals(-8, handler.next().what);
	}

	@Test
	public void passwordChangeAndUserData() {
		User user = quickRegister();
		service.login(context, user.getUsername(), user.getSign(), device, handler);
		User logged = (User) handler.next().obj;

		service.changePassword(context, user.getUsername(), "wrong1", "newpass1", handler);
		Message refused = handler.next();
		assertEquals(17, refused.what);
		assertEquals("原密码错误", refused.obj);
		service.changePassword(context, user.getUsername(), user.getSign(), "newpass1", handler);
		assertEquals(16, handler.next().what);

		PlatformServer.addCoupon(user.getId(), 5.0);
		ArrayList coupons = service.getCashCoupons(user.getId(), user.getUsername(), 12, handler);
		assertEquals(22, handler.next().what);
		assertEquals(1, coupons.size());
		assertEquals(5.0, ((CashCoupon) coupons.get(0)).getMoney(), 0);
		service.getUserWealth(user.getId(), user.getUsername(), handler, context);
		Message wealth = handler.next();
		assertEquals(24, wealth.what);
		assertEquals("0", wealth.obj);
		service.getShareUrl(context, "99999", 12, handler);
		assertEquals(1006, handler.next().what);
		service.getShareUrl(context, user.getId(), 12, handler);
		Message share = handler.next();
		assertEquals(1005, share.what);
		assertTrue(((String) share.obj).contains("inviter=" + user.getId()));

		service.saveActions(context);
		Recorder.await(() -> PlatformServer.actions().size() == 3);
		assertEquals("login", PlatformServer.actions().get(0).optString("actionFlag"));
		assertEquals("register", PlatformServer.actions().get(1).optString("actionFlag"));
		Recorder.await(() -> ConfigUtil.getString(context, "login_start") == null);
		service.logout(logged.getToken(), 1, handler);
		assertEquals(77, handler.next().what);
	}

	@Test
	public void anUnreachableServerFailsEachCall() {
		PlatformServer.stop();
		try {
			service.login(context, "player01", "secret01", device, handler);
			assertEquals(-8, handler.next().what);
			service.register(context, "player01", "secret01", device, handler);
			assertEquals(-3, handler.next().what);
			service.quickRegister(context, device, handler);
			assertEquals(1004, handler.next().what);
			service.changePassword(context, "player01", "a", "b", handler);
			assertEquals(15, handler.next().what);
			service.logout("t", 1, handler);
			assertEquals(78, handler.next().what);
		} finally {
			PlatformServer.start();
		}
	}
}
