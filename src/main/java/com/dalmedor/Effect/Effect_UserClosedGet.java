/*
 * Moves a captured hidden card up and out to full size, then holds it briefly. The target depends
 * on whether the card is a bonus or bomb pee: those move relative to where the card already is,
 * while others move relative to an opened floor slot. onStart plays a fixed sound and runs the
 * move, then onEnd is called.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

// 숨겨진 카드 1장을 먹는다
 
public class Effect_UserClosedGet extends Effect_Base implements NoProguard_Interface
{
	Card       m_Card;
	CCSequence m_action;
	
	public Effect_UserClosedGet(Card card, int iSlot, Listener Listener)
	{
		m_Listener = Listener;
		m_Card     = card;
		
		addChild(m_Card);
		
		// 보너스 피나 폭탄 피는 카드의 현재 위치를 기준으로 움직인다.
		
		if (card.m_bBonusPee || card.m_bBombPee)
		{
			// A card left of x = 240 shifts 50 right, and any other shifts 50 left. For example, x
			// = 100 gives 150 and x = 300 gives 250. y is raised 200 without passing through
			// ConvertY.
			if (card.getPosition().x < 240)		m_x = card.getPosition().x + 50;
			else								m_x = card.getPosition().x - 50;
			
			m_y = card.getPosition().y + 200;
		}
		else
		{
			// The listed slots split into a +50 x group and a -50 x group. Both raise y by 50
			// before ConvertY. Any iSlot outside 0 to 11 matches no case, so m_x and m_y keep
			// their earlier values.
			switch (iSlot)
			{
				case 0 :
				case 1 : 
				case 2 :
				case 3 : 
				case 8 :
				case 10: m_x = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlot) + 50; 
						 m_y = Cocos2dManager.ConvertY(this, S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlot) + 50);
						 break;
						 
				case 4 :
				case 5 : 
				case 6 :
				case 7 :
				case 9 :
				case 11: m_x = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlot) - 50; 
						 m_y = Cocos2dManager.ConvertY(this, S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlot) + 50);
						 break;
			}			
		}

		CCMoveTo   action_move  = CCMoveTo.action(0.15f, CGPoint.ccp(m_x, m_y));		
		// The card is scaled back to 1.0 during the same 0.15 s as the move, then held for 0.2 s.
		CCScaleTo  action_scale = CCScaleTo.action(0.15f, 1.0f);
		CCSpawn    spawn        = CCSpawn.actions(action_move, action_scale);
		CCDelayTime delayTime    = CCDelayTime.action(0.2f);
		CCCallFunc func        = CCCallFunc.action(this, "onEnd");
		
		m_action = CCSequence.actions(spawn, delayTime, func);		
	}
	
	@Override public void onPause()				{ if (m_bStart) m_Card.pauseSchedulerAndActions();  }
	@Override public void onResume()			{ if (m_bStart) m_Card.resumeSchedulerAndActions(); }	
	@Override public void onStart()
	{
		super.onStart();
		// The sound is the same for every user, unlike the other effects, which pass a user index.
		SoundPlayManager.PlayPiece2();
		m_Card.runAction(m_action);
	}
}
