package com.dalbebex.sdk.dialog;

import static com.dalbebex.sdk.dialog.LoginDialogTest.awaitToast;
import static com.dalbebex.sdk.dialog.LoginDialogTest.click;
import static com.dalbebex.sdk.dialog.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.util.PayChannel;
import com.dalbebex.sdk.util.User;
import com.dalbebex.stub.PlatformServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
	private Activity activity;
	private SharedPreferences prefs;
	private User user;
	private int successes, failures;
	private final PayCallBack callback = new PayCallBack() {
		public void onCancel() {
		}

		public void onFailure() {
			failures++;
		}

		public void onSuccess() {
			successes++;
		}
	};

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = activity.getSharedPreferences("WeiUUSDK", 0);
		DalbebexApi.getDalbebexApi().init(activity, "7", "12");
		DalbebexApi.getDalbebexApi().login(new LoginCallBack() {
			public void onCancel(String message) {
			}

			public void onFailure(String message) {
			}

			public void onSuccess(User u) {
				user = u;
			}
		});
		click(ShadowDialog.getLatestDialog(), "login_quick_register");
		Recorder.await(() -> user != null);
	}

	private PayDialog2 openPay(String price) {
		DalbebexApi.getDalbebexApi().pay("元宝", "60元宝", price, "http://game.example/notify", "G0001", "ext", callback);
		return (PayDialog2) ShadowDialog.getLatestDialog();
	}

	private static <T extends Dialog> T awaitDialog(Class<T> type) {
		Recorder.await(() -> type.isInstance(ShadowDialog.getLatestDialog()));
		return type.cast(ShadowDialog.getLatestDialog());
	}

	private static String fetch(String url, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Loads the bill's WeChat pay page as the WebView does, follows its pay link and hands that URL to the client. */
	public static void payOnWechatPage(PayDialog2 pay) throws IOException {
		WechatPayDialog wechat = awaitDialog(WechatPayDialog.class);
		WebView web = (WebView) view(wechat, "protocols");
		String page = fetch(PayDialog2.WECHAT_PAY_URL, "billNo=" + pay.payChannel.billNo + "&payMoney=" + pay.payMoney);
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(page, link.find() && link.group(1).contains("weixinNotifyUrl") && link.group(1).contains("result=1"));
		assertTrue(fetch(link.group(1), null).contains("支付成功"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wechat.isShowing());
	}

	@Test
	public void tenpayWithACouponSucceedsWhenThePayPageReportsSuccess() {
		PlatformServer.addCoupon(user.getId(), 3);
		PayDialog2 pay = openPay("10");
		Recorder.await(() -> pay.couponCheck.getText().toString().equals("使用代金券（1张）"));
		click(pay, "check_djj");
		assertEquals("实付：7.00元", ((TextView) view(pay, "dalbebex_rpay_amount")).getText().toString());
		click(pay, "dalbebex_pay_btn");
		TenpayDialog tenpay = awaitDialog(TenpayDialog.class);
		assertEquals("7.00", pay.payMoney);
		WebView web = (WebView) view(tenpay, "protocols");
		// the gateway checked the sign and gave a token
		assertTrue(shadowOf(web).getLastLoadedUrl().matches("https://www\\.tenpay\\.com/app/mpay/mp_gate\\.cgi\\?token_id=\\w+"));
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.tenpay.com/app/mpay/mp_gate.cgi?result=success");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tenpay.isShowing());
		assertFalse(pay.isShowing());
		assertEquals(1, successes);
		assertEquals(0, failures);
	}

	@Test
	public void wechatSucceedsThroughTheNotifyUrlAndUsesTheCoupon() throws Exception {
		PlatformServer.addCoupon(user.getId(), 3);
		PayDialog2 pay = openPay("10");
		Recorder.await(() -> pay.coupons.size() == 1);
		click(pay, "check_djj");
		click(pay, "dalbebex_wei");
		click(pay, "dalbebex_pay_btn");
		// the page hands its pay link to the WeChat app, which this device lacks: the page stays
		WechatPayDialog wechat = awaitDialog(WechatPayDialog.class);
		WebView web = (WebView) view(wechat, "protocols");
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
		assertTrue(wechat.isShowing());
		payOnWechatPage(pay);
		assertFalse(pay.isShowing());
		assertEquals(1, successes);
		assertTrue(fetch(PayDialog2.WECHAT_PAY_URL, "billNo=0&payMoney=1").contains("订单不存在"));

		PayDialog2 next = openPay("10");
		Recorder.await(() -> next.couponCheck.getText().toString().equals("使用代金券（0张）"));
	}

	@Test
	public void billRefusedForAnEndedSessionReachesOnFailure() {
		Recorder recorder = new Recorder();
		UserService.getInstance().logout(prefs.getString("token", ""), 1, recorder);
		assertEquals(77, recorder.next().what);
		PayDialog2 pay = openPay("10");
		click(pay, "dalbebex_pay_btn");
		awaitToast("订单提交失败");
		assertEquals(1, failures);
		assertEquals(0, successes);
	}

	@Test
	public void tenpayGatewayRefusesABadSignOrAnUnknownBill() throws Exception {
		Recorder recorder = new Recorder();
		UserService service = UserService.getInstance();
		service.saveBill(user.getId(), "10", "0.0", prefs.getString("token", ""), "7", "12", "http://game.example/notify",
				"G0002", null, new ArrayList(), recorder, "1021", "", 0, 1);
		JSONObject data = new JSONObject((String) recorder.next().obj).getJSONObject("data");
		PayChannel channel = new PayChannel();
		channel.bargainorId = data.getString("bargainorId");
		channel.billNo = data.getString("billNo");
		channel.key = data.getString("key");
		service.pay(PayDialog2.TENPAY_INIT_URL, "元宝", "1000", channel, recorder);
		assertEquals(7, recorder.next().what);
		channel.billNo = "0";
		service.pay(PayDialog2.TENPAY_INIT_URL, "元宝", "1000", channel, recorder);
		assertEquals(-14, recorder.next().what);

		// a key the merchant does not hold: the pay dialog fails
		channel.billNo = data.getString("billNo");
		channel.key = "0123456789abcdef0123456789abcdef";
		PayDialog2 pay = openPay("10");
		service.pay(PayDialog2.TENPAY_INIT_URL, "元宝", "1000", channel, pay.handler);
		awaitToast("财付通支付初始化失败");
		assertEquals(1, failures);
	}

	@Test
	public void rechargeFromTheUserCentreOnWechatRaisesTheBalanceShown() throws Exception {
		UserCenterDialog centre = new UserCenterDialog(activity);
		centre.show();
		click(centre, "umoney_get_btn");
		RechargeDialog recharge = (RechargeDialog) ShadowDialog.getLatestDialog();
		TextView money = (TextView) view(recharge, "dalbebex_money");
		Recorder.await(() -> money.getText().toString().equals("0U币"));
		click(recharge, "umoney_text1");
		click(recharge, "next_button");
		PayDialog2 pay = (PayDialog2) ShadowDialog.getLatestDialog();
		assertEquals("金额：10.0元", ((TextView) view(pay, "dalbebex_pay_amount")).getText().toString());
		click(pay, "dalbebex_wei");
		click(pay, "dalbebex_pay_btn");
		payOnWechatPage(pay);
		Recorder.await(() -> money.getText().toString().equals("1000U币"));
		assertFalse(pay.isShowing());
	}
}
