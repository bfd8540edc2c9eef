/*
 * Static wrappers that forward category, action and label to Analytics.SendEvent, with one variant
 * that first adds device details to the label.
 */
package com.alrevio.aceoftennis.analytics;

import android.os.Build;

import com.solmerex.analytics.Analytics;

public class MyAnalytics
{
	
	public static void sendEvent(String EventCategori, String EventAction, String EventLabel)
	{
		Analytics.SendEvent(EventCategori, EventAction, EventLabel);
	}	
	
	public static void sendEventWithModel(String EventCategori, String EventAction, String EventLabel)
	{
		String model = Build.MODEL;
		String release = Build.VERSION.RELEASE;
		// For label "x" the result is "Model : <model>, Android Version : <release>, x". A null
		// label is formatted as "null".
		String label = String.format("Model : %s, Android Version : %s, %s", model, release, EventLabel);
		Analytics.SendEvent(EventCategori, EventAction, label);	
	}
	
	public static void sendCount(String eventCategori, String eventAction, String eventLabel) {
		Analytics.SendEvent(eventCategori, eventAction, eventLabel);
	}
}
