/*
 * Stands in for the Unity engine's player (com.unity3d.player.UnityPlayer), which cannot be had:
 * only what MainActivity and its helpers use. UnitySendMessage keeps each message it is sent in
 * a list a run or a test can read, and prints it.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** One message sent to the engine: the game object, its method and the argument. */
	public record Message(String obj, String method, String msg) {}

	/** The activity the engine runs in; set by UnityPlayerActivity.onCreate. */
	public static Activity currentActivity;

	/** What was sent to the engine, oldest first. */
	public static final List<Message> sent = new ArrayList<>();

	public static void UnitySendMessage(String obj, String method, String msg) {
		sent.add(new Message(obj, method, msg));
		System.out.println("UnitySendMessage " + obj + "." + method + "(" + msg + ")");
	}
}
