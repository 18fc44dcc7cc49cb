// Stand-in for the Google Play billing screen. It shows nothing and charges nothing: every
// purchase comes back unpaid (CancelPurchaseListener) and the activity finishes. Only a test's own
// call of GoogleHelper.PurchaseItemSetListener completes a purchase.
package com.ace.google;

import android.app.Activity;
import android.os.Bundle;

public class GoogleActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		if (GoogleHelper.CancelPurchaseListener != null)
		{
			GoogleHelper.CancelPurchaseListener.onComplete();
		}

		finish();
	}
}
