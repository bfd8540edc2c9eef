/*
 * Central sound dispatcher for menus: effect IDs play once when the effect option is on, while
 * background-music IDs loop through the media player when the music option is on. Static fields
 * track the music handle, the ID now playing and the last music requested, so replaySound can
 * restart music after it was stopped or switched off.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.wipi.WipiSound;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainOption;

import tools.Debug;

public class GlobalSoundMenu
{
	public static final int SOUND_REDORANGE_LOGO = R.raw.redorange_logo;
	public static final int SOUND_BGM_TITLE = R.raw.title_bgm;

	public static final int SOUND_INVITE = R.raw.menu_invite;
	public static final int SOUND_LOTTERY_GET = R.raw.lottery_get;
	
	public static final int SOUND_UPGRADE_FAIL = R.raw.upgrade_fail;
	public static final int SOUND_UPGRADE_SUCCESS = R.raw.upgrade_success;
	
	public static final int SOUND_SELECT = R.raw.menu_select;
	public static final int SOUND_BGM_MENU = R.raw.menu_bgm;

	public static final int SOUND_CASH = R.raw.menu_cash;	
	public static final int SOUND_CARD = R.raw.menu_card;	
	public static final int SOUND_ASSET = R.raw.menu_asset;	

	/**
	 * Last background-music ID requested, stored even when music is disabled so replaySound can
	 * start it later.
	 */
	private static int nReservedBGMID = 0;
	/**
	 * Handle returned by WipiSound.Play for the looping music; 0 means none is playing.
	 */
	private static int nBGMID = 0;
	private static int iPlayedBGMID = 0;
	
	public static void destory()
	{
		nBGMID = 0;
		nReservedBGMID = 0;
		iPlayedBGMID = 0;
	}
	
	public static void LoadSoundData()
	{
		WipiSound.LoadSoundSP(SOUND_SELECT);
		WipiSound.LoadSoundSP(SOUND_LOTTERY_GET);
		
		WipiSound.LoadSoundSP(SOUND_UPGRADE_SUCCESS);
		WipiSound.LoadSoundSP(SOUND_UPGRADE_FAIL);
	
		WipiSound.LoadSoundSP(SOUND_INVITE);
		WipiSound.LoadSoundSP(SOUND_CASH);
		WipiSound.LoadSoundSP(SOUND_CARD);
		WipiSound.LoadSoundSP(SOUND_ASSET);
		WipiSound.LoadSoundSP(SOUND_REDORANGE_LOGO);
	}
	
	public static void stopMP()
	{
		if(nBGMID != 0)
		{
			Debug.Log("GlobalSoundMenu", "stopMP() : nBGMID = " + nBGMID);
			
			WipiSound.StopMP(nBGMID);
			
			nBGMID = 0;
			iPlayedBGMID = 0;
		}
	}
	
	public static void stopSP()
	{
	}
	
	public static void playSound(int id)
	{
		switch (id)
		{
			case SOUND_BGM_MENU:
			case SOUND_BGM_TITLE:
			{
				if(MainOption.getInstance().getSoundBGM() == true)
				{
					// Requesting the track already playing does nothing, so repeated calls do not
					// restart it; a different track stops the current one first.
					if(id != iPlayedBGMID)
					{
						Debug.Log("GlobalSoundMenu", "playSound() : id = " + id + ", nBGMID = " + nBGMID);
						stopMP();	
						nBGMID = WipiSound.Play(id, true, 0.5f);
						iPlayedBGMID = id;
					}					
				}
	
				nReservedBGMID = id;
				break;
			}
			
			case SOUND_LOTTERY_GET:
				
			case SOUND_SELECT:
			case SOUND_UPGRADE_SUCCESS:
			case SOUND_UPGRADE_FAIL:
				
			case SOUND_REDORANGE_LOGO:
				
			case SOUND_INVITE:
			case SOUND_CASH:
			case SOUND_CARD:
			case SOUND_ASSET:
			{
				if(MainOption.getInstance().getSoundEffect() == true)
				{
					WipiSound.Play(id, false);
				}
				break;
			}
			
			default:
			{
				break;
			}
		}
	}
	
	/**
	 * Before any music request this passes 0, which no case matches, so nothing plays.
	 */
	public static void replaySound()
	{
		playSound(nReservedBGMID);
	}	
}
