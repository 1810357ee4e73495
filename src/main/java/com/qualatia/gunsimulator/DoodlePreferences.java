/*
 * Keeps an ads-free flag in memory and mirrors it to a private SharedPreferences file. The flag is
 * read once at construction and written only when its value changes.
 */
package com.qualatia.gunsimulator;

import android.content.Context;
import android.content.SharedPreferences;

public class DoodlePreferences {
	private boolean adsFree;
	private SharedPreferences prefs;
	private MainActivity activity;
	private final static int HOUR = 1000*60*60;
	public DoodlePreferences (MainActivity mainActivity) {
		prefs = mainActivity.getSharedPreferences("adsFree", Context.MODE_PRIVATE);
		adsFree = prefs.getBoolean("adsFree", false);
	}
	/**
	 * commit writes synchronously; skipping the write when b equals the cached value avoids a disk
	 * write for repeated calls.
	 */
	public void setAdsFree(boolean b) {
		if (adsFree != b) {
			adsFree = b;
			prefs.edit().putBoolean("adsFree", b).commit();
		}
	}
	
	public boolean isAdsFree() {
		return adsFree;
	}
}
