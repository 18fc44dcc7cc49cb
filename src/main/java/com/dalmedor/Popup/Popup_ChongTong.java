/*
 * Shows the result of a four-card hand. It draws the four cards selected by
 * S.G().m_iChongTongCardID, a win or lose caption, and an amount of seven times the pan money,
 * along with a score line that shows that factor. All data is read from shared game state in the
 * constructor, so that state must be set before the popup is built. There is only an OK button.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;

import java.math.BigInteger;

import org.cocos2d.nodes.CCSprite;

public class Popup_ChongTong extends Popup_Base
{
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_money1.png", 14, 20, 2, 480);
	CCSpriteNum m_spritenumScore = CCSpriteNum.sprite("num/num_money2.png", 14, 20, 2, 480);
	
	public Popup_ChongTong(int type, PopupListener listener)
	{
		super(0, 140, listener);

        // The two number sprites get different glyph sets; the score one takes extra characters so
        // the multiplier text can be drawn.
        m_spritenumMoney.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5");
        m_spritenumScore.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5\uc810x");
        
        // Each ID covers four consecutive card numbers starting at 1: ID 1 gives cards 1 to 4, ID
        // 3 gives 9 to 12.
        int index = (S.G().m_iChongTongCardID-1)*4 + 1;
		
		m_spriteYes = CCSprite.sprite("common/btn_ok.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_m.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_chongtong.png"), DLG_X+86, DLG_Y-20);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game3.png"), DLG_X, DLG_Y+119);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+163, DLG_Y+301);
        
		CCSprite card1 = CCSprite.sprite(Card.GetFileName(index));
		card1.setScale(Card.LARGESCALE);
		CCSprite card2 = CCSprite.sprite(Card.GetFileName(index+1));
		card2.setScale(Card.LARGESCALE);
		CCSprite card3 = CCSprite.sprite(Card.GetFileName(index+2));
		card3.setScale(Card.LARGESCALE);
		CCSprite card4 = CCSprite.sprite(Card.GetFileName(index+3));
		card4.setScale(Card.LARGESCALE);
        // The four cards are spaced 98 units apart in one row.
        Cocos2dManager.AddChild(this, card1, DLG_X+59, DLG_Y+55);
        Cocos2dManager.AddChild(this, card2, DLG_X+157, DLG_Y+55);
        Cocos2dManager.AddChild(this, card3, DLG_X+255, DLG_Y+55);
        Cocos2dManager.AddChild(this, card4, DLG_X+353, DLG_Y+55);
		
		// Only m_iWinUser equal to 1 shows the win caption; any other value shows the lose
		// caption.
		if(S.G().m_iWinUser == 1)
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_get.png"), DLG_X+229, DLG_Y+184);
		else
			Cocos2dManager.AddChild(this, CCSprite.sprite("popup/text_lose.png"), DLG_X+229, DLG_Y+184);
		
        // Both number sprites start at x 0 and differ only in row, 31 units apart.
        Cocos2dManager.AddChild(this, m_spritenumMoney, 0, DLG_Y+226);
        Cocos2dManager.AddChild(this, m_spritenumScore, 0, DLG_Y+257);
		
		// Working in BigInteger means the sevenfold product cannot overflow int; pan money 1000
		// gives 7000.
		BigInteger biGetMoney = BigInteger.ZERO; 
		biGetMoney = biGetMoney.add(BigInteger.valueOf(S.G().m_iPanMoney));
		biGetMoney = biGetMoney.multiply(BigInteger.valueOf(7));
		
		// The score line begins with the fixed text starting with 7, then the formatted pan money,
		// matching the factor used above.
		String sScore = "7\uc810x"+S.G().MoneyString(BigInteger.valueOf(S.G().m_iPanMoney));

		m_spritenumMoney.SetText(S.G().MoneyString(biGetMoney));
		m_spritenumScore.SetText(sScore);
	}

}
