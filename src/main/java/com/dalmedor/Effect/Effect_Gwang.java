/*
 * Plays a gwang scoring animation for the given player, with the frame set chosen by type. Types
 * 2, 3, 4 and 5 select the gwangbe, gwang3, gwang4 and gwang5 images, six frames each. The
 * constructor builds the sprite and the sequence. onStart plays PlayGwang with the same user and
 * type and then runs the sequence on the sprite, which is also what onPause and onResume control.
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

public class Effect_Gwang extends Effect_Base implements NoProguard_Interface
{
    int m_iUser;
    int m_iType;
    CCSprite m_spriteEffect;
    CCSequence m_action;

    public Effect_Gwang(int type, int user, Listener listener)
    {
        m_Listener = listener;
        m_iUser = user;
        m_iType = type;

        m_x = 133;
        m_y = 300;

        CCAnimation animation = CCAnimation.animation("Effect_Gwang");
        int i;

        // The type must be 2, 3, 4 or 5, because only these branches create m_spriteEffect, which
        // AddChild, onStart, onPause and onResume all use. Type 2 maps to the gwangbe frames, not
        // to a gwang2 set.
        if (type == 2) {
            m_spriteEffect = CCSprite.sprite("effect/gwangbe_0.png");
            for (i = 0; i < 6; i++)
                animation.addFrame(String.format("effect/gwangbe_%d.png", i));
        } else if (type == 3) {
            m_spriteEffect = CCSprite.sprite("effect/gwang3_0.png");
            for (i = 0; i < 6; i++)
                animation.addFrame(String.format("effect/gwang3_%d.png", i));
        } else if (type == 4) {
            m_spriteEffect = CCSprite.sprite("effect/gwang4_0.png");
            for (i = 0; i < 6; i++)
                animation.addFrame(String.format("effect/gwang4_%d.png", i));
        } else if (type == 5) {
            m_spriteEffect = CCSprite.sprite("effect/gwang5_0.png");
            for (i = 0; i < 6; i++)
                animation.addFrame(String.format("effect/gwang5_%d.png", i));
        }

        // Six frames over 1.0 s, then a 0.2 s hold before onEnd.
        CCAnimate animate = CCAnimate.action(1.0f, animation, false);
        CCDelayTime delay = CCDelayTime.action(0.2f);
        CCCallFunc callback = CCCallFunc.action(this, "onEnd");
        m_action = CCSequence.actions(animate, delay, callback);

        // The sprite is added last because it exists only after the type branch has chosen its
        // first image.
        Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);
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
        SoundPlayManager.PlayGwang(m_iUser, m_iType);
        m_spriteEffect.runAction(m_action);
    }
}
