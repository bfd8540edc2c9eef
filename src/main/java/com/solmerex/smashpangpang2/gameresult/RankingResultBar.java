/*
 * Builds one row of a ranking table: a bar centred on the given point, whose children show the
 * rank, the comma-formatted score, a profile image and a shortened nickname. Step starts a
 * 150-pixel vertical slide at frame 15 when a direction is set, so two rows can swap places. Draw
 * paints the bar's background and fixed icons, adds an up or down arrow when a direction is set,
 * and then draws the children.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TextLine;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import tools.BaseNumber;
import tools.BaseProfileImage;
import tools.StaticNumber;
import tools.StaticTools;

public class RankingResultBar extends DynamicObject
{
	/**
	 * W and H are both the bar's size and the offsets that turn the constructor's centre point
	 * into the top-left corner passed to super.
	 */
	private static final int W			= 1050;
	private static final int H			= 123;
	
	/**
	 * mUpDown holds UP, DOWN or 0; 0 means the bar neither moves nor shows an arrow.
	 */
	public static final int UP			= 1;
	public static final int DOWN		= 2;
	
	private int mUpDown;
	
	public RankingResultBar(float x, float y, int rank, long point, String nickname, String imgurl, int updown)
	{
		super(x - W/2, y - H/2, W, H);	
		
		mUpDown = updown;
		
		float rank_w = x - W/2;
		float rank_h = y - H/2;
		
		int size;
		int w;
		
		// Rank
		w = StaticNumber.GetNumberWidth(null, rank, GlobalImage.Number[1], 100);
		// The measured rank width and the digit image height go to GetLimitSize with a limit of
		// 120, and the result sizes the BaseNumber; the score below uses the same call with a
		// limit of 300.
		size = StaticNumber.GetLimitSize(w, (int)GlobalImage.Number[1][0].mHeight, 120, H, 100);
		BaseNumber rank_number = new BaseNumber(rank, GlobalImage.Number[1], null, 85, 61, 48, size, 0);
		this.AddChild(rank_number);
		
		// Score
		w = StaticNumber.GetNumberCommaWidth(null, point, GlobalImage.Number[0], GlobalImage.Number[0][10], 100, 0);
		size = StaticNumber.GetLimitSize(w, (int)GlobalImage.Number[0][0].mHeight, 300, H, 100);
		BaseNumber score_number = new BaseNumber(point, GlobalImage.Number[0], GlobalImage.Number[0][10], 775, 61, 40, size, 0);
		score_number.setType(5);
		this.AddChild(score_number);
		
		// Profile
		this.AddChild(
			new BaseProfileImage(156, 
								 17, 
								 88, 88, 
								imgurl));
		
		// The ellipsis is added only when subString returned something other than the whole
		// nickname, so names that fit are shown unchanged.
		String nick = StaticTools.subString(nickname, 6);
		if(nick.equals(nickname) == false)
			nick = nick + "...";
		TextLine nick_text = 
			new TextLine(260,
						 0,
						 200, H, 
						 nick, 
						 36, 
						 0xEECD93, 
						 30);
		
		this.AddChild(nick_text);
	}

	/**
	 * The new value reaches Step only if it is set before frame 15, because the move is started on
	 * that frame alone; Draw reads it on every frame.
	 */
	public void SetUpDown(int updown)
	{
		mUpDown = updown;
	}
	
	public synchronized int Step()
	{
		if(mUpDown != 0)
		{
			// 15프레임 후 이동
			if(this.GetFrame() == 15)
			{
				XYWH xywh = this.GetXYWH();
				this.SetDynamicMove(0, 
								    25, 2, 
								    0, 0, 
								    xywh.X,
								    xywh.Y, 
								    xywh.X,
								    xywh.Y +( 150 * (mUpDown == DOWN? 1 : -1)));
								
			}
		}
		
		return super.Step();
	}
	
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = this.GetScreenXYWH();
		
		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;
		
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][6],
								x,
								y,
								w, h,
								0, 0, 0, 1E08F, 1E08F);
		
		///////////////////////////////////////////
		float face_w = 96;
		float face_h = 96;
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][7],
								x + 200, 
								y + h/2, 
								face_w, face_h, 
								48, 0, 0, 1E08F, 1E08F);
		float combo_w = 140;
		float combo_h = 50;
		float combo_x = 665;
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][8],
								combo_x + x + 200, 
								y + h/2, 
								combo_w, combo_h, 
								48, 0, 0, 1E08F, 1E08F);
		
		// draw up down
		if(mUpDown > 0)
		{
			float updown_w = 70;
			float updown_h = 69;
			float updown_x = 785;
			gl2ddraw.DrawImageScale(GlobalImage.Interface[2][(mUpDown == DOWN? 9 : 10)],
									updown_x + x + 200, 
									y + h/2, 
									updown_w, updown_h, 
									48, 0, 0, 1E08F, 1E08F);
		}
		
		// The children are drawn after the bar's own images.
		super.Draw(gl2ddraw);
	}
}
