/*
 * Asks a go or stop choice on a four-card hand under a countdown. It shows the four cards picked
 * by S.G().m_iChongTongCardID and an amount of seven times the pan money. Like the other timed
 * popups, it marks the user's cards visible while open and starts its timer in onEnter. Pause and
 * resume go to the timer. On timeout or close it removes the timer, clears the flag and closes
 * through the base class. Unlike Popup_ChongTong it has no win or lose caption, and its numbers
 * sit 14 units lower.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Effect.Effect_3Timer;
import com.dalmedor.Game.Card;

import java.math.BigInteger;

import org.cocos2d.nodes.CCSprite;

public class Popup_ChongTongYesNo extends Popup_Base
{
	/**
	 * When the countdown ends, onClose runs with no button chosen by the user.
	 */
	Effect_3Timer m_timer = new Effect_3Timer(DLG_X+378, DLG_Y-54, 
		new Listener() {
		public void onComplete() {
			Popup_ChongTongYesNo.this.onClose();
		}
	});
	
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_money1.png", 14, 20, 2, 480);
	CCSpriteNum m_spritenumScore = CCSpriteNum.sprite("num/num_money2.png", 14, 20, 2, 480);
	
	public Popup_ChongTongYesNo(PopupListener listener)
	{
		super(0, 140, listener);

        S.G().m_bVisibleUserCard = true;
        
        m_spritenumMoney.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5");
        m_spritenumScore.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5\uc810x");
        
        // Same mapping as the result popup: ID 2 gives card numbers 5 to 8.
        int index = (S.G().m_iChongTongCardID-1)*4 + 1;
		
		// Go is the Yes button and sits on the left, stop is the No button on the right; this is
		// the reverse of the recharge and exit dialogs, where Yes is on the right.
		m_spriteYes = CCSprite.sprite("common/btn_go.png");
		m_spriteNo = CCSprite.sprite("common/btn_stop.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_m.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_chongtong.png"), DLG_X+86, DLG_Y-20);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game2.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+73, DLG_Y+301);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+254, DLG_Y+301);
        
		CCSprite card1 = CCSprite.sprite(Card.GetFileName(index));
		card1.setScale(Card.LARGESCALE);
		CCSprite card2 = CCSprite.sprite(Card.GetFileName(index+1));
		card2.setScale(Card.LARGESCALE);
		CCSprite card3 = CCSprite.sprite(Card.GetFileName(index+2));
		card3.setScale(Card.LARGESCALE);
		CCSprite card4 = CCSprite.sprite(Card.GetFileName(index+3));
		card4.setScale(Card.LARGESCALE);
        Cocos2dManager.AddChild(this, card1, DLG_X+59, DLG_Y+55);
        Cocos2dManager.AddChild(this, card2, DLG_X+157, DLG_Y+55);
        Cocos2dManager.AddChild(this, card3, DLG_X+255, DLG_Y+55);
        Cocos2dManager.AddChild(this, card4, DLG_X+353, DLG_Y+55);
		
        Cocos2dManager.AddChild(this, m_spritenumMoney, 0, DLG_Y+240);
        Cocos2dManager.AddChild(this, m_spritenumScore, 0, DLG_Y+271);
		
		// Added last, so the timer draws above the cards and numbers.
		Cocos2dManager.AddChild(this, m_timer, 0, 0);
		
		// Computed in BigInteger so the product cannot overflow; pan money 500 shows 3500.
		BigInteger biGetMoney = BigInteger.ZERO;
		biGetMoney = biGetMoney.add(BigInteger.valueOf(S.G().m_iPanMoney));
		biGetMoney = biGetMoney.multiply(BigInteger.valueOf(7));
		
		// The score text pairs the fixed multiplier prefix with the pan money, in the same format
		// as the amount line.
		String sScore = "7\uc810x"+S.G().MoneyString(BigInteger.valueOf(S.G().m_iPanMoney));

		m_spritenumMoney.SetText(S.G().MoneyString(biGetMoney));
		m_spritenumScore.SetText(sScore);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();

		m_timer.onStart();
	}
	
	@Override
	public void onClose()
	{
		// Removing the timer with cleanup first stops the countdown, so a close from a button is
		// not followed by a second close from the timer.
		removeChild(m_timer, true);

		S.G().m_bVisibleUserCard = false;

		super.onClose();
	}
	
	@Override
	public void onPause()
	{
		m_timer.onPause();
	}

	@Override
	public void onResume()
	{
		m_timer.onResume();
	}

	/**
	 * The back key is ignored, so the choice comes from a button or the timeout.
	 */
	@Override
	public void onKeyBack() {}

}
