/*
 * Offers a timed choice between two cards, using the card images themselves as the Yes and No
 * buttons. It follows the same lifecycle as the other timed popups. The user's cards are marked
 * visible from construction until onClose. The timer starts in onEnter and pauses and resumes with
 * the popup. When time runs out it calls onClose, which removes the timer before the base close.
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

public class Popup_CardSelect extends Popup_Base
{

	Effect_3Timer m_timer = new Effect_3Timer(DLG_X+378, DLG_Y-54, 
			new Listener() {
			public void onComplete() {
				Popup_CardSelect.this.onClose();
			}
		});
	
	public Popup_CardSelect(int iCardNum1, int iCardNum2, PopupListener listener)
	{
		super(0, 188, listener);

		S.G().m_bVisibleUserCard = true;
		
		// The first card becomes the Yes button and the second the No button, so touching a card
		// maps to Yes or No.
		m_spriteYes = CCSprite.sprite(Card.GetFileName(iCardNum1));
		m_spriteNo = CCSprite.sprite(Card.GetFileName(iCardNum2));
		m_spriteYes.setScale(Card.POPUPSCALE);
		m_spriteNo.setScale(Card.POPUPSCALE);
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_select.png"), DLG_X+86, DLG_Y-28);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+102, DLG_Y+81);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+282, DLG_Y+81);
		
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
		// Removing the timer first keeps it from firing onClose again during a close started by a
		// touch.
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
	 * The back key is ignored, so a card must be picked or the timer must run out.
	 */
	@Override
	public void onKeyBack() {}

}
