package com.lanbevex.lylx.dalbebex;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.sdk.dialog.LoginDialogTest;
import com.dalbebex.stub.PlatformServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, run by the README's start command (not part of the test run): MainActivity
 * under Robolectric with the stand-ins, the engine calling Init, UpdatePlayerInfo and Login, then a
 * player choosing 一键注册 on the login dialog. Unity's messages print as they arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		PlatformServer.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.Init();
		activity.UpdatePlayerInfo("role1 10 Hero 3 S3 2 500");
		activity.Login();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("On screen: " + dialog.getClass().getSimpleName());
		print(dialog.getWindow().getDecorView(), "  ");
		LoginDialogTest.click(dialog, "login_quick_register");
		Recorder.await(() -> UnityPlayer.sent.size() > 1);
		System.out.println("Unity received: " + UnityPlayer.sent);
		PlatformServer.stop();
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + " "
					+ (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
