/*
 * Stands in for the Unity engine's activity base (com.unity3d.player.UnityPlayerActivity), which
 * cannot be had: a plain Activity that makes itself the engine's current activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
