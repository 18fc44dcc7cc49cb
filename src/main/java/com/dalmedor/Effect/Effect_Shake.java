/*
 * Shows a popup box holding three card images and a title, then shakes the box side to side. The
 * three card numbers are turned into scaled sprites that are children of the box, so the whole
 * popup moves as one. onStart plays the user's shake sound and runs the shake sequence, which ends
 * by calling onEnd.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// 흔들기

// 흔든 카드 3장을 보여준다.

public class Effect_Shake extends Effect_Base implements NoProguard_Interface
{
	CCSprite   m_spriteEffect = CCSprite.sprite("popup/pop_box3.png");
	int        m_iUser;
	CCSequence m_action;

	public Effect_Shake(int iUser, int iCardNum1, int iCardNum2, int iCardNum3, Listener Listener)
	{
		m_Listener = Listener;
		m_iUser = iUser;
		
		m_x = 33;
		m_y = 265;
		
		// Each sprite takes its image from Card.GetFileName and is enlarged to Card.LARGESCALE.
		CCSprite spriteCard1 = CCSprite.sprite(Card.GetFileName(iCardNum1));
		spriteCard1.setScale(Card.LARGESCALE);
		
		CCSprite spriteCard2 = CCSprite.sprite(Card.GetFileName(iCardNum2));
		spriteCard2.setScale(Card.LARGESCALE);
		
		CCSprite spriteCard3 = CCSprite.sprite(Card.GetFileName(iCardNum3));
		spriteCard3.setScale(Card.LARGESCALE);

		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
		// The title and cards are added to m_spriteEffect, not to this node, so their positions
		// are relative to the box and they shake with it.
		Cocos2dManager.AddChild(m_spriteEffect, CCSprite.sprite("popup/title_shake.png"), 53, 13);
		
		Cocos2dManager.AddChild(m_spriteEffect, spriteCard1, 94,  120);
		Cocos2dManager.AddChild(m_spriteEffect, spriteCard2, 172, 120);
		Cocos2dManager.AddChild(m_spriteEffect, spriteCard3, 250, 120);
		
		// Both moves are horizontal: moveLeft shifts x by -10 and moveRight by +20.
		CCMoveBy   moveLeft  = CCMoveBy.action(0.1f, CGPoint.ccp(-10, 0));
		CCMoveBy   moveRight = CCMoveBy.action(0.1f, CGPoint.ccp( 20, 0));
		CCDelayTime delay    = CCDelayTime.action(0.2f);
		CCCallFunc func     = CCCallFunc.action(this, "onEnd");
		
		// The x steps are -10, +20, -20, +20, -20, +20, -10. The box swings between -10 and +10
		// and ends back at its start. The run lasts seven 0.1 s moves plus a 0.2 s hold, 0.9 s in
		// all, before onEnd.
		m_action = CCSequence.actions(moveLeft, 
									  moveRight, moveRight.reverse(), 
									  moveRight, moveRight.reverse(),
									  moveRight, moveLeft, delay, func);		
	}
	
	/**
	 * Pausing the box also stops the shake, because the only running action is on m_spriteEffect.
	 */
	@Override public void onPause()				{ if (m_bStart) m_spriteEffect.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_spriteEffect.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		SoundPlayManager.PlayShake(m_iUser);
		m_spriteEffect.runAction(m_action);
	}
}
