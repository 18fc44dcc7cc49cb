/*
 * Confirms leaving a game in progress. It shows the penalty string passed by the caller as sprite
 * digits on a panel with out and cancel buttons. It adds no handlers of its own, so touches and
 * closing are left to Popup_Base.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.nodes.CCSprite;

public class Popup_ExitGame extends Popup_Base
{
	CCSpriteNum m_spritenumCount = CCSpriteNum.sprite("num/num_point2.png", 16, 22, 0);

	public Popup_ExitGame(String penalty, PopupListener listener)
	{
		super(0, 188, listener);
		
		// The glyphs must be registered before SetText, so the penalty string can hold non-digit
		// characters.
		m_spritenumCount.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5");
		m_spritenumCount.SetText(penalty);
		
		m_spriteYes = CCSprite.sprite("common/btn_out2.png");
		m_spriteNo = CCSprite.sprite("common/btn_cancel.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X+86, DLG_Y-28);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game5.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+254, DLG_Y+209);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+73, DLG_Y+209);
        // The penalty count sits inside the panel below the content image, at a fixed offset from
        // the dialog origin.
        Cocos2dManager.AddChild(this, m_spritenumCount, DLG_X+164, DLG_Y+160);
	}
	
}
