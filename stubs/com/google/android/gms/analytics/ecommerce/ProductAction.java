// Stand-in for Google Play services' com.google.android.gms.analytics.ecommerce.ProductAction: a checkout or purchase step for a hit (analytics are dropped).
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
	public ProductAction(String action) {
	}

	public ProductAction setCheckoutStep(int step) {
		return this;
	}

	public ProductAction setTransactionId(String transactionId) {
		return this;
	}

	public ProductAction setTransactionRevenue(double revenue) {
		return this;
	}
}
