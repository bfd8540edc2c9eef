/*
 * Turns a menu stage index into a GameStage court id.
 */
package com.alrevio.aceoftennis.page.define;

import com.solmerex.smashpangpang2.game.GameStage;

/**
 * Maps the stage index of the menus (world tour map 0..3) to the court the match is played on.
 */
public class StageDefine
{
	public static int changeStage(int stage_index)
	{
		switch(stage_index)
		{
			case 0:	return GameStage.STAGE_SANTORINI;
			case 1:	return GameStage.STAGE_MUSHROOM;
			case 2:	return GameStage.STAGE_ASIATOWN;
			case 3:	return GameStage.STAGE_COOKIE;
		}
		// Any other index is returned unchanged as the court id.
		return stage_index;
	}
}
