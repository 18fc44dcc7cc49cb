/*
 * Lifts a face-down card, flips it with a camera rotation, reveals its face at the midpoint, then
 * ends through the listener. The card becomes a child of the effect and is anchored at its centre
 * for the run so the flip turns about its middle. onEnd restores the top-left anchor before the
 * base end runs. The card runs the whole sequence itself, so pausing and resuming act on it.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.camera.CCOrbitCamera;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class Effect_BadakClosedCardTurn extends Effect_Base implements NoProguard_Interface {

	CCSequence m_action;	
	Card m_Card;	
	
	public Effect_BadakClosedCardTurn(Card  card, Listener listener) {
		super();

		m_Listener = listener;
		m_Card = card;

		m_x = 0;
		m_y = 100;

		AnchorPointChange();

		this.addChild(card);
		
		// A relative move: m_x and m_y hold an offset of 0 and 100 here, not a screen position, so
		// the card rises 100 units while it scales to 1.
		CCMoveBy moveby = CCMoveBy.action(0.15f, CGPoint.ccp(m_x, m_y));
		
		CCScaleTo scaleto = CCScaleTo.action(0.15f, 1);
		
		CCSpawn spawn = CCSpawn.actions(moveby, scaleto);
		
		// Flip the card halfway, swap its face, then finish the flip
		CCOrbitCamera FirstFlip = CCOrbitCamera.action(0.15f, 1, 0, 0, 90, 0, 0); 
		CCCallFunc Callback1 = CCCallFunc.action(this, "SpriteChange");
		// Starting at 270 and turning 90 more ends the rotation at 360, face-on again.
		CCOrbitCamera SecondFlip = CCOrbitCamera.action(0.15f, 1, 0, 270, 90, 0, 0); 
		CCDelayTime DelayAction = CCDelayTime.action(0.2f);
		CCCallFunc callbackEvent = CCCallFunc.action(this, "onEnd");
		
	        
	    m_action = CCSequence.actions(spawn, FirstFlip,  Callback1, SecondFlip, DelayAction, callbackEvent);
	    
   }
	
	// Re-anchors the card at its centre while keeping it in place on screen
	public void AnchorPointChange()	{
		float x = m_Card.getPosition().x;
		float y = m_Card.getPosition().y;
		
		m_Card.setAnchorPoint(0.5f, 0.5f);
		m_Card.setPosition(x + 29.376f, y - 45.504f);
	}
	
	public void SpriteChange()	{
		m_Card.HideCardBack();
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
	
	@Override
	public void onEnd() {

		float x = m_Card.getPosition().x;
		float y = m_Card.getPosition().y;

		// Restore the top-left anchor
		m_Card.setAnchorPoint(0, 1);
		
		// These offsets differ from those in AnchorPointChange because the card has been scaled to
		// 1 by now, so the shift back has to match its new size.
		m_Card.setPosition(x - 51, y + 79);

		super.onEnd();
	}
	

}
