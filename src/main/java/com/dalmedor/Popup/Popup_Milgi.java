/*
 * Builds a confirm/cancel dialog on a small panel that shows one scale value, read from S.G() when
 * the popup is constructed, twice in two different number fonts. The value is fixed at
 * construction, so later changes to its source do not appear in an open popup.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_Milgi extends Popup_Base
{
	/**
	 * Both number sprites are created by field initializers, which Java runs right after the super
	 * call, so they exist before the constructor body attaches them.
	 */
	CCSpriteNum m_spritenumCount = CCSpriteNum.sprite("num/num_score2.png", 16, 24, 0);
	CCSpriteNum m_spritenumCount2 = CCSpriteNum.sprite("num/num_scale.png", 12, 14, 0);
	
	public Popup_Milgi(PopupListener listener)
	{
		super(0, 188, listener);

		m_spriteYes = CCSprite.sprite("common/btn_ok.png");
		m_spriteNo = CCSprite.sprite("common/btn_cancel.png");

		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X + 86, DLG_Y - 28);

		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_13.png"), DLG_X + 21, DLG_Y + 40);
		
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 254, DLG_Y + 223);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 73, DLG_Y + 223);
		
		Cocos2dManager.AddChild(this, m_spritenumCount, DLG_X + 116, DLG_Y + 83);
		Cocos2dManager.AddChild(this, m_spritenumCount2, DLG_X + 205, DLG_Y + 156);
		
		int iScale = S.G().m_iItemMilgiScale[S.G().m_iMilgi];
		m_spritenumCount.SetText(Integer.toString(iScale));
		m_spritenumCount2.SetText(Integer.toString(iScale));
	}
}
