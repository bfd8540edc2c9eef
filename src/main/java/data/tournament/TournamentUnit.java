/*
 * Describes one tournament's setup: its id, number of rounds, player count, reward type, a save
 * flag, and an experience value per round. It is filled either by a constructor taking one to six
 * exp values, which sizes mExp to that count, or field by field from strings parsed with
 * StaticTools.parseInt. On the string path, setRound must run before allocExp, and allocExp before
 * setExp, because allocExp sizes mExp from nRound and setExp writes into it. log prints nRound exp
 * entries, so mExp needs at least nRound of them.
 */
package data.tournament;

import com.solmerex.wipi.WipiRand;

import tools.Debug;
import tools.StaticTools;

public class TournamentUnit {
	
	private final String LOG_TAG = "TournamentUnit";
	
	private int 	nID;				// 아이디
	private int 	nRound;				// 라운드
	private int		nPlayerCount;		// 출전 선수 수
	private int		nRewardType;		// 보상 타입
	private boolean	bSave;				// 세이브
	private int[]	mExp;				// 라운드별 Exp
	
	/**
	 * mExp's length comes from the number of exp arguments, not from round.
	 */
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[1];
		mExp[0] = exp1;
	}
	
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1, int exp2) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[2];
		mExp[0] = exp1;
		mExp[1] = exp2;
	}
	
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1, int exp2, int exp3) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[3];
		mExp[0] = exp1;
		mExp[1] = exp2;
		mExp[2] = exp3;
	}
	
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1, int exp2, int exp3, int exp4) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[4];
		mExp[0] = exp1;
		mExp[1] = exp2;
		mExp[2] = exp3;
		mExp[3] = exp4;
	}
	
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1, int exp2, int exp3, int exp4, int exp5) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[5];
		mExp[0] = exp1;
		mExp[1] = exp2;
		mExp[2] = exp3;
		mExp[3] = exp4;
		mExp[4] = exp5;
	}
	
	
	public TournamentUnit(int id, int round, int player_count, int reward_type, boolean bsave, int exp1, int exp2, int exp3, int exp4, int exp5, int exp6) {
		set(id, round, player_count, reward_type, bsave);
		mExp = new int[6];
		mExp[0] = exp1;
		mExp[1] = exp2;
		mExp[2] = exp3;
		mExp[3] = exp4;
		mExp[4] = exp5;
		mExp[5] = exp6;
	}
	
	public void set(int id, int round, int player_count, int reward_type, boolean bsave) {
		nID = id;
		nRound = round;
		nPlayerCount = player_count;
		nRewardType = reward_type;
		bSave = bsave;
	}
	
	/**
	 * After this call, allocExp() can allocate a new array for the current nRound.
	 */
	public void release(){
		if (mExp != null)  mExp = null;
	}
	
	public void setID(String id) {
		nID = StaticTools.parseInt(id);
	}
	
	public int getID() {
		return nID;
	}
	
	public void setRound(String round) {
		nRound = StaticTools.parseInt(round);
	}
	
	public int getRound() {
		return nRound;
	}
	
	/**
	 * A parsed value of ID_RANDOM_PLAYERCOUNT is replaced at once by WipiRand.Rand(1, 3), so after
	 * this call the stored count is not that marker.
	 */
	public void setPlayerCount(String count) {
		nPlayerCount = StaticTools.parseInt(count);
		if (nPlayerCount == TournamentDefine.ID_RANDOM_PLAYERCOUNT) {
			nPlayerCount = WipiRand.Rand(1, 3);
		}
	}
	
	public int getPlayerCount() {
		return nPlayerCount;
	}
	
	public void setRewardKind(String kind) {
		nRewardType = StaticTools.parseInt(kind);
	}
	
	public int getRewardKind() {
		return nRewardType;
	}
	
	/**
	 * Any nonzero parsed value counts as true.
	 */
	public void setSave(String save) {
		bSave = StaticTools.parseInt(save) != 0;
	}
	
	public boolean getSave() {
		return bSave;
	}
	
	/**
	 * Does nothing when mExp already exists, including one set by a constructor, or when nRound is
	 * 0 or less, so it never resizes an existing array.
	 */
	public void allocExp() {
		if (mExp == null && nRound > 0)
			mExp = new int[nRound];
	}
	
	/**
	 * mExp must already exist, from a constructor or from allocExp(), and index must lie within
	 * its length.
	 */
	public void setExp(int index, String exp) {
		mExp[index] = StaticTools.parseInt(exp);
	}
	
	public int getExp(int index) {
		return mExp[index];
	}
	
	public void log(String tag) {
		Debug.Log(LOG_TAG, "ID = " + nID);
		Debug.Log(LOG_TAG, "nRound = " + nRound);
		Debug.Log(LOG_TAG, "nPlayerCount = " + nPlayerCount);
		Debug.Log(LOG_TAG, "nRewardType = " + nRewardType);
		Debug.Log(LOG_TAG, "bSave = " + bSave);
		if (mExp == null) return;
		
		for (int i = 0; i < nRound; i++) {
			Debug.Log(LOG_TAG, "mExp[" + i + "] = " + mExp[i]);
		}
	}
}
