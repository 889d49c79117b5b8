package com.lanbevex.lylx.dalbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.dalbebex.sdk.dialog.LoginDialogTest.click;

import android.app.Dialog;
import android.widget.TextView;

import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.sdk.dialog.LoginDialog;
import com.dalbebex.sdk.dialog.LoginDialogTest;
import com.dalbebex.sdk.dialog.PayDialog2;
import com.dalbebex.sdk.dialog.PayDialogTest;
import com.dalbebex.sdk.util.User;
import com.dalbebex.stub.PlatformServer;
import com.lanbevex.lylx.CommonActivityWithJPush;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** MainActivity as the Unity engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final List<UserExtraData> submitted = U8User.getInstance().submitted;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		UnityPlayer.sent.clear();
		submitted.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startsAsTheEnginesActivityWithTheManifestsSettings() {
		assertEquals(activity, UnityPlayer.currentActivity);
		assertEquals("wyh", CommonActivityWithJPush.getManifestMeta(activity, "CHANNELFLAG"));
		assertEquals("7", CommonActivityWithJPush.getManifestMeta(activity, "DALBEBEX_PARTNER_ID"));
	}

	@Test
	public void initAsksUnityToCheckLoginOut() {
		activity.Init();
		assertEquals(List.of(new UnityPlayer.Message("SDKManager", "CheckLoginOut", "true")), UnityPlayer.sent);
	}

	@Test
	public void playerInfoAndLevelReachTheChannel() {
		activity.UpdatePlayerInfo("role1 10 Hero 3 S3 2 500");
		activity.UpdateLevel(11);
		assertEquals(4, submitted.size());
		for (int i = 0; i < 4; i++) {
			UserExtraData data = submitted.get(i);
			assertEquals(i + 1, data.getDataType());
			assertEquals(3, data.getServerID());
			assertEquals("S3", data.getServerName());
			assertEquals("role1", data.getRoleID());
			assertEquals("Hero", data.getRoleName());
			assertEquals(i < 3 ? "10" : "11", data.getRoleLevel());
			assertEquals(500, data.getMoneyNum());
		}
	}

	@Test
	public void exitSubmitsTheRoleAndFinishes() {
		activity.UpdatePlayerInfo("role1 10 Hero 3 S3 2 500");
		activity.Exit();
		UserExtraData last = submitted.get(submitted.size() - 1);
		assertEquals(5, last.getDataType());
		assertEquals("role1", last.getRoleID());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAtTheLoginScreenFinishesWithNoRoleToSubmit() {
		activity.Exit();
		assertTrue(submitted.isEmpty());
		assertTrue(activity.isFinishing());
	}

	/** The engine's Login, typed into the login dialog as a player would; returns the account. */
	private User login() {
		User user = LoginDialogTest.register(activity, "player01", "secret01");
		activity.Login();
		Dialog dialog = ShadowDialog.getLatestDialog();
		LoginDialogTest.passwordLogin(dialog, "player01", "secret01");
		Recorder.await(() -> !UnityPlayer.sent.isEmpty());
		return user;
	}

	@Test
	public void loginReachesUnityWithTheAccountsUidAndToken() {
		User user = login();
		UnityPlayer.Message message = UnityPlayer.sent.get(0);
		assertEquals("OnLogin", message.method());
		assertTrue(message.msg(), message.msg().matches("r=wyh&uid=" + user.getId() + "&token=\\w+ " + user.getId()));
	}

	@Test
	public void loginOutReportsThePlayTimeAndOpensTheLoginAgainWhichBackCancels() throws Exception {
		login();
		Thread.sleep(30);
		controller.pause().resume();
		UnityPlayer.sent.clear();
		activity.LoginOut();
		assertEquals("OnLogout", UnityPlayer.sent.get(0).method());
		Recorder.await(() -> !PlatformServer.actions().isEmpty());
		JSONObject duration = PlatformServer.actions().get(PlatformServer.actions().size() - 1);
		assertEquals("duration", duration.optString("actionFlag"));
		assertTrue(duration.toString(), duration.optLong("actionTotalTime") >= 30);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		Recorder.await(() -> ShadowLog.getLogsForTag("lylx").stream().anyMatch(log -> log.msg.startsWith("U8SDK---onResult:")));
	}

	@Test
	public void payOpensThePayDialogWithTheOrderAndReportsThePayment() throws Exception {
		login();
		activity.UpdatePlayerInfo("role1 10 Hero 3 S3 2 500");
		activity.Pay("1001 元宝 60元宝 6 ext1 order1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialog2);
		assertEquals("商品：元宝  60元宝", ((TextView) LoginDialogTest.view(dialog, "dalbebex_pay_goods")).getText().toString());
		assertEquals("金额：6元", ((TextView) LoginDialogTest.view(dialog, "dalbebex_pay_amount")).getText().toString());
		click(dialog, "dalbebex_wei");
		click(dialog, "dalbebex_pay_btn");
		PayDialogTest.payOnWechatPage((PayDialog2) dialog);
		assertTrue(ShadowLog.getLogsForTag("lylx").stream().anyMatch(log -> log.msg.startsWith("支付成功---result=")));
	}
}
