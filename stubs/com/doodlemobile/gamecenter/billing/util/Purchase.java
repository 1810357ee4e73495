/*
 * Stand-in for a purchase of the publisher's billing SDK, which no registry serves: it carries the SKU.
 */
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
