package com.lanbevex.lylx;

import com.unity3d.player.UnityPlayer;

/** Messages from Java to the game's Unity side, all to one game object. */
public class U3DInterface {
	/** The Unity game object whose scripts receive the SDK's messages. */
	public static final String GAME_OBJECT = "SDKManager";

	/** Calls that Unity method with the value. */
	public static void Call(String method, String value) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, value);
	}

	/** Sends a message; its type (a MessageType) is the Unity method that receives it. */
	public static void SendMessage(String type, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, type, message);
	}
}
