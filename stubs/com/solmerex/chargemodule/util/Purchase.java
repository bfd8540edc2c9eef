// Billing stand-in for com.solmerex.chargemodule.util.Purchase: a purchase of one product.
package com.solmerex.chargemodule.util;

public class Purchase {
	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String toString() {
		return "Purchase: " + mSku;
	}
}
