/*
 * Shows a short three-frame mission result banner whose last frame depends on the type, then calls
 * onEnd. Unlike the other effects, it plays no sound. The constructor places the sprite and builds
 * the sequence, onStart runs it, and onPause and onResume act only on the effect sprite after the
 * effect has started.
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

public class Effect_MissionComplete extends Effect_Base implements NoProguard_Interface
{
    CCSprite m_spriteEffect;
    CCSequence m_action;

    public Effect_MissionComplete(int iType, Listener listener)
    {
        m_spriteEffect = CCSprite.sprite("effect/mission_0.png");
        m_Listener = listener;

        m_x = 0;
        m_y = 269;
        Cocos2dManager.AddChild(this, m_spriteEffect, m_x, m_y);

        CCAnimation animation = CCAnimation.animation("Effect_MissionComplete");
        animation.addFrame("effect/mission_0.png");
        animation.addFrame("effect/mission_1.png");

        // iType 1 ends on mission_3; any other value ends on mission_2, so only one of the two
        // ending frames is ever shown.
        if (iType == 1)
            animation.addFrame("effect/mission_3.png");
        else
            animation.addFrame("effect/mission_2.png");

        // Three frames over 0.5 s, about 0.17 s each, then a 0.2 s hold before onEnd.
        CCAnimate animate = CCAnimate.action(0.5f, animation, false);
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
        m_spriteEffect.runAction(m_action);
    }
}
