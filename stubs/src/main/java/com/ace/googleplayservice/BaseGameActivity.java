// Stand-in for the Google Play games sign-in base activity. A plain Activity: it signs nobody in.
// GooglePlayGameService.Login answers its onSignInFailed().
package com.ace.googleplayservice;

import android.app.Activity;

public abstract class BaseGameActivity extends Activity
{
	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
