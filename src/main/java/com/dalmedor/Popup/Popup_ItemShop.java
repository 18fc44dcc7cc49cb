/*
 * An in-game shop popup with four pages that cycle: heart packs with a free-charge button, three
 * sets, six multiple items and six skill items. All sprites for every page are built and attached
 * once in the constructor. SetPageVisible then hides all page content and shows only the sprites
 * for m_iPage. The touch handlers use the same m_iPage to decide which buttons respond. Buying
 * through Popup_ItemBuy, or closing the gift box popup, calls SetPageVisible again, so the
 * owned-item counts on pages 3 and 4 are re-read from S.G().
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.adpopcorn.AdPopcorn;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Popup_ItemShop extends Popup_Base {
	/**
	 * Four page-indicator dots, one per page. SetPageVisible never hides them; it only moves the
	 * yellow dot onto one of them.
	 */
	CCSprite m_spriteMarkWhite1 = CCSprite.sprite("popup/page queue_1.png");
	CCSprite m_spriteMarkWhite2 = CCSprite.sprite("popup/page queue_1.png");
	CCSprite m_spriteMarkWhite3 = CCSprite.sprite("popup/page queue_1.png");
	CCSprite m_spriteMarkWhite4 = CCSprite.sprite("popup/page queue_1.png");
	/**
	 * Added after the four white dots so that, at equal z order, it draws over the dot for the
	 * current page.
	 */
	CCSprite m_spriteMarkYellow = CCSprite.sprite("popup/page queue_2.png");
	
	/**
	 * Page arrows. They stay visible on every page and are hit-tested before any page button.
	 */
	CCSprite m_spriteLeft = CCSprite.sprite("popup/btn_left.png");
	CCSprite m_spriteRight = CCSprite.sprite("popup/btn_right.png");
	
	/**
	 * One title per page, indexed by m_iPage 1 to 4. SetPageVisible shows exactly one of them.
	 */
	CCSprite m_spriteTitle1 = CCSprite.sprite("popup/title_paid.png");
	CCSprite m_spriteTitle2 = CCSprite.sprite("popup/title_set.png");
	CCSprite m_spriteTitle3 = CCSprite.sprite("popup/title_multiple_item.png");
	CCSprite m_spriteTitle4 = CCSprite.sprite("popup/title_skil_item.png");
	
	/**
	 * Page 2 buttons. Each opens Popup_ItemBuy with the matching P.ITEM.SET_* value.
	 */
	CCSprite m_spriteSetA = CCSprite.sprite("popup/btn_set_1.png");
	CCSprite m_spriteSetB = CCSprite.sprite("popup/btn_set_2.png");
	CCSprite m_spriteSetC = CCSprite.sprite("popup/btn_set_3.png");
	
	/**
	 * Page 3 buttons. Each carries its own count label as a child, so hiding the button hides its
	 * number too.
	 */
	CCSprite m_spriteHongdan = CCSprite.sprite("popup/btn_multiple_1.png");
	CCSprite m_spriteChungdan = CCSprite.sprite("popup/btn_multiple_2.png");
	CCSprite m_spriteChodan = CCSprite.sprite("popup/btn_multiple_3.png");
	CCSprite m_spriteGodori = CCSprite.sprite("popup/btn_multiple_4.png");
	CCSprite m_spriteContinuewin = CCSprite.sprite("popup/btn_multiple_5.png");
	CCSprite m_spriteMilgi = CCSprite.sprite("popup/btn_multiple_6.png");
	
	/**
	 * Count labels for page 3. They are filled only when SetPageVisible runs with m_iPage == 3,
	 * not every frame.
	 */
	CCSpriteNum m_spritenumHongdan = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumChungdan = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumChodan = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumGodori = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumContinuewin = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumMilgi = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	
	/**
	 * Page 4 buttons. They sit at the same six positions as the page 3 buttons, which is why
	 * touches are filtered by page.
	 */
	CCSprite m_spritePeesteal = CCSprite.sprite("popup/btn_skill_1.png");
	CCSprite m_spritePeeprotect = CCSprite.sprite("popup/btn_skill_2.png");
	CCSprite m_spriteTenfivesteal = CCSprite.sprite("popup/btn_skill_3.png");
	CCSprite m_spriteGwangsteal = CCSprite.sprite("popup/btn_skill_4.png");
	CCSprite m_spriteContinueskill = CCSprite.sprite("popup/btn_skill_5.png");
	CCSprite m_spriteAllsteal = CCSprite.sprite("popup/btn_skill_6.png");
	
	/**
	 * Count labels for page 4. They are refreshed the same way as the page 3 labels, when page 4
	 * is shown.
	 */
	CCSpriteNum m_spritenumPeesteal = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumPeeprotect = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumTenfivesteal = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumGwangsteal = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumContinueskill = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	CCSpriteNum m_spritenumAllsteal = CCSpriteNum.sprite("num/num_each2.png", 18, 24, 1);
	
	/**
	 * Page 1 panel. m_labelText is its child, so the heart-count text is hidden together with the
	 * panel on pages 2 to 4.
	 */
	CCSprite m_spritePannel = CCSprite.sprite("popup/pannel_itemshop.png");
	CCLabel m_labelText = Cocos2dManager.MakeLabel("", CGSize.make(240.0f, 50.0f), CCLabel.TextAlignment.CENTER, 16, ccColor3B.ccBLACK);
	/**
	 * Page 1 buttons. The four heart packs go to Popup_ItemBuy and the free-charge button opens
	 * the AdPopcorn offer wall.
	 */
	CCSprite m_spriteHeart20000 = CCSprite.sprite("popup/btn_charge_1.png");
	CCSprite m_spriteHeart5000 = CCSprite.sprite("popup/btn_charge_2.png");
	CCSprite m_spriteHeart1000 = CCSprite.sprite("popup/btn_charge_3.png");
	CCSprite m_spriteHeart200 = CCSprite.sprite("popup/btn_charge_4.png");
	CCSprite m_spriteFreeCharge = CCSprite.sprite("popup/btn_free.png");
	
	/**
	 * The gift box stays visible on every page. m_spriteNew blinks over it until the gift box is
	 * first opened while m_bGift is true.
	 */
	CCSprite m_spriteGiftBox = CCSprite.sprite("common/mark_gift.png");
	CCSprite m_spriteNew = CCSprite.sprite("common/mark_new.png");
	
	/**
	 * Current page, from 1 to 4. The arrows wrap it, but the constructor stores whatever value it
	 * is given.
	 */
	int m_iPage = 1;
	boolean m_bGift = false;
	/**
	 * Rebuilt every frame in onUpdate and only used to set m_labelText.
	 */
	String m_sTicketCount = "";
	
	/**
	 * Passed to each Popup_ItemBuy.Show call so the current page is redrawn, with fresh counts,
	 * once that popup completes.
	 */
	Listener m_PageResetListener = new Listener() {
		@Override public void onComplete() {
			SetPageVisible();
		}
	};
	
	/**
	 * Takes the opening page, whether to flag a new gift, and the listener handed on to
	 * Popup_Base.
	 */
	public Popup_ItemShop(int iPage, boolean bGift, PopupListener listen) {
		super(0,0,listen);
		m_iPage = iPage;
		m_bGift = bGift;
		// With a gift the "new" mark blinks until the gift box is opened in onTouchUp; otherwise
		// it is hidden from the start.
		if (bGift) {
			m_spriteNew.runAction(Cocos2dManager.MakeActionBlinkForever(1.0f, 1));
		} else {
			m_spriteNew.setVisible(false);
		}
		// Assigned before the AddChild call below so that the close sprite attached is this one.
		m_spriteNo = CCSprite.sprite("common/btn_close2.png");
		
		// Background skin, added first so that, at equal z order, everything added later draws
		// over it.
		Cocos2dManager.AddChild(this, CCSprite.sprite("main/skin.jpg"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, m_spriteNo, DLG_X+163, DLG_Y+722);
		Cocos2dManager.AddChild(this, m_spriteMarkWhite1, DLG_X+193, DLG_Y+674);
		Cocos2dManager.AddChild(this, m_spriteMarkWhite2, DLG_X+218, DLG_Y+674);
		Cocos2dManager.AddChild(this, m_spriteMarkWhite3, DLG_X+243, DLG_Y+674);
		Cocos2dManager.AddChild(this, m_spriteMarkWhite4, DLG_X+268, DLG_Y+674);
		// Starts on the first dot's position; SetPageVisible moves it when m_iPage is 1 to 4.
		Cocos2dManager.AddChild(this, m_spriteMarkYellow, DLG_X+193, DLG_Y+674);
		Cocos2dManager.AddChild(this, m_spriteLeft, DLG_X+106, DLG_Y+656);
		Cocos2dManager.AddChild(this, m_spriteRight, DLG_X+316, DLG_Y+656);
		
		Cocos2dManager.AddChild(this, m_spriteTitle1, DLG_X+62, DLG_Y+30);
		Cocos2dManager.AddChild(this, m_spriteTitle2, DLG_X+62, DLG_Y+30);
		Cocos2dManager.AddChild(this, m_spriteTitle3, DLG_X+62, DLG_Y+30);
		Cocos2dManager.AddChild(this, m_spriteTitle4, DLG_X+62, DLG_Y+30);
		
		Cocos2dManager.AddChild(this, m_spriteGiftBox, DLG_X+342, DLG_Y+26);
		Cocos2dManager.AddChild(this, m_spriteNew, DLG_X+348, DLG_Y+6);
		
		// Every page's buttons are attached here at once. Only their visibility changes
		// afterwards, never their parent or position.
		Cocos2dManager.AddChild(this, m_spriteSetA, DLG_X+21, DLG_Y+111);
		Cocos2dManager.AddChild(this, m_spriteSetB, DLG_X+21, DLG_Y+290);
		Cocos2dManager.AddChild(this, m_spriteSetC, DLG_X+21, DLG_Y+469);
		
		Cocos2dManager.AddChild(this, m_spriteMilgi, DLG_X+21, DLG_Y+111);
		Cocos2dManager.AddChild(this, m_spriteContinuewin, DLG_X+21, DLG_Y+201);
		Cocos2dManager.AddChild(this, m_spriteGodori, DLG_X+21, DLG_Y+291);
		Cocos2dManager.AddChild(this, m_spriteHongdan, DLG_X+21, DLG_Y+381);
		Cocos2dManager.AddChild(this, m_spriteChungdan, DLG_X+21, DLG_Y+471);
		Cocos2dManager.AddChild(this, m_spriteChodan, DLG_X+21, DLG_Y+561);
		
		// Count labels are placed in the parent button's own coordinates (343, 24), so they move
		// and hide with the button.
		Cocos2dManager.AddChild(m_spriteHongdan, m_spritenumHongdan, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteChungdan, m_spritenumChungdan, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteChodan, m_spritenumChodan, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteGodori, m_spritenumGodori, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteContinuewin, m_spritenumContinuewin, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteMilgi, m_spritenumMilgi, 343.0f, 24.0f);
		
		Cocos2dManager.AddChild(this, m_spriteAllsteal, DLG_X+21, DLG_Y+111);
		Cocos2dManager.AddChild(this, m_spriteContinueskill, DLG_X+21, DLG_Y+201);
		Cocos2dManager.AddChild(this, m_spritePeeprotect, DLG_X+21, DLG_Y+291);
		Cocos2dManager.AddChild(this, m_spriteGwangsteal, DLG_X+21, DLG_Y+381);
		Cocos2dManager.AddChild(this, m_spriteTenfivesteal, DLG_X+21, DLG_Y+471);
		Cocos2dManager.AddChild(this, m_spritePeesteal, DLG_X+21, DLG_Y+561);
		
		Cocos2dManager.AddChild(m_spritePeesteal, m_spritenumPeesteal, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spritePeeprotect, m_spritenumPeeprotect, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteTenfivesteal, m_spritenumTenfivesteal, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteGwangsteal, m_spritenumGwangsteal, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteContinueskill, m_spritenumContinueskill, 343.0f, 24.0f);
		Cocos2dManager.AddChild(m_spriteAllsteal, m_spritenumAllsteal, 343.0f, 24.0f);
		
		// Unlike the other page sprites, the panel is placed at a fixed (0, 78) and not offset by
		// DLG_X/DLG_Y.
		Cocos2dManager.AddChild(this, m_spritePannel, 0.0f, 78.0f);
		Cocos2dManager.AddChild(m_spritePannel, m_labelText, 196.0f, 38.0f);
		
		Cocos2dManager.AddChild(this, m_spriteHeart20000, DLG_X+21, DLG_Y+219);
		Cocos2dManager.AddChild(this, m_spriteHeart5000, DLG_X+21, DLG_Y+303);
		Cocos2dManager.AddChild(this, m_spriteHeart1000, DLG_X+21, DLG_Y+387);
		Cocos2dManager.AddChild(this, m_spriteHeart200, DLG_X+21, DLG_Y+471);
		Cocos2dManager.AddChild(this, m_spriteFreeCharge, DLG_X+21, DLG_Y+555);
		
		// Applies the starting page. Before this call every page's sprites would be visible on top
		// of each other.
		SetPageVisible();
	}
	
	/**
	 * Runs every frame, so the heart text on page 1 follows changes to S.G() even when no buy
	 * listener fires, for example after the offer wall.
	 */
	@Override
	public void onUpdate(float fDelta) {
		super.onUpdate(fDelta);
		
		// Combines the free and paid counts from S.G() with the G.FREE_HEART daily limit into two
		// lines of text.
		m_sTicketCount = String.format("현재 무료 %d판 / 유료 %d판 보유 \n무료판은 매일 %d판까지 자동 충전"
				, S.G().GetHeartFreeCount()
				, S.G().GetHeartCount()
				, G.FREE_HEART);
		
		m_labelText.setString(m_sTicketCount);
	}
	
	/**
	 * Hides every page-specific sprite first, then shows only the current page's set. This
	 * guarantees one page is visible at a time no matter which page came before.
	 */
	public void SetPageVisible() {
		m_spriteTitle1.setVisible(false);
		m_spriteTitle2.setVisible(false);
		m_spriteTitle3.setVisible(false);
		m_spriteTitle4.setVisible(false);
		
		m_spriteSetA.setVisible(false);
		m_spriteSetB.setVisible(false);
		m_spriteSetC.setVisible(false);
		
		m_spriteHongdan.setVisible(false);
		m_spriteChungdan.setVisible(false);
		m_spriteChodan.setVisible(false);
		m_spriteGodori.setVisible(false);
		m_spriteContinuewin.setVisible(false);
		m_spriteMilgi.setVisible(false);
		
		m_spritePeesteal.setVisible(false);
		m_spritePeeprotect.setVisible(false);
		m_spriteTenfivesteal.setVisible(false);
		m_spriteGwangsteal.setVisible(false);
		m_spriteContinueskill.setVisible(false);
		m_spriteAllsteal.setVisible(false);
		
		m_spritePannel.setVisible(false);
		m_spriteHeart20000.setVisible(false);
		m_spriteHeart5000.setVisible(false);
		m_spriteHeart1000.setVisible(false);
		m_spriteHeart200.setVisible(false);
		m_spriteFreeCharge.setVisible(false);
		
		// Each branch shows its title, moves the yellow dot onto the matching white dot and shows
		// that page's buttons. If m_iPage is outside 1 to 4, no branch runs: all page content
		// stays hidden and the yellow dot stays where it was.
		if (m_iPage == 1) {
			m_spriteTitle1.setVisible(true);
			m_spriteMarkYellow.setPosition(m_spriteMarkWhite1.getPosition());
			
			m_spritePannel.setVisible(true);
			m_spriteHeart20000.setVisible(true);
			m_spriteHeart5000.setVisible(true);
			m_spriteHeart1000.setVisible(true);
			m_spriteHeart200.setVisible(true);
			m_spriteFreeCharge.setVisible(true);
		}
		else if (m_iPage == 2) {
			m_spriteTitle2.setVisible(true);
			m_spriteMarkYellow.setPosition(m_spriteMarkWhite2.getPosition());
			
			m_spriteSetA.setVisible(true);
			m_spriteSetB.setVisible(true);
			m_spriteSetC.setVisible(true);
		}
		else if (m_iPage == 3) {
			
			// The counts are read from S.G() just before the page is shown. They are not updated
			// while the page stays open unless this method runs again.
			m_spritenumHongdan.SetText(Integer.toString(S.G().GetItemHongDanCount()));
			m_spritenumChungdan.SetText(Integer.toString(S.G().GetItemChungDanCount()));
			m_spritenumChodan.SetText(Integer.toString(S.G().GetItemChoDanCount()));
			m_spritenumGodori.SetText(Integer.toString(S.G().GetItemGodoriCount()));
			m_spritenumContinuewin.SetText(Integer.toString(S.G().GetItemContinueWinCount()));
			m_spritenumMilgi.SetText(Integer.toString(S.G().GetItemMilgiCount()));
			
			m_spriteTitle3.setVisible(true);
			m_spriteMarkYellow.setPosition(m_spriteMarkWhite3.getPosition());
			
			m_spriteHongdan.setVisible(true);
			m_spriteChungdan.setVisible(true);
			m_spriteChodan.setVisible(true);
			m_spriteGodori.setVisible(true);
			m_spriteContinuewin.setVisible(true);
			m_spriteMilgi.setVisible(true);
		}
		else if (m_iPage == 4) {
			
			// Same refresh as on page 3, for the six skill-item counts.
			m_spritenumPeesteal.SetText(Integer.toString(S.G().GetItemPeeStealCount()));
			m_spritenumPeeprotect.SetText(Integer.toString(S.G().GetItemPeeProtectCount()));
			m_spritenumTenfivesteal.SetText(Integer.toString(S.G().GetItemTenFiveStealCount()));
			m_spritenumGwangsteal.SetText(Integer.toString(S.G().GetItemGwangStealCount()));
			m_spritenumContinueskill.SetText(Integer.toString(S.G().GetItemContinueSkillCount()));
			m_spritenumAllsteal.SetText(Integer.toString(S.G().GetItemAllStealCount()));
			
			
			m_spriteTitle4.setVisible(true);
			m_spriteMarkYellow.setPosition(m_spriteMarkWhite4.getPosition());
			
			m_spritePeesteal.setVisible(true);
			m_spritePeeprotect.setVisible(true);
			m_spriteTenfivesteal.setVisible(true);
			m_spriteGwangsteal.setVisible(true);
			m_spriteContinueskill.setVisible(true);
			m_spriteAllsteal.setVisible(true);
		}
	}
	
	/**
	 * Gives press feedback to the button under the touch. The checks form an else-if chain, so at
	 * most one button reacts.
	 */
	@Override
	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		// Arrows and gift box are checked before the page buttons because they are visible on
		// every page.
		if (TouchDownCheck(m_spriteLeft, x, y)) {
			ButtonDownEffect(m_spriteLeft, true);
		} else if (TouchDownCheck(m_spriteRight, x, y)) {
			ButtonDownEffect(m_spriteRight, true);
		} else if (TouchDownCheck(m_spriteGiftBox, x, y)) {
			ButtonDownEffect(m_spriteGiftBox, true);
		} else if (m_iPage == 1) {				
			if (TouchDownCheck(m_spriteHeart20000, x, y)) {
				ButtonDownEffect(m_spriteHeart20000, true);
			} else if (TouchDownCheck(m_spriteHeart5000, x, y)) {
				ButtonDownEffect(m_spriteHeart5000, true);
			} else if (TouchDownCheck(m_spriteHeart1000, x, y)) {
				ButtonDownEffect(m_spriteHeart1000, true);
			} else if (TouchDownCheck(m_spriteHeart200, x, y)) {
				ButtonDownEffect(m_spriteHeart200, true);
			} else if (TouchDownCheck(m_spriteFreeCharge, x, y)) {
				ButtonDownEffect(m_spriteFreeCharge, true);
			}
		} else if (m_iPage == 2) {				
			if (TouchDownCheck(m_spriteSetA, x, y)) {
				ButtonDownEffect(m_spriteSetA, true);
			} else if (TouchDownCheck(m_spriteSetB, x, y)) {
				ButtonDownEffect(m_spriteSetB, true);
			} else if (TouchDownCheck(m_spriteSetC, x, y)) {
				ButtonDownEffect(m_spriteSetC, true);
			}
		} else if (m_iPage == 3) {		
			if (TouchDownCheck(m_spriteHongdan, x, y)) {
				ButtonDownEffect(m_spriteHongdan, true);
			} else if (TouchDownCheck(m_spriteChungdan, x, y)) {
				ButtonDownEffect(m_spriteChungdan, true);
			} else if (TouchDownCheck(m_spriteChodan, x, y)) {
				ButtonDownEffect(m_spriteChodan, true);
			} else if (TouchDownCheck(m_spriteGodori, x, y)) {
				ButtonDownEffect(m_spriteGodori, true);
			} else if (TouchDownCheck(m_spriteContinuewin, x, y)) {
				ButtonDownEffect(m_spriteContinuewin, true);
			} else if (TouchDownCheck(m_spriteMilgi, x, y)) {
				ButtonDownEffect(m_spriteMilgi, true);
			}
		} else if (m_iPage == 4) {				
			if (TouchDownCheck(m_spritePeesteal, x, y)) {
				ButtonDownEffect(m_spritePeesteal, true);
			} else if (TouchDownCheck(m_spritePeeprotect, x, y)) {
				ButtonDownEffect(m_spritePeeprotect, true);
			} else if (TouchDownCheck(m_spriteTenfivesteal, x, y)) {
				ButtonDownEffect(m_spriteTenfivesteal, true);
			} else if (TouchDownCheck(m_spriteGwangsteal, x, y)) {
				ButtonDownEffect(m_spriteGwangsteal, true);
			} else if (TouchDownCheck(m_spriteContinueskill, x, y)) {
				ButtonDownEffect(m_spriteContinueskill, true);
			} else if (TouchDownCheck(m_spriteAllsteal, x, y)) {
				ButtonDownEffect(m_spriteAllsteal, true);
			}
		}
	}
	
	/**
	 * Runs the action of the released button, in the same priority order as onTouchDown.
	 */
	@Override
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		if (TouchUpCheck(m_spriteLeft, x, y)) {
			// The left arrow wraps from page 1 to 4. For example, with m_iPage 1 it becomes 4 and
			// SetPageVisible shows the skill items.
			if (m_iPage > 1)
				--m_iPage;
			else
				m_iPage = 4;
			
			SetPageVisible();
		} else if (TouchUpCheck(m_spriteRight, x, y)) {
			// The right arrow wraps from page 4 back to 1. For example, with m_iPage 3 it becomes
			// 4; with m_iPage 4 it becomes 1.
			if (m_iPage < 4)
				++m_iPage;
			else
				m_iPage = 1;
			
			SetPageVisible();
		} else if (TouchUpCheck(m_spriteGiftBox, x, y)) {
			// The listener redraws the current page when the gift box popup completes, so the item
			// counts pick up any changes.
			Popup.Show(new Popup_GiftBox(new PopupListener() {
				@Override public void onComplete(Popup_Base popup, int which) {
					SetPageVisible();
				}
			}));
			
			// Runs only the first time the gift box is opened: the blink is stopped and the flag
			// cleared, so later opens leave the mark hidden.
			if (m_bGift) {
				m_spriteNew.stopAllActions();
				m_spriteNew.setVisible(false);
				m_bGift = false;
			}
		} else if (m_iPage == 1) {				
			if (TouchUpCheck(m_spriteHeart20000, x, y)) {
				Popup_ItemBuy.Show(P.ITEM.HEART_20000,m_PageResetListener);
			} else if (TouchUpCheck(m_spriteHeart5000, x, y)) {
				Popup_ItemBuy.Show(P.ITEM.HEART_5000,m_PageResetListener);
			} else if (TouchUpCheck(m_spriteHeart1000, x, y)) {
				Popup_ItemBuy.Show(P.ITEM.HEART_1000,m_PageResetListener);
			} else if (TouchUpCheck(m_spriteHeart200, x, y)) {
				Popup_ItemBuy.Show(P.ITEM.HEART_200,m_PageResetListener);
			} else if (TouchUpCheck(m_spriteFreeCharge, x, y)) {
				AdPopcorn.GetInstance().ShowOfferWall();
			}
		}  else if (m_iPage == 2) {				
				if (TouchUpCheck(m_spriteSetA, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.SET_A,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteSetB, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.SET_B,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteSetC, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.SET_C,m_PageResetListener);
				}
			} else if (m_iPage == 3) {		
				if (TouchUpCheck(m_spriteHongdan, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.HONGDAN_ITEM,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteChungdan, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.CHUNGDAN_ITEM,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteChodan, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.CHODAN_ITEM,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteGodori, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.GODORI_ITEM,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteContinuewin, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.CONTINUEWIN_ITEM,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteMilgi, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.MILGI_ITEM,m_PageResetListener);
				}
			} else if (m_iPage == 4) {				
				if (TouchUpCheck(m_spritePeesteal, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.PEE_STEAL,m_PageResetListener);
				} else if (TouchUpCheck(m_spritePeeprotect, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.PEE_PROTECT,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteTenfivesteal, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.TENFIVE_STEAL,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteGwangsteal, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.GWANG_STEAL,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteContinueskill, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.CONTINUE_SKILL,m_PageResetListener);
				} else if (TouchUpCheck(m_spriteAllsteal, x, y)) {
					Popup_ItemBuy.Show(P.ITEM.ALL_STEAL,m_PageResetListener);
				}
			}
		
	}
}
