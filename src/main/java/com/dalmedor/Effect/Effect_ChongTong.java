/*
 * Plays a twelve-frame animation on a sprite at (0, 244) with a per-user sound, then ends the
 * effect through the onEnd callback. The constructor prepares everything, and onStart starts it.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Effect_ChongTong extends Effect_Base implements NoProguard_Interface{
	CCSequence m_action;
	CCSprite m_spriteEffect = CCSprite.sprite("effect/chongtong_0.png");
	int m_iUser;


	public Effect_ChongTong (int iUser, Listener listener)
	{
        m_Listener = listener;
        // m_iUser is kept only to choose the sound in onStart.
        m_iUser = iUser;
        m_x = 0;
        m_y = 244;
        
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

		CCAnimation animation = CCAnimation.animation("Effect_ChongTong");
        for( int i=0; i < 12; i++ )
                animation.addFrame( String.format("effect/chongtong_%d.png", i) );
        // Twelve frames over 1.2 seconds gives 0.1 seconds each; false leaves the last frame
        // showing.
        CCAnimate animate = CCAnimate.action(1.2f,animation,false);
        // CCCallFunc finds onEnd by its name, so renaming that method would break the end of the
        // effect.
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
  
        m_action = CCSequence.actions(animate, callback);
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
		 SoundPlayManager.PlayChongTong(m_iUser);
		 m_spriteEffect.runAction(m_action);
	 }
}
