/*
 * Shows a short toast from any thread by posting it to the main activity's UI thread, where
 * Android views must be made.
 */
package com.ace.Framework;

import android.app.Activity;
import android.widget.Toast;

import com.ace.Manager.AppManager;

/**
 * A short toast, shown on the UI thread of the main activity.
 */
public class ToastMessage
{
	public static void Show(final String msg)
	{
		final Activity activity = AppManager.GetMainActivity();

		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
