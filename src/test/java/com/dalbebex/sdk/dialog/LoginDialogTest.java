package com.dalbebex.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.User;
import com.dalbebex.stub.PlatformServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private Activity activity;
	private User loggedIn;
	private final LoginCallBack callback = new LoginCallBack() {
		public void onCancel(String message) {
		}

		public void onFailure(String message) {
		}

		public void onSuccess(User user) {
			loggedIn = user;
		}
	};

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DalbebexApi.getDalbebexApi().init(activity, "7", "12");
	}

	public static View view(Dialog dialog, String id) {
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
	}

	public static void type(Dialog dialog, String id, String text) {
		((TextView) view(dialog, id)).setText(text);
	}

	public static void click(Dialog dialog, String id) {
		view(dialog, id).performClick();
	}

	public static void awaitToast(String text) {
		Recorder.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private LoginDialog openLogin() {
		loggedIn = null;
		DalbebexApi.getDalbebexApi().login(callback);
		return (LoginDialog) ShadowDialog.getLatestDialog();
	}

	/** Registers the account on the platform stand-in through UserService; returns it. */
	public static User register(Context context, String name, String password) {
		Recorder recorder = new Recorder();
		UserService.getInstance().register(context, name, password, device(), recorder);
		Message message = recorder.next();
		assertEquals(0, message.what);
		return (User) message.obj;
	}

	public static DeviceInfo device() {
		DeviceInfo device = new DeviceInfo();
		device.setPartnerId("7");
		device.setGameId("12");
		return device;
	}

	private void register(String name, String password) {
		register(activity, name, password);
	}

	/** Types the account into the login dialog and taps 登录, as a player does. */
	public static void passwordLogin(Dialog dialog, String name, String password) {
		type(dialog, "dalbebex_login_username", name);
		type(dialog, "dalbebex_login_password", password);
		click(dialog, "dalbebex_login_btn");
	}

	@Test
	public void passwordLoginReachesOnSuccess() throws Exception {
		register("player01", "secret01");
		LoginDialog dialog = openLogin();
		passwordLogin(dialog, "player01", "secret01");
		Recorder.await(() -> loggedIn != null);
		assertEquals("player01", loggedIn.getUsername());
		assertFalse(dialog.isShowing());
		assertEquals("player01", new JSONArray(dialog.prefs.getString("weiuuuser", "")).getJSONObject(0).getString("name"));
		assertEquals(CryptoUtil.encrypt("secret01"), PrefsUtil.readFile(activity, "dalbebex2"));
	}

	@Test
	public void checkedMistakesToastAndDoNotLogIn() {
		register("player01", "secret01");
		LoginDialog dialog = openLogin();
		passwordLogin(dialog, "", "secret01");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		passwordLogin(dialog, "p!", "secret01");
		assertEquals("用户名格式不正确", ShadowToast.getTextOfLatestToast());
		passwordLogin(dialog, "player01", "abc");
		assertEquals("密码格式不正确，请输入6-20位字母、数字", ShadowToast.getTextOfLatestToast());
		passwordLogin(dialog, "player01", "wrong01");
		awaitToast("账号或密码错误");
		assertNull(loggedIn);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void quickRegisterLogsInWithTheNewAccount() {
		LoginDialog dialog = openLogin();
		dialog.rememberCheckBox.setChecked(false);
		click(dialog, "login_quick_register");
		Recorder.await(() -> loggedIn != null);
		assertEquals(loggedIn.getUsername(), dialog.usernameInput.getText().toString());
		assertFalse(dialog.isShowing());
		assertEquals(CryptoUtil.encrypt(dialog.passwordInput.getText().toString()), PrefsUtil.readFile(activity, "dalbebex2"));
	}

	@Test
	public void registerDialogRegistersAndRefusesATakenName() {
		register("player01", "secret01");
		LoginDialog login = openLogin();
		click(login, "register");
		RegisterDialog dialog = (RegisterDialog) ShadowDialog.getLatestDialog();
		assertFalse(login.isShowing());
		type(dialog, "dalbebex_register_username", "player01");
		type(dialog, "dalbebex_register_password", "secret02");
		click(dialog, "dalbebex_register_btn");
		awaitToast("用户名已经被注册!");
		type(dialog, "dalbebex_register_username", "player02");
		click(dialog, "dalbebex_register_btn");
		Recorder.await(() -> loggedIn != null);
		assertEquals("player02", loggedIn.getUsername());
		assertEquals(View.VISIBLE, dialog.resultView.getVisibility());
		assertEquals(View.GONE, dialog.registerForm.getVisibility());
		assertEquals(CryptoUtil.encrypt("secret02"), PrefsUtil.readFile(activity, "dalbebex2"));
	}

	@Test
	public void savedAccountsCanBePickedAndDeleted() throws Exception {
		register("player01", "secret01");
		register("player02", "secret02");
		passwordLogin(openLogin(), "player01", "secret01");
		Recorder.await(() -> loggedIn != null);
		passwordLogin(openLogin(), "player02", "secret02");
		Recorder.await(() -> loggedIn != null);

		LoginDialog dialog = openLogin();
		click(dialog, "btn_dalbebex_choseuser");
		ListView list = (ListView) dialog.userListPopup.getContentView();
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("player01", dialog.usernameInput.getText().toString());
		assertEquals("++++++", dialog.passwordInput.getText().toString());
		click(dialog, "dalbebex_login_btn");
		Recorder.await(() -> loggedIn != null);
		assertEquals("player01", loggedIn.getUsername());

		dialog = openLogin();
		click(dialog, "btn_dalbebex_choseuser");
		list = (ListView) dialog.userListPopup.getContentView();
		list.getAdapter().getView(1, null, list).findViewById(
				activity.getResources().getIdentifier("btn_delete", "id", activity.getPackageName())).performClick();
		JSONArray saved = new JSONArray(dialog.prefs.getString("weiuuuser", ""));
		assertEquals(1, saved.length());
		assertEquals("player01", saved.getJSONObject(0).getString("name"));
	}

	@Test
	public void resetPasswordThenLoginWithTheNewOne() {
		register("player01", "secret01");
		LoginDialog dialog = openLogin();
		click(dialog, "dalbebex_login_forgetPassword");
		type(dialog, "dalbebex_reset_username", "player01");
		click(dialog, "dalbebex_reset_get_identifying");
		Recorder.await(() -> PlatformServer.lastCode("player01") != null);
		assertFalse(view(dialog, "dalbebex_reset_get_identifying").isEnabled());
		type(dialog, "dalbebex_reset_identifying", "0" + PlatformServer.lastCode("player01"));
		click(dialog, "dalbebex_reset_next_btn");
		awaitToast("验证码不正确");
		type(dialog, "dalbebex_reset_identifying", PlatformServer.lastCode("player01"));
		click(dialog, "dalbebex_reset_next_btn");
		Recorder.await(() -> dialog.determineLayout.getVisibility() == View.VISIBLE);
		type(dialog, "dalbebex_determine_password", "secret09");
		click(dialog, "dalbebex_determine_btn");
		awaitToast("修改成功，请使用新密码登录");
		assertEquals(View.VISIBLE, dialog.loginLayout.getVisibility());
		passwordLogin(dialog, "player01", "secret09");
		Recorder.await(() -> loggedIn != null);
	}

	@Test
	public void phoneAndCodeLogin() {
		LoginDialog dialog = openLogin();
		click(dialog, "dalbebex_phone_btn");
		type(dialog, "dalbebex_phone", "13800138000");
		click(dialog, "dalbebex_get_identifying");
		Recorder.await(() -> PlatformServer.lastCode("13800138000") != null);
		assertEquals("获取验证码(59)", dialog.sendCodeBtn.getText().toString());
		type(dialog, "dalbebex_chptcha", PlatformServer.lastCode("13800138000"));
		click(dialog, "dalbebex_plogin_btn");
		Recorder.await(() -> loggedIn != null);
		assertEquals("13800138000", dialog.prefs.getString("phoneNUM", ""));
	}
}
