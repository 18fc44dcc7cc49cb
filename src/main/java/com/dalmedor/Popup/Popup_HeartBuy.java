/*
 * Heart-charge dialog that offers a paid charge, a free charge through the AdPopcorn offer wall,
 * and a close button. It replaces the base touch handlers to add the third button, and resets the
 * press state on every touch down. Each press of the close button is counted in
 * S.G().m_iHeartBuyClose, and every fifth one shows a sale offer before the dialog closes.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.adpopcorn.AdPopcorn;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_HeartBuy extends Popup_Base
{
	public Popup_HeartBuy(PopupListener listener)
	{
		super(0, 188, listener);
		
		// The glyphs must be registered before SetText draws the date string.
		m_spritenumDate.AddChar("년월일무료판충전완료! ");
		m_spritenumDate.SetText(S.U().GetDayStringHan());
		
		m_spriteYes = CCSprite.sprite("common/btn_charge.png");
		m_spriteNo = CCSprite.sprite("popup/btn_close.png");

		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X+86, DLG_Y-28);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/content_11.png"), DLG_X+21, DLG_Y+40);
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+73, DLG_Y+223);
		Cocos2dManager.AddChild(this, m_spriteFreeCharge, DLG_X+254, DLG_Y+223);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+438, DLG_Y+12);
		Cocos2dManager.AddChild(this, m_spritenumDate, 0, DLG_Y+54);
	}
	
	CCSprite m_spriteFreeCharge = CCSprite.sprite("common/btn_charge_free.png");
	CCSpriteNum m_spritenumDate = CCSpriteNum.sprite("num/num_score3.png", 16, 24, 2, 480);
	
	public void onTouchDown(float x, float y)
	{
		// The base onTouchDown is not called, so the press state is cleared here before the hit
		// tests.
		m_touchNode = null;
		m_pressNode = null;
		m_pressScale = 1.0f;
		
		// The buttons are tested in order, and the first hit gets the press effect.
		if(m_spriteYes != null && TouchDownCheck(m_spriteYes, x, y))
		{
			ButtonDownEffect(m_spriteYes, true);
		}
		else if(m_spriteNo != null && TouchDownCheck(m_spriteNo, x, y))
		{
			ButtonDownEffect(m_spriteNo, true);
		}
		else if(TouchDownCheck(m_spriteFreeCharge, x, y))
		{
			ButtonDownEffect(m_spriteFreeCharge, true);
		}
	}
	
	public void onTouchUp(float x, float y)
	{
		// Restores the pressed button's look before deciding which button was released.
		if(m_pressNode != null)
			ButtonUpEffect();
		
		if(m_spriteYes != null && TouchUpCheck(m_spriteYes, x, y))
		{
			// BUTTON_YES is recorded before closing so the listener can read which button closed
			// the dialog.
			m_iButton = Popup.BUTTON_YES;
			onClose();
		}
		else if(m_spriteNo != null && TouchUpCheck(m_spriteNo, x, y))
		{
			// The counter lives in shared game state, so it carries across instances of this
			// popup. The 5th, 10th and later closes show the sale, and the dialog then closes only
			// when the sale's listener completes.
			S.G().m_iHeartBuyClose++;
			
			// Every fifth close offers a sale before closing
			if(S.G().m_iHeartBuyClose % 5 == 0)
			{
				Popup_ItemBuy.SaleShow(P.ITEM.SALE, P.ITEM.HEART_20000, new Listener()
				{
					public void onComplete()
					{
						onClose();
					}
				});
			}
			else
				onClose();
		}
		else if(TouchUpCheck(m_spriteFreeCharge, x, y))
			AdPopcorn.GetInstance().ShowOfferWall();
	}
}
