/*
 * Finds save files named with prefix "sd_" and suffix ".sav" in the app's internal files
 * directory, and answers questions about them by their position in that listing: how many there
 * are, a name or modification time by index, and which index is newest or oldest. Each public call
 * lists the directory again. Indexes from separate calls line up only while the set of files and
 * the order File.listFiles returns stay the same between calls.
 */
package com.alrevio.aceoftennis.net;

import android.app.Activity;

import java.io.File;
import java.io.FilenameFilter;

import tools.Debug;

public class LocalSavedFile
{
	private static File [] searchSavedFile(Activity activity)
	{
		File fileList = activity.getFilesDir();

		// FilenameFilter 인터페이스를 이용한다.
		File[] resultList = fileList.listFiles(new FilenameFilter()
		{
			public boolean accept(File path, String fileName)
			{
				return 	fileName.startsWith("sd_") && 
						fileName.endsWith(".sav");
			}
		});

		return resultList;
	}
	
	
	private static File getSavedFile(Activity activity, String file_name)
	{
		return new File(activity.getFilesDir(), file_name);
	}
	
	
	public static int getFileCount(Activity activity)
	{
		File [] list = searchSavedFile(activity);
		return (list != null ? list.length : 0);
	}
	
	public static String getFileNameByIndex(Activity activity, int index)
	{
		File [] list = searchSavedFile(activity);
		if(list != null)
		{
			int count = 0;
			// Null entries are skipped and not counted, so the index counts only real files; an
			// index past the end falls through to null.
			for(int i = 0; i < list.length; i++)
			{
				if(list[i] != null)
				{
					if(index == count)
						return list[i].getName();
					
					count++;
				}
			}
		}
				
		return null;
	}
	
	public static long getFileLastModifiedByIndex(Activity activity, int index)
	{
		File [] list = searchSavedFile(activity);
		if(list != null)
		{
			int count = 0;
			for(int i = 0; i < list.length; i++)
			{
				if(list[i] != null)
				{
					if(index == count)
						return list[i].lastModified();
					
					count++;
				}
			}
		}
				
		return 0;
	}
	
	public static long getFileLastModified(Activity activity, String file_name)
	{
		File file = getSavedFile(activity, file_name);
		// getSavedFile always builds a File, so a missing file yields 0 from File.lastModified.
		return (file != null) ? file.lastModified() : 0;
	}
	
	public static void logSavedFile(Activity activity)
	{
		File [] list = searchSavedFile(activity);
		if(list != null)
		{
			for(int i = 0; i < list.length; i++)
			{
				if(list[i] != null)
					Debug.Log("@@@", list[i].getName());
			}
		}
		else
		{
			return ;
		}
	}
	
	public static int getLastModifiedIndex(Activity activity)
	{
		int count = LocalSavedFile.getFileCount(activity);

		long[] modified_time = new long[count];
		
		for(int i = 0; i < count; i++)
			modified_time[i] = 0;
		
		for(int i = 0; i < count; i++)
			modified_time[i] = LocalSavedFile.getFileLastModifiedByIndex(activity, i);
			
		long max_time = 0;
		int max_index = -1;
		
		for(int i = 0; i < count; i++)
		{
			// Strict greater-than keeps the first index on ties, and a time of 0 never wins, so no
			// files gives -1; times {5, 9, 9} give 1.
			if(modified_time[i] > max_time)
			{
				max_time = modified_time[i];
				max_index = i;
			}
		}

		return max_index;
	}
	
	public static int getOldestModifiedIndex(Activity activity)
	{		
		int count = LocalSavedFile.getFileCount(activity);
		
		long[] modified_time = new long[count];
		
		for(int i = 0; i < count; i++)
			modified_time[i] = 0;

		for(int i = 0; i < count; i++)
			modified_time[i] = LocalSavedFile.getFileLastModifiedByIndex(activity, i);
			
		long min_time = 0;
		int min_index = -1;
		
		for(int i = 0; i < count; i++)
		{
			// The first entry seeds the minimum, so any non-empty listing yields an index; times
			// {5, 3, 3} give 1, the first of the tie.
			if(i == 0 || modified_time[i] < min_time)
			{
				min_time = modified_time[i];
				min_index = i;
			}
		}
		
		return min_index;
	}
}
