/*
 * Moves a face-down card to a landing point, flips it face up and then ends the effect. The target
 * is a fixed point for bonus or bomb cards, and otherwise an offset from an opened slot. The
 * sequence calls AnchorPointChange, SpriteChange and onEnd by name, in that order.
 * AnchorPointChange centres the anchor for the flip and onEnd puts it back, so their two position
 * offsets must stay equal and opposite.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.camera.CCOrbitCamera;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class Effect_ComClosedGet extends Effect_Base implements NoProguard_Interface{

	CCSequence m_action;
	Card m_Card;


	public Effect_ComClosedGet (Card card, int iSlot, Listener listener)
	{
		m_Listener = listener;
		m_Card = card;
		

        addChild(card);

        if(card.m_bBonusPee || card.m_bBombPee == true)
		{
        	m_x = 189;
			m_y = Cocos2dManager.ConvertY(this, 50);
		}
        else
        {
	        // Slots 0 to 3, 8 and 10 land 50 to the right of the slot, and slots 4 to 7, 9 and 11
	        // land 50 to the left, both with 100 taken off the slot y before ConvertY. Any other
	        // slot matches no case and leaves m_x and m_y as they were.
	        switch(iSlot)
	        {
	        	case 0:
	        	case 1:
	        	case 2:
	        	case 3:
	        	case 8:
	        	case 10:
	        	{
	        		m_x = 50 + S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlot);
	        		m_y = Cocos2dManager.ConvertY(this, S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlot)-100);
	        		break;
	        	}
	        	case 4:
	        	case 5:
	        	case 6:
	        	case 7:
	        	case 9:
	        	case 11:
	        	{
	        		m_x = -50 + S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlot);
	        		m_y = Cocos2dManager.ConvertY(this, S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlot)-100);
	        		break;
	        	}
	        }
	        
        }
        
		CCMoveTo moveTo = CCMoveTo.action(0.15f, CGPoint.ccp(m_x, m_y));
        CCScaleTo scaleTo = CCScaleTo.action(0.15f, 1.0f);
        CCSpawn spawn = CCSpawn.actions(moveTo, scaleTo);

        CCCallFunc anchorcallback = CCCallFunc.action(this, "AnchorPointChange");

        // The first orbit turns the card from 0 to 90 degrees, so it is edge-on when SpriteChange
        // hides the back. The second starts at 270 and turns 90 more, bringing the card face-on
        // again.
        CCOrbitCamera flip1 = CCOrbitCamera.action(0.15f, 1, 0, 0, 90, 0, 0);
        CCCallFunc flipcallback = CCCallFunc.action(this, "SpriteChange");
        CCOrbitCamera flip2 = CCOrbitCamera.action(0.15f, 1, 0, 270, 90, 0, 0);
        CCDelayTime delayTime = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");

        // The whole run is a 0.15 s move, two 0.15 s flips and a 0.2 s pause, so onEnd comes after
        // 0.65 seconds.
        m_action = CCSequence.actions(spawn, anchorcallback, flip1, flipcallback, flip2, delayTime, callback);
	}
	
	public void AnchorPointChange()
	{
		float x = m_Card.getPosition().x, y = m_Card.getPosition().y;
		m_Card.setAnchorPoint(0.5f, 0.5f);
		// Centring the anchor would shift the drawn card, so the position is moved by the same
		// amount; onEnd undoes exactly this offset. The piece sound here plays on landing, after
		// the one from onStart.
		m_Card.setPosition(x + 51, y - 79);
		
		SoundPlayManager.PlayPiece2();
	}
	
	public void SpriteChange()
	{
		m_Card.HideCardBack();
	}
	
	 public void onPause()                                                                    
	 {
	     if( m_bStart )
	    	 m_Card.pauseSchedulerAndActions();
	 }
	 public void onResume()
	 {
	     if( m_bStart )
	    	 m_Card.resumeSchedulerAndActions();
	
	 }
	 @Override
	 public void onStart()
	 {
		 super.onStart();
		 SoundPlayManager.PlayPiece2();
		 m_Card.runAction(m_action);
	 }
	 
	public void onEnd()
	{
		float x = m_Card.getPosition().x;
		float y = m_Card.getPosition().y;
		m_Card.setAnchorPoint(0,1);
		// The anchor and offset are restored before super.onEnd, so the card is back in its usual
		// anchoring when the effect reports its end.
		m_Card.setPosition(x - 51, y + 79);
		super.onEnd();
	}
}
