/*
 * Drives MainActivity from the command line: each call's text arguments are converted to the
 * matched method's parameter types, and after each call the looper is drained and any new toast
 * printed.
 */
package com.qualatia.gunsimulator;

import android.os.SystemClock;
import android.widget.Toast;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android starts MainActivity, then this does what the game's scripts do with the calls
 * in the system property "calls" (name,arg,arg;name,...), printing what each gives back and shows.
 */
public class Start extends AppTest {

	@Test
	public void startAndCall() throws Exception {
		// Prints every log line, the stubs' included, to standard output.
		ShadowLog.stream = System.out;
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		MainActivity activity = start();
		Toast shown = ShadowToast.getLatestToast();
		// With no property the single empty call matches nothing and is reported.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = call.trim().split(",");
			// Matched by name and argument count only; with two such overloads, the first that
			// getMethods returns is used.
			Method method = find(parts[0], parts.length - 1);
			if (method == null) {
				System.out.println(call + ": no such public method");
				continue;
			}
			Object[] args = new Object[parts.length - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = convert(method.getParameterTypes()[i], parts[i + 1]);
			}
			Object result = method.invoke(activity, args);
			idle();
			System.out.println(call + " -> " + result);
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	private static Method find(String name, int count) {
		for (Method method : MainActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count) {
				return method;
			}
		}
		return null;
	}

	/**
	 * Types other than int, long and boolean get the raw text, and parseBoolean gives false for
	 * anything but true.
	 */
	private static Object convert(Class<?> type, String value) {
		if (type == int.class) {
			return Integer.parseInt(value);
		} else if (type == long.class) {
			return Long.parseLong(value);
		} else if (type == boolean.class) {
			return Boolean.parseBoolean(value);
		}
		return value;
	}
}
