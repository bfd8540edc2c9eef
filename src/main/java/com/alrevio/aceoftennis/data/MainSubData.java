/*
 * Keeps per-player play statistics in one lazily created shared instance. These cover play
 * counters for each mode, kept as a daily pair and a one-time pair, the first play time, a
 * randomly chosen boss pet with its play and win counts, and load and save totals. They also cover
 * attendance and a bit set of event alarm choices. getSize, save and load share a versioned byte
 * layout: versions 1 to 4 and a default case each select a base block, and versions 6 and 7 append
 * further fields. Call init before load, because load leaves any field its version lacks
 * unchanged.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiRand;

import tools.Debug;
import tools.SysTime;

public class MainSubData
{
	private int iDailyPlayCountWorldTour;
	private int iDailyPlayCountChampionship;
	private int iDailyPlayCountMultiplay;
	private int iOncePlayCountWorldTour;
	private int iOncePlayCountChampionship;
	private int iOncePlayCountMultiplay;
	private long lFirstPlayTime;
	private int iBossPetID;
	private int iBossPetPlayCount;
	private int iBossPetWinCount;
	private long lLoadSuccessCount;
	private long lSaveSuccessCount;
	
	/**
	 * Stored only by layouts of version 6 and up.
	 */
	private long lAttendanceCount;
	// Event alarm
	private int iEventAlarmRecv;
	private boolean bEventAlarmReward;
	// Boss
	private int iDailyPlayCountBoss;
	private int iOncePlayCountBoss;
	
	/**
	 * Read and written only through setOnce and isOnce; init clears it and no save layout includes
	 * it.
	 */
	private boolean bOnceCheck;
	
	private final String LOG_TAG = "MainSubData";
	
	private static MainSubData instatance = null;
	
	public static final int BOSS_FULL_COUNT = 5;
	
	private MainSubData()
	{
		
	}
	
	private void release()
	{
		
	}
	
	/**
	 * Creates the instance on first use. After destroy, the next call builds a new one whose
	 * fields stay zero or false until init.
	 */
	public static MainSubData getInstance()
	{
		if(instatance == null)
		{
			instatance = new MainSubData();
		}

		return instatance;
	}

	public void destroy()
	{
		release();
		
		instatance = null;
	}
	
	/**
	 * Zeroes every counter and clears all alarm bits and both flags; the boss pet ID starts at 0
	 * rather than from chooseBossPetID.
	 */
	public void init()
	{
		iDailyPlayCountWorldTour = 0;
		iDailyPlayCountChampionship = 0;
		iDailyPlayCountMultiplay = 0;
		iOncePlayCountWorldTour = 0;
		iOncePlayCountChampionship = 0;
		iOncePlayCountMultiplay = 0;
		lFirstPlayTime = 0;
		iBossPetID = 0;
		iBossPetPlayCount = 0;
		iBossPetWinCount = 0;
		lLoadSuccessCount = 0;
		lSaveSuccessCount = 0;
		lAttendanceCount = 0;
		iEventAlarmRecv = 0;
		bEventAlarmReward = false;
		iDailyPlayCountBoss = 0;
		iOncePlayCountBoss = 0;
		bOnceCheck = false;
	}
	
	/**
	 * Both counters of a mode grow together, and resetDailyPlayCount and resetOncePlayCount clear
	 * them independently, so the daily and once values differ only after one of those resets.
	 */
	public void addPlayCountWorldTour()
	{
		iDailyPlayCountWorldTour++;
		iOncePlayCountWorldTour++;
	}
	
	public void addPlayCountChampionship()
	{
		iDailyPlayCountChampionship++;
		iOncePlayCountChampionship++;
	}
	
	public void addPlayCountMultiplay()
	{
		iDailyPlayCountMultiplay++;
		iOncePlayCountMultiplay++;
	}
	
	public void addPlayCountBoss()
	{
		iDailyPlayCountBoss++;
		iOncePlayCountBoss++;
	}
	
	public int getDailyPlayCountWorldTour()
	{
		return iDailyPlayCountWorldTour;
	}
	
	public int getDailyPlayCountChampionship()
	{
		return iDailyPlayCountChampionship;
	}
	
	public int getDailyPlayCountMultiplay()
	{
		return iDailyPlayCountMultiplay;
	}
	
	public int getDailyPlayCountBoss()
	{
		return iDailyPlayCountBoss;
	}
	
	public void resetDailyPlayCount()
	{
		iDailyPlayCountWorldTour = 0;
		iDailyPlayCountChampionship = 0;
		iDailyPlayCountMultiplay = 0;
		iDailyPlayCountBoss = 0;
	}
	
	/**
	 * Sum of the four daily counters, for example 2 world tour, 1 championship, 0 multiplay and 3
	 * boss gives 6.
	 */
	public int getDailyPlayCount()
	{
		return iDailyPlayCountWorldTour + iDailyPlayCountChampionship + iDailyPlayCountMultiplay + iDailyPlayCountBoss;
	}
	
	public int getOncePlayCountWorldTour()
	{
		return iOncePlayCountWorldTour;
	}
	
	public int getOncePlayCountChampionship()
	{
		return iOncePlayCountChampionship;
	}
	
	public int getOncePlayCountMultiplay()
	{
		return iOncePlayCountMultiplay;
	}
	
	public int getOncePlayCountBoss()
	{
		return iOncePlayCountBoss;
	}
	
	public void resetOncePlayCount()
	{
		iOncePlayCountWorldTour = 0;
		iOncePlayCountChampionship = 0;
		iOncePlayCountMultiplay = 0;
		iOncePlayCountBoss = 0;
	}
	
	public int getOncePlayCount()
	{
		return iOncePlayCountWorldTour + iOncePlayCountChampionship + iOncePlayCountMultiplay + iOncePlayCountBoss;
	}
	
	public void setFirstPlayTime(long time)
	{
		lFirstPlayTime = time;
	}
	
	public long getFirstPlayTime()
	{
		return lFirstPlayTime;
	}
	
	/**
	 * Passes the stored first play time to SysTime as the start. If setFirstPlayTime was never
	 * called after init, the start is 0.
	 */
	public long getDiffDays(long time)
	{
		return SysTime.getDiffDays(lFirstPlayTime, time);
	}

	public void setBossPetID(int id)
	{
		iBossPetID = id;
	}

	public int getBossPetID()
	{
		return iBossPetID;
	}
	
	/**
	 * Draws an ID with WipiRand.Rand(0, 8), logs it and stores it through setBossPetID; the boss
	 * pet play and win counts are left as they are.
	 */
	public void chooseBossPetID()
	{
		int boss_id = WipiRand.Rand(0, 8);
		Debug.Log("BOSS", "boss_id = " + boss_id);
		setBossPetID(boss_id);
	}
	
	public void setBossPetPlayCount(int count)
	{
		iBossPetPlayCount = count;
	}
	
	public void addBossPetPlayCount(int count)
	{
		iBossPetPlayCount += count;
	}
	
	public int getBossPetPlayCount()
	{
		return iBossPetPlayCount;
	}

	public void setBossPetWinCount(int count)
	{
		iBossPetWinCount = count;
	}
	
	public int getBossPetWinCount()
	{
		return iBossPetWinCount;
	}
	
	/**
	 * Adds a signed delta, so a negative count lowers the wins. The result is clamped at 0, for
	 * example 2 plus -5 gives 0 rather than -3.
	 */
	public void calBossPetWinCount(int count)
	{
		iBossPetWinCount += count;
		
		if(iBossPetWinCount < 0)
		{
			iBossPetWinCount = 0;
		}
	}
	
	public void setLoadSuccessCount(long count)
	{
		lLoadSuccessCount = count;
	}
	
	/**
	 * Adds to the running total; these two long totals are stored only by layouts that take the
	 * default block.
	 */
	public void addLoadSuccessCount(long count)
	{
		lLoadSuccessCount += count;
	}
	
	public long getLoadSuccessCount()
	{
		return lLoadSuccessCount;
	}
	
	public void setSaveSuccessCount(long count)
	{
		lSaveSuccessCount = count;
	}
	
	public void addSaveSuccessCount(long count)
	{
		lSaveSuccessCount += count;
	}
	
	public long getSaveSuccessCount()
	{
		return lSaveSuccessCount;
	}
	
	public void setAttendanceCount(long count)
	{
		lAttendanceCount = count;
	}
	
	public void addAttendanceCount(long count)
	{
		lAttendanceCount += count;
	}
	
	public long getAttendanceCount()
	{
		return lAttendanceCount;
	}
	
	// Event alarm
	public void initEventAlarmRecv()
	{
		// Clears all eight alarm bits at once.
		iEventAlarmRecv = 0;
	}
	
	// Maps an event alarm index to its bit flag
	private int getOption(int index)
	{
		int option = 0;
		
		// Index n from 0 to 7 gives 1 << n, for example 5 gives 0x20. Any other index leaves
		// option at 0, which setEventAlarmRecv then ignores and getEventAlarmRecv reports as
		// false.
		switch(index)
		{
		case 0:
			option = 0x00000001;
			break;
			
		case 1:
			option = 0x00000002;
			break;
			
		case 2:
			option = 0x00000004;
			break;
			
		case 3:
			option = 0x00000008;
			break;
			
		case 4:
			option = 0x00000010;
			break;
			
		case 5:
			option = 0x00000020;
			break;

		case 6:
			option = 0x00000040;
			break;
			
		case 7:
			option = 0x00000080;
			break;
		}
		
		return option;
	}
	
	private int optionEnable(int options, int enable)
	{
		return (options | enable);
	}
	
	/**
	 * Clears only the bits set in disable, for example options 0x0B with disable 0x02 gives 0x09.
	 */
	private int optionDisable(int options, int disable)
	{
		return (options & ~disable);
	}
	
	private boolean isOptionEnabled(int options, int check)
	{
		boolean result = false;
		
		// True if any bit of check is set in options, so a zero check is always false.
		if((options & check) != 0)
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Turns one bit of iEventAlarmRecv on or off and leaves the other seven unchanged; for
	 * example, with 0x05 stored, index 1 and true gives 0x07.
	 */
	public void setEventAlarmRecv(int index, boolean state)
	{
		int option = getOption(index);
		
		if(state == true)
		{
			iEventAlarmRecv = optionEnable(iEventAlarmRecv, option);
		}
		else
		{
			iEventAlarmRecv = optionDisable(iEventAlarmRecv, option);
		}
	}
	
	public boolean getEventAlarmRecv(int index)
	{
		int option = getOption(index);
		return isOptionEnabled(iEventAlarmRecv, option);
	}
	
	public void setEventAlarmReward(boolean state)
	{
		bEventAlarmReward = state;
	}
	
	public boolean getEventAlarmReward()
	{
		return bEventAlarmReward;
	}

	public void setOnce(boolean state)
	{
		bOnceCheck = state;
	}

	public boolean isOnce()
	{
		return bOnceCheck;
	}

	/**
	 * Counts the version tag byte, then 4 bytes per int and 8 per long. Version 1 is 1 + 24 = 25,
	 * version 2 is 33, version 3 is 41 and version 4 is 45. Any other value, including 5 and
	 * above, takes the default block for 61. Version 6 adds 12 for 73, and version 7 adds another
	 * 8 for 81.
	 */
	public int getSize(byte file_type)
	{
		int size = 0;

		// File Version
		size += 1;

		switch(file_type)
		{
		case 1:
			// Daily and Once Play Counts
			size += 24;
			break;
			
		case 2:
			// Daily and Once Play Counts
			size += 24;
			// First Play Time
			size += 8;
			break;
			
		case 3:
			// Daily and Once Play Counts
			size += 24;
			// First Play Time
			size += 8;
			// Boss Pet, Boss Pet Play Count
			size += 8;
			break;
			
		case 4:
			// Daily and Once Play Counts
			size += 24;
			// First Play Time
			size += 8;
			// Boss Pet, Boss Pet Play Count
			size += 8;
			// Boss Pet Win Count
			size += 4;
			break;
			
		default:
			// Daily and Once Play Counts
			size += 24;
			// First Play Time
			size += 8;
			// Boss Pet, Boss Pet Play Count
			size += 8;
			// Boss Pet Win Count
			size += 4;
			// Load Success Count, Save Success Count
			size += 16;
			break;
		}

		// These checks follow the switch rather than sit inside it, so versions 6 and 7 reuse the
		// default block and only append to it; version 7 gets both additions.
		if(file_type >= 6)
		{
			// Attendance Count
			size += 8;
			// Event Alarm Recv
			size += 4;
		}

		if(file_type >= 7)
		{
			// Daily Play Count Boss
			size += 4;
			// Once Play Count Boss
			size += 4;
		}

		return size;
	}

	/**
	 * Writes the tag, then the version's block, then the appended fields, in the same order that
	 * getSize counts and load reads. A null queue is returned unchanged with nothing written, and
	 * this class itself hands the queue to no file store.
	 */
	public ByteQueue save(ByteQueue queue, byte file_type)
	{
		if(queue != null)
		{
			// File Version
			queue.Add(file_type);

			switch(file_type)
			{
			case 1:
				queue.Add(iDailyPlayCountWorldTour);
				queue.Add(iDailyPlayCountChampionship);
				queue.Add(iDailyPlayCountMultiplay);
				queue.Add(iOncePlayCountWorldTour);
				queue.Add(iOncePlayCountChampionship);
				queue.Add(iOncePlayCountMultiplay);
				break;
				
			case 2:
				queue.Add(iDailyPlayCountWorldTour);
				queue.Add(iDailyPlayCountChampionship);
				queue.Add(iDailyPlayCountMultiplay);
				queue.Add(iOncePlayCountWorldTour);
				queue.Add(iOncePlayCountChampionship);
				queue.Add(iOncePlayCountMultiplay);
				queue.Add(lFirstPlayTime);
				break;
				
			case 3:
				queue.Add(iDailyPlayCountWorldTour);
				queue.Add(iDailyPlayCountChampionship);
				queue.Add(iDailyPlayCountMultiplay);
				queue.Add(iOncePlayCountWorldTour);
				queue.Add(iOncePlayCountChampionship);
				queue.Add(iOncePlayCountMultiplay);
				queue.Add(lFirstPlayTime);
				queue.Add(iBossPetID);
				queue.Add(iBossPetPlayCount);
				break;
				
			case 4:
				queue.Add(iDailyPlayCountWorldTour);
				queue.Add(iDailyPlayCountChampionship);
				queue.Add(iDailyPlayCountMultiplay);
				queue.Add(iOncePlayCountWorldTour);
				queue.Add(iOncePlayCountChampionship);
				queue.Add(iOncePlayCountMultiplay);
				queue.Add(lFirstPlayTime);
				queue.Add(iBossPetID);
				queue.Add(iBossPetPlayCount);
				queue.Add(iBossPetWinCount);
				break;
				
			default:
				queue.Add(iDailyPlayCountWorldTour);
				queue.Add(iDailyPlayCountChampionship);
				queue.Add(iDailyPlayCountMultiplay);
				queue.Add(iOncePlayCountWorldTour);
				queue.Add(iOncePlayCountChampionship);
				queue.Add(iOncePlayCountMultiplay);
				queue.Add(lFirstPlayTime);
				queue.Add(iBossPetID);
				queue.Add(iBossPetPlayCount);
				queue.Add(iBossPetWinCount);
				queue.Add(lLoadSuccessCount);
				queue.Add(lSaveSuccessCount);
				break;
			}

			if(file_type >= 6)
			{
				// Attendance Count
				queue.Add(lAttendanceCount);
				// Event Alarm Recv
				queue.Add(iEventAlarmRecv);
			}

			if(file_type >= 7)
			{
				// Daily Play Count Boss
				queue.Add(iDailyPlayCountBoss);
				// Once Play Count Boss
				queue.Add(iOncePlayCountBoss);
			}
		}

		return queue;
	}

	/**
	 * Reads the tag and then only the fields that version wrote. A field a version lacks keeps its
	 * current value, so version 3 leaves the win count, the load and save totals, attendance,
	 * alarm bits and boss counters as they were. A null queue is ignored, and nothing reports
	 * success.
	 */
	public void load(ByteQueue queue)
	{
		if(queue != null)
		{
			// File Version
			byte file_type = queue.GetByte();

			switch(file_type)
			{
			case 1:
				iDailyPlayCountWorldTour = queue.GetInt();
				iDailyPlayCountChampionship = queue.GetInt();
				iDailyPlayCountMultiplay = queue.GetInt();
				iOncePlayCountWorldTour = queue.GetInt();
				iOncePlayCountChampionship	= queue.GetInt();
				iOncePlayCountMultiplay	= queue.GetInt();
				break;
				
			case 2:
				iDailyPlayCountWorldTour = queue.GetInt();
				iDailyPlayCountChampionship = queue.GetInt();
				iDailyPlayCountMultiplay = queue.GetInt();
				iOncePlayCountWorldTour = queue.GetInt();
				iOncePlayCountChampionship	= queue.GetInt();
				iOncePlayCountMultiplay	= queue.GetInt();
				lFirstPlayTime = queue.GetLong();
				break;
				
			case 3:
				iDailyPlayCountWorldTour = queue.GetInt();
				iDailyPlayCountChampionship = queue.GetInt();
				iDailyPlayCountMultiplay = queue.GetInt();
				iOncePlayCountWorldTour = queue.GetInt();
				iOncePlayCountChampionship	= queue.GetInt();
				iOncePlayCountMultiplay	= queue.GetInt();
				lFirstPlayTime = queue.GetLong();
				iBossPetID = queue.GetInt();
				iBossPetPlayCount = queue.GetInt();
				break;
				
			case 4:
				iDailyPlayCountWorldTour = queue.GetInt();
				iDailyPlayCountChampionship = queue.GetInt();
				iDailyPlayCountMultiplay = queue.GetInt();
				iOncePlayCountWorldTour = queue.GetInt();
				iOncePlayCountChampionship	= queue.GetInt();
				iOncePlayCountMultiplay	= queue.GetInt();
				lFirstPlayTime = queue.GetLong();
				iBossPetID = queue.GetInt();
				iBossPetPlayCount = queue.GetInt();
				iBossPetWinCount = queue.GetInt();
				break;
				
			default:
				iDailyPlayCountWorldTour = queue.GetInt();
				iDailyPlayCountChampionship = queue.GetInt();
				iDailyPlayCountMultiplay = queue.GetInt();
				iOncePlayCountWorldTour = queue.GetInt();
				iOncePlayCountChampionship	= queue.GetInt();
				iOncePlayCountMultiplay	= queue.GetInt();
				lFirstPlayTime = queue.GetLong();
				iBossPetID = queue.GetInt();
				iBossPetPlayCount = queue.GetInt();
				iBossPetWinCount = queue.GetInt();
				lLoadSuccessCount = queue.GetLong();
				lSaveSuccessCount = queue.GetLong();
				break;
			}

			// Read right after the base block, where save put them; reading them elsewhere would
			// shift every value that follows.
			if(file_type >= 6)
			{
				// Attendance Count
				lAttendanceCount = queue.GetLong();
				// Event Alarm Recv
				iEventAlarmRecv = queue.GetInt();
			}

			if(file_type >= 7)
			{
				// Daily Play Count Boss
				iDailyPlayCountBoss = queue.GetInt();
				// Once Play Count Boss
				iOncePlayCountBoss = queue.GetInt();
			}
		}
	}
	
	public void log()
	{
		log(LOG_TAG);
	}
	
	/**
	 * Logs the counters and boss fields; attendance, the alarm bits, the event alarm reward flag
	 * and the once check flag are not logged.
	 */
	public void log(String tag)
	{
		Debug.Log(tag, "iDailyPlayCountWorldTour = " + iDailyPlayCountWorldTour);
		Debug.Log(tag, "iDailyPlayCountChampionship = " + iDailyPlayCountChampionship);
		Debug.Log(tag, "iDailyPlayCountMultiplay = " + iDailyPlayCountMultiplay);
		Debug.Log(tag, "iOncePlayCountWorldTour = " + iOncePlayCountWorldTour);
		Debug.Log(tag, "iOncePlayCountChampionship = " + iOncePlayCountChampionship);
		Debug.Log(tag, "iOncePlaCountyMultiplay = " + iOncePlayCountMultiplay);
		Debug.Log(tag, "lFirstPlayTime = " + lFirstPlayTime);
		Debug.Log(tag, "iBossPetID = " + iBossPetID);
		Debug.Log(tag, "iBossPetPlayCount = " + iBossPetPlayCount);
		Debug.Log(tag, "iBossPetWinCount = " + iBossPetWinCount);
		Debug.Log(tag, "lLoadSuccessCount = " + lLoadSuccessCount);
		Debug.Log(tag, "lSaveSuccessCount = " + lSaveSuccessCount);
		Debug.Log(tag, "iDailyPlayCountBoss = " + iDailyPlayCountBoss);
		Debug.Log(tag, "iOncePlayCountBoss = " + iOncePlayCountBoss);
	}
	
}
