package com.alnedor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnedor.util.AppConfig;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in for a test and waits for the app's asynchronous work. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** A new backend stand-in, with the app pointed at it. */
	public static Backend startBackend() throws Exception {
		Backend backend = new Backend();
		AppConfig.serverUrl = backend.serviceUrl();
		return backend;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
