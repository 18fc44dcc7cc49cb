// Stand-in for the Google Analytics service. It records and sends nothing.
package com.ace.googleanalytics;

import android.app.Activity;

public class GoogleAnalytics
{
	private static GoogleAnalytics m_instance;

	public static GoogleAnalytics GetInstance()
	{
		if (m_instance == null)
		{
			m_instance = new GoogleAnalytics();
		}
		return m_instance;
	}

	public void onStart( Activity activity )
	{
	}

	public void onStop()
	{
	}
}
