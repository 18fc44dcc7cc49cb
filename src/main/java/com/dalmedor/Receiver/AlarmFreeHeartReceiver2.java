/*
 * Does the same as AlarmFreeHeartReceiver: any broadcast opens FreeHeartPopupActivity.
 */
package com.dalmedor.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmFreeHeartReceiver2 extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Intent i = new Intent(context, FreeHeartPopupActivity.class);
		// A receiver's context is not an activity, so the activity needs a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
