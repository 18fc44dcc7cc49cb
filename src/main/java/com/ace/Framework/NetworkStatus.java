/*
 * Reports whether the device has a connected default network, asking the main activity's
 * ConnectivityManager on each call.
 */
package com.ace.Framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ace.Manager.AppManager;

public class NetworkStatus
{
	/**
	 * False without the main activity's context.
	 */
	public static boolean isConnected()
	{
		Context context = AppManager.GetMainContext();
		if(context == null)
			return false;

		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null with no default network, which counts as offline.
		return info != null && info.isConnected();
	}
}
