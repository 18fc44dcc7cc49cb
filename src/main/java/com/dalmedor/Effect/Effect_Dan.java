/*
 * Shows one of three eight-frame animations at (130, 360), picked by type, with a matching
 * per-user sound, then ends the effect via onEnd. The constructor and onStart each branch on the
 * same type values 1, 2 and 3. A new type therefore needs a frame set in the constructor and a
 * sound in onStart.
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

public class Effect_Dan extends Effect_Base implements NoProguard_Interface{
	CCSprite m_spriteEffect;
	CCSequence m_action;
	int m_iType;
	int m_iUser;

	public Effect_Dan (int iType, int iUser, Listener listener)
	{
		m_Listener = listener;
		m_iUser = iUser;
		m_iType = iType;
		m_x = 130;
        m_y = 360;
		CCAnimation animation = CCAnimation.animation("Effect_Dan");
		
		// Each type creates its own sprite from frame 0 of its set and adds frames 0 to 7 of that
		// same set.
		if(iType == 1)
		{
			m_spriteEffect = CCSprite.sprite("effect/dan_hong_0.png");
	        for( int i=0; i < 8; i++ )
	                animation.addFrame( String.format("effect/dan_hong_%d.png", i) );
		}
		else if(iType == 2)
		{
			m_spriteEffect = CCSprite.sprite("effect/dan_chung_0.png");
	        for( int i=0; i < 8; i++ )
	                animation.addFrame( String.format("effect/dan_chung_%d.png", i) );
		}
		else if(iType == 3)
		{
			m_spriteEffect = CCSprite.sprite("effect/dan_cho_0.png");
	        for( int i=0; i < 8; i++ )
	                animation.addFrame( String.format("effect/dan_cho_%d.png", i) );
		}
		
        // 1.0 second across eight frames is 0.125 seconds each; with the 0.2 second hold, that
        // makes 1.2 seconds in all.
        CCAnimate animate = CCAnimate.action(1.0f,animation,false);
        CCDelayTime delay = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        
        m_action = CCSequence.actions(animate,delay,callback);
		
		// The sprite is added only here, after the branch above has created it.
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

	      }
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
		 if(m_iType == 1)
			 SoundPlayManager.PlayHongdan(m_iUser);
		 else if(m_iType == 2)
			 SoundPlayManager.PlayChungdan(m_iUser);
		 else if(m_iType == 3)
			 SoundPlayManager.PlayChodan(m_iUser);
		 
		 m_spriteEffect.runAction(m_action);
	 }
}
