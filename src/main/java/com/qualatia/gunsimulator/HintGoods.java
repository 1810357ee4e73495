package com.qualatia.gunsimulator;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.unity3d.player.UnityPlayer;

public class HintGoods extends Goods {
	private MainActivity mainActivity;
	private String sku;
	private int index;
	private boolean isAdFree;
	public HintGoods(MainActivity mainActivity, String SKU, int Index, boolean IsAdFree) {
		super(SKU);
		this.mainActivity = mainActivity;
		this.sku = SKU;
		this.index = Index;
		this.isAdFree = IsAdFree;
	}

	@Override
	public final void onPurchaseSuccess(Purchase purchase) {
		mainActivity.setAdsFree(isAdFree);
		UnityPlayer.UnitySendMessage("Platform", "OnPurchaseSuccess", sku);

	}
}
