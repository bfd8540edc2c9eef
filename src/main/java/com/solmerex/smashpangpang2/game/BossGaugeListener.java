/*
 * Callback for a touch on a boss gauge, passing the touched gauge.
 */
package com.solmerex.smashpangpang2.game;

public interface BossGaugeListener
{
	public void onBossGaugeTouch(BossGauge gauge);
}
