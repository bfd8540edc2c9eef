// Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders: builders whose hits hold nothing (analytics are dropped).
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class ScreenViewBuilder {
		public ScreenViewBuilder setNewSession() {
			return this;
		}

		public ScreenViewBuilder addProduct(Product product) {
			return this;
		}

		public ScreenViewBuilder setProductAction(ProductAction action) {
			return this;
		}

		public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
			return this;
		}

		/**
		 * Every builder returns an empty map here; the real build returns the hit's parameters.
		 */
		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}

	public static class EventBuilder {
		public EventBuilder setCategory(String category) {
			return this;
		}

		public EventBuilder setAction(String action) {
			return this;
		}

		public EventBuilder setLabel(String label) {
			return this;
		}

		public EventBuilder setValue(long value) {
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}

	public static class ExceptionBuilder {
		public ExceptionBuilder setDescription(String description) {
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}
}
