/*
 * Builds a form of six named fields, passes every value through StringSimpleEncrypt and posts it
 * to URL_LOG with a WebTask made on the main activity. The caller gets nothing back and the answer
 * is not read here.
 */
package com.dalmedor.Assist;

import com.ace.Framework.WebTask;
import com.ace.Manager.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's log to the game's server: type 1 when the app starts, type 2 after a purchase.
 * Fire-and-forget; each field is encoded as CiderRanking encodes its form.
 */
public class AceLogPost
{
	public static final String URL_LOG = "http://203.0.113.26/log/applog";

	public static void StartServerLog( int type, String appId, String store, int ver, String uid, String purchaseId )
	{
		Map<String, String> mapFormData = new HashMap<String, String>();

		// Numbers go out as decimal text before encoding, so version 12 is sent as "12".
		mapFormData.put("type", StringSimpleEncrypt(Integer.toString(type)));
		mapFormData.put("appid", StringSimpleEncrypt(appId));
		mapFormData.put("store", StringSimpleEncrypt(store));
		mapFormData.put("ver", StringSimpleEncrypt(Integer.toString(ver)));
		mapFormData.put("uid", StringSimpleEncrypt(uid));
		// null when the app starts, and for an item type with no purchase id
		mapFormData.put("purchaseid", StringSimpleEncrypt(purchaseId));

		new WebTask(AppManager.GetMainActivity(), null).Post(URL_LOG, mapFormData, null);
	}

	/**
	 * The server protocol's encoding; the same one as U.StringSimpleEncrypt (null gives "").
	 */
	public static String StringSimpleEncrypt( String s )
	{
		return S.U().StringSimpleEncrypt(s);
	}
}
