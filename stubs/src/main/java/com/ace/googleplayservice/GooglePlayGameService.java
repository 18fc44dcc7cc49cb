// Stand-in for the Google Play games service (sign-in and leaderboard). Nobody is ever signed in:
// Login answers the activity's onSignInFailed(), no score is posted and no leaderboard opens.
package com.ace.googleplayservice;

import android.app.Activity;

public class GooglePlayGameService
{
	private static Activity m_Activity;

	public static void onCreate( Activity activity )
	{
		m_Activity = activity;
	}

	public static boolean isLogin()
	{
		return false;
	}

	public static void Login()
	{
		final Activity activity = m_Activity;

		if (activity instanceof BaseGameActivity)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((BaseGameActivity) activity).onSignInFailed();
				}
			});
		}
	}

	public static void SetPlayerName()
	{
	}

	public static void ShowLeaderBoard()
	{
	}

	public static void RegisterLeaderBoardScore( String sID, long score )
	{
	}
}
