/*
 * Carries a card to a given point while enlarging it to Card.LARGESCALE, with a sound at the
 * start, then ends through the listener. The card becomes a child of the effect and runs the
 * sequence itself, so pausing and resuming act on it.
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

public class Effect_BadakClosedToUserClosed extends Effect_Base implements NoProguard_Interface {

	CCSequence m_action;	
	Card m_Card;
	
	public Effect_BadakClosedToUserClosed(Card  card,CGPoint point, Listener listener) {
		super();

		m_Listener = listener;
		m_Card = card;

		m_x = point.x;
		// Only y passes through Cocos2dManager.ConvertY; x is taken from the point unchanged.
		m_y = Cocos2dManager.ConvertY(this, point.y);

		this.addChild(card);

		CCMoveTo moveto = CCMoveTo.action(0.15f, CGPoint.ccp(m_x, m_y));
		// Move and scale run together over 0.15 s, and onEnd follows at once with no extra delay.
		CCScaleTo scaleto = CCScaleTo.action(0.15f, Card.LARGESCALE);	
		CCSpawn spawn = CCSpawn.actions(moveto, scaleto);
		
		CCCallFunc callback = CCCallFunc.action(this, "onEnd");		
	        
	    m_action = CCSequence.actions(spawn, callback);
	    
   }

	@Override
	public void onPause() {
		if(m_bStart)	
			m_Card.pauseSchedulerAndActions();
	}

	@Override
	public void onResume() {
		if(m_bStart)	
			m_Card.resumeSchedulerAndActions();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		SoundPlayManager.PlayPiece2();	
		m_Card.runAction(m_action);
	}

}
