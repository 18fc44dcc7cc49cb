/*
 * Plays the stop effect: an 8-frame animation at a fixed spot, with a sound chosen by user.
 * onStart starts both, and the sequence holds the last frame briefly before calling onEnd.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

// 스탑
public class Effect_Stop extends Effect_Base implements NoProguard_Interface
{
	CCSprite   m_spriteEffect = CCSprite.sprite("effect/stop_0.png");
	int        m_iUser;
	CCSequence m_action;

	public Effect_Stop(int iUser, Listener Listener)
	{
		m_Listener = Listener;
		m_iUser = iUser;
		
		m_x = 5;
		m_y = 348;

		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_Stop");

		// 8 frames over 1.0 s gives 0.125 s per frame. With the 0.2 s delay, onEnd comes 1.2 s
		// after start.
		for (int i = 0; i < 8; i++)
		{
			animation.addFrame(String.format("effect/stop_%d.png", i));
		}
		
		CCAnimate action = CCAnimate.action(1.0f, animation, false);
		
		CCDelayTime delay = CCDelayTime.action(0.2f);
		
		CCCallFunc func = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(action, delay, func);		
	}
	
	@Override public void onPause()				{ if (m_bStart) m_spriteEffect.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_spriteEffect.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		// The sound depends on m_iUser, set in the constructor.
		SoundPlayManager.PlayStop(m_iUser);
		m_spriteEffect.runAction(m_action);
	}	
}
