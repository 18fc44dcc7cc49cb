/*
 * Builds a purchase confirmation popup for a game item and starts the purchase when the player
 * accepts. The constructor stacks a panel, a title, buy and cancel buttons, and then one item
 * image picked by the index. Show and SaleShow wrap the popup in a listener that calls
 * S.P().StartPurchase when the yes button is pressed. SaleShow stores the sale value in the shared
 * S.P().m_iSale before building the popup, because the constructor reads that field for the sale
 * case.
 */
package com.dalmedor.Popup;

import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCSprite;

public class Popup_ItemBuy extends Popup_Base
{
	public Popup_ItemBuy(int index, PopupListener listenerPopup)
	{
		super(0,188,listenerPopup);
		// m_spriteYes and m_spriteNo are fields from Popup_Base; the buy sprite is placed at
		// DLG_X+254 and the cancel sprite at DLG_X+73, both at DLG_Y+223.
		m_spriteYes = CCSprite.sprite("common/btn_buy.png");
		m_spriteNo = CCSprite.sprite("common/btn_cancel.png");
		Cocos2dManager.AddChild(this, CCSprite.sprite("common/pannel_s.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/title_inform.png"), DLG_X+86, DLG_Y-28);
		Cocos2dManager.AddChild(this, m_spriteYes, DLG_X+254, DLG_Y+223);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+73, DLG_Y+223);
		// An index that matches no case adds no item image, so only the panel, title and buttons
		// are shown.
		switch (index) 
		{
			case P.ITEM.SET_A: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_set1.png"), DLG_X, DLG_Y);break;
			case P.ITEM.SET_B: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_set2.png"), DLG_X, DLG_Y);break;
			case P.ITEM.SET_C: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_set3.png"), DLG_X, DLG_Y);break;
			// Only the three m_iSale values checked below add an image; any other value leaves the
			// sale popup without an item image.
			case P.ITEM.SALE: 
			{
				// The special offer image depends on the current sale
				if(S.P().m_iSale == P.ITEM.SET_B)
				{
					Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_special_1.png"), DLG_X, DLG_Y);
				}
				else if(S.P().m_iSale == P.ITEM.SET_C)
				{
					Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_special_2.png"), DLG_X, DLG_Y);
				}
				else if(S.P().m_iSale == P.ITEM.HEART_20000)
				{
					Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_special_3.png"), DLG_X, DLG_Y);
				}
			}
			break;
			case P.ITEM.HONGDAN_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple1.png"), DLG_X, DLG_Y);break;
			case P.ITEM.CHUNGDAN_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple2.png"), DLG_X, DLG_Y);break;
			case P.ITEM.CHODAN_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple3.png"), DLG_X, DLG_Y);break;
			case P.ITEM.GODORI_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple4.png"), DLG_X, DLG_Y);break;
			case P.ITEM.CONTINUEWIN_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple5.png"), DLG_X, DLG_Y);break;
			case P.ITEM.MILGI_ITEM: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_multiple6.png"), DLG_X, DLG_Y);break;
			case P.ITEM.PEE_STEAL: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill1.png"), DLG_X, DLG_Y);break;
			case P.ITEM.PEE_PROTECT: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill2.png"), DLG_X, DLG_Y);break;
			case P.ITEM.TENFIVE_STEAL: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill3.png"), DLG_X, DLG_Y);break;
			case P.ITEM.GWANG_STEAL: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill4.png"), DLG_X, DLG_Y);break;
			case P.ITEM.CONTINUE_SKILL: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill5.png"), DLG_X, DLG_Y);break;
			case P.ITEM.ALL_STEAL: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_skill6.png"), DLG_X, DLG_Y);break;
			case P.ITEM.HEART_20000: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_charge1.png"), DLG_X, DLG_Y);break;
			case P.ITEM.HEART_5000: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_charge2.png"), DLG_X, DLG_Y);break;
			case P.ITEM.HEART_1000: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_charge3.png"), DLG_X, DLG_Y);break;
			case P.ITEM.HEART_200: Cocos2dManager.AddChild(this, CCSprite.sprite("popup/buy_charge4.png"), DLG_X, DLG_Y);break;
		}
	}
	/**
	 * Any button other than yes does nothing here, so the listener is not called on cancel, unlike
	 * in SaleShow.
	 */
	static public void Show(final int index, final Listener listener)
	{
		Popup.Show(new Popup_ItemBuy(index, new PopupListener(){
			@Override
			public void onComplete(Popup_Base p, int iButton) 
			{
				if ( iButton == Popup.BUTTON_YES )
				{
					// The listener goes to StartPurchase along with the index.
					S.P().StartPurchase(index,listener);
				}
			}}));
	}
	
	static public void SaleShow(final int index, int sale,final Listener listener)
	{
		// This must run before the constructor below, which reads m_iSale for the sale case; the
		// value stays in shared state after the popup closes.
		S.P().m_iSale = sale;
		Popup.Show(new Popup_ItemBuy(index, new PopupListener(){
			@Override
			public void onComplete(Popup_Base p, int iButton) 
			{
				if ( iButton == Popup.BUTTON_YES )
				{
					S.P().StartPurchase(index,listener);
				}
				else if ( listener != null )
				{
					listener.onComplete();
				}
			}}));
	}
}
