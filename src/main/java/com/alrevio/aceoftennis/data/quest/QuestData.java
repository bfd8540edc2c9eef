/*
 * Tracks one player's progress through a fixed sequence of 46 quests, numbered 0 to 45, using one
 * shared instance from getInstance. setQuest uses the quest number to choose the target count, the
 * reward type and count arrays, and two title strings. init, startFirstQuest, setNextQuest and
 * load (for file type 1) each change the number and then call setQuest, so the derived fields
 * match it. Gameplay events call the do* methods, which raise the progress count only when the
 * current quest belongs to that event's group, then cap it at the target. save and load persist
 * only the number, the progress, the previous number and the received count.
 */
package com.alrevio.aceoftennis.data.quest;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.analytics.ToastAnalytics;

import global.GlobalLoadText;

import tools.BaseString;
import tools.Debug;

public class QuestData
{
	private final String LOG_TAG = "QuestData";
	/**
	 * Number of quests; valid quest numbers run from 0 to MAX_QUEST-1, so 45 is the last and
	 * isFinishQuest turns true at 46.
	 */
	private final int MAX_QUEST = 46;
	
	/**
	 * Current quest number: -1 after init (not started), 0 to 45 while a quest is active, 46 or
	 * more once all are done.
	 */
	private int				iQuestNum;
	/**
	 * Progress toward iTotalCount; every do* method clamps it so it never exceeds the target.
	 */
	private int 			iNowCount;
	/**
	 * Target count for the current quest, assigned only inside setQuest.
	 */
	private int 			iTotalCount;	
	private BaseString		mTitle;
	private BaseString		mAnalyticsTitle;
	
	/**
	 * This class only stores, increments and saves this count; no quest logic here reads it.
	 */
	private int				iRecvCount;
	
	/**
	 * Quest number last acknowledged by setScene; isNewScene compares it with iQuestNum.
	 */
	private int				iPrevQuestNum;
	
	/**
	 * Length of both reward arrays; index i of iRewardType pairs with index i of iRewardCount.
	 */
	private int				iRewardArrayCount;
	private int[]			iRewardType;		// 보상의 종류
	private int[]			iRewardCount;		// 보상의 갯수
	
	private QuestData()
	{
	}
	
	/**
	 * Drops both titles and the reward arrays, so getTitleSimple, getAnalyticsTitle, log and the
	 * reward getters need setQuest to run again before use.
	 */
	public void release()
	{
		if(mTitle != null)
		{
			mTitle.release();
			mTitle = null;
		}
		
		if(mAnalyticsTitle != null)
		{
			mAnalyticsTitle.release();
			mAnalyticsTitle = null;
		}
		
		iRewardType = null;
		iRewardCount = null;		
	}
	
	// 보상 종류가 -1 이면 해당 칸은 비워둔다
	private void setReward(int reward_count, 
			int type1, int count1,
			int type2, int count2,
			int type3, int count3,
			int type4, int count4)
	{
		// Both arrays get length reward_count and start zeroed, so a slot whose type is -1 keeps
		// type 0 and count 0; reward_count must cover every filled slot, or the store throws
		// ArrayIndexOutOfBoundsException.
		iRewardArrayCount = reward_count;
		
		iRewardType = new int[iRewardArrayCount];
		iRewardCount = new int[iRewardArrayCount];
	
		if(type1 != -1)
		{
			iRewardType[0] = type1;
			iRewardCount[0] = count1;			
		}
		
		if(type2 != -1)
		{
			iRewardType[1] = type2;
			iRewardCount[1] = count2;			
		}
		
		if(type3 != -1)
		{
			iRewardType[2] = type3;
			iRewardCount[2] = count3;			
		}
		
		if(type4 != -1)
		{
			iRewardType[3] = type4;
			iRewardCount[3] = count4;			
		}
	}
	
	private void setReward(int type1, int count1)
	{
		setReward(1, 
				type1, count1,
				-1, -1,
				-1, -1,
				-1, -1);		
	}
	
	private void setReward(int type1, int count1,
			int type2, int count2)
	{
		setReward(2,
				type1, count1,
				type2, count2,
				-1, -1,
				-1, -1);
	}
	
	/**
	 * The overloads pass the pair count and pad unused slots with -1; for example setReward(3,
	 * 1500, 17, 1, 4, 5) yields types {3, 17, 4} and counts {1500, 1, 5}.
	 */
	private void setReward(int type1, int count1,
			int type2, int count2,
			int type3, int count3)
	{
		setReward(3,
				type1, count1,
				type2, count2,
				type3, count3,
				-1, -1);		
	}
	
	private void setReward(int type1, int count1,
			int type2, int count2,
			int type3, int count3,
			int type4, int count4)
	{
		setReward(4,
				type1, count1,
				type2, count2,
				type3, count3,
				type4, count4);
	}
	
	/**
	 * True while one of the eleven world-tour-win quests is active and not yet achieved; the same
	 * quest set appears in getWinWorldTourStage, getWinWorldTourGame, setQuest and doWorldTourWin,
	 * so a change must go into all of them.
	 */
	public boolean isWinWorldTour()
	{
		if(isAchieve())
			return false;
		
		switch(iQuestNum)
		{
		case 0:
		case 4:
		case 7:
		case 10:
		case 13:
		case 16:
		case 22:
		case 26:
		case 29:
		case 36:
		case 42:			
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a one-based stage for the title text, or 0 outside the world-tour-win set;
	 * doWorldTourWin and isQuestNumberStage use the zero-based stage, so quest 13 shows stage 2
	 * but is checked with stage 1.
	 */
	public int getWinWorldTourStage()
	{
		int stage = 0;
		switch(iQuestNum)
		{
		case 0:
		case 4:
		case 7:
		case 10:
			stage = 1;
			break;
		case 13:
		case 16:
		case 22:
		case 26:
			stage = 2;
			break;
		case 29:
		case 36:
		case 42:			
			stage = 3;
			break;
		}
		
		return stage;
	}
	
	/**
	 * Each game number here is one more than the game index that doWorldTourWin checks: quest 26
	 * shows 16 and is won at game 15; unmatched quests return 0.
	 */
	public int getWinWorldTourGame()
	{
		int game = 0;
		switch(iQuestNum)
		{
		case 0:
			game = 3;
			break;
		case 4:
			game = 6;
			break;
		case 7:
			game = 9;
			break;
		case 10:
			game = 12;
			break;
		case 13:
			game = 4;
			break;
		case 16:
			game = 7;
			break;
		case 22:
			game = 11;
			break;
		case 26:
			game = 16;
			break;
		case 29:
			game = 7;
			break;			
		case 36:
			game = 13;
			break;
		case 42:
			game = 20;
			break;
		}
		
		return game;
	}
	
	/**
	 * Rebuilds all state derived from iQuestNum, releasing old titles and rewards first. For
	 * numbers outside 0 to 45 no case matches: the reward arrays stay null, iTotalCount and
	 * iRewardArrayCount keep their previous values, and text index 0 is used.
	 */
	public void setQuest()
	{
		if(mTitle != null)
		{
			mTitle.release();
			mTitle = null;
		}
		
		if(mAnalyticsTitle != null)
		{
			mAnalyticsTitle.release();
			mAnalyticsTitle = null;
		}
		
		iRewardType = null;
		iRewardCount = null;
		
		// 보상설정
		switch(iQuestNum)
		{
		case 0:
			setReward(3, 1500, 17, 1, 4, 5);			
			iTotalCount = 1;
			break;
		case 1:
			setReward(3, 1000, 17, 2);
			iTotalCount = 2;
			break;
		case 2:
			setReward(3, 1500, 17, 1);
			iTotalCount = 1;
			break;
		case 3:
			setReward(3, 2000, 17, 1, 4, 5);
			iTotalCount = 2;
			break;
		case 4:
			// Four pairs: types {2, 17, 4, 5} with counts {20, 3, 3, 3}.
			setReward(2, 20, 17, 3, 4, 3, 5, 3);
			iTotalCount = 1;
			break;
		case 5:
			setReward(3, 2500, 17, 2);
			iTotalCount = 5;
			break;
		case 6:
			setReward(2, 10, 17, 1, 4, 5);
			// For this quest the target is reached by summed coin amounts from doGetCoint, not by
			// single increments.
			iTotalCount = 300;
			break;
		case 7:
			setReward(3, 3000, 17, 2, 4, 3, 5, 3);
			iTotalCount = 1;
			break;
		case 8:
			setReward(2, 5, 17, 2);
			iTotalCount = 1;
			break;
		case 9:
			setReward(3, 2000, 17, 1, 4, 5);
			iTotalCount = 5;
			break;
		case 10:
			setReward(2, 15, 17, 3);
			iTotalCount = 1;
			break;
		case 11:
			setReward(2, 5, 3, 2000, 5, 3);
			iTotalCount = 3;
			break;
		case 12:
			setReward(3, 2500, 17, 2, 4, 5);
			iTotalCount = 2;
			break;
		case 13:
			setReward(2, 15, 17, 2, 4, 3, 5, 3);
			iTotalCount = 1;
			break;
		case 14:
			setReward(3, 2000, 17, 3);
			iTotalCount = 5;
			break;
		case 15:
			setReward(2, 5, 17, 1, 4, 3);
			iTotalCount = 700;
			break;
		case 16:
			setReward(2, 15, 3, 3000, 17, 3, 4, 5);
			iTotalCount = 1;
			break;
		case 17:
			setReward(3, 2500, 17, 2);
			iTotalCount = 5;
			break;
		case 18:
			setReward(2, 5, 3, 2000, 17, 1);
			iTotalCount = 3;
			break;
		case 19:
			setReward(2, 10, 4, 3, 5, 3);
			iTotalCount = 3;
			break;
		case 20:
			setReward(3, 2000, 17, 3);
			iTotalCount = 5;
			break;
		case 21:
			setReward(2, 5, 3, 1500, 4, 3);
			iTotalCount = 1000;
			break;
		case 22:
			setReward(2, 20, 3, 2000, 17, 2);
			iTotalCount = 1;
			break;
		case 23:
			setReward(3, 2500, 17, 1);
			iTotalCount = 3;
			break;
		case 24:
			setReward(3, 2000, 17, 2);
			iTotalCount = 4;
			break;
		case 25:
			setReward(3, 2500, 17, 2, 4, 7);
			iTotalCount = 4;
			break;
		case 26:
			setReward(2, 15, 3, 3000, 17, 3);
			iTotalCount = 1;
			break;
		case 27:
			setReward(3, 4000, 17, 2);
			iTotalCount = 5;
			break;
		case 28:
			setReward(2, 10, 17, 1, 4, 5);
			iTotalCount = 1200;
			break;
		case 29:
			setReward(3, 4500, 17, 3, 4, 3);
			iTotalCount = 1;
			break;
		case 30:
			setReward(3, 3500, 17, 1);
			iTotalCount = 6;
			break;
		case 31:
			setReward(2, 5, 3, 2500, 17, 2);
			iTotalCount = 2;
			break;
		case 32:
			setReward(2, 10, 17, 1, 5, 2);
			iTotalCount = 4;
			break;
		case 33:
			setReward(3, 4000, 17, 2);
			iTotalCount = 3;
			break;
		case 34:
			setReward(3, 4500, 17, 2);
			iTotalCount = 6;
			break;
		case 35:
			setReward(2, 20, 17, 1, 4, 5);
			iTotalCount = 2000;	
			break;
		case 36:
			setReward(3, 5000, 17, 4);
			iTotalCount = 1;
			break;
		case 37:
			setReward(3, 4500, 17, 2, 4, 3);
			iTotalCount = 5;
			break;
		case 38:
			setReward(3, 4000, 17, 2);
			iTotalCount = 5;
			break;
		case 39:
			setReward(2, 25, 17, 3, 5, 3);
			iTotalCount = 5;
			break;
		case 40:
			setReward(3, 5000, 17, 2, 4, 3, 5, 3);
			iTotalCount = 4;
			break;
		case 41:
			setReward(2, 15, 3, 6000, 17, 3);
			iTotalCount = 7;
			break;
		case 42:
			setReward(2, 50, 3, 10000, 17, 5);
			iTotalCount = 1;
			break;
		case 43:
			setReward(2, 100);
			iTotalCount = 10;
			break;
		case 44:
			setReward(2, 150);
			iTotalCount = 20;
			break;
		case 45:
			setReward(2, 200);
			iTotalCount = 7;
			break;
		}
		
		// 퀘스트 타이틀
		int index = 0;
		// Quests of the same kind share one text-table entry; all world-tour-win quests use entry
		// 8 and differ only in the stage and game filled in below.
		switch(iQuestNum)
		{
		case 0:
		case 4:
		case 7:
		case 10:
		case 13:
		case 16:
		case 22:
		case 26:
		case 29:
		case 36:
		case 42:
			index = 8;
			break;
		case 1:
		case 23:
		case 37:
			index = 3;
			break;
		case 2:
		case 12:
		case 33:
		case 40:
			index = 9;
			break;
		case 3:
		case 11:
		case 19:
		case 25:
		case 32:
		case 39:
			index = 11;
			break;
		case 5:
		case 14:
		case 20:
		case 27:
		case 34:
		case 41:
			index = 6;
			break;
		case 6:
		case 15:
		case 21:
		case 28:
		case 35:
			index = 10;
			break;
		case 8:
		case 31:
			index = 4;
			break;
		case 9:
		case 17:
		case 30:
			index = 5;
			break;
		case 18:
		case 24:
		case 38:
			index = 7;
			break;
		case 43:
		case 44:
			index = 2;
			break;
		case 45:
			index = 1;
			break;
		}		
		
		// For world-tour-win quests, placeholders 0 and 1 receive the stage and game; other quests
		// get the target in placeholder 0. Placeholder 2 is left for the title getters to fill
		// with the quest number, and the BaseString is built even when the text is null.
		String str = GlobalLoadText.LoadText(13, index);
		if (str != null)
		{
			switch(iQuestNum)
			{
			case 0:
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
			case 22:
			case 26:
			case 29:
			case 36:
			case 42:
				str = WipiTools.Replace(str, 0, getWinWorldTourStage());
				str = WipiTools.Replace(str, 1, getWinWorldTourGame());
				break;
			default:
				str = WipiTools.Replace(str, 0, iTotalCount);
				break;				
			}
		}
		
		mTitle = new BaseString(str);
		
		// Applies the same substitution to the Korean text, which is kept separately for analytics
		// reporting through getAnalyticsTitle.
		str = GlobalLoadText.LoadKoreanText(13, index);
		if (str != null)
		{
			switch(iQuestNum)
			{
			case 0:
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
			case 22:
			case 26:
			case 29:
			case 36:
			case 42:
				str = WipiTools.Replace(str, 0, getWinWorldTourStage());
				str = WipiTools.Replace(str, 1, getWinWorldTourGame());
				break;
			default:
				str = WipiTools.Replace(str, 0, iTotalCount);
				break;
			}
		}
		
		mAnalyticsTitle = new BaseString(str);
	}
	
	/**
	 * Maps the current quest to a page-type code; quest 45 and any number outside 0 to 44 fall
	 * through to 0.
	 */
	public int getNextPageType()
	{
		int type = 0;
		int index = getQuestNum();
		
		switch(index)
		{
		case 0:
		case 4:
		case 6:
		case 7:
		case 10:
		case 13:
		case 15:
		case 16:
		case 18:
		case 21:
		case 22:
		case 24:
		case 26:
		case 28:
		case 29:
		case 35:
		case 36:
		case 38:
		case 42:
			type = 1;
			break;			
		case 1:
		case 5:
		case 9:	
		case 14:
		case 17:
		case 20:
		case 23:
		case 27:
		case 30:
		case 34:
		case 37:
		case 41:
			type = 5;
			break;
			
		case 2:
		case 12:
		case 33:
		case 40:
			type = 2;
			break;
		case 3:
		case 11:
		case 19:
		case 25:
		case 32:
		case 39:
			type = 4;
			break;	
		case 8:
		case 31:
			type = 3;
			break;
		case 43:
		case 44:
			type = 10;
			break;
		}
		
		return type;
	}
	
	/**
	 * True once iQuestNum passes 45, for example after setNextQuest is called on the last quest.
	 */
	public boolean isFinishQuest()
	{
		return (iQuestNum > MAX_QUEST-1);
	}
	
	/**
	 * Covers the same five quests that doGetCoint advances.
	 */
	public boolean isCoinQuest()
	{	
		// wipi 의 코인을 바로 받는 퀘스트의 경우
		switch(iQuestNum)
		{
		case 6:
		case 15:
		case 21:
		case 28:
		case 35:
			return true;
		}
		
		return false;
	}
	
	/**
	 * Requires iNowCount above 0 before comparing it with the target, so fresh progress of 0 is
	 * never achieved; for example 3 of 5 is false and 5 of 5 is true.
	 */
	public boolean isAchieve()
	{
		if(iNowCount <= 0)
			return false;

		if(iNowCount >= iTotalCount)
			return true;
		return false;
	}
	
	/**
	 * Returns a new string on each call, or null when there is no title: placeholder 2 gets the
	 * one-based quest number and progress is appended, so quest 4 with count 0 of 1 ends in "@( 0
	 * / 1 )".
	 */
	public BaseString getTitle()
	{
		BaseString str = null;
		if(mTitle!=null)
		{		
			String tmp_str = mTitle.get();
			if (tmp_str != null) {
				tmp_str = WipiTools.Replace(tmp_str, 2, iQuestNum+1);
			}
			
			str = new BaseString(tmp_str);
			str.strcat("@( ");
			str.strcat(WipiTools.MIN(iNowCount, iTotalCount));
			str.strcat(" / ");
			str.strcat(iTotalCount);
			str.strcat(" )");
		}
		return str;
	}
	
	/**
	 * Unlike getTitle, this reads mTitle without a null check, so setQuest must have run since the
	 * last release.
	 */
	public String getTitleSimple()
	{
		String tmp_str = mTitle.get();
		if (tmp_str != null) {
			tmp_str = WipiTools.Replace(tmp_str, 2, iQuestNum+1);
		}
		return tmp_str;
	}
	
	/**
	 * Lazily created shared instance; destroy clears it, and the next getInstance builds a fresh
	 * object whose fields stay zero until init or load sets them.
	 */
	static private QuestData instatance = null;
	static public QuestData getInstance()
	{
		if(instatance == null)
		{
			instatance = new QuestData();
		}
		return instatance;
		
	}
	
	public void destroy()
	{
		release();
		
		instatance = null;
	}

	/**
	 * Pads the one-based number to three digits, so quest 4 becomes "005"; requires setQuest to
	 * have run.
	 */
	public String getAnalyticsTitle() {
		String tmp_str = mAnalyticsTitle.get();
		if (tmp_str != null) {
			String num = String.format("%03d", iQuestNum+1);
			tmp_str = WipiTools.Replace(tmp_str, 2, num);
		}
		return tmp_str;
	}
	
	public int getQuestNum()
	{
		return iQuestNum;
	}
	
	/**
	 * False for the -1 set by init, or for any negative value restored by load.
	 */
	public boolean isStartQuest() {
		return (iQuestNum >= 0);
	}
	
	public int getCount()
	{
		return iNowCount;
	}
	
	public int getTotalCount()
	{
		return iTotalCount;
	}

	public int getRewardArrayCount() {
		return iRewardArrayCount;
	}
	
	/**
	 * Valid indices run from 0 to getRewardArrayCount()-1, once setQuest has built the arrays.
	 */
	public int getRewardType(int index) {
		return iRewardType[index];
	}
	
	public int getRewardCount(int index)
	{
		return iRewardCount[index];
	}
	
	
	public int getRecvCount() {
		return iRecvCount;
	}
	
	public void setRecvCount(int count) {
		iRecvCount = count;
	}
	
	public void addRecvCount() {
		iRecvCount++;
	}

	/**
	 * True only while quest 0 is unachieved and the match is stage 0, game 2, the same pair
	 * doWorldTourWin counts for quest 0.
	 */
	public boolean checkQuest1(int stage, int game) {
		if (iQuestNum == 0) {
			if (!isAchieve()) {
			
				if ((stage == 0)&&(game == 2) ) {
					return true;
				}
			}
		}
		return false;		
		
	}
	
	/**
	 * Covers the same three quests that doMaxServe advances.
	 */
	public boolean isMaxServeQuest()
	{
		/* 맥스서브 퀘스트 일때
		 * 
		 * 1
		 * 23
		 * 37
		 * */
		if(iQuestNum == 1)
			return true;
		if(iQuestNum == 23)
			return true;
		if(iQuestNum == 37)
			return true;
		return false;
	}
	
	/**
	 * Records the old number before switching, so isNewScene reports true until setScene; progress
	 * is cleared before setQuest so the new target starts from 0, and the analytics calls receive
	 * the new number.
	 */
	public void startFirstQuest()
	{
		iPrevQuestNum = iQuestNum;
		
		iQuestNum = 0;
		iNowCount = 0;
		
		setQuest();
		
		GoogleTracker.sendQuestPlayer(true);
		
		ToastAnalytics.sendLevel(iQuestNum);
	}
	
	/**
	 * Moving past 45 leaves iQuestNum at 46, where setQuest matches nothing and isFinishQuest
	 * becomes true.
	 */
	public void setNextQuest()
	{
		iPrevQuestNum = iQuestNum;		
		
		iQuestNum++;		
		iNowCount = 0;		
		
		setQuest();
		
		GoogleTracker.sendQuestPlayer(true);
		
		ToastAnalytics.sendLevel(iQuestNum);
	}
	
	public boolean isNewScene()
	{
		// 현재 퀘스트 넘버가 이전 퀘스트 넘버와 다른가
		if(iPrevQuestNum != iQuestNum)
			return true;
		return false;
	}
	
	/**
	 * Acknowledges the current quest, so isNewScene returns false until the number changes again.
	 */
	public void setScene()
	{
		iPrevQuestNum = iQuestNum;
	}
	
	/**
	 * Reverses doWorldTourWin's table, so (1, 10) gives 22. Unmatched pairs also return 0, the
	 * same answer as (0, 2), so callers tell them apart with isQuestStage.
	 */
	public int isQuestNumberStage(int stage, int game)
	{
		int retval = 0;

		if(stage == 0)
		{
			switch(game)
			{
			case 2: retval = 0 ; break;
			case 5: retval = 4 ; break;
			case 8: retval = 7 ; break;				
			case 11: retval = 10 ; break;
			}
		}
		else if(stage == 1)
		{
			switch(game)
			{
			case 3: retval = 13 ; break;
			case 6: retval = 16 ; break;
			case 10: retval = 22 ; break;				
			case 15: retval = 26 ; break;
			}
		}
		else if(stage == 2)
		{
			switch(game)
			{
			case 6: retval = 29 ; break;
			case 12: retval = 36 ; break;
			case 19: retval = 42 ; break;				
			}
		}
		
		return retval;
	}

	/**
	 * Accepts exactly the stage and game pairs that isQuestNumberStage maps.
	 */
	public boolean isQuestStage(int stage, int game)		
	{
		boolean retval = false;
		
		if(stage == 0)
		{
			switch(game)
			{
			case 2:	
			case 5:				
			case 8:				
			case 11:
				retval = true;
				break;					
			}
		}
		else if(stage == 1)
		{
			switch(game)
			{
			case 3:	
			case 6:				
			case 10:				
			case 15:
				retval = true;
				break;					
			}
		}
		else if(stage == 2)
		{
			switch(game)
			{
			case 6:	
			case 12:				
			case 19:
				retval = true;
				break;					
			}
		}
		
		return retval;
	}
	
	// 퀘스트와 무관한 게임은 항상 열려 있다
	public boolean isOpened(int stage, int game)
	{
		boolean bOpened = false;
		// The game argument is one lower than in isQuestStage and is shifted up here, so
		// isOpened(0, 4) checks game 5 and opens once iQuestNum reaches 4; games not tied to a
		// quest are open.
		game+=1;
		if(stage == 0)
		{
			switch(game)
			{
			case 2	: if(iQuestNum>=0) bOpened = true; break;
			case 5	: if(iQuestNum>=4) bOpened = true; break;
			case 8	: if(iQuestNum>=7) bOpened = true; break;				
			case 11	: if(iQuestNum>=10) bOpened = true; break;					
			default	: bOpened = true; break;
			}
		}
		else if(stage == 1)
		{
			switch(game)
			{
			case 3	: if(iQuestNum>=13) bOpened = true; break;
			case 6	: if(iQuestNum>=16) bOpened = true; break;
			case 10	: if(iQuestNum>=22) bOpened = true; break;				
			case 15	: if(iQuestNum>=26) bOpened = true; break;					
			default	: bOpened = true; break;
			}
		}
		else if(stage == 2)
		{
			switch(game)
			{
			case 6	: if(iQuestNum>=29) bOpened = true; break;					
			case 12	: if(iQuestNum>=36) bOpened = true; break;					
			case 19	: if(iQuestNum>=42) bOpened = true; break;					
			default	: bOpened = true; break;
			}
		}
		else if (stage ==3)
		{
			bOpened = true;
		}
		
		// Stage 3 is always open, while any stage outside 0 to 3 reaches here still false.
		return bOpened;
	}
	
	/**
	 * Counts only round 0 of the one stage and game pair tied to the current world-tour-win quest;
	 * for example quest 13 advances on stage 1, game 3. Any other combination returns false and
	 * changes nothing.
	 */
	public boolean doWorldTourWin(int stage, int game, int round)
	{
		if(round != 0)
			return false;

		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 0:
			if(stage == 0)
			{
				if(game == 2)
				{
					iNowCount++;
					bDo = true;
				}		
			}
			break;
		case 4:
			if(stage == 0)
			{
				if(game == 5)
				{
					iNowCount++;
					bDo = true;
				}		
			}
			break;
		case 7:
			if(stage == 0)
			{
				if(game == 8)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 10:
			if(stage == 0)
			{
				if(game == 11)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 13:
			if(stage == 1)
			{
				if(game == 3)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 16:
			if(stage == 1)
			{
				if(game == 6)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 22:
			if(stage == 1)
			{
				if(game == 10)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 26:
			if(stage == 1)
			{
				if(game == 15)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 29:
			if(stage == 2)
			{
				if(game == 6)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 36:
			if(stage == 2)
			{
				if(game == 12)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		case 42:
			if(stage == 2)
			{
				if(game == 19)
				{
					iNowCount++;bDo = true;
				}		
			}
			break;
		default:
			break;
		}
		
		// Every do* method ends with this cap, so progress never reports more than the target.
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}	
	
	public boolean doMaxServe()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 1:
		case 23:
		case 37:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;		
		
		return bDo;
	}
	
	public boolean doChampionshipWin()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 2:		
		case 12:
		case 33:
		case 40:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	public boolean doPlayWithPetWin()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 3:
		case 11:
		case 19:
		case 25:
		case 32:
		case 39:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	/**
	 * Unlike doPlayWithPetWin, this returns false once the quest is achieved.
	 */
	public boolean isPlayWithPetWin() {
		if(isAchieve())
			return false;
		
		switch(iQuestNum)
		{
		case 3:
		case 11:
		case 19:
		case 25:
		case 32:
		case 39:
			return true;
		}
		return false;
	}
	
	/**
	 * Any win counts for quests 5, 14, 20, 27, 34 and 41.
	 */
	public boolean doAnyGameWin()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 5:
		case 14:
		case 20:
		case 27:
		case 34:
		case 41:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	/**
	 * Adds the whole coin amount on coin quests; for example 280 plus 50 on quest 6 becomes 330
	 * and is capped to 300.
	 */
	public boolean doGetCoint(int coin)
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 6:
		case 15:
		case 21:
		case 28:
		case 35:
			iNowCount += coin;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	public boolean doMultiplay()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 8:
		case 31:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	public boolean doWorldTour()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 18:
		case 24:
		case 38:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	public boolean doUseSkill()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 9:
		case 17:
		case 30:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	public boolean doMissionSuccess()
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 43:
		case 44:
			iNowCount++;
			bDo = true;
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	/**
	 * On quest 45, a gap of exactly one day extends the streak, while a larger gap restarts it at
	 * 0 and returns false; a gap of 0 or less changes nothing, and seven consecutive days reach
	 * the target of 7.
	 */
	public boolean doEveryDayConnect(int diff_days)
	{
		boolean bDo = false;
		
		switch(iQuestNum)
		{
		case 45:
			if (diff_days == 1)
			{
				iNowCount += 1;
				bDo = true;				
			}
			else if (diff_days > 1)
			{
				// 하루안한 날짜가 생겼으면 다시 카운트 시작
				iNowCount = 0;
			}
			
			break;
		}		
		
		if(iNowCount > iTotalCount)
			iNowCount = iTotalCount;
		
		return bDo;
	}
	
	/**
	 * Resets to the not-started state; setQuest with -1 matches no quest, so the reward arrays
	 * stay null.
	 */
	public void init()
	{
		iQuestNum = -1;
		iNowCount = 0;
		iPrevQuestNum = -1;	
		setQuest();
	}
	
	/**
	 * Must match what save writes: 1 type byte, plus four ints at 4 bytes each for type 1, so 17
	 * for type 1 and 1 otherwise.
	 */
	public int getSize(byte file_type) 
	{
		int size = 0;		
		size+=1; // file_type
		if(file_type == 1)
		{
			size+=4+4+4+4;
		}
		return size;
	}
	
	public void save(ByteQueue queue, byte file_type)
	{
		if(queue == null) return;
		
		queue.Add(file_type);
		
		if(file_type == 1)
		{
			queue.Add(iQuestNum);
			queue.Add(iNowCount);
			queue.Add(iPrevQuestNum);
			queue.Add(iRecvCount);
		}
	}
	
	/**
	 * Reads the fields in the order save wrote them, then runs setQuest because the target,
	 * rewards and titles are not stored; any other file type consumes only its type byte and
	 * leaves the state as it was.
	 */
	public void load(ByteQueue queue)
	{
		if(queue == null) return;
		
		byte file_type = queue.GetByte();
		Debug.Log("@@@", "QuestData load() file_type = "+file_type);
		
		if(file_type == 1)
		{
			iQuestNum = queue.GetInt();
			iNowCount = queue.GetInt();
			iPrevQuestNum = queue.GetInt();
			iRecvCount = queue.GetInt();
			
			setQuest();
		}
	}
	
	public void log() {
		log(LOG_TAG);
	}
	
	/**
	 * Requires a non-null mTitle and reward arrays at least iRewardArrayCount long.
	 */
	public void log(String tag) {
		Debug.Log(tag, "iQuestNum : " + iQuestNum);
		Debug.Log(tag, "iNowCount : " + iNowCount);
		Debug.Log(tag, "iGetCount : " + iRecvCount);	
		Debug.Log(tag, "mTitle : " + mTitle.get());	
		Debug.Log(tag, "iRewardArrayCount : " + iRewardArrayCount);
		for(int i = 0; i < iRewardArrayCount; i++) {
			Debug.Log(tag, "iRewardType[" + i + "] : " + iRewardType[i]);
			Debug.Log(tag, "iRewardCount[" + i + "] : " + iRewardCount[i]);
		}
	}
}
