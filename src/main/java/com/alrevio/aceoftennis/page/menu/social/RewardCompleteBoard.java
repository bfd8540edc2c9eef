/*
 * Shows one image stretched over its rectangle and removes itself two seconds after creation. A
 * timer registered in the constructor calls onTimer, which releases the board.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.BaseImage;

public class RewardCompleteBoard extends
		BaseObject implements TimerListener {

    /**
     * User-data ids for the background image and for the self-removal timer.
     */
    private final int CHILD_BACK = 1001;
    private final int CHILD_TIMER = 1002;

    public RewardCompleteBoard(int rx, int ry, int rwidth, int rheight) {
        super(rx, ry, rwidth, rheight);

        BaseImage base_img = new BaseImage(GlobalImageMenu.ImgBattleRanking[6], 0, 0, rwidth, rheight, 0);
        AddChild(base_img);
        base_img.SetUserData(CHILD_BACK);
        
        // removes itself after two seconds
        AddTimer(2000L, CHILD_TIMER, this);
    }

    @Override
    public void Release() {
        super.Release();
    }

    @Override
    synchronized public int Step() {
        return super.Step();
    }

	@Override
	public void onTimer(Timer timer, int userData) {
		Release();
	}
}
