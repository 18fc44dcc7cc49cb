/*
 * Fades a sprite in from full transparency, holds it, fades it out, then reports through a
 * Listener. StartAction builds one instance per call only to carry the sprite and listener to
 * onEnd, which the action sequence reaches by name, so onEnd must stay public and keep its name.
 * The sprite stays in AceHelper.m_ActionManager from the start of the sequence until onEnd.
 */
package com.ace.Action;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;

/**
 * Shows a sprite from transparent, holds it, fades it out, then calls the listener. The sprite is
 * registered with AceHelper.m_ActionManager meanwhile, so it pauses and resumes with the app.
 */
public class Action_FadeInOut implements NoProguard_Interface
{
	CCSprite m_Sprite;
	Listener m_Listener;

	Action_FadeInOut(CCSprite sprite, Listener listener)
	{
		m_Sprite = sprite;
		m_Listener = listener;
	}

	public static void StartAction(CCSprite sprite, float fadeIn, float hold, float fadeOut, Listener listener)
	{
		Action_FadeInOut action = new Action_FadeInOut(sprite, listener);

		sprite.setVisible(true);
		// Opacity is forced to 0 so the fade always starts from transparent, whatever the sprite
		// showed before.
		sprite.setOpacity(0);

		AceHelper.m_ActionManager.Add(sprite);
		sprite.runAction(CCSequence.actions(CCFadeIn.action(fadeIn), CCDelayTime.action(hold), CCFadeOut.action(fadeOut), CCCallFunc.action(action, "onEnd")));
	}

	public void onEnd()
	{
		AceHelper.m_ActionManager.Remove(m_Sprite);
		m_Listener.onComplete();
	}
}
