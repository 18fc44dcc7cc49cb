/*
 * Drags a list vertically: TouchDown inside RECT_DRAG starts a drag, each TouchMove shifts
 * m_fDrawY by the finger's travel, and TouchUp ends it, with every change clamped.
 */
package com.ace.Framework;

import android.graphics.Rect;

import com.ace.Assist.AceHelper;

import org.cocos2d.nodes.CCNode;

/**
 * A vertically dragged list. Subclasses set RECT_DRAG (screen units, y going down), m_fListY (the
 * list's top when scrolled to its start) and m_iListHeight, and lay their rows out from m_fDrawY,
 * which a drag keeps between RECT_DRAG.bottom - m_iListHeight and m_fListY. Touches come in GL
 * coordinates (y going up); m_fDownY and m_fUpY are y-down.
 */
public class ScrollControlV extends CCNode
{
	public Rect RECT_DRAG = new Rect();
	public float m_fListX;
	public float m_fListY;
	public int m_iListHeight;
	public float m_fDrawY;
	public int m_iTouchIndex = -1;
	public float m_fDownY;
	public float m_fUpY;

	boolean m_bMovePos;
	float m_fPrevY;

	/**
	 * Starts a drag when the point is in RECT_DRAG.
	 */
	public boolean TouchDown(float x, float y)
	{
		// Example: GL y 700 on an 800-high screen is 100 down from the top; Rect.contains excludes
		// the right and bottom edges.
		float uiY = AceHelper.SCREEN_HEIGHT - y;

		if(!RECT_DRAG.contains((int)x, (int)uiY))
			return false;

		m_bMovePos = true;
		m_fDownY = uiY;
		m_fPrevY = uiY;
		return true;
	}

	/**
	 * Ends a drag; false when none was under way.
	 */
	public boolean TouchUp(float x, float y)
	{
		if(!m_bMovePos)
			return false;

		m_bMovePos = false;
		m_fUpY = AceHelper.SCREEN_HEIGHT - y;
		ClampDrawY();
		return true;
	}

	/**
	 * Moves the list by the finger's travel since the last event; false when no drag is under way.
	 */
	public boolean TouchMove(float x, float y)
	{
		if(!m_bMovePos)
			return false;

		float uiY = AceHelper.SCREEN_HEIGHT - y;
		// A finger moving down raises m_fDrawY and pulls the list down with it.
		m_fDrawY += uiY - m_fPrevY;
		m_fPrevY = uiY;
		ClampDrawY();
		return true;
	}

	void ClampDrawY()
	{
		if(m_fDrawY > m_fListY)
			m_fDrawY = m_fListY;

		// Example: m_fListY 100, RECT_DRAG.bottom 700 and a 1000-high list give a range of -300 to
		// 100; a 300-high list gives a lower bound of 400, which is applied last and pins m_fDrawY
		// at 400.
		if(m_fDrawY < RECT_DRAG.bottom - m_iListHeight)
			m_fDrawY = RECT_DRAG.bottom - m_iListHeight;
	}
}
