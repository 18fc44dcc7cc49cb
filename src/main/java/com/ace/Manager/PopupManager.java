/*
 * Keeps open popups in the order they opened and sends input only to the last one added, while
 * Pause and Resume reach every popup.
 */
package com.ace.Manager;

import com.ace.Framework.Popup_Base;

import java.util.ArrayList;

/**
 * The stack of open popups. Only the top one gets touches and the back key.
 */
public class PopupManager
{
	ArrayList<Popup_Base> m_List = new ArrayList<Popup_Base>();

	public void Add(Popup_Base popup)
	{
		m_List.add(popup);
	}

	/**
	 * Returns false when the popup was not open.
	 */
	public boolean Remove(Popup_Base popup)
	{
		// Only the first equal entry goes, and Add does not reject duplicates.
		return m_List.remove(popup);
	}

	public boolean IsPopup()
	{
		return !m_List.isEmpty();
	}

	public void KeyBack()
	{
		if(IsPopup())
			Top().onKeyBack();
	}

	public void TouchDownCheck(float x, float y)
	{
		if(IsPopup())
			Top().onTouchDown(x, y);
	}

	public void TouchUpCheck(float x, float y)
	{
		if(IsPopup())
			Top().onTouchUp(x, y);
	}

	public void TouchMoveCheck(float x, float y)
	{
		if(IsPopup())
			Top().onTouchMove(x, y);
	}

	public void Pause()
	{
		// A copy, so a popup that closes itself during onPause does not disturb the loop.
		for(Popup_Base popup : new ArrayList<Popup_Base>(m_List))
			popup.onPause();
	}

	public void Resume()
	{
		for(Popup_Base popup : new ArrayList<Popup_Base>(m_List))
			popup.onResume();
	}

	/**
	 * Forgets every popup without calling a listener: the scene is being torn down.
	 */
	public void Reset()
	{
		Resume();
		m_List.clear();
	}

	public void Destroy()
	{
		Reset();
	}

	Popup_Base Top()
	{
		// An empty list throws an index error here, so every caller checks IsPopup first.
		return m_List.get(m_List.size() - 1);
	}
}
