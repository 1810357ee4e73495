/*
 * Stand-in for the store of the publisher's billing SDK, which no registry serves and which is not
 * rebuilt: it answers every purchase unpaid. Only a test's own call to setAnswersPaid makes it pay;
 * a paid purchase goes to the consume listener given to Platform, then to the goods bought.
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Store {
	private static final String TAG = "Store";
	private static boolean answersPaid;
	private final Goods[] goods;
	private final IabHelper helper = new IabHelper();
	private Activity activity;

	public Store(String base64EncodedPublicKey, Goods[] goods) {
		this.goods = goods;
	}

	/** For tests only. */
	public static void setAnswersPaid(boolean paid) {
		answersPaid = paid;
	}

	public void onCreate(Activity a) {
		activity = a;
		Log.i(TAG, "billing started");
	}

	public void onDestroy() {
		activity = null;
		Log.i(TAG, "billing ended");
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public Handler getBillingHandler() {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				buy(msg.what);
			}
		};
	}

	private void buy(final int index) {
		if (index < 0 || index >= goods.length) {
			Log.w(TAG, "no goods at " + index);
		} else if (activity == null) {
			Log.w(TAG, "billing not started: " + goods[index].getSku() + " not bought");
		} else if (!answersPaid) {
			Log.w(TAG, goods[index].getSku() + " not paid");
		} else {
			Platform.getInAppBillingStartConsumeListener().onInAppBillingStartConsume(helper,
					new Purchase(goods[index].getSku()), new IabHelper.OnConsumeFinishedListener() {
						@Override
						public void onConsumeFinished(Purchase purchase) {
							goods[index].onPurchaseSuccess(purchase);
						}
					});
		}
	}
}
