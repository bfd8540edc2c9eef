/*
 * Builds the ribbon shown after a character upgrade: a 521x138 background strip plus a success or
 * failure message taken from the upgrade-result images. When the Korean language check passes, the
 * message is four separate images side by side at x 126, 190, 254 and 318; otherwise it is one
 * image. In Korean, the four success pieces are tagged with user data so that Step can find them
 * again and bounce each one up and back down in a staggered wave driven by the frame counter. The
 * kind argument only changes the first two success pieces, or the single success image.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.DynamicObject;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import global.GlobalLanguage;

import tools.BaseImage;

class ResultRibbonImageSet extends DynamicObject
{
	/**
	 * Tags that Step uses to look up the four success pieces; they must stay distinct, and an
	 * untagged child is never animated.
	 */
	private final int CHILD_TEXT1			= 1001;
	private final int CHILD_TEXT2			= 1002;
	private final int CHILD_TEXT3			= 1003;
	private final int CHILD_TEXT4			= 1004;

	private boolean bSuccess;
	
	public ResultRibbonImageSet(int x, int y, int w, int h, boolean success, int kind) 
	{
		super(x, y, w, h);

		bSuccess = success;
		
		// Resting top edge of the Korean pieces; Step moves them between this y and 9, so changing
		// it means changing the coordinates there too.
		int imgY 	= 34;
		
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[0], 0, 0, 521, 138, 0);
		AddChild(mImg);
		
		if(bSuccess)
		{
			if(GlobalLanguage.isKorean())
			{
				// Kind 1 uses images 6 and 7 for the first two pieces; any other value uses 5 and
				// 8, so that branch shows image 8 both here and at x 254.
				if(kind ==1)
				{
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[6], 126, imgY, 71, 71, 0);
					AddChild(mImg);
					mImg.SetUserData(CHILD_TEXT1);
					
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[7], 190, imgY, 69, 71, 0);
					AddChild(mImg);
					mImg.SetUserData(CHILD_TEXT2);
				}
				else
				{
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[5], 126, imgY, 69, 71, 0);
					AddChild(mImg);
					mImg.SetUserData(CHILD_TEXT1);
					
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[8], 190, imgY, 66, 71, 0);
					AddChild(mImg);
					mImg.SetUserData(CHILD_TEXT2);
				}

				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[8], 254, imgY, 66, 71, 0);
				AddChild(mImg);
				mImg.SetUserData(CHILD_TEXT3);
				
				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[9], 318, imgY, 66, 71, 0);
				AddChild(mImg);
				mImg.SetUserData(CHILD_TEXT4);
			}
			else
			{
				// Same choice on kind as the Korean branch, with image 6 or 5 drawn as one piece
				// at slightly different sizes.
				if(kind ==1)
				{
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[6], 260, 69, 438, 54, 48);
					AddChild(mImg);
				}
				else
				{
					mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[5], 260, 69, 424, 52, 48);
					AddChild(mImg);
				}
			}
		}
		else
		{
			if(GlobalLanguage.isKorean())
			{
				// Failure pieces get no user data, so Step never finds them and they stay still.
				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[1], 126, imgY, 71, 71, 0);
				AddChild(mImg);
				
				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[2], 190, imgY, 69, 71, 0);
				AddChild(mImg);

				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[3], 254, imgY, 66, 71, 0);
				AddChild(mImg);
				
				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[4], 318, imgY, 66, 71, 0);
				AddChild(mImg);
			}
			else
			{
				mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[1], 260, 69, 367, 59, 48);
				AddChild(mImg);
			}
		}
	}

	@Override
	public synchronized int Step()
	{
		int nFrame;
		// Each piece gets a 4-frame move from y 34 up to 9, then a move back 4 frames later; the
		// starts are two frames apart (6/10, 8/12, 10/14, 12/16), which gives the wave. The null
		// checks cover failure ribbons, where no child carries these tags.
		if(GlobalLanguage.isKorean())
		{
			nFrame = GetFrame();
			
			if(nFrame == 6)
			{
				if(GetChild(CHILD_TEXT1) != null)
					((BaseImage) GetChild(CHILD_TEXT1)).SetDynamicMove(0, 4, 0, 0, 0, 126, 34, 126, 9);
			}
			else if(nFrame == 10)
			{
				if(GetChild(CHILD_TEXT1) != null)
					((BaseImage) GetChild(CHILD_TEXT1)).SetDynamicMove(0, 4, 0, 0, 0, 126, 9, 126, 34);
			}
			
			if(nFrame == 8)
			{
				if(GetChild(CHILD_TEXT2) != null)
					((BaseImage) GetChild(CHILD_TEXT2)).SetDynamicMove(0, 4, 0, 0, 0, 190, 34, 190, 9);
			}
			else if(nFrame == 12)
			{
				if(GetChild(CHILD_TEXT2) != null)
					((BaseImage) GetChild(CHILD_TEXT2)).SetDynamicMove(0, 4, 0, 0, 0, 190, 9, 190, 34);
			}
			
			// Kept as a separate if chain because frame 10 must both lower TEXT1 and raise TEXT3,
			// and frame 12 must both lower TEXT2 and raise TEXT4.
			if(nFrame == 10)
			{
				if(GetChild(CHILD_TEXT3) != null)
					((BaseImage) GetChild(CHILD_TEXT3)).SetDynamicMove(0, 4, 0, 0, 0, 254, 34, 254, 9);
			}
			else if(nFrame == 14)
			{
				if(GetChild(CHILD_TEXT3) != null)
					((BaseImage) GetChild(CHILD_TEXT3)).SetDynamicMove(0, 4, 0, 0, 0, 254, 9, 254, 34);
			}
			
			if(nFrame == 12)
			{
				if(GetChild(CHILD_TEXT4) != null)
					((BaseImage) GetChild(CHILD_TEXT4)).SetDynamicMove(0, 4, 0, 0, 0, 318, 34, 318, 9);
			}
			else if(nFrame == 16)
			{
				if(GetChild(CHILD_TEXT4) != null)
					((BaseImage) GetChild(CHILD_TEXT4)).SetDynamicMove(0, 4, 0, 0, 0, 318, 9, 318, 34);
			}
		}
		
		return super.Step();
	}
}
