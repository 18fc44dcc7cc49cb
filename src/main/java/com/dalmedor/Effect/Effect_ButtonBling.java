/*
 * Plays a looping button shine on a sprite placed at the node's origin. The constructor builds the
 * action once, and onStart runs it. The loop has no end callback, so the effect never finishes by
 * itself. Pause and resume act on the same sprite because that sprite runs the action.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.instant.CCShow;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Effect_ButtonBling extends Effect_Base implements NoProguard_Interface{
	CCSprite m_spriteEffect = CCSprite.sprite("badak/effect_btn1.png");
	CCRepeatForever m_action;
	public Effect_ButtonBling(Listener listener){
		setContentSize(91,47);
		m_Listener = listener;
		
		m_x = 0;
		m_y = 0;
		Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

		CCAnimation animation = CCAnimation.animation("Effect_ButtonBling");
        // Frame files are numbered from 1, so i+1 maps loop indices 0 to 4 onto effect_btn1 to
        // effect_btn5.
        for( int i=0; i < 5; i++ )
                animation.addFrame( String.format("badak/effect_btn%d.png", i+1) );
        CCShow show = CCShow.action();
        // Five frames in 0.3 seconds gives 0.06 seconds per frame; the true flag puts the sprite
        // back on its first frame afterwards.
        CCAnimate animate = CCAnimate.action(0.3f,animation,true);
        CCHide hide = CCHide.action();
        CCDelayTime delay = CCDelayTime.action(2.0f);
        
        // Each pass shows the sprite, animates for 0.3 s, hides it and waits 2.0 s, so the shine
        // comes back every 2.3 s.
        CCSequence sequence = CCSequence.actions(show,animate,hide,delay);
       
		
        m_action = CCRepeatForever.action(sequence);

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

		 m_spriteEffect.runAction(m_action);
	 }
}
