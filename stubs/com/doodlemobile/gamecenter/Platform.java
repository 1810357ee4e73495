/*
 * Stand-in for the publisher's ad/platform SDK, which no registry serves and which is not rebuilt:
 * no ad is shown on screen, each request is logged, and the server time is this machine's clock.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
	private static final String TAG = "Platform";
	private static Activity activity;
	private static Handler handler;
	private static boolean fullScreenSmallShowing;
	private static Resources.FullScreenCloseListener fullScreenCloseListener;
	private static Resources.InAppBillingStartConsumeListener consumeListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity a, boolean showFeature, boolean showFullScreen) {
		activity = a;
		fullScreenSmallShowing = false;
	}

	public static Activity getActivity() {
		return activity;
	}

	/** Reports the time, in seconds, on the main looper, as an answer from the network would arrive. */
	public static void setGetServerTimeListener(final Resources.GetServerTimeListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onServerTimeRecived(System.currentTimeMillis() / 1000);
			}
		});
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
		fullScreenCloseListener = listener;
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
		consumeListener = listener;
	}

	public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener() {
		return consumeListener;
	}

	public static Handler getHandler(Activity a) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 5:
						Log.i(TAG, "feature view shown in " + msg.obj);
						break;
					case 6:
						Log.i(TAG, "feature view hidden");
						break;
					case 2:
						Log.i(TAG, "more games opened");
						break;
					case 9:
					case 17:
						fullScreenSmallShowing = true;
						Log.i(TAG, "full screen small shown" + (msg.what == 17 ? " on exit" : ""));
						break;
					case 16:
						fullScreenSmallShowing = false;
						Log.i(TAG, "full screen small hidden");
						if (fullScreenCloseListener != null) {
							fullScreenCloseListener.onFullSCreenClosed();
						}
						break;
					}
				}
			};
		}
		return handler;
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	public static boolean isFullScreenSmallIsReady() {
		return activity != null;
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
		activity = null;
	}
}
