package com.alrevio.aceoftennis.facebook;

/**
 * The game's wrapper of the Facebook sign-in. Sign-in is not offered in this build: the callers
 * only hold a reference, which stays null, so the player counts as not logged in.
 */
public class MyFacebook {
}
