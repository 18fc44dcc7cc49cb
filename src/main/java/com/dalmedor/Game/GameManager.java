/*
 * Runs one side's turn of a card game as a chain of animated steps. Each step starts from the
 * completion listener of the Effect or Popup before it, so the public methods return long before
 * the turn is over. UserTurnStart lets the user touch a card or has a com AI level choose one.
 * UserCardSelect plays that card to the badak, UserBadakCardTurn flips a card from the closed
 * badak pile, UserBadakCardGet collects matches, and the Check methods then settle owed pee,
 * combinations, missions and bisang. Per-turn results pass between callbacks through shared fields
 * such as m_iSlotID1, m_iSlotID2, m_iReceivePee and m_iGetCardNum.
 */
package com.dalmedor.Game;

import com.ace.Framework.Effect;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.dalmedor.Assist.S;
import com.dalmedor.Effect.Effect_BBuk;
import com.dalmedor.Effect.Effect_BadakClosedCardTurn;
import com.dalmedor.Effect.Effect_BadakClosedToUserClosed;
import com.dalmedor.Effect.Effect_BadakOpenedAdd;
import com.dalmedor.Effect.Effect_Bisang;
import com.dalmedor.Effect.Effect_Bomb;
import com.dalmedor.Effect.Effect_BombCardMove;
import com.dalmedor.Effect.Effect_CardToUserOpened;
import com.dalmedor.Effect.Effect_ChongTong;
import com.dalmedor.Effect.Effect_ComClosedGet;
import com.dalmedor.Effect.Effect_DDadak;
import com.dalmedor.Effect.Effect_Dan;
import com.dalmedor.Effect.Effect_Defense;
import com.dalmedor.Effect.Effect_Godori;
import com.dalmedor.Effect.Effect_Gwang;
import com.dalmedor.Effect.Effect_JJok;
import com.dalmedor.Effect.Effect_JaBBuk;
import com.dalmedor.Effect.Effect_MissionComplete;
import com.dalmedor.Effect.Effect_SSakssl;
import com.dalmedor.Effect.Effect_SelectBonusCardPutDown;
import com.dalmedor.Effect.Effect_SelectCardPutDown;
import com.dalmedor.Effect.Effect_Shake;
import com.dalmedor.Effect.Effect_Smog;
import com.dalmedor.Effect.Effect_UserClosedGet;
import com.dalmedor.Manager.SoundPlayManager;
import com.dalmedor.Popup.Popup_Card33Select;
import com.dalmedor.Popup.Popup_CardSelect;
import com.dalmedor.Popup.Popup_ChongTongYesNo;
import com.dalmedor.Popup.Popup_GameGetMoney;
import com.dalmedor.Scene.Scene_GameMain;

import java.math.BigInteger;

import org.cocos2d.types.CGPoint;

/**
 * Holds all state for one side. The other side's cards are reached only through the m_Your slots,
 * and no other GameManager's fields are touched here.
 */
public class GameManager
{
	/**
	 * Scene told about every finished turn through GameTurnEnd, and about a chong tong through
	 * CheckGameOver or ShowChongTongDlg.
	 */
	public Scene_GameMain m_GameMain;
	
	/**
	 * Set in Init from S.G() and null until then. My and Your swap with m_iUserType, so the same
	 * code plays either side against the other.
	 */
	public MissionManager		m_MissionManager;
	public BadakClosedSlot		m_BadakClosedSlot;
	public BadakOpenedSlot		m_BadakOpenedSlot;
	public UserClosedSlot		m_MyClosedSlot;
	public UserOpenedSlot		m_MyOpenedSlot;
	public UserClosedSlot		m_YourClosedSlot;
	public UserOpenedSlot		m_YourOpenedSlot;
	
	/**
	 * 1 marks the user's side: touch input, hand sorting, popups for choices and WinUserMoney. Any
	 * other value runs the com side with AI picks and automatic choices, and 0 is the value that
	 * can spend S.G().m_iPeeProtect.
	 */
	public int					m_iUserType;
	
	/**
	 * Turns this side has finished, raised in UserTurnEnd. 0 means the first turn, on which a
	 * bomb, JJok, DDadak or first BBuk pays seven times m_iPanMoney at once.
	 */
	public int					m_iTurnCount;
	/**
	 * BBuk events so far this game. BadakSlotCardCheckGet uses its value 1, 2 or 3, together with
	 * m_iTurnCount, to choose the effect, the money and whether the turn ends early.
	 */
	public int					m_iBBuk;
	/**
	 * Each shake and each bomb doubles its own factor in CalcScale, so two bombs give a factor of
	 * 4.
	 */
	public int					m_iShake;
	public int					m_iBomb;
	/**
	 * Read only by CalcScale in this class; counts below 3 leave the go factor at 1.
	 */
	public int					m_iGo;
	/**
	 * Product of all the factors, rebuilt from scratch by CalcScale at every turn end and capped
	 * there.
	 */
	public long					m_lScale;
	public int					m_iScore;
	public int					m_iGoalScore;
	
	/**
	 * Pee value the opponent owes this side during the current turn. JJok, DDadak, JaBBuk, SSakssl
	 * and captured bonus cards raise it, UserTurnStart clears it, and CheckReceivePee pays it off
	 * by subtracting each taken card's m_iPeeScore.
	 */
	public int					m_iReceivePee;
	
	/**
	 * Latches for combinations already announced. Each is set together with its effect, so the
	 * check chain shows it once per game; the Dan and Godori flags also gate the item factors in
	 * CalcScale.
	 */
	public boolean				m_b2Gwang;
	public boolean				m_b3Gwang;
	public boolean				m_b4Gwang;
	public boolean				m_b5Gwang;
	public boolean				m_bGodori;
	public boolean				m_bHongDan;
	public boolean				m_bChungDan;
	public boolean				m_bChoDan;
	
	/**
	 * Same kind of latch for the bisang checks, which fire when this side holds exactly two of a
	 * set and the opponent holds none.
	 */
	public boolean				m_bGodoriBisang;
	public boolean				m_bHongDanBisang;
	public boolean				m_bChungDanBisang;
	public boolean				m_bChoDanBisang;
	
	/**
	 * Set when the mission counts match; CalcScale then uses the MissionManager's scale in place
	 * of 1.
	 */
	public boolean				m_bMainMission;
	public boolean				m_bSubMission;
	
	/**
	 * Read only by CalcScale here, where each true flag doubles its own factor.
	 */
	public boolean				m_bMguri;
	public boolean				m_bGoBak;
	public boolean				m_bGwangBak;
	public boolean				m_bPeeBak;
	
	/**
	 * Badak slot ids where this turn's hand card (1) and flipped card (2) were added;
	 * UserTurnStart sets both to -1. UserBadakCardGet compares them to see whether the two cards
	 * met in one slot.
	 */
	public int					m_iSlotID1;
	public int					m_iSlotID2;
	
	/**
	 * Cards moved into this side's opened slot during the turn; UserTurnEnd plays the bad sound
	 * when it is still 0.
	 */
	public int					m_iGetCardNum;
	
	/**
	 * True once the user has answered yes after a chong tong, so UserSelectBonusCardPutDown stops
	 * checking for it.
	 */
	public boolean				m_bChongTongPass;
	
	/**
	 * Factors that CalcScale resets to 1 and then builds up; as fields, their values stay readable
	 * after each turn.
	 */
	public int					m_iScaleNagari;
	public int					m_iScaleMilgi;
	public int					m_iScaleShake;
	public int					m_iScaleBomb;
	public int					m_iScaleMguri;
	public int					m_iScaleGo;
	public int					m_iScaleMainMission;
	public int					m_iScaleSubMission;
	public int					m_iScaleGwangBak;
	public int					m_iScalePeeBak;
	public int					m_iScaleGoBak;
	public int					m_iScaleHongDan;
	public int					m_iScaleChungDan;
	public int					m_iScaleChoDan;
	public int					m_iScaleGodori;
	public int					m_iScaleContinueWin;
	
	/**
	 * Only stores the scene and the side; slots and counters stay unset until Init.
	 */
	public GameManager(Scene_GameMain GameMain, int iUserType)
	{
		m_GameMain = GameMain;
		m_iUserType = iUserType;
	}
	
	/**
	 * Binds the shared slots for this side and resets all game-long counters and latches. It reads
	 * S.G().m_CardManager and S.G().m_MissionManager, so those must exist first. The m_iScale
	 * factors are reset by CalcScale, not here.
	 */
	public void Init()
	{
		m_MissionManager = S.G().m_MissionManager;
		m_BadakClosedSlot = S.G().m_CardManager.m_BadakClosedSlot;
		m_BadakOpenedSlot = S.G().m_CardManager.m_BadakOpenedSlot;
		if(m_iUserType == 1)
		{
			m_MyClosedSlot = S.G().m_CardManager.m_UserClosedSlot;
			m_MyOpenedSlot = S.G().m_CardManager.m_UserOpenedSlot;
			m_YourClosedSlot = S.G().m_CardManager.m_ComClosedSlot;
			m_YourOpenedSlot = S.G().m_CardManager.m_ComOpenedSlot;
		}
		else
		{
			m_MyClosedSlot = S.G().m_CardManager.m_ComClosedSlot;
			m_MyOpenedSlot = S.G().m_CardManager.m_ComOpenedSlot;
			m_YourClosedSlot = S.G().m_CardManager.m_UserClosedSlot;
			m_YourOpenedSlot = S.G().m_CardManager.m_UserOpenedSlot;
		}
		
		m_iTurnCount = 0;
		m_iBBuk = 0;
		m_iShake = 0;
		m_iBomb = 0;
		m_iGo = 0;
		// Starts at 1 so that a scale read before the first CalcScale has no effect on a product.
		m_lScale = 1;
		m_iScore = 0;
		m_iGoalScore = 7;
		m_iReceivePee = 0;
		m_iGetCardNum = 0;
		m_b2Gwang = false;
		m_b3Gwang = false;
		m_b4Gwang = false;
		m_b5Gwang = false;
		m_bGodori = false;
		m_bHongDan = false;
		m_bChungDan = false;
		m_bChoDan = false;
		m_bGodoriBisang = false;
		m_bHongDanBisang = false;
		m_bChungDanBisang = false;
		m_bChoDanBisang = false;
		m_bMainMission = false;
		m_bSubMission = false;
		m_bMguri = false;
		m_bGoBak = false;
		m_bGwangBak = false;
		m_bPeeBak = false;
		m_bChongTongPass = false;
	}
	
	/**
	 * Resets the per-turn fields, refreshes both sides' score info and gives control to the
	 * player. The user side enables touch and waits for input to call UserCardSelect, while the
	 * com side picks an index and calls UserCardSelect at once. ReceivePee also calls this method,
	 * so a bonus card played from the hand gives the same side a fresh start.
	 */
	public void UserTurnStart()
	{
		// -1 means no slot yet; UserBadakTurnBonusCardPutDown and UserBadakCardGet test for it.
		m_iSlotID1 = -1;
		m_iSlotID2 = -1;
		m_iReceivePee = 0;
		m_iGetCardNum = 0;
		
		m_MyOpenedSlot.SetScoreInfo();
		m_YourOpenedSlot.SetScoreInfo();
		if(m_iUserType == 1)
		{
			SoundPlayManager.PlayMyTurn();
			m_MyClosedSlot.SetEnableCard();
			S.G().m_bTouchEnable = true;
			S.G().m_bVisibleUserCard = true;
		}
		else
		{
			S.G().m_bItemEnable = true;
			m_MyClosedSlot.SetEnableCard();
			// m_iComSkill is read right after SetComSkill: 1 uses ComAILevel1, 2 uses ComAILevel2,
			// and any other value uses the random ComAILevel0.
			S.G().SetComSkill();
			int iIndex = 0;
			if(S.G().m_iComSkill == 1)
			{
				iIndex = ComAILevel1();
			}
			else if(S.G().m_iComSkill == 2)
			{
				iIndex = ComAILevel2();
			}
			else
			{
				iIndex = ComAILevel0();
			}
			UserCardSelect(iIndex);
		}
	}
	
	/**
	 * Random pick among all hand cards, enabled or not. With one card it returns 0 without
	 * drawing; otherwise it asks GetRandom for a value from 0 to the last index.
	 */
	public int ComAILevel0()
	{
		int iSel;
		int iMaxCardIndex = m_MyClosedSlot.GetCardCount() - 1;
		if(iMaxCardIndex == 0)
		{
			iSel = 0;
		}
		else
		{
			iSel = S.U().GetRandom(0 , iMaxCardIndex);
		}
		return iSel;
	}
	
	/**
	 * Returns the first card, scanning from index 0, whose m_bEnable is true, and falls back to 0
	 * when none is enabled.
	 */
	public int ComAILevel1()
	{
		int		i;
		int		iSel = -1;
		
		int iCardCount = m_MyClosedSlot.GetCardCount();
		for(i = 0 ; i < iCardCount ; i++)
		{
			Card card = m_MyClosedSlot.GetCardReference(i);
			if(card.m_bEnable == true)
			{
				return i;
			}
		}
		if(iSel == -1)
		{
			iSel = 0;
		}
		return iSel;
	}

	/**
	 * Rule-based pick. Each loop scans the hand from index 0 and returns the first card that meets
	 * its rule, so the order of the loops decides between rules and the lower index wins within a
	 * rule. There are three groups: an extra group while the opponent holds pee, the enabled-card
	 * priorities, and, when nothing is enabled, a list that ends with pee worth 1. If every loop
	 * misses, index 0 is returned.
	 */
	public int ComAILevel2()
	{
		int		i;
		int		iSel = -1;
		
		int iCardNum = m_MyClosedSlot.GetCardCount();
		int iEnableCount = 0;
		for(i = 0 ; i < iCardNum ; i++)
		{
			Card card = m_MyClosedSlot.GetCardReference(i);
			if(card.m_bEnable == true)
			{
				iEnableCount++;
			}
		}
		
		// While the opponent has pee to give, moves that can take pee come first: a bonus pee
		// card, an enabled m_bThreePae card, or an enabled card whose id already has 3 cards on
		// the badak.
		if(m_YourOpenedSlot.GetPeeCount() > 0)
		{
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				// Bonus pee is picked here without checking m_bEnable.
				if(card.m_bBonusPee == true)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bThreePae == true)
				{
					if(card.m_bEnable == true)
					{
						return i;
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(m_BadakOpenedSlot.GetCardIDCount(card.m_iCardID) == 3)
					{
						return i;
					}
				}
			}
		}
		
		// With at least one enabled card, the com prefers gwang or double pee cards or slots, then
		// combo cards or slots, then mission cards or slots, then three-of-a-kind, bonus and pee,
		// and lastly any enabled card.
		if(iEnableCount > 0)
		{
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(card.m_bGwang == true)
					{
						return i;
					}
					else if(card.m_bBonusPee == true || (card.m_bPee == true && card.m_iPeeScore >= 2))
					{
						return i;
					}
					else
					{
						// The slot is looked up by card id, so the card is also judged by what it
						// would capture from the badak: a gwang or double pee already lying in
						// that slot.
						int slotid = m_BadakOpenedSlot.FindSlotID(card.m_iCardID);
						if(slotid >= 0)
						{
							BadakOpenedSlot.Slot slot = m_BadakOpenedSlot.GetSlot(slotid);
							if(slot != null)
							{
								if(slot.FindGwang() == true)
								{
									return i;
								}
							}
							if(slot != null)
							{
								if(slot.FindSSangPee() == true)
								{
									return i;
								}
							}
						}
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(card.m_bGodori == true || card.m_bHongdan == true || card.m_bChungdan == true || card.m_bChodan == true)
					{
						return i;
					}
					else
					{
						int slotid = m_BadakOpenedSlot.FindSlotID(card.m_iCardID);
						if(slotid >= 0)
						{
							BadakOpenedSlot.Slot slot = m_BadakOpenedSlot.GetSlot(slotid);
							if(slot != null)
							{
								if(slot.FindJokBo() == true)
								{
									return i;
								}
							}
						}
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(card.m_bMainMission == true || card.m_bSubMission == true)
					{
						return i;
					}
					else
					{
						int slotid = m_BadakOpenedSlot.FindSlotID(card.m_iCardID);
						if(slotid >= 0)
						{
							BadakOpenedSlot.Slot slot = m_BadakOpenedSlot.GetSlot(slotid);
							if(slot != null)
							{
								if(slot.FindMission() == true)
								{
									return i;
								}
							}
						}
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bThreePae == true)
				{
					if(card.m_bEnable == true)
					{
						return i;
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(m_BadakOpenedSlot.GetCardIDCount(card.m_iCardID) == 3)
					{
						return i;
					}
				}
			}
			// As in the first group, bonus pee is chosen here whether or not it is enabled.
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bBonusPee == true)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					if(card.m_bPee == true)
					{
						return i;
					}
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEnable == true)
				{
					return i;
				}
			}
		}
		else
		{
			// Nothing is enabled, so the pick follows a discard order: m_bEndPae cards, then
			// m_bBombPee, then m_bThreePae, then a ten that is not godori or the five with card id
			// 12, and last a pee worth 1.
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bEndPae == true)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bBombPee == true)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bThreePae == true)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bTen == true  && card.m_bGodori == false)
				{
					return i;
				}
				else if(card.m_bFive == true && card.m_iCardID == 12)
				{
					return i;
				}
			}
			for(i = 0 ; i < iCardNum ; i++)
			{
				Card card = m_MyClosedSlot.GetCardReference(i);
				if(card.m_bPee == true && card.m_iPeeScore == 1)
				{
					return i;
				}
			}
		}
		if(iSel == -1)
		{
			iSel = 0;
		}
		return iSel;
	}	
	
	/**
	 * Starts playing hand card iIndex. The user side first turns touch input off until the next
	 * UserTurnStart. The card then animates toward the badak slot that FindSlot reports, and
	 * eListener decides what the card does. Bonus pee is tested before bomb pee, m_bThreePae and
	 * m_bSpecialBomb, so a card with several flags takes the first matching path.
	 */
	public void UserCardSelect(int iIndex)
	{
		if(m_iUserType == 1)
		{
			S.G().m_bTouchEnable = false;
        	S.G().m_bVisibleUserCard = false;
		}
        
        Card card = m_MyClosedSlot.GetCard(iIndex);
        
        Listener eListener = new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			if(card.m_bBonusPee == true)
    			{
    				UserSelectBonusCardPutDown(card);
    			}
    			else if(card.m_bBombPee == true)
    			{
    				Effect.Start(new Effect_Smog(card, new Listener()
    			        	{
    			        		@Override
    				        	public void onComplete()
    			        		{
    			        			UserBadakCardTurn();
    			        		}
    			        	}));
    			}
    			else if(card.m_bThreePae == true)
        		{
    				UserSelectThreeCardPutDown(card);        				
        		}
        		else if(card.m_bSpecialBomb == true)
        		{
    				UserSelectSpecialBombCardPutDown(card);        				
        		}
        		else
        		{
        			UserSelectCardPutDown(card);
        		}
    		}
    	};
	    
    	int slot = m_BadakOpenedSlot.FindSlot(card);
    	if(m_iUserType == 1)
    	{
			Effect.Start(new Effect_UserClosedGet(card, slot, eListener));
    	}
    	else
    	{
			Effect.Start(new Effect_ComClosedGet(card, slot, eListener));
    	}
	}
	
	/**
	 * Lays a plain hand card. AddCard returns the slot the card joined, which is kept in
	 * m_iSlotID1 for UserBadakCardGet, and the turn then moves on to flipping a badak card.
	 */
	public void UserSelectCardPutDown(Card card)
	{
		int slot = m_BadakOpenedSlot.FindSlot(card);
		Effect.Start(new Effect_SelectCardPutDown(card, slot, new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_iSlotID1 = m_BadakOpenedSlot.AddCard(card);
				Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card, m_iSlotID1, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			UserBadakCardTurn();
		    		}
		    	}));
    		}
    	}));
	}
	
	/**
	 * Handles a card whose id has three copies in the hand. If the card is enabled it is a bomb:
	 * all three are laid in one slot, each Effect_BadakOpenedAdd starting only after the previous
	 * one ends. If not, it is a shake: Effect_Shake only shows the other two card numbers, and the
	 * card is then laid normally. Each bomb or shake adds one to its counter for CalcScale.
	 */
	public void UserSelectThreeCardPutDown(Card card)
	{
		if(card.m_bEnable == true)
		{
			m_iBomb++;
			// Both calls look up card.m_iCardID in the hand, once for each of the other two cards
			// with that id.
			final Card card2 = m_MyClosedSlot.GetCardByCardID(card.m_iCardID);
			final Card card3 = m_MyClosedSlot.GetCardByCardID(card.m_iCardID);
			Effect.Start(new Effect_BombCardMove(card, card2, card3, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			m_iSlotID1 = m_BadakOpenedSlot.AddCard(card);
	    			Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card, m_iSlotID1, new Listener()
			    	{
			    		@Override
				    	public void onComplete()
			    		{
			    			// card2 and card3 reuse m_iSlotID1 rather than the value AddCard
			    			// returns, so all three effects target the first card's slot.
			    			m_BadakOpenedSlot.AddCard(card2);
			    			Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card2, m_iSlotID1, new Listener()
					    	{
					    		@Override
						    	public void onComplete()
					    		{
					    			m_BadakOpenedSlot.AddCard(card3);
					    			Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card3, m_iSlotID1, new Listener()
							    	{
							    		@Override
								    	public void onComplete()
							    		{
							    			Effect.Start(new Effect_Bomb(m_iUserType, new Listener()
							    	    	{
							    	    		@Override
							    		    	public void onComplete()
							    	    		{
							    	    			// On the first turn a bomb pays seven times
							    	    			// m_iPanMoney at once, for example 700 when the pan
							    	    			// money is 100, and the money popup must close
							    	    			// before the flip continues.
							    	    			if(m_iTurnCount == 0)
							    	    			{
							    	    				if(m_iUserType == 1)
							    	    				{
															S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
							    	    				}
							    	    				else
							    	    				{
															S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
							    	    				}
							    	    				Popup.Show(new Popup_GameGetMoney(m_iUserType, 5, new PopupListener()
							    	    				{
							    	    					@Override
							    	    					public void onComplete(Popup_Base popup, int iButton)
									    	    			{
							    	    						UserBadakCardTurn();
									    	    			}
									    	    		}));
							    	    			}
							    	    			else
							    	    			{
							    	    				UserBadakCardTurn();
							    	    			}
							    	    		}
							    	    	}));
							    			// These AddCard calls run as soon as Effect_Bomb has
							    			// started, before its listener fires, so both Card(52)
							    			// are already in the hand when the flip begins.
							    			m_MyClosedSlot.AddCard(new Card(52));
							    			m_MyClosedSlot.AddCard(new Card(52));
							    		}
							    	}));
					    		}
					    	}));
			    		}
			    	}));
	    		}
	    	}));
		}
		else
		{
			m_iShake++;
			int iCardNum2 = m_MyClosedSlot.GetCardNumCompare(card.m_iCardID);
			// Passes iCardNum2 as well, to get the third card of the id.
			int iCardNum3 = m_MyClosedSlot.GetCardNumCompare(card.m_iCardID, iCardNum2);
			Effect.Start(new Effect_Shake(m_iUserType, card.m_iCardNum, iCardNum2, iCardNum3, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			UserSelectCardPutDown(card);
	    		}
			}));
		}
	}
	
	/**
	 * Same flow as the bomb branch of UserSelectThreeCardPutDown, but with two cards.
	 * Effect_BombCardMove gets null for the middle card, one card follows the first into the badak
	 * slot, and one Card(52) goes into the hand.
	 */
	public void UserSelectSpecialBombCardPutDown(Card card)
	{
		m_iBomb++;
		final Card card2 = m_MyClosedSlot.GetCardByCardID(card.m_iCardID);
		Effect.Start(new Effect_BombCardMove(card, null, card2, new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_iSlotID1 = m_BadakOpenedSlot.AddCard(card);
    			Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card, m_iSlotID1, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			m_BadakOpenedSlot.AddCard(card2);
		    			Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card2, m_iSlotID1, new Listener()
				    	{
				    		@Override
					    	public void onComplete()
				    		{
				    			Effect.Start(new Effect_Bomb(m_iUserType, new Listener()
				    	    	{
				    	    		@Override
				    		    	public void onComplete()
				    	    		{
				    	    			if(m_iTurnCount == 0)
				    	    			{
				    	    				if(m_iUserType == 1)
				    	    				{
				    	    					S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
				    	    				}
				    	    				else
				    	    				{
				    	    					S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
				    	    				}
				    	    				Popup.Show(new Popup_GameGetMoney(m_iUserType, 5, new PopupListener()
				    	    				{
				    	    					@Override
				    	    					public void onComplete(Popup_Base popup, int iButton)
						    	    			{
				    	    						UserBadakCardTurn();
						    	    			}
				    	    				}));
				    	    			}
				    	    			else
				    	    			{
				    	    				UserBadakCardTurn();
				    	    			}
				    	    		}
				    	    	}));
				    			// Added right after Effect_Bomb starts, before its listener runs.
				    			m_MyClosedSlot.AddCard(new Card(52));
			    			}
			    		}));
		    		}
		    	}));
    		}
    	}));
	}
	
	/**
	 * A bonus pee from the hand goes straight to this side's opened slot and is replaced by the
	 * top card of the closed badak pile, so the hand size does not change. The turn is not over:
	 * after an optional chong tong check, ReceivePee takes one pee from the opponent and then
	 * calls UserTurnStart for the same side.
	 */
	public void UserSelectBonusCardPutDown(final Card card)
	{
		CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
		
		Effect.Start(new Effect_SelectBonusCardPutDown(m_iUserType, card, point, new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_MyOpenedSlot.AddCard(card);
    			final Card badakcard = m_BadakClosedSlot.GetCard();
    			
    			Listener eListener = new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			m_MyClosedSlot.AddCard(badakcard);
		    			if(m_iUserType == 1)
		    			{
		    				// Only the user's hand is sorted and re-enabled here; the com hand is
		    				// enabled again in UserTurnStart.
		    				m_MyClosedSlot.SortCard();
		    				m_MyClosedSlot.SetEnableCard();
		    			}
		    			
		    			// The new card may complete a chong tong. m_bChongTongPass skips this
		    			// check once the user has answered yes.
		    			if(m_bChongTongPass == false && m_MyClosedSlot.CheckChongTong() == true)
		    			{
		    				if(m_iUserType == 1)
		    				{
		    					Effect.Start(new Effect_ChongTong(m_iUserType, new Listener()
				    			{
		    						@Override
						    		public void onComplete()
		    						{
			    						Popup.Show(new Popup_ChongTongYesNo(new PopupListener()
						    			{
						    				@Override
											public void onComplete(Popup_Base popup, int iButton)
						    				{
						    					// Yes keeps playing: the chong tong state in S.G()
						    					// is cleared and the turn goes on through
						    					// ReceivePee. Any other button sets m_iWinUser to 1
						    					// and lets the scene end the game.
						    					if(iButton == Popup.BUTTON_YES)
						        				{
						    						m_bChongTongPass = true;
						    						S.G().m_bChongTong = false;
						    						S.G().m_iChongTongCardID = 0;
							    					ReceivePee();
						        				}
						    					else
						    					{
						    						S.G().m_iWinUser = 1;
									    			m_GameMain.CheckGameOver();
						    					}
						    				}
						    			}));
		    						}
		    					}));
		    				}
		    				else
		    				{
		    					// The com side is never asked: it sets m_iWinUser to 0, hands over
		    					// to ShowChongTongDlg, and ReceivePee is not called.
		    					S.G().m_iWinUser = 0;
				    			m_GameMain.ShowChongTongDlg(2);
		    				}
		    			}
		    			else
		    			{
			    			ReceivePee();
		    			}
		    		}
		    	};
		    	
				CGPoint point = m_MyClosedSlot.GetAddCardPoint();
		    	if(m_iUserType == 1)
		    	{
		    		Effect.Start(new Effect_BadakClosedToUserClosed(badakcard, point, eListener));
		    	}
		    	else
		    	{
		    		Effect.Start(new Effect_BadakClosedToUserClosed(badakcard, point, eListener));
		    	}
    		}
    	}));
	}
	
	/**
	 * Takes one pee-valued card from the opponent after a bonus card. Every path then restarts
	 * this side's turn through UserTurnStart, including when the opponent has no pee or GetPeeCard
	 * returns null.
	 */
	public void ReceivePee()
	{
		if(m_YourOpenedSlot.GetPeeCount() > 0)
		{
			// For the com side, S.G().m_iPeeProtect blocks the transfer: one unit is spent and
			// Effect_Defense plays instead.
			if(m_iUserType == 0 && S.G().m_iPeeProtect > 0)
			{
				S.G().m_iPeeProtect--;
				Effect.Start(new Effect_Defense(new Listener()
    			{
    				@Override
			    	public void onComplete()
    				{
    					UserTurnStart();
    			    }
    			}));
			}
			else
			{
				// Asks for a card worth 1. The card joins this side's opened slot only when the
				// animation ends, while the sound starts at once using the card's actual
				// m_iPeeScore.
				final Card card = m_YourOpenedSlot.GetPeeCard(1);
				if(card != null)
				{
					Listener eListener = new Listener()
	    	    	{
	    	    		@Override
	    		    	public void onComplete()
	    	    		{
	    	    			m_MyOpenedSlot.AddCard(card);
	    		    		UserTurnStart();
	    	    		}
	    	    	};
	    	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
	    	    	SoundPlayManager.PlayReceivePee(m_iUserType, card.m_iPeeScore);
				}
				else
				{
		    		UserTurnStart();
				}
			}
		}
		else
		{
    		UserTurnStart();
		}
	}
	
	/**
	 * Flips the top card of the closed badak pile. A bonus pee card leads back here through
	 * UserBadakTurnBonusCardPutDown, so flipping repeats until a non-bonus card is laid.
	 */
	public void UserBadakCardTurn()
	{
		final Card card = m_BadakClosedSlot.GetCard();
		Effect.Start(new Effect_BadakClosedCardTurn(card, new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			if(card.m_bBonusPee == true)
    			{
    				UserBadakTurnBonusCardPutDown(card);
    			}
    			else
    			{
    				UserBadakTurnCardPutDown(card);
    			}
    		}
    	}));
	}
	
	/**
	 * Lays the flipped card in the badak slot it matches, records that slot in m_iSlotID2, then
	 * collects captures.
	 */
	public void UserBadakTurnCardPutDown(Card card)
	{
		int slot = m_BadakOpenedSlot.FindSlot(card);
		Effect.Start(new Effect_SelectCardPutDown(card, slot, new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_iSlotID2 = m_BadakOpenedSlot.AddCard(card);
				Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card, m_iSlotID2, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			UserBadakCardGet();
		    		}
		    	}));
    		}
    	}));
	}
	
	/**
	 * A flipped bonus card joins the slot of this turn's hand card when there is one, so it is
	 * collected with that slot. When m_iSlotID1 is still -1, as after a bomb pee, the card goes to
	 * this side's opened slot instead. Either way, another badak card is flipped next.
	 */
	public void UserBadakTurnBonusCardPutDown(final Card card)
	{
		SoundPlayManager.PlayBonusCardTurn(m_iUserType);
		if(m_iSlotID1 >= 0)
		{
			Effect.Start(new Effect_SelectCardPutDown(card, m_iSlotID1, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
		    		// AddCard with an explicit slot id puts the bonus card in m_iSlotID1 rather
		    		// than letting the slot be looked up.
		    		m_BadakOpenedSlot.AddCard(card, m_iSlotID1);
					Effect.Start(new Effect_BadakOpenedAdd(m_iUserType, card, m_iSlotID1, new Listener()
			    	{
			    		@Override
				    	public void onComplete()
			    		{
			    			UserBadakCardTurn();
			    		}
			    	}));
	    		}
	    	}));
		}
		else
		{
			Listener eListener = new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			m_MyOpenedSlot.AddCard(card);
	    			UserBadakCardTurn();
	    		}
	    	};
	    	
	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		}
	}
	
	/**
	 * Collects captures once both cards are down. If both went into one slot,
	 * BadakSlotCardCheckGet applies the combined-count rules; otherwise the hand card's slot is
	 * collected first, if there is one, and then the flipped card's slot. For example, m_iSlotID1
	 * -1 after a bomb pee and m_iSlotID2 4 reach the last branch, and only slot 4 is collected.
	 * Each branch passes CheckFinalTurnRemainCard as the continuation.
	 */
	public void UserBadakCardGet()
	{
		if(m_iSlotID1 == m_iSlotID2)
		{
			BadakSlotCardCheckGet(m_iSlotID1, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			CheckFinalTurnRemainCard();
	    		}
	    	});
		}
		else if(m_iSlotID1 >= 0)
		{
			BadakSlotCardGet(m_iSlotID1, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			BadakSlotCardGet(m_iSlotID2, new Listener()
	    	    	{
	    	    		@Override
	    		    	public void onComplete()
	    	    		{
	    	    			CheckFinalTurnRemainCard();
	    	    		}
	    	    	});
	    		}
	    	});
		}
		else
		{
			BadakSlotCardGet(m_iSlotID2, new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			CheckFinalTurnRemainCard();
	    		}
	    	});
		}
	}
	
	/**
	 * Settles a slot that received both this turn's hand card and flipped card, counting only
	 * non-bonus cards: fewer than 2 takes nothing, 2 is JJok, 3 is BBuk, 4 is DDadak. For JJok and
	 * DDadak, the bonus cards and one extra pee are owed only while the hand still has cards. For
	 * example, a slot of 3 cards with 1 bonus has iRealCardNum 2 and raises m_iReceivePee by 1 for
	 * the bonus and 1 more.
	 */
	public void BadakSlotCardCheckGet(final int iSlotID, final Listener listener)
	{
		int			iCardNum = m_BadakOpenedSlot.GetCardCount(iSlotID);
		int 		iBonusCardNum = m_BadakOpenedSlot.GetBonusCardCount(iSlotID);
		int			iRealCardNum = iCardNum - iBonusCardNum;
		
		if(iRealCardNum < 2)
		{
			if(listener != null)
			{
				listener.onComplete();
			}
		}
		else if(iRealCardNum == 2)
		{
			if(iBonusCardNum > 0 && m_MyClosedSlot.GetCardCount() > 0)
			{
				m_iReceivePee += iBonusCardNum;
			}
			if(m_MyClosedSlot.GetCardCount() > 0)
			{	
				m_iReceivePee++;
				Effect.Start(new Effect_JJok(m_iUserType, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			if(m_iTurnCount == 0)
		    			{
		    				if(m_iUserType == 1)
		    				{
		    					S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
		    				}
		    				else
		    				{
		    					S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
		    				}
		    				Popup.Show(new Popup_GameGetMoney(m_iUserType, 3, new PopupListener()
		    				{
		    					@Override
		    					public void onComplete(Popup_Base popup, int iButton)
				    			{
		    						BadakSlotCardAllGet(iSlotID, listener);
				    			}
				    		}));
		    			}
		    			else
		    			{
		    				BadakSlotCardAllGet(iSlotID, listener);
		    			}
		    		}
		    	}));
			}
			else
			{
				BadakSlotCardAllGet(iSlotID, listener);
			}
		}
		else if(iRealCardNum == 3) //bbuk
		{
			// On the last hand card a BBuk is not scored; LastTurnBBukCardGet collects the cards
			// instead.
			if(m_MyClosedSlot.GetCardCount() == 0)
			{
				LastTurnBBukCardGet(iSlotID, listener);
			}
			else
			{
				m_iBBuk++;
				// The cards stay on the badak. Recording the owner lets BadakSlotCardGet give a
				// JaBBuk when this side later takes the slot with a fourth card.
				m_BadakOpenedSlot.SetBBukUser(iSlotID, m_iUserType);
				// A third BBuk ends the turn directly through UserTurnEnd, so listener never runs
				// and the rest of the capture and check chain is skipped. Only the popup code
				// depends on whether m_iTurnCount is 2.
				if(m_iBBuk == 3 && m_iTurnCount == 2)
				{
					Effect.Start(new Effect_BBuk(m_iUserType, new Listener()
					{
						@Override
						public void onComplete()
						{
							Popup.Show(new Popup_GameGetMoney(m_iUserType, 6, new PopupListener()
							{
								@Override
								public void onComplete(Popup_Base popup, int iButton)
						    	{
		    						UserTurnEnd();
						    	}
						    }));
						}
					}));
				}
				else if(m_iBBuk == 3)
				{
					Effect.Start(new Effect_BBuk(m_iUserType, new Listener()
					{
						@Override
						public void onComplete()
						{
							Popup.Show(new Popup_GameGetMoney(m_iUserType, 7, new PopupListener()
							{
								@Override
								public void onComplete(Popup_Base popup, int iButton)
						    	{
		    						UserTurnEnd();
			    	    		}
			    	    	}));
						}
					}));
				}
				else if(m_iBBuk == 2 && m_iTurnCount == 1)
				{
					// A second BBuk on the second turn pays fourteen times m_iPanMoney; a first
					// BBuk on the first turn, below, pays seven times.
					if(m_iUserType == 1)
					{
						S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 14));
					}
					else
					{
						S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 14));
					}
					Effect.Start(new Effect_BBuk(m_iUserType, new Listener()
					{
						@Override
						public void onComplete()
						{
							Popup.Show(new Popup_GameGetMoney(m_iUserType, 2, new PopupListener()
							{
								@Override
								public void onComplete(Popup_Base popup, int iButton)
					    		{
									if(listener != null)
									{
										listener.onComplete();
									}
					    		}
					    	}));
						}
					}));
				}
				else if(m_iBBuk == 1 && m_iTurnCount == 0)
				{
					if(m_iUserType == 1)
					{
						S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
					}
					else
					{
						S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
					}
					Effect.Start(new Effect_BBuk(9, new Listener()
					{
						@Override
						public void onComplete()
						{
							Popup.Show(new Popup_GameGetMoney(m_iUserType, 1, new PopupListener()
							{
								@Override
								public void onComplete(Popup_Base popup, int iButton)
					    		{
									if(listener != null)
									{
										listener.onComplete();
									}
					    		}
					    	}));
						}
					}));
				}
				else if(m_iBBuk == 1)
				{
					Effect.Start(new Effect_BBuk(m_iUserType, new Listener()
					{
						@Override
						public void onComplete()
						{
							if(listener != null)
							{
								listener.onComplete();
							}
						}
					}));
				}
				else if(m_iBBuk == 2)
				{
					Effect.Start(new Effect_BBuk(m_iUserType, new Listener()
					{
						@Override
						public void onComplete()
						{
							if(listener != null)
							{
								listener.onComplete();
							}
						}
					}));
				}
			}
		}
		else if(iRealCardNum == 4) //ddak
		{
			if(iBonusCardNum > 0 && m_MyClosedSlot.GetCardCount() > 0)
			{
				m_iReceivePee += iBonusCardNum;
			}
			
			if(m_MyClosedSlot.GetCardCount() > 0)
			{	
				m_iReceivePee++;
				Effect.Start(new Effect_DDadak(m_iUserType, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			if(m_iTurnCount == 0)
		    			{
		    				if(m_iUserType == 1)
		    				{
		    					S.G().WinUserMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
		    				}
		    				else
		    				{
		    					S.G().WinComMoney(BigInteger.valueOf(S.G().m_iPanMoney * 7));
		    				}
		    				Popup.Show(new Popup_GameGetMoney(m_iUserType, 4, new PopupListener()
		    				{
		    					@Override
		    					public void onComplete(Popup_Base popup, int iButton)
				    			{
		    						BadakSlotCardAllGet(iSlotID, listener);
				    			}
				    		}));
		    			}
		    			else
		    			{
		    				BadakSlotCardAllGet(iSlotID, listener);
		    			}
		    		}
		    	}));
			}
			else
			{
				BadakSlotCardAllGet(iSlotID, listener);
			}
		}
	}
	
	/**
	 * Collects one slot on its own. Bonus cards are taken first, one per call, each owing one pee
	 * while the hand still has cards, and the method calls itself until GetBonusCard returns null.
	 * Then the remaining count decides: 2 takes both, 3 means a choice between the two cards
	 * already there, 4 takes all and owes a pee, and any other count takes nothing. For example, a
	 * bonus plus 2 cards adds 1 to m_iReceivePee, and the second call takes both cards.
	 */
	public void BadakSlotCardGet(final int iSlotID, final Listener listener)
	{
		final Card card = m_BadakOpenedSlot.GetBonusCard(iSlotID);
		if(card != null) //bonus pee
		{
			if(m_MyClosedSlot.GetCardCount() > 0)
			{
				m_iReceivePee++;
			}
			Listener eListener = new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			m_iGetCardNum++;
	    			m_MyOpenedSlot.AddCard(card);
	    			BadakSlotCardGet(iSlotID, listener);
	    		}
	    	};
	    	
	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		}
		else
		{
			int iCardNum = m_BadakOpenedSlot.GetCardCount(iSlotID);
			if(iCardNum < 2)
			{
				if(listener != null)
				{
					listener.onComplete();
				}
			}
			else if(iCardNum == 2)
			{
				BadakSlotCardAllGet(iSlotID, listener);
			}
			else if(iCardNum == 3)
			{
				BadakSlotCardSelect(iSlotID, listener);
			}
			else if(iCardNum == 4)
			{
				if(m_MyClosedSlot.GetCardCount() > 0)
				{
					m_iReceivePee++;
					// If this side left the BBuk in this slot, one more pee is owed and the JaBBuk
					// effect plays before collecting.
					if(m_BadakOpenedSlot.GetBBukUser(iSlotID) == m_iUserType)
					{
						m_iReceivePee++;
						Effect.Start(new Effect_JaBBuk(m_iUserType, new Listener()
				    	{
				    		@Override
					    	public void onComplete()
				    		{
				    			BadakSlotCardAllGet(iSlotID, listener);
				    		}
				    	}));
					}
					else
					{
						BadakSlotCardAllGet(iSlotID, listener);
					}
				}
				else
				{
					BadakSlotCardAllGet(iSlotID, listener);
				}
			}
			else
			{
				if(listener != null)
				{
					listener.onComplete();
				}
			}
		}
	}
	
	/**
	 * Moves the slot's cards to this side's opened slot one at a time. It always takes index 0 and
	 * calls itself from each animation's listener until GetCard returns null, and only then runs
	 * listener. It reads the slot through S.G().m_CardManager, the same reference Init stored in
	 * m_BadakOpenedSlot.
	 */
	public void BadakSlotCardAllGet(final int iSlotID, final Listener listener)
	{
		final Card card = S.G().m_CardManager.m_BadakOpenedSlot.GetCard(iSlotID, 0);
		if(card != null)
		{
			// Card number 33 can count either way. The user is asked, with yes making it pee and
			// no making it a ten, while the com side always takes it as pee. The user branch
			// returns here because the rest of the work runs from the popup callback.
			if(card.m_iCardNum == 33)
			{
				if(m_iUserType == 1)
				{
					Popup.Show(new Popup_Card33Select(new PopupListener()
					{
						@Override
						public void onComplete(Popup_Base popup, int iButton)
			        	{
							if(iButton == Popup.BUTTON_YES)
	        				{
								card.m_bTen = false;
								card.m_bPee = true;
	        				}
	        				else
	        				{
	        					card.m_bTen = true;
	        					card.m_bPee = false;
	        				}
							
							Listener eListener = new Listener()
					    	{
					    		@Override
						    	public void onComplete()
					    		{
					    			m_iGetCardNum++;
					    			m_MyOpenedSlot.AddCard(card);
					    			BadakSlotCardAllGet(iSlotID, listener);
					    		}
					    	};
					    	
					    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
					    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
			        	}
			    	}));
					return;
				}
				else
				{
					card.m_bTen = false;
					card.m_bPee = true;
				}
			}
			
			Listener eListener = new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			m_iGetCardNum++;
	    			m_MyOpenedSlot.AddCard(card);
	    			BadakSlotCardAllGet(iSlotID, listener);
	    		}
	    	};
	    	
	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		}
		else
		{
			if(listener != null)
			{
				listener.onComplete();
			}
		}
	}
	
	/**
	 * Chooses which of the slot's first two cards to take along with the card that matched them.
	 * When both are pee, the higher m_iPeeScore wins and a tie takes index 1; scores 2 and 1 give
	 * index 0. Otherwise the user chooses by popup, yes meaning index 0. The com side walks a
	 * fixed order, testing card1 before card2 at each step: gwang, pee worth 2, godori, hongdan,
	 * chungdan, chodan, main mission, sub mission, any pee, then index 0.
	 */
	public void BadakSlotCardSelect(final int iSlotID, final Listener listener)
	{
		Card card1 = m_BadakOpenedSlot.GetCardReference(iSlotID, 0);
		Card card2 = m_BadakOpenedSlot.GetCardReference(iSlotID, 1);
		
		if(card1.m_bPee == true && card2.m_bPee == true)
		{
			if(card1.m_iPeeScore == card2.m_iPeeScore)
			{
				BadakSlotCardSelectCommon(iSlotID, 1, listener);
			}
			else if(card1.m_iPeeScore > card2.m_iPeeScore)
			{
				BadakSlotCardSelectCommon(iSlotID, 0, listener);
			}
			else if(card1.m_iPeeScore < card2.m_iPeeScore)
			{
				BadakSlotCardSelectCommon(iSlotID, 1, listener);
			}
		}
		else
		{
			if(m_iUserType == 1)
			{
				Popup.Show(new Popup_CardSelect(card1.m_iCardNum, card2.m_iCardNum, new PopupListener()
				{
					@Override
					public void onComplete(Popup_Base popup, int iButton)
		        	{
						if(iButton == Popup.BUTTON_YES)
        				{
							BadakSlotCardSelectCommon(iSlotID, 0, listener);
        				}
        				else
        				{
							BadakSlotCardSelectCommon(iSlotID, 1, listener);
        				}
		        	}
		    	}));
			}
			else
			{
				int index = -1;
				if(index == -1)
				{
    				if(card1.m_bGwang == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bGwang == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bPee == true && card1.m_iPeeScore == 2)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bPee == true && card2.m_iPeeScore == 2)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bGodori == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bGodori == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bHongdan == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bHongdan == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bChungdan == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bChungdan == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bChodan == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bChodan == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bMainMission == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bMainMission == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bSubMission == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bSubMission == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
    				if(card1.m_bPee == true)
        			{
        				index = 0;
        			}
    				else
        			{
        				if(card2.m_bPee == true)
            			{
            				index = 1;
            			}
        			}
    			}
				if(index == -1)
				{
					index = 0;
				}
				
				BadakSlotCardSelectCommon(iSlotID, index, listener);
			}
		}
	}
	
	/**
	 * Takes the card from GetLastCard first, with the same 33 choice as BadakSlotCardAllGet, and
	 * then the chosen card through BadakSlotCardGetBySelectIndex.
	 */
	public void BadakSlotCardSelectCommon(final int iSlotID, final int index, final Listener listener)
	{
		final Card card = m_BadakOpenedSlot.GetLastCard(iSlotID);
		if(card.m_iCardNum == 33)
		{
			if(m_iUserType == 1)
			{
				Popup.Show(new Popup_Card33Select(new PopupListener()
				{
					@Override
					public void onComplete(Popup_Base popup, int iButton)
		        	{
						if(iButton == Popup.BUTTON_YES)
        				{
							card.m_bTen = false;
							card.m_bPee = true;
        				}
        				else
        				{
        					card.m_bTen = true;
        					card.m_bPee = false;
        				}
						
						Listener eListener = new Listener()
				    	{
				    		@Override
					    	public void onComplete()
				    		{
				    			m_MyOpenedSlot.AddCard(card);
				    			BadakSlotCardGetBySelectIndex(iSlotID, index, listener);
				    		}
				    	};
				    	
				    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
				    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		        	}
		    	}));
				return;
			}
			else
			{
				card.m_bTen = false;
				card.m_bPee = true;
			}
		}
		Listener eListener = new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_iGetCardNum++;
    			m_MyOpenedSlot.AddCard(card);
    			BadakSlotCardGetBySelectIndex(iSlotID, index, listener);
    		}
    	};
    	
    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
	}

	/**
	 * Takes the card at index, with the same 33 choice, and runs listener once the card is in the
	 * opened slot.
	 */
	public void BadakSlotCardGetBySelectIndex(final int iSlotID, final int index, final Listener listener)
	{
		final Card card = m_BadakOpenedSlot.GetCard(iSlotID, index);
		if(card.m_iCardNum == 33)
		{
			if(m_iUserType == 1)
			{
				Popup.Show(new Popup_Card33Select(new PopupListener()
				{
					@Override
					public void onComplete(Popup_Base popup, int iButton)
		        	{
						if(iButton == Popup.BUTTON_YES)
        				{
							card.m_bTen = false;
							card.m_bPee = true;
        				}
        				else
        				{
        					card.m_bTen = true;
        					card.m_bPee = false;
        				}
						
						Listener eListener = new Listener()
				    	{
				    		@Override
					    	public void onComplete()
				    		{
				    			m_MyOpenedSlot.AddCard(card);
				    			if(listener != null)
								{
									listener.onComplete();
								}
				    		}
				    	};
				    	
				    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
				    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		        	}
		    	}));
				return;
			}
			else
			{
				card.m_bTen = false;
				card.m_bPee = true;
			}
		}
		Listener eListener = new Listener()
    	{
    		@Override
	    	public void onComplete()
    		{
    			m_iGetCardNum++;
    			m_MyOpenedSlot.AddCard(card);
    			if(listener != null)
				{
					listener.onComplete();
				}
    		}
    	};
    	
    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
	}

	/**
	 * BBuk on the last hand card. Bonus cards are taken first, recursing until none is left and
	 * without owing any pee; then the card at index 0 is taken twice in a row.
	 */
	public void LastTurnBBukCardGet(final int iSlotID, final Listener listener)
	{
		final Card card = m_BadakOpenedSlot.GetBonusCard(iSlotID);
		if(card != null) //bonus pee
		{
			Listener eListener = new Listener()
	    	{
	    		@Override
		    	public void onComplete()
	    		{
	    			m_iGetCardNum++;
	    			m_MyOpenedSlot.AddCard(card);
	    			LastTurnBBukCardGet(iSlotID, listener);
	    		}
	    	};
	    	
	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		}
		else
		{
			BadakSlotCardGetBySelectIndex(iSlotID, 0, new Listener()
			{
				@Override
				public void onComplete()
				{
					BadakSlotCardGetBySelectIndex(iSlotID, 0, new Listener()
					{
						@Override
						public void onComplete()
						{
							if(listener != null)
							{
								listener.onComplete();
							}
						}
					});
				}
			});
		}
	}
	
	/**
	 * When this side's hand is empty and it is not S.G().m_iStarter, each card left in the closed
	 * badak pile is flipped and moved straight to this side's opened slot. This recurses until
	 * GetCard returns null, after which CheckSSakssl continues the chain.
	 */
	public void CheckFinalTurnRemainCard()
	{
		if(m_MyClosedSlot.GetCardCount() == 0 && m_iUserType != S.G().m_iStarter)
		{
			final Card card = m_BadakClosedSlot.GetCard();
			if(card != null)
			{
				Effect.Start(new Effect_BadakClosedCardTurn(card, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			Listener eListener = new Listener()
		    	    	{
		    	    		@Override
		    		    	public void onComplete()
		    	    		{
		    	    			m_iGetCardNum++;
		    	    			m_MyOpenedSlot.AddCard(card);
		    	    			CheckFinalTurnRemainCard();
		    	    		}
		    	    	};
		    	    	
		    	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
		    	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
		    		}
		    	}));
				return;
			}
		}
		
		CheckSSakssl();
	}
	
	/**
	 * If the badak is empty after collecting and the hand still has cards, SSakssl owes one more
	 * pee; a sweep made with the last hand card is not rewarded.
	 */
	public void CheckSSakssl()
	{
		if(m_BadakOpenedSlot.GetCardCount() == 0)
		{
			if(m_MyClosedSlot.GetCardCount() > 0)
			{
				m_iReceivePee++;
				Effect.Start(new Effect_SSakssl(m_iUserType, new Listener()
		    	{
		    		@Override
			    	public void onComplete()
		    		{
		    			CheckReceivePee();
		    		}
		    	}));
			}
			else
			{
				CheckReceivePee();
			}
		}
		else
		{
			CheckReceivePee();
		}
	}
	
	/**
	 * Pays the owed pee one card at a time. GetPeeCard is asked for the amount still owed, the
	 * card's m_iPeeScore is subtracted once the card lands, and the method repeats while anything
	 * is owed. Owing 3 and receiving cards worth 2 then 1 takes two rounds; owing 1 and receiving
	 * a card worth 2 leaves -1 and stops. Every path goes on to CheckGwang.
	 */
	public void CheckReceivePee()
	{
		if(m_iReceivePee > 0 && m_YourOpenedSlot.GetPeeCount() > 0)
		{
			// The com side's pee protection cancels the whole debt, not just one card.
			if(m_iUserType == 0 && S.G().m_iPeeProtect > 0)
			{
				S.G().m_iPeeProtect--;
				m_iReceivePee = 0;
				Effect.Start(new Effect_Defense(new Listener()
    			{
    				@Override
			    	public void onComplete()
    				{
    					CheckGwang();
    			    }
    			}));
			}
			else
			{
				final Card card = m_YourOpenedSlot.GetPeeCard(m_iReceivePee);
				if(card != null)
				{
					Listener eListener = new Listener()
	    	    	{
	    	    		@Override
	    		    	public void onComplete()
	    	    		{
	    	    			m_iGetCardNum++;
	    	    			m_MyOpenedSlot.AddCard(card);
	    	    			m_iReceivePee -= card.m_iPeeScore;
	    	    			if(m_iReceivePee > 0)
	    	    			{
			    				CheckReceivePee();
	    	    			}
	    	    			else
	    	    			{
	    	    				CheckGwang();
	    	    			}
	    	    		}
	    	    	};
	    	    	
	    	    	CGPoint point = m_MyOpenedSlot.GetAddCardPoint(card);
	    	    	Effect.Start(new Effect_CardToUserOpened(card, point, eListener));
	    	    	SoundPlayManager.PlayReceivePee(m_iUserType, card.m_iPeeScore);
				}
				else
				{
					CheckGwang();
				}
			}
		}
		else
		{
	    	CheckGwang();
		}
	}
	
	/**
	 * Announces each gwang level once. Exactly 5 or exactly 4 gwang each latch their own flag.
	 * Exactly 3 plays variant 2 or variant 3 depending on FindBiGwang, and each variant latches
	 * separately. Other counts, or levels already latched, skip the effect, and all paths lead to
	 * CheckGodori.
	 */
	public void CheckGwang()
	{
		int iGwangCount = m_MyOpenedSlot.GetGwangCount();

		if(iGwangCount == 5 && m_b5Gwang == false)
		{
			m_b5Gwang = true;
			Effect.Start(new Effect_Gwang(5, m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckGodori();
		    	}
		    }));
		}
		else if(iGwangCount == 4 && m_b4Gwang == false)
		{
			m_b4Gwang = true;
			Effect.Start(new Effect_Gwang(4, m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckGodori();
		    	}
		    }));
		}
		else if(iGwangCount == 3)
		{
			if(m_MyOpenedSlot.FindBiGwang() == true)
			{
				if(m_b2Gwang == false)
				{
					m_b2Gwang = true;
					Effect.Start(new Effect_Gwang(2, m_iUserType, new Listener()
				    {
				    	@Override
				    	public void onComplete()
				    	{
				    		CheckGodori();
				    	}
				    }));
				}
				else
				{
					CheckGodori();
				}
			}
			else
			{
				if(m_b3Gwang == false)
				{
					m_b3Gwang = true;
					Effect.Start(new Effect_Gwang(3, m_iUserType, new Listener()
				    {
				    	@Override
				    	public void onComplete()
				    	{
				    		CheckGodori();
				    	}
				    }));
				}
				else
				{
					CheckGodori();
				}
			}
		}
		else
		{
			CheckGodori();
		}
	}
	
	/**
	 * Godori, HongDan, ChungDan and ChoDan follow one pattern: 3 or more of the set in this side's
	 * opened slot, with the latch unset, plays the effect once, and the next check runs either
	 * way.
	 */
	public void CheckGodori()
	{
		if(m_MyOpenedSlot.GetGodoriCount() >= 3 && m_bGodori == false)
		{
			m_bGodori = true;
			Effect.Start(new Effect_Godori(m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckHongDan();
		    	}
		    }));
		}
		else
		{
			CheckHongDan();
		}
	}
	
	public void CheckHongDan()
	{
		if(m_MyOpenedSlot.GetHongDanCount() >= 3 && m_bHongDan == false)
		{
			m_bHongDan = true;
			Effect.Start(new Effect_Dan(1, m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckChungDan();
		    	}
		    }));
		}
		else
		{
			CheckChungDan();
		}
	}

	public void CheckChungDan()
	{
		if(m_MyOpenedSlot.GetChungDanCount() >= 3 && m_bChungDan == false)
		{
			m_bChungDan = true;
			Effect.Start(new Effect_Dan(2, m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckChoDan();
		    	}
		    }));
		}
		else
		{
			CheckChoDan();
		}
	}

	public void CheckChoDan()
	{
		if(m_MyOpenedSlot.GetChoDanCount() >= 3 && m_bChoDan == false)
		{
			m_bChoDan = true;
			Effect.Start(new Effect_Dan(3, m_iUserType, new Listener()
		    {
		    	@Override
		    	public void onComplete()
		    	{
		    		CheckMainMission();
		    	}
		    }));
		}
		else
		{
			CheckMainMission();
		}
	}
	
	/**
	 * Fires only when missions are enabled and the count equals the MissionManager target exactly.
	 */
	public void CheckMainMission()
	{
		if(S.G().m_bMissionEnable == true)
		{
			int iCount = m_MyOpenedSlot.GetMainMissionCount();
			if(iCount == m_MissionManager.m_iMainMissionCount && m_bMainMission == false)
			{
				m_bMainMission = true;
				Effect.Start(new Effect_MissionComplete(1, new Listener()
			    {
			    	@Override
			    	public void onComplete()
			    	{
			    		CheckSubMission();
			    	}
			    }));
				return;
			}
		}
		CheckSubMission();
	}
	
	/**
	 * After the sub mission effect, the user side ends the turn at once and skips the four bisang
	 * checks, while the com side still runs them.
	 */
	public void CheckSubMission()
	{
		if(S.G().m_bMissionEnable == true)
		{
			int iCount = m_MyOpenedSlot.GetSubMissionCount();
			if(iCount == m_MissionManager.m_iSubMissionCount && m_bSubMission == false)
			{
				m_bSubMission = true;
				Effect.Start(new Effect_MissionComplete(2, new Listener()
			    {
			    	@Override
			    	public void onComplete()
			    	{
			    		if(m_iUserType == 1)
			    		{
							UserTurnEnd();
			    		}
			    		else
			    		{
			    			CheckGodoriBisang();
			    		}
			    	}
			    }));
				return;
			}
		}
		CheckGodoriBisang();
	}
	
	/**
	 * Bisang needs exactly two of the set here and none on the opponent's side. Each of the four
	 * checks latches once, and the last of them, CheckChoDanBisang, ends the turn.
	 */
	public void CheckGodoriBisang()
	{
		if(m_MyOpenedSlot.GetGodoriCount() == 2 && m_bGodoriBisang == false)
		{
			if(m_YourOpenedSlot.GetGodoriCount() == 0)
			{
				m_bGodoriBisang = true;
				Effect.Start(new Effect_Bisang(m_iUserType, 4, new Listener()
				{
					@Override
					public void onComplete()
					{
						CheckHongDanBisang();
					}
				}));
				return;
			}
		}
		CheckHongDanBisang();
	}
	
	public void CheckHongDanBisang()
	{
		int iCount = m_MyOpenedSlot.GetHongDanCount();
		if(iCount == 2 && m_bHongDanBisang == false)
		{
			if(m_YourOpenedSlot.GetHongDanCount() == 0)
			{
				m_bHongDanBisang = true;
				Effect.Start(new Effect_Bisang(m_iUserType, 1, new Listener()
				{
					@Override
					public void onComplete()
					{
						CheckChungDanBisang();
					}
				}));
				return;
			}
		}
		CheckChungDanBisang();
	}

	public void CheckChungDanBisang()
	{
		int iCount = m_MyOpenedSlot.GetChungDanCount();
		if(iCount == 2 && m_bChungDanBisang == false)
		{
			if(m_YourOpenedSlot.GetChungDanCount() == 0)
			{
				m_bChungDanBisang = true;
				Effect.Start(new Effect_Bisang(m_iUserType, 2, new Listener()
				{
					@Override
					public void onComplete()
					{
						CheckChoDanBisang();
					}
				}));
				return;
			}
		}
		CheckChoDanBisang();
	}

	public void CheckChoDanBisang()
	{
		int iCount = m_MyOpenedSlot.GetChoDanCount();
		if(iCount == 2 && m_bChoDanBisang == false)
		{
			if(m_YourOpenedSlot.GetChoDanCount() == 0)
			{
				m_bChoDanBisang = true;
				Effect.Start(new Effect_Bisang(m_iUserType, 3, new Listener()
				{
					@Override
					public void onComplete()
					{
						UserTurnEnd();
					}
				}));
				return;
			}
		}
		UserTurnEnd();
	}

	/**
	 * Closes a turn: refreshes both score infos, rebuilds m_lScale, counts the turn, rearranges
	 * the badak and hands control back to the scene with GameTurnEnd.
	 */
	public void UserTurnEnd()
	{
		if(m_iGetCardNum == 0)
		{
			SoundPlayManager.PlayBad(m_iUserType);
		}
		
		m_MyOpenedSlot.SetScoreInfo();
		m_YourOpenedSlot.SetScoreInfo();
		CalcScale();
		m_iTurnCount++;
		m_BadakOpenedSlot.ReArrangeSlot();
		
		m_GameMain.GameTurnEnd();
	}
	
	/**
	 * Recomputes every factor from 1 on each call, so nothing carries over between turns, then
	 * multiplies them into m_lScale. Nagari, shake and bomb each double once per count, and go
	 * doubles once per go from the third on. One shake, one bomb and m_iGo 3 give 2*2*2 = 8.
	 */
	public void CalcScale()
	{
		m_lScale = 1;
		m_iScaleNagari = 1;
		m_iScaleMilgi = 1;
		m_iScaleShake = 1;
		m_iScaleBomb = 1;
		m_iScaleMguri = 1;
		m_iScaleGo = 1;
		m_iScaleMainMission = 1;
		m_iScaleSubMission = 1;
		m_iScaleGwangBak = 1;
		m_iScalePeeBak = 1;
		m_iScaleGoBak = 1;
		m_iScaleHongDan = 1;
		m_iScaleChungDan = 1;
		m_iScaleChoDan = 1;
		m_iScaleGodori = 1;
		m_iScaleContinueWin = 1;
		int i;
		
		for(i = 0 ; i < S.G().m_iNagari ; i++)
		{
			m_iScaleNagari *= 2;
		}
		for(i = 0 ; i < S.G().m_iMilgi ; i++)
		{
			// Multiplies in one item scale per milgi, so m_iItemMilgiScale needs at least m_iMilgi
			// entries.
			m_iScaleMilgi *= S.G().m_iItemMilgiScale[i];
		}
		for(i = 0 ; i < m_iShake ; i++)
		{
			m_iScaleShake *= 2;
		}
		for(i = 0 ; i < m_iBomb ; i++)
		{
			m_iScaleBomb *= 2;
		}
		if(m_bMguri == true)
		{
			m_iScaleMguri *= 2;
		}
		for(i = 3 ; i <= m_iGo ; i++)
		{
			m_iScaleGo *= 2;
		}
		if(m_bMainMission == true)
		{
			m_iScaleMainMission = m_MissionManager.m_iMainMissionScale;
		}
		if(m_bSubMission == true)
		{
			m_iScaleSubMission = m_MissionManager.m_iSubMissionScale;
		}
		if(m_bGwangBak == true)
		{
			m_iScaleGwangBak *= 2;
		}
		if(m_bPeeBak == true)
		{
			m_iScalePeeBak *= 2;
		}
		if(m_bGoBak == true)
		{
			m_iScaleGoBak *= 2;
		}
		// For the user, an item factor needs both the item flag and the achieved combination. The
		// com side gets all four combination factors whenever m_bComItemUse is set, and never a
		// continue-win factor.
		if(m_iUserType == 1)
		{
			if(S.G().m_bItemHongDan == true && m_bHongDan == true)
			{
				m_iScaleHongDan = S.G().m_iItemHongDanScale;
			}
			if(S.G().m_bItemChungDan == true && m_bChungDan == true)
			{
				m_iScaleChungDan = S.G().m_iItemChungDanScale;
			}
			if(S.G().m_bItemChoDan == true && m_bChoDan == true)
			{
				m_iScaleChoDan = S.G().m_iItemChoDanScale;
			}
			if(S.G().m_bItemGodori == true && m_bGodori == true)
			{
				m_iScaleGodori = S.G().m_iItemGodoriScale;
			}
			if(S.G().m_bItemContinueWin == true)
			{
				// Doubles once per consecutive win and stops at 999: ten wins reach 1024 on the
				// tenth doubling, which is cut to 999.
				for(i = 0 ; i < S.G().m_iContinueWin ; i++)
				{
					m_iScaleContinueWin *= 2;
					if(m_iScaleContinueWin > 999)
					{
						m_iScaleContinueWin = 999;
						break;
					}
				}
			}
		}
		else
		{
			if(S.G().m_bComItemUse == true)
			{
				if(m_bHongDan == true)
				{
					m_iScaleHongDan = S.G().m_iItemHongDanScale;
				}
				if(m_bChungDan == true)
				{
					m_iScaleChungDan = S.G().m_iItemChungDanScale;
				}
				if(m_bChoDan == true)
				{
					m_iScaleChoDan = S.G().m_iItemChoDanScale;
				}
				if(m_bGodori == true)
				{
					m_iScaleGodori = S.G().m_iItemGodoriScale;
				}
			}
		}
		
		if(m_iScaleMilgi > 999)
		{
			m_iScaleMilgi = 999;
		}
		if(m_iScaleContinueWin > 999)
		{
			m_iScaleContinueWin = 999;
		}
		
		// The cast makes the first operand long, so the whole product is computed in long
		// arithmetic. The result is capped at 2×10^17, and a negative product is set to that cap
		// as well.
		m_lScale = (long)m_iScaleNagari * m_iScaleMilgi * m_iScaleShake * m_iScaleBomb * m_iScaleMguri * m_iScaleGo * m_iScaleMainMission * m_iScaleSubMission 
				* m_iScaleGwangBak * m_iScalePeeBak * m_iScaleGoBak * m_iScaleHongDan * m_iScaleChungDan * m_iScaleChoDan * m_iScaleGodori * m_iScaleContinueWin;
		if(m_lScale > 200000000000000000L)
		{
			m_lScale = 200000000000000000L;
		}
		else if(m_lScale < 0)
		{
			m_lScale = 200000000000000000L;
		}
	}
}
