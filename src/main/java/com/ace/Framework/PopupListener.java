/*
 * The callback a Popup_Base calls once, as the last step of closing.
 */
package com.ace.Framework;

public interface PopupListener
{
	/**
	 * Called after the popup has been removed; iButton is Popup.BUTTON_YES or anything else for
	 * no, cancel or timeout.
	 */
	void onComplete(Popup_Base popup, int iButton);
}
