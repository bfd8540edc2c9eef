/*
 * Draws one player's HUD panel: a frame, the head-costume face, and one or two stamina bars read
 * afresh from the Character objects on every DynamicDraw. The constructor turns the centre x into
 * a left edge, and onSetParentComplete sets the menu screen area.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

/**
 * Player panel of the match HUD: the face of the character's head costume and its stamina bar,
 * plus the pet's stamina bar when a pet plays. x is the panel's centre and y its top, so the user
 * panel (x 130) and the computer panel (x 1150) sit 10 pixels in from the screen edges.
 */
public class UI_CharacterInfo extends DynamicObject
{
	public static final int W = 240;
	public static final int H = 64;

	private Character mChara;
	private Character mPet;

	public UI_CharacterInfo(int type, float x, float y, Character chara, Character pet)
	{
		// W/2 is 120, so a centre of 1150 gives a left edge of 1030 and a right edge of 1270.
		super(x - W/2, y, W, H);
		SetUserData(type);
		mChara = chara;
		mPet = pet;
	}

	@Override
	public void onSetParentComplete(BaseObject parent)
	{
		// Laid out in the menu-rate area, like the coin count and the buttons beside it.
		XYWH xywh = new XYWH();
		GameStage.GetMenuScreenXYWH(BaseGame.sGl2dDraw, xywh);
		SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);
		super.onSetParentComplete(parent);
	}

	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		if(mChara != null)
		{
			// frame, then the face (Img_Interface_Chara: 0 frame, 1-3 bars, 4-5 icons, 6-14 faces)
			gl2ddraw.DrawImageScale(GlobalImage.Interface[1][0], xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 1E08f, 1E08f);
			int face = mChara.CHARA_Costume_Head;
			if(face < 0 || face >= Character.MAXCOSTUME)
				face = Character.COSTUME_BASE;
			// 4 + 56 + 4 = 64, so the face fills the panel height with a 4 pixel margin above and
			// below.
			gl2ddraw.DrawImageScale(GlobalImage.Interface[1][6 + face], xywh.X + 4, xywh.Y + 4, 56, 56, 0, 0, 0, 1E08f, 1E08f);

			// Alone, the 20-high bar sits at 22, centred as (64 - 20) / 2. With a pet the two bars
			// sit at 8 and 36: 8 pixels apart and 8 from each edge.
			DrawBar(gl2ddraw, xywh.X + 66, xywh.Y + (mPet != null ? 8 : 22), GlobalImage.Interface[1][4], GlobalImage.Interface[1][2], mChara.CHARA_Stamina);
			if(mPet != null)
				DrawBar(gl2ddraw, xywh.X + 66, xywh.Y + 36, GlobalImage.Interface[1][5], GlobalImage.Interface[1][3], mPet.CHARA_Stamina);
		}
		super.DynamicDraw(gl2ddraw);
	}

	/**
	 * An icon and a 146 pixel bar; the fill is cut, not stretched, to stamina / MAXSTAMINA.
	 */
	private void DrawBar(Gl2dDraw gl2ddraw, float x, float y, Gl2dImage icon, Gl2dImage bar, int stamina)
	{
		// Float maths: stamina at half of MAXSTAMINA gives 73. Nothing clamps the value, so
		// stamina above MAXSTAMINA widens the fill past 146, and zero or negative stamina draws no
		// fill.
		float w = 146.0f * stamina / Character.MAXSTAMINA;
		gl2ddraw.DrawImageScale(icon, x, y, 20, 20, 0, 0, 0, 1E08f, 1E08f);
		gl2ddraw.DrawImageScale(GlobalImage.Interface[1][1], x + 24, y, 146, 20, 0, 0, 0, 1E08f, 1E08f);
		if(w > 0)
			gl2ddraw.DrawImageScale(bar, x + 26, y + 2, w, 16, 0, 0, 0, w, 1E08f);
	}
}
