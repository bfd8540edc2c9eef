/*
 * Sets or cancels a single one-shot alarm that broadcasts to RewardBoxAlarmReceiver.
 */
package com.alrevio.aceoftennis.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class RewardBoxAlarmService
{

	private Context context;
	private PendingIntent mAlarmSender;

	public RewardBoxAlarmService(Context context)
	{
		this.context = context;

		// One PendingIntent is built here and shared, so cancleAlarm matches the alarm that
		// startAlarm set.
		mAlarmSender = PendingIntent.getBroadcast(context, 0, new Intent(context, RewardBoxAlarmReceiver.class), 0);
	}
	
	public void startAlarm(int minuts) 
	{
		Calendar c = Calendar.getInstance();
		
		// The argument is added as seconds, so startAlarm(60) fires one minute from now; RTC does
		// not wake the device, so delivery waits until it is awake.
		c.add(Calendar.SECOND, minuts);

		long firstTime = c.getTimeInMillis();
		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, firstTime, mAlarmSender); 
	}
  
	public void cancleAlarm() 
	{
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(mAlarmSender);	
	}
	
}
