/*
 * Plays one of four eight-frame animations for a side, with a sound, then ends through the
 * listener. The type argument picks the frame set and the user argument the vertical position;
 * onStart plays the sound and runs the sequence on the sprite.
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

public class Effect_Bisang extends Effect_Base implements NoProguard_Interface 
{ 
	CCSprite m_spriteEffect;
	CCSequence m_action;
	
	int m_iUser;
	
	public Effect_Bisang(int user, int type, Listener listener) {
		super();

		m_Listener = listener;
		m_iUser = user;
		
		m_x = 24;
		m_y = 558;
		
		// User 0 moves the effect from y 558 to 56; any other user keeps 558, and x stays at 24
		// either way.
		if(user == 0)	{
			m_y = 56;
		}
		
		CCAnimation animation = CCAnimation.animation("Effect_Bisang");
		
		// Each of types 1 to 4 creates the sprite from its set's frame 0 and adds frames 0 to 7 of
		// the same set, so the sprite starts on the animation's first image.
		if(type == 1)	{
			m_spriteEffect = CCSprite.sprite("effect/bisang_hong_0.png");

			for (int i = 0; i < 8; i++) 
			{                
				String frameName = String.format("effect/bisang_hong_%d.png", i);
				animation.addFrame(frameName);
			}
		} else if(type == 2)	{
			m_spriteEffect = CCSprite.sprite("effect/bisang_chung_0.png");

			for (int i = 0; i < 8; i++) 
			{                
				String frameName = String.format("effect/bisang_chung_%d.png", i);
				animation.addFrame(frameName);
			}
		} else if(type == 3)	{
			m_spriteEffect = CCSprite.sprite("effect/bisang_cho_0.png");
			
			for (int i = 0; i < 8; i++) 
			{                
				String frameName = String.format("effect/bisang_cho_%d.png", i);
				animation.addFrame(frameName);
			}
		} else if(type == 4)	{
			m_spriteEffect = CCSprite.sprite("effect/bisang_godol_0.png");

			for (int i = 0; i < 8; i++) 
			{                
				String frameName = String.format("effect/bisang_godol_%d.png", i);
				animation.addFrame(frameName);
			}
		}
		
        // One second over eight frames gives 0.125 s per frame, followed by a 0.2 s hold before
        // onEnd.
        CCAnimate EffectAction = CCAnimate.action(1.0f, animation, false);
    
        CCDelayTime Delay = CCDelayTime.action(0.2f);
        CCCallFunc Callback = CCCallFunc.action(this, "onEnd");
        
        m_action = CCSequence.actions(EffectAction,  Delay, Callback);
        
        // Added after the type branch, because the sprite does not exist until a frame set has
        // been chosen.
        Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
        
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

		SoundPlayManager.PlayBisang();

		m_spriteEffect.runAction(m_action);
	}


}
