/*
 * Hosts the multiplayer page: a one-tag header and one sub-board under it, either the NetworkBoard
 * menu or a BattleRankingBoard, picked by createTagMenu from the tab given at construction. The
 * NetworkBoard reports events through onNetworkPageEvent, which this page passes unchanged to its
 * MainMenuListener, so switching to the ranking tab is left to the main menu.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.multiplay;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.BattleRankingBoard;

import global.GlobalLoadText;

import tools.BaseMoveEffect;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;

public class NetworkPage extends BaseMoveEffect implements BaseTagListener, NetworkPageListener {
    private final  String LOG_TAG = "NetworkPage";
    private final  int CHILD_TAG = 1001;
    private final int CHILD_RANDOM = 1003;
    private final int CHILD_FIREND = 1004;

    /**
     * Sub-boards start 64 px down and take the screen height minus 64; since the tag is 81 px
     * tall, the two overlap by 17 px.
     */
    private final int BOARD_Y = 64;
    private final int TAG_X = 28;
    private final int TAG_Y = 0;
    private final int TAG_W = 720;
    private final int TAG_H = 81;
    
    private int nTag;
    private int nPrvTag;
    private int iSubMenu;
    private MainMenuListener mListener;

    private MainData mMainData;

    private Activity mActivity;

    public NetworkPage(int x, int y, int w, int h, int tab, Activity activity) {
        super(x, y, w, h);
        mActivity = activity;
        mMainData = MainData.getInstance();

        LocalTag mTag;
        BaseTagSet mTS;
        {
            mTag = new LocalTag(TAG_X, TAG_Y, TAG_W, TAG_H);
            AddChild(mTag);
            mTag.SetUserData(CHILD_TAG);
            // Only one tag exists; createTagMenu swaps its text per tab instead of adding tags.
            mTag.SetTagCount(1);
            mTag.SetListener(this);

            mTS = new BaseTagSet(GlobalImageMenu.ImgTag, GlobalLoadText.LoadText(19, 6), 30, 480, 81, 10);
            mTS.setTextOffImage(GlobalImageMenu.ImgMultiPlay[8], 20, 40, 63, 46, 36);
            mTag.AddTag(mTS);
            mTag.SelectTag(0);
        }

        // Starting at -1 makes the first createTagMenu call see a change and build a board, unless
        // the tab is itself -1.
        nTag = -1;
        createTagMenu(tab);
        GoogleTracker.sendScreen("menu_multiplay");
    }
    public void Release() {
        mActivity = null;
        mMainData = null;
        super.Release();
    }

    public void OnTag(BaseTag tag, int tag_index) {
    }

	public void SetListener(MainMenuListener listener) {
		mListener = listener;
	}

    /**
     * A repeat of the current tab does nothing; otherwise the old board is released first. For a
     * tab not handled below, the old board is gone, nothing replaces it and the header text stays
     * as it was.
     */
    private void createTagMenu(int menu) {

        XYWHi xywh;
        xywh = GetScreenXYWHi();

        nPrvTag = nTag;
        nTag = menu;
        if (nPrvTag != nTag) {
            releaseSubBoard();
            switch (nTag) {
                case PageDefine.MULTIPLAY_MAIN:
                    ((LocalTag) GetChild(CHILD_TAG)).getTag(0).setText(GlobalLoadText.LoadText(19, 6));
                    // With a 720 px screen height the board gets 720 - 64 = 656 px.
                    NetworkBoard mRMB = new NetworkBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y );
                    AddChild(mRMB);
                    // Both board kinds use CHILD_RANDOM, so releaseSubBoard finds whichever one is
                    // present; only the NetworkBoard gets this page as its listener.
                    mRMB.SetUserData(CHILD_RANDOM);
                    mRMB.SetListener(this);
                    break;
                case PageDefine.MULTIPLAY_RANKING:
                    ((LocalTag) GetChild(CHILD_TAG)).getTag(0).setText(GlobalLoadText.LoadText(19, 7));
                    BattleRankingBoard mBB = new BattleRankingBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, PageDefine.MULTIPLAY_RANKING, mActivity);
                    AddChild(mBB);
                    mBB.SetUserData(CHILD_RANDOM);
                    break;
            }
        }
    }

    /**
     * Releases the child with this id if one exists; the no-argument form does this for both
     * sub-board ids.
     */
    private void releaseSubBoard(int id) {
        if ( GetChild(id) != null )
            GetChild(id).Release();
    }
    private void releaseSubBoard() {
        releaseSubBoard(CHILD_RANDOM);
        releaseSubBoard(CHILD_FIREND);
    }

    /**
     * All five values are passed on as received; the event is dropped while no listener is set.
     */
    public void onNetworkPageEvent(BaseObject object, int eventId, int tab, int list, int select) {
        if ( mListener != null ) {
            mListener.onMainMenuEvent(object, eventId, tab, list, select);
        }
    }

}
