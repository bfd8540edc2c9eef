/*
 * Holds the shared mission constants: four progress states, slot counts for the daily, world-rank,
 * multi-rank and continuous lists, and the slot index of each mission within those lists.
 * getRewardRanking turns a ranking slot into the rank or percentage figure that mission texts
 * display.
 */
package data.mission;

public class MissionDefine {
	public final static byte TYPE_READY = 0;
	public final static byte TYPE_DONE = 1;
	public final static byte TYPE_RECV = 2;
	public final static byte TYPE_FINISH = 3;

	public static final int MAX_DAILY = 9;
	public static final int MAX_WORLDRANK = 5;
	public static final int MAX_MULTIRANK = 5;
	public static final int MAX_CONTINUE = 15;

	/**
	 * Daily slots interleave by tier, so index = tier * 3 + kind, where kind is 0 for world tour,
	 * 1 for championship and 2 for multiplay, and tier is 0, 1 or 2 for the _1, _5 and _10 goals.
	 * For example, multiplay _10 is 2*3+2 = 8, the last of the MAX_DAILY slots.
	 */
	public static final int INDEX_DAILY_WORLDTOUR = MissionDefine.INDEX_DAILY_WORLDTOUR_1;
	public static final int INDEX_DAILY_WORLDTOUR_1 = 0;
	public static final int INDEX_DAILY_WORLDTOUR_5 = 3;
	public static final int INDEX_DAILY_WORLDTOUR_10 = 6;

	public static final int INDEX_DAILY_CHAMPIONSHIP = MissionDefine.INDEX_DAILY_CHAMPIONSHIP_1;
	public static final int INDEX_DAILY_CHAMPIONSHIP_1 = 1;
	public static final int INDEX_DAILY_CHAMPIONSHIP_5 = 4;
	public static final int INDEX_DAILY_CHAMPIONSHIP_10 = 7;

	public static final int INDEX_DAILY_MULTIPLAY = MissionDefine.INDEX_DAILY_MULTIPLAY_1;
	public static final int INDEX_DAILY_MULTIPLAY_1 = 2;
	public static final int INDEX_DAILY_MULTIPLAY_5 = 5;
	public static final int INDEX_DAILY_MULTIPLAY_10 = 8;

	public static final int INDEX_WORLDRANK_1_30 = 0;
	public static final int INDEX_WORLDRANK_20P = 1;
	public static final int INDEX_WORLDRANK_40P = 2;
	public static final int INDEX_WORLDRANK_60P = 3;
	public static final int INDEX_WORLDRANK_61P = 4;

	/**
	 * Multi-rank indices equal the world-rank ones, so getRewardRanking serves both lists.
	 */
	public static final int INDEX_MULTIRANK_1_30 = 0;
	public static final int INDEX_MULTIRANK_20P = 1;
	public static final int INDEX_MULTIRANK_40P = 2;
	public static final int INDEX_MULTIRANK_60P = 3;
	public static final int INDEX_MULTIRANK_61P = 4;

	public static final int REWARD_LAST_RANK = 30;

	public static final int INDEX_CONTINUE_WORLDTOUR = 0;
	public static final int INDEX_CONTINUE_CHAMPIONSHIP = 1;
	public static final int INDEX_CONTINUE_MULTIPLAY = 2;
	public static final int INDEX_CONTINUE_CONNECT = 3;
	public static final int INDEX_CONTINUE_UPGRADE = 4;
	public static final int INDEX_CONTINUE_COIN = 5;
	public static final int INDEX_CONTINUE_COLLECT_CLASS_S = 6;
	public static final int INDEX_CONTINUE_SANTORINI = 7;
	public static final int INDEX_CONTINUE_MUSHROOM = 8;
	public static final int INDEX_CONTINUE_COOKIE = 9;
	public static final int INDEX_CONTINUE_ASIA = 10;
	public static final int INDEX_CONTINUE_CONTINUE_WIN = 11;
	public static final int INDEX_CONTINUE_MAX_SERVE = 12;
	public static final int INDEX_CONTINUE_SKILL = 13;
	public static final int INDEX_CONTINUE_LUCKY = 14;

	/**
	 * Only slot 0 reads level: level 0 gives 1 and any other level gives REWARD_LAST_RANK, the two
	 * ends of the 1-30 range. The percentage slots give 20, 40 or 60, and an unknown idx gives 0.
	 */
	public static int getRewardRanking(int idx, int level) {
		int reward = 0;

		switch (idx) {
		case INDEX_WORLDRANK_1_30: reward = (level == 0) ? 1 : REWARD_LAST_RANK; break;
		case INDEX_WORLDRANK_20P: reward = 20; break;
		case INDEX_WORLDRANK_40P: reward = 40; break;
		case INDEX_WORLDRANK_60P: reward = 60; break;
		case INDEX_WORLDRANK_61P: reward = 60; break;
		}

		return reward;
	}
}
