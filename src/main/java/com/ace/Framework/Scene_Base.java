/*
 * Base layer for game scenes: it hands every touch to AceHelper.m_SceneManager instead of handling
 * it, keeps the touch and press state that subclass buttons share, and runs onDestroy when the
 * scene leaves the stage. Subclasses override only the on* hooks they need.
 */
package com.ace.Framework;

import android.view.MotionEvent;

import com.ace.Assist.AceHelper;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

/**
 * A game scene: a 480x800 touch layer at the screen origin. Its touches go to the scene manager,
 * which hands them to the open popup or to onTouchDown/Up/Move in GL coordinates.
 */
public abstract class Scene_Base extends CCLayer
{
	/**
	 * How far a pressed button shrinks.
	 */
	static final float PRESS_SCALE = 0.9f;

	public CCNode m_touchNode;
	public CCNode m_pressNode;
	public float m_pressScale = 1.0f;

	/**
	 * Builds the scene; called before it is attached.
	 */
	public abstract void onInit();

	public void onDestroy()
	{
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onPausePopup()
	{
	}

	public void onResumePopup()
	{
	}

	public void onUpdate(float dt)
	{
	}

	public void onKeyBack()
	{
	}

	public void onTouchDown(float x, float y)
	{
		// Clears the last gesture's nodes so that TouchUpCheck cannot match a node hit by an
		// earlier down.
		m_touchNode = null;
		m_pressNode = null;
		m_pressScale = 1.0f;
	}

	/**
	 * Restores the pressed node but keeps m_pressNode, which subclasses compare afterwards.
	 */
	public void onTouchUp(float x, float y)
	{
		if(m_pressNode != null)
			ButtonUpEffect();
	}

	public void onTouchMove(float x, float y)
	{
	}

	public boolean TouchDownCheck(CCNode node, float x, float y)
	{
		if(!Cocos2dManager.TouchCheck(node, x, y))
			return false;

		m_touchNode = node;
		return true;
	}

	/**
	 * An up counts only on the node that the down hit.
	 */
	public boolean TouchUpCheck(CCNode node, float x, float y)
	{
		return node == m_touchNode && Cocos2dManager.TouchCheck(node, x, y);
	}

	public void ButtonDownEffect(CCNode node, boolean effect)
	{
		m_pressNode = node;
		// The scale is saved so that ButtonUpEffect restores exactly what the node had; false
		// records the press without shrinking.
		m_pressScale = node.getScale();

		if(effect)
			node.setScale(m_pressScale * PRESS_SCALE);
	}

	public void ButtonUpEffect()
	{
		m_pressNode.setScale(m_pressScale);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		AceHelper.m_SceneManager.onTouchEvent(event);
		// Returning true claims the event for this layer.
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		AceHelper.m_SceneManager.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		AceHelper.m_SceneManager.onTouchEvent(event);
		return true;
	}

	@Override
	public void update(float dt)
	{
		// Runs only once the layer's update is scheduled; this class does not schedule it.
		onUpdate(dt);
	}

	@Override
	public void onExit()
	{
		// onDestroy follows super.onExit, so subclass cleanup runs after the engine's own exit
		// handling.
		super.onExit();
		onDestroy();
	}
}
