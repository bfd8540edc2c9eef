/*
 * Keeps an ordered list of MailUnit entries and writes or reads them as one packet: an int count
 * followed by each unit in the chosen file_type layout. getSize mirrors save by adding 4 bytes for
 * the count to each unit's size. load replaces the contents and recreates the list if release()
 * had dropped it, so a released set can be refilled.
 */
package data.mail;

import com.solmerex.base.ByteQueue;

import tools.BaseString;
import tools.Debug;
import tools.MyArrayList;

public class MailSet
{
	private final String LOG_TAG = "MailSet";
	
	private MyArrayList mList = null;
	
	public MailSet()
	{
		mList = new MyArrayList();
	}
	
	public void release()
	{
		if( mList != null )
		{
			// Releases each unit's strings before the list itself is dropped.
			int count = getCount();
			for( int i = 0; i < count; i++ )
			{
				if( ((MailUnit)mList.get(i)) != null )
				{
					((MailUnit)mList.get(i)).release();
				}
			}
			
			mList.release();
			mList = null;
		}
	}
	
	public void init()
	{
		if( mList != null )
		{
			// Empties the list but keeps it, unlike release().
			mList.clear();
		}
	}
	
	public int getCount()
	{
		return (mList != null ? mList.size() : 0);
	}
	
	public void addMail( MailUnit unit )
	{
		if( mList != null )
		{
			mList.add(unit);
		}
	}
	
	public void addMail( BaseString nickanme,
						 BaseString url,
						 BaseString msg,
						 byte present_type,
						 int present_count )
	{
		if( mList != null )
		{
			MailUnit unit = new MailUnit( nickanme, url, msg, present_type, present_count );
			mList.add(unit);
		}
	}
	
	public void addMail( BaseString nickanme,
						 BaseString url,
						 BaseString msg,
						 byte present_type,
						 byte min,
						 byte max,
						 int present_count )
	{
		if( mList != null )
		{
			MailUnit unit = new MailUnit( nickanme, url, msg, present_type, min, max, present_count );
			mList.add(unit);
		}
	}
	
	public void remove( int index )
	{
		if( mList != null )
		{
			mList.remove( index );
		}
	}
	
	public MailUnit getUnitByIndex( int index )
	{
		MailUnit unit = null;
		
		if( mList != null )
		{
			// Out-of-range indexes return null rather than throwing.
			if( index >= 0 && index < getCount() )
			{
				unit = ((MailUnit)mList.get( index ));
			}
		}
		
		return unit;
	}
	
	/**
	 * Linear scan that returns the first match, or null if none. Ids are not part of save or load,
	 * so loaded mails hold 0 until setID is called.
	 */
	public MailUnit getUnitByID( int id )
	{
		int count = getCount();
		for( int i = 0; i < count; i++ )
		{
			MailUnit unit = ((MailUnit)mList.get( i ));
			if( unit.getID() == id )
			{
				return unit;
			}
		}
		
		return null;
	}
	
	public int getSize( byte file_type )	// return Packet size
	{
		int size = 0;
		
		if( mList != null )
		{
			int count = getCount();
			
			size += 4;		// count
			for( int i = 0; i < count; i++ )
			{
				size += ((MailUnit)mList.get(i)).getSize( file_type );
			}
		}
		
		return size;
	}
	
	public void save( ByteQueue bq, byte file_type )
	{
		if( bq == null || mList == null )
			return;
		
		int count = getCount();
		
		bq.Add( count );
		
		for( int i = 0; i < count; i++ )
		{
			MailUnit unit = ((MailUnit)mList.get(i));
			unit.save( bq, file_type );
		}
	}
	
	public void load( ByteQueue bq, byte file_type )
	{
		if( bq == null )
			return;
		
		if( mList == null )
		{
			mList = new MyArrayList();
		}
		
		if( mList != null )
		{
			// Clears first, so a load replaces the contents rather than appending to them.
			mList.clear();
			
			// This count must match the number of units that follow in the same file_type, as save
			// writes them.
			int count = bq.GetInt();
			for( int i = 0; i < count; i++ )
			{
				MailUnit unit = new MailUnit();
				unit.load( bq, file_type );
				
				addMail( unit );
			}
		}
	}
	
	public void log()
	{
		log( LOG_TAG );
	}
	
	public void log( String LOG_TAG )
	{
		if( mList != null )
		{
			int count = getCount();
			Debug.Log( LOG_TAG,  "Mail count = " + count );
			for( int i = 0; i < count; i++ )
			{
				MailUnit unit = ((MailUnit)mList.get(i));
				unit.log( LOG_TAG );
			}
		}
	}
}
