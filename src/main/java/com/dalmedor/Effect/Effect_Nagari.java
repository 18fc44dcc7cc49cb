/*
 * Plays the nagari result effect. The constructor places two blind sprites and a 14-frame
 * animation sprite under this node and builds the action chain, but nothing moves until onStart
 * plays the sound and runs it. The chain ends by calling onEnd. onPause and onResume touch the
 * sprite only when m_bStart is set.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

// 나가리

public class Effect_Nagari extends Effect_Base implements NoProguard_Interface
{
	CCSprite   m_spriteEffect = CCSprite.sprite("effect/nagari_0.png");
	CCSequence m_action;
	
	public Effect_Nagari(Listener Listener)
	{
		m_Listener = Listener;
		
		m_x = 0;
		m_y = 258;
		
		// Both blind sprites come from the shared S.G() object and sit at fixed points above and
		// below the effect.
		Cocos2dManager.AddChild(this, S.G().GetUserBlindSprite(), 7, 518);
		Cocos2dManager.AddChild(this, S.G().GetComBlindSprite(), 7, 84);
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_Nagari");

		// Frames nagari_0 to nagari_13 run over the 1.0 s CCAnimate below, about 0.071 s each,
		// followed by a 0.2 s hold.
		for (int i = 0; i < 14; i++)
		{
			animation.addFrame(String.format("effect/nagari_%d.png", i));
		}
		
		CCAnimate action = CCAnimate.action(1.0f, animation, false);
		
		CCDelayTime delay = CCDelayTime.action(0.2f);
		
		// CCCallFunc finds the method by its name string, so renaming onEnd breaks the callback
		// without a compile error.
		CCCallFunc func = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(action, delay, func);		
	}
	
	@Override public void onPause()				{ if (m_bStart) m_spriteEffect.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_spriteEffect.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		// The sound depends on S.G().m_iStarter, not on a user passed in.
		SoundPlayManager.PlayNagari(S.G().m_iStarter);
		m_spriteEffect.runAction(m_action);
	}	
}
