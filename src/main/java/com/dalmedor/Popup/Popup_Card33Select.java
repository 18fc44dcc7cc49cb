/*
 * Shows a timed dialog with one card image and two choice buttons, and keeps the user's cards
 * visible while it is open. An Effect_3Timer child starts in onEnter and calls onClose when it
 * runs out. onClose removes the timer, clears the visibility flag, then closes through the base
 * class. Pause and resume go only to the timer, so the countdown stops with the game.
 */
package com.dalmedor.Popup;

import com.ace.Framework.Listener;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Effect.Effect_3Timer;
import com.dalmedor.Game.Card;

import org.cocos2d.nodes.CCSprite;

public class Popup_Card33Select extends Popup_Base
{

	Effect_3Timer m_timer = new Effect_3Timer(DLG_X+378, DLG_Y-54, 
			new Listener() {
			public void onComplete() {
				Popup_Card33Select.this.onClose();
			}
		});

	CCSprite m_spriteCard = CCSprite.sprite("card/33.png");

	public Popup_Card33Select(PopupListener listener)
	{
		super(0, 188, listener);

		// Set here and cleared only in onClose, so every way this popup closes must pass through
		// onClose.
		S.G().m_bVisibleUserCard = true;
		
		m_spriteCard.setScale(Card.POPUPSCALE);
		
		m_spriteYes = CCSprite.sprite("common/btn_ssangpi1.png");
		m_spriteNo = CCSprite.sprite("common/btn_ssangpi2.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_ssanpi.png"), DLG_X+86, DLG_Y-28);
        Cocos2dManager.AddChild(this, m_spriteCard, DLG_X+192, DLG_Y+49);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+254, DLG_Y+209);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+73, DLG_Y+209);
        
		// Added last, so it draws above the panel and buttons.
		Cocos2dManager.AddChild(this, m_timer, 0, 0);
		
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
		// Removing the timer with cleanup stops its countdown, so it cannot call onClose again
		// after a button closes the popup.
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
	 * The back key is ignored, so the popup ends by a button or when the timer runs out.
	 */
	@Override
	public void onKeyBack() {}

}
