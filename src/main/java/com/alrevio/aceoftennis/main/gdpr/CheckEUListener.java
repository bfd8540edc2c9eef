/*
 * Callback given whether the check found the user in the EU.
 */
package com.alrevio.aceoftennis.main.gdpr;

public interface CheckEUListener {
	public void onCheckEU(boolean isEU);
}
