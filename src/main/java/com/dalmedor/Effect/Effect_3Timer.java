/*
 * Counts down on screen with a number sprite, playing a tick at each step, then tells the listener
 * it has ended. The constructor builds the whole timeline as one sequence; onStart runs it on the
 * number sprite, which onPause and onResume stop and continue once m_bStart is set.
 */
package com.dalmedor.Effect;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;

public class Effect_3Timer extends Effect_Base implements NoProguard_Interface 
{ 
	CCSpriteNum m_spritenumNum = CCSpriteNum.sprite("num/num_count2.png", 90, 108, 0);
	
	CCSequence m_action;

	/**
	 * Starts one above the first value shown, because CountDown decrements before displaying: its
	 * four calls show 3, 2, 1 and 0.
	 */
	int m_iCount = 4;
	
	public Effect_3Timer(int x, int y, Listener listener) {
		super();

		m_Listener = listener;
		
		m_x = x;
		m_y = y;
		
		Cocos2dManager.AddChild(this, m_spritenumNum, m_x, m_y);
		
		m_spritenumNum.setVisible(false);
		

        CCDelayTime Delay = CCDelayTime.action(1.0f);
        // Callbacks are looked up by method name
        CCCallFunc TimerCallback = CCCallFunc.action(this, "CountDown");
        CCCallFunc Callback = CCCallFunc.action(this, "onEnd");
        
        // Four rounds of a one-second wait followed by CountDown, then a last one-second wait
        // before onEnd, so the effect lasts about five seconds.
        m_action = CCSequence.actions(Delay, TimerCallback, Delay,TimerCallback, Delay ,TimerCallback, Delay ,TimerCallback, Delay, Callback);
    }

	@Override
	public void onPause() {
		if(m_bStart)	{
			m_spritenumNum.pauseSchedulerAndActions();
		}
	}

	@Override
	public void onResume() {
		if(m_bStart)	{
			m_spritenumNum.resumeSchedulerAndActions();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		m_spritenumNum.runAction(m_action);
	}
	
	public void CountDown()
	{
		m_iCount--;
		SoundPlayManager.PlayTime();
		m_spritenumNum.SetText(Integer.toString(m_iCount));
		m_spritenumNum.setVisible(true);
	}


}
