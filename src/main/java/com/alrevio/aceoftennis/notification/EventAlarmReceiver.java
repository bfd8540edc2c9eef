/*
 * Posts the event notification that opens MainActivity, choosing the message text from the hour at
 * which the broadcast arrives.
 */
package com.alrevio.aceoftennis.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainActivity;

import tools.SysTime;

public class EventAlarmReceiver extends BroadcastReceiver
{
	/**
	 * The same id 7777 is used by RewardBoxAlarmReceiver, so a notification from one replaces the
	 * other's.
	 */
	private final int ID_ALARM = 7777; 

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int hour = SysTime.getHour(System.currentTimeMillis());
		                
        String sytle_message = null;
        String sytle_title = context.getString(R.string.event_alarm_title);
        
        if(hour == EventAlarmHandler.EVENT_HOUR[EventAlarmHandler.ID_EVENT1])
        	sytle_message = context.getString(R.string.event_alarm_message1);
        else if(hour == EventAlarmHandler.EVENT_HOUR[EventAlarmHandler.ID_EVENT2])
        	sytle_message = context.getString(R.string.event_alarm_message2);
        	
		// If the hour matches neither event hour, the message stays null and
		// notificationWithColorFont returns without posting.
		NotificationHandler.notificationWithColorFont(context, ID_ALARM, sytle_title, sytle_message, R.drawable.ic_racket, R.drawable.ic_ball, MainActivity.class);
	}
}
