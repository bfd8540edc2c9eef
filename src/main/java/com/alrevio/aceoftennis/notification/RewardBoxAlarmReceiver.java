/*
 * Posts a fixed "free gift" notification, in Korean or English depending on
 * GlobalLanguage.isKorean. Tapping it opens MainActivity, and it clears itself once tapped.
 */
package com.alrevio.aceoftennis.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainActivity;

import global.GlobalLanguage;

public class RewardBoxAlarmReceiver extends BroadcastReceiver 
{
	private final int ID_ALARM = 7777; 

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent for MainActivity across
		// repeated notifications.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context,  0,	new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title;
		String text;
		
		if(GlobalLanguage.isKorean())
		{
			title = "테니스의 신";
			text = "지금 무료 선물이 도착했습니다.";
		}
		else
		{
			title = "Ace Of Tennis";
			text = "Free gift arrived.";
		}
		
		// The small icon is the ball and the large icon is the racket bitmap decoded from
		// resources. The ticker repeats the title, and the light blinks yellow one second on and
		// one second off.
		Notification mNoti = new NotificationCompat.Builder(context)
			.setContentTitle(title)
			.setContentText(text)
			.setSmallIcon(R.drawable.ic_ball)
			.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_racket))
			.setTicker(title)
			.setAutoCancel(true)
			.setContentIntent(mPendingIntent)
			.setLights(Color.YELLOW, 1000, 1000)
			.build();

       	// Id 7777 matches EventAlarmReceiver, so this replaces any event notification still shown.
       	mNM.notify(ID_ALARM, mNoti);
	}
}
