/*
 * Wraps a single CardData reference and passes equality, size, save, load and logging through to
 * it. Each of these does nothing or returns 0 or false once the reference is null after release.
 * The no-argument and ByteQueue constructors create a fresh CardData, and the latter fills it from
 * the queue. The CardData constructor and copy store the given object itself.
 */
package data.card;

import com.solmerex.base.ByteQueue;

public class CardSocketUnit {
	@SuppressWarnings("unused")
	private final String LOG_TAG = "CardSocketUnit";
	
	private CardData mCardData;
		
	public CardSocketUnit()
	{
		mCardData = new CardData();
	}
	
	/**
	 * Passing null leaves the unit with no card, so later load and save calls do nothing.
	 */
	public CardSocketUnit(CardData unit)
	{
		setCardData(unit);
	}
	
	public CardSocketUnit(ByteQueue queue)
	{
		mCardData = new CardData();
		load(queue);
	}
	
	public void release() 
	{
		mCardData = null;
	}
	
	public void copy(CardData unit)
	{
		setCardData(unit);
	}

	public void setCardData(CardData unit)
	{
		mCardData = unit;
	}
	
	public CardData getCardData()
	{
		return mCardData;
	}
	
	public boolean isEqual(int id)
	{
		return (mCardData != null) ? mCardData.getID() == id : false;
	}
	
	public int getSize() 
	{
		int size = 0;
		if (mCardData != null) {
			 size += mCardData.getSize();
		}
		return size;
	}
	
	public void save(ByteQueue queue)
	{
		if (queue != null && mCardData != null) {
			mCardData.save(queue);
		}
	}

	public void load(ByteQueue queue)
	{
		if (queue != null && mCardData != null) {
			mCardData.load(queue);
		}
	}

	public void log() 
	{
		log(LOG_TAG);
	}
	
	public void log(String str) 
	{
		if (mCardData != null) {
			mCardData.log(str);
		}
	}

}
