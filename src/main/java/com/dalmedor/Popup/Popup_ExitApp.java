/*
 * Confirms leaving the app with end and cancel buttons, and shows ads while the dialog is open. On
 * entry it shows a full-screen ad when S.U().GetRandom(0, 100) returns below 51. It always shows a
 * banner, which onExit hides again.
 */
package com.dalmedor.Popup;

import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_ExitApp extends Popup_Base
{

	public Popup_ExitApp(PopupListener listener)
	{
		super(0, 188, listener);
		
		m_spriteYes = CCSprite.sprite("common/btn_end.png");
		m_spriteNo = CCSprite.sprite("common/btn_cancel.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X+86, DLG_Y-28);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_1.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+254, DLG_Y+209);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+73, DLG_Y+209);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		
		// The full-screen ad is a random draw on each entry, so reopening the dialog can give a
		// different result.
		if(S.U().GetRandom(0, 100) < 51)
			AdMob2.GetInstance().ShowFullBanner();

		AdMob2.GetInstance().ShowBanner(486);
	}

	@Override
	public void onExit()
	{
		// The banner is hidden before the base exit, so it lasts only as long as the dialog is in
		// the scene.
		AdMob2.GetInstance().HideBanner();
		
		super.onExit();
	}
	
}
