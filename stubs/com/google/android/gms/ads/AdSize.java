// Stand-in for Google Play services' com.google.android.gms.ads.AdSize: the ad sizes the code asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
