/*
 * Builds and drives the stage-select screen: onInit creates the background, the bottom button bar,
 * the spinning record that shows the music setting, and a 4-column grid of level portraits, then
 * starts a web check for a pending gift. Touch-down only gives visual feedback, and touch-up does
 * the action, each checking the same sprites in the same priority order. Game state is read and
 * written through S.G(), and the music setting is shared with the setup popup through fn_배경음액션.
 * onEnter shows popups that onInit only flagged, and the popup pause and resume hooks freeze the
 * blinking "new" marks while a popup is open.
 */
package com.dalmedor.Scene;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Res;
import com.ace.Framework.Scene_Base;
import com.ace.Framework.WebTask;
import com.ace.Manager.AppManager;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.GooglePlayGameService;
import com.dalmedor.Assist.B;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;
import com.dalmedor.Manager.SoundPlayManager;
import com.dalmedor.Popup.Popup_ExitApp;
import com.dalmedor.Popup.Popup_GoldBox;
import com.dalmedor.Popup.Popup_HeartBuy;
import com.dalmedor.Popup.Popup_ItemShop;
import com.dalmedor.Popup.Popup_OK;
import com.dalmedor.Popup.Popup_Setup;
import com.dalmedor.Popup.Popup_UserVsCom;

import java.util.ArrayList;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.nodes.CCSprite;

public class Scene_Stage extends Scene_Base
{
	CCSprite m_spriteBG = CCSprite.sprite("main/skin.jpg");
	CCSprite m_spriteRanking;
	CCSprite m_spriteItemShop;
	CCSprite m_spriteCollection;
	CCSprite m_spriteShare;
	CCSprite m_spriteSetup;
	CCSprite m_sprite홍진영앱;
	CCSprite m_spriteNewGift = CCSprite.sprite("common/mark_new.png");
	CCSprite m_spriteNewCollection = CCSprite.sprite("common/mark_new.png");
	CCSprite m_spriteSelect = CCSprite.sprite("main/select_box.png");
	
	/**
	 * Holds G.MAX_LEVEL + 4 portraits in level order, so a list index equals the zero-based level,
	 * and indices of G.MAX_LEVEL and above are placeholder slots.
	 */
	ArrayList<CCSprite> m_spriteCharacter = new ArrayList<CCSprite>();
	
	
	/**
	 * Set in onInit when ChargeHeartFree reports a charge, so that onEnter can show the notice
	 * once the scene is live.
	 */
	boolean m_bFreeHeartPopup = false;
	/**
	 * True while the gift mark is blinking; it is set from the web check and cleared when the item
	 * shop is opened.
	 */
	boolean m_bGiftNew = false;
	
	@Override
	public void onInit() {

		// Which button set is loaded depends on B.TSTORE; only the non-TSTORE branch creates
		// m_sprite홍진영앱, so that field stays null otherwise and the touch handlers test it for
		// null.
		if (B.TSTORE) {
			m_spriteRanking = CCSprite.sprite("main/bottom_btn1_t.png");
			m_spriteItemShop = CCSprite.sprite("main/bottom_btn2_t.png");
			m_spriteCollection = CCSprite.sprite("main/bottom_btn3_t.png");
			m_spriteShare = CCSprite.sprite("main/bottom_btn4_t.png");
			m_spriteSetup = CCSprite.sprite("main/bottom_btn5_t.png");

		} else {
			m_spriteRanking = CCSprite.sprite("main/bottom_btn1.png");
			m_spriteItemShop = CCSprite.sprite("main/bottom_btn2.png");
			m_spriteCollection = CCSprite.sprite("main/bottom_btn3.png");
			m_spriteShare = CCSprite.sprite("main/bottom_btn4.png");
			m_spriteSetup = CCSprite.sprite("main/bottom_btn5.png");
			m_sprite홍진영앱 = CCSprite.sprite("main/bottom_btn6.png");
		}
		
		m_spriteNewGift.setVisible(false);
		m_spriteSelect.setVisible(false);
		
		
		// When nothing is pending, the collection mark is hidden and m_iBomulID is reset to 0,
		// which stops the collection touch handler from trying to clear a mark that is not
		// showing.
		if (S.G().m_bBomulGet)
		{			
			m_spriteNewCollection.runAction(Cocos2dManager.MakeActionBlinkForever(1, 1));
		}
		else
		{
			S.G().m_iBomulID = 0;
			m_spriteNewCollection.setVisible(false);
		}
				
		// Stores the zero-based level that CheckLevelReOpen returns, or leaves -1 (the field
		// default) for none; onEnter reopens that level's match popup.
		m_iReOpen = S.G().CheckLevelReOpen();
		
		// one sprite per level plus four placeholder slots after the last level
		for(int i = 0;i < G.MAX_LEVEL + 4;i++)
		{
			CCSprite sprite;
			
			// Slots past the last level get the generic portrait, and real levels pick one image
			// by their m_arrPasan value: 0 gives _6, -1 gives _1, and anything else gives _3.
			if (i >= G.MAX_LEVEL)
			{
				sprite = CCSprite.sprite("main/ch00.png");
				sprite.setScale(0.73f);
				m_spriteCharacter.add(sprite);
			}
			else if (S.G().m_arrPasan[i] == 0)
			{
				sprite = CCSprite.sprite(String.format("main/ch%02d_6.png", i + 1));
				sprite.setScale(0.73f);
				m_spriteCharacter.add(sprite);
			}
			else if (S.G().m_arrPasan[i] == -1)
			{
				sprite = CCSprite.sprite(String.format("main/ch%02d_1.png", i + 1));
				sprite.setScale(0.73f);
				m_spriteCharacter.add(sprite);
			}
			else
			{
				sprite = CCSprite.sprite(String.format("main/ch%02d_3.png", i + 1));
				sprite.setScale(0.73f);
				m_spriteCharacter.add(sprite);
			}
		}
		
		//배경화면
		Cocos2dManager.AddChild(this, m_spriteBG,0, 0);
		Cocos2dManager.AddChild(this, "popup/pannel_main.png", 0, 0);	
		Cocos2dManager.AddChildCenter(this, m_sprite레코드판, 440, 22);
		Cocos2dManager.AddChild(this, m_sprite노래제목, 388, 12);
		Cocos2dManager.AddChild(this, "main/bottom_bar.png",0,702);		
		
		if (B.TSTORE) {
			Cocos2dManager.AddChild(this, m_spriteRanking, 6, 709);
			Cocos2dManager.AddChild(this, m_spriteItemShop, 101, 709);
			Cocos2dManager.AddChild(this, m_spriteCollection, 196, 709);
			Cocos2dManager.AddChild(this, m_spriteShare, 291, 709);
			Cocos2dManager.AddChild(this, m_spriteSetup, 386, 709);		
			Cocos2dManager.AddChild(m_spriteItemShop, m_spriteNewGift, 12, -6);
			Cocos2dManager.AddChild(m_spriteCollection, this.m_spriteNewCollection, 12, -6); 
		}
		else {
			Cocos2dManager.AddChild(this, m_spriteRanking, 5, 709);
			Cocos2dManager.AddChild(this, m_spriteItemShop, 84, 709);
			Cocos2dManager.AddChild(this, m_spriteCollection, 163, 709);
			Cocos2dManager.AddChild(this, m_spriteShare, 242, 709);
			Cocos2dManager.AddChild(this, m_spriteSetup, 321, 709);	
			Cocos2dManager.AddChild(this, m_sprite홍진영앱, 400, 709);
			Cocos2dManager.AddChild(m_spriteItemShop, m_spriteNewGift, 18, -6);
			Cocos2dManager.AddChild(m_spriteCollection, this.m_spriteNewCollection, 18, -6); 
		}
						
		for(int i = 0;i < G.MAX_LEVEL + 4;i++)
		{
			// Lays the portraits out four to a row, 112 apart; for example, i = 5 gives x = 22 +
			// 112*1 = 134 and y = 134 + 112*1 = 246.
			Cocos2dManager.AddChild(this,m_spriteCharacter.get(i), 22 + 112 * (i % 4), 134 + 112 * (i / 4));
		}		
		Cocos2dManager.AddChild(this,m_spriteSelect, 0, 0);	
		
		
		// Runs asynchronously; the gift mark only starts blinking later, when the response
		// arrives.
		GetItemPresentPage();
		
		
		if (S.G().ChargeHeartFree())
		{
			m_bFreeHeartPopup = true;
		}
		
		// Syncs the record and title sprites with the music type that is stored when the scene
		// opens.
		fn_배경음액션();

	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		// m_iReOpen is zero-based, and m_iComLevel is one-based, so 1 is added.
		if (m_iReOpen > -1)
		{
			S.G().m_iComLevel = m_iReOpen + 1;
			Popup.Show(new Popup_UserVsCom(true,null));
		}
		
		// Setting m_bReview before showing the popup means the rating request appears at most once
		// while that flag stays true, and only after at least one win or loss.
		if (!AceHelper.m_bReview && (S.G().m_iWin > 0 || S.G().m_iLose > 0)){
			AceHelper.m_bReview = true;
			Popup.Show(new Popup_OK(10, new PopupListener() {			
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					if (iButton ==Popup.BUTTON_YES)
					{
						S.U().CallWebBrowser(B.GetMarketURL());
					}
				}
			}));
		}
		if (m_bFreeHeartPopup){
			Popup.Show(new Popup_OK(3, null));
		}
	}
	@Override
	public void onPausePopup()
	{
		// Freezes the blink actions while a popup covers the scene; onResumePopup restarts them.
		m_spriteNewGift.pauseSchedulerAndActions();
		m_spriteNewCollection.pauseSchedulerAndActions();
	}

	@Override
	public void onResumePopup()
	{
		m_spriteNewGift.resumeSchedulerAndActions();
		m_spriteNewCollection.resumeSchedulerAndActions();
	}

	@Override
	public void onKeyBack() {
		Popup.Show(new Popup_ExitApp(new PopupListener() {    		
			@Override
			public void onComplete(Popup_Base popup, int iButton) {
				if (iButton == Popup.BUTTON_YES)
				{
					S.MainActivity.AppFinish();
				}
			}
		}));
	}
	
	@Override
	public void onTouchDown(float fx, float fy) {
		super.onTouchDown(fx, fy);
		
		// The record is tested first and gets no press effect, so a touch on it never reaches the
		// buttons or portraits.
		if (TouchDownCheck(m_sprite레코드판, fx, fy))
		{
			
		}
		else if (TouchDownCheck(m_spriteRanking, fx, fy)) {
			ButtonDownEffect(m_spriteRanking, true);
		} 
	
		else if (TouchDownCheck(m_spriteItemShop, fx, fy)) {
			ButtonDownEffect(m_spriteItemShop, true);
		} 
		else if (TouchDownCheck(m_spriteCollection, fx, fy)) {
			ButtonDownEffect(m_spriteCollection, true);
		} 
		else if (TouchDownCheck(m_spriteShare, fx, fy)) {
			ButtonDownEffect(m_spriteShare, true);
		} 
		else if (TouchDownCheck(m_spriteSetup, fx, fy)) {
			ButtonDownEffect(m_spriteSetup, true);			
		}  
		else if ((null != m_sprite홍진영앱) && TouchDownCheck(m_sprite홍진영앱, fx, fy)) {
			ButtonDownEffect(m_sprite홍진영앱, true);			
		} 		
		else 
		{
			// Marks the first portrait under the touch by moving the selection box 12 units left
			// and 12 up from that portrait's position.
			for(int i = 0;i < m_spriteCharacter.size();i++)
			{
				CCSprite sprite = m_spriteCharacter.get(i);
				
				if (TouchDownCheck(sprite, fx, fy))
				{
					m_spriteSelect.setPosition(sprite.getPosition().x - 12, sprite.getPosition().y + 12);
					m_spriteSelect.setVisible(true);
					SoundPlayManager.PlayMenuSelect();
					break;
				}
			}
		}
	}

	@Override
	public void onTouchUp(float fx, float fy) {
		super.onTouchUp(fx, fy);
		
		if (TouchUpCheck(m_sprite레코드판, fx, fy))
		{
			// Cycles the music type 0 → 1 → 2 → 0; type 0 turns BGM off, and 1 and 2 restart it
			// after the stop call.
			S.G().m_iBGMType++;
			if (S.G().m_iBGMType > 2)
			{
				S.G().m_iBGMType = 0;				
			}
			
			fn_배경음액션();
			
			SoundPlayManager.StopBGM();
			if (S.G().m_iBGMType == 0)
			{
				AceHelper.m_bBGM = false;				
			}
			else
			{
				AceHelper.m_bBGM = true;
				SoundPlayManager.PlayBGM();
			}
			
		}
		else if (TouchUpCheck(m_spriteRanking, fx, fy)) {
			
			// When the player is not logged in, m_bShowLeaderboard is set before Login so the
			// leaderboard can be shown after the login succeeds.
			if (GooglePlayGameService.isLogin())
			{
				GooglePlayGameService.ShowLeaderBoard();
			}
			else
			{
				S.G().m_bShowLeaderboard = true;
				GooglePlayGameService.Login();
			}
		} 
		
		else if (TouchUpCheck(m_spriteItemShop, fx, fy)) {
			Popup.Show(new Popup_ItemShop(1, m_bGiftNew, null));
			// The current m_bGiftNew value is passed to the shop first, and only then is the mark
			// stopped and the flag cleared, so the shop still sees that a gift was new.
			if (m_bGiftNew)
			{
				m_spriteNewGift.stopAllActions();
				m_spriteNewGift.setVisible(false);
				m_bGiftNew = false;
			}
		} 
		else if (TouchUpCheck(m_spriteCollection, fx, fy)) {
			// m_iBomulID > 0 means onInit left the collection mark blinking, so it is stopped and
			// hidden before the popup opens.
			if (S.G().m_iBomulID > 0)
			{
				m_spriteNewCollection.stopAllActions();
				m_spriteNewCollection.setVisible(false);
			}
			Popup.Show(new Popup_GoldBox(null));
		} 
		else if (TouchUpCheck(m_spriteShare, fx, fy)) {
			
			S.U().Share(S.MainActivity, "공유하기", Res.GetString(R.string.share)+B.GetMarketShortURL());
		} 
		else if (TouchUpCheck(m_spriteSetup, fx, fy)) {
			Popup.Show(new Popup_Setup(new PopupListener() {				
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					fn_배경음액션();
				}
			}));
		}  
		else if ((null != m_sprite홍진영앱) && TouchUpCheck(m_sprite홍진영앱, fx, fy)) {
			S.U().CallWebBrowser("market://details?id=com.example.mobilebus");
		} 
		else 
		{
			for(int i = 0;i < m_spriteCharacter.size();i++)
			{
				CCSprite sprite = m_spriteCharacter.get(i);
				
				if (TouchUpCheck(sprite, fx, fy))
				{
					
					// Placeholder slots only show a notice and never start a match.
					if (i >= G.MAX_LEVEL)
					{
						Popup.Show(new Popup_OK(11,null));
					}
					else
					{
						// Sets the one-based level and the opponent before any popup, because the
						// match popup and the scene it starts read them from S.G().
						S.G().m_iComLevel = i + 1;
						S.G().SetComSex();
						
						// Only levels with m_arrPasan value 0 can be played; values -1 and others
						// each show their own notice.
						if (S.G().m_arrPasan[i] == 0)
						{
							Popup.Show(new Popup_UserVsCom(false, new PopupListener() {
								
								@Override
								public void onComplete(Popup_Base popup, int iButton) {
									if (iButton == Popup.BUTTON_YES)
									{
										// HeartUse both spends a heart and reports success; when
										// it fails, the heart purchase popup is offered, and
										// confirming it opens the item shop.
										if (S.G().HeartUse())
										{
											S.SceneManager().CallScene(4);
										}
										else
										{
											Popup.Show(new Popup_HeartBuy(new PopupListener() {
												
												@Override
												public void onComplete(Popup_Base popup, int iButton) {
													if (iButton == Popup.BUTTON_YES)
													{
														Popup.Show(new Popup_ItemShop(1, m_bGiftNew, null));
													}
												}
											}));
										}
									}
								}
							}));
						}
						else if (S.G().m_arrPasan[i] == -1)
						{							
							Popup.Show(new Popup_OK(9, null));
						}
						else
						{
							Popup.Show(new Popup_OK(2, null));
						}
	
					}
					
					break;
				}
			}
		}
		
	}
	

	/**
	 * Sends a GET request with the encrypted phone number, and on completion switches to the UI
	 * thread, because the listener is not assumed to run there; a non-empty page marks a gift as
	 * new and makes the shop mark blink.
	 */
	public void GetItemPresentPage() {		

		String url = "http://203.0.113.10/present/720/check_present_dec.asp?uid="+S.U().StringSimpleEncrypt(AppManager.PHONE_NUM)+"&appid=720";  

		WebTask task = new WebTask(AppManager.GetMainActivity(),null);
		task.Get(url, new WebTask.StringListener() {						
			@Override
			public void onComplete(String sPage) {
				
				final String sfPage = sPage;					
				S.MainActivity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						if (!S.U().IsStringEmptyOrNull(sfPage)){
							m_bGiftNew = true;
							m_spriteNewGift.runAction(Cocos2dManager.MakeActionBlinkForever(1, 1));
						}	
					}
				});
				
			}
		});
	}
	
	CCSprite m_sprite레코드판 = CCSprite.sprite("main/record.png");
	CCSprite m_sprite노래제목 = CCSprite.sprite("main/bgm_1.png");
	
	/**
	 * Defaults to -1, meaning no level to reopen, until onInit sets it.
	 */
	int m_iReOpen = -1;
	/**
	 * Shows the stored music type: type 0 uses the grey record and "off" title, types 1 and 2 use
	 * their own title image, and any type above 0 spins the record once per second forever.
	 */
	public void fn_배경음액션()
	{
		// Stopping actions and resetting the rotation first keeps repeated calls from stacking
		// spin actions, and it leaves an off record upright.
		m_sprite레코드판.stopAllActions();
		m_sprite레코드판.setRotation(0f);
		if (S.G().m_iBGMType == 0)
		{
			Cocos2dManager.ChangeSpriteTexture(m_sprite레코드판,"main/record_gray.png");
			Cocos2dManager.ChangeSpriteTexture(m_sprite노래제목, "main/bgm_off.png");
		}
		else if (S.G().m_iBGMType == 1)
		{
			Cocos2dManager.ChangeSpriteTexture(m_sprite레코드판,"main/record.png");
			Cocos2dManager.ChangeSpriteTexture(m_sprite노래제목, "main/bgm_1.png");
		}
		else if (S.G().m_iBGMType == 2)
		{
			Cocos2dManager.ChangeSpriteTexture(m_sprite레코드판,"main/record.png");
			Cocos2dManager.ChangeSpriteTexture(m_sprite노래제목, "main/bgm_2.png");
		}
		
		if (S.G().m_iBGMType > 0)
		{
			CCRotateBy rb = CCRotateBy.action(1f, 360f);
			m_sprite레코드판.runAction(CCRepeatForever.action(rb));
		}
	}
}
