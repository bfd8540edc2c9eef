/*
 * Schedules and cancels two daily repeating wake-up alarms, one for each event in
 * EventAlarmHandler, that broadcast to EventAlarmReceiver. Each alarm uses its event id as the
 * PendingIntent request code. That keeps the two alarms distinct and lets cancleAlarm rebuild
 * matching intents.
 */
package com.alrevio.aceoftennis.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class EventAlarmService
{
	private Context context;;
  
	public EventAlarmService(Context context)
	{
		this.context = context;
	}
  
	public void startAlarm()
	{
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent(context, EventAlarmReceiver.class);
  
		Calendar calendar = Calendar.getInstance();
        int YEAR1 = calendar.get(Calendar.YEAR); 
        int MONTH1 = calendar.get(Calendar.MONTH);
		int DAY1 = calendar.get(Calendar.DAY_OF_MONTH);
		
		int HOUR = calendar.get(Calendar.HOUR_OF_DAY);
		int MINUTE = calendar.get(Calendar.MINUTE);
		int SECOND = calendar.get(Calendar.SECOND);
				
		// Tomorrow's date is captured for events whose time has already passed today; the set call
		// below overwrites the calendar's date anyway.
		calendar.add(Calendar.DAY_OF_MONTH, 1);

        int YEAR2 = calendar.get(Calendar.YEAR); 
        int MONTH2 = calendar.get(Calendar.MONTH);
		int DAY2 = calendar.get(Calendar.DAY_OF_MONTH);
		
		int now_time = ((HOUR * 60 + MINUTE) * 60 + SECOND);
		
        for(int i = 0; i < EventAlarmHandler.EVENT_COUNT; i++)
        {
        	// Splitting and re-adding the hour gives back the original value: 18 gives 12 + 6 =
        	// 18.
        	int alarm_hour = ((EventAlarmHandler.EVENT_HOUR[i] / 12) * 12);
        	int alarm_hour2 = (EventAlarmHandler.EVENT_HOUR[i] % 12);
        	int alarm_minuite = EventAlarmHandler.EVENT_MINUTE[i];
        	int alarm_id = EventAlarmHandler.EVENT_ID[i];
        	int alarm_time = ((alarm_hour + alarm_hour2) * 60 + alarm_minuite) * 60;

        	int year;
        	int month;
        	int day;
        	
        	// Both sides are seconds since midnight. At 19:30:00, now_time is 70200, above the
        	// 64800 for 18:00, so that alarm starts tomorrow.
        	if(now_time > alarm_time)
        	{
        		year = YEAR2;
        		month = MONTH2;
        		day = DAY2;
        	}
        	else
        	{
        		year = YEAR1;
        		month = MONTH1;
        		day = DAY1;
        	}

			PendingIntent sender = PendingIntent.getBroadcast(context, alarm_id, intent, 0);
					
			// This set leaves seconds and milliseconds untouched, so the first trigger carries the
			// current second of the clock.
			calendar.set(year, month, day, alarm_hour + alarm_hour2, alarm_minuite);
	  
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender); 
	    }
	}
  
	public void cancleAlarm()
	{
		Intent intent = new Intent(context, EventAlarmReceiver.class);
		
        for(int i = 0; i < EventAlarmHandler.EVENT_COUNT; i++)
        {
        	int alarm_id = EventAlarmHandler.EVENT_ID[i];
        	
			PendingIntent sender = PendingIntent.getBroadcast(context, alarm_id, intent, 0);

			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		    am.cancel(sender);
        }
	}
}
