/*
 * Static save-file helper over a shared FileManager set by Init and cleared by destroy; until
 * Init, reads report no data and nonempty writes fail. Raw byte loads and saves underlie the
 * ByteQueue variants, and the cipher variants encrypt the queue buffer before saving and decrypt
 * it after loading. Listing helpers filter the activity's files directory by name prefix and
 * suffix.
 */
package com.alrevio.aceoftennis.page.global;

import android.app.Activity;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.CipherSeed;
import com.solmerex.filemanager.FileManager;

import java.io.File;
import java.io.FilenameFilter;

import tools.Debug;

public class GlobalSaveFile
{	
	/**
	 * Returned by the queue save methods when there is nothing to write.
	 */
	public static final int ERROR_NODATA = -99;
	public static final int ERROR_NULL = -98;
	
	public static FileManager mFM = null;
	
	private static final String LOG_TAG = "GlobalSaveFile";
	
	public static void Init(FileManager fm)
	{
		mFM = fm;
	}
	
	public static void destroy()
	{
		if(mFM != null)
		{
			mFM = null;
		}
	}
	
	public static boolean isSaveData(String file_name)
	{
		return mFM != null && mFM.GetSize(file_name) > 0;
	}
	
	public static int GetSaveFileSize(String file_name)
	{
		if(file_name != null && mFM != null)
		{
			return mFM.GetSize(file_name);
		}				
		
		return 0;
	}
	
	/**
	 * Returns null when the file is missing or empty, or when fewer bytes than its size are read,
	 * so callers never get a partly filled buffer.
	 */
	public static byte[] LoadByteData(String file_name)
	{
		int size = GetSaveFileSize(file_name);
		int read_size = 0;
		byte[] buf;
		
		if(size <= 0)
		{
			return null;
		}
		
		buf = new byte[size];
		
		if(mFM != null)
		{
			read_size = mFM.Read(file_name, buf, 0, size);
		}
		
		if(read_size != size || read_size <= 0)
		{
			return null;
		}
		
		return buf;
	}
	
	/**
	 * Returns 1 on success, -3 for a null name, -1 for a null buffer and -2 when the written count
	 * differs from size, including when no FileManager is set and size is nonzero.
	 */
	public static int SaveByteData(String file_name, byte[] buf, int size)
	{
		if(file_name == null)
		{
			return -3;
		}
		
		if (buf == null)
		{
			return -1;
		}
		
		int write_size = 0;
		
		if(mFM != null)
		{
			write_size = mFM.Write(file_name, buf, 0, size);
		}
			
		if(write_size != size)
		{
			return -2;
		}
		
		return 1;
	}
	
	public static ByteQueue LoadQueue(String file_name)
	{
		byte[] buf = LoadByteData(file_name);
		
		if(buf != null)
		{			
			return new ByteQueue(buf);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Writes only the queue's used bytes, GetOffset() of them, not the whole backing buffer.
	 */
	public static int SaveQueue(String file_name, ByteQueue queue)
	{
		if(queue.GetOffset() <= 0)
		{
			return ERROR_NODATA;
		}
		
		return SaveByteData(file_name, queue.GetBuffer(), queue.GetOffset());
	}

	public static int SaveCipherQueue(String file_name, ByteQueue queue)
	{
		byte buf[];
		
		if (queue == null)
		{
			return ERROR_NODATA;
		}
		
		if(queue.GetOffset() <= 0)
		{
			return ERROR_NODATA;
		}
				
		// Unlike SaveQueue, the whole backing buffer is encrypted and saved, not just the first
		// GetOffset() bytes.
		buf = CipherSeed.encryption(queue.GetBuffer());
		
		return SaveByteData(file_name, buf, buf.length);
	}
	
	public static ByteQueue LoadCipherQueue(String file_name)
	{
		byte[] buf = LoadByteData(file_name);
		
		if(buf != null)
		{			
			return new ByteQueue(CipherSeed.decyption(buf));
		}
		else
		{
			return null;
		}
	}
	
	public static boolean DeleteSaveFile(String file_name)
	{
		if (mFM != null)
		{
			return mFM.Delete(file_name);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Lists files in the activity's internal files directory whose names start with str_start and
	 * end with str_end; the result is null if listing fails.
	 */
	private static File[] searchSavedFile(Activity activity, final String str_start, final String str_end)
	{
		File fileList = activity.getFilesDir();
		File[] resultList = fileList.listFiles(new FilenameFilter()
		{
		    public boolean accept(File path, String fileName)
		    {
		    	if(fileName.startsWith(str_start) && fileName.endsWith(str_end))
		    	{
		    		return true;
		    	}
		    	else
		    	{
		    		return false;
		    	}
		    }
		});
		
		return resultList;
	}
	
	@SuppressWarnings("unused")
	private static File getSavedFile(Activity activity, String file_name)
	{
		return new File(activity.getFilesDir(), file_name);
	}
	
	public static int getFileCount(Activity activity, String str_start, String str_end)
	{
		File[] list = searchSavedFile(activity, str_start, str_end);
		
		if(list != null)
		{
			return list.length;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Returns the name of the index-th matching file in the order the directory listing gives, or
	 * null when index is out of range.
	 */
	public static String getFileNameByIndex(Activity activity, String str_start, String str_end, int index)
	{
		File[] list = searchSavedFile(activity, str_start, str_end);
		int count = 0;
		
		if(list != null)
		{
			for(int i = 0; i < list.length; i++)
			{
				if(list[i] != null)
				{
					if(index == count)
					{
						return list[i].getName();
					}
					else
					{
						count++;
					}		
				}
			}						
		}
		
		return null;
	}
	
	@SuppressWarnings("unused")
	private static void log(byte buf[])
	{
		Debug.Log(LOG_TAG, "buf.length = " + buf.length);
		
		for(int i=0; i<buf.length; i++)
		{
			Debug.Log(LOG_TAG, "buf["+i+"] = " + buf[i]);
		}
	}
}
