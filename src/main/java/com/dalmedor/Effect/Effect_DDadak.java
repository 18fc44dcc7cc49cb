/*
 * Plays an eight-frame animation on a sprite at (52, 331) with a sound chosen by user index, holds
 * briefly, then ends the effect via onEnd.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Effect_DDadak extends Effect_Base implements NoProguard_Interface{
	CCSequence m_action;
	CCSprite m_spriteEffect = CCSprite.sprite("effect/ddadak_0.png");
	int m_iUser;

	public Effect_DDadak (int iUser, Listener listener)
	{
		m_Listener = listener;
		m_iUser = iUser;
		m_x = 52;
        m_y = 331;
        
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

		CCAnimation animation = CCAnimation.animation("Effect_DDadak");
        for( int i=0; i < 8; i++ )
                animation.addFrame( String.format("effect/ddadak_%d.png", i) );

        // Eight frames over 1.0 second is 0.125 seconds per frame; with the 0.2 second delay, the
        // effect lasts 1.2 seconds before onEnd.
        CCAnimate animate = CCAnimate.action(1.0f,animation,false);
        CCDelayTime delay = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        
        m_action = CCSequence.actions(animate,delay,callback);
	}
	 /**
	  * Pause and resume act on the sprite, the node running the sequence, and only when m_bStart
	  * is set.
	  */
	 public void onPause()                                                                    
	    {
		       if( m_bStart )
		            m_spriteEffect.pauseSchedulerAndActions();
		}
	    public void onResume()
	    {
	        if( m_bStart )
	          m_spriteEffect.resumeSchedulerAndActions();

	    }
	 @Override
	 public void onStart()
	 {
		 super.onStart();
		 // The sound starts together with the animation, not after it.
		 SoundPlayManager.PlayDDadak(m_iUser);
		 m_spriteEffect.runAction(m_action);
	 }
}
