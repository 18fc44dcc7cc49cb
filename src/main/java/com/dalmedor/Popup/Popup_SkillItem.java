/*
 * Shows the skill-item popup with six item buttons and a shop button. Each item is labeled with
 * its stored count and covered by a blind sprite when it cannot be used. Touch-up on an item
 * checks m_bItemEnable and the item's count. For steal items it also checks that m_ComOpenedSlot
 * holds a matching card, then records the choice in m_iItemSelect and calls ItemUse. Continue
 * skill needs m_bItemEnable false and turns it true, which unlocks the other five items; those
 * five need it true. NumReset redraws counts and blinds after each change, and onClose gives back
 * a continue skill that was activated but not followed up.
 */
package com.dalmedor.Popup;

import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Res;
import com.ace.Framework.ToastMessage;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.S;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Popup_SkillItem extends Popup_Base {
	
	CCSprite m_spriteItemShop = CCSprite.sprite("common/btn_charge.png");
	CCSprite m_spriteGwangSteal = CCSprite.sprite("popup/skill_btn4.png");
	CCSprite m_spriteTenfiveSteal = CCSprite.sprite("popup/skill_btn3.png"); 
	CCSprite m_spritePeeSteal = CCSprite.sprite("popup/skill_btn1.png"); 
	CCSprite m_spriteAllSteal = CCSprite.sprite("popup/skill_btn6.png"); 
	CCSprite m_spriteContinueSkill = CCSprite.sprite("popup/skill_btn5.png");
	CCSprite m_spritePeeProtect = CCSprite.sprite("popup/skill_btn2.png");
	CCSprite m_spriteBlind1 = CCSprite.sprite("popup/skill_blind.png");
	CCSprite m_spriteBlind2 = CCSprite.sprite("popup/skill_blind.png");
	CCSprite m_spriteBlind3 = CCSprite.sprite("popup/skill_blind.png");
	CCSprite m_spriteBlind4 = CCSprite.sprite("popup/skill_blind.png");
	CCSprite m_spriteBlind5 = CCSprite.sprite("popup/skill_blind.png");
	CCSprite m_spriteBlind6 = CCSprite.sprite("popup/skill_blind.png");
	
	CCLabel m_label1 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	CCLabel m_label2 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	CCLabel m_label3 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	CCLabel m_label4 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	CCLabel m_label5 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	CCLabel m_label6 = Cocos2dManager.MakeLabel("0", CGSize.make(100, 21), CCLabel.TextAlignment.CENTER, 15, ccColor3B.ccWHITE);
	/**
	 * True only between activating continue skill and choosing a follow-up item. onClose uses it
	 * to add that item back if the popup closes first.
	 */
	boolean m_bContinueSkill = false;
	
	public Popup_SkillItem(PopupListener listener) {
		super(0, 140, listener);
		
		m_spriteNo = CCSprite.sprite("common/btn_close2.png");
		
		// 팝업 틀 붙이기
		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_m.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_skill_2.png"), DLG_X + 86, DLG_Y - 20);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X + 73, DLG_Y + 301);
		Cocos2dManager.AddChild(this, m_spriteItemShop, DLG_X + 254, DLG_Y + 301);
		Cocos2dManager.AddChild(this, m_spriteGwangSteal, DLG_X + 50, DLG_Y + 53);
		Cocos2dManager.AddChild(this, m_spriteTenfiveSteal, DLG_X + 186, DLG_Y + 53);
		Cocos2dManager.AddChild(this, m_spritePeeSteal, DLG_X + 322, DLG_Y + 53);
		Cocos2dManager.AddChild(this, m_spriteAllSteal, DLG_X + 50, DLG_Y + 177);
		Cocos2dManager.AddChild(this, m_spriteContinueSkill, DLG_X + 186, DLG_Y + 177);
		Cocos2dManager.AddChild(this, m_spritePeeProtect, DLG_X + 322, DLG_Y + 177);
		
		Cocos2dManager.AddChild(m_spriteGwangSteal, m_label1, 6, 86);
		Cocos2dManager.AddChild(m_spriteTenfiveSteal, m_label2, 6, 86);
		Cocos2dManager.AddChild(m_spritePeeSteal, m_label3, 6, 86);
		Cocos2dManager.AddChild(m_spriteAllSteal, m_label4, 6, 86);
		Cocos2dManager.AddChild(m_spriteContinueSkill, m_label5, 6, 86);
		Cocos2dManager.AddChild(m_spritePeeProtect, m_label6, 6, 86);
		
		// Each blind sprite sits at its button's origin, and NumReset toggles its visibility.
		Cocos2dManager.AddChild(m_spriteGwangSteal, m_spriteBlind1, 0, 0);
		Cocos2dManager.AddChild(m_spriteTenfiveSteal, m_spriteBlind2, 0, 0);
		Cocos2dManager.AddChild(m_spritePeeSteal, m_spriteBlind3, 0, 0);
		Cocos2dManager.AddChild(m_spriteAllSteal, m_spriteBlind4, 0, 0);
		Cocos2dManager.AddChild(m_spriteContinueSkill, m_spriteBlind5, 0, 0);
		Cocos2dManager.AddChild(m_spritePeeProtect, m_spriteBlind6, 0, 0);

		NumReset();
	}
	
	public void NumReset() {
		
		// Each label shows the count followed by 개; for example, a count of 3 becomes "3개".
		m_label1.setString(Integer.toString(S.G().GetItemGwangStealCount()) + "개");
		if (S.G().m_bItemEnable == false) m_spriteBlind1.setVisible(true);
		else m_spriteBlind1.setVisible(false);
		m_label2.setString(Integer.toString(S.G().GetItemTenFiveStealCount()) + "개");
		if (S.G().m_bItemEnable == false) m_spriteBlind2.setVisible(true);
		else m_spriteBlind2.setVisible(false);
		m_label3.setString(Integer.toString(S.G().GetItemPeeStealCount()) + "개");
		if (S.G().m_bItemEnable == false) m_spriteBlind3.setVisible(true);
		else m_spriteBlind3.setVisible(false);
		m_label4.setString(Integer.toString(S.G().GetItemAllStealCount()) + "개");
		if (S.G().m_bItemEnable == false) m_spriteBlind4.setVisible(true);
		else m_spriteBlind4.setVisible(false);
		m_label5.setString(Integer.toString(S.G().GetItemContinueSkillCount()) + "개");
		// This is the inverse of the other five: the continue-skill blind shows when m_bItemEnable
		// is true. That matches the touch rule that continue skill is usable only while the flag
		// is false.
		if (S.G().m_bItemEnable == true) m_spriteBlind5.setVisible(true);
		else m_spriteBlind5.setVisible(false);
		m_label6.setString(Integer.toString(S.G().GetItemPeeProtectCount()) + "개");
		if (S.G().m_bItemEnable == false) m_spriteBlind6.setVisible(true);
		else m_spriteBlind6.setVisible(false);
		
	}

	
	@Override
	public void onEnter() {
		super.onEnter();
		// The ad banner is shown with the value 530 while the popup is on screen, and onExit hides
		// it before the base teardown.
		AdMob2.GetInstance().ShowBanner(530);
	}

	
	@Override
	public void onExit() {
		AdMob2.GetInstance().HideBanner();
		super.onExit();
	}
	
	
	@Override
	public void onClose() {
		super.onClose();
		
		// Runs when continue skill was activated (ItemUse case 5) but no other item followed.
		// Closing then adds one continue-skill item, sets m_bItemEnable false again and shows the
		// cancel message.
		if (m_bContinueSkill) {
			S.G().AddItemContinueSkill(1);
			S.G().m_bItemEnable = false;
			ToastMessage.Show(Res.GetString(R.string.continueskill_cancel));
		}
		
	}
	
	
	/**
	 * Acts on m_iItemSelect. A value of 5 activates continue skill and 6 applies pee protect, and
	 * both keep the popup open. Any other value closes the popup as BUTTON_YES and leaves the
	 * selection as it was.
	 */
	public void ItemUse() {
		if (S.G().m_iItemSelect == 5) {
			// Case 5 calls SetItemContinueSkill and sets m_bItemEnable true, so the other five
			// items pass their checks. It then clears the selection to 0 and arms the give-back in
			// onClose.
			S.G().SetItemContinueSkill();
			S.G().m_bItemEnable = true;
			S.G().m_iItemSelect = 0;
			m_bContinueSkill = true;
			NumReset();
		} else if (S.G().m_iItemSelect == 6) {
			S.G().SetItemPeeProtect();
			// In case 6, each use raises m_iPeeProtect by one, and the toast shows the new value;
			// a second use reads 2. Afterwards m_bItemEnable goes false and the selection is set
			// to 5.
			S.G().m_iPeeProtect++;
			S.G().m_bItemEnable = false;
			S.G().m_iItemSelect = 5;
			ToastMessage.Show(Res.GetString(R.string.peeprotect_msg, S.G().m_iPeeProtect));
			// Clearing the flag stops onClose from adding the continue-skill item back.
			m_bContinueSkill = false;
			NumReset();
		} else {
			// Must be cleared before onClose runs; otherwise onClose would take its give-back
			// branch after a continue skill was followed by a steal item.
			m_bContinueSkill = false;
			m_iButton = Popup.BUTTON_YES;
			onClose();
		}

	}
	
	
	@Override
	public void onTouchDown(float fLocationX, float fLocationY) {
		super.onTouchDown(fLocationX, fLocationY);

		if (TouchDownCheck(m_spriteItemShop, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteItemShop, true);
		} else if (TouchDownCheck(m_spriteGwangSteal, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteGwangSteal, true);
		} else if (TouchDownCheck(m_spriteTenfiveSteal, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteTenfiveSteal, true);
		} else if (TouchDownCheck(m_spritePeeSteal, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spritePeeSteal, true);
		} else if (TouchDownCheck(m_spriteAllSteal, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteAllSteal, true);
		} else if (TouchDownCheck(m_spriteContinueSkill, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteContinueSkill, true);
		} else if (TouchDownCheck(m_spritePeeProtect, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spritePeeProtect, true);
		}

	}

	
	@Override
	public void onTouchUp(float fLocationX, float fLocationY) {
		super.onTouchUp(fLocationX, fLocationY);

		if (TouchUpCheck(m_spriteItemShop, fLocationX, fLocationY)) {
			AdMob2.GetInstance().HideBanner();
			// Hides the banner while the shop is open. The shop's completion listener refreshes
			// the counts and shows the banner again.
			Popup.Show(new Popup_ItemShop(4, false, new PopupListener() {
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					NumReset();
					AdMob2.GetInstance().ShowBanner(530);
				}
			}));
		} else if (TouchUpCheck(m_spriteGwangSteal, fLocationX, fLocationY)) {
			// Each steal item makes the same three checks in order: items enabled, a non-zero
			// count, and a matching card in the opened slot. A different toast reports each failed
			// check.
			if (S.G().m_bItemEnable == false) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemGwangStealCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					S.G().m_iItemSelect = 1;
					if (S.G().m_CardManager.m_ComOpenedSlot.GetGwangCount() > 0) ItemUse();
					else ToastMessage.Show(Res.GetString(R.string.stealcard_not));
				}
			}
		} else if (TouchUpCheck(m_spriteTenfiveSteal, fLocationX, fLocationY)) {
			if (S.G().m_bItemEnable == false) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemTenFiveStealCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					S.G().m_iItemSelect = 2;
					// Ten-five steal accepts either a ten card or a five card in the slot.
					if (S.G().m_CardManager.m_ComOpenedSlot.GetTenCount() > 0 || S.G().m_CardManager.m_ComOpenedSlot.GetFiveCount() > 0) ItemUse();
					else ToastMessage.Show(Res.GetString(R.string.stealcard_not));
				}
			}
		} else if (TouchUpCheck(m_spritePeeSteal, fLocationX, fLocationY)) {
			if (S.G().m_bItemEnable == false) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemPeeStealCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					S.G().m_iItemSelect = 3;
					if (S.G().m_CardManager.m_ComOpenedSlot.GetPeeCount() > 0) ItemUse();
					else ToastMessage.Show(Res.GetString(R.string.stealcard_not));
				}
			}
		} else if (TouchUpCheck(m_spriteAllSteal, fLocationX, fLocationY)) {
			if (S.G().m_bItemEnable == false) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemAllStealCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					S.G().m_iItemSelect = 4;
					// All steal passes if the slot holds any gwang, ten, five or pee card.
					if (S.G().m_CardManager.m_ComOpenedSlot.GetGwangCount() > 0 || S.G().m_CardManager.m_ComOpenedSlot.GetTenCount() > 0 || S.G().m_CardManager.m_ComOpenedSlot.GetFiveCount() > 0 || S.G().m_CardManager.m_ComOpenedSlot.GetPeeCount() > 0) ItemUse();
					else ToastMessage.Show(Res.GetString(R.string.stealcard_not));
				}
			}
		} else if (TouchUpCheck(m_spriteContinueSkill, fLocationX, fLocationY)) {
			// Continue skill is usable only while m_bItemEnable is false, and it needs no slot
			// check.
			if (S.G().m_bItemEnable == true) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemContinueSkillCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					S.G().m_iItemSelect = 5;
					ItemUse();
				}
			}
		} else if (TouchUpCheck(m_spritePeeProtect, fLocationX, fLocationY)) {
			if (S.G().m_bItemEnable == false) {
				ToastMessage.Show(Res.GetString(R.string.item_usenot));
			} else {
				if (S.G().GetItemPeeProtectCount() == 0) ToastMessage.Show(Res.GetString(R.string.item_charge));
				else {
					// Pee protect needs enabled items and a non-zero count, but no slot check.
					S.G().m_iItemSelect = 6;
					ItemUse();
				}
			}
		}
	}

}
