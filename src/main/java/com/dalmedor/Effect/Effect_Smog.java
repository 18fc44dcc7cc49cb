/*
 * Plays a three-frame smoke animation at the current position of a given card. The position is
 * copied once in the constructor, and onStart runs the frames and then calls onEnd. There is no
 * sound.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.dalmedor.Game.Card;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

// 연기 이펙트 : Card 를 입력받는다.

public class Effect_Smog extends Effect_Base implements NoProguard_Interface
{
	CCSprite   m_spriteEffect = CCSprite.sprite("effect/smog_1.png");
	CCSequence m_action;
	
	public Effect_Smog(Card card, Listener Listener)
	{
		m_Listener = Listener;

		// The card's position is copied here. If the card moves later, the smoke stays where the
		// card was.
		m_x = card.getPosition().x;
		m_y = card.getPosition().y;
		
		// The anchor (0, 1) puts the smoke's top-left corner on the card's position. The sprite is
		// positioned directly rather than through Cocos2dManager.AddChild.
		m_spriteEffect.setRelativeAnchorPoint(true);
        m_spriteEffect.setAnchorPoint(0, 1);
        
		m_spriteEffect.setPosition(m_x, m_y);
		
		addChild(m_spriteEffect);
		
		CCAnimation animation = CCAnimation.animation("Effect_Smog");

		// Loads smog_1 to smog_3, which is why the index is offset by 1. The three frames share
		// 0.5 s, about 0.167 s each.
		for (int i = 0; i < 3; i++)
		{
			animation.addFrame(String.format("effect/smog_%d.png", i + 1));
		}
		
		CCAnimate action = CCAnimate.action(0.5f, animation, false);
		
		CCCallFunc func = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(action, func);		
	}
	
	@Override public void onPause()				{ if (m_bStart) m_spriteEffect.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_spriteEffect.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		m_spriteEffect.runAction(m_action);
	}
}
