/*
 * Opens popups over the current scene at a z above effects, tracking them in
 * AceHelper.m_PopupManager and pausing the scene for the first one.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;

public class Popup
{
	public static final int BUTTON_NO = 0;
	public static final int BUTTON_YES = 1;

	/**
	 * Above the scene's nodes and effects; popups of equal z keep their order, so a later one lies
	 * over the earlier ones.
	 */
	static final int Z_ORDER = 2000;

	/**
	 * Opens the popup over the current scene. The first open popup pauses the scene
	 * (onPausePopup); while any is open, only the top one gets touches and the back key.
	 */
	public static void Show(Popup_Base popup)
	{
		// Read before Add, since afterwards IsPopup would always report a popup.
		boolean bFirst = !AceHelper.m_PopupManager.IsPopup();

		AceHelper.m_PopupManager.Add(popup);
		AceHelper.m_SceneManager.GetScene().addChild(popup, Z_ORDER);

		if(bFirst)
			AceHelper.m_SceneManager.onPausePopup();
	}
}
