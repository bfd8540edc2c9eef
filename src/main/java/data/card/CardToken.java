/*
 * Stores four token values as CInt objects, indexed as the slot comment lists. A value above 0
 * means equipped and -2 means locked. ID-based accessors turn a token ID into a slot through
 * TokenDefine.getTokenIndexByID, while index-based ones accept only 0..3. save and load walk the
 * four values in slot order, each CInt writing or reading itself, and getSize sums their sizes.
 * After release the array is null: setters do nothing and getters return 0 or -1.
 */
package data.card;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CInt;

import data.token.TokenDefine;

import tools.Debug;

public class CardToken {

	private final String LOG_TAG = "CardToken";

	// token slots: 0 power, 1 skill, 2 speed, 3 stamina
	private CInt[] mTokenValue;
	
	public CardToken()
	{
		mTokenValue = new CInt[4];
		for (int i=0; i<4; i++) {
			mTokenValue[i] = new CInt(0);
		}
	}
	
	public void release()
	{
		if (mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					mTokenValue[i].release();
					mTokenValue[i] = null;
				}
			}
			mTokenValue = null;
		}
	}
	
	public void init()
	{
		if (mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					mTokenValue[i].set(0);
				}
			}
		}
	}
	
	/**
	 * Counts slots holding a value above 0, so empty (0) and locked (-2) slots are skipped; for
	 * example, values [3, 0, -2, 1] give 2.
	 */
	public int getCount()
	{
		int count = 0;
		if (mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i].get() > 0) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Goes through setTokenValueByIndex, so each of the four values of unit is written into this
	 * token's own CInt.
	 */
	public void copy(CardToken unit)
	{
		if (mTokenValue != null && unit != null) {
			for (int i=0; i<4; i++) {
				setTokenValueByIndex(i, unit.getTokenValueByIndex(i));
			}
		}
	}
		
	public void setTokenValueByIndex(int index, int value)
	{
		if (mTokenValue != null && index >= 0 && index < 4) {
			mTokenValue[index].set(value);
		}
	}
		
	public void setTokenValueByID(byte id, int value)
	{
		if (mTokenValue != null) {
			int index = TokenDefine.getTokenIndexByID(id);
			mTokenValue[index].set(value);
		}
	}
	
	/**
	 * An index outside 0..3 or a released token gives -1.
	 */
	public int getTokenValueByIndex(int index)
	{
		return (mTokenValue != null && index >= 0 && index < 4) ? mTokenValue[index].get() : -1;
	}
	
	public int getTokenValueByID(byte id)
	{
		if (mTokenValue != null) {
			int index = TokenDefine.getTokenIndexByID(id);
			return mTokenValue[index].get();
		}
		return -1;
	}
	
	public int getPowerTokenValue()
	{
		return (mTokenValue != null) ? mTokenValue[0].get() : 0;
	}
	
	public int getSkillTokenValue()
	{
		return (mTokenValue != null) ? mTokenValue[1].get() : 0;
	}
	
	public int getSpeedTokenValue()
	{
		return (mTokenValue != null) ? mTokenValue[2].get() : 0;
	}
	
	public int getStaminaTokenValue()
	{
		return (mTokenValue != null) ? mTokenValue[3].get() : 0;
	}
	
	/**
	 * True only for a positive value; a locked slot (-2) is not equipped.
	 */
	public boolean isEquip(byte id)
	{
		if (mTokenValue != null) {
			int index = TokenDefine.getTokenIndexByID(id);
			return mTokenValue[index].get() > 0;
		}
		return false;
	}
	
	// a value of -2 marks a locked token slot
	public boolean isLock(byte id)
	{
		// After release this returns true, so every slot then reads as locked.
		if (mTokenValue != null) {
			int index = TokenDefine.getTokenIndexByID(id);
			return mTokenValue[index].get() == -2;
		}
		return true;
	}
	
	/**
	 * Sums each CInt's own getSize, and this must match what save writes for the four values.
	 */
	public int getSize() 
	{
		int size = 0;
		if (mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					size += mTokenValue[i].getSize();
				}
			}
		}
		return size;
	}
	
	public void save(ByteQueue queue) 
	{
		if (queue != null && mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					mTokenValue[i].save(queue);
				}
			}
		}
	}
	
	public void load(ByteQueue queue) 
	{
		if (queue != null && mTokenValue != null) {
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					mTokenValue[i].load(queue);
				}
			}
		}
	}
    
	public void log() 
	{
		log(LOG_TAG);
	}
	
	public void log(String str) 
	{
		if (mTokenValue != null) 
		{
			for (int i=0; i<4; i++) {
				if (mTokenValue[i] != null) {
					Debug.Log(LOG_TAG, "mTokenValue[" + i + "] = " + mTokenValue[i].get());
				}
			}
		}
	}

}
