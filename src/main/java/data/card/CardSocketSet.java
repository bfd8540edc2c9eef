/*
 * Holds six fixed equipment slots of CardData references. Index-based methods address slots
 * directly, and kind-based ones map a card kind to a slot through CardDefine.getSocketIndex, which
 * gives -1 for no slot. A slot counts as empty when it is null or its card's ID is -1. There are
 * two serial forms. The full form (getSize/save/load) writes an int presence flag per slot
 * followed by the card's data. The user form (getSizeUser/saveUser/loadUser) writes only each
 * slot's card ID and resolves IDs against a CardSet on load, so that set must already be loaded.
 */
package data.card;

import card.CardDataProc;

import com.solmerex.base.ByteQueue;

import tools.Debug;

public class CardSocketSet {

	private final String LOG_TAG = "CardSocketSet";
	
	public static final int SOCKET_01_BOSS = 0;
	public static final int SOCKET_02_RANGER = 1;
	public static final int SOCKET_03_ANGEL = 2;
	public static final int SOCKET_04_TYPEI = 3;
	public static final int SOCKET_05_NEWTYPE = 4;
	public static final int SOCKET_06_ESPER = 5;
	
	// socket slots: 0 pet, 1 head, 2 body, 3 racket, 4 hand, 5 foot
	private CardData[] mSocket;
	
	public CardSocketSet()
	{
		mSocket = new CardData[6];
	}
	
	public void release()
	{
		if (mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null) {
					mSocket[i].release();
				}
			}
			mSocket = null;
		}
	}
	
	/**
	 * Only slots that already hold a card are updated, each copying from unit's card at the same
	 * index; slots empty here stay empty.
	 */
	public void copy(CardSocketSet unit)
	{
		if (unit != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null) {
					mSocket[i].copy(unit.getCardData(i));
				}
			}
		}
	}
	
	/**
	 * Null data is ignored, so this cannot clear a slot, and only -1 is rejected as an index.
	 */
	public void setCardDataByIndex(int index, CardData data)
	{
		if (mSocket != null && data != null && index != -1) {
			mSocket[index] = data;
		}
	}
	
	/**
	 * A kind with no slot (-1) is ignored, but null data is stored, so this overload can empty a
	 * slot.
	 */
	public void setCardData(byte kind, CardData data)
	{
		if (mSocket != null) {
			int index = CardDefine.getSocketIndex(kind);
			if (index != -1) {
				mSocket[index] = data;
			}
		}
	}
	
	/**
	 * Counts occupied slots, skipping null slots and cards whose ID is -1.
	 */
	public int getCount()
	{
		int count = 0;
		if (mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null && mSocket[i].getID() != -1) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Java overload resolution sends an int argument here as a slot index, while a byte argument
	 * goes to getCardData(byte) and is treated as a kind.
	 */
	public CardData getCardData(int index)
	{
		return (mSocket != null) ? mSocket[index] : null;
	}
	
	public CardData getCardData(byte kind)
	{
		if (mSocket != null) {
			int index = CardDefine.getSocketIndex(kind);
			if (index != -1) {
				return mSocket[index];
			}
		}
		return null;
	}
	
	/**
	 * Returns -1 when the kind has no slot or the slot is null.
	 */
	public int getCardID(byte kind)
	{
		if (mSocket != null) {
			int index = CardDefine.getSocketIndex(kind);
			if (index != -1 && mSocket[index] != null) {
				return mSocket[index].getID();
			}
		}
		return -1;
	}
	
	/**
	 * Only 0..5 is accepted, and any other index gives -1.
	 */
	public int getCardIDByIndex(int index)
	{
		if (index >= 0 && index <= 5 && mSocket != null && mSocket[index] != null) {
			return mSocket[index].getID();
		}
		return -1;
	}
	
	public int getPetCardID()
	{
		return (mSocket != null && mSocket[0] != null) ?
				mSocket[0].getID() : -1;
	}
	
	public byte getPetCardKind()
	{
		return (mSocket != null && mSocket[0] != null) ?
				mSocket[0].getKind() : (byte) -1;		
	}
	
	public int getHeadCardID()
	{
		return (mSocket != null && mSocket[1] != null) ?
				mSocket[1].getID() : -1;
	}
	
	public byte getHeadCardKind()
	{
		return (mSocket != null && mSocket[1] != null) ?
				mSocket[1].getKind() : (byte) -1;		
	}
	
	public int getBodyCardID()
	{
		return (mSocket != null && mSocket[2] != null) ?
				mSocket[2].getID() : -1;
	}
	
	public byte getBodyCardKind()
	{
		return (mSocket != null && mSocket[2] != null) ?
				mSocket[2].getKind() : (byte) -1;		
	}
	
	public int getRacketCardID()
	{
		return (mSocket != null && mSocket[3] != null) ?
				mSocket[3].getID() : -1;
	}
	
	public byte getRacketCardKind()
	{
		return (mSocket != null && mSocket[3] != null) ?
				mSocket[3].getKind() : (byte) -1;		
	}
	
	public int getHandCardID()
	{
		return (mSocket != null && mSocket[4] != null) ?
				mSocket[4].getID() : -1;
	}
	
	public byte getHandCardKind()
	{
		return (mSocket != null && mSocket[4] != null) ?
				mSocket[4].getKind() : (byte) -1;		
	}
	
	public int getFootCardID()
	{
		return (mSocket != null && mSocket[5] != null) ?
				mSocket[5].getID() : -1;
	}
	
	public byte getFootCardKind()
	{
		return (mSocket != null && mSocket[5] != null) ?
				mSocket[5].getKind() : (byte) -1;		
	}
	
	public boolean isEqual(int index, int card_id)
	{
		return (mSocket != null && index >= 0 && index <= 5 && mSocket[index] != null) ? mSocket[index].isEqual(card_id) : false;
	}

	/**
	 * True when any of the six slots holds a card for which isEqual(card_id) holds.
	 */
	public boolean isEqual(int card_id)
	{
		if (mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null && mSocket[i].isEqual(card_id)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isEqual(CardData card)
	{
		return isEqual(card.getID());
	}
	
	/**
	 * An index of -1, which is what isEmpty passes for an unmapped kind, and a released set both
	 * report false, meaning not empty.
	 */
	public boolean isEmptyByIndex(int index)
	{
		return (mSocket != null && index != -1) ? 
				(mSocket[index] == null || mSocket[index].getID() == -1) : false;
	}
	
	public boolean isEmpty(byte kind)
	{
		return (mSocket != null) ? isEmptyByIndex(CardDefine.getSocketIndex(kind)) : false;
	}
	
	// all five costume cards share one kind (not -1 or 0) and one star level
	public boolean isFullSet()
	{
		// The pet slot 0 is not considered. With head, body, racket, hand and foot all of kind 3
		// and star level 2 the result is true; if one of them has star level 1, it is false.
		if (mSocket != null) {
			CardData head = mSocket[1];
			CardData body = mSocket[2];
			CardData racket = mSocket[3];
			CardData hand = mSocket[4];
			CardData foot = mSocket[5];
			
			if (head == null || body == null || racket == null || hand == null || foot == null) {
				return false;
			}
			if (head.getKind() != -1 && 
				head.getKind() != 0 &&
				(head.getKind()) == (body.getKind()) && 
				(head.getKind()) == (racket.getKind()) &&
				(head.getKind()) == (hand.getKind()) &&
				(head.getKind()) == (foot.getKind()) && 
				(head.getStarLevel()) == (body.getStarLevel()) && 
				(head.getStarLevel()) == (racket.getStarLevel()) && 
				(head.getStarLevel()) == (hand.getStarLevel()) && 
				(head.getStarLevel()) == (foot.getStarLevel())) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	public byte getFullSetEffectID()
	{
		// The buff comes from the head card's kind, which equals all five kinds once isFullSet
		// holds; otherwise -1.
		return (isFullSet()) ? CardDataProc.getBuffID(mSocket[1].getKind()) : (byte) -1;
	}
	
	/**
	 * Gives 0 when the kind has no slot, the slot is null or the set is released.
	 */
	public byte getUpgradeLevel(byte kind) 
	{
		int index = CardDefine.getSocketIndex(kind);
		return (mSocket != null && index != -1 && mSocket[index] != null) ? mSocket[index].getUpgradeLevel() : (byte) 0;
	}
	
	/**
	 * Mirrors save: 4 bytes of flag per slot plus each present card's getSize, so six empty slots
	 * give 24 bytes.
	 */
	public int getSize() 
	{
		int size = 0;
		if (mSocket != null) {
			for (int i=0; i<6; i++) {

				size += 4; // (int) presence flag
		 
				if (mSocket[i] != null) {
					size += mSocket[i].getSize();
				}
			}
		}
		return size;
	}
	
	/**
	 * Each slot writes its flag before its card data, and load relies on this order to know
	 * whether card bytes follow.
	 */
	public void save(ByteQueue queue) 
	{
		if (queue != null && mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null) {
					queue.Add(1);
				} else {
					queue.Add(0);
				}
				if (mSocket[i] != null) {
					mSocket[i].save(queue);
				}
			}
		}
	}
	
	/**
	 * Only a flag of 1 creates and loads a new card. Any other flag leaves that slot untouched
	 * rather than clearing it.
	 */
	public void load(ByteQueue queue) 
	{
		if (queue != null && mSocket != null) {
			for (int i=0; i<6; i++) {
				if (queue.GetInt() == 1) {
					CardData unit = new CardData();
					unit.load(queue);
					mSocket[i] = unit;
				}
			}
		}		
	}
	
	/**
	 * One int ID per slot, so this is 24 whenever the set is not released, whatever the slots
	 * hold.
	 */
	public int getSizeUser()
	{
		int size = 0;
	 
		if (mSocket != null) {
			for (int i=0; i<6; i++) {
				size += 4; // (int) card id
			}
		}
		return size;
	}
	
	/**
	 * An empty slot is written as -1, so the stream always holds exactly six IDs.
	 */
	public void saveUser(ByteQueue queue)
	{
		if (queue != null && mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null) {
					queue.Add(mSocket[i].getID());
				} else {
					queue.Add(-1);
				}
			}
		}
	}
	
	/**
	 * Every slot is overwritten with set.getByID(id), which is null when no card matches, so the
	 * slots then refer to the very objects returned from set. Note that release here calls release
	 * on those same cards.
	 */
	public void loadUser(ByteQueue queue, CardSet set) 
	{
		if (queue != null && mSocket != null) {
			for (int i=0; i<6; i++) {
				int id = queue.GetInt();
				mSocket[i] = set.getByID(id);
			}
		}		
	}
	
	public void log() 
	{
		log(LOG_TAG);
	}
	
	/**
	 * Logs a header, then each occupied slot's card in slot order.
	 */
	public void log(String str) 
	{
		Debug.Log(str, "[ CardSocketSet Log ]");
		if (mSocket != null) {
			for (int i=0; i<6; i++) {
				if (mSocket[i] != null) {
					mSocket[i].log(str);
				}
			}
		}
	}
}
