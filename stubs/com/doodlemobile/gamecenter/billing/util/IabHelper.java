/*
 * Stand-in for the billing helper of the publisher's SDK, which no registry serves: a consumed
 * purchase is handed to the finish listener on the main looper.
 */
package com.doodlemobile.gamecenter.billing.util;

import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase);
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase);
			}
		});
	}
}
