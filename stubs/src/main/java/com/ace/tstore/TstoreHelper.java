// Stand-in for the T store billing helper: only the settings and listeners that P sets for a
// purchase. Nothing here grants an item; TStoreActivity always answers CancelPurchaseListener.
package com.ace.tstore;

public class TstoreHelper
{
	public static String TSTORE_APPID;
	public static boolean TSTORE_PURCHASE_TEST;
	public static String PURCHASE_ID;

	public static TstoreListener CancelPurchaseListener;
	public static TstoreListener PurchaseItemSetListener;
}
