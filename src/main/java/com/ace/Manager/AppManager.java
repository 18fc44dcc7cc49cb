/*
 * Holds the main activity for code that has no context, and derives the device's identity from it.
 * SetMainActivity must run before DeviceInfoSet and GetUID, which use the activity directly.
 */
package com.ace.Manager;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * The main activity and the device's identity.
 */
public class AppManager
{
	/**
	 * The device's line number; null or empty when unknown or not permitted.
	 */
	public static String PHONE_NUM;

	static Activity m_MainActivity;

	/**
	 * Stands in for ANDROID_ID when the device has none, the same for the whole run.
	 */
	static String m_sFallbackUID;

	public static void SetMainActivity(Activity activity)
	{
		m_MainActivity = activity;
	}

	public static Activity GetMainActivity()
	{
		return m_MainActivity;
	}

	public static Context GetMainContext()
	{
		// An Activity is a Context, so the same object serves both getters.
		return m_MainActivity;
	}

	public static void DeviceInfoSet()
	{
		try
		{
			TelephonyManager manager = (TelephonyManager)m_MainActivity.getSystemService(Context.TELEPHONY_SERVICE);
			PHONE_NUM = manager.getLine1Number();
		}
		catch(SecurityException e)
		{
			// Without the needed permission the call throws SecurityException, and the number is
			// then null.
			PHONE_NUM = null;
		}
	}

	/**
	 * ANDROID_ID, or a random id kept for the run when there is none; never null.
	 */
	public static String GetUID()
	{
		// Read anew on each call; only the fallback is cached.
		String uid = Settings.Secure.getString(m_MainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(uid != null)
			return uid;

		if(m_sFallbackUID == null)
			m_sFallbackUID = UUID.randomUUID().toString();

		return m_sFallbackUID;
	}

	public static void Destroy()
	{
		m_MainActivity = null;
		// The fallback id is kept, so GetUID stays the same for the rest of the process.
		PHONE_NUM = null;
	}
}
