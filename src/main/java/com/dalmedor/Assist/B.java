/*
 * Compile-time store flags decide the store number sent to the server and which store's purchase
 * path runs. The version and the store links are read at run time from the package of the main
 * context. The version reads fall back to "" or 0 instead of throwing.
 */
package com.dalmedor.Assist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ace.Manager.AppManager;
import com.ace.googleplayservice.AdMob2;

/**
 * The build's settings. This is the Google Play build: GOOGLE is the only store flag set, so
 * purchases go through the Google store. The version comes from the manifest.
 */
public class B
{
	public static final boolean TSTORE = false;
	public static final boolean GOOGLE = true;
	public static final boolean OLLEH = false;
	public static final boolean LGUPLUS = false;
	public static final boolean NAVER = false;

	public static final boolean TSTORE_PURCHASE_TEST = false;

	/**
	 * The store's number, in the server's store order: 1 T store, 2 Google Play, 3 Olleh,
	 * 4 LG U+, 5 Naver.
	 */
	public static String GetStoreNumString()
	{
		// The flags are tested in this order, so if several were set the first would win; with
		// none set the result is "0".
		if (TSTORE)
			return "1";
		else if (GOOGLE)
			return "2";
		else if (OLLEH)
			return "3";
		else if (LGUPLUS)
			return "4";
		else if (NAVER)
			return "5";

		return "0";
	}

	/**
	 * The manifest's versionName, or "" when it cannot be read.
	 */
	public static String GetAppVer()
	{
		PackageInfo info = GetPackageInfo();

		return (info == null || info.versionName == null) ? "" : info.versionName;
	}

	/**
	 * The manifest's versionCode, or 0 when it cannot be read.
	 */
	@SuppressWarnings("deprecation")
	public static int GetAppVerNum()
	{
		PackageInfo info = GetPackageInfo();

		// Newer Android versions deprecate this int field in favour of a long version code, hence
		// the suppressed warning.
		return (info == null) ? 0 : info.versionCode;
	}

	public static String GetMarketURL()
	{
		// The market scheme opens the store app on the device rather than a browser.
		return "market://details?id=" + AppManager.GetMainContext().getPackageName();
	}

	/**
	 * The web address of the same store page, for text shared outside the app.
	 */
	public static String GetMarketShortURL()
	{
		return "http://play.google.com/store/apps/details?id=" + AppManager.GetMainContext().getPackageName();
	}

	/**
	 * Hands the ad ids to AdMob2 before its onCreate. The ids are placeholders.
	 */
	public static void AdMobSet()
	{
		AdMob2.BANNER_ID = "YOUR_ADMOB_BANNER_ID";
		AdMob2.FULL_BANNER_ID = "YOUR_ADMOB_FULL_BANNER_ID";
	}

	private static PackageInfo GetPackageInfo()
	{
		Context context = AppManager.GetMainContext();

		// Before the main context is set there is nothing to ask, so callers get their fallback
		// value.
		if (context == null)
			return null;

		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
