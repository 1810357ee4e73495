/*
 * Checks MainActivity's start and simple calls: the Unity player under a loading cover with the
 * screen kept on, a countdown, each toast message, the rating link, and lifecycle events reaching
 * the Platform and Store stubs.
 */
package com.qualatia.gunsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void startsThePlayerUnderTheLoadingCover() throws Exception {
		MainActivity activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		View cover = activity.findViewById(R.id.fake_loading);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		// Being the second child of the content view, the cover is drawn above the player.
		assertEquals(cover, content.getChildAt(1));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(Build.MODEL, activity.getModel());

		long left = activity.internalGetTimeLeft();
		assertTrue(left > 0 && left <= 5000);
		// The sleep lets at least 10 ms pass so a strictly smaller time left can be seen.
		Thread.sleep(10);
		assertTrue(activity.internalGetTimeLeft() < left);

		assertEquals(View.VISIBLE, cover.getVisibility());
		activity.internalHideFakeLoading();
		idle();
		assertEquals(View.GONE, cover.getVisibility());
	}

	@Test
	public void showsEachMessage() throws Exception {
		MainActivity activity = start();
		String[][] messages = {
				{ "internalShowNotSupport", "Not Support" },
				{ "internalShowNotDaily", "You should be connected to the Internet." },
				{ "internalShowNotNetwork", "Network failure, please check the network!" },
				{ "internalShowReload", "RELOAD" },
				{ "internalShowSpecial", "Complete chapter1 to unlock the special mode." } };
		for (String[] message : messages) {
			// Each toast method takes no arguments, so it is looked up by name alone.
			MainActivity.class.getMethod(message[0]).invoke(activity);
			idle();
			assertEquals(message[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void ratingOpensTheMarketPageOrSaysItCannot() {
		MainActivity activity = start();
		activity.internalRating();
		idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.qualatia.gunsimulator", market.getDataString());

		// From here Robolectric refuses activities that nothing resolves, so the market intent
		// fails and the fallback toast is expected.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.internalRating();
		idle();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifeCycleReachesThePlatformAndTheStore() {
		start();
		controller.pause().resume().stop().destroy();
		// Only onStart and onResume come from setup; each later step adds exactly one entry.
		assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onResume", "onStop", "onDestroy"),
				logs("Platform"));
		// Entry 0 is expected to be billing started, so billing ends on destroy.
		assertEquals("billing ended", logs("Store").get(1));
	}
}
