/*
 * Schedules and cancels two one-shot wake-up broadcasts, one to each of two receiver classes, set
 * a day and two days after registration. AlarmRegister and AlarmCancel go through AddAlarm and
 * DelAlarm, which build matching PendingIntents so that a cancel finds the alarm a register set.
 */
package com.dalmedor.Manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalmedor.Receiver.AlarmFreeHeartReceiver;
import com.dalmedor.Receiver.AlarmFreeHeartReceiver2;

import java.util.Calendar;

public class NotificationAlarmManager
{
	public static void AlarmRegister(Context context)
	{
		// 1440 minutes is 24 hours and 2880 is 48, so registering at noon fires the first at noon
		// tomorrow and the second at noon the day after.
		AddAlarm(context, AlarmFreeHeartReceiver.class, 1440);
		AddAlarm(context, AlarmFreeHeartReceiver2.class, 2880);		
	}
	
	public static void AlarmCancel(Context context)
	{
		DelAlarm(context, AlarmFreeHeartReceiver.class);
		DelAlarm(context, AlarmFreeHeartReceiver2.class);
	}

	public static void AddAlarm(Context context, Class<?> cls, int min)
	{
		Intent intent = new Intent(context, cls);
		// The same receiver class, request code 0 and no flags give an equal PendingIntent on
		// every call, so setting again replaces that receiver's earlier alarm rather than adding
		// one.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MINUTE, min);		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}
	
	public static void DelAlarm(Context context, Class<?> cls)
	{
		Intent intent = new Intent(context, cls);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
