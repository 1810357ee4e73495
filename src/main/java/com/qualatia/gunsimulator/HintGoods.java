/*
 * Represents one store product that, on a successful purchase, passes its ads-free flag to the
 * activity and sends its SKU to the Unity object named Platform.
 */
package com.qualatia.gunsimulator;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.unity3d.player.UnityPlayer;

public class HintGoods extends Goods {
	private MainActivity mainActivity;
	private String sku;
	private int index;
	private boolean isAdFree;
	public HintGoods(MainActivity mainActivity, String sku, int index, boolean isAdFree) {
		super(sku);
		this.mainActivity = mainActivity;
		this.sku = sku;
		this.index = index;
		this.isAdFree = isAdFree;
	}

	@Override
	public final void onPurchaseSuccess(Purchase purchase) {
		// A product built with isAdFree false sets the flag to false.
		mainActivity.setAdsFree(isAdFree);
		UnityPlayer.UnitySendMessage("Platform", "OnPurchaseSuccess", sku);

	}
}
