/*
 * Shows a non-cancelable alert about the free play refill, turning the screen on and appearing
 * over the lock screen. The positive button opens AppStartActivity, and both buttons finish this
 * activity.
 */
package com.dalmedor.Receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ace.Assist.U;
import com.dalmedor.Assist.G;

import kr.dalmedor.gostop_hong.AppStartActivity;
import kr.dalmedor.gostop_hong.R;

public class FreeHeartPopupActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		// Kept for the anonymous listeners, where this refers to the listener.
		final Activity activity = this;
		
		String sText;
		// The message has three lines: the day string from U, the G.FREE_HEART count, and the app
		// name.
		sText = U.GetInstance().GetDayStringHan();
		sText += "\n무료 "+G.FREE_HEART+"판 충전 완료!";
		sText += "\n오늘도 "+getResources().getString(R.string.app_name)+" 한판!";
		
		new AlertDialog.Builder(this).setIcon(R.drawable.icon)
									.setTitle(getResources().getString(R.string.app_name))
									.setMessage(sText)
									.setCancelable(false)
									.setPositiveButton("게임실행", new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											Intent i = new Intent(activity, AppStartActivity.class);
											// CLEAR_TOP with SINGLE_TOP reuses an existing
											// AppStartActivity in the task and drops the
											// activities above it, instead of stacking a new one.
											i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											activity.startActivity(i);
											activity.finish();
										}
									})
									.setNegativeButton("취소", new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											activity.finish();
										}
									})
									.show();
	}
}
