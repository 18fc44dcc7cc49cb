/*
 * Slides a card node to a given point while shrinking it, then ends the effect. The constructor
 * attaches the card and builds the action, and onStart plays a sound and runs that action on the
 * card. onEnd is reached by name through the callback.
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

public class Effect_CardToUserOpened extends Effect_Base implements NoProguard_Interface{
	CCSequence m_action;
	Card m_Card;


	public Effect_CardToUserOpened (Card card, CGPoint point, Listener listener)
	{
		m_Listener = listener;
		m_Card = card;

		m_x = point.x;
		// Only y goes through ConvertY; x is used as given.
		m_y = Cocos2dManager.ConvertY(this, point.y);


        addChild(card);

        CCMoveTo moveTo = CCMoveTo.action(0.15f, CGPoint.ccp(m_x, m_y));
        // Moving and scaling run side by side in a spawn, so both finish at 0.15 s with the card
        // at 0.442 of its size.
        CCScaleTo scaleTo = CCScaleTo.action(0.15f, 0.442f);
        CCSpawn spawn = CCSpawn.actions(moveTo, scaleTo);

        CCCallFunc callback = CCCallFunc.action(this, "onEnd");

        m_action = CCSequence.actions(spawn, callback);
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
}
