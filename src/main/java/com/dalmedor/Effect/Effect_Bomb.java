/*
 * Plays a ten-frame animation at a fixed spot with a sound for the given side, then ends through
 * the listener. The constructor adds the sprite and builds the sequence; onStart plays the sound
 * and runs the sequence.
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

public class Effect_Bomb extends Effect_Base implements NoProguard_Interface 
{ 
	CCSprite m_spriteEffect = CCSprite.sprite("effect/bomb_0.png");
	CCSequence m_action;
	/**
	 * Used only to pick the sound in onStart; the position is the same for every user.
	 */
	int m_iUser;
	
	public Effect_Bomb(int user, Listener listener) {
		super();
		
		m_Listener = listener;
		m_iUser = user;
		
		m_x = 156;
		m_y = 356;
		
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_Bomb");
			
		for (int i = 0; i < 10; i++) 
		{                
			String frameName = String.format("effect/bomb_%d.png", i);
			animation.addFrame(frameName);
			
		}
		
		
        // One second over ten frames gives 0.1 s per frame; false keeps the last frame on screen
        // through the 0.2 s delay before onEnd.
        CCAnimate EffectAction = CCAnimate.action(1.0f, animation, false);
        CCDelayTime Delay = CCDelayTime.action(0.2f);
        CCCallFunc Callback = CCCallFunc.action(this, "onEnd");
        
        m_action = CCSequence.actions(EffectAction,  Delay, Callback);
    }

	@Override
	public void onPause() {
		if(m_bStart)	{
			m_spriteEffect.pauseSchedulerAndActions();
		}
	}

	@Override
	public void onResume() {
		if(m_bStart)	{
			m_spriteEffect.resumeSchedulerAndActions();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		SoundPlayManager.PlayBomb(m_iUser);

		m_spriteEffect.runAction(m_action);
	}


}
