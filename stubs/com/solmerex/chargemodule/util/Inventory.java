// Billing stand-in for com.solmerex.chargemodule.util.Inventory: the owned, unconsumed purchases (the stand-in never leaves any).
package com.solmerex.chargemodule.util;

public class Inventory {
	public boolean hasPurchase(String sku) {
		return false;
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
