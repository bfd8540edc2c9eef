/*
 * Builds the profile screen: a tag bar with one tab labelled with the player's name, and below it
 * the board for the chosen tab. The constructor adds the tag bar, then calls createTagMenu with
 * the requested tag to show the first board. Tab taps come back through OnTag and go to the same
 * createTagMenu. That method skips a repeat of the current tag, releases the old boards and builds
 * or shows the new one.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.profile;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalFont;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;

import define.GameDefine;

import tools.BaseMoveEffect;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;

public class ProfilePage extends BaseMoveEffect implements BaseTagListener {
	private MainMenuListener mListener;
	private final int CHILD_TAG = 1001;
	private final int CHILD_PLAYER = 1002;
	private final int CHILD_TRYLIST = 1003;
	
	private final int BOARD_Y = 64;
	private final int TAG_X = 28, TAG_Y = 0, TAG_W = 720, TAG_H = 81;
	
	/**
	 * Last tag shown; starts at -1 so the first createTagMenu call is never skipped.
	 */
	private int nPrevTag;
	
	public ProfilePage(int x, int y, int width, int height, int tag) {
		super(x, y, width, height);
		LocalTag mTag = new LocalTag(TAG_X, TAG_Y, TAG_W, TAG_H);
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG);
		mTag.SetTagCount(1);
		mTag.SetListener(this);
		MainPlayer mainplayer = MainPlayer.getInstance();
		String name;
		// Falls back to the placeholder name when there is no player or no nickname yet.
		if(mainplayer==null || mainplayer.getNickName()==null)
			name = MainPlayer.NO_NAME;
		else
			name = mainplayer.getNickName().get();

		BaseTagSet tagset;
		tagset = new BaseTagSet(GlobalImageMenu.ImgTag, GameDefine.getPlayerName(name), 30, 240, 81, 10);
		tagset.SetFont(GlobalFont.getDefaultFont(), GlobalFont.getBasicFont());
		mTag.AddTag(tagset);
		
		nPrevTag = -1;
		createTagMenu(tag);
		GoogleTracker.sendScreen("menu_profile");
	}

	public void Release() {
		super.Release();
	}

	public void OnTag(BaseTag tag, int tagIndex) {
		// Tab indices are turned into page tags as offsets from PROFILE_PLAYER, so tab 0 is the
		// player page.
		createTagMenu(PageDefine.PROFILE_PLAYER + tagIndex);
	}
	
	public void SetListener(MainMenuListener l) {
		mListener = l;
	}
	
	private void createTagMenu(int tag_index) {
		XYWHi xywh = GetScreenXYWHi();
		
		// Selecting the tag already shown does nothing, which keeps its board from being released
		// and rebuilt.
		if (nPrevTag == tag_index)
			return;
		nPrevTag = tag_index;
		
		// Both sub-boards are released before the new tag is shown; a tag with no case below only
		// clears them.
		releaseSubBoard();
		
		switch (tag_index) {
		case PageDefine.PROFILE_PLAYER:
			((BaseTag) GetChild(CHILD_TAG)).SelectTag(0);

			if (GetChild(CHILD_PLAYER) == null) {
				// The board starts at BOARD_Y, below the tag bar, and fills the rest of the page
				// height.
				ProfilePlayerBoard b = new ProfilePlayerBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y);
				AddChild(b);
				b.SetUserData(CHILD_PLAYER);
			} else {
				GetChild(CHILD_PLAYER).SetVisible(true);
			}
			break;
		}
	}
	
	private void releaseSubBoard(int id) {
		if (GetChild(id) != null) {
			GetChild(id).Release();
		}
	}
	
	private void releaseSubBoard() {
		releaseSubBoard(CHILD_PLAYER);
		releaseSubBoard(CHILD_TRYLIST);
	}
	
	public synchronized void Draw(Gl2dDraw gc) {
		GetScreenXYWHi();
		
		super.Draw(gc);
	}
}
