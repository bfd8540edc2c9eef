/*
 * Lists missions 0 to 8 from MainMission.getMissionUnit(0, i) in a draggable vertical list. From
 * frame 8 on, each Step adds at most one RewardUnit, which is placed at x 800 and moves to its
 * slot's x. Completed missions get a taller unit. The window closes through the base-window
 * listener callback or through a back press that the base doesn't handle.
 */
package com.alrevio.aceoftennis.page.menu;

import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.menu.social.RewardUnit;

import data.mission.MissionUnit;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.ListVBoard;

public class DailyMissionWindow extends LocalMainWindow implements GlobalBaseWindowListener
{	
	public static final int W = 868;
	public static final int H = 535;
	
	public static final int X = 206;
	public static final int Y = 132;	
	
	private static final int W2 = 840;
	private static final int H2 = 435;
	
	private static final int X2 = 14;
	private static final int Y2 = 65;		
	
	private final String LOG_TAG = "DailyMissionWindow";
	private final int CHILD_LISTBOARD					= 1001;
	
	private MainMission mMainMission;
	/**
	 * Slot height passed to the list; the units themselves are 118 px tall, or 238 px for a
	 * completed mission.
	 */
	private int iUserBoardH = 140;
	private int nUnitListCount = 9;
	private int nUnitNowCount;
	
	public DailyMissionWindow()
	{
		super(X, Y, W, H, X2, Y2, W2, H2);	
		
		mMainMission = MainMission.getInstance();	
		
		// Register listener
		SetListener(this);
		
		setLayout();
	}
	
	@Override
	public void Release() 
	{
		mMainMission = null;
		
		super.Release();
	}
	
	public void setLayout()
	{		
		ListVBoard list = new ListVBoard(X2, Y2, W2, H2);
		list.SetUserData(CHILD_LISTBOARD);
		AddChild(list);		
		list.SetDragType(true);
		list.SetUnit(W2, iUserBoardH, 0,0,0,0);
	}
	
	@Override
	public synchronized int Step()
	{
		insertUnit();
		
		return super.Step();
	}
	
	public void insertUnit()
	{
		// Adding one unit per frame from frame 8 gives a staggered entry, and nine frames fill the
		// list.
		if(GetFrame() >= 8 && nUnitNowCount < nUnitListCount)
		{			
			ListVBoard board = (ListVBoard)GetChild(CHILD_LISTBOARD);	
			
			if(board != null)
			{
				int i = nUnitNowCount;
				{
					int mHeight = 118;
					MissionUnit mission_unit = mMainMission.getMissionUnit(0, i);								
					if(mission_unit != null)
					{						
						RewardUnit reward_unit = new RewardUnit(mission_unit);		
								
						if(reward_unit != null)
						{	
							// mCheck 값을 이용해서 완료했는지 여부에 따라 변경된다.
							if(mission_unit.getCheck() == 1)	mHeight += 120;
							
							
							board.AddUnit(reward_unit, 800, board.getUnitY(i), board.getUnitW(), mHeight);
							
							// Speed 2 moves the unit from x 800, where it was added, to the slot's
							// x.
							reward_unit.setMoveSpeed(2);		
							reward_unit.setMoveToX(board.getUnitX(i));						
						}
					}
				}
				
				// Counts even when the mission is null, so a missing mission leaves its slot empty
				// and still uses one of the nine tries.
				nUnitNowCount ++;
			}
		}
	}

	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) 
	{
		Release();
	}
	
	public int BackPress()
	{
		int touchret = super.BackPress();		
		
		//Quit
		if(touchret == -1) 
		{
			closeWindow();						
			touchret= 0;
		}
		
		return touchret;
	}
}
