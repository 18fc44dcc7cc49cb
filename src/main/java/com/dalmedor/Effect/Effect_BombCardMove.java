/*
 * Lines up to three cards after turning them face up: the second and third slide in 50-unit steps
 * to the right of the first card's position, each step with a sound, then the effect ends through
 * the listener. When the second card is missing, onStart goes straight to moving the third card
 * into the second place. Each stage starts the next through a callback found by method name, so
 * Card3Move and Card3Move2 must keep their names.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class Effect_BombCardMove extends Effect_Base implements NoProguard_Interface 
{ 
	CCSequence m_action;	
	Card m_Card1;	
	Card m_Card2;
	Card m_Card3;
	
	public Effect_BombCardMove(Card  card1, Card  card2, Card  card3, Listener listener) {
		super();

		m_Listener = listener;
		m_Card1 = card1;
		m_Card2 = card2;
		m_Card3 = card3;
		
		// The first card's position is the base point for the whole line, and the first card
		// itself never moves; with it at (100, 200), the second lands at (150, 200) and the third
		// at (200, 200).
		m_x = card1.getPosition().x;
		m_y = card1.getPosition().y;
		
		this.addChild(card1);
		if(card2 != null)
			this.addChild(card2);
		this.addChild(card3);
		
		CCMoveTo moveto = CCMoveTo.action(0.05f, CGPoint.ccp(m_x + 50, m_y));
		CCScaleTo scaleto = CCScaleTo.action(0.05f, 1);	
		CCSpawn spawn = CCSpawn.actions(moveto, scaleto);
		
		CCCallFunc callback = CCCallFunc.action(this, "Card3Move");		
	        
	    m_action = CCSequence.actions(spawn, callback);
	    
   }
	
	// Moves the third card next to the second one
	public void Card3Move()	{
		
		CCMoveTo moveto = CCMoveTo.action(0.05f, CGPoint.ccp(m_x + 100, m_y));
		CCScaleTo scaleto = CCScaleTo.action(0.05f, 1);	
		CCSpawn spawn = CCSpawn.actions(moveto, scaleto);
		
		CCDelayTime delay = CCDelayTime.action(0.2f);
		// The delay and onEnd are attached to the last card's move, so the end waits for the whole
		// line to settle.
		CCCallFunc callback = CCCallFunc.action(this, "onEnd");		
	        
	    CCSequence action = CCSequence.actions(spawn, delay, callback);
	    
	    
		SoundPlayManager.PlayPiece2();	
		m_Card3.runAction(action);
	}
	
	// Moves the third card next to the first one when there is no second card
	public void Card3Move2()	{
		
		CCMoveTo moveto = CCMoveTo.action(0.05f, CGPoint.ccp(m_x + 50, m_y));
		CCScaleTo scaleto = CCScaleTo.action(0.05f, 1);	
		CCSpawn spawn = CCSpawn.actions(moveto, scaleto);
		
		CCDelayTime delay = CCDelayTime.action(0.2f);
		CCCallFunc callback = CCCallFunc.action(this, "onEnd");		
	        
	    CCSequence action = CCSequence.actions(spawn, delay, callback);
	    
		SoundPlayManager.PlayPiece2();	
		m_Card3.runAction(action);
	}

	@Override
	public void onPause() {
		// The first card is not paused or resumed because no action runs on it.
		if(m_bStart)	{
			if(m_Card2 != null)
				m_Card2.pauseSchedulerAndActions();
			m_Card3.pauseSchedulerAndActions();
		}
	}

	@Override
	public void onResume() {
		if(m_bStart)	{
			if(m_Card2 != null)
				m_Card2.resumeSchedulerAndActions();
			m_Card3.resumeSchedulerAndActions();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	
		m_Card1.HideCardBack();
		
		if(m_Card2 != null)
			m_Card2.HideCardBack();
		
		m_Card3.HideCardBack();
		
		if(m_Card2 != null)	{
						
			SoundPlayManager.PlayPiece2();	
			m_Card2.runAction(m_action);
		} else	{		
			Card3Move2();		
		}
	}

}
