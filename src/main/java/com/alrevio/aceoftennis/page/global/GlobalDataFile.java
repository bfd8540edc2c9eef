/*
 * Parses a bracketed text buffer: countUnit counts '[' markers to size storage, and loadData walks
 * the same bytes, storing each field into the given GlobalData by record and field index.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.wipi.WipiTools;

import global.GlobalData;

public class GlobalDataFile
{
	public static int countUnit(byte[] buf)
	{
		int count = 0;
		
		if (buf == null)
		{
			count = 0;
		}
		else
		{
			for (int i = 0; i < buf.length; i++)
			{
				if (buf[i] == '[')
				{
					count++;
				}
			}
		}
		
		return count;
	}
	
	public static void loadData(byte[] buf, GlobalData data)
	{
		int data_index = 0;
		int unit_index = 0;
		int start_index = 0;
		int end_index = 0;
		
		if (buf != null)
		{
			for (int i = 0; i < buf.length; i++)
			{
				if (buf[i] == '[')
				{
					unit_index = 0;
				}
				else if (buf[i] == ':')
				{
					start_index = i + 1;
				}
				else if (buf[i] == ',' || buf[i] == ']')
				{
					end_index = i;
					
					// Each field runs from just after the latest ':' to this delimiter, so
					// "[a:1,b:2]" stores "1" at (0,0) and "2" at (0,1); a ']' then advances to the
					// next record.
					data.set(data_index, unit_index, WipiTools.GetStringFromByteArray(buf, start_index, end_index - start_index));
					
					if (buf[i] == ']')
					{
						data_index++;
					}
					
					unit_index++;
				}
			}
		}
	}
}
