/*
 * Shows a ten-frame godori animation at a fixed point for the given player, plays that player's
 * godori sound when started, and calls onEnd after it finishes. The sequence is built in the
 * constructor, so onStart only starts the sound and the action. onPause and onResume act only
 * after the effect has started and only on the effect sprite.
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

public class Effect_Godori extends Effect_Base implements NoProguard_Interface
{
    int m_iUser;
    CCSprite m_spriteEffect;
    CCSequence m_action;

    public Effect_Godori(int user, Listener listener)
    {
        m_Listener = listener;
        m_iUser = user;
        // The sprite starts on frame 0, the same image the animation opens with, so nothing jumps
        // when the action begins.
        m_spriteEffect = CCSprite.sprite("effect/godori_0.png");

        m_x = 123;
        m_y = 339;
        Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

        CCAnimation animation = CCAnimation.animation("Effect_Godori");
        int i;
        for (i = 0; i < 10; i++) {
            animation.addFrame(String.format("effect/godori_%d.png", i));
        }

        // Ten frames over 1.0 s comes to about 0.1 s per frame, followed by a 0.2 s hold before
        // onEnd.
        CCAnimate animate = CCAnimate.action(1.0f, animation, false);
        CCDelayTime delay = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        m_action = CCSequence.actions(animate, delay, callback);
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
        SoundPlayManager.PlayGodori(m_iUser);
        m_spriteEffect.runAction(m_action);
    }
}
