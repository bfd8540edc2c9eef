/*
 * Home-screen widget provider: on each update, every widget id gets the widget layout, whose
 * button opens MainActivity.
 */
package com.alrevio.aceoftennis.page;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainActivity;

public class mobirixWidget extends AppWidgetProvider{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Intent it = new Intent(context,MainActivity.class);
		for(int i=0;i<appWidgetIds.length;i++)
		{
			RemoteViews rvs = new RemoteViews(context.getPackageName(),R.layout.widget);
			rvs.setOnClickPendingIntent(
					R.id.btn,
					PendingIntent.getActivity(context, 0, it, 0));
			appWidgetManager.updateAppWidget(appWidgetIds[i], rvs);
		}
		
	}
}
