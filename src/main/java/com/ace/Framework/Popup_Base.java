/*
 * A popup node that draws over the scene, gets the touches and back key that the scene manager
 * routes to it, and closes itself through onClose. A down on a button shrinks it, the up restores
 * it, and yes or no closes the popup only when the up lands on the node the down hit. onEnter
 * schedules a per-frame update that calls onUpdate.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * A popup: a 480x800 node at the screen origin, shown with Popup.Show. m_spriteYes and m_spriteNo,
 * when set, close it with Popup.BUTTON_YES or Popup.BUTTON_NO.
 */
public class Popup_Base extends CCNode
{
	public int DLG_X;
	public int DLG_Y;

	public CCSprite m_spriteYes;
	public CCSprite m_spriteNo;

	/**
	 * Stays BUTTON_NO unless a yes is pressed, so closes by timer or by the game read as no.
	 */
	public int m_iButton = Popup.BUTTON_NO;

	public CCNode m_touchNode;
	public CCNode m_pressNode;
	public float m_pressScale = 1.0f;

	PopupListener m_Listener;

	public Popup_Base(int x, int y, PopupListener listener)
	{
		setContentSize(AceHelper.SCREEN_WIDTH, AceHelper.SCREEN_HEIGHT);

		DLG_X = x;
		DLG_Y = y;
		m_Listener = listener;

		// The dimming layer is added in the constructor, so it lies under children a subclass adds
		// later at the same or a higher z.
		if(AceHelper.POPUP_BACKTRANSCOLOR)
			Cocos2dManager.AddChild(this, Cocos2dManager.MakeTransColorLayer());
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		scheduleUpdate();
	}

	@Override
	public void update(float dt)
	{
		onUpdate(dt);
	}

	/**
	 * Acts once: takes the popup off the stack and the scene, resumes the scene when no popup is
	 * left, and only then tells the listener, which may open the next popup or start an effect.
	 */
	public void onClose()
	{
		if(!AceHelper.m_PopupManager.Remove(this))
			return;

		// Cleanup stops this popup's actions and its scheduled update.
		removeFromParentAndCleanup(true);

		if(!AceHelper.m_PopupManager.IsPopup())
			AceHelper.m_SceneManager.onResumePopup();

		if(m_Listener != null)
			m_Listener.onComplete(this, m_iButton);
	}

	public void onKeyBack()
	{
		m_iButton = Popup.BUTTON_NO;
		onClose();
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onUpdate(float dt)
	{
	}

	public void onTouchDown(float x, float y)
	{
		m_touchNode = null;
		m_pressNode = null;
		m_pressScale = 1.0f;

		// Yes is tested first, so where the two buttons overlap yes wins.
		if(m_spriteYes != null && TouchDownCheck(m_spriteYes, x, y))
			ButtonDownEffect(m_spriteYes, true);
		else if(m_spriteNo != null && TouchDownCheck(m_spriteNo, x, y))
			ButtonDownEffect(m_spriteNo, true);
	}

	public void onTouchUp(float x, float y)
	{
		if(m_pressNode != null)
			ButtonUpEffect();

		if(m_spriteYes != null && TouchUpCheck(m_spriteYes, x, y))
		{
			m_iButton = Popup.BUTTON_YES;
			onClose();
		}
		else if(m_spriteNo != null && TouchUpCheck(m_spriteNo, x, y))
		{
			m_iButton = Popup.BUTTON_NO;
			onClose();
		}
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
		// The scale is saved, not assumed to be 1, so a button at 1.2 shrinks to 1.08 and returns
		// to 1.2; false records the press without shrinking.
		m_pressScale = node.getScale();

		if(effect)
			node.setScale(m_pressScale * Scene_Base.PRESS_SCALE);
	}

	public void ButtonUpEffect()
	{
		m_pressNode.setScale(m_pressScale);
	}
}
