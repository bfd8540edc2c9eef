/*
 * Keeps the game's mission progress in one shared instance holding four sets of mission units:
 * daily, continuing tiered goals, championship and multiplay. Event methods add to the count of a
 * fixed unit, but only while that unit's check state is 0, and most continuing events also send
 * packet 12011 with an achievement id and the new count. After each event, controlCheck moves any
 * state-0 unit whose count has reached its total to state 1. completeContinueMission then retires
 * the unit, re-arms it at the next tier, or marks it done. Display lookups list state-1 units
 * first and hide state-3 units, and save, getSize and load share one byte layout selected by a
 * file type.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.define.StageDefine;

import data.mission.MissionDefine;
import data.mission.MissionUnit;
import data.mission.MissionUnitSet;

import google.GoogleData;

import tools.Debug;

public class MainMission implements PacketHandlerListener {
	/**
	 * Length of each tier table in getContinueTotal. Achieve counts at or above it are clamped to
	 * 17 for the lookup, and completeContinueMission stops re-arming a unit once its achieve count
	 * reaches 17.
	 */
	public static final int MAX_ACHIEVECOUNT = 18;

	/**
	 * Indexes into mMissionSet. Most methods take one of these as their mission argument, and
	 * setMission and completeContinueMission switch on them.
	 */
	public static final int MISSION_DAILY = 0;
	public static final int MISSION_CONTINUE = 1;
	public static final int MISSION_CHAMPIONSHIP = 2;
	public static final int MISSION_MULTIPLAY = 3;

	/**
	 * The single shared instance, built lazily by getInstance and cleared by destroy.
	 */
	private static MainMission instatance = null;

	private final String LOG_TAG = "MainMission";

	/**
	 * Number of mission sets. Both the constructor and load set it to 4 when they build the array,
	 * and save writes it ahead of the sets.
	 */
	private int iMissionCount;

	private MissionUnitSet[] mMissionSet;

	private MainData mMainData;

	/**
	 * Used to build and send each progress report; it is fetched in the constructor outside the
	 * null check.
	 */
	private PacketHandler mPacketHandler;

	/**
	 * Set when completeContinueMission completes a championship or multiplay unit. Only save types
	 * 3 to 5 write these flags, and init clears them.
	 */
	private boolean bRecvChampionshipReward;
	private boolean bRecvMultiPlayReward;

	/**
	 * Builds the four sets with 9, 15, 5 and 5 units, fills each one through setMission, and gives
	 * every championship and multiplay unit a total of 1. Daily and continuing totals keep
	 * whatever MissionUnit starts with until controlTotalCount runs.
	 */
	private MainMission() {
		if (mMissionSet == null) {
			int count = 0;

			iMissionCount = 4;
			mMissionSet = new MissionUnitSet[iMissionCount];
			
			for (int i = 0; i < iMissionCount; i++) {
				switch (i) {
				case MISSION_DAILY:
					count = 9;
					break;
					
				case MISSION_CONTINUE:
					count = 15;
					break;
					
				case MISSION_CHAMPIONSHIP:
					count = 5;
					break;
					
				case MISSION_MULTIPLAY:
					count = 5;
					break;
				}
				
				mMissionSet[i] = new MissionUnitSet(count);

				setMission(mMissionSet[i], i);
			}

			setTotalCount();

			// 생성자 인스턴스 얻기
			mMainData = MainData.getInstance();
		}

		// 생성자 인스턴스 얻기
		mPacketHandler = PacketHandler.getInstance();
	}

	/**
	 * Releases every set and drops all references. Only destroy calls it, and destroy also clears
	 * the singleton, so the next getInstance builds a fresh object.
	 */
	private void release() {
		if (mMissionSet != null) {
			for (int i = 0; i < iMissionCount; i++) {
				if (mMissionSet[i] != null) {
					mMissionSet[i].release();
					mMissionSet[i] = null;
				}
			}

			mMissionSet = null;
		}

		mMainData = null;

		mPacketHandler = null;
	}

	/**
	 * Creates the instance on first use, and again after destroy has cleared it.
	 */
	public static MainMission getInstance() {
		if (instatance == null) {
			instatance = new MainMission();
		}

		return instatance;
	}

	public void destroy() {
		release();

		instatance = null;
	}

	@Override
	public void onPacket(int packet_id, ByteQueue queue) {

	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {

	}

	/**
	 * Fills a set with its fixed units. Unit i goes into slot i with i as its second constructor
	 * argument, and the first argument repeats the set index. The set must already have at least
	 * as many slots as this writes: 9, 15, 5 and 5.
	 */
	public void setMission(MissionUnitSet mission_set, int mission) {
		switch (mission) {
		case MISSION_DAILY:
			mission_set.set(0, new MissionUnit(0, 0, 0, 1, 17, 1));
			mission_set.set(1, new MissionUnit(0, 1, 2, 3, 17, 1));
			mission_set.set(2, new MissionUnit(0, 2, 4, 5, 17, 1));
			mission_set.set(3, new MissionUnit(0, 3, 0, 1, 17, 1));
			mission_set.set(4, new MissionUnit(0, 4, 2, 3, 17, 1));
			mission_set.set(5, new MissionUnit(0, 5, 4, 5, 17, 1));
			mission_set.set(6, new MissionUnit(0, 6, 0, 1, 3, 3000, 17, 1));
			mission_set.set(7, new MissionUnit(0, 7, 2, 3, 3, 3000, 17, 1));
			mission_set.set(8, new MissionUnit(0, 8, 4, 5, 3, 3000, 17, 1));
			break;

		case MISSION_CONTINUE:
			mission_set.set(0, new MissionUnit(1, 0, 6, 7, 3, 500));
			mission_set.set(1, new MissionUnit(1, 1, 8, 9, 3, 500));
			mission_set.set(2, new MissionUnit(1, 2, 10, 11, 3, 500));
			mission_set.set(3, new MissionUnit(1, 3, 12, 13, 3, 500));
			mission_set.set(4, new MissionUnit(1, 4, 14, 15, 3, 500));
			mission_set.set(5, new MissionUnit(1, 5, 16, 17, 3, 500));
			mission_set.set(6, new MissionUnit(1, 6, 18, 19, 3, 500));
			mission_set.set(7, new MissionUnit(1, 7, 20, 21, 3, 500));
			mission_set.set(8, new MissionUnit(1, 8, 22, 23, 3, 500));
			mission_set.set(9, new MissionUnit(1, 9, 24, 25, 3, 500));
			mission_set.set(10, new MissionUnit(1, 10, 26, 27, 3, 500));
			mission_set.set(11, new MissionUnit(1, 11, 28, 29, 3, 500));
			mission_set.set(12, new MissionUnit(1, 12, 30, 31, 3, 500));
			mission_set.set(13, new MissionUnit(1, 13, 32, 33, 3, 500));
			mission_set.set(14, new MissionUnit(1, 14, 34, 35, 3, 500));
			break;

		case MISSION_CHAMPIONSHIP:
			mission_set.set(0, new MissionUnit(2, 0, 74, 75, 46, 1));
			mission_set.set(1, new MissionUnit(2, 1, 76, 76, 47, 1));
			mission_set.set(2, new MissionUnit(2, 2, 76, 77, 48, 1));
			mission_set.set(3, new MissionUnit(2, 3, 76, 77, 49, 1));
			mission_set.set(4, new MissionUnit(2, 4, 78, 79, 50, 1));
			break;

		case MISSION_MULTIPLAY:
			mission_set.set(0, new MissionUnit(3, 0, 74, 75, 46, 1));
			mission_set.set(1, new MissionUnit(3, 1, 76, 77, 47, 1));
			mission_set.set(2, new MissionUnit(3, 2, 76, 77, 48, 1));
			mission_set.set(3, new MissionUnit(3, 3, 76, 77, 49, 1));
			mission_set.set(4, new MissionUnit(3, 4, 78, 79, 50, 1));
			break;
		}
	}

	/**
	 * Counts units whose check state is not 3, which is exactly how many indexes
	 * getMissionUnit(mission, index) can resolve. Returns 0 if the array or the set is missing.
	 */
	public int getMissionCount(int mission) {
		int count = 0;
		int total = 0;

		if ((mMissionSet != null) && (mMissionSet[mission] != null)) {
			total = mMissionSet[mission].getUnitCount();

			for (int i = 0; i < total; i++) {
				if (mMissionSet[mission].getMissionUnit(i).getCheck() != 3) {
					count++;
				}
			}

			return count;
		} else {
			return count;
		}
	}

	/**
	 * Resolves a display index in two passes. The first pass walks units in state 1, the second
	 * walks units in any state except 1 or 3, and count keeps running across both. For states [0,
	 * 1, 3, 1], index 0 gives unit 1, index 1 gives unit 3, index 2 gives unit 0, and index 3
	 * gives null.
	 */
	public MissionUnit getMissionUnit(int mission, int index) {
		int count = 0;
		int total = 0;
		MissionUnit mission_unit = null;

		if ((mMissionSet != null) && (mMissionSet[mission] != null)) {
			total = mMissionSet[mission].getUnitCount();

			for (int i = 0; i < total; i++) {
				if (mMissionSet[mission].getMissionUnit(i).getCheck() == 1) {
					if (count == index) {
						return mMissionSet[mission].getMissionUnit(i);
					}

					count++;
				}
			}

			for (int i = 0; i < total; i++) {
				if ((mMissionSet[mission].getMissionUnit(i).getCheck() != 3) && (mMissionSet[mission].getMissionUnit(i).getCheck() != 1)) {
					if (count == index) {
						return mMissionSet[mission].getMissionUnit(i);
					}

					count++;
				}
			}
		}

		return mission_unit;
	}

	/**
	 * Uses the same two-pass order over the sets mission_from through mission_to inclusive. Every
	 * state-1 unit of every set in the range comes before any other visible unit, so index
	 * numbering runs across set boundaries. Returns null once index passes the last visible unit.
	 */
	public MissionUnit getMissionUnit(int mission_from, int mission_to, int index) {
		int count = 0;
		int total = 0;
		MissionUnit mission_unit = null;

		for (int mission = mission_from; mission <= mission_to; mission++) {
			if ((mMissionSet != null) && (mMissionSet[mission] != null)) {
				total = mMissionSet[mission].getUnitCount();

				for (int i = 0; i < total; i++) {
					if (mMissionSet[mission].getMissionUnit(i).getCheck() == 1) {
						if (count == index) {
							return mMissionSet[mission].getMissionUnit(i);
						}

						count++;
					}
				}
			}
		}

		for (int mission = mission_from; mission <= mission_to; mission++) {
			if ((mMissionSet != null) && (mMissionSet[mission] != null)) {
				total = mMissionSet[mission].getUnitCount();

				for (int i = 0; i < total; i++) {
					if ((mMissionSet[mission].getMissionUnit(i).getCheck() != 3) && (mMissionSet[mission].getMissionUnit(i).getCheck() != 1)) {
						if (count == index) {
							return mMissionSet[mission].getMissionUnit(i);
						}

						count++;
					}
				}
			}
		}

		return mission_unit;
	}

	/**
	 * Looks up the target for continuing unit index in an 18-entry table chosen by index, using
	 * the unit's current achieve count clamped to 17. Index 3 at achieve count 2 gives 10, and
	 * index 5 at achieve count 20 gives the last entry, 10000000. An index outside 0 to 14 matches
	 * no case and yields 0.
	 */
	private int getContinueTotal(int mission, int index) {
		int achieve_count = mMissionSet[mission].getMissionUnit(index).getAchieveCount();
		int[] total = new int[MAX_ACHIEVECOUNT];
		
		if (achieve_count >= MAX_ACHIEVECOUNT) {
			achieve_count = MAX_ACHIEVECOUNT - 1;
		}

		switch (index) {
		case 0:
		case 1:
		case 2:
		case 7:
		case 8:
		case 9:
		case 10:
		case 12:
		case 13:
		case 14:
			total[0] = 1;
			total[1] = 10;
			total[2] = 30;
			total[3] = 50;
			total[4] = 70;
			total[5] = 100;
			total[6] = 150;
			total[7] = 200;
			total[8] = 300;
			total[9] = 500;
			total[10] = 700;
			total[11] = 1000;
			total[12] = 2000;
			total[13] = 3000;
			total[14] = 4000;
			total[15] = 5000;
			total[16] = 7000;
			total[17] = 10000;
			break;

		case 3:
		case 4:
			total[0] = 1;
			total[1] = 5;
			total[2] = 10;
			total[3] = 20;
			total[4] = 30;
			total[5] = 50;
			total[6] = 70;
			total[7] = 100;
			total[8] = 150;
			total[9] = 200;
			total[10] = 300;
			total[11] = 500;
			total[12] = 700;
			total[13] = 1000;
			total[14] = 2000;
			total[15] = 4000;
			total[16] = 5000;
			total[17] = 10000;
			break;

		case 5: // add coin 1000
			total[0] = 1000;
			total[1] = 3000;
			total[2] = 5000;
			total[3] = 7000;
			total[4] = 10000;
			total[5] = 15000;
			total[6] = 20000;
			total[7] = 30000;
			total[8] = 40000;
			total[9] = 50000;
			total[10] = 70000;
			total[11] = 100000;
			total[12] = 300000;
			total[13] = 600000;
			total[14] = 1000000;
			total[15] = 3000000;
			total[16] = 6000000;
			total[17] = 10000000;
			break;

		case 6: // collect card 1
			total[0] = 1;
			total[1] = 2;
			total[2] = 3;
			total[3] = 4;
			total[4] = 5;
			total[5] = 6;
			total[6] = 7;
			total[7] = 8;
			total[8] = 9;
			total[9] = 10;
			total[10] = 20;
			total[11] = 30;
			total[12] = 50;
			total[13] = 70;
			total[14] = 100;
			total[15] = 200;
			total[16] = 500;
			total[17] = 1000;
			break;

		case 11: // consecutive win - 대항전
			total[0] = 1;
			total[1] = 3;
			total[2] = 5;
			total[3] = 7;
			total[4] = 10;
			total[5] = 11;
			total[6] = 12;
			total[7] = 13;
			total[8] = 14;
			total[9] = 15;
			total[10] = 16;
			total[11] = 17;
			total[12] = 18;
			total[13] = 19;
			total[14] = 20;
			total[15] = 25;
			total[16] = 30;
			total[17] = 50;
			break;
		}

		return total[achieve_count];
	}
	
	/**
	 * Returns all nine daily units to state 0 with a count of 0, so each starts counting again.
	 */
	public void setDailyMission() {
		int count = 0;
		int mission = 0;
		
		// 데일리 미션 항목 수
		count = 9;
		
		WipiRand.Rand(0, 3);
		
		boolean bReadyType = false;
		for (int i = 0; i < count; i++) {
			bReadyType = true;
			
			if (bReadyType) {
				mMissionSet[mission].getMissionUnit(i).setCheck((byte) 0);
				mMissionSet[mission].getMissionUnit(i).setCount(0);
			} else {
				mMissionSet[mission].getMissionUnit(i).setCheck((byte) 3);
			}
		}
	}
	
	/**
	 * Daily targets come in threes that match finishGamePlay's groups: units 0 to 2 need 1, units
	 * 3 to 5 need 5 and units 6 to 8 need 10. For example, a game_type 1 result feeds units 0, 3
	 * and 6, so one such game completes unit 0 and ten complete unit 6.
	 */
	private void setDailyTotalCount() {
		int mission = MISSION_DAILY;
		
		mMissionSet[mission].getMissionUnit(0).setTotal(1);
		mMissionSet[mission].getMissionUnit(1).setTotal(1);
		mMissionSet[mission].getMissionUnit(2).setTotal(1);
		mMissionSet[mission].getMissionUnit(3).setTotal(5);
		mMissionSet[mission].getMissionUnit(4).setTotal(5);
		mMissionSet[mission].getMissionUnit(5).setTotal(5);
		mMissionSet[mission].getMissionUnit(6).setTotal(10);
		mMissionSet[mission].getMissionUnit(7).setTotal(10);
		mMissionSet[mission].getMissionUnit(8).setTotal(10);
	}

	/**
	 * Recomputes all fifteen continuing targets from the achieve count each unit holds at the time
	 * of the call.
	 */
	private void setContinueTotalCount() {
		int total = 0;
		int mission = MISSION_CONTINUE;
		
		for (int i = 0; i < 15; i++) {
			total = getContinueTotal(mission, i);
			
			mMissionSet[mission].getMissionUnit(i).setTotal(total);
		}
	}
	
	/**
	 * These two calls are the only places this class assigns daily and continuing totals, so
	 * controlCheck gives meaningful results for those sets only after this has run.
	 */
	public void controlTotalCount() {
		setDailyTotalCount();
		
		setContinueTotalCount();
	}
	
	/**
	 * Gives every championship and multiplay unit a target of 1, so a count of one is enough for
	 * controlCheck to promote it.
	 */
	public void setTotalCount() {
		int mission = MISSION_CHAMPIONSHIP;
		mMissionSet[mission].getMissionUnit(0).setTotal(1);
		mMissionSet[mission].getMissionUnit(1).setTotal(1);
		mMissionSet[mission].getMissionUnit(2).setTotal(1);
		mMissionSet[mission].getMissionUnit(3).setTotal(1);
		mMissionSet[mission].getMissionUnit(4).setTotal(1);
		
		mission = MISSION_MULTIPLAY;
		mMissionSet[mission].getMissionUnit(0).setTotal(1);
		mMissionSet[mission].getMissionUnit(1).setTotal(1);
		mMissionSet[mission].getMissionUnit(2).setTotal(1);
		mMissionSet[mission].getMissionUnit(3).setTotal(1);
		mMissionSet[mission].getMissionUnit(4).setTotal(1);
	}

	/**
	 * Returns 1 for 0 and 5 for 1, then doubles at each step: 2 gives 10, 3 gives 20 and 4 gives
	 * 40. Recursion depth equals achieve_count, and the result passes the int range from
	 * achieve_count 30 upward.
	 */
	private int getUpgradeCount(int achieve_count) {
		int count = 0;
		
		if (achieve_count == 0) {
			count = 1;
		} else if (achieve_count == 1) {
			count = 5;
		} else {
			count = getUpgradeCount(achieve_count - 1) * 2;
		}
		
		return count;
	}
	
	/**
	 * Routes a finished game to the daily units by game_type: 1 feeds units 0, 3 and 6; 2 feeds 1,
	 * 4 and 7; 3 or 4 feed 2, 5 and 8. It then updates continuing units for the stage played
	 * (game_type 1 only) and for a win. Each counter moves only while its unit is in state 0, and
	 * controlCheck runs on each set after that set's updates. Any other game_type changes no count
	 * but still runs both checks.
	 */
	public void finishGamePlay(int game_type, int stage_type, boolean result) {
		int mission = MISSION_DAILY;
		
		if (mMissionSet != null) {
			switch (game_type) {
			case 1:
				if (mMissionSet[mission].getMissionUnit(0).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(0).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(3).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(3).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(6).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(6).addCount(1);
				}
				
				break;
				
			case 2:
				if (mMissionSet[mission].getMissionUnit(1).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(1).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(4).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(4).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(7).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(7).addCount(1);
				}
				
				break;
				
			case 3:
			case 4:
				if (mMissionSet[mission].getMissionUnit(2).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(2).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(5).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(5).addCount(1);
				}
				
				if (mMissionSet[mission].getMissionUnit(8).getCheck() == 0) {
					mMissionSet[mission].getMissionUnit(8).addCount(1);
				}
					
				break;
			}
			
			controlCheck(mission);
			
			mission = MISSION_CONTINUE;
			
			Debug.Log(LOG_TAG, "test game_type = " + game_type + ", stage_type = " + stage_type);
			if (game_type == 1) {
				// Results 0 to 3 from changeStage pick continuing units 7, 8, 10 and 9, in that
				// order, and any other result counts nothing. Each bump sends packet 12011 with
				// that achievement id and the unit's new count.
				switch (StageDefine.changeStage(stage_type)) {
				case 0:
					if (mMissionSet[mission].getMissionUnit(7).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(7).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveSantoriniID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(7).getCount());
						mPacketHandler.send(this);
					}
					break;
				
				case 1:
					if (mMissionSet[mission].getMissionUnit(8).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(8).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveMushroomID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(8).getCount());
						mPacketHandler.send(this);
					}
					break;
				
				case 2:
					if (mMissionSet[mission].getMissionUnit(10).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(10).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveAsiatownID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(10).getCount());
						mPacketHandler.send(this);
					}
					break;
				
				case 3:
					if (mMissionSet[mission].getMissionUnit(9).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(9).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveCookieID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(9).getCount());
						mPacketHandler.send(this);
					}
					break;
				}
				
				// Wins on game_type 1, 2, and 3 or 4 feed continuing units 0, 1 and 2
				// respectively, and each win is reported with the same packet.
				if (result) {
					if (mMissionSet[mission].getMissionUnit(0).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(0).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveWorldTourID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(0).getCount());
						mPacketHandler.send(this);
					}
				}
			} else if (game_type == 2) {
				if (result) {
					if (mMissionSet[mission].getMissionUnit(1).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(1).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveChampionshipID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(1).getCount());
						mPacketHandler.send(this);
					}
				}
			} else if ((game_type == 3) || (game_type == 4)) {
				if (result) {
					if (mMissionSet[mission].getMissionUnit(2).getCheck() == 0) {
						mMissionSet[mission].getMissionUnit(2).addCount(1);
						
						mPacketHandler.setPacket(12011);
						mPacketHandler.addPacket(GoogleData.getAchieveMultiplayID());
						mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(2).getCount());
						mPacketHandler.send(this);
					}
				}
			}

			controlCheck(mission);
		}
	}

	/**
	 * Clears the count of continuing unit 11 while it is in state 0. doWinGame adds one per win,
	 * so the unit tracks consecutive wins that any loss resets.
	 */
	public void doLoseGame() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(11).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(11).setCount(0);
		}

		controlCheck(mission);
	}

	public void doWinGame() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(11).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(11).addCount(1);
		}

		controlCheck(mission);
	}

	/**
	 * Adds one to continuing unit 4. The packet is sent only when the count actually moved, but
	 * controlCheck runs either way.
	 */
	public void finishUpgrade() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(4).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(4).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveUpgradeID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(4).getCount());
			mPacketHandler.send(this);
		}

		controlCheck(mission);
	}
	
	/**
	 * Only a card of star level 6 counts toward continuing unit 6, and only while that unit is in
	 * state 0.
	 */
	public void finishMakeCard(byte star_level) {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (star_level == 6) && (mMissionSet[mission].getMissionUnit(6).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(6).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveCollectCardID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(6).getCount());
			mPacketHandler.send(this);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Adds one to continuing unit 3 and reports the new count.
	 */
	public void finishConnect() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(3).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(3).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveConnectID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(3).getCount());
			mPacketHandler.send(this);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Adds the whole coin amount to continuing unit 5 and sends no packet. Because its targets
	 * start at 1000, a single large add can pass a target, and the controlCheck that follows
	 * records it.
	 */
	public void addCoin(int coin) {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(5).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(5).addCount(coin);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Adds one to continuing unit 12 per call and reports it.
	 */
	public void addMaxServe() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(12).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(12).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveMaxServeID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(12).getCount());
			mPacketHandler.send(this);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Adds one to continuing unit 13 per call and reports it.
	 */
	public void addUseSkill() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(13).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(13).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveSkillID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(13).getCount());
			mPacketHandler.send(this);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Adds one to continuing unit 14 per call and reports it.
	 */
	public void addPointByBad() {
		int mission = MISSION_CONTINUE;
		
		if ((mMissionSet != null) && (mMissionSet[mission].getMissionUnit(14).getCheck() == 0)) {
			mMissionSet[mission].getMissionUnit(14).addCount(1);
			
			mPacketHandler.setPacket(12011);
			mPacketHandler.addPacket(GoogleData.getAchieveLuckyID());
			mPacketHandler.addPacket(mMissionSet[mission].getMissionUnit(14).getCount());
			mPacketHandler.send(this);
		}
		
		controlCheck(mission);
	}
	
	/**
	 * Completes a unit. Daily units go to state 3 and drop out of the lists. Continuing units
	 * below achieve count 17 return to state 0 at the next tier, and those at 17 go to state 3.
	 * Championship and multiplay units go to state 2 and raise the matching reward flag.
	 */
	public void completeContinueMission(int mission, int index) {
		if (mission == MISSION_DAILY) {
			mMissionSet[mission].getMissionUnit(index).setCheck((byte) 3);
		} else if (mission == MISSION_CONTINUE) {
			if (mMissionSet[mission].getMissionUnit(index).getAchieveCount() < MAX_ACHIEVECOUNT - 1) {
				mMissionSet[mission].getMissionUnit(index).setCheck((byte) 0);

				// The count restarts from the old target rather than zero, so progress is
				// cumulative. For example, unit 0 finishing tier 0 (total 1) restarts at count 1
				// with achieve count 1 and target 10. Unit 11 instead takes the player's
				// championship win count.
				int count = mMissionSet[mission].getMissionUnit(index).getTotal();
				
				if (index == 11) {
					MainPlayer mainplayer = MainPlayer.getInstance();

					count = mainplayer.getChampionshipWinCount();
				}
				
				mMissionSet[mission].getMissionUnit(index).setCount(count);
				// The achieve count must rise before getContinueTotal runs, because that lookup
				// reads it to pick the next target.
				mMissionSet[mission].getMissionUnit(index).addAchieveCount(1);
				mMissionSet[mission].getMissionUnit(index).setTotal(getContinueTotal(mission, index));

				// Rechecking straight away can put the unit back into state 1 when the carried
				// count already meets the new target.
				controlCheck(mission);

				QuestData quest = QuestData.getInstance();
				if (quest != null) {
					quest.doMissionSuccess();
				}
			} else {
				mMissionSet[mission].getMissionUnit(index).setCheck((byte) 3);
			}
		} else {
			mMissionSet[mission].getMissionUnit(index).setCheck((byte) 2);
			
			if (mission == MISSION_CHAMPIONSHIP) {
				bRecvChampionshipReward = true;
			} else if (mission == MISSION_MULTIPLAY) {
				bRecvMultiPlayReward = true;
			}
		}
	}

	/**
	 * Puts championship and multiplay units that are in state 1 or 2 back to state 0 with a count
	 * of 0. Units in state 0 or 3 keep both their state and their count.
	 */
	public void resetDoneMisson() {
		byte check = 0;
		
		int mission = MISSION_CHAMPIONSHIP;
		for (int i = 0; i < 5; i++) {
			check = mMissionSet[mission].getMissionUnit(i + 0).getCheck();
			if ((check == 2) || (check == 1)) {
				mMissionSet[mission].getMissionUnit(i + 0).setCheck((byte) 0);
				mMissionSet[mission].getMissionUnit(i + 0).setCount(0);
			}
		}
		
		mission = MISSION_MULTIPLAY;
		for (int i = 0; i < 5; i++) {
			check = mMissionSet[mission].getMissionUnit(i + 0).getCheck();
			if ((check == 2) || (check == 1)) {
				mMissionSet[mission].getMissionUnit(i + 0).setCheck((byte) 0);
				mMissionSet[mission].getMissionUnit(i + 0).setCount(0);
			}
		}
	}

	/**
	 * Maps ranks 1 to 10, 11 to 100, 101 to 300, 301 to 500, 501 to 1000, 1001 to 2000 and 2001 to
	 * 5000 onto 0 through 6. Rank 250 gives 2, and ranks above 5000 or at or below zero give 7.
	 */
	public int getChampionshipLeaderboardIndex(long user_rank) {
		int reward_idx = 7;

		if (user_rank > 0) {
			if ((user_rank >= 1) && (user_rank <= 10)) {
 				reward_idx = 0;
			} else if ((user_rank >= 11) && (user_rank <= 100)) {
				reward_idx = 1;
			} else if ((user_rank >= 101) && (user_rank <= 300)) {
				reward_idx = 2;
			} else if ((user_rank >= 301) && (user_rank <= 500)) {
				reward_idx = 3;
			} else if ((user_rank >= 501) && (user_rank <= 1000)) {
				reward_idx = 4;
			} else if ((user_rank >= 1001) && (user_rank <= 2000)) {
				reward_idx = 5;
			} else if ((user_rank >= 2001) && (user_rank <= 5000)) {
				reward_idx = 6;
			} else {
				reward_idx = 7;
			}
		}
		
		return reward_idx;
	}

	/**
	 * A positive rank inside the MissionDefine range (0, 0) to (0, 1) gives 0. Any other positive
	 * rank becomes a truncated percentage, rank times 100 divided by the player count, which is
	 * compared in turn with the row 1, 2 and 3 thresholds; rank 150 of 1000 players gives 15.
	 * Nonpositive ranks give 4, and the player count must be nonzero because it is the divisor.
	 */
	public int getChampionshipLeaderboardIndex(long user_rank, long totoal_player_count) {
		int reward_idx = -1;

		if (user_rank > 0) {
			if ((user_rank >= MissionDefine.getRewardRanking(0, 0)) && (user_rank <= MissionDefine.getRewardRanking(0, 1))) {
 				reward_idx = 0;
			} else {
				long ranking_percent = user_rank * 100;

				ranking_percent /= totoal_player_count;
				if (ranking_percent <= MissionDefine.getRewardRanking(1, 0)) {
					reward_idx = 1;
				} else if (ranking_percent <= MissionDefine.getRewardRanking(2, 0)) {
					reward_idx = 2;
				} else if (ranking_percent <= MissionDefine.getRewardRanking(3, 0)) {
					reward_idx = 3;
				} else {
					reward_idx = 4;
				}
			}
		} else {
			reward_idx = 4;
		}

		return reward_idx;
	}

	/**
	 * Uses the same brackets and results as the one-argument championship mapping.
	 */
	public int getMultiplayLeaderboardIndex(long user_rank) {
		int reward_idx = 7;

		if (user_rank > 0) {
			if ((user_rank >= 1) && (user_rank <= 10)) {
 				reward_idx = 0;
			} else if ((user_rank >= 11) && (user_rank <= 100)) {
				reward_idx = 1;
			} else if ((user_rank >= 101) && (user_rank <= 300)) {
				reward_idx = 2;
			} else if ((user_rank >= 301) && (user_rank <= 500)) {
				reward_idx = 3;
			} else if ((user_rank >= 501) && (user_rank <= 1000)) {
				reward_idx = 4;
			} else if ((user_rank >= 1001) && (user_rank <= 2000)) {
				reward_idx = 5;
			} else if ((user_rank >= 2001) && (user_rank <= 5000)) {
				reward_idx = 6;
			} else {
				reward_idx = 7;
			}
		}
		
		return reward_idx;
	}

	/**
	 * Multiplay shares the championship percentage rules.
	 */
	public int getMultiplayLeaderboardIndex(long user_rank, long totoal_player_count) {
		return getChampionshipLeaderboardIndex(user_rank, totoal_player_count);
	}

	/**
	 * Promotes every state-0 unit of the set whose count has reached its total to state 1. Units
	 * in any other state are left alone, and a missing array is ignored.
	 */
	public void controlCheck(int mission) {
		if (mMissionSet != null) {
			MissionUnit mission_unit = null;
			int total = mMissionSet[mission].getUnitCount();
			
			for (int i = 0; i < total; i++) {
				mission_unit = mMissionSet[mission].getMissionUnit(i);
				
				if (mission_unit.getCheck() == 0) {
					if (mission_unit.getCount() >= mission_unit.getTotal()) {
						mission_unit.setCheck((byte) 1);
					}
				}
			}
		}
	}

	/**
	 * Counts the units in state 1 in one set.
	 */
	public int countTypeDone(int mission) {
		int count = 0;
		int total = mMissionSet[mission].getUnitCount();
		
		for (int i = 0; i < total; i++) {
			if (mMissionSet[mission].getMissionUnit(i).getCheck() == 1) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Adds up state-1 units across all four sets.
	 */
	public int countTypeDone() {
		int count = 0;

		count += countTypeDone(MISSION_DAILY);
		count += countTypeDone(MISSION_CONTINUE);
		count += countTypeDone(MISSION_CHAMPIONSHIP);
		count += countTypeDone(MISSION_MULTIPLAY);
		
		return count;
	}
	
	public void setRecvChampionshipReward(boolean state) {
		bRecvChampionshipReward = state;
	}
	
	public boolean isRecvChampionshipReward() {
		return bRecvChampionshipReward;
	}
	
	public void setRecvMultiPlayReward(boolean state) {
		bRecvMultiPlayReward = state;
	}
	
	public boolean isRecvMultiPlayReward() {
		return bRecvMultiPlayReward;
	}
	
	/**
	 * Resets each existing set through its own init and clears both reward flags.
	 */
	public void init() {
		for (int i = 0; i < iMissionCount; i++) {
			if (mMissionSet[i] != null) {
				mMissionSet[i].init();
			}
		}

		bRecvChampionshipReward = false;
		bRecvMultiPlayReward = false;
	}

	/**
	 * Mirrors save. It counts one byte for the file type; types 1 and 2 add four bytes for the set
	 * count plus each set's size, and types 3 to 5 add the same plus two bytes for the reward
	 * flags. Any other type counts only the leading byte.
	 */
	public int getSize(byte file_type) {
		int size = 0;
		
		size++;
		
		if ((file_type == 1) || (file_type == 2)) {
			size += 4;

			for (int i = 0; i < iMissionCount; i++) {
				if (mMissionSet[i] != null) {
					size += mMissionSet[i].getSize(file_type);
				} 
			}
		}  else if ((file_type == 3) || (file_type == 4) || (file_type == 5)) {
			size += 4;
			
			for (int i = 0; i < iMissionCount; i++) {
				if (mMissionSet[i] != null) {
					size += mMissionSet[i].getSize(file_type);
				} 
			}

			size += 2;
		}
		
		return size;
	}
	
	/**
	 * Writes the file type, then the set count and each set in index order, and types 3 to 5 then
	 * append the two reward flags. A missing set is logged and skipped. Returns the queue passed
	 * in.
	 */
	public ByteQueue save(ByteQueue queue, byte file_type) {
		if (queue != null) {
			queue.Add(file_type);

			if ((file_type == 1) || (file_type == 2)) {
				queue.Add(iMissionCount);

				for (int i = 0; i < iMissionCount; i++) {
					if (mMissionSet[i] != null) {
						mMissionSet[i].save(queue, file_type);
					} else {
						Debug.Log(LOG_TAG, "save() : count = " + iMissionCount + ", mMissionSet[" + i + "] == null");
					}
				}
			} else if ((file_type == 3) || (file_type == 4) || (file_type == 5)) {
				queue.Add(iMissionCount);
				
				for (int i = 0; i < iMissionCount; i++) {
					if (mMissionSet[i] != null) {
						mMissionSet[i].save(queue, file_type);
					} else {
						Debug.Log(LOG_TAG, "save() : count = " + iMissionCount + ", mMissionSet[" + i + "] == null");
					}
				}
				
				queue.Add(bRecvChampionshipReward);
				queue.Add(bRecvMultiPlayReward);
			}
		}
		
		return queue;
	}
	
	/**
	 * Reads the layout that save writes, loading each set in place, so the sets must already
	 * exist. If the array has to be rebuilt here, its slots are empty and each one is only logged.
	 * Reward flags are read only for types 3 to 5, and an unknown type reads nothing past its type
	 * byte.
	 */
	public void load(ByteQueue queue) {
		if (queue != null) {
			if (mMissionSet == null) {
				iMissionCount = 4;

				mMissionSet = new MissionUnitSet[iMissionCount];
			}
			
			byte file_type = queue.GetByte();
			
			if ((file_type == 1) || (file_type == 2)) {
				int count = queue.GetInt();

				for (int i = 0; i < count; i++) {
					if (mMissionSet[i] != null) {
						mMissionSet[i].load(queue, file_type);
					} else {
						Debug.Log(LOG_TAG, "load() : count = " + count + ", mMissionSet[" + i + "] == null");
					}
				}
			} else if ((file_type == 3) || (file_type == 4) || (file_type == 5)) {
				int count = queue.GetInt();
				
				Debug.Log(LOG_TAG, "load() : file_type = " + file_type + ", count = " + count);
				
				for (int i = 0; i < count; i++) {
					if (mMissionSet[i] != null) {
						mMissionSet[i].load(queue, file_type);
					} else {
						Debug.Log(LOG_TAG, "load() : count = " + count + ", mMissionSet[" + i + "] == null");
					}
				}
				
				bRecvChampionshipReward = queue.GetBoolean();
				bRecvMultiPlayReward = queue.GetBoolean();
			}
		}
	}

}
