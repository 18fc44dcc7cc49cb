/*
 * Plays a player's go-call effect: a blind sprite for that player, plus a seven-frame animation
 * whose images depend on the go count, ending in onEnd. The constructor places the sprites and
 * builds the sequence. onStart then plays the matching sound and runs the sequence on the effect
 * sprite, which is also the only node that onPause and onResume control.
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

public class Effect_Go extends Effect_Base implements NoProguard_Interface
{
	int m_iUser;
	int m_iGo;
	CCSprite m_spriteEffect;
	CCSequence m_action;
	
	public Effect_Go(int user, int go, Listener listener)
	{
		m_Listener = listener;
		m_iUser = user;
		m_iGo = go;
		
		m_x = 130;
		m_y = 356;

		// Go counts above 2 are drawn at (6, 274) instead of (130, 356).
		if (m_iGo > 2)
		{
			m_x = 6;
			m_y = 274;
		}
		
		// User 1 gets the computer blind at (7, 84) and user 0 gets the user blind at (7, 518);
		// any other value adds no blind.
		if (m_iUser == 1)
			Cocos2dManager.AddChild(this, S.G().GetComBlindSprite(), 7, 84);
		else if (m_iUser == 0)
			Cocos2dManager.AddChild(this, S.G().GetUserBlindSprite(), 7, 518);

		// File names combine the go count and the frame index; for example, go 3 uses
		// effect/3go_0.png through effect/3go_6.png.
		m_spriteEffect = CCSprite.sprite(String.format("effect/%dgo_%d.png", go, 0));
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

		CCAnimation animation = CCAnimation.animation("Effect_Go");
		int i;
		for (i = 0; i < 7; i++)
			animation.addFrame(String.format("effect/%dgo_%d.png", go, i));
		
		// Seven frames share 1.0 s, then a 0.2 s hold before onEnd.
		CCAnimate animate = CCAnimate.action(1.0f, animation, false);
		
		CCDelayTime delay = CCDelayTime.action(0.2f);
		CCCallFunc callback = CCCallFunc.action(this, "onEnd");

		m_action = CCSequence.actions(animate, delay, callback);
	}

	public void onPause()
	{
		if (m_bStart == true)
			m_spriteEffect.pauseSchedulerAndActions();
	}
	
	public void onResume()
	{
		if (m_bStart == true)
			m_spriteEffect.resumeSchedulerAndActions();
	}
	
	public void onStart()
	{
		super.onStart();
		SoundPlayManager.PlayGo(m_iUser, m_iGo);
		m_spriteEffect.runAction(m_action);
	}
}
