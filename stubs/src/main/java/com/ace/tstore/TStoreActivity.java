// Stand-in for the T store billing screen. It shows nothing and charges nothing: every purchase
// comes back unpaid (CancelPurchaseListener) and the activity finishes. Only a test's own call of
// TstoreHelper.PurchaseItemSetListener completes a purchase.
package com.ace.tstore;

import android.app.Activity;
import android.os.Bundle;

public class TStoreActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		if (TstoreHelper.CancelPurchaseListener != null)
		{
			TstoreHelper.CancelPurchaseListener.onComplete();
		}

		finish();
	}
}
