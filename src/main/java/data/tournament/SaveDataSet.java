/*
 * Holds a fixed number of SaveDataUnit slots, one per game index, created at construction and
 * addressed directly by that index. The per-field getters and setters pass straight through to the
 * slot. save, load and getSize walk the slots in index order without writing a count, so a load
 * needs a set built with the same list_count as the one that was saved. setRandomTitle assigns
 * display titles to slots and uses getRandomTitle to pick an index that no other slot holds.
 */
package data.tournament;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class SaveDataSet {

	private final String LOG_TAG = "SaveDataSet";
	private SaveDataUnit[]	mList;
	private int		nListCount;
	
	public SaveDataSet(int list_count) {
		if (mList != null) return;
		nListCount = list_count;
		mList = new SaveDataUnit[nListCount];
		for (int i = 0; i < nListCount; i++) {
			mList[i] = new SaveDataUnit();
		}
	}
	
	/**
	 * Nulls each slot but keeps the array; save, load, getSize and log skip null slots, while the
	 * per-index accessors expect a slot to be present.
	 */
	public void release() {
		if (mList == null) return;
		for (int i = 0; i < nListCount; i++) {
			if (mList[i] == null) continue;
			mList[i].release();
			mList[i] = null;
		}
	}
	
	public void init() {
		if (mList == null) return;
		for (int i = 0; i < nListCount; i++) {
			if (mList[i] == null) continue;
			mList[i].init();
		}
	}
	
	/**
	 * No range check is made: game_index must be between 0 and list_count - 1.
	 */
	public SaveDataUnit get(int game_index) {
		return (mList != null) ? mList[game_index] : null;
	}
	
	public void updateSaveData(byte game_index, long regen, byte round, byte title_index, byte reward_type, int play_count) {
		if (mList == null) return;
		mList[game_index].set(regen, round, title_index, reward_type, play_count);
	}
	
	public void setRegenTime(int game_index, long regen) {
		if (mList == null) return;
		mList[game_index].setRegenTime(regen);
	}
	
	public long getRegenTime(int game_index) {
		return (mList != null) ? mList[game_index].getRegenTime() : 0;
	}
	
	public void setRound(int game_index, byte round) {
		if (mList == null) return;
		mList[game_index].setRound(round);
	}
	
	public long getRound(int game_index) {
		return (mList != null) ? mList[game_index].getRound() : 0;
	}
	
	public void setTitleIndex(int game_index, byte title_index) {
		if (mList == null) return;
		mList[game_index].setTitleIndex(title_index);
	}
	
	public byte getTitleIndex(int game_index) {
		return (mList != null) ? mList[game_index].getTitleIndex() : 0;
	}
	
	/**
	 * && binds tighter than ||, so a slot is retitled when diffdays is positive and its round is
	 * 0, or whenever its title is still -1 whatever diffdays is. For example, diffdays 2, round 0,
	 * title 5 is retitled, while diffdays 0, round 0, title 5 keeps 5. Every slot needs a matching
	 * game unit at the same index in tournamet.
	 */
	public void setRandomTitle(int diffdays, TournamentUnitSet tournamet) {
		for (int i = 0; i < nListCount; i++) {
			if (mList[i] == null) continue;
			if (diffdays > 0 && mList[i].getRound() == 0 || mList[i].getTitleIndex() == -1) {
				// The boss tournament always gets BOSS_TITLE_INDEX instead of a random draw.
				if (tournamet.getGameUnit(i).getID() == TournamentDefine.ID_BOSS_TOURNAMENT) {
					mList[i].setTitleIndex(TournamentDefine.BOSS_TITLE_INDEX);
				}
				else {
					mList[i].setTitleIndex(getRandomTitle());
				}
			}
		}
	}
	
	/**
	 * Marks every title index already held by a slot, then keeps drawing until it hits an unmarked
	 * one, so it returns only while at least one index below MAX_TITLE is free. Indices outside 0
	 * to MAX_TITLE - 1, such as -1 for unset or BOSS_TITLE_INDEX, are not marked and never block a
	 * draw. It reads every slot, so the slots must not have been released.
	 */
	public byte getRandomTitle() {
		int[] check = new int[TournamentDefine.MAX_TITLE];
		WipiTools.ArrayZero(check);
		for (int i = 0; i < nListCount; i++) {
			int index = mList[i].getTitleIndex();
			if(index > -1 && index < TournamentDefine.MAX_TITLE)
				check[index] = 1;
		}
		while(true){
			byte title_index = (byte)WipiRand.Rand(0, TournamentDefine.MAX_TITLE);
			if(check[title_index] == 0)
				return title_index;
		}
	}
	
	public void setRewardType(int game_index, byte type) {
		if (mList == null) return;
		mList[game_index].setRewardType(type);
	}
	
	public byte getRewardType(int game_index) {
		return (mList != null) ? mList[game_index].getRewardType() : 0;
	}
	
	public void setFinalPlayCount(int game_index, int count) {
		if (mList == null) return;
		mList[game_index].setFinalPlayCount(count);
	}
	
	public int getFinalPlayCount(int game_index) {
		return (mList != null) ? mList[game_index].getFinalPlayCount() : 0;
	}
	
	/**
	 * Counts 15 bytes per non-null slot; for example, 12 slots give 180.
	 */
	public int getSize() {
		int size = 0;
		if (mList == null) return size;
		for (int i = 0; i < nListCount; i++) {
			if (mList[i] == null) continue;
			size += mList[i].getSize();
		}
		return size;
	}
	
	public void save(ByteQueue queue) {
		if (queue == null || mList == null) return;
		for (int i = 0; i < nListCount; i++){
			if (mList[i] == null) continue;
			mList[i].save(queue);
		}
	}
	
	public void load(ByteQueue queue) {
		if (queue == null || mList == null) return;
		for (int i = 0; i < nListCount; i++){
			if (mList[i] == null) continue;
			mList[i].load(queue);
		}
	}
	
	public void log() {
		log(LOG_TAG);
	}
	
	public void log(String tag) {
		if (mList == null) return;
		for (int i = 0; i < nListCount; i++){
			if (mList[i] == null) continue;
			mList[i].log(tag);
		}
	}
	
	
}
