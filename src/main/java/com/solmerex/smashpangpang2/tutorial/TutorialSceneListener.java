/*
 * Callbacks from a TutorialScene: its numbered events, its end or skip, and hooks before and after
 * it draws.
 */
package com.solmerex.smashpangpang2.tutorial;

import com.solmerex.gl2d.Gl2dDraw;

public interface TutorialSceneListener
{
	public void onTutorialSceneEvent(TutorialScene scene, int id);
	public void onTutorialSceneEnd(TutorialScene scene);
	public void onTutorialSceneSkip(TutorialScene scene);
	public void onTutorialSceneDrawStart(Gl2dDraw draw);
	public void onTutorialSceneDrawEnd(Gl2dDraw draw);
}
