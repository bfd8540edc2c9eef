/*
 * Keeps an ordered list of CardData objects and offers counts and positional lookups filtered by
 * card type, lookup by card ID, and serialization to and from a ByteQueue. Type 1 is the pet type,
 * and every other type is treated as costume. getSize(file_type) must agree byte for byte with
 * save, because both walk the same layout: a file-type byte, then for type 1 an int count and each
 * card in list order. load reads that layout back and replaces the whole list. After release the
 * list is null, so counts return 0, lookups return null and adds are dropped until load recreates
 * the list.
 */
package data.card;

import com.solmerex.base.ByteQueue;

import tools.Debug;
import tools.MyArrayList;

public class CardSet {

	@SuppressWarnings("unused")
	private final String LOG_TAG = "CardSet";
	
	/**
	 * Cards in insertion order. release sets this to null and load recreates it, and every method
	 * checks for null so a released set reads as empty.
	 */
	private MyArrayList mList;
	
	public CardSet()
	{
		mList = new MyArrayList();
	}
	
	/**
	 * Each non-null card's own release runs before the list is released and dropped.
	 */
	public void release() 
	{
		if (mList != null) {
			CardData data = null;
			int count = getCount();
			for (int i=0; i<count; i++) {
				data = (CardData)mList.get(i);
				if (data != null) {
					data.release();
				}
			}
			mList.release();
			mList = null;
		}
	}
	
	public int getCount()
	{ 
		return (mList!=null) ? mList.size() : 0; 
	}
	
	/**
	 * Counts cards whose getType equals type in one linear scan; for example, types [1, 2, 1] with
	 * type 1 give 2.
	 */
	public int getTypeCount(byte type)
	{ 
		int count = 0;
		if (mList != null) {
			CardData data;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData) mList.get(i);
				if (data.getType() == type) {
					count++;
				}
			}
		}
		return count; 
	}
	
	// every card that is not a pet card (type 1)
	public int getCostumeCount()
	{ 
		int count = 0;
		if (mList != null) {
			CardData data;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData) mList.get(i);
				if (data.getType() != 1) {
					count++;
				}
			}
		}
		return count; 
	}
	
	public int getPetCount()
	{ 
		int count = 0;
		if (mList != null) {
			CardData data;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData) mList.get(i);
				if (data.getType() == 1) {
					count++;
				}
			}
		}
		return count; 
	}
	
	/**
	 * Appends at the end of the list; after release the card is silently dropped because the list
	 * is null.
	 */
	public void addCard(CardData unit)
	{
		if (mList != null) {
			mList.add(unit);
		}
	}
	
	/**
	 * Once the set is released this always returns false; otherwise the result comes straight from
	 * the list's remove.
	 */
	public boolean remove(int index)
	{
		if (mList != null) {
			return mList.remove(index);
		}
		return false;
	}
	
	/**
	 * An index outside 0..getCount()-1 yields null instead of an exception.
	 */
	public CardData getByIndex(int index)
	{
		if (mList != null && index >= 0 && index < getCount()) {
			return (CardData)mList.get(index);
		}
		return null;
	}

	/**
	 * Here index counts only cards of the given type: with types [2, 1, 2, 1], type 1 and index 1
	 * return the fourth card. The index is first checked against the total card count, and null
	 * comes back when there are fewer matching cards than index + 1.
	 */
	public CardData getByIndex(byte type, int index) 
	{
		if (mList != null && index >= 0 && index < getCount()) {
			CardData data = null;
			CardData result = null;
			int count = 0;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData) mList.get(i);
				if (data.getType() == type) {
					if (count == index) {
						result = data;
						break;
					}
					count++;
				}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Same counting as getByIndex(byte, int) with type 1, but without the total-count check; a
	 * negative or too-large index never matches and yields null.
	 */
	public CardData getPetCardByIndex(int index)
	{
		if (mList != null) {
			CardData data = null;
			CardData result = null;
			int count = 0;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData)mList.get(i);
				if (data.getType() == 1) {
					if (count == index) {
						result = data;
						break;
					}
					count++;
				}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Counts over cards whose type is not 1; with types [1, 2, 3], index 0 returns the second
	 * card.
	 */
	public CardData getCostumeCardByIndex(int index)
	{
		if (mList != null) {
			CardData data = null;
			CardData result = null;
			int count = 0;
			int size = getCount();
			for (int i=0; i<size; i++) {
				data = (CardData)mList.get(i);
				if (data.getType() != 1) {
					if (count == index) {
						result = data;
						break;
					}
					count++;
				}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Returns the first card in list order whose isEqual(id) holds, or null when none does.
	 */
	public CardData getByID(int id)
	{
		if (mList != null) {
			CardData unit = null;
			int size = getCount();
			for (int i=0; i<size; i++) {
				unit = (CardData)mList.get(i);
				if (unit.isEqual(id)) {
					return unit;
				}
			}
		}
		return null;
	}
	
	//--------------------------------------------------------------------------------------------
	// CardSet 의 저장 크기를 반환.
	// return : size
	public int getSize(byte file_type)
	{
		int size = 0;
		size += 1; // File Type.
		if (file_type == 1) {
			
			int count = getCount();
			size += 4; //(int)      count CardUnit;
			
			if (mList != null) {
				
				CardData unit = null;
				for (int i=0; i<count; i++) {
					unit = (CardData) mList.get(i);
					size += unit.getSize();
				}
			}
		}
		
		return size;
	}
	
	// CardSet 을 ByteQueue 에 저장한다.
	public void save(ByteQueue queue, byte file_type)
	{
		if (queue != null) {
			queue.Add(file_type); // File Type.
			if (file_type == 1) {
				
				// After release getCount is 0, so a zero count is still written and load can read
				// the stream back.
				int count = getCount();
				queue.Add(count);
				
				if (mList != null) {
					
					CardData unit = null;
					
					for (int i=0; i<count; i++) {
						unit = (CardData) mList.get(i);
						unit.save(queue);
					}
				} else {
					Debug.Log(LOG_TAG, "save() count = " + count + ", mList == null");
				}
			}
		}
	}
	
	// ByteQueue 로 부터 CardSet 를 읽어 들인다.
	public void load(ByteQueue queue)
	{
		if (queue != null) {
			// Only file type 1 carries card data; for any other type nothing past this byte is
			// consumed.
			byte file_type = queue.GetByte();
			if (file_type == 1) {
				
				int count = queue.GetInt();
				
				if (mList == null) {
					mList = new MyArrayList();
				}
				if (mList != null) {
					// Existing cards are cleared rather than merged, so afterwards the set holds
					// exactly the stored cards, appended through addCard in stored order.
					mList.clear();
					
					CardData unit = null;
					for (int i=0; i<count; i++) {
						unit = new CardData();
						unit.load(queue);
						addCard(unit);
					}
				} else {
					Debug.Log(LOG_TAG, "load() count = " + count + ", mList == null");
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
		Debug.Log(str, "[ CostumeCardSet Log ]");
		if (mList != null) {
			int count = getCount();
			Debug.Log(LOG_TAG, "count = " + count);
			CardData unit = null;
			for (int i=0; i<count; i++) {
				unit = (CardData) mList.get(i);
				unit.log(str);
			}
		}
	}
}
