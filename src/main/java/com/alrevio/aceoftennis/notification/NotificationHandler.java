package com.alrevio.aceoftennis.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.alrevio.aceoftennis.R;

import java.util.Calendar;

public class NotificationHandler
{
	/**
	 * Returns without notifying if title or message is null; both are parsed as HTML.
	 */
	public static void notificationWithColorFont(Context context, int id, String title, String message, int larg_icon, int small_icon, Class<?> activityClass)
	{
		if(title == null || message == null)
			return ;
		
		// 인텐트 정의
		Intent intent = new Intent(context, activityClass);
		
		// 펜딩 인텐트 정의
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 현재 시간 확인
		Calendar calen = Calendar.getInstance();
		
		// 노티피케이션 설정
		// 빌더 생성 
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context); 
		
		// 기본 설정 : 작은아이콘, 알림 수신 시간, 문구, 텍스트, 불빛, 인텐트, 자동 소멸
		builder.setSmallIcon(small_icon);
		builder.setTicker(context.getString(R.string.app_name));
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(Html.fromHtml(title));
		builder.setContentText(Html.fromHtml(message));
		// Light flashes yellow, 1000 ms on and 1000 ms off.
		builder.setLights(Color.YELLOW, 1000, 1000); 
		builder.setContentIntent(pendingIntent);
		// Removes the notification once it is tapped.
		builder.setAutoCancel(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
			
		// 빌더에 기본 설정 적용, 만들어진 노티피케이션 객체 반환
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id replaces the earlier notification.
		nm.notify(id, builder.build());
	}
}
