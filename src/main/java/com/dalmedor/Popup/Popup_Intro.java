/*
 * Plays a timed intro over a black 480×800 backdrop. The constructor adds every sprite hidden, and
 * onEnter starts one action sequence per sprite, all timed from entry; the last one calls IntroEnd
 * at 15.5 s. Until then m_b터치가능 stays false, so back and touch do nothing, and afterwards either
 * one calls onClose.
 */
package com.dalmedor.Popup;

import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.instant.CCShow;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

public class Popup_Intro extends Popup_Base
{
	boolean m_b터치가능;
	
	CCSprite m_spriteImg1 = CCSprite.sprite("intro/img_1.png");
	CCSprite m_spriteImg2 = CCSprite.sprite("intro/img_2.png");
	CCSprite m_spriteImg3 = CCSprite.sprite("intro/img_3.png");
	CCSprite m_spriteImg3_blind = CCSprite.sprite("intro/img_3_blind.png");
	CCSprite m_spriteText1 = CCSprite.sprite("intro/text_1.png");
	CCSprite m_spriteText2 = CCSprite.sprite("intro/text_2.png");
	CCSprite m_spriteText3 = CCSprite.sprite("intro/text_3.png");
	CCSprite m_spriteText4 = CCSprite.sprite("intro/text_4.png");
	CCSprite m_spritePress = CCSprite.sprite("intro/title_text.png");

	
	public Popup_Intro(PopupListener listener) 
	{
		super(0, 0, listener);
		
		Cocos2dManager.AddChild(this, CCColorLayer.node(ccColor4B.ccBLACK, 480.0f, 800.0f));
		
		Cocos2dManager.AddChild(this, m_spriteImg1).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteText1, 0.0f, 278.0f).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteImg2, 0.0f, 362.0f).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteText2, 0.0f, 730.0f).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteText3, 44.0f, 302.0f).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteImg3, 16.0f, 94.0f).setVisible(false);
		// Placed exactly over m_spriteImg3; onEnter shows both at 11 s and fades out only this
		// one.
		Cocos2dManager.AddChild(this, m_spriteImg3_blind, 16.0f, 94.0f).setVisible(false);
		Cocos2dManager.AddChild(this, m_spriteText4, 0.0f, 0.0f).setVisible(false);
		
		Cocos2dManager.AddChild(this, m_spritePress, 140.0f, 680.0f).setVisible(false);
	}


	@Override
	public void onEnter() 
	{
		super.onEnter();
		
		{
			CCDelayTime action1 = CCDelayTime.action(1.0f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			// Opacity starts at zero so the fade after CCShow rises from transparent. Every delay
			// below counts from onEnter, since all the sequences start together.
			m_spriteImg1.setOpacity(0);
			m_spriteImg1.runAction(CCSequence.actions(action1, action2, action3));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(2.0f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			CCDelayTime action4 = CCDelayTime.action(5.5f);
			CCHide action5 = CCHide.action();
			m_spriteText1.setOpacity(0);
			// Shown at 2 s, faded in by 2.5 s, hidden at 8 s (2 + 0.5 + 5.5).
			m_spriteText1.runAction(CCSequence.actions(action1, action2, action3, action4, action5));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(4.0f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			m_spriteImg2.setOpacity(0);
			m_spriteImg2.runAction(CCSequence.actions(action1, action2, action3));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(5.0f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			CCDelayTime action4 = CCDelayTime.action(2.5f);
			CCHide action5 = CCHide.action();
			m_spriteText2.setOpacity(0);
			// Shown at 5 s, hidden at 8 s (5 + 0.5 + 2.5), together with m_spriteText1.
			m_spriteText2.runAction(CCSequence.actions(action1, action2, action3, action4, action5));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(9.0f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			CCDelayTime action4 = CCDelayTime.action(1.5f);
			CCHide action5 = CCHide.action();
			m_spriteText3.setOpacity(0);
			// Shown at 9 s, hidden at 11 s (9 + 0.5 + 1.5), as the third image appears.
			m_spriteText3.runAction(CCSequence.actions(action1, action2, action3, action4, action5));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(11.0f);
			CCShow action2 = CCShow.action();
			m_spriteImg3.runAction(CCSequence.actions(action1, action2));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(11.0f);
			CCShow action2 = CCShow.action();
			CCFadeOut action3 = CCFadeOut.action(1.0f);
			// There is no opacity reset here: the blind appears at 11 s at its current opacity and
			// fades out by 12 s.
			m_spriteImg3_blind.runAction(CCSequence.actions(action1, action2, action3));
		}
		
		{
			CCDelayTime action1 = CCDelayTime.action(13.5f);
			CCShow action2 = CCShow.action();
			CCFadeIn action3 = CCFadeIn.action(0.5f);
			CCDelayTime action4 = CCDelayTime.action(1.5f);
			// CCCallFunc finds the method by this name string, so renaming IntroEnd breaks the
			// call without any compile error.
			CCCallFunc action5 = CCCallFunc.action(this, "IntroEnd");
			m_spriteText4.setOpacity(0);
			// Shown at 13.5 s, then IntroEnd runs at 15.5 s (13.5 + 0.5 + 1.5); this sprite is
			// never hidden.
			m_spriteText4.runAction(CCSequence.actions(action1, action2, action3, action4, action5));
		}
	}
	
	
	@Override
	public void onKeyBack() 
	{
		if(m_b터치가능)
			onClose();
	}


	@Override
	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		
		if(m_b터치가능)
			onClose();
	}
	
	
	public void IntroEnd()
	{
		// Runs once, at the end of m_spriteText4's sequence; only after this can back or touch
		// close the popup.
		m_b터치가능 = true;
		
		m_spritePress.setVisible(true);
		m_spritePress.runAction(Cocos2dManager.MakeActionBlinkForever(1.0f, 2));
	}
}
