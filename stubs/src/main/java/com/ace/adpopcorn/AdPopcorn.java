// Stand-in for the AdPopcorn offer wall (free hearts for watching offers). No wall opens, so it
// never reports points by itself: only a test's own call of GetEndListener().onComplete(point) does.
package com.ace.adpopcorn;

import android.app.Activity;

public class AdPopcorn
{
	public interface EndListener
	{
		void onComplete( int point );
	}

	private static AdPopcorn m_instance;

	private String m_sUserID;
	private EndListener m_EndListener;
	private int m_iOfferWallCount;

	public static AdPopcorn GetInstance()
	{
		if (m_instance == null)
		{
			m_instance = new AdPopcorn();
		}
		return m_instance;
	}

	public void onCreate( Activity activity, String sUserID, EndListener listener )
	{
		m_sUserID = sUserID;
		m_EndListener = listener;
		m_iOfferWallCount = 0;
	}

	// Opens nothing; counts the requests.
	public void ShowOfferWall()
	{
		m_iOfferWallCount++;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public EndListener GetEndListener()
	{
		return m_EndListener;
	}

	public String GetUserID()
	{
		return m_sUserID;
	}

	public int GetOfferWallCount()
	{
		return m_iOfferWallCount;
	}
}
