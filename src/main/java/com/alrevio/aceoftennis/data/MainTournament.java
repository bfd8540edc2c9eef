/*
 * Keeps the game's tournament progress in a single shared instance that is created on first use.
 * The constructor builds fixed tables for four stages, with 12, 16, 20 and 16 games. Each table is
 * paired with a save record of the same size at the same index. Progress is tracked as three
 * (stage, game) pairs: the opened frontier, the furthest game played, and the last game played.
 * controlOpenTournament and checkOpenTournament move the frontier forward. save and load write and
 * read the persistent part through a ByteQueue that starts with a file-type byte of 1, and getSize
 * has to count the same bytes that save writes. After a load, resetRewardType brings the stage-3
 * reward types back into line.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.data.quest.QuestData;

import data.tournament.SaveDataSet;
import data.tournament.TournamentUnit;
import data.tournament.TournamentUnitSet;

import tools.Debug;

public class MainTournament
{
	/* static */
	private static MainTournament instatance = null;
	/**
	 * Used as the tag for the log lines written by save, load and log().
	 */
	private final String LOG_TAG = "MainTournament";
	
	/* variables */
	private int nOpenedStage;// 열려져 있는 최대한 토너먼트 번호
	private int nOpenedGame;// 열려져 있는 최대한 대회 번호
	
	/**
	 * The furthest (stage, game) pair ever passed to setPlayedStage, compared stage first.
	 * checkOpenTournament reads it and save writes it.
	 */
	private int nPlayedStage;
	private int nPlayedGame;
	
	/**
	 * The last-played pair is not written by save, so it lasts only for the running session and is
	 * reset by init.
	 */
	private int iLastPlayedStage; // 마지막으로 플레이한 스테이지
	private int iLastPlayedGame; // 마지막으로 플레이한 게임
	
	/**
	 * Set by controlOpenTournament when the frontier moves into the next stage, and cleared only
	 * through setNextStageOpen.
	 */
	private boolean bNextStageOpen;
	/**
	 * Only the accessors read or write this flag, and save does not store it.
	 */
	private boolean bAutoPlayAlarm;
	/**
	 * Fixed at 4 by the constructor. It bounds every per-stage loop and caps how far
	 * controlOpenTournament can open.
	 */
	private int nStageCount;
	
	private TournamentUnitSet[] mTournamentSet; // 토너먼트 설정 변수들
	/**
	 * mSaveData[i] is made with the same count as mTournamentSet[i], so a game index that is valid
	 * in the table is valid in the save record.
	 */
	private SaveDataSet[] mSaveData; // 토너먼트 진행시 설정되는 변수들
	
	
	
	private MainTournament()
	{
		int count = 0;
		if(mTournamentSet == null)
		{
			nStageCount = 4;
			
			mTournamentSet = new TournamentUnitSet[nStageCount];
			mSaveData = new SaveDataSet[nStageCount];
			
			for(int i = 0; i < nStageCount; i++)
			{
				// The tables hold 12, 16, 20 and 16 games. Each is two halves with the same
				// parameters, so stage 0 slots 0-5 repeat as 6-11 with only the first argument
				// changed.
				switch(i)
				{
				case 0:
					count = 12; // 6 x 2
					break;
					
				case 1:
					count = 16; // 8 x 2
					break;

				case 2:
					count = 20; // 10 x 2
					break;
					
				case 3:
					count = 16; // 8 x 2
					break;
				}
				
				mTournamentSet[i] = new TournamentUnitSet(count);
				// setTournament fills slots 0 to count-1, so each count here has to match the
				// number of rows its table case writes.
				setTournament(mTournamentSet[i], i);
				mSaveData[i] = new SaveDataSet(count);
			}
		}
	}
	
	/**
	 * Only destroy calls this. Afterwards the save-data getters return their defaults, while any
	 * method that reads mTournamentSet would throw NullPointerException.
	 */
	private void release()
	{
		if(mTournamentSet != null)
		{
			for(int i = 0; i < nStageCount; i++)
			{
				if(mTournamentSet[i] != null)
				{
					mTournamentSet[i].release();
					mTournamentSet[i] = null;
				}
			}
			
			mTournamentSet = null;
		}

		if(mSaveData != null)
		{
			for(int i = 0; i < nStageCount; i++)
			{
				if(mSaveData[i] != null)
				{
					mSaveData[i].release();
					mSaveData[i] = null;
				}
			}
			
			mSaveData = null;
		}
	}
	
	
	/**
	 * Builds the instance on the first call and returns that same object until destroy clears it.
	 */
	public static MainTournament getInstance()
	{
		if(instatance == null)
			instatance = new MainTournament();
		
		return instatance;
	}
	
	/**
	 * The next getInstance after this builds fresh tables, and all progress fields start again at
	 * zero or false.
	 */
	public void destroy()
	{
		release();
		instatance = null;
	}
	
	/**
	 * Every row uses positional arguments whose meaning lives in TournamentUnit, and the first
	 * argument always equals the slot index plus one. In stage 0, slot 4 is built as (5, 3, 1, 3,
	 * true, 100, 150, 200). The reward lists after the boolean grow by one value as the second
	 * argument rises.
	 */
	private void setTournament(TournamentUnitSet tournament_set, int index)
	{
		switch (index)
		{
		
		case 0: // 잔디 코트
			tournament_set.set(0, new TournamentUnit(1, 1, 1, 1, true, 100));
			tournament_set.set(1, new TournamentUnit(2, 1, 2, 1, true, 100));
			tournament_set.set(2, new TournamentUnit(3, 2, 1, 2, true, 100, 150));
			tournament_set.set(3, new TournamentUnit(4, 2, 2, 2, true, 100, 150));
			tournament_set.set(4, new TournamentUnit(5, 3, 1, 3, true, 100, 150, 200));
			tournament_set.set(5, new TournamentUnit(6, 3, 2, 3, true, 100, 150, 200));
			
			tournament_set.set(6, new TournamentUnit(7, 1, 1, 1, true, 100));
			tournament_set.set(7, new TournamentUnit(8, 1, 2, 1, true, 100));
			tournament_set.set(8, new TournamentUnit(9, 2, 1, 2, true, 100, 150));
			tournament_set.set(9, new TournamentUnit(10, 2, 2, 2, true, 100, 150));
			tournament_set.set(10, new TournamentUnit(11, 3, 1, 3, true, 100, 150, 200));
			tournament_set.set(11, new TournamentUnit(12, 3, 2, 3, true, 100, 150, 200));
			break;

		case 1: // 클레이 코트
			tournament_set.set(0, new TournamentUnit(1, 1, 1, 1, true, 500));
			tournament_set.set(1, new TournamentUnit(2, 1, 2, 1, true, 500));
			tournament_set.set(2, new TournamentUnit(3, 2, 1, 2, true, 500, 800));
			tournament_set.set(3, new TournamentUnit(4, 2, 2, 2, true, 500, 800));
			tournament_set.set(4, new TournamentUnit(5, 3, 1, 3, true, 500, 800, 1200));
			tournament_set.set(5, new TournamentUnit(6, 3, 2, 3, true, 500, 800, 1200));
			tournament_set.set(6, new TournamentUnit(7, 4, 1, 4, true, 500, 800, 1200, 1700));
			tournament_set.set(7, new TournamentUnit(8, 4, 2, 4, true, 500, 800, 1200, 1700));
			
			tournament_set.set(8, new TournamentUnit(9, 1, 1, 1, true, 500));
			tournament_set.set(9, new TournamentUnit(10, 1, 2, 1, true, 500));
			tournament_set.set(10, new TournamentUnit(11, 2, 1, 2, true, 500, 800));
			tournament_set.set(11, new TournamentUnit(12, 2, 2, 2, true, 500, 800));
			tournament_set.set(12, new TournamentUnit(13, 3, 1, 3, true, 500, 800, 1200));
			tournament_set.set(13, new TournamentUnit(14, 3, 2, 3, true, 500, 800, 1200));
			tournament_set.set(14, new TournamentUnit(15, 4, 1, 4, true, 500, 800, 1200, 1700));
			tournament_set.set(15, new TournamentUnit(16, 4, 2, 4, true, 500, 800, 1200, 1700));
			break;

		case 2: // 하드 코트
			tournament_set.set(0, new TournamentUnit(1, 1, 1, 1, true, 1000));
			tournament_set.set(1, new TournamentUnit(2, 1, 2, 1, true, 1000));
			tournament_set.set(2, new TournamentUnit(3, 2, 1, 2, true, 1000, 1500));
			tournament_set.set(3, new TournamentUnit(4, 2, 2, 2, true, 1000, 1500));
			tournament_set.set(4, new TournamentUnit(5, 3, 1, 3, true, 1000, 1500, 2500));
			tournament_set.set(5, new TournamentUnit(6, 3, 2, 3, true, 1000, 1500, 2500));
			tournament_set.set(6, new TournamentUnit(7, 4, 1, 4, true, 1000, 1500, 2500, 4000));
			tournament_set.set(7, new TournamentUnit(8, 4, 2, 4, true, 1000, 1500, 2500, 4000));
			tournament_set.set(8, new TournamentUnit(9, 5, 1, 5, true, 1000, 1500, 2500, 4000, 6000));
			tournament_set.set(9, new TournamentUnit(10, 5, 2, 5, true, 1000, 1500, 2500, 4000, 6000));
			
			tournament_set.set(10, new TournamentUnit(11, 1, 1, 1, true, 1000));
			tournament_set.set(11, new TournamentUnit(12, 1, 2, 1, true, 1000));
			tournament_set.set(12, new TournamentUnit(13, 2, 1, 2, true, 1000, 1500));
			tournament_set.set(13, new TournamentUnit(14, 2, 2, 2, true, 1000, 1500));
			tournament_set.set(14, new TournamentUnit(15, 3, 1, 3, true, 1000, 1500, 2500));
			tournament_set.set(15, new TournamentUnit(16, 3, 2, 3, true, 1000, 1500, 2500));
			tournament_set.set(16, new TournamentUnit(17, 4, 1, 4, true, 1000, 1500, 2500, 4000));
			tournament_set.set(17, new TournamentUnit(18, 4, 2, 4, true, 1000, 1500, 2500, 4000));
			tournament_set.set(18, new TournamentUnit(19, 5, 1, 5, true, 1000, 1500, 2500, 4000, 6000));
			tournament_set.set(19, new TournamentUnit(20, 5, 2, 5, true, 1000, 1500, 2500, 4000, 6000));
			break;

		case 3: // 그랜드슬램
			tournament_set.set(0, new TournamentUnit(1, 3, 1, 4, false, 0, 0, 0));
			tournament_set.set(1, new TournamentUnit(2, 3, 2, 4, false, 0, 0, 0));
			tournament_set.set(2, new TournamentUnit(3, 4, 1, 5, false, 0, 0, 0, 0));
			tournament_set.set(3, new TournamentUnit(4, 4, 2, 5, false, 0, 0, 0, 0));
			tournament_set.set(4, new TournamentUnit(5, 5, 1, 5, false, 0, 0, 0, 0, 0));
			tournament_set.set(5, new TournamentUnit(6, 5, 2, 5, false, 0, 0, 0, 0, 0));
			tournament_set.set(6, new TournamentUnit(7, 6, 1, 6, false, 0, 0, 0, 0, 0, 0));
			tournament_set.set(7, new TournamentUnit(8, 6, 2, 6, false, 0, 0, 0, 0, 0, 0));
			
			tournament_set.set(8, new TournamentUnit(9, 3, 1, 4, false, 0, 0, 0));
			tournament_set.set(9, new TournamentUnit(10, 3, 2, 4, false, 0, 0, 0));
			tournament_set.set(10, new TournamentUnit(11, 4, 1, 5, false, 0, 0, 0, 0));
			tournament_set.set(11, new TournamentUnit(12, 4, 2, 5, false, 0, 0, 0, 0));
			tournament_set.set(12, new TournamentUnit(13, 5, 1, 5, false, 0, 0, 0, 0, 0));
			tournament_set.set(13, new TournamentUnit(14, 5, 2, 5, false, 0, 0, 0, 0, 0));
			tournament_set.set(14, new TournamentUnit(15, 6, 1, 6, false, 0, 0, 0, 0, 0, 0));
			tournament_set.set(15, new TournamentUnit(16, 6, 2, 6, false, 0, 0, 0, 0, 0, 0));
			break;
		}
	}
	
	/**
	 * Resets the progress pairs and each save record. It leaves the tables, bNextStageOpen and
	 * bAutoPlayAlarm as they are.
	 */
	public void init()
	{
		nOpenedStage = 0;
		nOpenedGame = 0;

		nPlayedStage = 0;
		nPlayedGame = 0;
		iLastPlayedStage = 0;
		iLastPlayedGame = 0;
		
		if(mSaveData != null)
		{
			for(int i = 0; i < nStageCount; i++)
			{
				if(mSaveData[i] != null)
					mSaveData[i].init();
			}
		}
	}
	
	/**
	 * Any game whose saved reward type is still 0 gets the table's getRewardKind, and non-zero
	 * values are kept. Calling it again therefore changes nothing more, but it must come after the
	 * save records exist.
	 */
	public void setting() 
	{
		if(mSaveData != null)
		{
			for(int i = 0; i < nStageCount; i++)
			{
				if(mTournamentSet[i] != null && mSaveData[i] != null)
				{
					for(int j = 0; j < mTournamentSet[i].getUnitCount(); j++)
					{
						if(mSaveData[i].getRewardType(j) == 0)
						{
							mSaveData[i].setRewardType(j, (byte)mTournamentSet[i].getGameUnit(j).getRewardKind());
						}
					}
				}
			}
		}
	}
	public void setOpenedStage(int stage)
	{
		nOpenedStage = stage;
	}
	
	public int getOpenedStage()
	{
		return nOpenedStage;
	}
	
	public void setOpenedGame(int game)
	{
		nOpenedGame = game;
	}
	
	public int getOpenedGame()
	{
		return nOpenedGame;
	}
	
	/* 현재 열려져있는 토너먼트셋의 2인 게임의 스테이지 인덱스 */
	public int getLastDoubleStageIndex()
	{
		// Scans backwards from the frontier: first the opened stage from nOpenedGame down, then
		// each earlier stage from its last game. With a frontier of (2, 3) it checks stage 2 games
		// 3..0, then stage 1 games 15..0, then stage 0 games 11..0. It returns the first stage
		// that has a 2-player game, and 0 if none is found, which looks the same as finding one in
		// stage 0.
		int count= 0;
		
		for(int i = nOpenedStage; i >= 0; i--)
		{
			if(i == nOpenedStage)
				count = nOpenedGame;
			else if(i < nOpenedStage)
				count = mTournamentSet[i].getUnitCount() - 1;
			
			for(int j = count; j >= 0; j--)
			{
				if(mTournamentSet[i].getGameUnit(j).getPlayerCount() == 2)
					return i;
			}
		}
		
		return 0;
	}
	
	/**
	 * Applies the same backward scan within one stage. A stage past the frontier returns 0
	 * straight away, and 0 also means no 2-player game was found, so it cannot be told apart from
	 * game 0.
	 */
	public int getLastDoubleGameIndex(int stage)
	{
		int count= 0;
		
		if(stage == nOpenedStage)
			count = nOpenedGame;
		else if(stage < nOpenedStage)
			count = mTournamentSet[stage].getUnitCount() - 1;
		else
			return 0;
			
		for(int i = count; i >= 0; i--)
		{
			if(mTournamentSet[stage].getGameUnit(i).getPlayerCount() == 2)
			{
				return i;
			}
		}
		
		return 0;
	}
	
	/**
	 * Nothing checks the indexes, so values out of range throw ArrayIndexOutOfBoundsException.
	 */
	public int getPlayerCount(int stage_index, int game_index)
	{
		return mTournamentSet[stage_index].getGameUnit(game_index).getPlayerCount();
	}
	
	public int getPlayedStage()
	{
		return nPlayedStage;
	}
	
	public int getPlayedGame()
	{
		return nPlayedGame;
	}
	
	public int getLastPlayedStage()
	{
		return iLastPlayedStage;
	}
	
	public int getLastPlayedGame()
	{
		return iLastPlayedGame;
	}
	
	public void setPlayedStage(int stage, int tournament)
	{
		// The best-played pair is replaced in stage-then-game order, so (0, 10) after (1, 2) keeps
		// (1, 2). The last-played pair is always updated.
		if((stage > nPlayedStage)|| (stage == nPlayedStage && tournament > nPlayedGame))
		{
			nPlayedStage = stage;
			nPlayedGame = tournament;
		}
		
		iLastPlayedStage = stage;
		iLastPlayedGame = tournament;
	}
	
	/**
	 * A game is open when its stage is before the frontier stage, or in that stage at or below
	 * nOpenedGame. With a frontier of (1, 3), (0, 11) and (1, 3) are open, while (1, 4) and (2, 0)
	 * are not.
	 */
	public boolean isOpenTournament(int tournament, int game)
	{
		if(tournament < nOpenedStage)
			return true;
		
		else if(tournament == nOpenedStage)
			if(game <= nOpenedGame)
				return true;
		
		return false;
	}
	
	public boolean isNextStage(int stage, int game)
	{
		// The last slot always counts, so in stage 0 game 11 returns true.
		if(game == (mTournamentSet[stage].getUnitCount() - 1))
		{
			return true;
		}
		// 마지막 2개의 게임중 2번째 게임이 ID 99을 가지면 NEXT STAGE 표시임
		else if(game == (mTournamentSet[stage].getUnitCount() - 2) 
				&& mTournamentSet[stage].getGameUnit(game+1).getID() == 99)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only a game in the frontier stage can move the frontier. game is not compared with
	 * nOpenedGame, so any non-final game there raises it by one. Finishing stage 0 game 11 sets
	 * the frontier to (1, 0) and raises the flag. The final game of stage 3 changes nothing,
	 * because stage 3 is nStageCount - 1.
	 */
	public void controlOpenTournament(int stage, int game) 
	{
		if(stage == nOpenedStage)
		{
			if(isNextStage(stage, game))
			{
				if(stage < (nStageCount - 1))
				{
					bNextStageOpen = true;
					
					nOpenedStage++;
					nOpenedGame = 0;
				}
			}
			else
				nOpenedGame++;
		}
	}
	
	/**
	 * Looks only at the furthest-played pair, so at most one branch matches. Each branch assigns
	 * nOpenedGame to the played game plus one rather than adding to it, so repeated calls cannot
	 * open more than one game. It never changes nOpenedStage. Which branch fires depends on the
	 * tutorial step (at least 500, or exactly 9999) or on one exact quest number.
	 */
	public void checkOpenTournament(MainTutorial tutorial, QuestData quest)
	{
		if(nPlayedStage == 0 && nPlayedGame == 0)	// 1번째 세트의 1번째 게임 시작했을때 화살표 2번째 대회 가르켜
		{
			if(tutorial.getTutorialStep() >= 500)	// 튜토리얼 끝나고 메인으로 왔을때 오픈
				nOpenedGame = 1;
		}
		else if(nPlayedStage == 0 && nPlayedGame == 1)	// 1번째 세트의 2번째 게임 시작했을때 화살표 3번째 대회 가르켜
		{
			if(tutorial.getTutorialStep() == 9999)
				nOpenedGame = 2;
		}
		else if(nPlayedStage == 0 && nPlayedGame == 4)	// 1번째 세트의 5번째 게임 시작했을때 화살표 6번째 대회 가르켜
		{
			if(quest.getQuestNum() == 4)	//  4번째 퀘스트
				nOpenedGame = 5;
		}
		else if(nPlayedStage == 0 && nPlayedGame == 7)	// 1번째 세트의 8번째 게임 시작했을때 화살표 9번째 대회 가르켜
		{
			if(quest.getQuestNum() == 7)	//  7번째 퀘스트
				nOpenedGame = 8;
		}
		else if(nPlayedStage == 0 && nPlayedGame == 10)	// 1번째 세트의 11번째 게임 시작했을때 화살표 12번째 대회 가르켜
		{
			if(quest.getQuestNum() == 10)	//  10번째 퀘스트
				nOpenedGame = 11;
		}
		else if(nPlayedStage == 1 && nPlayedGame == 2)	// 2번째 세트의 3번째 게임 시작했을때 화살표 4번째 대회 가르켜
		{
			if(quest.getQuestNum() == 13)	//  13번째 퀘스트
				nOpenedGame = 3;
		}
		else if(nPlayedStage == 1 && nPlayedGame == 5)	// 2번째 세트의 6번째 게임 시작했을때 화살표 7번째 대회 가르켜
		{
			if(quest.getQuestNum() == 16)	//  16번째 퀘스트
				nOpenedGame = 6;
		}
		else if(nPlayedStage == 1 && nPlayedGame == 9)	// 2번째 세트의 10번째 게임 시작했을때 화살표 11번째 대회 가르켜
		{
			if(quest.getQuestNum() == 22)	//  22번째 퀘스트
				nOpenedGame = 10;
		}
		else if(nPlayedStage == 1 && nPlayedGame == 14)	// 2번째 세트의 15번째 게임 시작했을때 화살표 16번째 대회 가르켜
		{
			if(quest.getQuestNum() == 26)	//  26번째 퀘스트
				nOpenedGame = 15;
		}
		else if(nPlayedStage == 2 && nPlayedGame == 5)	// 3번째 세트의 6번째 게임 시작했을때 화살표 7번째 대회 가르켜
		{
			if(quest.getQuestNum() == 29)	//  29번째 퀘스트
				nOpenedGame = 6;
		}
		else if(nPlayedStage == 2 && nPlayedGame == 11)	// 3번째 세트의 12번째 게임 시작했을때 화살표 13번째 대회 가르켜
		{
			if(quest.getQuestNum() == 36)	//  36번째 퀘스트
				nOpenedGame = 12;
		}
		else if(nPlayedStage == 2 && nPlayedGame == 18)	// 3번째 세트의 19번째 게임 시작했을때 화살표 20번째 대회 가르켜
		{
			if(quest.getQuestNum() == 42) //  42번째 퀘스트
				nOpenedGame = 19;
		}
	}
	
	
	/**
	 * Returns the per-game flag from the fixed table, not anything from the save record.
	 */
	public boolean isSave(int stage, int tournament)
	{
		return mTournamentSet[stage].getGameUnit(tournament).getSave();
	}
	
	public boolean isNextStageOpen() 
	{
		return bNextStageOpen;
	}
	
	public void setNextStageOpen(boolean state) 
	{
		bNextStageOpen = state;
	}
	
	public boolean isAutoPlayAlarm() 
	{
		return bAutoPlayAlarm;
	}
	
	public void setAutoPlayAlarm(boolean state) 
	{
		bAutoPlayAlarm = state;
	}
	
	public int getStageCount()
	{
		return nStageCount;
	}
	
	public int getGameCount(int stage)
	{
		return mTournamentSet[stage].getUnitCount();
	}
	
	public TournamentUnitSet getTournamentUnit(int stage)
	{
		return mTournamentSet[stage];
	}
	
	public TournamentUnit getGameUnit(int stage, int game)
	{
		return mTournamentSet[stage].getGameUnit(game);
	}
	
	/**
	 * Takes the exp range for the stage and interpolates it linearly by game position with integer
	 * division. A stage outside 0-3 leaves both bounds at 0 and returns 0. total_game has to be at
	 * least 2, or the division throws ArithmeticException. For stage 1, game 8 of 16: 500*8/15 +
	 * 500 = 266 + 500 = 766.
	 */
	public int getExp(int stage, int game, int total_game, int round, int total_round)
	{
		int value = 0;
		int min_exp = 0;
		int max_exp = 0;
		
		// 잔디 : 100 ~ 500, 클레이 : 500 ~ 1000, 하드 : 1000 ~ 1500, 그랜드슬램 : 1300 ~ 1800
		if(stage == 0)
		{
			min_exp = 100;
			max_exp = 500;
		}
		else if(stage == 1)
		{
			min_exp = 500;
			max_exp = 1000;
		}
		else if(stage == 2)
		{
			min_exp = 1000;
			max_exp = 1500;
		}
		else if(stage == 3)
		{
			min_exp = 1300;
			max_exp = 1800;
		}
		
		value = ((max_exp - min_exp) * game)/(total_game - 1) + min_exp;

		// round counts the rounds left down to 1 (the final), so game_round is how many rounds
		// the player has won in this game: 0 in the first round.
		int game_round = total_round - round;
		switch(game_round)
		{ 
		case 0:
			break;
		case 1:
			// The compound assignment works in float and truncates back to int, so 766 becomes
			// 1149 here and 1915 for 2.5. A round greater than total_round gives a negative
			// game_round and falls to the 8x default.
			value *= 1.5f;
			break;
		case 2:
			value *= 2.5f;
			break;
		case 3:
			value *= 3;
			break;
		case 4:
			value *= 4;
			break;
		case 5:
			value *= 6;
			break;
		default:
			value *= 8;
			break;
		}
		
		return value;
	}
	
	/**
	 * Each value is cast to byte, so anything outside -128 to 127 wraps. The update is skipped
	 * without any notice when the stage has no save record.
	 */
	public void saveData(int stage, int game, long regen, int round, int title_index, int reward_type, int play_count)
	{
		if(mSaveData == null || mSaveData[stage] == null)
			return;
		
		mSaveData[stage].updateSaveData((byte)game, regen, (byte)round, (byte)title_index, (byte)reward_type, play_count);
	}
	
	public void setRegenTime(int stage, int game, long regen)
	{
		if(mSaveData == null || mSaveData[stage] == null)
			return;
		
		mSaveData[stage].setRegenTime(game, regen);
	}
	
	/**
	 * This getter and the ones after it return defaults when the record is missing: 0, or -1 for
	 * getRandomTitle. The stage index itself is not checked.
	 */
	public long getRegenTime(int stage, int game) 
	{
		return mSaveData == null || mSaveData[stage] == null ? 0 : mSaveData[stage].getRegenTime(game);
	}
	
	public void setRound(int stage, int game, byte round) 
	{
		if(mSaveData == null || mSaveData[stage] == null)
			return;
		
		mSaveData[stage].setRound(game, round);
	}
	
	public int getRound(int stage, int game) 
	{
		return mSaveData == null || mSaveData[stage] == null ? 0 : (int) mSaveData[stage].getRound(game);
	}
	
	public void setTitleIndex(int stage, int game, byte title_index) 
	{
		if(mSaveData == null || mSaveData[stage] == null)
			return;
		
		mSaveData[stage].setTitleIndex(game, title_index);
	}
	
	public byte getTitleIndex(int stage, int game) 
	{
		return mSaveData == null || mSaveData[stage] == null ? 0 : mSaveData[stage].getTitleIndex(game);
	}
	
	public byte getRewardType(int stage, int game) 
	{
		return mSaveData == null || mSaveData[stage] == null ? 0 : mSaveData[stage].getRewardType(game);
	}
	
	public byte getRandomTitle(int stage)
	{
		return mSaveData == null || mSaveData[stage] == null ? -1 : mSaveData[stage].getRandomTitle();
	}
	
	public int getFinalPlayCount(int stage, int game) 
	{
		return mSaveData == null || mSaveData[stage] == null ? 0 : mSaveData[stage].getFinalPlayCount(game);
	}
	
	
	
	/**
	 * Has to match save byte for byte: one type byte, then for file type 1 four progress ints and
	 * the stage count at four bytes each, plus the size of each stage record. Any other file type
	 * counts just the single byte.
	 */
	public int getSize(byte file_type)
	{
		int size = 0;
		
		size += 1;				// file type
		
		if(file_type == 1)
		{
			size += 4*4;
			size += 4;
			
			if(mSaveData != null)
			{
				for(int i = 0; i < nStageCount; i++)
				{
					size += mSaveData[i].getSize();
				}
			}
		}

		return size;
	}
	
	/**
	 * Writes in this order: file type, opened pair, played pair, stage count, then each record.
	 * load reads the same sequence. The last-played pair and the two flags are not written. A null
	 * queue returns null and writes nothing.
	 */
	public ByteQueue save(ByteQueue queue, byte file_type)
	{
		if(queue != null)
		{
			queue.Add(file_type);
			
			if(file_type == 1)
			{
				queue.Add(nOpenedStage);
				queue.Add(nOpenedGame);
				queue.Add(nPlayedStage);
				queue.Add(nPlayedGame);
				queue.Add(nStageCount);
				
				if(mSaveData != null)
				{
					for(int i = 0; i < nStageCount; i++)
					{
						mSaveData[i].save(queue);
					}
				}
				else
				{
					Debug.Log(LOG_TAG, "save() : count = " + nStageCount + ", mSaveData == null");
				}
			}
		}
		
		return queue;
	}
	
	public void load(ByteQueue queue)
	{
		// GetByte consumes the type byte even when it is not 1. In that case load returns and the
		// progress fields stay unchanged.
		if(queue == null || queue.GetByte() != 1)
			return;

		nOpenedStage = queue.GetInt();
		nOpenedGame = queue.GetInt();
		nPlayedStage = queue.GetInt();
		nPlayedGame = queue.GetInt();
		
		if(mSaveData == null)
			mSaveData = new SaveDataSet[nStageCount];
		
		// The count read from the stream drives the loop, not nStageCount, so it must not be more
		// than the record array length.
		int count = queue.GetInt();
		if(mSaveData != null)
		{
			for(int i =  0; i < count; i++)
			{
				mSaveData[i].load(queue);
			}
			
			resetRewardType();
		}
		else
		{
			Debug.Log(LOG_TAG, "load() : count = " + count + ", mSaveData == null");
		}
	}
	
	/**
	 * Works only on the stage-3 records 0 to 15, which need that stage's 16 slots. Slots 0, 1, 8,
	 * 9 are forced to 4, slots 2-5 and 10-13 to 5, and slots 6, 7, 14, 15 to 6, but a value of 1
	 * is always kept. A slot-3 record holding 0 becomes 5, while one holding 1 stays 1. These
	 * groups match the stage-3 table rows whose second argument is 3, then 4 or 5, then 6.
	 */
	public void resetRewardType()
	{
		for(int i = 0; i < 16; i++)
		{
			if(i == 0 || i == 1 || i == 8 || i == 9)
			{
				if(mSaveData[3].get(i).getRewardType() != 1
						&& mSaveData[3].get(i).getRewardType() != 4)
					mSaveData[3].get(i).setRewardType((byte) 4);
			}
			else if(i == 2 || i == 3 || i == 4 || i == 5
					|| i == 10 || i == 11 || i == 12 || i == 13)
			{
				if(mSaveData[3].get(i).getRewardType() != 1
						&& mSaveData[3].get(i).getRewardType() != 5)
					mSaveData[3].get(i).setRewardType((byte) 5);
			}
			else if(i == 6 || i == 7 || i == 14 || i == 15)
			{
				if(mSaveData[3].get(i).getRewardType() != 1
						&& mSaveData[3].get(i).getRewardType() != 6)
					mSaveData[3].get(i).setRewardType((byte) 6);
			}
		}
	}
	
	
	
	
	
	public void log()
	{
		log(LOG_TAG);
	}
	
	/**
	 * Logs the opened pair, the played pair, and each stage record, but not the last-played pair
	 * or the flags.
	 */
	public void log(String tag)
	{
		// 진행중인 S,T
		Debug.Log(tag, "nOpenedStage = " + nOpenedStage);
		Debug.Log(tag, "nOpenedGame = " + nOpenedGame);
		
		Debug.Log(tag, "nPlayedStage = " + nPlayedStage);
		Debug.Log(tag, "nPlayedGame = " + nPlayedGame);
		
		if(mSaveData != null)
		{
			for(int i = 0; i < nStageCount; i++)
			{
				mSaveData[i].log(tag);
			}
		}
	}
	
}
