/*
 * Callbacks a ball raises when swung at, when it bounces, and when it strikes a training target.
 */
package com.solmerex.smashpangpang2.game;

public interface BallListener
{
	public void onSwingHit(Ball ball, Character chara);
	public void onBound(Ball b, int boundcount, int hitcount);
	public void onTargetHit(Ball b, TrainingTarget t, float point);
}
