/*
 * Runs the launch screen. onInit builds a hidden title image with looping character, pet, light
 * and version children, and onEnter fades the grade image in and out. When that fade completes,
 * the title is shown, m_bTouchEnable is set, sounds start and notices appear. A touch then leads
 * to scene 3, passing through Popup_Intro first until its listener has set m_bIntro.
 */
package com.dalmedor.Scene;

import com.ace.Action.Action_FadeInOut;
import com.ace.Assist.AceHelper;
import com.ace.Framework.Dialog;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Scene_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.B;
import com.dalmedor.Assist.S;
import com.dalmedor.Manager.SoundPlayManager;
import com.dalmedor.Popup.Popup_Intro;

import kr.dalmedor.gostop_hong.ActivityNotice;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Scene_Logo extends Scene_Base
{
	CCSprite m_spriteGrade = CCSprite.sprite("logo/logo_grade.jpg");
	CCSprite m_spriteTitle = CCSprite.sprite("main/skin.jpg");
	CCSprite m_spriteChar = CCSprite.sprite("logo/cha_1.png");
	CCSprite m_spritePet1 = CCSprite.sprite("logo/pet_1_1.png");
	CCSprite m_spritePet2 = CCSprite.sprite("logo/pet_2_1.png");
	CCSprite m_spriteLight = CCSprite.sprite("logo/bglight.png");
	
	CCLabel m_textVer;
	
	
	public Scene_Logo()
	{		
		// Built in the constructor so the label exists before onInit attaches it to the title at
		// (0, 764).
		m_textVer = Cocos2dManager.MakeLabel("v"+B.GetAppVer(), CGSize.make(480.0f, 20.0f), CCLabel.TextAlignment.CENTER, 20, ccColor3B.ccBLACK);
	}

	
	@Override
	public void onInit()
	{
		// Cleared while the grade image plays; ShowTitle sets it again.
		S.G().m_bTouchEnable = false;
		
		{
			CCAnimation animation = CCAnimation.animation("Logo_Char");
			animation.addFrame("logo/cha_1.png");
			animation.addFrame("logo/cha_2.png");
			animation.addFrame("logo/cha_3.png");
			// Three frames over 1.0 s, about 0.33 s each, looped forever; false keeps the last
			// frame instead of restoring the original.
			CCAnimate action = CCAnimate.action(1.0f, animation, false);
			CCRepeatForever repeat = CCRepeatForever.action(action);
			
			// These children are parented to the title sprite, so they show and hide with it.
			Cocos2dManager.AddChild(m_spriteTitle, m_spriteChar, 92.0f, 312.0f);
			m_spriteChar.runAction(repeat);
		}
		
		{
			CCAnimation animation = CCAnimation.animation("Logo_Pet1");
			animation.addFrame("logo/pet_1_1.png");
			animation.addFrame("logo/pet_1_2.png");
			// Two frames over 1.0 s, so 0.5 s each.
			CCAnimate action = CCAnimate.action(1.0f, animation, false);
			CCRepeatForever repeat = CCRepeatForever.action(action);
			
			Cocos2dManager.AddChild(m_spriteTitle, m_spritePet1, 54.0f, 572.0f);
			m_spritePet1.runAction(repeat);
		}
		
		{
			CCAnimation animation = CCAnimation.animation("Logo_Pet2");
			animation.addFrame("logo/pet_2_1.png");
			animation.addFrame("logo/pet_2_2.png");
			CCAnimate action = CCAnimate.action(1.0f, animation, false);
			CCRepeatForever repeat = CCRepeatForever.action(action);
			
			Cocos2dManager.AddChild(m_spriteTitle, m_spritePet2, 300.0f, 562.0f);
			m_spritePet2.runAction(repeat);
		}
		
		{
			Cocos2dManager.AddChildCenter(m_spriteTitle, m_spriteLight, 238.0f, 224.0f);
			m_spriteLight.runAction(Cocos2dManager.MakeActionRotateForever(1.0f));
		}
		
		Cocos2dManager.AddChild(m_spriteTitle, m_textVer, 0.0f, 764.0f);
		Cocos2dManager.AddChild(m_spriteTitle, "logo/logo.png", 44.0f, 96.0f);
		Cocos2dManager.AddChild(this, m_spriteGrade, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteTitle, 0.0f, 0.0f);
		
		m_spriteGrade.setVisible(false);
		// Both stay hidden until onEnter's fade; when it completes, the grade is hidden and the
		// title is shown.
		m_spriteTitle.setVisible(false);
	}
	
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		
		StartGradeAnimation();
	}
	
	
	/**
	 * Back is ignored on this screen.
	 */
	@Override
	public void onKeyBack()
	{
		
	}
	
	
	@Override
	public void onTouchDown(float x, float y)
	{
		super.onTouchDown(x, y);
		
		StartNextScene();
	}
	
	
	public void StartGradeAnimation()
	{
		Action_FadeInOut.StartAction(m_spriteGrade, 1.0f, 1.0f, 1.0f, new Listener() {
			@Override
			public void onComplete()
			{
				ShowTitle();
			}
		});
	}
	
	
	public void ShowTitle()
	{
		m_spriteGrade.setVisible(false);
		m_spriteTitle.setVisible(true);
		
		S.G().m_bTouchEnable = true;
		
		SoundPlayManager.PlayIntro();
		SoundPlayManager.PlayBGM();
		
		// Notices come after the title is shown and sound starts, so they open over the title
		// screen.
		ShowSimpleGongji();
		ShowGongjiActivity();
	}
	
	
	public void StartNextScene()
	{
		// m_bIntro is set only by the intro popup's listener, so the intro keeps appearing until
		// that listener runs, and later calls go straight to scene 3.
		if(S.G().m_bIntro)
		{
			S.SceneManager().CallScene(3);
		}
		else
		{
			Popup.Show(new Popup_Intro(new PopupListener() {
				@Override
				public void onComplete(Popup_Base popup, int iButton)
				{
					S.G().m_bIntro = true;
					S.SceneManager().CallScene(3);
				}
			}));
		}
	}
	
	
	// 공지 문구가 있으면 대화상자로 띄워 준다.
	public void ShowSimpleGongji()
	{
		if(S.G().m_sGongjiText != null)
			Dialog.Show(S.G().m_sGongjiText);
	}
	
	
	// 값이 2이면 한 번만, 그 외 양수이면 매번 공지 화면을 띄워 준다.
	public void ShowGongjiActivity()
	{
		if(S.G().m_iGongjiPopup > 0)
		{
			if(S.G().m_iGongjiPopup == 2)
			{
				if(AceHelper.m_bGongji == false)
				{
					// Set before CallActivity, so with a value of 2 the notice screen opens at
					// most once while this flag stays true.
					AceHelper.m_bGongji = true;
					S.U().CallActivity(ActivityNotice.class);
				}
			}
			else
			{
				S.U().CallActivity(ActivityNotice.class);
			}
		}
	}
}
