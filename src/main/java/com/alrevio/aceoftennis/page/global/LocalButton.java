/*
 * Button that plays the select sound on an enabled release touch and can run a repeating pop
 * animation. setEffect arms the animation and Step drives it: the first frame scales up, the frame
 * equal to iEffectFrame scales back, and the cycle restarts after twice that many frames.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.TouchEvent;
import com.alrevio.aceoftennis.R;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class LocalButton extends BaseButton
{
	private boolean bPopingEffect;
	private int iFrame;
	/**
	 * Length of each half of the pop cycle; it is 0 until setPopingEffect1 sets it to 15, so
	 * calling setPopingEffect2 first gives a zero-frame scale.
	 */
	private int iEffectFrame;
	
	public LocalButton(int btn_id, int x, int y, int w, int h, boolean bFrameAni)
	{
		super(btn_id, x, y, w, h, bFrameAni);
	}
	
	public LocalButton(int btn_id, int x, int y, int w, int h, String str)
	{
		super(btn_id, x, y, w, h, str);
	}

	public LocalButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img)
	{
		super(btn_id, x, y, w, h, img);
	}
	
	public LocalButton(int btn_id, int x, int y, int w, int h, String str, boolean bFrameAni)
	{
		super(btn_id, x, y, w, h, str, bFrameAni);
	}

	public LocalButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img, boolean bFrameAni)
	{
		super(btn_id, x, y, w, h, img, bFrameAni);
	}
	
	public LocalButton(int btn_id, int x, int y, int w, int h, String str, boolean bFrameAni, int nOpaq)
	{
		super(btn_id, x, y, w, h, str, bFrameAni, nOpaq);
	}

	public LocalButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img, boolean bFrameAni, int nOpaq)
	{
		super(btn_id, x, y, w, h, img, bFrameAni, nOpaq);
	}
	
	@Override
	public int Touch(TouchEvent te)
	{
		if(getState() == true)
		{
			if (TouchCheck(te) == true)
			{
				// action 1: touch released
				if(te.mAction == 1)
				{				
					GlobalSoundMenu.playSound(R.raw.menu_select);
				}
			}
		}
		return super.Touch(te);
	}
	
	public void setSelectEffect() {}
	
	public void setPopingEffect1()
	{
		iEffectFrame = 15;
		SetDynamicScale(0, iEffectFrame, 0, 0, 0, 1.0f, 1.0f, 1.1f, 1.1f);
	}
	
	public void setPopingEffect2()
	{
		SetDynamicScale(0, iEffectFrame, 0, 0, 0, 1.1f, 1.1f, 1.0f, 1.0f);
	}
	
	public void setEffect()
	{
		bPopingEffect = true;
		iFrame = 0;
	}
	
	public void resetEffect()
	{
		bPopingEffect = false;
	}
	
	@Override
	public synchronized int Step()
	{
		// Trace with iEffectFrame 15: frame 1 scales 1.0 to 1.1, frame 15 scales back, and frame
		// 30 resets the counter so the next step is frame 1 again.
		if(bPopingEffect == true)
		{
			iFrame++;
			
			if(iFrame == 1)
				
			{
				setPopingEffect1();
			}
			else if(iFrame == iEffectFrame)
				
			{
				setPopingEffect2();
			}
			else if(iFrame == iEffectFrame+iEffectFrame)
			{
				iFrame = 0;
			}
		}
		
		return super.Step();
	}
}
