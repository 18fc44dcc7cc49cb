/*
 * Shows a ten-frame jjok animation at a fixed point for the given player, plays that player's jjok
 * sound when started, and calls onEnd as soon as the last frame is shown. The sequence is built in
 * the constructor and run by onStart. onPause and onResume act only after the effect has started
 * and only on the effect sprite.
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

public class Effect_JJok extends Effect_Base implements NoProguard_Interface
{
    int m_iUser;
    CCSprite m_spriteEffect;
    CCSequence m_action;

    public Effect_JJok(int user, Listener listener)
    {
        m_Listener = listener;
        m_iUser = user;
        // The sprite starts on frame 0, the same image the animation opens with.
        m_spriteEffect = CCSprite.sprite("effect/jjok_0.png");

        m_x = 152;
        m_y = 327;
        Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

        CCAnimation animation = CCAnimation.animation("Effect_JJok");
        int i;
        for (i = 0; i < 10; i++) {
            animation.addFrame(String.format("effect/jjok_%d.png", i));
        }

        // There is no delay step here, so onEnd runs right after the 1.0 s animation instead of
        // after an extra 0.2 s hold.
        CCAnimate animate = CCAnimate.action(1.0f, animation, false);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        m_action = CCSequence.actions(animate, callback);
    }

    public void onPause()
    {
        if (m_bStart == true)
            m_spriteEffect.pauseSchedulerAndActions();
    }

    public void onResume()
    {
        if (m_bStart == true)
            m_spriteEffect.resumeSchedulerAndActions();
    }

    public void onStart()
    {
        super.onStart();
        SoundPlayManager.PlayJJok(m_iUser);
        m_spriteEffect.runAction(m_action);
    }
}
