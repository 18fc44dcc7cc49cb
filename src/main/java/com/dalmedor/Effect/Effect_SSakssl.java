/*
 * Plays the ssakssl effect: a 12-frame animation at a fixed position, with a sound chosen by user.
 * onStart starts both, and the action sequence calls onEnd as soon as the last frame is shown.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

// 싹쓸이

public class Effect_SSakssl extends Effect_Base implements NoProguard_Interface
{
	CCSprite   m_spriteEffect = CCSprite.sprite("effect/ssakssl_0.png");
	/**
	 * Used only to choose which sound PlaySSakssl plays.
	 */
	int        m_iUser;
	CCSequence m_action;

	public Effect_SSakssl(int iUser, Listener Listener)
	{
		m_Listener = Listener;
		m_iUser = iUser;
		
		m_x = 0;
		m_y = 302;

		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_SSakssl");

		// 12 frames over 1.2 s gives 0.1 s per frame. There is no trailing delay, so onEnd fires
		// as soon as the animation finishes.
		for (int i = 0; i < 12; i++)
		{
			animation.addFrame(String.format("effect/ssakssl_%d.png", i));
		}
		
		CCAnimate action = CCAnimate.action(1.2f, animation, false);
		
		CCCallFunc func = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(action, func);		
	}
	
	/**
	 * Pause and resume act only on the sprite that runs m_action, and only when m_bStart is set.
	 */
	@Override public void onPause()				{ if (m_bStart) m_spriteEffect.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_spriteEffect.resumeSchedulerAndActions(); }		
	@Override public void onStart()
	{
		super.onStart();
		SoundPlayManager.PlaySSakssl(m_iUser);
		m_spriteEffect.runAction(m_action);
	}
}
