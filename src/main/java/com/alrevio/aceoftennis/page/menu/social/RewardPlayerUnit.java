/*
 * Builds one row of a reward or ranking list in one of two forms, chosen by the constructor used.
 * The first form is a tappable button whose click goes to a RewardPlayerUnitListener. The second
 * is a board showing a player's profile picture, rank, name and points. Child objects are added at
 * construction and drawn by the base class, and draw() then paints the rank, name and point text
 * over them. Draw skips the whole row when its screen rectangle does not overlap its parent's, so
 * rows scrolled out of a list are not drawn.
 */
package com.alrevio.aceoftennis.page.menu.social;

import android.net.Uri;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.page.global.GlobalFont;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseProfileImage;
import tools.BaseString;
import tools.Debug;
import tools.StaticDraw;
import tools.StaticNumber;
import tools.StaticTools;

public class RewardPlayerUnit extends BaseObject implements BaseButtonListener {
	private final String LOG_TAG = "BattleRankingUnit";
	
	private final int CHILD_PROFILE_IAMGE = 1001;
	private final int CHILD_BACK = 1004;
	
	private final int BUTTON_ARCHIEVE = 1005;
	
	/**
	 * The type picks the behaviour: TYPE_BUTTON rows only have their children drawn, and draw()
	 * paints extra content only for TYPE_BOARD.
	 */
	private final int TYPE_BOARD = 1;
	private final int TYPE_BUTTON = 2;
	
	private BaseString mStrName;
	private Uri mUri;
	private BaseString mStrURL;
	private BaseString mStrPoint;
	
	private int iType;
	private int iRank;
	/**
	 * Set only for ranks beyond 30 with a positive total; when non-null it replaces the rank medal
	 * or rank number in draw().
	 */
	private String strPercent;
	
	private RewardPlayerUnitListener mListener;
	
	public RewardPlayerUnit(int x, int y, int w, int h) {
		super(x, y, w, h);
		
		iType = TYPE_BUTTON;
		
		// The whole row area is one button, with its icon placed 18 pixels from the left and at
		// half the row height; clicks come back to OnButtonClick through SetListener(this).
		BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgQuest[2], GlobalImageMenu.ImgQuest[3], null);
		img.setIconImage(GlobalImageMenu.ImgMultiPlay[8], 18, h / 2, 79, 58, 36);
		LocalButton btn = new LocalButton(BUTTON_ARCHIEVE, 0, 0, w, h, img);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);
	}
	
	public RewardPlayerUnit(int x, int y, int w, int h, BaseString strName, Uri uri, BaseString strUrl, long point, int rank, int total_count) {
		super(x, y, w, h);
		
		iType = TYPE_BOARD;
		mStrName = strName;
		mUri = uri;
		mStrURL = strUrl;
		
		mStrPoint = new BaseString();
		// A zero point value shows a loaded text string in place of a number; any other value goes
		// through StaticTools.getNumberCommaString.
		if(point == 0){
			mStrPoint.strcat(GlobalLoadText.LoadText(1, 10));
		}else {
			mStrPoint.strcat(StaticTools.getNumberCommaString(point));			
		}
		
		iRank = rank;

		// Integer division truncates: rank 45 of 300 gives 4500 / 300 = 15, shown as "15%". Ranks
		// of 30 or better, or a zero total, leave strPercent null so the rank itself is drawn, and
		// the total_count check also keeps the division away from zero.
		if(iRank > 30 && total_count > 0){
			int percent = iRank * 100 / total_count;
			strPercent = new String(percent + "%");
		}
		
		Debug.Log(LOG_TAG, "iRank = " + iRank + ", strPercent = " + strPercent);

		BaseImage base_img = new BaseImage(GlobalImageMenu.ImgBattleRanking[6], 0, 0, w, h, 0);
		AddChild(base_img);
		// Both the background and the profile picture carry user-data tags so they can be found
		// later with GetChild.
		base_img.SetUserData(CHILD_BACK);
		
		BaseProfileImage profile = null;
		// A URL string takes priority over a Uri; if neither is given, a fixed social icon at
		// nearly the same spot is used, tagged with the same child id.
		if (mStrURL != null)
			profile = new BaseProfileImage(211, 24, 92, 92, mStrURL.get());
		else if (mUri != null)
			profile = new BaseProfileImage(211, 24, 92, 92, mUri);

		if (profile != null) {
			AddChild(profile);
			profile.SetUserData(CHILD_PROFILE_IAMGE);
			profile.loadImage();
		}
		else {
			BaseImage icon_img = new BaseImage(GlobalImageMenu.ImgSocialIcon[17], 214, 23, 85, 95, 0);
			AddChild(icon_img);
			icon_img.SetUserData(CHILD_PROFILE_IAMGE);
		}		
	}

	@Override
	public void Release() {
		mStrName = null;
		mStrURL = null;
		
		if(mStrPoint != null){
			mStrPoint.release();
			mStrPoint = null;
		}
		
		strPercent = null;
		
		super.Release();
	}

	public void SetListener(RewardPlayerUnitListener listener) {
		mListener = listener;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		// HitCheck compares the parent's screen rectangle with this row's; only when they overlap
		// are the children drawn, followed by the overlay from draw().
		XYWHi xywh = GetParent().GetScreenXYWHi();
		XYWHi unit_xywh = GetScreenXYWHi();
		
		if (WipiTools.HitCheck(xywh.X, xywh.Y, 0, xywh.W, xywh.H, 0x01, unit_xywh.X, unit_xywh.Y, 0, unit_xywh.W, unit_xywh.H, 0x01) != false) {
			super.Draw(gl2ddraw);
			draw(gl2ddraw);
		}
	}
	
	public void draw(Gl2dDraw gl2ddraw) {
		if(iType == TYPE_BOARD){
			XYWHi xywh = GetScreenXYWHi();	
			
			// dx is a horizontal offset: 70 for the portrait frame and the point board, then reset
			// to 30 for the rank column.
			int dx = 70;
			{
				int img_x = 130;
				gl2ddraw.DrawImageScale(
					GlobalImageMenu.ImgBattleRanking[8], 
					xywh.X + dx + img_x, 
					xywh.Y + 13, 
					114, 
					114, 
					0, 
					0.0f, 
					0.0f, 
					9999, 
					9999
				);
			}
			{
				int point_board_x = xywh.X + dx + 260;
				int point_board_w = 385;
				
				gl2ddraw.DrawImageScale(
					GlobalImageMenu.ImgBattleRanking[7], 
					point_board_x, 
					xywh.Y + 19, 
					point_board_w, 
					102, 
					0, 
					0.0f, 
					0.0f, 
					9999, 
					9999
				);	

				dx = 30;
				{
					if(strPercent == null){
						// Ranks 1 to 3 map to medal images 11, 12 and 13; a rank of 0 or below
						// uses image 15.
						if(iRank <= 3){
							int img_index = 15;
							if(iRank > 0){
								img_index = 11 + (iRank - 1);
							}
							
							gl2ddraw.DrawImageScale(
								GlobalImageMenu.ImgBattleRanking[img_index], 
								xywh.X + dx + 75, 
								xywh.Y + xywh.HalfH, 
								86, 
								79, 
								48, 
								0.0f, 
								0.0f, 
								9999, 
								9999
							);
						}
						else {
							// Other ranks are drawn as image digits: the width measured at size
							// 100, the limit 120 and the row height are passed to GetLimitSize to
							// choose the drawn size.
							int size = 100;		
							int img_w = StaticNumber.GetNumberWidth(gl2ddraw, iRank, GlobalImageBase.ImgMenuNumberRanking, size);
							int img_h = xywh.H;		
							
							size = StaticNumber.GetLimitSize(img_w, img_h, 120, xywh.H, size);		
							StaticNumber.DrawNumber(gl2ddraw, iRank, GlobalImageBase.ImgMenuNumberRanking, xywh.X + dx + 75, xywh.Y + xywh.HalfH, 48, size);
						}
					}else {
						// The percent text is drawn in black, in a 150-pixel-wide area spanning
						// the full row height.
						int font_size = 60;
						
						gl2ddraw.SetTTF(GlobalFont.getBasicFont());
						gl2ddraw.SetColor(0);
						StaticDraw.DrawStringArea(gl2ddraw, strPercent, xywh.X + dx, xywh.Y, 150, xywh.H, 48, font_size);
					}

					{
						int font_size = 30;
						
						// The name is drawn in white in the upper 53 pixels of the point board,
						// and the points in black in the 43 pixels below it.
						if (mStrName != null) {
							gl2ddraw.SetTTF(GlobalFont.getDefaultFont());
							gl2ddraw.SetColor(16777215);
							StaticDraw.DrawStringArea(gl2ddraw, mStrName.get(), point_board_x + 20, xywh.Y + 20, 355, 53, 36, font_size);
						}
						
						if(mStrPoint != null){
							gl2ddraw.SetTTF(GlobalFont.getBasicFont());
							gl2ddraw.SetColor(0);
							StaticDraw.DrawStringArea(gl2ddraw, mStrPoint.get(), point_board_x, xywh.Y + 20 + 53, point_board_w, 43, 48, font_size);
						}
					}
				}
			}
		}
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		// A click on the row's single button reports event 1; nothing happens if no listener has
		// been set.
		if (mListener != null)
			mListener.onUnitEvent(this, 1);
	}
}
