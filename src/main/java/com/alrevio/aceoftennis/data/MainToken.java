/*
 * Keeps one shared TokenSet capped at 40 tokens, together with an optional single listener. add
 * checks the cap before storing, and removeAll deletes entries one by one. save, load and getSize
 * delegate to the set with a file type, and getCount falls back to 0 once destroy has released the
 * set. Changes reach the listener only when setChanged is called.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;

import data.token.TokenSet;
import data.token.TokenUnit;

import tools.Debug;

public class MainToken 
{
	private final String LOG_TAG = "MainToken";

	private static MainToken instatance = null;
	private TokenSet mToken;
	
	private MainTokenListener mListener;
	
	private MainToken()
	{
		mToken = new TokenSet();
	}
	
	private void release()
	{
		if (mToken != null)
		{
			mToken.release();
			mToken = null;
		}
	}
	
	public static MainToken getInstance()
	{
		if (instatance == null)
		{
			instatance = new MainToken();
		}
		return instatance;
	}
	
	public void destroy()
	{
		release();
		instatance = null;
	}
	
	public void SetListener(MainTokenListener listener)
	{
		mListener = listener;
	}
	
	public void ResetListener()
	{
		mListener = null;
	}
	
	public TokenSet getTokenSet()
	{
		return mToken;
	}
	
	public int getCount()
	{
		return (mToken != null) ? mToken.getCount() : 0;
	}
	
	/**
	 * True when adding add_count would exceed 40. For example, count 38 with add_count 2 gives 38
	 * > 38, which is false, so both fit. Count 39 gives true.
	 */
	public boolean isFullToken(int add_count)
	{
		// 40 is the token capacity
		return getCount() > 40 - add_count;
	}

	public boolean add(TokenUnit unit)
	{
		boolean ret = false;
		
		// Returns false when the set is full or has been released; otherwise the count never
		// passes 40.
		if (mToken != null
		&& !isFullToken(1))
		{
			mToken.addToken(unit);
			ret = true;
		}
		
		return ret;
	}

	public boolean removeByIndex(int index)
	{
		boolean ret = false;
		
		if (mToken != null)
		{
			ret = mToken.removeByIndex(index);
		}
		
		return ret;
	}
	
	public void removeAll()
	{
		if (mToken != null)
		{
			// The count is read once, before any removal shrinks it.
			int last_index = getCount();
			
			// Walks from the last index down to 0; descending order keeps lower indices valid as
			// removals shift entries.
			for (int i = last_index - 1; i >= 0; i--)
			{
				removeByIndex(i);
			}
		}
	}
	
	/**
	 * add and remove never call this, so callers must notify after their changes. Once
	 * ResetListener has run, nothing is notified.
	 */
	public void setChanged()
	{
		if (mListener != null)
		{
			mListener.onUpdateToken(this);
		}
	}
	
	public int getSize(byte file_type)
	{
		return (mToken != null) ? mToken.getSize(file_type) : 0;
	}
	
	public void save(ByteQueue queue, byte file_type)
	{
		if (mToken != null)
		{
			mToken.save(queue, file_type);
		}
		else
		{
			// A released set writes nothing into the queue, which matches getSize returning 0.
			Debug.Log(LOG_TAG, "save() : mToken == null");
		}
	}
	public void load(ByteQueue queue)
	{
		if (mToken != null)
		{
			mToken.load(queue);
		}
		else
		{
			Debug.Log(LOG_TAG, "load() : mToken == null");
		}
	}
	
	public void log()
	{
		log(LOG_TAG);
	}
	
	public void log(String tag)
	{
		Debug.Log(tag, "[ MainToken ]");
		if (mToken != null)
		{
			mToken.log(tag);
		}
	}
	
	/**
	 * True as soon as at least one token is held.
	 */
	public boolean checkTutorialToken()
	{
		return getCount() > 0;
	}
}
