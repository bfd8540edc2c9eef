/*
 * Callbacks for gift send success or failure, a gift count, and received or notified gifts as raw
 * bytes.
 */
package com.solmerex.smashpangpang2.googlegamegifts;

public interface GoogleGameGiftsListener
{
	public void onGiftSendSuccess();
	public void onGiftSendFail();
	public void onGiftCount(int count);
	public void onGiftRecv(byte[] data);
	public void onGiftNotify(byte[] data);
}
