/*
 * Shows the player's mailbox as a list and lets presents be claimed one at a time or in a
 * receive-all chain. Rows are built lazily from MainMail, one per Step once the first ten frames
 * have passed, each sliding in from the right edge. A claim removes the mail from MainMail at once
 * and opens a RewardProc popup. Only after the popup reports close does the next Step release it
 * and delete the row; in receive-all mode, that Step also starts the next claim. Tutorial steps
 * 1002 and 1003 are driven from the same Step loop and from the tutorial scene callbacks.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.mail.MailUnit;

import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseCountString;
import tools.ListVBoard;

public class MailWindow extends LocalMainWindow implements BaseButtonListener,
														   MailListUnitListener,
														   LotteryWindowListener,
														   GlobalTextWindowListener,
														   TutorialSceneListener,
														   RewardProcListener
{
	private final String LOG_TAG	= MailWindow.class.getSimpleName();
	/*=========================================================================*
	 * Contant
	 *=========================================================================*/
	/************************************************************************
	 * Child
	 ************************************************************************/
	private final int CHILD_LISTBOARD			= 1001;
	/**
	 * These keys are set with SetUserData and used to find the children again through GetChild.
	 */
	private final int BUTTON_ALL				= 1002;
	private final int CHILD_EFFECT				= 1003;
	private final int CHILD_MAILCOUNT			= 1004;
	private final int POPUP_MAILRECV			= 1005;

	private final int CHILD_REWARD_PROC			= 1006;
	/**
	 * Stored in iMailRecvType; stepRewardClose goes on to the next mail only for TYPE_ALL.
	 */
	private final int TYPE_ONE	= 1;
	private final int TYPE_ALL	= 2;
	
	/************************************************************************
	 * Window
	 ************************************************************************/
	private final int WINDOW_WIDTH		= 510;
	private final int WINDOW_HEIGHT		= 350;
	
	private MainTutorial	mMainTutorial;
	/*=========================================================================*
	 * Instance
	 *=========================================================================*/
	private MainMail mMainMail;
	private PacketHandler mPacketHandler;
	
	/**
	 * bRewardClose is set by the reward callback and consumed on the next Step. bRecv blocks a
	 * second receive-all; apart from the constructor, only onRewardFail clears it.
	 */
	private boolean bRewardClose;
	private boolean bRecv;
	
	/**
	 * nUnitListCount is the mail count at construction and nUnitNowCount is how many slots have
	 * been filled. nUnitRemovedCount counts the mails removed from MainMail while slots were still
	 * being filled.
	 */
	private int nUnitListCount;
	private int nUnitNowCount;
	private int nUnitRemovedCount;
	private int iMailRecvType;
	/**
	 * The ID of the mail whose reward popup is open, used to delete its row once the popup closes.
	 */
	private int iRewardID;
	/*=========================================================================*
	 * Constructor - Destructor
	 *=========================================================================*/
	public MailWindow(int x, int y, int w, int h, 
				int clip_x, int clip_y, int clip_w, int clip_h)
	{
		super(x, y, w, h, clip_x, clip_y, clip_w, clip_h);
		
		mMainTutorial	= MainTutorial.getInstance();
		mMainMail = MainMail.getInstance();
		mPacketHandler = PacketHandler.getInstance();

		bRewardClose = false;
		bRecv = false;
		
		ListVBoard mList = new ListVBoard(26, 77, 814, 458);
		mList.SetUserData(CHILD_LISTBOARD);
		AddChild(mList);
		mList.SetDragType(true);
		mList.SetUnit(814, 108, 0, 0, 0, 7);

		BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgMail[8], GlobalImageMenu.ImgMail[9], null);
		img.setIconImage(GlobalImageMenu.ImgMail[10],103,47,134,41,48);
		LocalButton btn = new LocalButton(BUTTON_ALL, 329, 560, 206, 94,img);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchArea(-100, -50, 200, 70);
		btn.SetTouchSize(110);
		
		// This value is fixed at construction, so insertion stops at this many rows, and the count
		// string starts from it.
		nUnitListCount = mMainMail.getCount();
		nUnitNowCount = 0;

		BaseCountString mCountString = new BaseCountString(665, 26, 100, 50, nUnitListCount, 50, 30, 0xECDBC7);
		AddChild(mCountString);
		mCountString.SetUserData(CHILD_MAILCOUNT);
	}
	
	@Override
	public void Release()
	{
		// Drops the references to the shared singletons before the base release.
		mMainTutorial = null;
		mMainMail = null;
		mPacketHandler = null;
		super.Release();
	}

	@Override
	public synchronized int Step()
	{
		// Rows start appearing after frame 10, then one per Step until every slot is filled.
		if(GetFrame()>10)
		{
			insertUnit();
		}
		/**
		 * TUTORIAL
		 */
		TutorialStep();
		stepRewardClose();
		return super.Step();
	}
	
	// adds one mail unit per call, sliding in from the right
	public void insertUnit()
	{
		if(nUnitNowCount < nUnitListCount)
		{
			ListVBoard board = (ListVBoard)GetChild(CHILD_LISTBOARD);
			if(board != null)
			{
				int i = nUnitNowCount;
				// Claimed mails are already gone from MainMail, so the data index is shifted back.
				// For example, with mails A–E, rows A and B inserted and A claimed, the next slot
				// i=2 reads index 2-1=1, which is C.
				MailListUnit unit = new MailListUnit(mMainMail.getMailSet().getUnitByIndex(i - nUnitRemovedCount));
				if(unit != null)
				{
					// The row starts at x = PageDefine.WIDTH and moves at speed 1 to its slot's X,
					// which gives the slide-in.
					board.AddUnit(unit, PageDefine.WIDTH, board.getUnitY(i), board.getUnitW(), board.getUnitH());
					unit.setMoveSpeed(1);
					unit.setMoveToX(board.getUnitX(i));
					unit.SetListener(this);
				}

				nUnitNowCount++;
			}
		}
	}
	
	private void deleteMail(int mail_id)
	{
		// check data
		ListVBoard board = (ListVBoard)GetChild(CHILD_LISTBOARD);
		if(board != null)
		{
			// Board rows are read through GetChild(i+1), indexes 1..count; the first row whose
			// mail ID matches is deleted and the scan stops.
			int count = board.GetChildCount();
			for(int i=0;i<count;i++)
			{
				// ユニットのデータを取得
				if(board.GetChild(i+1) != null)
				{
					MailUnit unit = ((MailListUnit)board.GetChild(i+1)).getUnit();
					if(unit.getID() == mail_id)
					{
						board.delUnit(i+1);
						// delete over
						break;
					}
				}
			}
		}
	}
	
	/*=========================================================================*
	 * ListUnit Listener
	 *=========================================================================*/
	@Override
	public void onMailReceive(MailListUnit object)
	{
		if(object != null)
		{
			// open reward 
			sendMailRecv(object.getUnit());
		}
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		if(btn.GetUserData() == BUTTON_ALL)
		{
			// all recieve
			if(!bRecv)
			{
				// Set before the first claim, so further taps during the chain do nothing.
				bRecv = true;
				sendAllMailRecv();
			}
		}
		else
		{
			// Other buttons fall through to the base window's handling.
			super.OnButtonClick(btn);
		}
	}

	private void	sendMailRecv(MailUnit unit)
	{
		// Marks a single claim, so closing its popup ends the sequence.
		iMailRecvType = TYPE_ONE;
		recvMailRect(unit);
	}
		
	private void recvMailRect(MailUnit unit)
	{
		byte type = unit.getPresentType();
		int count = unit.getPresentCount();
		int min = unit.getPresentMin();
		int max = unit.getPresentMax();
		
		// The mail data is dropped now, but the row stays until the popup closes; stepRewardClose
		// then deletes it by iRewardID.
		iRewardID = unit.getID();
		mMainMail.removeByID(iRewardID);
		// mail claimed while rows are still being added shifts the remaining data indexes
		if(nUnitNowCount < nUnitListCount)
			nUnitRemovedCount++;
		
    	// reward popup
    	XYWHi parent_xywh = GetScreenXYWHi();
    	RewardProc rewardProc;
    	// The popup covers the window's full screen rect and holds one reward of the mail's
    	// present type and count.
    	rewardProc = new RewardProc(
    			parent_xywh.X, parent_xywh.Y, parent_xywh.W, parent_xywh.H);
    	
    	AddPopupChild(rewardProc);
    	// check reward data
    	rewardProc.setRewardCount(1);
    	rewardProc.addReward(type, count);
    	rewardProc.saveReward();
		rewardProc.SetUserData(CHILD_REWARD_PROC);
		// The listener is attached last; onRewardClose and onRewardFail then drive what happens
		// next.
		rewardProc.SetListener(this);
	}

	
	@Override
	public void onRewardFinish() {}

	@Override
	public void onRewardRecieve() {}

	@Override
	public void onRewardClose() {
		// This only sets a flag: the popup is released on the next Step, not inside its own
		// callback.
		bRewardClose = true;
	}

	@Override
	public void onRewardFail() {
		bRecv = false;
	}


	public void stepRewardClose()
	{
		if(bRewardClose)
		{
			// Cleared first, so the chained claim below can raise it again for its own popup.
			bRewardClose = false;

			if(GetChild(CHILD_REWARD_PROC) != null)
				GetChild(CHILD_REWARD_PROC).Release();

			deleteMail(iRewardID);
			// In receive-all mode, each closed popup triggers the next claim, so the chain
			// continues until recvAllMailRect finds no row to claim.
			if(iMailRecvType == TYPE_ALL)sendAllMailRecv();
			// Tutorial step 1002 advances only after its reward popup has closed.
			if(mMainTutorial.getTutorialStep() == 1002)
				mMainTutorial.setTutorialNextStep();
		}
	}
	
	private void sendAllMailRecv()
	{
		iMailRecvType = TYPE_ALL;
		recvAllMailRect();
	}
	
	private void recvAllMailRect()
	{
		// check data
		ListVBoard board = (ListVBoard)GetChild(CHILD_LISTBOARD);
		if(board != null)
		{
			int count = board.GetChildCount();
			// Walks down through GetChild(i+1) from count+1 to 1, so the bottom-most qualifying
			// row is claimed first; empty indexes are skipped.
			for(int i=count;i>=0;i--)
			{
				// ユニットのデータを取得
				if(board.GetChild(i+1) != null)
				{
					MailUnit unit = ((MailListUnit)board.GetChild(i+1)).getUnit();
					// ticket presents are not received in bulk
					if(!PriceDefine.isTicketType(unit.getPresentType()))
					{
						recvMailRect(unit);
						// Only one mail is claimed per pass; the next one is claimed after this
						// popup closes.
						break;
					}
				}
			}
		}
	}

	/*=========================================================================*
	 * Listener
	 *=========================================================================*/

	public void changeTokenCountString(int count)
	{
		// Does nothing if the count child is not present.
		if(GetChild(CHILD_MAILCOUNT) != null)
			((BaseCountString)GetChild(CHILD_MAILCOUNT)).changeCountString(count);
	}

	@Override
	public void onLotteryWindowEvent(BaseObject object, int event)
	{
	}

    @Override
    public void onGlobalTextWindowClose(BaseObject object, boolean ok) 
    {
    	int user_data = object.GetUserData();
    	// The text window is released on close, whatever the answer.
    	object.Release();
    }

	/**
	 * TUTORIAL
	 */
	public void TutorialStep()
	{
		// Once a scene is set for the current step, no second one is created.
		if(mMainTutorial.isTutorialSet())return;
		switch(mMainTutorial.getTutorialStep())
		{
		case 1002:
			{
				GlobalTutorialScene scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				// The focus point is given in base-screen coordinates and scaled through
				// PageDefine.getRateX/getRateY.
				scene.AddEvent_Focus(PageDefine.getRateX(960), PageDefine.getRateY(200), 180f, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
			}
			break;
		case 1003:
			{
				GlobalTutorialScene scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_Focus(PageDefine.getRateX(1030), PageDefine.getRateY(115), 180f, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
			}
			break;
		}
    }
	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep){
	}
	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) 
	{
		// isTutorialTouch keeps the same scene end from being handled twice.
		if(mMainTutorial.isTutorialTouch())return;
		switch(mMainTutorial.getTutorialStep())
    	{
    	case 1002:
    		{
    			mMainTutorial.setTutorialTouch(true);
    			
    			// Claims the first mail in MainMail directly, leaving iMailRecvType unchanged.
    			recvMailRect(mMainMail.getMailSet().getUnitByIndex(0));
    		}
    		break;
    	case 1003:
    		{
    			mMainTutorial.setTutorialTouch(true);
    			// Closes the window before advancing the tutorial.
    			closeWindow();
    			
    			mMainTutorial.setTutorialNextStep();
    		}
    		break;
    	}
		// The scene is released for every step, including steps not handled above.
		if(tutorialscene != null)
		{
			tutorialscene.Release();
		}
	}

	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean ok) 
	{
		// Plays the menu select sound for any text window button.
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) {}
	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) {}
	
	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		// Skipping the tutorial is routed through the top-level game's back handling and then its
		// quit-window step.
		MainGame mg = (MainGame)GetTopParent();
		if(mg != null)
		{
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
}
