package com.dalbebex.sdk.navbar;

import static com.dalbebex.sdk.dialog.LoginDialogTest.awaitToast;
import static com.dalbebex.sdk.dialog.LoginDialogTest.click;
import static com.dalbebex.sdk.dialog.LoginDialogTest.device;
import static com.dalbebex.sdk.dialog.LoginDialogTest.passwordLogin;
import static com.dalbebex.sdk.dialog.LoginDialogTest.register;
import static com.dalbebex.sdk.dialog.LoginDialogTest.type;
import static com.dalbebex.sdk.dialog.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.stub.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The float menu and the user centre, used as a player does after logging in. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Activity activity;
	private String userId;

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DalbebexApi.getDalbebexApi().init(activity, "7", "12");
		register(activity, "player01", "secret01");
		DalbebexApi.getDalbebexApi().login(null);
		Dialog login = ShadowDialog.getLatestDialog();
		passwordLogin(login, "player01", "secret01");
		Recorder.await(() -> !login.isShowing());
		userId = activity.getSharedPreferences("WeiUUSDK", 0).getString("userId", "");
	}

	private static String text(Dialog dialog, String id) {
		return ((TextView) view(dialog, id)).getText().toString();
	}

	/** Opens the bar with the float button, picks an entry; the bar closes; returns the dialog it opened. */
	private Dialog menu(String entry) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup frame = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		ViewGroup bar = (ViewGroup) frame.getChildAt(1);
		assertEquals(View.GONE, bar.getVisibility());
		frame.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (((TextView) bar.getChildAt(i)).getText().toString().equals(entry)) bar.getChildAt(i).performClick();
		}
		assertEquals(View.GONE, bar.getVisibility());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void userCentreShowsBalanceAndCoupons() {
		PlatformServer.addCoupon(userId, 5);
		PlatformServer.addCoupon(userId, 10);
		Dialog centre = menu("用户");
		Recorder.await(() -> text(centre, "dalbebex_money").equals("0U币") && text(centre, "dalbebex_user_dai").equals("2张代金劵"));
		assertEquals("欢迎登陆：player01", text(centre, "dalbebex_user_head"));
		assertEquals("绑定手机", text(centre, "dalbebex_bphone_btn"));
	}

	@Test
	public void passwordChangeChecksThenChanges() {
		Dialog centre = menu("用户");
		click(centre, "dalbebex_user_pswbtn");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, "dalbebex_old_password", "secret01");
		type(dialog, "dalbebex_new_password", "secret02");
		type(dialog, "dalbebex_comfirm_password", "secret03");
		click(dialog, "dalbebex_comfirm_btn");
		assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
		assertSame(dialog, ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent
		type(dialog, "dalbebex_comfirm_password", "secret02");
		type(dialog, "dalbebex_old_password", "wrong001");
		click(dialog, "dalbebex_comfirm_btn");
		awaitToast("原密码错误");
		type(dialog, "dalbebex_old_password", "secret01");
		click(dialog, "dalbebex_comfirm_btn");
		awaitToast("修改密码成功");
		assertFalse(dialog.isShowing());
		assertEquals(CryptoUtil.encrypt("secret02"), PrefsUtil.readFile(activity, "dalbebex2"));
		Recorder recorder = new Recorder();
		UserService.getInstance().login(activity, "player01", "secret02", device(), recorder);
		assertEquals(0, recorder.next().what);
	}

	@Test
	public void bindPhoneWithTheSentCode() {
		Dialog centre = menu("用户");
		click(centre, "dalbebex_bphone_btn");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, "dalbebex_phone", "13800138000");
		click(dialog, "dalbebex_get_identifying");
		Recorder.await(() -> PlatformServer.lastCode("13800138000") != null);
		assertFalse(view(dialog, "dalbebex_get_identifying").isEnabled());
		assertEquals("获取验证码(59)", text(dialog, "dalbebex_get_identifying"));
		type(dialog, "dalbebex_chptcha", "0" + PlatformServer.lastCode("13800138000"));
		click(dialog, "dalbebex_phone_btn");
		awaitToast("验证码错误");
		assertTrue(dialog.isShowing());
		type(dialog, "dalbebex_chptcha", PlatformServer.lastCode("13800138000"));
		click(dialog, "dalbebex_phone_btn");
		awaitToast("绑定手机成功");
		assertFalse(dialog.isShowing());
		assertEquals("13800138000", activity.getSharedPreferences("WeiUUSDK", 0).getString("phoneNUM", ""));
		Recorder recorder = new Recorder();
		UserService.getInstance().login(activity, "13800138000", "secret01", device(), recorder);
		assertEquals(0, recorder.next().what);
	}

	@Test
	public void inviteOffersTheShareChooser() {
		menu("邀请");
		Recorder.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("inviter=" + userId));
	}

	@Test
	public void customerServiceShowsTheSavedContacts() {
		Dialog dialog = menu("客服");
		assertEquals("客服QQ：800012345", text(dialog, "custom_qq"));
		assertEquals("客服电话：400-800-1234", text(dialog, "custom_phone"));
		assertEquals("官网微信：dalbebex_game", text(dialog, "custom_weixin"));
		assertEquals("官网网址：http://www.dalbebex.example", text(dialog, "custom_guanwan"));
	}

	@Test
	public void giftMessageAndRecordPagesCarryTheTokenGameAndName() {
		String gift = shadowOf((WebView) view(menu("礼包"), "protocols")).getLastLoadedUrl();
		assertTrue(gift, gift.contains("token=") && gift.contains("gameId=12"));
		String news = shadowOf((WebView) view(menu("消息"), "protocols")).getLastLoadedUrl();
		assertTrue(news, news.contains("token=") && news.contains("userId=" + userId));
		click(menu("用户"), "umoney_payorder_btn");
		String records = shadowOf((WebView) view(ShadowDialog.getLatestDialog(), "protocols")).getLastLoadedUrl();
		assertTrue(records, records.contains("userName=player01&"));
	}
}
