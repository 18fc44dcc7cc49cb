/*
 * Shows the end-of-hand result popup for a user-versus-computer game and applies the hand's
 * outcome to the shared game state held by S.G(). The constructor runs once per hand: it updates
 * the win and loss counters, works out the score and money, transfers the money, checks for
 * bankruptcy, saves, and then builds the panel. The m_bPasan and m_bNext flags pick one of three
 * button sets (OK; push and next; start and exit), and touch handling follows the same three
 * states. Every exit path ends in GoGame or GoStage, which set m_iButton before closing so the
 * listener can tell the two apart.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteNum;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.GameManager;
import com.dalmedor.Manager.SoundPlayManager;

import java.math.BigInteger;

import org.cocos2d.nodes.CCSprite;

public class Popup_UserVsComResult extends Popup_Base {

	CCSprite			m_spriteMilgi;
	CCSprite			m_spriteNext;
	CCSprite			m_spriteStart;
	CCSprite			m_spriteExit;
	CCSprite			m_spriteOK;
	CCSprite			m_spriteComBlind;
	CCSprite			m_spriteUserBlind;
	CCSprite			m_spriteGwangBak;
	CCSprite			m_spriteMungBak;
	CCSprite			m_spriteGoBak;
	CCSprite			m_spritePeeBak;
	
	CCSpriteNum			m_spritenumScore;
	CCSpriteNum			m_spritenumMoney;
	
	/**
	 * Always 1 x hand score x scale, e.g. 7 points at scale 2 gives 14, and stays zero on a drawn
	 * hand.
	 */
	BigInteger			m_biScore = BigInteger.ZERO;
	/**
	 * Money moved to the winner by this hand; Milgi later pays this same amount back to the loser.
	 */
	BigInteger			m_biGetMoney = BigInteger.ZERO;
	
	boolean				m_bNagari;							// 나가리 되다.
	/**
	 * false shows the push and next buttons, and true shows start and exit; a drawn hand starts at
	 * true because there is nothing to push.
	 */
	boolean				m_bNext;
	/**
	 * Set when the loser of this hand is bankrupt, and then only the OK button is offered.
	 */
	boolean				m_bPasan;
	boolean				m_bScoreRegistered;					// this hand's score is in the ranking

	
	public Popup_UserVsComResult(PopupListener _listener) {
		super(0, 140, _listener);
		m_spriteMilgi = CCSprite.sprite("common/btn_push.png");
		m_spriteNext = CCSprite.sprite("common/btn_ok.png");
		m_spriteStart = CCSprite.sprite("common/btn_start.png");
		m_spriteExit = CCSprite.sprite("common/btn_out.png");
		m_spriteOK = CCSprite.sprite("common/btn_ok.png");
		
		m_spriteComBlind = S.G().GetComBlindSprite();
		m_spriteUserBlind = S.G().GetUserBlindSprite();
				
		m_spriteGwangBak = CCSprite.sprite("effect/mark_bak1.png");
		m_spriteMungBak = CCSprite.sprite("effect/mark_bak2.png");
		m_spriteGoBak = CCSprite.sprite("effect/mark_bak3.png");
		m_spritePeeBak = CCSprite.sprite("effect/mark_bak4.png");

		
		m_spritenumScore = CCSpriteNum.sprite("num/num_multiple4.png", 12, 20, 1);
		m_spritenumMoney = CCSpriteNum.sprite("num/num_result3.png", 24, 36, 1);
		
		
		// Cleared first, before the state below is saved, so the saved state shows the game as no
		// longer entered.
		S.G().m_bGameEnter = false;

		// A winner value of 9 is the drawn-hand case; the later branches test only 1 (user) and 0
		// (com).
		if(S.G().m_iWinUser == 9) {
			m_bNagari = true;
			m_bNext = true;
		}
		
		S.G().m_iPrevWinUser = S.G().m_iWinUser;			// 전번 게임에서 이긴자(사람 : com)
		// Any value other than 1, including the draw value 9, counts as a loss and resets the win
		// streak.
		if(S.G().m_iWinUser == 1) {
			S.G().m_iWin++;
			S.G().m_iContinueWin++;
		} else {
			S.G().m_iLose++;
			S.G().m_iContinueWin = 0;
		}
		
	
		if(S.G().m_iWinUser == 1) {	// user
			// The three-bbuk checks run after this, so on a three-bbuk hand they override the 7
			// set here.
			if(S.G().m_bChongTong == true) {
				S.G().m_UserGameManager.m_iScore = 7;
			}
			
			// 츄론
			if(S.G().m_bThreeBBuk == true && S.G().m_UserGameManager.m_iTurnCount == 3) {
				S.G().m_UserGameManager.m_iScore = 21;
			} else if(S.G().m_bThreeBBuk == true) {
				S.G().m_UserGameManager.m_iScore = 7;
			}
			
			// In all-in mode the winner takes the computer's whole balance; otherwise the amount
			// is pan money x score x scale, e.g. 100 x 7 x 2 = 1400.
			if(S.G().m_bAllinMode == true) {
				m_biGetMoney= S.G().GetComMoney();
			}else {
				m_biGetMoney = m_biGetMoney.add(BigInteger.valueOf(S.G().m_iPanMoney));		// 팬당
				m_biGetMoney = m_biGetMoney.multiply(BigInteger.valueOf(S.G().m_UserGameManager.m_iScore));	// 점수당
				m_biGetMoney = m_biGetMoney.multiply(BigInteger.valueOf(S.G().m_UserGameManager.m_lScale));		// 배수
			}
			
			m_biScore = m_biScore.add(BigInteger.ONE);
			m_biScore = m_biScore.multiply(BigInteger.valueOf(S.G().m_UserGameManager.m_iScore));
			m_biScore = m_biScore.multiply(BigInteger.valueOf(S.G().m_UserGameManager.m_lScale));			// 배수

			
		} else if(S.G().m_iWinUser == 0 ) {		// com
			if(S.G().m_bChongTong == true) {
				S.G().m_ComGameManager.m_iScore = 7;
			}
			// 츄론
				if(S.G().m_bThreeBBuk == true && S.G().m_ComGameManager.m_iTurnCount == 3) {
					S.G().m_ComGameManager.m_iScore = 21;
				} else if(S.G().m_bThreeBBuk == true) {
					S.G().m_ComGameManager.m_iScore = 7;
				}
				
				if(S.G().m_bAllinMode == true) {
					m_biGetMoney = S.G().GetUserMoney();
				}else {
					m_biGetMoney = m_biGetMoney.add(BigInteger.valueOf(S.G().m_iPanMoney));		// 팬당
					m_biGetMoney = m_biGetMoney.multiply(BigInteger.valueOf(S.G().m_ComGameManager.m_iScore));	// 점수당
					m_biGetMoney = m_biGetMoney.multiply(BigInteger.valueOf(S.G().m_ComGameManager.m_lScale));		// 배수
				}
				
				m_biScore = m_biScore.add(BigInteger.ONE);
				m_biScore = m_biScore.multiply(BigInteger.valueOf(S.G().m_ComGameManager.m_iScore));
				m_biScore = m_biScore.multiply(BigInteger.valueOf(S.G().m_ComGameManager.m_lScale));			// 배수
		}
				
		// The transfer is skipped when the amount is zero, which always holds on a drawn hand
		// because both branches above are skipped. The returned value replaces the computed
		// amount, so the popup and any later push refund use what the transfer reports.
		if(m_biGetMoney.compareTo(BigInteger.ZERO) > 0) {
			if(S.G().m_iWinUser == 1) {	// user
				m_biGetMoney = S.G().WinUserMoney(m_biGetMoney);
				
			} else if(S.G().m_iWinUser == 0) {	// com
				m_biGetMoney = S.G().WinComMoney(m_biGetMoney);
				
			}
		} 
		
		
		if(S.G().m_iWinUser == 1) {
			SoundPlayManager.PlayWin();
			// Only a win by the user can open the next level and add a treasure, and only when it
			// bankrupts the computer.
			m_bPasan = S.G().CheckComBankruptcy();
			if(m_bPasan == true) {
				S.G().SetNextLevelOpen();
				S.G().SetNewBomul();
			}
		} else if(S.G().m_iWinUser == 0) {
			SoundPlayManager.PlayLose();
			m_bPasan = S.G().CheckUserBankruptcy();
		} 
		
		
		// Pending pee-protect items are granted once and the counter is cleared, so the grant is
		// not repeated on the next result.
		if (S.G().m_iPeeProtect > 0) {
			S.G().AddItemPeeProtect(S.G().m_iPeeProtect);
			S.G().m_iPeeProtect = 0;
		}

		// Saving comes before BuildResult, so the saved state already holds the updated counters
		// and balances.
		S.G().SaveDataFile();
		BuildResult();
	}
	
	/**
	 * Lays out the panel for the current winner; manager stays null on a drawn hand, so the score,
	 * the money and the lit multiplier tiles are all skipped.
	 */
	public void BuildResult() {
		GameManager manager = null;
		if (S.G().m_iWinUser == 1) {
			manager = S.G().m_UserGameManager;
		} else if (S.G().m_iWinUser == 0) {
			manager = S.G().m_ComGameManager;
		}

		// 팝업 배경
		Cocos2dManager.AddChild(this, "common/pannel_m.png", DLG_X, DLG_Y);

		// 기타
		if (S.G().m_iWinUser == 1) {
			Cocos2dManager.AddChild(this,"popup/title_win.png", DLG_X+86, DLG_Y-20);
		} else if (S.G().m_iWinUser == 0) {
			Cocos2dManager.AddChild(this,"popup/title_lose.png", DLG_X+86, DLG_Y-20);
		} else {
			Cocos2dManager.AddChild(this,"popup/title_nagari.png", DLG_X+86, DLG_Y-20);
		}
		
		// 배수

		Cocos2dManager.AddChild(this,CCSprite.sprite("popup/multiple1_gray.png"), DLG_X+26, DLG_Y+62);
		// The 13 gray tiles form a grid of four columns at x offsets 26, 134, 242 and 350 and rows
		// at 62, 108, 154 and 200. A lit tile is drawn over its gray twin at the same spot, with
		// its factor label 98 right and 9 down.
		Cocos2dManager.AddChild(this,CCSprite.sprite("popup/multiple2_gray.png"), DLG_X+134, DLG_Y+62);
		Cocos2dManager.AddChild(this,CCSprite.sprite("popup/multiple3_gray.png"), DLG_X+242, DLG_Y+62);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple4_gray.png"), DLG_X+350, DLG_Y+62);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple5_gray.png"), DLG_X+26, DLG_Y+108);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple6_gray.png"), DLG_X+134, DLG_Y+108);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple7_gray.png"), DLG_X+242, DLG_Y+108);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple8_gray.png"), DLG_X+350, DLG_Y+108);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple9_gray.png"), DLG_X+26, DLG_Y+154);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple10_gray.png"), DLG_X+134, DLG_Y+154);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple11_gray.png"), DLG_X+242, DLG_Y+154);
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple12_gray.png"), DLG_X+350, DLG_Y+154);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple13_gray.png"), DLG_X+26, DLG_Y+200);
		
		
		if (manager != null) {
			// Unlike the other tiles, the go tile lights whenever any go was called, even if its
			// factor is still 1.
			if(manager.m_iGo > 0) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple1.png"), DLG_X+26, DLG_Y+62);
				String str = String.format("x%d", manager.m_iScaleGo);
				AddScale(str, DLG_X+26+98, DLG_Y+62+9);
			}
			if(manager.m_iScaleShake > 1 || manager.m_iScaleBomb > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple2.png"), DLG_X+134, DLG_Y+62);
				// Shaking and bombing share one tile and show the product, e.g. shake 2 and bomb 2
				// give "x4".
				String str = String.format("x%d", manager.m_iScaleShake*manager.m_iScaleBomb);
				AddScale(str, DLG_X+134+98, DLG_Y+62+9);
				

			}
			if(manager.m_iScaleContinueWin > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple3.png"), DLG_X+242, DLG_Y+62);
				String str = String.format("x%d", manager.m_iScaleContinueWin);
				AddScale(str, DLG_X+242+98, DLG_Y+62+9);
				

			}
			if(manager.m_iScaleNagari > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple4.png"), DLG_X+350, DLG_Y+62);
				String str = String.format("x%d", manager.m_iScaleNagari);
				AddScale(str, DLG_X+350+98, DLG_Y+62+9);
				

			}
			if(manager.m_bHongDan == true) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple5.png"), DLG_X+26, DLG_Y+108);
				String str = String.format("x%d", manager.m_iScaleHongDan);
				AddScale(str, DLG_X+26+98, DLG_Y+108+9);
				

			}
			if(manager.m_bChungDan == true) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple6.png"), DLG_X+134, DLG_Y+108);
				String str = String.format("x%d", manager.m_iScaleChungDan);
				AddScale(str, DLG_X+134+98, DLG_Y+108+9);
				

			}
			if(manager.m_bChoDan == true) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple7.png"), DLG_X+242, DLG_Y+108);
				String str = String.format("x%d", manager.m_iScaleChoDan);
				AddScale(str, DLG_X+242+98, DLG_Y+108+9);
				

			}
			if(manager.m_bGodori == true) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple8.png"), DLG_X+350, DLG_Y+108);
				String str = String.format("x%d", manager.m_iScaleGodori);
				AddScale(str, DLG_X+350+98, DLG_Y+108+9);
				

			}
			if(manager.m_iScaleGoBak > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple9.png"), DLG_X+26, DLG_Y+154);
				String str = String.format("x%d", manager.m_iScaleGoBak);
				AddScale(str, DLG_X+26+98, DLG_Y+154+9);
				

			}
			if(manager.m_iScaleGwangBak > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple10.png"), DLG_X+134, DLG_Y+154);
				String str = String.format("x%d", manager.m_iScaleGwangBak);
				AddScale(str, DLG_X+134+98, DLG_Y+154+9);
				

			}
			if(manager.m_iScalePeeBak > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple11.png"), DLG_X+242, DLG_Y+154);
				String str = String.format("x%d", manager.m_iScalePeeBak);
				AddScale(str, DLG_X+242+98, DLG_Y+154+9);
				

			}
			if(manager.m_iScaleMguri > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple12.png"), DLG_X+350, DLG_Y+154);
				String str = String.format("x%d", manager.m_iScaleMguri);
				AddScale(str, DLG_X+350+98, DLG_Y+154+9);
				

			}
			if(manager.m_iScaleMilgi > 1) {
				Cocos2dManager.AddChild(this, CCSprite.sprite("popup/multiple13.png"), DLG_X+26, DLG_Y+200);
				String str = String.format("x%d", manager.m_iScaleMilgi);
				AddScale(str, DLG_X+26+98, DLG_Y+200+9);
				
			}
			
			// 점수
			String  sScore ="총"+m_biScore.toString()+"점("+manager.m_iScore+"점x"+manager.m_lScale+"배)";
			// The number font is given the non-digit characters the text uses before SetText, e.g.
			// the text "총14점(7점x2배)".
			m_spritenumScore.AddChar("총점배x()");
			m_spritenumScore.SetText(sScore);
			Cocos2dManager.AddChild(this, m_spritenumScore, DLG_X+458, DLG_Y+206);

			// 금광
			m_spritenumMoney.AddChar("해경조억만천냥점x+-");
			if(S.G().m_iWinUser == 1) {
				m_spritenumMoney.SetText("+"+S.G().MoneyString(m_biGetMoney));
			} else {
				m_spritenumMoney.SetText("-"+S.G().MoneyString(m_biGetMoney));
			}

			Cocos2dManager.AddChild(this, m_spritenumMoney, DLG_X+458, DLG_Y+236);
			
		}
		
		

		// Push and exit share one spot, and next and start share another, so ButtonVisibleReset
		// must hide one of each pair to keep them from overlapping.
		Cocos2dManager.AddChild(this, m_spriteMilgi, DLG_X+73, DLG_Y+301);
		Cocos2dManager.AddChild(this, m_spriteNext, DLG_X+254, DLG_Y+301);
		Cocos2dManager.AddChild(this, m_spriteStart, DLG_X+254, DLG_Y+301);
		Cocos2dManager.AddChild(this, m_spriteExit, DLG_X+73, DLG_Y+301);
		Cocos2dManager.AddChild(this, m_spriteOK, DLG_X+163, DLG_Y+301);

		ButtonVisibleReset();
	}

	/**
	 * Draws one small "xN" factor label in the smaller number font, which needs only the extra 'x'
	 * character.
	 */
	private void AddScale(String str, int x, int y) {
		CCSpriteNum sprnum = CCSpriteNum.sprite("num/num_multiple3.png", 8, 12, 1);
		sprnum.AddChar('x');
		sprnum.SetText(str);
		Cocos2dManager.AddChild(this, sprnum, x, y);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		// The loser's hand area is covered, and both areas are covered on a drawn hand; these
		// sprites come from S.G() and are taken off again in onClose.
		if(S.G().m_iWinUser == 1) {
			Cocos2dManager.AddChild(this, m_spriteComBlind, 7.0f, 84.0f);
		} else if(S.G().m_iWinUser == 0) {
			Cocos2dManager.AddChild(this, m_spriteUserBlind, 7.0f, 518.0f);
		} else {
			Cocos2dManager.AddChild(this, m_spriteComBlind, 7.0f, 84.0f);
			Cocos2dManager.AddChild(this, m_spriteUserBlind, 7.0f, 518.0f);
		}
		int iPosX, iPosY;
		// The penalty marks come from the winner's manager and are placed left to right 100 px
		// apart from x 32, e.g. gwang-bak and pee-bak land at 32 and 132. The row is y 18 for a
		// user win and y 598 for a computer win.
		if(S.G().m_iWinUser == 1) {	// user
			iPosX = 32;
			iPosY = 18;
			if(S.G().m_UserGameManager.m_bGwangBak == true) {
				Cocos2dManager.AddChild(this, m_spriteGwangBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_UserGameManager.m_bMguri == true) {
				Cocos2dManager.AddChild(this, m_spriteMungBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_UserGameManager.m_bGoBak == true) {
				Cocos2dManager.AddChild(this, m_spriteGoBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_UserGameManager.m_bPeeBak == true) {
				Cocos2dManager.AddChild(this, m_spritePeeBak, iPosX, iPosY);
			}
		} else if(S.G().m_iWinUser == 0 ) {		// com
			iPosX = 32;
			iPosY = 598;
			if(S.G().m_ComGameManager.m_bGwangBak == true) {
				Cocos2dManager.AddChild(this, m_spriteGwangBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_ComGameManager.m_bMguri == true) {
				Cocos2dManager.AddChild(this, m_spriteMungBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_ComGameManager.m_bGoBak == true) {
				Cocos2dManager.AddChild(this, m_spriteGoBak, iPosX, iPosY);
				iPosX += 100;
			}
			if(S.G().m_ComGameManager.m_bPeeBak == true) {
				Cocos2dManager.AddChild(this, m_spritePeeBak, iPosX, iPosY);
			}
		}
		
		// The banner shown here is hidden in onExit before the base class exits, so it does not
		// stay on screen after the popup.
		AdMob2.GetInstance().ShowBanner(530);
	}
	
	@Override
	public void onExit() {
		AdMob2.GetInstance().HideBanner();
		super.onExit();
	}
	
	/**
	 * Hides all five buttons and then shows only the set for the current state, so it must be
	 * called again after every change to m_bPasan or m_bNext.
	 */
	public void ButtonVisibleReset() {
		m_spriteMilgi.setVisible(false);
		m_spriteNext.setVisible(false);
		m_spriteStart.setVisible(false);
		m_spriteExit.setVisible(false);
		m_spriteOK.setVisible(false);
		if(m_bPasan == true) {
			m_spriteOK.setVisible(true);
		} else {
			if(m_bNext == false) {
				m_spriteMilgi.setVisible(true);
				m_spriteNext.setVisible(true);
			} else {
				m_spriteStart.setVisible(true);
				m_spriteExit.setVisible(true);
			}
		}
	}

	/**
	 * The back key is ignored, so the popup can only be left through its buttons.
	 */
	@Override
	public void onKeyBack() {
	}
	
	@Override
	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		// Only the buttons shown by ButtonVisibleReset react to touch; the others are checked only
		// in the states where they are visible.
		if(m_bPasan == true) {
			if(TouchDownCheck(m_spriteOK, x, y) == true) {
				ButtonDownEffect(m_spriteOK, true);
				return;
			}
			return;
		}
		if(m_bNext == false) {
			if(TouchDownCheck(m_spriteNext, x, y) == true) {
				ButtonDownEffect(m_spriteNext, true);
				return;
			}
			if(TouchDownCheck(m_spriteMilgi, x, y) == true) {
				ButtonDownEffect(m_spriteMilgi, true);
				return;
			}
		} else {
			if(TouchDownCheck(m_spriteExit, x, y) == true) {
				ButtonDownEffect(m_spriteExit, true);
				return;
			}
			if(TouchDownCheck(m_spriteStart, x, y) == true) {
				ButtonDownEffect(m_spriteStart, true);
				return;
			}
		}

	}
	
	@Override
	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		
		if (m_bPasan == true) {
			if (TouchUpCheck(m_spriteOK, x, y) == true) {
				// Bankruptcy is checked again from the shared state, computer first; if neither
				// side is bankrupt, the OK press does nothing.
				if(S.G().CheckComBankruptcy() == true)
					ButtonClickComBankruptcy();
				else if (S.G().CheckUserBankruptcy() == true)
					ButtonClickUserBankruptcy();
				return;
			}
			return;
		}
		if (m_bNext == false) {
			if (TouchUpCheck(m_spriteNext, x, y) == true) {
				// Next does not close the popup; it only switches to the start and exit buttons.
				m_bNext = true;
				ButtonVisibleReset();

				if(S.G().m_iWinUser == 1)	{	// 유저가 승리
					// The full-screen ad is only tried after a user win, and only when GetRandom
					// returns a value below 51.
					if(S.U().GetRandom(0, 100) < 51) {
						AdMob2.GetInstance().ShowFullBanner();
					}
				}

				return;
			}
			if (TouchUpCheck(m_spriteMilgi, x, y) == true) {
				ButtonClickMilgi();
				return;
			}
		} else {
			if (TouchUpCheck(m_spriteExit, x, y) == true) {
				SaleItemCheck(true);
				return;
			}
			if (TouchUpCheck(m_spriteStart, x, y) == true) {
				SaleItemCheck(false);
				return;
			}
		}

	}

	/**
	 * bExit is true for Exit and false for Start. From 10 losses on, a sale popup comes first on every
	 * 10th loss: 103 at multiples of 20, 102 at other multiples of 10. For example, 10 and 30 give
	 * 102 and 20 gives 103. The chosen action runs after the sale popup completes.
	 */
	public void SaleItemCheck(boolean bExit) {
		if (S.G().m_iLose < 10)
		{
			if (bExit == true)
				ButtonClickExit();
			else
				ButtonClickStart();
		} else {
			// The multiple-of-20 test must come first, because every multiple of 20 is also a
			// multiple of 10.
			if (S.G().m_iLose % 20 == 0)
			{
				Popup_ItemBuy.SaleShow(P.ITEM.SALE, P.ITEM.SET_C, new Listener() {
					@Override
					public void onComplete() {
						if(bExit == true)
							ButtonClickExit();
						else
							ButtonClickStart();
					}
				});
			}
			else if (S.G().m_iLose % 10 == 0)
			{
				Popup_ItemBuy.SaleShow(P.ITEM.SALE, P.ITEM.SET_B, new Listener() {
					@Override
					public void onComplete() {
						if(bExit == true)
							ButtonClickExit();
						else
							ButtonClickStart();
					}
				});		
			} else {
				if(bExit == true)
					ButtonClickExit();
				else
					ButtonClickStart();
			}
		}
	}
	

	/**
	 * Adds this hand's score to the running total and reports both leaderboards, only for a user
	 * win. It runs from Exit, Start and the computer-bankruptcy OK path, but the flag makes it
	 * take effect at most once per popup.
	 */
	public void RegisterScore() {
		//	 순위등록
		if(S.G().m_iWinUser == 1 && m_bScoreRegistered == false) {
			// The flag is set before the try, so a failed leaderboard call is printed and is not
			// retried.
			m_bScoreRegistered = true;
			try {
				S.G().m_lTotalScore += m_biScore.longValue();
				S.G().RegisterLeaderBoard(2, S.G().m_lTotalScore);
				
				// The best-money record keeps the largest single-hand win, compared against this
				// hand's transferred amount.
				long money = m_biGetMoney.longValue();
				if(money > S.G().m_lBestMoney)
					S.G().m_lBestMoney = money;
				
				S.G().RegisterLeaderBoard(1, S.G().m_lBestMoney);
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
	}
	
	public void ButtonClickComBankruptcy() {
		
		Popup.Show(new Popup_OK(7, new PopupListener() {
			@Override
			public void onComplete(Popup_Base popup, int iButton) {
				
				// 순위등록
				RegisterScore();

				GoStage();	
			}
		}));
		
		// The sound starts right away, without waiting for the OK popup to close.
		SoundPlayManager.PlayBankruptcyCom();

	}
	
	/**
	 * After a user bankruptcy the popup goes straight to stage selection, and RegisterScore is
	 * never called on this path.
	 */
	public void ButtonClickUserBankruptcy() {
		Popup.Show(new Popup_BankruptcyUser(new PopupListener() {
			@Override
			public void onComplete(Popup_Base popup, int iButton) {
				
				// 스테이지로 이동
				GoStage();
			}
		}));
		
	}

	/**
	 * The checks run in a fixed order: stamina first, then the limit of three pushes, then owning
	 * a push item. Only when all three pass is the confirm popup shown, and a YES there calls
	 * Milgi.
	 */
	public void ButtonClickMilgi() {
		// 스테미니 체크
		if(S.G().HeartUseEnable() == false) {
			// 스테미너 충전or안함 팝업 출력
			Popup.Show(new Popup_HeartBuy(new PopupListener() {
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					if(iButton == Popup.BUTTON_YES) {
						Popup.Show(new Popup_ItemShop(1, false, null));
					}
				}
			}));
		}else if(S.G().m_iMilgi == 3) {
			Popup.Show(new Popup_OK(6, null));
			// Once the push limit is reached, the popup switches to the start and exit buttons, so
			// pushing can't be offered again for this hand.
			m_bNext = true;
			ButtonVisibleReset();
		} else if(S.G().CheckItemMilgi() == false) {
			Popup.Show(new Popup_OK(8, new PopupListener() {
				
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					if(iButton == Popup.BUTTON_YES) {
						Popup.Show(new Popup_ItemShop(3, false, null));
					}
				}
			}));
		} else {
			Popup.Show(new Popup_Milgi(new PopupListener() {
				
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					if(iButton == Popup.BUTTON_YES) {
						Milgi();		// 밀기
					}
				}
			}));
		}
	}
	
	/**
	 * Pushes the hand by using up a push item and paying the amount back to the loser. The funds
	 * move in the opposite direction to the constructor's transfer, so the hand's money effect is
	 * cancelled. The score is not registered on this path.
	 */
	public void Milgi() {
		S.G().SetItemMilgiUse();
		if(m_biGetMoney.compareTo(BigInteger.ZERO) > 0) {
			if(S.G().m_iWinUser == 1) {	// user
				S.G().WinComMoney(m_biGetMoney);
			} else if(S.G().m_iWinUser == 0) {	// com
				S.G().WinUserMoney(m_biGetMoney);
			}
		}

		// The draw streak grows only when the pushed hand was a chong-tong, and in all other cases
		// it resets to 0.
		if(S.G().m_bChongTong) {
			S.G().m_iNagari++;
		} else {
			S.G().m_iNagari = 0;
		}
		
		S.G().m_bMilgi = true;
		// This counter is what ButtonClickMilgi compares with 3 to block further pushes.
		S.G().m_iMilgi++;
		
		GoGame();
	}

	public void ButtonClickExit() {
		RegisterScore();
		
		GoStage();	// 스테이지 선택

	}

	public void ButtonClickStart() {
		// 순위등록
		RegisterScore();
		RestartGame();
	}

	/**
	 * Clears the push data and then tries to spend stamina. Without stamina, a stamina-buy popup
	 * is shown and this popup stays open.
	 */
	public void RestartGame() {
		// 게임 재시작
		S.G().InitMilgiData();
	
		// 게임 재시작	스테미너가 있는지
		if(S.G().HeartUse() == true) {
			// A drawn hand raises the draw streak, and any decided hand resets it to 0.
			if(S.G().m_iWinUser == 9) {	// 나가리
				S.G().m_iNagari++;
			}else {
				S.G().m_iNagari = 0;
			}
			
			GoGame();

		} else {
				Popup.Show(new Popup_HeartBuy(new PopupListener() {
				
				@Override
				public void onComplete(Popup_Base popup, int iButton) {
					if(iButton == Popup.BUTTON_YES) {
						Popup.Show(new Popup_ItemShop(1, false, null));
					}
				}
			}));
		}
	}

	/**
	 * Records BUTTON_YES, meaning another game, in m_iButton before closing so the listener can
	 * read it.
	 */
	public void GoGame() {
		m_iButton = Popup.BUTTON_YES;
		onClose();
	}
	
	/**
	 * Records BUTTON_NO, meaning stage selection, in m_iButton before closing.
	 */
	public void GoStage() {
		m_iButton = Popup.BUTTON_NO;
		onClose();
	}
		
	/**
	 * Removes the sprites added in onEnter with cleanup, before the base class closes the popup.
	 */
	@Override
	public void onClose() {
		removeChild(m_spriteComBlind, true);
		removeChild(m_spriteUserBlind, true);
		removeChild(m_spriteGwangBak, true);
		removeChild(m_spriteMungBak, true);
		removeChild(m_spriteGoBak, true);
		removeChild(m_spritePeeBak, true);	
		
		super.onClose();
	}

}
