/*
 * Plays a hit effect when a card lands on an open slot: two three-frame sprite animations, a sound
 * chosen by the slot's card count and the side's go count, and a small random tilt of the card.
 * Frames come from lists in PreLoadManager. The constructor places both sprites from the slot's
 * position and draw depth. onStart picks the sound, tilts the card and runs both sequences, and
 * only the first sprite's sequence calls onEnd.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;
import com.dalmedor.Manager.PreLoadManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Effect_BadakOpenedAdd extends Effect_Base implements NoProguard_Interface 
{ 
	CCSequence m_action;
	CCSequence m_action2;
	
	CCSprite m_spriteEffect1 = CCSprite.sprite(PreLoadManager.m_spriteEffectHit1.get(0));
	CCSprite m_spriteEffect2 = CCSprite.sprite(PreLoadManager.m_spriteEffectHit2.get(0));
	int m_iUser;
	
	Card m_Card;
	int m_iSlotID;	
	
	public Effect_BadakOpenedAdd(int user, Card card, int iSlotID, Listener listener) {
		super();

		m_Listener = listener;
		m_iUser = user;

		m_Card = card;
		m_iSlotID = iSlotID;
		
		int iDepth = S.G().m_CardManager.m_BadakOpenedSlot.GetDrawDepth(iSlotID);
				
		// Depth shifts the first sprite along with the stacked card: a slot at (300, 200) with
		// depth 4 puts it at (282, 172).
		m_x = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlotID) - 22 + iDepth;
		m_y = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlotID) - 32 + iDepth;	
		
		Cocos2dManager.AddChild(this, m_spriteEffect1, m_x, m_y);
		
		CCAnimation animation = CCAnimation.animation("Effect_BadakOpenedAdd");
			
		for (int i = 0; i < 3; i++) 
		{                
			animation.addFrame(PreLoadManager.m_spriteEffectHit1.get(i));
		}
		
        CCAnimate EffectAction = CCAnimate.action(0.1f, animation, false);

        // m_x and m_y are overwritten here for the second sprite, so after the constructor they
        // hold its position, not the first one's.
        m_x = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotX(iSlotID) - 399;
        m_y = S.G().m_CardManager.m_BadakOpenedSlot.GetSlotY(iSlotID) - 383;
        
	    Cocos2dManager.AddChild(this, m_spriteEffect2, m_x, m_y);
	    
        CCAnimation  animation2 = CCAnimation.animation("Effect_BadakOpenedAdd2");
        
		for (int i = 0; i < 3; i++) 
		{                
			animation2.addFrame(PreLoadManager.m_spriteEffectHit2.get(i));
		}
		
        CCAnimate EffectAction2 = CCAnimate.action(0.1f, animation2, false);
        
        CCCallFunc Callback = CCCallFunc.action(this, "onEnd");
        
        m_action =  CCSequence.actions(EffectAction,  Callback);
        // No callback here: both animations last 0.1 s, and m_action alone signals the end.
        m_action2 = CCSequence.actions(EffectAction2);
        
        // The second hit effect is only shown when the slot already holds cards
        if(S.G().m_CardManager.m_BadakOpenedSlot.GetCardCount(m_iSlotID) < 2)	{
        	m_spriteEffect2.setVisible(false);
        }
        
    }

	@Override
	public void onPause() {
		if(m_bStart)	{
			m_spriteEffect1.pauseSchedulerAndActions();
			m_spriteEffect2.pauseSchedulerAndActions();
		}
	}

	@Override
	public void onResume() {
		if(m_bStart)	{
			m_spriteEffect1.resumeSchedulerAndActions();
			m_spriteEffect2.resumeSchedulerAndActions();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// A count of 1 plays the empty sound and leaves the card untilted; every other count, 0
		// included, takes the sound and tilt branch.
		if(S.G().m_CardManager.m_BadakOpenedSlot.GetCardCount(m_iSlotID) == 1)	{		
			SoundPlayManager.PlayTTicEmpty();
		} else 	{
			if(m_iUser == 1)	{
				if(S.G().m_UserGameManager.m_iGo >= 3)
					SoundPlayManager.PlayTTicStrong();
				else
					SoundPlayManager.PlayTTicBasic();
			} else	{
				if(S.G().m_ComGameManager.m_iGo >= 3)
					SoundPlayManager.PlayTTicStrong();
				else
					SoundPlayManager.PlayTTicBasic();
			}

			// Tilt the card slightly in a random direction
			int rotate = S.U().GetRandom(0, 1);
			
			// A result of 1 tilts by a positive angle from GetRandom(1, 5), anything else by the
			// negated angle.
			if(rotate == 1)
			m_Card.setRotation(S.U().GetRandom(1, 5));
			else
			m_Card.setRotation(-S.U().GetRandom(1, 5));
			
		}
		
		m_spriteEffect1.runAction(m_action);
		m_spriteEffect2.runAction(m_action2);
	}

}
