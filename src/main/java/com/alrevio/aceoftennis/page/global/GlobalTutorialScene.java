/*
 * Full-screen tutorial scene: set sizes it to the top parent's screen rectangle, Draw switches to
 * the full surface around the base drawing, and Touch rescales coordinates before passing events
 * on.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;

import tools.StaticPhoneData;

public class GlobalTutorialScene extends TutorialScene
{
	public GlobalTutorialScene(TutorialSceneListener listener)
	{
		super(0, 0, 0, 0, listener);
	}
	
	public void set()
    {
		XYWHi xywh = GetTopParent().GetScreenXYWHi();
    	
    	Set(0.0f, 0.0f, xywh.W, xywh.H);
    }
	
    @Override
	public synchronized void Draw(Gl2dDraw canvas)
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		super.Draw(canvas);
		
		((MainGame)GetTopParent()).setRateSurface();
	}
    
    @Override
	public int Touch(TouchEvent te)
	{
		// Events sized to the drawn area are mapped first from design size into that area plus its
		// offset, then from full-screen pixels back into design units, so the base class sees
		// positions relative to the full screen.
		if(te.mScreenWidth == StaticPhoneData.mDrawWidth && te.mScreenHeight == StaticPhoneData.mDrawHeight)
		{
			te.mX = te.mX * StaticPhoneData.mDrawWidth / PageDefine.WIDTH + StaticPhoneData.mDrawX;
			te.mY = te.mY * StaticPhoneData.mDrawHeight / PageDefine.HEIGHT + StaticPhoneData.mDrawY;
			
			te.mScreenWidth = StaticPhoneData.mScreenWidth;
			te.mScreenHeight = StaticPhoneData.mScreenHeight;
			
			te.mX = te.mX * PageDefine.WIDTH / StaticPhoneData.mScreenWidth;
			te.mY = te.mY * PageDefine.HEIGHT / StaticPhoneData.mScreenHeight;
		}
		
		return super.Touch(te);
	}
}
