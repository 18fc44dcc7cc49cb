/*
 * Declares the purchase operations the game supplies: a purchase started for an item type reports
 * completion through a Listener, and the other methods set items, fetch purchase ids and read back
 * the current item, id, price and log flag.
 */
package com.ace.Interface;

import com.ace.Framework.Listener;

/**
 * Purchase handling as the game implements it (P).
 */
public interface P_Interface
{
	void StartPurchase(int iItemType, Listener listener);
	void CancelPurchase();
	void PurchaseItemSet();
	void PresentItemSet(int iType, int iCount);
	void GetPurchaseID_tstore();
	void GetPurchaseID_google();
	void GetPurchaseID_lguplus();
	void GetPurchaseID_olleh();
	void GetPurchaseID_naver();
	void GetPurchaseID_taptopay();
	boolean GetLogFlag();
	void SetLogFlag(boolean bLog);
	int GetItemType();
	String GetPurchaseID();
	int GetPrice();
}
