/*
 * Plays a ten-frame animation on a sprite at (90, 228) without a sound, holds briefly and then
 * ends the effect via onEnd. onStart runs the sequence built in the constructor.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Effect_Defense extends Effect_Base implements NoProguard_Interface{
	CCSprite m_spriteEffect = CCSprite.sprite("effect/defense_0.png");
	CCSequence m_action;
	public Effect_Defense (Listener listener)
	{
		m_Listener = listener;
		m_x = 90;
        m_y = 228;
        
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

		CCAnimation animation = CCAnimation.animation("Effect_Defense");
        for( int i=0; i < 10; i++ )
                animation.addFrame( String.format("effect/defense_%d.png", i) );
        // Ten frames over 1.0 second gives 0.1 seconds per frame; false leaves the last frame
        // showing during the 0.2 second hold.
        CCAnimate animate = CCAnimate.action(1.0f,animation,false);
        CCDelayTime delay = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        
        m_action = CCSequence.actions(animate,delay,callback);

	}
	 /**
	  * Pause and resume act only when m_bStart is set, and they target the sprite because it runs
	  * the action.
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
		 m_spriteEffect.runAction(m_action);
	 }
}
