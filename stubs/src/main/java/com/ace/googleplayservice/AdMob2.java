// Stand-in for the AdMob ads service (banner and full-screen ad). It shows nothing and loads
// nothing: it only keeps whether each ad would be shown, for tests to read.
package com.ace.googleplayservice;

import android.app.Activity;

public class AdMob2
{
	private static AdMob2 m_instance;

	// The ad ids, set by B.AdMobSet (placeholders in this build).
	public static String BANNER_ID;
	public static String FULL_BANNER_ID;

	public boolean m_bBannerCreated;
	public boolean m_bBannerShown;
	public int m_iBannerY;
	public boolean m_bFullBannerLoaded;
	public boolean m_bFullBannerShown;

	public static AdMob2 GetInstance()
	{
		if (m_instance == null)
		{
			m_instance = new AdMob2();
		}
		return m_instance;
	}

	public void onCreate( Activity activity )
	{
		m_bBannerCreated = false;
		m_bBannerShown = false;
		m_iBannerY = 0;
		m_bFullBannerLoaded = false;
		m_bFullBannerShown = false;
	}

	// The banner starts hidden; ShowBanner shows it.
	public void CreateBanner( int iType, boolean bFlag )
	{
		m_bBannerCreated = true;
	}

	public void LoadFullBanner()
	{
		m_bFullBannerLoaded = true;
	}

	// y: the banner's top, measured down from the top of the 480x800 screen.
	public void ShowBanner( int y )
	{
		m_iBannerY = y;
		m_bBannerShown = true;
	}

	public void HideBanner()
	{
		m_bBannerShown = false;
	}

	// Nobody closes it here: it stays "shown" until a test resets m_bFullBannerShown.
	public void ShowFullBanner()
	{
		m_bFullBannerShown = true;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onDestroy()
	{
		m_bBannerShown = false;
		m_bFullBannerShown = false;
	}
}
