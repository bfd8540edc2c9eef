/*
 * Caches character motion byte data per motion value and loads each entry from Dat_CharaMotion.bar
 * the first time it is asked for. Init sizes the cache to the DAT_CHARAMOTION offset table, Clear
 * empties the slots, and Release also drops the array and the guard.
 */
package com.solmerex.smashpangpang2.globaldata;

import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.cyvarel.DAT_CHARAMOTION;

public class GlobalMotionData {

	private static byte[][]		CharacterMotionData			;
	private static boolean		bInit						;
	
	
	public static void Init()
	{
		if (bInit) return;
		
		bInit = true;
		CharacterMotionData = new byte[DAT_CHARAMOTION.offset.length][];	
	}
	
	public static void Clear()
	{
		if (!bInit) return;
		
		if ( CharacterMotionData == null ) return;
		for (int i=0;i<CharacterMotionData.length;i++)
			CharacterMotionData[i] = null;
	}
	
	public static void Release()
	{
		Clear();
		
		bInit = false;
		CharacterMotionData = null;	
	}
	
	public static byte[] GetCharacterMotionData(int motion)
	{
		if (!bInit) return null;
		
		int idx = -1;
		// Finds the slot whose table entry equals motion; for example, if offset[3] equals motion,
		// slot 3 holds the data and later calls return that same array without loading it again.
		for ( int i=0; i<DAT_CHARAMOTION.offset.length; i++ )
		{
			if ( DAT_CHARAMOTION.offset[i] == motion )
			{
				idx = i;
				break;
			}
		}
		
		if (CharacterMotionData[idx] == null)
			CharacterMotionData[idx] = RmAssetsStatic.LoadRes("Dat_CharaMotion.bar", motion);
		
		return CharacterMotionData[idx];
	}	
	
}
