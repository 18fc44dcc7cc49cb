/*
 * Shows a recharge dialog with the recovery amount from S.G().GetRecoveryMoneyString(), and plays
 * a sound in the constructor, so each new instance plays it once. Yes starts the recovery purchase
 * and closes the dialog only when it completes. No opens an OK popup, and dismissing that popup
 * resets the user's money through InitUserMoney before this dialog closes. The back key does
 * nothing, so only the two buttons lead out.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.nodes.CCSprite;

public class Popup_BankruptcyUser extends Popup_Base
{
	CCSpriteNum m_spritenumMoney = CCSpriteNum.sprite("num/num_point2.png", 16, 22, 2, 480);
	
	public Popup_BankruptcyUser(PopupListener listener)
	{
		super(0, 140, listener);

        // Registers extra glyphs before SetText so the money string can hold the non-digit
        // characters it may contain.
        m_spritenumMoney.AddChar("\ud574\uacbd\uc870\uc5b5\ub9cc\ucc9c\ub0e5");
        m_spritenumMoney.SetText(S.G().GetRecoveryMoneyString());
		
		m_spriteYes = CCSprite.sprite("common/btn_recharge.png");
		m_spriteNo = CCSprite.sprite("common/btn_close2.png");
		
        Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_m.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X+86, DLG_Y-20);
        Cocos2dManager.AddChild(this, CCSprite.sprite("popup/recharge_text.png"), DLG_X, DLG_Y);
        Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+254, DLG_Y+301);
        Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+73, DLG_Y+301);

        Cocos2dManager.AddChild(this, m_spritenumMoney, 0, DLG_Y+252);
		
		SoundPlayManager.PlayBankruptcyUser();
	}

	@Override
	public void onKeyBack()
	{
		
	}

	@Override
	public void onTouchUp(float fX, float fY)
	{
		// Releases any pressed-button effect before testing which button the touch ended on.
		if(m_pressNode != null) ButtonUpEffect();
		
		if(m_spriteYes != null && TouchUpCheck(m_spriteYes, fX, fY))
		{
			m_iButton = Popup.BUTTON_YES;
			
			// The popup stays open until the recovery purchase reports completion, and only then closes.
			S.P().StartPurchase(P.ITEM.RECOVERY_ITEM, new Listener() {
				public void onComplete() {
					Popup_BankruptcyUser.this.onClose();
				}
			}); 
		}
		else if(m_spriteNo != null && TouchUpCheck(m_spriteNo, fX, fY))
		{
			// The money reset and this dialog's close both wait for the OK popup's callback, so
			// the dialog stays up until that popup is dismissed.
			Popup.Show(new Popup_OK(0, new PopupListener() {
				public void onComplete(Popup_Base popup, int iButton)
				{
					S.G().InitUserMoney();
					Popup_BankruptcyUser.this.onClose();
				}
			}));

			
		}
		
	}
	
}
