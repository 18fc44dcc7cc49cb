/*
 * Plays a four-frame animation and a sound for one side over a blind sprite chosen by the user
 * argument, then ends through the listener. The constructor places the sprites and builds the
 * sequence; onStart plays the sound and runs the sequence.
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

public class Effect_BBuk extends Effect_Base implements NoProguard_Interface 
{ 
	CCSprite m_spriteEffect = CCSprite.sprite("effect/bbuk_0.png");
	CCSequence m_action;
	int m_iUser;
	
	public Effect_BBuk(int user, Listener listener) {
		super();

		m_Listener = listener;
		m_iUser = user;
		
		m_x = 126;
		m_y = 348;
		
		// A user value other than 0 or 1 adds no blind sprite, while the effect sprite is added
		// either way.
		if(m_iUser == 1)	{
			Cocos2dManager.AddChild(this, S.G().GetUserBlindSprite(), 7, 518);
		} else if(m_iUser == 0)	{
			Cocos2dManager.AddChild(this, S.G().GetComBlindSprite(), 7, 84);		
		}
		
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_BBuk");
			
		for (int i = 0; i < 4; i++) 
		{                
			String frameName = String.format("effect/bbuk_%d.png", i);
			animation.addFrame(frameName);
		}
		
        // One second over four frames gives 0.25 s per frame; false leaves the sprite on its last
        // frame rather than restoring the first, and the 0.2 s delay holds it there before onEnd.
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

		SoundPlayManager.PlayBBuk(m_iUser);

		m_spriteEffect.runAction(m_action);
	}



}
