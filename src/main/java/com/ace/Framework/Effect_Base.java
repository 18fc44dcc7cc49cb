/*
 * Base for full-screen effects started by Effect.Start, which calls onStart once the node is on
 * the scene. Subclasses run their actions and finish with onEnd, which unregisters the effect,
 * reports to m_Listener and detaches it.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;

import org.cocos2d.nodes.CCNode;

/**
 * An effect: a 480x800 node at the screen origin that runs its actions and, at their end, calls
 * onEnd (by name, through CCCallFunc).
 */
public class Effect_Base extends CCNode
{
	public Listener m_Listener;
	public float m_x;
	public float m_y;
	public boolean m_bStart;

	boolean m_bEnd;

	public Effect_Base()
	{
		// The size is read from AceHelper when the effect is built.
		setContentSize(AceHelper.SCREEN_WIDTH, AceHelper.SCREEN_HEIGHT);
	}

	public void onStart()
	{
		m_bStart = true;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	/**
	 * Acts once. The listener often hands this effect's cards to their next parent, and may even
	 * remove this effect, so the effect then leaves its parent without cleanup: that would stop
	 * the actions of cards that now belong elsewhere.
	 */
	public void onEnd()
	{
		if(m_bEnd)
			return;

		m_bEnd = true;
		AceHelper.m_EffectManager.Remove(this);
		// m_Listener has to be set before the effect ends; onEnd calls it directly.
		m_Listener.onComplete();

		if(getParent() != null)
			removeFromParentAndCleanup(false);
	}
}
