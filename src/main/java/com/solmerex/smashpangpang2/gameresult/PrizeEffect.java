/*
 * Shows a full-screen 1280 by 800 overlay for a won card: a dark backdrop, the card's effect and
 * an OK button. Pressing the button, or calling Close, releases the whole overlay.
 */
package com.solmerex.smashpangpang2.gameresult;

import card.CardEffect;

import com.solmerex.base.BaseObject;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseDarkBackground;

public class PrizeEffect extends BaseObject implements BaseButtonListener
{
	private final static int	OBJECT_BUTTON_OK = 1;
	
	public PrizeEffect(Prize prize)
	{
		super(0, 0, 1280, 800);
		
		SetDrawDepth(10);
		
		
		AddChild(new BaseDarkBackground(200));
		
		// Reads the prize's card data, so the prize must have been built with a card.
		AddChild(new CardEffect(0, 0, 1280, 800, prize.GetCard().getCardData()));
		
		
		BaseButtonImageSet imageset = new BaseButtonImageSet(GlobalImage.Interface[3][0], GlobalImage.Interface[3][1]);
		imageset.setIconImage(GlobalImage.Interface[3][22], 62, 47, 42, 32, 48);
		imageset.setIconImage(GlobalImage.Interface[3][23], 120, 47, 61, 35, 48);
		
		BaseButton button = new BaseButton(OBJECT_BUTTON_OK, 537, 650, 206, 94, imageset);
		button.SetListener(this);
		// Widens the touch area by 30 pixels on each side of the 206 by 94 button.
		button.SetTouchArea(-30, -30, 60, 60);
		AddChild(button);
	}

	public void Close()
	{
		// Acts as a button press only while the OK button is still found among the children.
		if (GetChild(OBJECT_BUTTON_OK) != null)
		{
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_OK));
		}
	}
	
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		Release();
	}

	
	
}
