/*
 * Moves a chosen card onto an opened floor slot. The target point and the move speed come from
 * S.G().m_CardManager.m_BadakOpenedSlot at construction time. The card is re-parented under this
 * effect, and onStart runs a move-and-scale followed by onEnd, with no sound.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

// 선택된 카드를 낸다. ( 카드자체를 움직인다. )

public class Effect_SelectCardPutDown extends Effect_Base implements NoProguard_Interface
{
	Card       m_Card;
	CCSequence m_action;
	
	// iSlot 은 낼 슬롯
	
	public Effect_SelectCardPutDown(Card card, int iSlot, Listener Listener)
	{
		m_Listener = Listener;
		m_Card     = card;

		// The draw depth offsets x and y by the same amount, so stacked cards step diagonally. For
		// example, depth 2 targets slot x + 2 and slot y + 2, before y is converted.
		int iDrawDepth = S.G().m_CardManager.m_BadakOpenedSlot.GetDrawDepth(iSlot);
		
		m_x = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlot) + iDrawDepth;
		m_y = Cocos2dManager.ConvertY(this, S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlot) + iDrawDepth);
		
		addChild(m_Card);

		// 슬롯이 비어있을 때와 카드가 쌓여있을 때의 이동 시간이 다르다.
		
		if (S.G().m_CardManager.m_BadakOpenedSlot.GetCardCount(iSlot) == 0)
		{
			CCMoveTo  action_move  = CCMoveTo.action(0.1f, CGPoint.ccp(m_x, m_y));		
			CCScaleTo action_scale = CCScaleTo.action(0.1f, 0.576f);
			CCSpawn   spawn        = CCSpawn.actions(action_move, action_scale);
			CCCallFunc func        = CCCallFunc.action(this, "onEnd");
			
			m_action = CCSequence.actions(spawn, func);
		}
		else
		{
			CCMoveTo  action_move  = CCMoveTo.action(0.05f, CGPoint.ccp(m_x, m_y));		
			CCScaleTo action_scale = CCScaleTo.action(0.05f, 0.576f);
			CCSpawn   spawn        = CCSpawn.actions(action_move, action_scale);
			CCCallFunc func        = CCCallFunc.action(this, "onEnd");
			
			m_action = CCSequence.actions(spawn, func);
		}
	}
	
	@Override public void onPause()				{ if (m_bStart) m_Card.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_Card.resumeSchedulerAndActions(); }	
	/**
	 * Unlike the other put-down effect, no sound is played here.
	 */
	@Override public void onStart()
	{
		super.onStart();
		m_Card.runAction(m_action);
	}
}
