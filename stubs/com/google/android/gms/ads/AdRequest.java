// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest: an ad request (carries nothing).
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
