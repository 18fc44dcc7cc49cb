/*
 * Shows an information dialog with a single OK button and the given penalty text, drawn by a
 * number sprite below the content image.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.nodes.CCSprite;

public class Popup_Penalty extends Popup_Base
{
	CCSpriteNum m_spritenumCount = CCSpriteNum.sprite("num/num_point2.png", 16, 22, 2, 480);
	
	public Popup_Penalty(String penalty, PopupListener listener)
	{
		super(0, 188, listener);
		
		// AddChar runs before SetText, so the extra characters are added before the penalty text
		// is set; the text row is placed at x 0, 178 units below the dialog top.
		m_spritenumCount.AddChar("해경조억만천냥");
		m_spritenumCount.SetText(penalty);
		
		m_spriteYes = CCSprite.sprite("common/btn_ok.png");
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X + 86, DLG_Y - 28);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_5.png"), DLG_X + 21, DLG_Y + 40);
		
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 163, DLG_Y + 223);
		
		Cocos2dManager.AddChild(this, m_spritenumCount, 0.0f, DLG_Y + 178);
	}

}
