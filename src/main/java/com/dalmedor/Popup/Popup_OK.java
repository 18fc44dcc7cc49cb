/*
 * Builds an information dialog whose body image and buttons depend on an index given at
 * construction. Indices 0 to 12 each pick one content image, and any other index draws only the
 * panel and title. Index 3 also writes two text lines, and indices 3, 9 and 11 show a banner ad
 * while the popup is on screen, which onExit hides again.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_OK extends Popup_Base
{
	/**
	 * Kept so that onEnter can decide on the banner after construction.
	 */
	int m_iIndex;
	
	public Popup_OK(int iIndex, PopupListener listener)
	{
		super(0, 188, listener);
		
		m_iIndex = iIndex;
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X + 86, DLG_Y - 28);
		
		// Some content images are placed at the dialog origin and others 21 units right and 40
		// down, depending on the index.
		switch(iIndex)
		{
		case 0:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_6.png"), DLG_X, DLG_Y);
			break;
			
		case 1:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_2.png"), DLG_X, DLG_Y);
			break;
			
		case 2:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_3.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 3:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_9.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 4:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_12.png"), DLG_X, DLG_Y);
			break;
			
		case 5:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_7.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 6:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_14.png"), DLG_X, DLG_Y);
			break;
			
		case 7:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_15.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 8:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_17.png"), DLG_X, DLG_Y);
			break;
			
		case 9:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_10.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 10:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_8.png"), DLG_X + 21, DLG_Y + 40);
			break;
			
		case 11:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_18.png"), DLG_X, DLG_Y);
			break;
			
		case 12:
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_19.png"), DLG_X, DLG_Y);
			break;
			
		default:
			break;
		}
		
		// Indices 8 and 10 get two buttons, yes at x 254 and no at x 73; every other index gets a
		// single OK button at x 163, about midway between those two.
		if(iIndex == 8)
		{
			m_spriteYes = CCSprite.sprite("common/btn_shop.png");
			m_spriteNo = CCSprite.sprite("common/btn_close2.png");
			
			Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 254, DLG_Y + 223);
			Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 73, DLG_Y + 223);
		}
		else if(iIndex == 10)
		{
			m_spriteYes = CCSprite.sprite("common/btn_readily.png");
			m_spriteNo = CCSprite.sprite("common/btn_close2.png");
			
			Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 254, DLG_Y + 223);
			Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 73, DLG_Y + 223);
		}
		else
		{
			m_spriteYes = CCSprite.sprite("common/btn_ok.png");
			
			Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 163, DLG_Y + 223);
		}
	
		// The characters passed to AddChar cover every non-digit character of the second line; the
		// second line sits 41 units (24 + 17) below the first.
		if(iIndex == 3)
		{
			CCSpriteNum sprite = CCSpriteNum.sprite("num/num_score3.png", 16, 24, 2, 480);
			sprite.AddChar("년월일무료판충전완료! ");
			sprite.SetText(S.U().GetDayStringHan());
			Cocos2dManager.AddChild(this, sprite, 0.0f, DLG_Y + 78);
			
			CCSpriteNum sprite2 = CCSpriteNum.sprite("num/num_score3.png", 16, 24, 2, 480);
			sprite2.AddChar("년월일무료판충전완료! ");
			sprite2.SetText("무료 " + G.FREE_HEART + "판 충전 완료!");
			Cocos2dManager.AddChild(this, sprite2, 0.0f, DLG_Y + 78 + 24 + 17);
		}
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		
		switch(m_iIndex)
		{
		case 3:
		case 9:
		case 11:
			AdMob2.GetInstance().ShowBanner(486);
			break;
		}
	}
	
	@Override
	public void onExit()
	{
		// Hides the banner for every index, even ones that never showed it, before the base exit
		// runs.
		AdMob2.GetInstance().HideBanner();
		
		super.onExit();
	}
}
