/*
 * Static state that the framework's classes read instead of passing it around: screen size, data
 * directory, flags, the managers, user settings, and the server base that ToServerURL applies to
 * every address WebTask loads.
 */
package com.ace.Assist;

import com.ace.Interface.P_Interface;
import com.ace.Interface.SceneManager_Interface;
import com.ace.Manager.ActionManager;
import com.ace.Manager.EffectManager;
import com.ace.Manager.PopupManager;

/**
 * Shared framework state, filled by the main activity (AceHelperSet) and the saved settings.
 */
public class AceHelper
{
	public static String APPID;
	/**
	 * ScrollControlV flips GL y with SCREEN_HEIGHT, and effects and popups take these two as their
	 * size when built.
	 */
	public static int SCREEN_WIDTH = 480;
	public static int SCREEN_HEIGHT = 800;
	/**
	 * TextPref appends the file name directly, so this path needs its trailing separator.
	 */
	public static String DATADIR_PATH;
	public static boolean POPUP_BACKTRANSCOLOR;
	public static boolean ALARM_ENABLE;

	public static boolean TSTORE;
	public static boolean GOOGLE;
	public static boolean OLLEH;
	public static boolean LGUPLUS;
	public static boolean NAVER;

	public static P_Interface P;

	public static SceneManager_Interface m_SceneManager;
	public static PopupManager m_PopupManager;
	public static ActionManager m_ActionManager;
	public static EffectManager m_EffectManager;

	public static String m_sUID;
	public static boolean m_bOptin;
	public static boolean m_bShortCut;
	public static boolean m_bSound;
	public static boolean m_bBGM;
	public static boolean m_bReview;
	public static int m_iGCMIndex;
	public static boolean m_bGameCih;
	public static boolean m_bLoadSaveFile;
	public static boolean m_bGongji;

	/**
	 * Scheme, host and port (e.g. "http://127.0.0.1:41234") that replace those of every server
	 * address; null keeps the addresses the code names.
	 */
	public static String SERVER_BASE;

	/**
	 * While SERVER_BASE is null, and for addresses not starting with "http" or lacking "://", the
	 * address comes back unchanged; "https" also passes the prefix test.
	 */
	public static String ToServerURL(String url)
	{
		int schemeEnd = url.indexOf("://");
		if(SERVER_BASE == null || !url.startsWith("http") || schemeEnd < 0)
			return url;

		// The authority ends at the first '/', '?' or '#'; the rest is kept.
		int end = schemeEnd + 3;
		while(end < url.length() && "/?#".indexOf(url.charAt(end)) < 0)
			end++;

		// Everything from the first '/', '?' or '#' after "://" is kept, so path and query
		// survive; with none of them the result is SERVER_BASE alone.
		return SERVER_BASE + url.substring(end);
	}
}
