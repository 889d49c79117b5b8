package com.lanbevex.lylx.dalbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbevex.lylx.CommonActivityWithJPush;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** MainActivity as the Unity engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final List<UserExtraData> submitted = U8User.getInstance().submitted;
	private MainActivity activity;

	@Before
	public void setUp() {
		UnityPlayer.sent.clear();
		submitted.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
}
