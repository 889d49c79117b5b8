package com.dalbebex.sdk.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** Records what the callbacks hand to their Handler; waits for the HTTP answer on the main looper. */
public class Recorder extends Handler {
	public final List<Message> messages = new ArrayList<>();

	public Recorder() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		messages.add(Message.obtain(msg));
	}

	public Message next() {
		int seen = messages.size();
		await(() -> messages.size() > seen);
		return messages.get(seen);
	}

	public static void await(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
