/*
 * Moves a selectable bonus card to a given centre point. The card itself becomes a child of this
 * effect, and it is moved and shrunk in one 0.15 s step. onStart plays the user's bonus-card sound
 * and starts the move, then onEnd is called.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

// 선택이 가능한 보너스 카드를 낸다.
// 카드 자체를 움직이게 한다.

public class Effect_SelectBonusCardPutDown extends Effect_Base implements NoProguard_Interface
{
	int        m_iUser;
	Card       m_Card;
	CCSequence m_action;
	
	public Effect_SelectBonusCardPutDown(int iUser, Card card, CGPoint ptCenter, Listener Listener)
	{
		m_Listener = Listener;
		m_iUser    = iUser;
		m_Card     = card;
		
		m_x = ptCenter.x;
		// x is used as given, but y goes through ConvertY against this node before it becomes the
		// move target.
		m_y = Cocos2dManager.ConvertY(this, ptCenter.y);
		
		// The action runs on the card, not on this node, so onPause and onResume target m_Card.
		addChild(m_Card);
		
		CCMoveTo  action_move  = CCMoveTo.action(0.15f, CGPoint.ccp(m_x, m_y));		
		// CCSpawn runs the move and the scale to 0.442 in parallel, so both finish together after
		// 0.15 s.
		CCScaleTo action_scale = CCScaleTo.action(0.15f, 0.442f);
		CCSpawn   spawn        = CCSpawn.actions(action_move, action_scale);
		CCCallFunc func        = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(spawn, func);		
	}
	
	@Override public void onPause()				{ if (m_bStart) m_Card.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_Card.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		SoundPlayManager.PlayBonusCardPutDown(m_iUser);
		m_Card.runAction(m_action);
	}	
}
