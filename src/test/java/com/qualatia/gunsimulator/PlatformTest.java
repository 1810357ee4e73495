/*
 * Checks the calls MainActivity makes to the platform stubs: the server time arriving through a
 * posted callback, the daily bonus streak kept in preferences across a restart, ad requests logged
 * until the game is ads-free, and event codes mapped to Flurry events.
 */
package com.qualatia.gunsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.doodlemobile.gamecenter.cache.DGlobalPrefences;

import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformTest extends AppTest {
	private static final long DAY = 86400;

	@Test
	public void serverTimeIsUnknownUntilThePlatformReportsIt() {
		// Only create runs, so the time can be read before the looper delivers the stub's posted
		// answer.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertEquals(-1, activity.internalGetServerTime());
		idle();
		// The stub reports UTC seconds and the game is expected to add the zone offset, e.g. 7200
		// at UTC+2; the margin covers the clock moving on.
		long local = System.currentTimeMillis() / 1000
				+ TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		assertEquals(local, activity.internalGetServerTime(), 2);
		assertEquals(activity.internalGetServerTime(), DGlobalPrefences.serverTime);
	}

	@Test
	public void dailyBonusCountsDaysInARowAcrossARestart() {
		MainActivity activity = start();
		// Day 20000 plus 100 s, so adding DAY lands early in day 20001.
		long day = 20000 * DAY + 100;
		DGlobalPrefences.serverTime = day;
		assertEquals(0, activity.internalGetBonusDayCount());
		assertEquals(0, activity.internalGetBonusAlreadyGet());
		activity.internalSetBonusDay();
		// A second claim on the same day leaves the streak at 1.
		activity.internalSetBonusDay();
		assertEquals(1, activity.internalGetBonusDayCount());
		assertEquals(1, activity.internalGetBonusAlreadyGet());

		controller.destroy();
		activity = start();
		DGlobalPrefences.serverTime = day + DAY;
		assertEquals(1, activity.internalGetBonusDayCount());
		assertEquals(0, activity.internalGetBonusAlreadyGet());
		activity.internalSetBonusDay();
		assertEquals(2, activity.internalGetBonusDayCount());

		// Two days after the last claim the streak reads 0, and claiming restarts it at 1.
		DGlobalPrefences.serverTime = day + 3 * DAY;
		assertEquals(0, activity.internalGetBonusDayCount());
		activity.internalSetBonusDay();
		assertEquals(1, activity.internalGetBonusDayCount());

		DGlobalPrefences.serverTime = -1;
		// An unknown time must be handled before the stub's day arithmetic, which throws on
		// negative times.
		assertEquals(-1, activity.internalGetBonusDayCount());
		assertEquals(0, activity.internalGetBonusAlreadyGet());
	}

	@Test
	public void adsAreShownAndHiddenUntilTheGameIsAdsFree() {
		MainActivity activity = start();
		assertTrue(activity.internalIsFulScreenSmallReady());
		activity.internalShowFeatureView();
		activity.internalHideFeatureView();
		activity.internalMoreGames();
		activity.internalShowFullScreenSmall();
		idle();
		assertTrue(activity.internalIsFullScreenSmallShowing());
		activity.internalHideFullScreenSmall();
		idle();
		assertFalse(activity.internalIsFullScreenSmallShowing());
		// Closing the small full screen reaches the close listener, which is expected to send
		// ContainerQuit.hide() to Unity.
		assertEquals(Collections.singletonList("ContainerQuit.hide()"), logs("Unity"));
		activity.internalShowFullScreenExitSmall();
		idle();
		assertTrue(activity.internalIsFullScreenSmallShowing());
		assertEquals(Arrays.asList("feature view shown in Rect(185, 405 - 615, 480)", "feature view hidden",
				"more games opened", "full screen small shown", "full screen small hidden",
				"full screen small shown on exit"), logs("Platform").subList(2, 8));

		activity.setAdsFree(true);
		controller.destroy();
		activity = start();
		assertTrue(activity.internalIsAdsFree());
		assertFalse(activity.internalIsFulScreenSmallReady());
		activity.internalShowFeatureView();
		activity.internalShowFullScreenSmall();
		activity.internalShowFullScreenExitSmall();
		idle();
		assertFalse(activity.internalIsFullScreenSmallShowing());
		// 11 = the first activity's 8 entries, its onDestroy, and the second's onStart and
		// onResume: no ad request was logged.
		assertEquals(11, logs("Platform").size());
	}

	@Test
	public void analyticsLogsTheEventThatTheCodesRangeNames() {
		MainActivity activity = start();
		// Thirteen codes give eight events, so five, taken at the edges of the ranges, are
		// expected to log nothing.
		int[] codes = { 0, 1, 999, 1000, 6099, 6100, 8000, 8001, 14000, 17019, 17020, 19099, 19100 };
		for (int code : codes) {
			activity.flurryLogEvent(code);
		}
		controller.stop();
		assertEquals(Arrays.asList("session started", "Guide {guide=1}", "Guide {guide=999}",
				"Times {level=0}", "NewItem {newItem=99}", "Sale", "Times {times=0}",
				"Quit {quitlevel=19}", "FirstBuyGem {firstBuyGem=99}", "session ended"), logs("Flurry"));
	}
}
