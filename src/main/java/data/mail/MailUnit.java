/*
 * Holds one mail: either a message with sender nickname, image URL and text, or a reward without
 * them, plus a present type, two byte bounds and a count. It serializes in two layouts chosen by
 * file_type, and getSize, save and load must agree field by field for each layout. Layout 1 always
 * writes the three strings and no type byte. Layout 2 writes byType first and the strings only for
 * TYPE_MESSAGE. Any other file_type gives size 0 and writes or reads nothing. The id is set only
 * through setID and is never serialized.
 */
package data.mail;

import com.solmerex.base.ByteQueue;

import tools.BaseString;
import tools.Debug;

public class MailUnit
{
	private final String LOG_TAG = "MailUnit";
	
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_REWARD = 2;
	
	
	/**
	 * Compared by isEqual and getUnitByID; defaults to 0.
	 */
	private int nID;
	
	/**
	 * TYPE_MESSAGE or TYPE_REWARD when set by a constructor; after a layout-2 load, whatever byte
	 * was read.
	 */
	private byte byType;
	
	private BaseString mNickName;
	private BaseString mImgURL;
	private BaseString mMessage;
	
	private byte nPresentType;
	private byte nPresentMin;
	private byte nPresentMax;
	private int nPresentCount;
	
	public MailUnit() {}
	
	public MailUnit( BaseString nickanme,
					 BaseString url,
					 BaseString msg,
					 byte present_type,
					 byte min,
					 byte max,
					 int present_count )
	{
		byType = TYPE_MESSAGE;
		
		mNickName = nickanme;
		mImgURL = url;
		mMessage = msg;
		
		nPresentType = present_type;
		nPresentMin = min;
		nPresentMax = max;
		nPresentCount = present_count;
	}
	
	/**
	 * Same as the seven-argument form, but with min and max set to 0.
	 */
	public MailUnit( BaseString nickanme,
					 BaseString url,
					 BaseString msg,
					 byte present_type,
					 int present_count )
	{
		byType = TYPE_MESSAGE;
		
		mNickName = nickanme;
		mImgURL = url;
		mMessage = msg;
		
		nPresentType = present_type;
		nPresentMin = 0;
		nPresentMax = 0;
		nPresentCount = present_count;
	}
	
	/**
	 * A reward has no strings, so under file_type 1 its size and save write empty strings in
	 * their place. Use file_type 2 for rewards.
	 */
	public MailUnit( byte present_type, byte min, byte max, int present_count )
	{
		byType = TYPE_REWARD;
		
		mNickName = null;
		mImgURL = null;
		mMessage = null;
		
		nPresentType = present_type;
		nPresentMin = min;
		nPresentMax = max;
		nPresentCount = present_count;
	}
	
	/**
	 * Releases only the three strings; the present fields are primitives and are left as they are.
	 */
	public void release()
	{
		if( mNickName != null )
		{
			mNickName.release();
			mNickName = null;
		}
		
		if( mImgURL != null )
		{
			mImgURL.release();
			mImgURL = null;
		}
		
		if( mMessage != null )
		{
			mMessage.release();
			mMessage = null;
		}
	}
	
	public void setID( int id )
	{
		nID = id;
	}
	public int getID()
	{
		return nID;
	}
	public BaseString getNickName()
	{
		return mNickName;
	}
	public BaseString getImgURL()
	{
		return mImgURL;
	}
	public BaseString getMessage()
	{
		return mMessage;
	}
	public byte getPresentType()
	{
		return nPresentType;
	}
	public byte getPresentMin()
	{
		return nPresentMin;
	}
	public byte getPresentMax()
	{
		return nPresentMax;
	}
	public int getPresentCount()
	{
		return nPresentCount;
	}
	
	/**
	 * Matches on the id alone.
	 */
	public boolean isEqual( int id )
	{
		return (id == nID) ? true : false;
	}
	
	public int getSize( byte file_type )	// return Packet size
	{
		int size = 0;
		
		if( file_type == 1 )
		{
			size += BaseString.getSize( mNickName );
			size += BaseString.getSize( mImgURL );
			size += BaseString.getSize( mMessage );
			
			// Three bytes for present type, min and max, and four for the count.
			size += (1 + 1 + 1 + 4);
		}
		else if( file_type == 2 )
		{
			// A layout-2 reward therefore takes 1 + 7 = 8 bytes.
			size += 1;	// byType
			
			if( byType == TYPE_MESSAGE )
			{
				size += BaseString.getSize( mNickName );
				size += BaseString.getSize( mImgURL );
				size += BaseString.getSize( mMessage );
			}
			
			size += (1 + 1 + 1 + 4);
		}
		
		return size;
	}
	
	/**
	 * A null string is written as an empty one, so load reads all three.
	 */
	public void save( ByteQueue bq, byte file_type )
	{
		if( file_type == 1 )
		{
			BaseString.save( mNickName, bq );
			BaseString.save( mImgURL, bq );
			BaseString.save( mMessage, bq );
			
			bq.Add( nPresentType );
			bq.Add( nPresentMin );
			bq.Add( nPresentMax );
			bq.Add( nPresentCount );
		}
		else if( file_type == 2 )
		{
			// The type byte comes first so that load can decide whether strings follow.
			bq.Add( byType );
			
			if( byType == TYPE_MESSAGE )
			{
				BaseString.save( mNickName, bq );
				BaseString.save( mImgURL, bq );
				BaseString.save( mMessage, bq );
			}
			
			bq.Add( nPresentType );
			bq.Add( nPresentMin );
			bq.Add( nPresentMax );
			bq.Add( nPresentCount );
		}
	}
	
	public void load( ByteQueue bq, byte file_type )
	{
		// Layout 1 carries no type byte, so byType is left unchanged: 0 for a unit made by the
		// default constructor, as MailSet.load creates them.
		if( file_type == 1 )
		{
			// Each old string is released before a new one is loaded in its place.
			if( mNickName != null )
			{
				mNickName.release();
				mNickName = null;
			}
			mNickName = new BaseString();
			mNickName.load( bq );
			
			if( mImgURL != null )
			{
				mImgURL.release();
				mImgURL = null;
			}
			mImgURL = new BaseString();
			mImgURL.load( bq );
			
			if( mMessage != null )
			{
				mMessage.release();
				mMessage = null;
			}
			mMessage = new BaseString();
			mMessage.load( bq );
			
			nPresentType = bq.GetByte();
			nPresentMin = bq.GetByte();
			nPresentMax = bq.GetByte();
			nPresentCount = bq.GetInt();
		}
		else if( file_type == 2 )
		{
			byType = bq.GetByte();
			// For any type but TYPE_MESSAGE, no strings are read and the existing ones stay as
			// they were.
			if( byType == TYPE_MESSAGE )
			{
				if( mNickName != null )
				{
					mNickName.release();
					mNickName = null;
				}
				mNickName = new BaseString();
				mNickName.load( bq );
				
				if( mImgURL != null )
				{
					mImgURL.release();
					mImgURL = null;
				}
				mImgURL = new BaseString();
				mImgURL.load( bq );
				
				if( mMessage != null )
				{
					mMessage.release();
					mMessage = null;
				}
				mMessage = new BaseString();
				mMessage.load( bq );
			}
			
			// The present fields follow in the same order as in layout 1.
			nPresentType = bq.GetByte();
			nPresentMin = bq.GetByte();
			nPresentMax = bq.GetByte();
			nPresentCount = bq.GetInt();
		}
	}
	
	public void log()
	{
		log( LOG_TAG );
	}
	
	public void log( String LOG_TAG )
	{
		// For a reward the string fields are null, so they are logged as null.
		Debug.Log( LOG_TAG,  "nID = " + nID );
		Debug.Log( LOG_TAG,  "mNickName = " + (mNickName != null ? mNickName.get() : null) );
		Debug.Log( LOG_TAG,  "mImgURL = " + (mImgURL != null ? mImgURL.get() : null) );
		Debug.Log( LOG_TAG,  "mMessage = " + (mMessage != null ? mMessage.get() : null) );
		Debug.Log( LOG_TAG,  "nPresentType = " + nPresentType );
		Debug.Log( LOG_TAG,  "nPresentMin = " + nPresentMin );
		Debug.Log( LOG_TAG,  "nPresentMax = " + nPresentMax );
		Debug.Log( LOG_TAG,  "nPresentCount = " + nPresentCount );
	}
}
