/*
 * A character or pet model that the user can spin by dragging horizontally whenever the base class
 * leaves the touch unhandled (-1). A press inside the model starts the drag, a release ends it,
 * and each move turns the angle by 60% of the horizontal movement.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.TouchEvent;
import com.solmerex.smashpangpang2.game.CharacterModel;

public class BaseCharacterModel extends CharacterModel {

	private final String LOG_TAG = "BaseCharacterModel";

	private boolean bTouch;
	private int nCharaAngle;
	private int nPetAngle;
	
	public BaseCharacterModel(int petidx, int x, int y, int w, int h) {
        super(petidx, true, x, y, w, h);
    }
	
	public BaseCharacterModel(int headidx, int bodyidx, int racketidx, int handidx, int footidx, int x, int y, int w, int h) {
    	super(headidx, bodyidx, racketidx, handidx, footidx, x, y, w, h);
    }
	
	public int Touch(TouchEvent te) {
		int ret = super.Touch(te);

		if(ret == -1) { 
			if(te.mAction == 0) {
				
				if(TouchCheck(te)) {
					bTouch = true;
					return -1;
				} else {
					bTouch = false;
				}
			} else if(te.mAction == 1) {
				bTouch = false;
			}
			
			if(bTouch) {
				// Dragging left gives a positive dist; for example 50 px adds 30 degrees. One wrap
				// keeps the angle in 0..360 for steps under 360.
				int dist = te.mPrevX - te.mX;
				
				nCharaAngle += (dist * 60 / 100);
				if(nCharaAngle < 0) nCharaAngle += 360;
				else if(nCharaAngle > 360) nCharaAngle -= 360;
				
				SetAngle(nCharaAngle);
			}
			
			// Unhandled touches are still returned as -1 after the drag check.
			ret = -1;
		}

		return ret;
	}
	
}
