/*
 * Builds one row of a battle ranking list: the two-argument constructor makes a ranking row for a
 * player, the one-argument constructor makes a logout row with no player. SetUnit must run after
 * construction, because it sets the row's bounds and adds the background, profile image and button
 * children used later. Draw paints the row only while it overlaps its parent and frees the profile
 * and background images otherwise. Rows of type BATTLE_CHAMPIONSHIP or MULTIPLAY_RANKING get a
 * rank, nickname and score layout; BATTLE_FRIEND ranking rows get a layout without rank.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.facebook.FacebookListener_getFeed;
import com.alrevio.aceoftennis.facebook.MyFacebook;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalFont;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.player.PlayerUnit;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseProfileImage;
import tools.BaseString;
import tools.Debug;
import tools.ListUnit;
import tools.StaticDraw;
import tools.StaticNumber;
import tools.StaticTools;

public class BattleRankingUnit extends ListUnit implements BaseButtonListener, FacebookListener_getFeed {

	private final String LOG_TAG = "BattleRankingUnit";
	
	/**
	 * Tags stored as user data on children, so Draw can find the profile image and background
	 * again through GetChild.
	 */
	private final int CHILD_PROFILE_IAMGE = 1001;
	private final int BUTTON_FACEBOOK_LOGOUT = 1002;
	private final int BUTTON_FACEBOOK_ICON = 1003;
	private final int CHILD_BACK = 1004;

	/**
	 * A ranking board shows a player; a logout board has no player and only its button branch in
	 * SetUnit can apply.
	 */
	private final int BOARD_RANKING = 1;
	private final int BOARD_LOGOUT = 2;
	
	private BattleRankingUnitListener mListener;

	private PlayerUnit mUnit;
	private BaseString mStrName;
	private BaseString mStrPoint;
	private int nPlayerType;

	private int iType;
	private int iBoardType;
	
	private MyFacebook mMyFacebook;
	
	/**
	 * With no player set, SetUnit adds no background, profile or icon, because those steps need a
	 * ranking board or a non-null mUnit.
	 */
	public BattleRankingUnit(int type) {
		iType = type;		
		iBoardType = BOARD_LOGOUT;
		
		if (iType == PageDefine.BATTLE_FRIEND) {
			setFacebook();
		}
	}
	
	public BattleRankingUnit(int type, PlayerUnit unit) {
		iType = type;
		iBoardType = BOARD_RANKING;
		
		setPlayerUnit(unit);
		
		if (iType == PageDefine.BATTLE_FRIEND) {
			setFacebook();
		}
	}
	
	/**
	 * A null unit leaves the previous strings and player type unchanged; otherwise the nickname is
	 * copied when present and the score text is rebuilt.
	 */
	public void setPlayerUnit(PlayerUnit unit) {
		mUnit = unit;
		if (mUnit != null) {
			nPlayerType = mUnit.getType();
			
			if (mUnit.getNickName() != null)
				mStrName = new BaseString(mUnit.getNickName().get());
			
			mStrPoint = new BaseString();
			// Zero or negative points show entry 10 of text group 1 instead of a formatted number.
			if (mUnit.getPoint() <= 0)
				mStrPoint.set(GlobalLoadText.LoadText(1, 10));
			else
				mStrPoint.strcat(StaticTools.getNumberCommaString(mUnit.getPoint()));
		}
	}
	
	public void setFacebook() {
	}

	/**
	 * Releases the name string before the base class release.
	 */
	public void Release() {
		
		if (mStrName != null) {
			mStrName.release();
			mStrName = null;
		}
		mMyFacebook = null;
		
		super.Release();
	}
	
	public PlayerUnit getPlayerUnit() {
		return mUnit;
	}
	
	public void SetUnit(int x, int y, int w, int h) {
		Set(x, y, w, h);
		
		// 배경
		if (iBoardType == BOARD_RANKING) {
			// Background image 6 is the default; a player of type 1 gets image 17.
			int img_index = 6;
			if (nPlayerType == 1)
				img_index = 17;
			BaseImage base_img = new BaseImage(GlobalImageMenu.ImgBattleRanking[img_index], 0, 0, w, h, 0);
			AddChild(base_img);
			// Tagging this image as the background lets Draw clear it while the row is off screen.
			base_img.SetUserData(CHILD_BACK);
		}

		
		if (mUnit != null) {
			
			// The offset matches the profile frames painted in Draw: 17 for friend rows, 130
			// otherwise. The 92px picture at x + 11 and y 24 sits centred in the 114px frame at y
			// 13, for example 130 + 11 = 141 = 130 + (114 - 92) / 2.
			int img_x;
			if (iType == PageDefine.BATTLE_FRIEND)
				img_x = 17;
			else
				img_x = 130;
			
			// 프로필 이미지
			{
				BaseProfileImage profile = null;
				// The URI is preferred over the URL. With neither, no profile child exists, so the
				// lookups in Draw find nothing.
				if (mUnit.getImgUri() != null)
					profile = new BaseProfileImage(img_x + 11, 24, 92, 92, mUnit.getImgUri());
				else if (mUnit.getImgURL() != null)
					profile = new BaseProfileImage(img_x + 11, 24, 92, 92, mUnit.getImgURL().get());
				
				if (profile != null) {
					AddChild(profile);
					profile.SetUserData(CHILD_PROFILE_IAMGE);
				}
			}
			
			// 페이스북 아이콘 버튼
			if (iType == PageDefine.BATTLE_FRIEND) {
				BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgBattleRanking[14]);
				// Square 96px icon, its left edge 125px from the right of the row and centred
				// vertically; with h = 140 it sits at y = (140 - 96) / 2 = 22.
				LocalButton btn = new LocalButton(BUTTON_FACEBOOK_ICON, w - 125, (h - 96) / 2, 96, 96, img);
				AddChild(btn);
				btn.SetListener(this);
				btn.SetTouchSize(110);
			}
		}

		// 페이스북 로그아웃 버튼
		if (mMyFacebook != null && iType == PageDefine.BATTLE_FRIEND && iBoardType == BOARD_LOGOUT) {
			BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgBattleRanking[10]);
			LocalButton btn = new LocalButton(BUTTON_FACEBOOK_LOGOUT, (w - 288) / 2, (h - 92) / 2, 288, 92, img);
			AddChild(btn);
			btn.SetListener(this);
			btn.SetTouchSize(110);
		}
	}

	public void SetListener(BattleRankingUnitListener listener) {
		mListener = listener;
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		// Requires the row to be attached to a parent, whose screen rectangle is the visible area
		// for the overlap test.
		XYWHi xywh = GetParent().GetScreenXYWHi();
		XYWHi unit_xywh = this.GetScreenXYWHi();
		if (WipiTools.HitCheck(xywh.X, xywh.Y, 0, xywh.W, xywh.H, 1, unit_xywh.X, unit_xywh.Y, 0, unit_xywh.W, unit_xywh.H, 1)) {
			
			// Children are drawn first, so the rank, name and score drawn next appear on top of
			// the background and profile.
			super.Draw(gl2ddraw);
			
			if (iType == PageDefine.BATTLE_CHAMPIONSHIP || iType == PageDefine.MULTIPLAY_RANKING) {
				drawGooglePlayRanking(gl2ddraw);
			}
			if (iType == PageDefine.BATTLE_FRIEND && iBoardType == BOARD_RANKING) {
				drawFacebookRanking(gl2ddraw);
			}
			
			if (GetChild(CHILD_PROFILE_IAMGE) != null)
				((BaseProfileImage)GetChild(CHILD_PROFILE_IAMGE)).loadImage();
		}
		else {
			if (GetChild(CHILD_PROFILE_IAMGE) != null)
				((BaseProfileImage)GetChild(CHILD_PROFILE_IAMGE)).clearImage();
			if (GetChild(CHILD_BACK) != null)
				((BaseImage)GetChild(CHILD_BACK)).clearImage();
		}
	}
	
	/**
	 * Paints the profile frame at x + 130 and a 385px score board at x + 260, then the rank and
	 * texts for the player if one is set.
	 */
	public void drawGooglePlayRanking(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		
		// 프로필 배경
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgBattleRanking[8], 
				xywh.X + 130, xywh.Y + 13, 114, 114, 0, 0, 0, 9999, 9999);
		
		// 점수 배경
		int point_board_x = xywh.X + 260;
		int point_board_w = 385;
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgBattleRanking[7], 
				point_board_x, xywh.Y + 19, point_board_w, 102, 0, 0, 0, 9999, 9999);
		
		if (mUnit != null) {
			// 랭킹
			int rank = mUnit.getRank();
			// Ranks 1 to 3 map to medal images 11 to 13; for example, rank 2 gives 11 + 1 = 12. A
			// rank of 0 or below uses image 15.
			if (rank <= 3) {
				int img_index = 15;
				if (rank > 0)
					img_index = 11 + (rank - 1);
				
				gl2ddraw.DrawImageScale(GlobalImageMenu.ImgBattleRanking[img_index], 
						xywh.X + 75, xywh.Y + xywh.HalfH, 86, 79, 48, 0, 0, 9999, 9999);
			}
			else {
				// The number starts at size 100. Its drawn width and the row height are then
				// passed to GetLimitSize with a 120px limit to choose the final size.
				int size = 100;
				int img_w = StaticNumber.GetNumberWidth(gl2ddraw, rank, GlobalImageBase.ImgMenuNumberRanking, size);
				int img_h = xywh.H;
				size = StaticNumber.GetLimitSize(img_w, img_h, 120, xywh.H, size);
				StaticNumber.DrawNumber(gl2ddraw, rank, GlobalImageBase.ImgMenuNumberRanking, 
						xywh.X + 75, xywh.Y + xywh.HalfH, 48, size);
			}
			
			int font_size = 30;
			
			// 닉네임
			if (mStrName != null) {
				gl2ddraw.SetTTF(GlobalFont.getDefaultFont());
				gl2ddraw.SetColor(0xFFFFFF);
				// The white nickname uses a 355 by 53 box 20px inside the board. The black score
				// below it, at y + 73, spans the full board width.
				StaticDraw.DrawStringArea(gl2ddraw, mStrName.get(), 
						point_board_x + 20, xywh.Y + 20, 355, 53, 36, font_size);
			}
			
			// 점수
			if (mStrPoint != null) {
				gl2ddraw.SetTTF(GlobalFont.getBasicFont());
				gl2ddraw.SetColor(0x000000);
				StaticDraw.DrawStringArea(gl2ddraw, mStrPoint.get(), 
						point_board_x, xywh.Y + 20 + 53, point_board_w, 43, 48, font_size);
			}			
		}
	}

	/**
	 * Same as the championship layout without rank, with the frame at x + 17 and the board at x +
	 * 150.
	 */
	public void drawFacebookRanking(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		
		// 프로필 배경
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgBattleRanking[8], 
				xywh.X + 17, xywh.Y + 13, 114, 114, 0, 0, 0, 9999, 9999);
		
		// 점수 배경
		int point_board_x = xywh.X + 150;
		int point_board_w = 385;
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgBattleRanking[7], 
				point_board_x, xywh.Y + 19, point_board_w, 102, 0, 0, 0, 9999, 9999);
		
		if (mUnit != null) {
			int font_size = 30;
			
			// 닉네임
			if (mStrName != null) {
				gl2ddraw.SetTTF(GlobalFont.getDefaultFont());
				gl2ddraw.SetColor(0xFFFFFF);
				StaticDraw.DrawStringArea(gl2ddraw, mStrName.get(), 
						point_board_x + 20, xywh.Y + 20, 355, 53, 36, font_size);
			}
			
			// 점수
			if (mStrPoint != null) {
				gl2ddraw.SetTTF(GlobalFont.getBasicFont());
				gl2ddraw.SetColor(0x000000);
				StaticDraw.DrawStringArea(gl2ddraw, mStrPoint.get(), 
						point_board_x, xywh.Y + 20 + 53, point_board_w, 43, 48, font_size);
			}			
		}
	}
	
	@Override
	public void OnButtonClick(BaseButton btn) {
	}

	@Override
	public void onComplete() {
		// Both feed callbacks only write a log entry.
		Debug.Log(LOG_TAG, "AA");
	}

	@Override
	public void onCancel() {
		Debug.Log(LOG_TAG, "BB");
	}

}
