/*
 * Holds the player's option flags and language in one lazily created shared instance, and writes
 * them to or reads them from a versioned byte queue. The no-argument save sizes a queue with
 * getSize for the current layout, fills it with the two-argument save and passes it to
 * GlobalSaveFile for encrypted storage. The no-argument load does the reverse and then pushes the
 * loaded language into GlobalLanguage. Call init before load so that fields an older layout omits
 * start from set defaults rather than Java's false and zero.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.page.global.GlobalSaveFile;

import global.GlobalLanguage;

import tools.Debug;

public class MainOption
{
	private boolean bSoundBGM;
	private boolean bSoundEffect;
	private boolean bGCM;
	private boolean bVib;
	private boolean bPicture;
	private boolean bMessage;
	private byte byLanguage;
	private boolean bGoogleSignOut;
	private int iVersion;
	private boolean bRecvAlarm;
	private boolean bSpeedUp;
	
	private final String LOG_TAG = "MainOption";
	
	private static MainOption instatance = null;
	private static String SAVE_FILE = "mainoption.sav";
	
	private final byte FILE_VERSION_1 = 0x1;
	private final byte FILE_VERSION_2 = 0x2;
	private final byte FILE_VERSION_3 = 0x3;
	private final byte FILE_VERSION_4 = 0x4;
	/**
	 * Layout that save() writes. Raising it needs a matching branch in getSize, save and load,
	 * since each of them handles only the versions it names.
	 */
	private final byte FILE_VERSION = FILE_VERSION_4;
	
	private MainOption()
	{
		
	}
	
	private void release()
	{
		
	}
	
	/**
	 * Creates the instance on first use. After destroy, the next call builds a fresh object whose
	 * fields stay false or zero until init runs.
	 */
	public static MainOption getInstance()
	{
		if(instatance == null)
		{
			instatance = new MainOption();
		}

		return instatance;
	}

	/**
	 * Drops the shared reference so that later getInstance calls build a new object; a caller
	 * still holding the old reference keeps that object.
	 */
	public void destroy()
	{
		release();
		
		instatance = null;
	}
	
	/**
	 * Every flag starts on except bSpeedUp, the language comes from GlobalLanguage's current code,
	 * and the version is 0.
	 */
	public void init()
	{
		bSoundBGM = true;
		bSoundEffect = true;
		bGCM = true;
		bVib = true;
		bPicture = true;
		bMessage = true;
		bGoogleSignOut = true;
		byLanguage = GlobalLanguage.getLanguageCode();
		bRecvAlarm = true;
		bSpeedUp = false;
		iVersion = 0;
	}
	
	public void setSoundBGM(boolean state)
	{
		bSoundBGM = state;
	}
	
	public boolean getSoundBGM()
	{
		return bSoundBGM;
	}
	
	public void setSoundEffect(boolean state)
	{
		bSoundEffect = state;
	}
	
	public boolean getSoundEffect()
	{
		return bSoundEffect;
	}
	
	public void setGCM(boolean state)
	{
		bGCM = state;
	}
	
	public boolean getGCM()
	{
		return bGCM;
	}

	public void setVib(boolean state)
	{
		bVib = state;
	}
	
	public boolean getVib()
	{
		return bVib;
	}
	
	public void setPicture(boolean state)
	{
		bPicture = state;
	}
	
	public boolean getPicture()
	{
		return bPicture;
	}
	
	public void setMessage(boolean state)
	{
		bMessage = state;
	}
	
	public boolean getMessage()
	{
		return bMessage;
	}
	
	public void setLanguage(byte lan)
	{
		byLanguage = lan;
	}
	
	public byte getLanguage()
	{
		return byLanguage;
	}
	
	public void setGoogleSignOut(boolean state)
	{
		bGoogleSignOut = state;
	}
	
	public boolean getGoogleSignOut()
	{
		return bGoogleSignOut;
	}
	
	public int getVersion()
	{
		return iVersion;
	}
	
	public void setRecvAlarm(boolean state)
	{
		bRecvAlarm = state;
	}
	
	public boolean getRecvAlarm()
	{
		return bRecvAlarm;
	}
	
	public void setSpeedUp(boolean speed)
	{
		bSpeedUp = speed;
	}
	
	public boolean getSpeedUp()
	{
		return bSpeedUp;
	}

	/**
	 * Counts one byte for the version tag plus one per stored value, so version 1 is 6 bytes and
	 * each later version adds one: 7, 8, then 9. An unknown version yields 0. The count assumes
	 * ByteQueue writes a boolean or a byte as one byte.
	 */
	public int getSize(byte file_type)
	{
		int size = 0;

		if(file_type == FILE_VERSION_1)
		{
			// Version
			size += 1;
			// bSoundBGM
			size += 1;
			// bSoundEffect
			size += 1;
			// bVib
			size += 1;
			// byLanguage
			size += 1;
			// bGoogleSignOut
			size += 1;
		}
		else if(file_type == FILE_VERSION_2)
		{
			// Version
			size += 1;
			// bSoundBGM
			size += 1;
			// bSoundEffect
			size += 1;
			// bVib
			size += 1;
			// byLanguage
			size += 1;
			// bGoogleSignOut
			size += 1;
			// bMessage
			size += 1;
		}
		else if(file_type == FILE_VERSION_3)
		{
			// Version
			size += 1;
			// bSoundBGM
			size += 1;
			// bSoundEffect
			size += 1;
			// bVib
			size += 1;
			// byLanguage
			size += 1;
			// bGoogleSignOut
			size += 1;
			// bMessage
			size += 1;
			// bRecvAlarm
			size += 1;
		}
		else if(file_type == FILE_VERSION_4)
		{
			// Version
			size += 1;
			// bSoundBGM
			size += 1;
			// bSoundEffect
			size += 1;
			// bVib
			size += 1;
			// byLanguage
			size += 1;
			// bGoogleSignOut
			size += 1;
			// bMessage
			size += 1;
			// bRecvAlarm
			size += 1;
			// bSpeedUp
			size += 1;
		}

		return size;
	}

	/**
	 * Writes the version tag first, then that layout's fields in a fixed order that load must read
	 * back the same way; bGCM and bPicture appear in no layout. A null queue comes back as null,
	 * and an unknown version writes only the tag.
	 */
	public ByteQueue save(ByteQueue queue, byte file_type)
	{
		if(queue != null)
		{
			// Version
			queue.Add(file_type);

			if(file_type == FILE_VERSION_1)
			{
				// bSoundBGM
				queue.Add(bSoundBGM);
				// bSoundEffect
				queue.Add(bSoundEffect);
				// bVib
				queue.Add(bVib);
				// byLanguage
				queue.Add(byLanguage);
				// bGoogleSignOut
				queue.Add(bGoogleSignOut);
			}
			else if(file_type == FILE_VERSION_2)
			{
				// bSoundBGM
				queue.Add(bSoundBGM);
				// bSoundEffect
				queue.Add(bSoundEffect);
				// bVib
				queue.Add(bVib);
				// byLanguage
				queue.Add(byLanguage);
				// bGoogleSignOut
				queue.Add(bGoogleSignOut);
				// bMessage
				queue.Add(bMessage);
			}
			else if(file_type == FILE_VERSION_3)
			{
				// bSoundBGM
				queue.Add(bSoundBGM);
				// bSoundEffect
				queue.Add(bSoundEffect);
				// bVib
				queue.Add(bVib);
				// byLanguage
				queue.Add(byLanguage);
				// bGoogleSignOut
				queue.Add(bGoogleSignOut);
				// bMessage
				queue.Add(bMessage);
				// bRecvAlarm
				queue.Add(bRecvAlarm);
			}
			else if(file_type == FILE_VERSION_4)
			{
				// bSoundBGM
				queue.Add(bSoundBGM);
				// bSoundEffect
				queue.Add(bSoundEffect);
				// bVib
				queue.Add(bVib);
				// byLanguage
				queue.Add(byLanguage);
				// bGoogleSignOut
				queue.Add(bGoogleSignOut);
				// bMessage
				queue.Add(bMessage);
				// bRecvAlarm
				queue.Add(bRecvAlarm);
				// bSpeedUp
				queue.Add(bSpeedUp);
			}
		}

		return queue;
	}

	/**
	 * Branches on the leading version tag; fields absent from an older layout keep their current
	 * values, except that version 2 sets bRecvAlarm to true. With an unknown tag no fields are
	 * read, yet the language is still applied and true is returned; only a null queue gives false.
	 */
	public boolean load(ByteQueue queue)
	{
		boolean load_result = true;
		
		if(queue != null)
		{
			// Version
			byte file_type = queue.GetByte();

			if(file_type == FILE_VERSION_1)
			{
				// bSoundBGM
				bSoundBGM = queue.GetBoolean();
				// bSoundEffect
				bSoundEffect = queue.GetBoolean();
				// bVib
				bVib = queue.GetBoolean();
				// byLanguage
				byLanguage = queue.GetByte();
				// bGoogleSignOut
				bGoogleSignOut = queue.GetBoolean();
			}
			else if(file_type == FILE_VERSION_2)
			{
				// bSoundBGM
				bSoundBGM = queue.GetBoolean();
				// bSoundEffect
				bSoundEffect = queue.GetBoolean();
				// bVib
				bVib = queue.GetBoolean();
				// byLanguage
				byLanguage = queue.GetByte();
				// bGoogleSignOut
				bGoogleSignOut = queue.GetBoolean();
				// bMessage
				bMessage = queue.GetBoolean();
				// bRecvAlarm
				bRecvAlarm = true;
			}
			else if(file_type == FILE_VERSION_3)
			{
				// bSoundBGM
				bSoundBGM = queue.GetBoolean();
				// bSoundEffect
				bSoundEffect = queue.GetBoolean();
				// bVib
				bVib = queue.GetBoolean();
				// byLanguage
				byLanguage = queue.GetByte();
				// bGoogleSignOut
				bGoogleSignOut = queue.GetBoolean();
				// bMessage
				bMessage = queue.GetBoolean();
				// bRecvAlarm
				bRecvAlarm = queue.GetBoolean();
			}
			else if(file_type == FILE_VERSION_4)
			{
				// bSoundBGM
				bSoundBGM = queue.GetBoolean();
				// bSoundEffect
				bSoundEffect = queue.GetBoolean();
				// bVib
				bVib = queue.GetBoolean();
				// byLanguage
				byLanguage = queue.GetByte();
				// bGoogleSignOut
				bGoogleSignOut = queue.GetBoolean();
				// bMessage
				bMessage = queue.GetBoolean();
				// bRecvAlarm
				bRecvAlarm = queue.GetBoolean();
				// bSpeedUp
				bSpeedUp = queue.GetBoolean();
			}
			
			// Applies the loaded or unchanged language code to GlobalLanguage so the rest of the
			// program follows it.
			GlobalLanguage.setLanguageCode(byLanguage);
		}
		else
		{
			load_result = false;
		}
		
		return load_result;
	}

	/**
	 * With FILE_VERSION at 4, the queue is created with capacity 9 and filled in the version 4
	 * layout; the int returned is whatever SaveCipherQueue reports.
	 */
	public int save()
	{
		return GlobalSaveFile.SaveCipherQueue(SAVE_FILE, save(new ByteQueue(getSize(FILE_VERSION)), FILE_VERSION));
	}

	/**
	 * A null queue from LoadCipherQueue makes this return false without touching any field.
	 */
	public boolean load()
	{
		return load(GlobalSaveFile.LoadCipherQueue(SAVE_FILE));
	}
	
	public void log()
	{
		log(LOG_TAG);
	}
	
	/**
	 * Logs every option except byLanguage, bGoogleSignOut and iVersion under the given tag.
	 */
	public void log(String tag)
	{
		Debug.Log(tag, "bSoundBGM = " + bSoundBGM);
		Debug.Log(tag, "bSoundEffect = " + bSoundEffect);
		Debug.Log(tag, "bGCM = " + bGCM);
		Debug.Log(tag, "bVib = " + bVib);
		Debug.Log(tag, "bPicture = " + bPicture);
		Debug.Log(tag, "bMessage = " + bMessage);
		Debug.Log(tag, "bRecvAlarm = " + bRecvAlarm);
		Debug.Log(tag, "bSpeedUp = " + bSpeedUp);
	}
	
}
