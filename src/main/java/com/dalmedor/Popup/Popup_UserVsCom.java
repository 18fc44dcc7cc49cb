/*
 * Shows the pre-match popup for the current opponent level, with two character images and the
 * opponent's money. It first calls SetPanMoney and resets the money of a bankrupt side. With
 * bReopen it shows the revival title and one OK button; otherwise it shows start and close.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_UserVsCom extends Popup_Base {
	
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_money2.png", 14, 20, 0);
    
	public Popup_UserVsCom(boolean bReopen, PopupListener listener) {
		super(0, 188, listener);
    	
    	S.G().SetPanMoney();
    	// At most one reset happens per open. The user is checked first, and the other side is
    	// checked only if the user is not bankrupt.
    	if (S.G().CheckUserBankruptcy()) S.G().InitUserMoney();
    	else if (S.G().CheckComBankruptcy()) S.G().InitComMoney();

		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		if (bReopen) Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_revival.png"), DLG_X + 86, DLG_Y - 28);
		else Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X + 86, DLG_Y - 28);
		// The level picks both images; for example, level 3 loads main/ch03_6.png and
		// popup/character_3.png.
		Cocos2dManager.AddChild(this, CCSprite.sprite(String.format("main/ch%02d_6.png", S.G().m_iComLevel)), DLG_X + 40, DLG_Y + 55);
		Cocos2dManager.AddChild(this, CCSprite.sprite(String.format("popup/character_%d.png", S.G().m_iComLevel)), DLG_X + 194, DLG_Y + 55);
		// Extra characters are added to the number sprite before SetText gives it the money
		// string.
		m_spritenumMoney.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5");
		m_spritenumMoney.SetText(S.G().GetComMoneyString());
		Cocos2dManager.AddChild(this, m_spritenumMoney, DLG_X + 207, DLG_Y + 158);
			
		if (!bReopen) {
			m_spriteYes = CCSprite.sprite("common/btn_start.png");
			m_spriteNo = CCSprite.sprite("common/btn_close2.png");
			
			Cocos2dManager.AddChild(this, m_spriteYes, DLG_X + 254, DLG_Y + 209);
			Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 73, DLG_Y + 209);
		} else {
			// In the reopen case the OK button is stored in m_spriteNo, and m_spriteYes is not set
			// here.
			m_spriteNo = CCSprite.sprite("common/btn_ok.png");
			
			Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 163, DLG_Y + 209);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		AdMob2.GetInstance().ShowBanner(486);
	}

	
	@Override
	public void onExit() {
		AdMob2.GetInstance().HideBanner();
		super.onExit();
	}

}
