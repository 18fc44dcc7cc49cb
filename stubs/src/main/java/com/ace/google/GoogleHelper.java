// Stand-in for the Google Play billing helper: only the settings and listeners that P sets for a
// purchase. Nothing here grants an item; GoogleActivity always answers CancelPurchaseListener.
package com.ace.google;

public class GoogleHelper
{
	public static String GOOGLE_PUBLIC_KEY;
	public static String PURCHASE_ID;
	public static int ITEM_TYPE;

	public static GoogleListener CancelPurchaseListener;
	public static GoogleListener PurchaseItemSetListener;
}
