/*
 * Grants an event reward through the shared MainSubData when the current hour equals an event hour
 * (12 or 18). A per-event received flag stops a second grant for the same event until
 * resetRecvState clears the flags. Methods must not be called after release, which drops the
 * MainSubData reference.
 */
package com.alrevio.aceoftennis.notification;

import com.alrevio.aceoftennis.data.MainSubData;

import tools.SysTime;

public class EventAlarmHandler
{
	private MainSubData mMainSubData;
	
	public static final int ID_EVENT1 = 0;
	public static final int ID_EVENT2 = 1;
	public static final int EVENT_COUNT = 2;
	
	public static final int[] EVENT_HOUR = { 
								12,	//	pm 12:00
								18	//	pm 6:00
								};

	public static final int[] EVENT_MINUTE = { 	
								0,
								0
								};
	
	public static final int[] EVENT_ID = { 	ID_EVENT1,
											ID_EVENT2
										};
	
	public EventAlarmHandler()
	{
		mMainSubData = MainSubData.getInstance();
	}
	
	public void release()
	{
		mMainSubData = null;
	}
	
	public void checkEventAlarmReward()
	{
		int hour = SysTime.getHour(System.currentTimeMillis());
				
		for(int i = 0; i < EVENT_COUNT; i++)
		{
			// Only the hour is compared, so any check from 12:00 to 12:59 counts as the first
			// event.
			if(hour == EVENT_HOUR[i] && mMainSubData.getEventAlarmRecv(EVENT_ID[i]) == false)
			{
				setEventAlarmReward(EVENT_ID[i]);
				mMainSubData.setEventAlarmRecv(EVENT_ID[i], true);
			}
		}
	}
	
	public void setEventAlarmReward(int event_id)
	{
		switch(event_id)
		{
		// Every id, including unknown ones, sets the same single reward flag.
		case ID_EVENT1: case ID_EVENT2: default:
			mMainSubData.setEventAlarmReward(true);
			break;
		}
	}
	
	public void resetRecvState()
	{
		for(int i = 0; i < EVENT_COUNT; i++)
			mMainSubData.setEventAlarmRecv(i, false);	
	}
}
