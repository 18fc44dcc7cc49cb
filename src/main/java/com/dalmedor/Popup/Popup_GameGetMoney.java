/*
 * Builds a one-button result dialog for a special game event, showing money won or lost. The
 * amount is a fixed score multiple of the per-round stake. The constructor does all the work. It
 * picks the title art from type and the get or lose text from user, then settles a score of 7, 14
 * or 21. It then multiplies S.G().m_iPanMoney by that score and writes the total, plus a "score x
 * stake" line, into two number sprites.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.math.BigInteger;

import org.cocos2d.nodes.CCSprite;

public class Popup_GameGetMoney extends Popup_Base
{
	public Popup_GameGetMoney(int user, int type, PopupListener listener)
	{
		super(0, 188, listener);
		
		// The glyphs must be registered before SetText can draw them; the score sprite also needs
		// 점 and x for the prefix built below.
		m_spritenumMoney.AddChar("해경조억만천냥");
		m_spritenumScore.AddChar("해경조억만천냥점x");

		m_spriteYes = CCSprite.sprite("common/btn_ok.png");

		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+163, DLG_Y+209);
	
		long lScore = 0;		
		// Types 1 to 5, and also zero or negative types, use the content_game4 layout; only 1 to 5
		// get a title. Types 6 and 7 use content_game3, with the get/lose text at +229. For type 8
		// and above nothing is drawn here, and lScore stays 0, so the money shows zero.
		if(type < 6)
		{
			if(type == 1) 			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_bbuk1.png"), DLG_X+86, DLG_Y-28);
			else if(type == 2) 	Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_bbuk2.png"), DLG_X+86, DLG_Y-28);
			else if(type == 3) 	Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_jjok.png"), DLG_X+86, DLG_Y-28);
			else if(type == 4) 	Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_ddadak.png"), DLG_X+86, DLG_Y-28);
			else if(type == 5)	Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_bomb.png"), DLG_X+86, DLG_Y-28);

			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game4.png"), DLG_X, DLG_Y);
			if(user == 1)			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_get.png"), DLG_X+193, DLG_Y+65);
			else					Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_lose.png"), DLG_X+193, DLG_Y+65);
			
			
			// Example: with a stake of 1000, type 2 gives 14000 and types 1, 3, 4, 5 give 7000.
			if(type == 2)			lScore = 14;
			else					lScore = 7;
		}
		else if(type < 8)
		{		
			if(type == 6) 			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_bbuk4.png"), DLG_X+86, DLG_Y-28);
			else if(type == 7)	Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_bbuk3.png"), DLG_X+86, DLG_Y-28);

			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game3.png"), DLG_X, DLG_Y);
			if(user == 1)			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_get.png"), DLG_X+229, DLG_Y+65);
			else					Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_lose.png"), DLG_X+229, DLG_Y+65);

			// Type 6 triples the base score to 21; type 7 keeps 7.
			if(type == 6)			lScore = 21;
			else					lScore = 7;
		}

		Cocos2dManager.AddChild(this, m_spritenumMoney, 0, DLG_Y+129);
		Cocos2dManager.AddChild(this, m_spritenumScore, 0, DLG_Y+160);
		
		// The product is formed in BigInteger so a large stake times 21 cannot overflow a long.
		// Example: stake 500 with type 6 gives 10500, and the score line reads "21점x" followed by
		// MoneyString(500).
		BigInteger biGetMoney = BigInteger.ZERO;
		biGetMoney = biGetMoney.add(BigInteger.valueOf(S.G().m_iPanMoney));
		biGetMoney = biGetMoney.multiply(BigInteger.valueOf(lScore));
		
		String sScore = Long.toString(lScore) + "점x" + S.G().MoneyString(BigInteger.valueOf(S.G().m_iPanMoney));
		
		m_spritenumMoney.SetText(S.G().MoneyString(biGetMoney));
		m_spritenumScore.SetText(sScore);
	}
	
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_money1.png", 14, 20, 2, 480);
	CCSpriteNum m_spritenumScore = CCSpriteNum.sprite("num/num_money2.png", 14, 20, 2, 480);
	
}
