/*
 * Stores the saved progress of one tournament game: regen time, current round, title index, reward
 * type and final-round play count. It serializes these five fields in a fixed order, and getSize
 * reports the bytes that order takes, so save, load and getSize must change together.
 */
package data.tournament;

import com.solmerex.base.ByteQueue;

import tools.Debug;

public class SaveDataUnit {

	private long	nRegenTime;			// 재생 완료 시간
	private byte	nRound;			// 진행 라운드
	private byte	nTitleIndex;
	private byte	nRewardType;
	private int		iFinalPlayCount;// 최종 라운드 플레이 횟수
	
	/**
	 * A title index of -1 means no title yet; SaveDataSet.setRandomTitle assigns one to any slot
	 * still at -1.
	 */
	public SaveDataUnit() {
		set(0, (byte)0, (byte)-1, (byte)0, 0);
	}
	
	public SaveDataUnit(long regen, byte round, byte title_index, byte reward_type, int play_count) {
		set(regen, round, title_index, reward_type, play_count);
	}
	
	public SaveDataUnit(ByteQueue queue) {
		load(queue);
	}
	
	public void release() {}
	
	/**
	 * Restores the same values the default constructor sets.
	 */
	public void init() {
		nRegenTime = 0;
		nRound = 0;
		nTitleIndex = -1;
		nRewardType = 0;
		iFinalPlayCount = 0;
	}
	
	public void set(long regen, byte round, byte title_index, byte reward_type, int playcount) {
		nRegenTime = regen;
		nRound = round;
		nTitleIndex = title_index;
		nRewardType = reward_type;
		iFinalPlayCount = playcount;
	}
	
	public void setRegenTime(long regen) {
		nRegenTime = regen;
	}
	
	public void setRound(byte round) {
		nRound = round;
	}
	
	public void setTitleIndex(byte index) {
		nTitleIndex = index;
	}
	
	public void setRewardType(byte type) {
		nRewardType = type;
	}
	
	public long getRegenTime() {
		return nRegenTime;
	}
	
	public byte getRound() {
		return nRound;
	}
	
	public byte getTitleIndex() {
		return nTitleIndex;
	}
	
	public byte getRewardType() {
		return nRewardType;
	}
	
	public void setFinalPlayCount(int count) {
		iFinalPlayCount = count;
	}
	
	public int getFinalPlayCount() {
		return iFinalPlayCount;
	}
	
	/**
	 * 8 + 1 + 1 + 1 + 4 = 15 bytes, matching the long, the three bytes and the int that save()
	 * writes.
	 */
	public int getSize() {
		int size = 0;
		size += 8; // nRegenTime
		size += 1; // nRound
		size += 1; // nTitleIndex
		size += 1; // nRewardType
		size += 4; // iFinalPlayCount
		return size;
	}
	
	public void save(ByteQueue queue) {
		if (queue == null) return;
		queue.Add(nRegenTime);
		queue.Add(nRound);
		queue.Add(nTitleIndex);
		queue.Add(nRewardType);
		queue.Add(iFinalPlayCount);
	}
	
	/**
	 * Reads the fields back in exactly save()'s order; a change to one method must be mirrored in
	 * the other.
	 */
	public void load(ByteQueue queue) {
		if (queue == null) return;
		nRegenTime = queue.GetLong();
		nRound = queue.GetByte();
		nTitleIndex = queue.GetByte();
		nRewardType = queue.GetByte();
		iFinalPlayCount = queue.GetInt();
	}
	
	public void log(String tag) {
		Debug.Log(tag, "nRegenTime = " + nRegenTime);
		Debug.Log(tag, "nRound = " + nRound);
		Debug.Log(tag, "nTitleIndex = " + nTitleIndex);
		Debug.Log(tag, "nRewardType = " + nRewardType);
		Debug.Log(tag, "iFinalPlayCount = " + iFinalPlayCount);
	}
	
}
