/*
 * Stand-in for the day bookkeeping of the publisher's SDK, which no registry serves: a time's day
 * is its seconds / 86400; the bonus streak and its last day are kept in the shared preferences
 * of Platform's activity.
 */
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.doodlemobile.gamecenter.Platform;

import java.util.TimeZone;

public class DGlobalPrefences {
	private static final long DAY = 86400;
	public static long serverTime = -1;

	public static int GetTimeZoneOffsetSecond() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}

	public static void SetBonusDay(long time) {
		long day = dayOf(time);
		SharedPreferences prefs = prefs();
		long last = prefs.getLong("bonusDay", -1);
		if (day != last) {
			int count = day == last + 1 ? prefs.getInt("bonusCount", 0) + 1 : 1;
			prefs.edit().putLong("bonusDay", day).putInt("bonusCount", count).commit();
		}
	}

	public static int GetBonusDayCount(long time) {
		long day = dayOf(time);
		SharedPreferences prefs = prefs();
		long last = prefs.getLong("bonusDay", -1);
		return last == day || last == day - 1 ? prefs.getInt("bonusCount", 0) : 0;
	}

	public static int GetBonusAlreadyGet() {
		return prefs().getLong("bonusDay", -1) == dayOf(serverTime) ? 1 : 0;
	}

	private static long dayOf(long time) {
		if (time < 0) {
			throw new IllegalStateException("server time unknown");
		}
		return time / DAY;
	}

	private static SharedPreferences prefs() {
		return Platform.getActivity().getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE);
	}
}
