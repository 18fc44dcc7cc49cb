/*
 * Shows an Android alert with one OK button from any thread by posting its construction to the
 * main activity's UI thread.
 */
package com.ace.Framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ace.Manager.AppManager;

/**
 * A message box with an OK button, shown on the UI thread of the main activity.
 */
public class Dialog
{
	public static void Show(String msg)
	{
		// Cancelable and without a listener, so the back key closes it as well as OK.
		Show(msg, null, true);
	}

	/**
	 * Cannot be cancelled: it closes only through OK, which runs the listener.
	 */
	public static void Show(String msg, DialogInterface.OnClickListener listener)
	{
		Show(msg, listener, false);
	}

	static void Show(final String msg, final DialogInterface.OnClickListener listener, final boolean cancelable)
	{
		final Activity activity = AppManager.GetMainActivity();

		// Views must be made on the UI thread, so the builder runs there however Show was called.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(activity)
					.setMessage(msg)
					.setCancelable(cancelable)
					.setPositiveButton(android.R.string.ok, listener)
					.show();
			}
		});
	}
}
