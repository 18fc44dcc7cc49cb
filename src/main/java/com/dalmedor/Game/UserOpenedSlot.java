/*
 * Holds one side's captured cards in four rows, lays each row out as an overlapping stack, and
 * recomputes that side's score after every change. AddCard files a card under its first true flag
 * among m_bGwang, m_bTen, m_bFive and m_bPee, repositions that row and calls SetScoreInfo.
 * GetPeeCard and the GetLast methods take cards back out, reposition the row and rescore.
 * SetScoreInfo writes the score and m_bMguri into the user or computer game manager under S.G(),
 * chosen by the constructor's type. Cached counts and label strings change only in SetScoreInfo
 * and Init, so call Init before reusing the slot.
 */
package com.dalmedor.Game;

import android.graphics.RectF;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class UserOpenedSlot extends CCNode {
	
	/**
	 * Left x of each row's first card; each later card in a row moves right by DEPTH, so the third
	 * ten card sits at 95 + 2 * 14 = 123.
	 */
	public final int GWANG_X = 7;
	public final int TEN_X = 95;
	public final int FIVE_X = 211;
	public final int PEE_X = 327;
	
	/**
	 * Row heights for type 1; the COM values below are used for any other type.
	 */
	public final int USER_Y1 = 593;
	public final int USER_Y2 = 608;
	public final int USER_Y3 = 623;
	
	public final int COM_Y1 = 0;
	public final int COM_Y2 = 15;
	public final int COM_Y3 = 30;
	
	public final int DEPTH = 14;
	
	public ArrayList<Card>		m_GwangCardList;
	public ArrayList<Card>		m_TenCardList;
	public ArrayList<Card>		m_FiveCardList;
	public ArrayList<Card>		m_PeeCardList;
	
	private int m_y1;
	private int m_y2;
	private int m_y3;
	
	/**
	 * Type 1 picks the user row heights and m_UserGameManager; any other value picks the COM
	 * heights and m_ComGameManager.
	 */
	private int m_iType;
	
	/**
	 * Label texts built by SetScoreInfo and shown on the last card of the pee, five and ten rows.
	 */
	private String m_sTenCount;
	private String m_sPeeCount;
	private String m_sFiveCount;
	
	private int m_iTenCount;
	private int m_iFiveCount;
	/**
	 * Sum of each pee card's m_iPeeScore, not the number of pee cards.
	 */
	private int m_iPeeCount;
	
	private RectF RECT_SCORE;
	
	public UserOpenedSlot(int iType) {
		m_GwangCardList = new ArrayList<Card>();
		m_TenCardList = new ArrayList<Card>();
		m_FiveCardList = new ArrayList<Card>();
		m_PeeCardList = new ArrayList<Card>();
		RECT_SCORE = new RectF();

		this.setContentSize(480,800);
	
		m_iType = iType;
		
		if (m_iType == 1) {
			m_y1 = USER_Y1;
			m_y2 = USER_Y2;
			m_y3 = USER_Y3;
		}
		else {
			m_y1 = COM_Y1;
			m_y2 = COM_Y2;
			m_y3 = COM_Y3;
		}
	}
	
	public void Init() {
		m_GwangCardList.clear();	
		m_TenCardList.clear();		
		m_FiveCardList.clear();	
		m_PeeCardList.clear();
		
		this.removeAllChildren(true);
		
		m_iTenCount = 0;
		m_iFiveCount = 0;
		m_iPeeCount  = 0;
	}
	
	/**
	 * Gives the spot a card would take if added now, without adding it, using the same layout as
	 * the UpdatePosition methods. Returns null when no category flag is set. For example, a fourth
	 * gwang (count 3) maps to x 7 + 0 * 14 = 7 on the second row.
	 */
	public CGPoint GetAddCardPoint(Card card) {
		CGPoint ptResultPos = null;
		if (card.m_bGwang) {
			int count = m_GwangCardList.size();
			if (count < 3)
				ptResultPos = CGPoint.ccp(GWANG_X + count * DEPTH, m_y1);
			else
				ptResultPos = CGPoint.ccp(GWANG_X + (count % 3) * DEPTH, m_y2);
		}
		else if (card.m_bTen) {
			int count = m_TenCardList.size();
			if (count < 5)
				ptResultPos = CGPoint.ccp(TEN_X + count * DEPTH, m_y1);
			else
				ptResultPos = CGPoint.ccp(TEN_X + (count % 5) * DEPTH, m_y2);
		}
		else if (card.m_bFive) {
			int count = m_FiveCardList.size();
			if (count < 5)
				ptResultPos = CGPoint.ccp(FIVE_X + count * DEPTH, m_y1);
			else
				ptResultPos = CGPoint.ccp(FIVE_X + (count % 5) * DEPTH, m_y2);
		}
		else if (card.m_bPee) {
			int count = m_PeeCardList.size();
			// Pee cards fill eight per row over three rows; from count 24 on, count % 8 wraps, so
			// later cards stack at the third-row x values again.
			if (count < 8)
				ptResultPos = CGPoint.ccp(PEE_X+ count * DEPTH, m_y1);
			else if (count < 16)
				ptResultPos = CGPoint.ccp(PEE_X + (count % 8) * DEPTH, m_y2);
			else
				ptResultPos = CGPoint.ccp(PEE_X + (count % 8) * DEPTH, m_y3);
		}
			
		return ptResultPos;
	}
	
	/**
	 * Re-places every gwang card by its list index, so cards after a removed one slide left. Three
	 * go on the first row and the rest on the second, where index 6 would land on index 3's spot.
	 */
	public void UpdatePositionGwang() {	
		int count = m_GwangCardList.size();
		for (int i = 0; i < count; ++i)
		{
			Card card = m_GwangCardList.get(i);
			
			if (i < 3)
				Cocos2dManager.SetPosition( this, card, GWANG_X + i * DEPTH, m_y1);
			else
				Cocos2dManager.SetPosition( this, card, GWANG_X + (i % 3) * DEPTH, m_y2);	
		}
	}
	
	/**
	 * Five per row: index 7 goes to x 95 + (7 % 5) * 14 = 123 on the second row.
	 */
	public void UpdatePositionTen() {
		int count = m_TenCardList.size();
		for (int i = 0; i < count; ++i)
		{
			Card card = m_TenCardList.get(i);
			
			if (i < 5)
				Cocos2dManager.SetPosition( this, card, TEN_X + i * DEPTH, m_y1);
			else
				Cocos2dManager.SetPosition( this, card, TEN_X + (i % 5) * DEPTH, m_y2);	
		}
	}
	
	public void UpdatePositionFive() {
		int count = m_FiveCardList.size();
		for (int i = 0; i < count; ++i)
		{
			Card card = m_FiveCardList.get(i);
			
			if (i < 5)
				Cocos2dManager.SetPosition( this, card, FIVE_X + i * DEPTH, m_y1);
			else
				Cocos2dManager.SetPosition( this, card, FIVE_X + (i % 5) * DEPTH, m_y2);	
		}
	}

	/**
	 * Index 17 goes to x 327 + (17 % 8) * 14 = 341 on the third row.
	 */
	public void UpdatePositionPee() {
		int count = m_PeeCardList.size();
		for (int i = 0; i < count; ++i)
		{
			Card card = m_PeeCardList.get(i);
			
			if (i < 8)
				Cocos2dManager.SetPosition( this, card, PEE_X + i * DEPTH, m_y1);
			else if (i < 16)
				Cocos2dManager.SetPosition( this, card, PEE_X + (i % 8) * DEPTH, m_y2);
			else
				Cocos2dManager.SetPosition( this, card, PEE_X + (i % 8) * DEPTH, m_y3);
		}
	}
	
	/**
	 * Resets rotation, switches to the small face and hides shadow and back before attaching. The
	 * card is parked at (-200, -200) until the row update places it. A card with no category flag
	 * stays there, is in no list and is not scored.
	 */
	public void AddCard( Card card) {
		card.setRotation(0);
		card.ShowCardSmall();
		card.HideCardShadow();
		card.HideCardBack();
		Cocos2dManager.AddChild( this, card, -200.0f, -200.0f );
		
		if (card.m_bGwang) {
			m_GwangCardList.add(card);
			UpdatePositionGwang();
		}
		else if (card.m_bTen) {
			m_TenCardList.add(card);	
			UpdatePositionTen();
		}
		else if (card.m_bFive) {
			m_FiveCardList.add(card);
			UpdatePositionFive();
		}
		else if (card.m_bPee) {
			m_PeeCardList.add(card);
			UpdatePositionPee();
		}
		// Runs even when no row took the card, so labels and the stored score always match the
		// lists.
		SetScoreInfo();
	}
	
	/**
	 * True if a card with this ID is in any row; returns at the first match.
	 */
	public boolean FindCard(int iCardID) {
		for (Card card : m_PeeCardList) {
			if (card.m_iCardID == iCardID) {
				return true;
			}
		}
		for (Card card : m_FiveCardList) {
			if (card.m_iCardID == iCardID) {
				return true;
			}
		}
		for (Card card : m_TenCardList) {
			if (card.m_iCardID == iCardID) {
				return true;
			}
		}
		for (Card card : m_GwangCardList) {
			if (card.m_iCardID == iCardID) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same search as FindCard but on m_iCardNum, so any card sharing that number matches.
	 */
	public boolean FindCardByCardNum(int iCardNum) {
		for (Card card : m_PeeCardList) {
			if (card.m_iCardNum == iCardNum) {
				return true;
			}
		}
		for (Card card : m_FiveCardList) {
			if (card.m_iCardNum == iCardNum) {
				return true;
			}
		}
		for (Card card : m_TenCardList) {
			if (card.m_iCardNum == iCardNum) {
				return true;
			}
		}
		for (Card card : m_GwangCardList) {
			if (card.m_iCardNum == iCardNum) {
				return true;
			}
		}
		return false;
	}
	
	public int GetGwangCount() {
		return m_GwangCardList.size();	
	}
	
	public int GetTenCount() {	
		return m_TenCardList.size();	
	}
	
	public int GetFiveCount() {		
		return m_FiveCardList.size();
	}
	
	/**
	 * Only the gwang row is searched; scoring uses a hit to give three gwang 2 points instead of
	 * 3.
	 */
	public boolean FindBiGwang() {	
		for (Card card : m_GwangCardList) {
			if (card.m_iCardNum == 45) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Counts only the ten row; the three dan counts below look only at the five row.
	 */
	public int GetGodoriCount() {	
	  int godoriCount = 0;
	  for (Card card : m_TenCardList) {
	    if (card.m_bGodori) {
	      godoriCount++;
	    }
	  }
	  return godoriCount;
	}
	
	public int GetHongDanCount() {
	  int hongDanCount = 0;
	  for (Card card : m_FiveCardList) {
	    if (card.m_bHongdan) {
	      hongDanCount++;
	    }
	  }
	  return hongDanCount;
	}
	
	public int GetChungDanCount() {
	  int chungDanCount = 0;
	  for (Card card : m_FiveCardList) {
	    if (card.m_bChungdan) {
	      chungDanCount++;
	    }
	  }
	  return chungDanCount;
	}
	
	public int GetChoDanCount() {
	  int choDanCount = 0;
	  for (Card card : m_FiveCardList) {
	    if (card.m_bChodan) {
	      choDanCount++;
	    }
	  }
	
	  return choDanCount;
	}
	
	/**
	 * Unlike the set counts, both mission counts look at all four rows.
	 */
	public int GetMainMissionCount() {
	  int missionCount = 0;
	  for (Card card : m_PeeCardList) {
	    if (card.m_bMainMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_FiveCardList) {
	    if (card.m_bMainMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_TenCardList) {
	    if (card.m_bMainMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_GwangCardList) {
	    if (card.m_bMainMission) {
	      missionCount++;
	    }
	  }
	
	  return missionCount;
	}
	
	public int GetSubMissionCount() {
	  int missionCount = 0;
	  for (Card card : m_PeeCardList) {
	    if (card.m_bSubMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_FiveCardList) {
	    if (card.m_bSubMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_TenCardList) {
	    if (card.m_bSubMission) {
	      missionCount++;
	    }
	  }
	  for (Card card : m_GwangCardList) {
	    if (card.m_bSubMission) {
	      missionCount++;
	    }
	  }
	
	  return missionCount;
	}
	
	/**
	 * Scores from scratch. Gwang: 3 gives 2 if FindBiGwang finds its card, else 3; 4 gives 4; 5
	 * gives 15; fewer give 0. Three or more godori add 5, and each dan set of three or more adds
	 * 3. Tens and fives add count - 4 from five cards up, and pee points add points - 9 from ten
	 * up, then the go count is added. Example: three gwang without card 45, six tens, 11 pee
	 * points and go 1 give 3 + 2 + 2 + 1 = 8.
	 */
	public void SetScoreInfo() {
		int score = 0;
		
		m_iTenCount = m_TenCardList.size();
		m_iFiveCount = m_FiveCardList.size();
		m_iPeeCount = 0;

			for (Card card : m_PeeCardList) {
		    	m_iPeeCount += card.m_iPeeScore;
		}
			   
		m_sTenCount = Integer.toString(m_iTenCount);		
		m_sFiveCount = Integer.toString(m_iFiveCount);	
		m_sPeeCount  =  Integer.toString(m_iPeeCount);
		
		// Sets the flag at seven or more tens; nothing here clears it, so it stays set after tens
		// are removed.
		if (m_iTenCount >= 7) {
			if (m_iType == 1)
				S.G().m_UserGameManager.m_bMguri = true;
			else
				S.G().m_ComGameManager.m_bMguri = true;
		}
		 int gwangCount = GetGwangCount();
		 if (gwangCount == 3) {
			 boolean bBiGwang = FindBiGwang();
			 if (bBiGwang)
				 score += 2;
			 else
				 score += 3;
		 }
		 else if (gwangCount == 4)
			 score += 4;
		 else if (gwangCount == 5)
			 score += 15;
	
		 if (GetGodoriCount() >= 3)
		   score += 5;
		 if (GetHongDanCount() >= 3)
		   score += 3;
		 if (GetChungDanCount() >= 3)
		   score += 3;
		 if (GetChoDanCount() >= 3)
		   score += 3;
		 if (m_iTenCount >= 5)
		 {
		   score += m_iTenCount - 4;
		 }
		 if (m_iFiveCount >= 5)
		 {
		   score += m_iFiveCount - 4;
		 }
		 if (m_iPeeCount >= 10)
		 {
		   score += m_iPeeCount - 9;
		 }
		 if (m_iType == 1)
		      score += S.G().m_UserGameManager.m_iGo;
		 else
		      score += S.G().m_ComGameManager.m_iGo;
		 // Overwrites the manager's score instead of adding to it.
		 if (m_iType == 1)
		      S.G().m_UserGameManager.m_iScore = score;
		 else
		      S.G().m_ComGameManager.m_iScore = score;
		 
		 // only the last card of each row shows the row's count
		 int curIdx = 0;
		 int count = m_PeeCardList.size();
		 for (Card card : m_PeeCardList) {
			 // Hiding the label on every card first clears the one left on a card that is no
			 // longer last. The gwang row gets no label.
			 card.HideCardInfo();
			 if (curIdx == count-1) {
				card.SetCardScoreInfo(m_sPeeCount);
				card.ShowCardInfo();
			 }
			 ++curIdx;
		 }
		 curIdx = 0;
		 count = m_FiveCardList.size();
		 for (Card card : m_FiveCardList) {
			 card.HideCardInfo();
			 if (curIdx == count-1) {
				 card.SetCardScoreInfo(m_sFiveCount);
				 card.ShowCardInfo();
			 }
			 ++curIdx;
		 }
		 
		 curIdx = 0;
		 count = m_TenCardList.size();
		 for (Card card : m_TenCardList) {
			 card.HideCardInfo();
			 if (curIdx == count-1) {
				 card.SetCardScoreInfo(m_sTenCount);
				 card.ShowCardInfo();
			 }
			 ++curIdx;
		 }
	 
	}
	
	/**
	 * Returns pee points as of the last SetScoreInfo, not the pee card count.
	 */
	public int GetPeeCount() {
		return m_iPeeCount;
	}
		
	/**
	 * Removes and returns one pee card. Asking 3 or more tries scores 3, 2, 1 in that order;
	 * asking 2 tries 2, 1, 3; asking 1 tries 1, 2, 3. In each pass the first match in list order
	 * wins. Zero or less, an empty row, or no card scoring 1 to 3 returns null and removes
	 * nothing. Example: scores [1, 2, 1] with 3 asked returns the 2 card.
	 */
	public Card GetPeeCard( int iCount) {
		if (m_PeeCardList.size() == 0)
			return null;
		else {
			if (iCount >= 3) {
				Card pCard = null;

				for (Card card : m_PeeCardList) {
			    	if (card.m_iPeeScore == 3) {
			    		pCard = card;
			    		break;
			    	}
				}
				
				if (pCard == null) {		
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 2) {
				    		pCard = card;
				    		break;
				    	}
					}
				}
				
				if (pCard == null) {		
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 1) {
				    		pCard = card;
				    		break;
				    	}
					}
				}
		
				// The card leaves the list before UpdatePositionPee so the rest close the gap, and
				// before SetScoreInfo so its points drop out. removeChild passes false, so the
				// card's actions are not cleaned up.
				if (pCard != null) {
					m_PeeCardList.remove(pCard);
					pCard.HideCardInfo();
					pCard.ShowCardShadow();
					this.removeChild(pCard, false);
					UpdatePositionPee();
					SetScoreInfo();
				}
				return pCard;
			}
			else if (iCount == 2) {
				Card pCard = null;
		
				for (Card card : m_PeeCardList) {
			    	if (card.m_iPeeScore == 2) {
			    		pCard = card;
			    		break;
			    	}
				}
				
				if (pCard == null) {
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 1) {
				    		pCard = card;
				    		break;
				    	}
					}
				}
		
				if (pCard == null) {
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 3) {
				    		pCard = card;
				    		break;
				    	}
					}
				}
		
				if (pCard != null) {
					m_PeeCardList.remove(pCard);
					pCard.HideCardInfo();
					pCard.ShowCardShadow();
					this.removeChild(pCard, false);
					UpdatePositionPee();
					SetScoreInfo();
				}
				return pCard;
			}	
			else if (iCount == 1) {
				Card pCard = null;
		
				for (Card card : m_PeeCardList) {
			    	if (card.m_iPeeScore == 1) {
			    		pCard = card;
			    		break;
			    	}
				}
				
				if (pCard == null) {
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 2) {
				    		pCard = card;
				    		break;
				    	}
					}
				}
		
				if (pCard == null) {
					for (Card card : m_PeeCardList) {
				    	if (card.m_iPeeScore == 3) {
				    		pCard = card;
				    		break;
				    	}
					}
				} 
		
				if (pCard != null) {
					m_PeeCardList.remove(pCard);
					pCard.HideCardInfo();
					pCard.ShowCardShadow();
					this.removeChild(pCard, false);
					UpdatePositionPee();
					SetScoreInfo();
				}
				return pCard;
			}
		
			return null;
		}	
	}
		
	/**
	 * Removes the newest pee card; the removal steps match GetPeeCard's.
	 */
	public Card GetLastPeeCard() {
		int iCount = m_PeeCardList.size();
		if (iCount == 0)
			return null;
		else {
			Card pCard = m_PeeCardList.remove(iCount-1);
			pCard.HideCardInfo();
			pCard.ShowCardShadow();
			this.removeChild(pCard, false);
			UpdatePositionPee();
			SetScoreInfo();
			return pCard;
		}
	}
	
	/**
	 * Unlike the other GetLast methods, this one does not show the card's shadow before handing it
	 * back.
	 */
	public Card GetLastGwangCard() {
		int iCount = m_GwangCardList.size();

		if (iCount == 0)
			return null;
		else {
			Card pCard = m_GwangCardList.remove(iCount-1);
			pCard.HideCardInfo();
			this.removeChild(pCard, false);
			UpdatePositionGwang();
			SetScoreInfo();
			return pCard;
		}
	}
	
	/**
	 * Removing tens lowers the score but does not undo m_bMguri.
	 */
	public Card GetLastTenCard() {
		int iCount = m_TenCardList.size();
		
		if (iCount == 0)
			return null;
		else {
			Card pCard = m_TenCardList.remove(iCount-1);
			pCard.HideCardInfo();
			pCard.ShowCardShadow();
			this.removeChild(pCard, false);
			UpdatePositionTen();
			SetScoreInfo();
			return pCard;
		}
	}
	
	/**
	 * Returns null on an empty row; otherwise the five row is re-laid out and rescored before the
	 * card is returned.
	 */
	public Card GetLastFiveCard() {
		int iCount = m_FiveCardList.size();

		if (iCount == 0)
			return null;
		else {
			Card pCard = m_FiveCardList.remove(iCount-1);
			pCard.HideCardInfo();
			pCard.ShowCardShadow();
			this.removeChild(pCard, false);
			UpdatePositionFive();
			SetScoreInfo();
			return pCard;
		}
	}
}
