/*
 * Go/stop decision dialog with Go and Stop buttons, the current go count, money and score text,
 * and a countdown that closes the dialog when it runs out. While the dialog is open,
 * S.G().m_bVisibleUserCard is set, and onClose clears it. onEnter adds the blind sprite and the
 * penalty marks for the flags set on S.G().m_UserGameManager, then starts the timer. onClose
 * removes the timer and those sprites again. onPause and onResume go straight to the timer, so the
 * countdown stops while the game is paused.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Effect.Effect_3Timer;
import com.dalmedor.Manager.SoundPlayManager;

import java.math.BigInteger;

import org.cocos2d.nodes.CCSprite;

public class Popup_GoAndStop extends Popup_Base
{
	public Popup_GoAndStop(int iGo, BigInteger biMoney, String score, PopupListener listener)
	{
		super(0, 188, listener);
		
		// Set when the dialog is built, before it is shown; onClose resets it to false.
		S.G().m_bVisibleUserCard = true;
		
		m_spritenumMoney.AddChar("해경조억만천냥");
		m_spritenumScore.AddChar("해경조억만천냥점x");

		m_spriteYes = CCSprite.sprite("common/btn_go.png");
		m_spriteNo = CCSprite.sprite("common/btn_stop.png");

		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_go.png"), DLG_X+86, DLG_Y-28);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_game1.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+73, DLG_Y+209);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+254, DLG_Y+209);
		Cocos2dManager.AddChild(this, m_spritenumGo, DLG_X+86+52, DLG_Y-28+10);
		Cocos2dManager.AddChild(this, m_spritenumMoney, 0, DLG_Y+129);
		Cocos2dManager.AddChild(this, m_spritenumScore, 0, DLG_Y+160);

		Cocos2dManager.AddChild(this, m_timer, 0, 0);
		
		m_spritenumGo.SetText(Integer.toString(iGo));
		m_spritenumMoney.SetText(S.G().MoneyString(biMoney));
		m_spritenumScore.SetText(score);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		
		// Sprites added here are removed in onClose, so each enter and close pair leaves no extra
		// copies behind.
		Cocos2dManager.AddChild(this, m_spriteComBlind, 7, 84);
		
		// Marks are placed left to right from x=32 in steps of 100, and only for the flags that
		// are set. Example: with only GwangBak and PeeBak set, they sit at 32 and 132.
		int iX = 32;
		final int iY = 18;
		final int iMove = 100;
		
		if(S.G().m_UserGameManager.m_bGwangBak)
		{
			Cocos2dManager.AddChild(this, m_spriteGwangBak, iX, iY);
			iX += iMove;
		}
		
		if(S.G().m_UserGameManager.m_bMguri)
		{
			Cocos2dManager.AddChild(this, m_spriteMungBak, iX, iY);
			iX += iMove;
		}
		
		if(S.G().m_UserGameManager.m_bGoBak)
		{
			Cocos2dManager.AddChild(this, m_spriteGoBak, iX, iY);
			iX += iMove;
		}
		
		if(S.G().m_UserGameManager.m_bPeeBak)
		{
			Cocos2dManager.AddChild(this, m_spritePeeBak, iX, iY);
		}
		
		// The countdown starts only after the marks are placed and the popup has entered.
		m_timer.onStart();
		
		SoundPlayManager.PlayPopupGostop();
	}
	
	@Override
	public void onClose()
	{
		removeChild(m_timer, true);
		removeChild(m_spriteComBlind, true);
		
		removeChild(m_spriteGwangBak, true);
		removeChild(m_spriteMungBak, true);
		removeChild(m_spriteGoBak, true);
		removeChild(m_spritePeeBak, true);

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
	 * The back key does nothing here, replacing the base handling; the player must press a button
	 * or wait for the timer.
	 */
	public void onKeyBack()
	{
	}

	/**
	 * When the countdown ends it calls onClose directly, so no button choice is recorded in this
	 * class.
	 */
	Effect_3Timer m_timer = new Effect_3Timer(DLG_X+378, DLG_Y-54, new Listener()
	{
		public void onComplete()
		{
			onClose();
		}
	});

	CCSpriteNum m_spritenumGo = CCSpriteNum.sprite("num/num_go2.png", 30, 42, 1);
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_money1.png", 14, 20, 2, 480);
	CCSpriteNum m_spritenumScore = CCSpriteNum.sprite("num/num_money2.png", 14, 20, 2, 480);
	
	CCSprite m_spriteComBlind = S.G().GetComBlindSprite();
	
	CCSprite m_spriteGwangBak = CCSprite.sprite("effect/mark_bak1.png");
	CCSprite m_spriteMungBak = CCSprite.sprite("effect/mark_bak2.png");
	CCSprite m_spriteGoBak = CCSprite.sprite("effect/mark_bak3.png");
	CCSprite m_spritePeeBak = CCSprite.sprite("effect/mark_bak4.png");
}
