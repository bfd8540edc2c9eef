/*
 * Builds Play Store view intents: one app's page, or the publisher search.
 */
package com.alrevio.aceoftennis.moregames;

import android.content.Intent;
import android.net.Uri;

/**
 * Play Store intents: a product page and the publisher's list of games.
 */
public class callShop {
	// Publisher of the games the more-games pages promote.
	public static final String PUBLISHER = "mobirix";
	
	public static Intent shopProductGoogle(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}
	
	public static Intent shopSearchGoogle() {
		// The pub: prefix restricts the store search to that publisher's apps.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + PUBLISHER));
	}
}
