/*
 * Manages the twelve open table slots, each a nested Slot node holding a stack of face-up cards
 * grouped by card ID. AddCard and FindSlot choose a slot by the same rule: the first non-empty
 * slot whose ID matches, otherwise the first empty slot in ID order, otherwise 0. Every add or
 * removal in a Slot runs UpdateSlotInfo, which keeps the count, draw depth, card ID and bbuk user
 * consistent with its card list, and then UpdatePosition, which lays the cards out diagonally from
 * the anchor given by GetSlotX and GetSlotY. ReArrangeSlot moves whole stacks from slots 8 to 11
 * into empty slots with lower IDs. The remaining methods look up a slot by ID and query it or take
 * cards from it.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

public class BadakOpenedSlot extends CCNode
{
	// Variable Slot List
	public ArrayList<Slot> m_SlotList 			= new ArrayList<Slot>();
	
	// Position Constant
	public static final int SLOT0_X 	= 14;
	/**
	 * Anchor positions per slot. GetSlotX shares x between slots 0/2, 1/3, 4/6 and 5/7, and
	 * GetSlotY shares y between 0/1/4/5, 2/3/6/7, 8/9 and 10/11, so only the first constant of
	 * each group is read; the others repeat the same values.
	 */
	public static final int SLOT0_Y 	= 165;

	public static final int SLOT1_X 	= 117;
	public static final int SLOT1_Y 	= 165;

	public static final int SLOT2_X 	= 14;
	public static final int SLOT2_Y 	= 409;

	public static final int SLOT3_X 	= 117;
	public static final int SLOT3_Y 	= 409;

	public static final int SLOT4_X 	= 291;
	public static final int SLOT4_Y 	= 165;

	public static final int SLOT5_X 	= 394;
	public static final int SLOT5_Y 	= 165;

	public static final int SLOT6_X 	= 291;
	public static final int SLOT6_Y 	= 409;

	public static final int SLOT7_X 	= 394;
	public static final int SLOT7_Y 	= 409;

	/**
	 * Slots 8 and 10 lie between the two rows of the left block (x 14 to 117), and slots 9 and 11
	 * lie between the rows of the right block (x 291 to 394).
	 */
	public static final int SLOT8_X 	= 66;
	public static final int SLOT8_Y 	= 286;

	public static final int SLOT9_X 	= 342;
	public static final int SLOT9_Y 	= 286;

	public static final int SLOT10_X 	= 109;
	public static final int SLOT10_Y 	= 353;

	public static final int SLOT11_X 	= 385;
	public static final int SLOT11_Y 	= 353;
	
    // ***********************************************************************************************
    // Construtor
    //
    // ***********************************************************************************************
	public BadakOpenedSlot()
    {
        // Set Content Size
        this.setContentSize( 480.0f, 800.0f );

        // Each slot is attached at (0,0) with the same 480x800 content size as this node, and the
        // slot places its own cards at its anchor coordinates.
        for(int i=0; i<12; i++)
        {
            // Add slot
            Slot pSlot = new Slot(i);
            // The slot's anchor is fixed in its constructor through SetXY, so position data never
            // changes after construction.
            m_SlotList.add(pSlot);

            // Add card slot
            Cocos2dManager.AddChild(this, pSlot, 0, 0);
        }

	}

    // ***********************************************************************************************
    // Public - Init()
    // 모든 Slot을 초기화한다.
    // ***********************************************************************************************
    public void Init()
    {
        // Empties every slot and resets its ID, count and bbuk user; the twelve Slot nodes
        // themselves are kept.
        for(Slot pSlot : m_SlotList)
        {
            pSlot.Init();
        }
    }
    
    // ***********************************************************************************************
    // Public - InitSlotCardArrange()
    //
    // ***********************************************************************************************
    public void InitSlotCardArrange()
    {
        // All eight top cards are removed before any is re-added, so slots 0 to 7 are empty when
        // AddCard runs again. Matching IDs therefore merge and stacks are packed from slot 0. For
        // example, if slots 0 and 3 each hold a single card of ID 5, both end up in slot 0. Each
        // of slots 0 to 7 is expected to hold a card here.
        ArrayList<Card> cardOrderList = new ArrayList<Card>();

        for(int i=0; i<8; i++)
        {
            // Takes the top card of slot i, which also updates that slot's count and ID.
            cardOrderList.add( GetLastCard(i));
        }

        for(Card pCard : cardOrderList)
        {
            AddCard(pCard);
        }
    }

    // ***********************************************************************************************
    // Public - AddCard(Card pCard)
    // Slot에 Card를 추가한다. 
    // 해당 ID로 Stack되어 있는 Slot이 있으면 해당 Slot에, 없으면 빈 Slot중 가장 첫번째에 Card를 추가한다. 
    // ***********************************************************************************************
    public int AddCard(Card pCard)
    {
        // 1. Get same slot number
        for(Slot pSlot : m_SlotList)
        {
            // Only non-empty slots are compared, because an emptied slot has its ID reset to 0.
            if(pSlot.GetCount() > 0)
            {
                if(pSlot.GetCardID() == pCard.m_iCardID)
                {
                    // Joins the existing stack; the slot keeps the ID set by its first card.
                    pSlot.AddCard(pCard);
                    return pSlot.GetSlotID();
                }
            }
        }

        // 2. empty slot 
        for(Slot pSlot : m_SlotList)
        {
            // Empty slots are scanned in ID order, so slots 0 to 7 fill before the outer slots 8
            // to 11.
            if(pSlot.GetCount() == 0)
            {
                pSlot.AddCard(pCard);

                return pSlot.GetSlotID();
            }
        }

        // Reached only when all twelve slots hold other IDs. The card is not placed, and the
        // returned 0 is the same value as for slot 0.
        return 0;
    }

    // ***********************************************************************************************
    // Public - AddCard(Card pCard, int iSlotID)
    //
    // ***********************************************************************************************
    public void AddCard(Card pCard, int iSlotID)
    {
        // Places the card in the given slot without checking IDs. In a non-empty slot the slot's
        // ID stays that of its first card. An ID outside 0 to 11 throws from get.
        Slot slot = m_SlotList.get(iSlotID);
        slot.AddCard(pCard);
    }

    // ***********************************************************************************************
    // Public - FindSlot(Card pCard)
    // Card가 들어갈 Slot ID를 반환한다.
    // 해당 ID로 Stack되어 있는 Slot이 있으면 해당 Slot을, 없으면 빈 Slot중 가장 첫번째를 반환한다. 
    // ***********************************************************************************************
    public int FindSlot(Card pCard)
    {
        // 1. Get same slot number
        for(Slot pSlot : m_SlotList)
        {
            // Uses the same selection as AddCard(Card) but changes no slot, so for the same table
            // state both return the same ID.
            if(pSlot.GetCount() > 0)
            {
                if(pSlot.GetCardID() == pCard.m_iCardID)
                {
                    return pSlot.GetSlotID();
                }
            }
        }

        // 2. empty slot
        for(Slot pSlot : m_SlotList)
        {
            if(pSlot.GetCount() == 0)
            {
                return pSlot.GetSlotID();
            }
        }

        // Same fallback as AddCard: 0 when no slot matches and none is empty.
        return 0;
    }

    // ***********************************************************************************************
    // Public - GetCard(int iSlotID, int iIndex)
    //
    // ***********************************************************************************************
    public Card GetCard(int iSlotID, int iIndex)
    {
        // Removes the card at iIndex from the slot and returns it. It returns null for an empty
        // slot; otherwise an index outside the stack throws.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetCard(iIndex);
    }

    // ***********************************************************************************************
    // Public - GetLastCard(int iSlotID)
    //
    // ***********************************************************************************************
    public Card GetLastCard(int iSlotID)
    {
        // The top card sits at index count-1. For an empty slot this asks for index -1, and
        // Slot.GetCard returns null because it checks the count first.
        int iCount = GetCardCount(iSlotID);
        Slot pSlot = m_SlotList.get(iSlotID);
        
        // Removing the top card changes the slot's depth and repositions the remaining cards.
        return pSlot.GetCard(iCount-1);
    }

    // ***********************************************************************************************
    // Public - GetCardReference(int iSlotID, int iIndex)
    //
    // ***********************************************************************************************
    public Card GetCardReference(int iSlotID, int iIndex)
    {
        // Reads without removing. It returns null for an empty slot or an index at or beyond the
        // count; a negative index throws.
        Slot pSlot = m_SlotList.get(iSlotID);
        
        return pSlot.GetCardReference(iIndex);
    }

    // ***********************************************************************************************
    // Public - GetCardID(int iSlotID)
    // slot에 쌓인 제일 첫번째 card를 기준으로 ID를 반환한다.
    // 전제조건 - slot에 있는 모든 매개체가 card ID가 같기 때문에 가능하다. (card ID is first one)
    // ***********************************************************************************************
    public int GetCardID(int iSlotID)
    {
        // The ID comes from the first card added to the slot while it was empty, and is 0 when the
        // slot is empty.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetCardID();
    }

    // ***********************************************************************************************
    // Public - GetCardNum(int iSlotID, int iIndex)
    //
    // ***********************************************************************************************
    public int GetCardNum(int iSlotID, int iIndex)
    {
        // Index is not checked; an out-of-range index throws from the slot's list.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetCardNum(iIndex);
    }

    // ***********************************************************************************************
    // Public - GetCardCount(int iSlotID)
    // iSlotID에 해당하는 slot에 쌓인 갯수를 반환한다.
    // ***********************************************************************************************
    public int GetCardCount(int iSlotID)
    {
        // Count is the slot's cached m_iCount, refreshed from its list size by UpdateSlotInfo
        // after every change.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetCount();
    }

    // ***********************************************************************************************
    // Public - GetCardCount()
    // 모든 slot에 쌓인 card 갯수의 합을 반환한다.
    // ***********************************************************************************************
    public int GetCardCount()
    {
        int iCardCount = 0;

        for(Slot pSlot : m_SlotList)
        {
            // Reads the private count directly, which an inner class allows; it equals each slot's
            // list size after its last update.
            iCardCount += pSlot.m_iCount;
        }
        return iCardCount;
    }

    // ***********************************************************************************************
    // Public - GetBonusCardCount(int iSlotID)
    // iSlotID에 해당하는 Slot에 있는 Bonus Card 갯수를 반환한다.
    // ***********************************************************************************************
    public int GetBonusCardCount(int iSlotID)
    {
        // Counts cards whose m_bBonusPee flag is set, leaving the stack unchanged.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetBonusCardCount();
    }

    // ***********************************************************************************************
    // Public - GetBonusCard(int iSlotID)
    // iSlotID에 해당하는 Slot에서 Bonus Card를 반환한다.
    // ***********************************************************************************************
    public Card GetBonusCard(int iSlotID)
    {
        // Unlike GetBonusCardCount, this removes the first bonus card from the slot and returns
        // it, or returns null if there is none.
        Slot pSlot = m_SlotList.get(iSlotID);

        return pSlot.GetBonusCard();
    }

    // ***********************************************************************************************
    // Public - SearchBonusCard(void)
    // Search Bonus Card
    // ***********************************************************************************************
    public Card SearchBonusCard()
    {
        // Scans slots 0 to 11 and removes the first bonus card found; the slot it came from is
        // updated and repositioned. It returns null if no slot holds one.
        Card pCard = null;

        for(Slot pSlot : m_SlotList)
        {
            pCard = pSlot.GetBonusCard();
            if(pCard != null)
            {
                break;
            }
        }

        return pCard;
    }

    // ***********************************************************************************************
    // Public - CheckChongTong(void)
    // 총통 검사
    // ***********************************************************************************************
    public void CheckChongTong()
    {
        // Each slot can only set the global ChongTong flag and card ID, never clear them. A later
        // qualifying slot overwrites the ID, and a flag set earlier stays set.
        for(Slot pSlot : m_SlotList)
        {
            pSlot.CheckChongTong();
        }
    }

    // ***********************************************************************************************
    // Public - FindSlotID(int iCardID)
    // iCardID의 card가 쌓여있는 slot ID를 반환한다. 없으면 -1을 반환한다.
    // ***********************************************************************************************
    public int FindSlotID(int iCardID)
    {
        // Unlike FindSlot, a missing ID gives -1 instead of falling back to an empty slot or 0.
        int iSlotID = -1;
        
        for(Slot pSlot : m_SlotList)
        {
            if(pSlot.GetCount() > 0)
            {
                if(pSlot.GetCardID() == iCardID)
                {
                    iSlotID = pSlot.GetSlotID();
                    break;
                }
            }
        }

        return iSlotID;
    }

    // ***********************************************************************************************
    // Public - GetSlot(int iSlotID)
    //
    // ***********************************************************************************************
    public Slot GetSlot(int iSlotID)
    {
    	Slot pSlot = null;
    	// The only accessor here that checks bounds; an ID outside 0 to 11 gives null instead of
    	// throwing.
    	if (iSlotID >= 0 && iSlotID < m_SlotList.size())
    	{
            pSlot = m_SlotList.get(iSlotID);
    	}

        return pSlot;
    }

    // ***********************************************************************************************
    // Public - GetCardIDCount(int iCardID)
    //
    // ***********************************************************************************************
    public int GetCardIDCount(int iCardID)
    {
        int iCardIDCount = 0;
        int iSlotID = FindSlotID(iCardID);
        if(iSlotID > -1)
        {
            // Counts cards in the matching stack minus its bonus cards. For example, a stack of 3
            // with 1 bonus gives 2, and no matching slot gives 0.
            iCardIDCount = GetCardCount(iSlotID) - GetBonusCardCount(iSlotID);
        }
        return iCardIDCount;
    }

    // ***********************************************************************************************
    // Public - ReArrangeSlot(void)
    // Slot8~11에 쌓인 카드들을 앞쪽(Slot0~)의 빈 Slot으로 재배열 시킨다.
    // ***********************************************************************************************
    public void ReArrangeSlot()
    {
		// Slot 8
        if(m_SlotList.get(8).GetCount() > 0)
        {
            // Slot 8 (left side) searches 0 to 7 upward, so the left block is tried first. If no
            // slot is empty, the stack stays in slot 8.
            for(int k=0; k<8; k++)
            {
                if(m_SlotList.get(k).GetCount() == 0)
                {
                    // The bbuk user is copied before any card moves, because removing the last
                    // card resets the source slot's value to 9.
                    m_SlotList.get(k).SetBBukUser( m_SlotList.get(8).GetBBukUser() );
                    while(m_SlotList.get(8).GetCount() > 0)
                    {
                        // Taking index 0 each time moves cards bottom first, so the stack keeps
                        // its order in the target slot.
                        Card pCard = m_SlotList.get(8).GetCard(0);
                        m_SlotList.get(k).AddCard(pCard);
                    }

                    break;
                }
            }
        }

        // Slot 9
        if(m_SlotList.get(9).m_iCount > 0)
        {
            // Slot 9 (right side) searches 7 down to 0, so the right block, slots 4 to 7, is tried
            // first.
            for(int k=7; k>=0; k--)
            {
                if(m_SlotList.get(k).GetCount() == 0)
                {
                    m_SlotList.get(k).SetBBukUser( m_SlotList.get(9).GetBBukUser() );
                    while(m_SlotList.get(9).GetCount() > 0)
                    {
                        Card pCard = m_SlotList.get(9).GetCard(0);
                        m_SlotList.get(k).AddCard(pCard);
                    }

                    break;
                }
            }
        }

        // Slot 10
        if(m_SlotList.get(10).GetCount() > 0)
        {
            // Slot 10 searches up to 9, so slots 8 and 9 count as targets too; they may have just
            // been emptied by the two steps above. The order of these four blocks therefore
            // matters.
            for(int k=0; k<10; k++)
            {
                if(m_SlotList.get(k).GetCount() == 0)
                {
                    m_SlotList.get(k).SetBBukUser( m_SlotList.get(10).GetBBukUser() );
                    while(m_SlotList.get(10).GetCount() > 0)
                    {
                        Card pCard = m_SlotList.get(10).GetCard(0);
                        m_SlotList.get(k).AddCard(pCard);
                    }

                    break;
                }
            }
        }

        // Slot 11
        if(m_SlotList.get(11).m_iCount > 0)
        {
            // Slot 11 searches from 9 downward, so slots 9 and 8 are tried before slot 7.
            for(int k=9; k>=0; k--)
            {
                if(m_SlotList.get(k).GetCount() == 0)
                {
                    m_SlotList.get(k).SetBBukUser( m_SlotList.get(11).GetBBukUser() );
                    while(m_SlotList.get(11).GetCount() > 0)
                    {
                        Card pCard = m_SlotList.get(11).GetCard(0);
                        m_SlotList.get(k).AddCard(pCard);
                    }

                    break;
                }
            }
        }
    }

    // ***********************************************************************************************
    // Public - GetBBukUser(int iSlotID)
    //
    // ***********************************************************************************************
    public int GetBBukUser(int iSlotID)
    {
        // A slot is reset or emptied to a bbuk user of 9.
        Slot pSlot = m_SlotList.get(iSlotID);
        return pSlot.GetBBukUser();
    }
    
    // ***********************************************************************************************
    // Public - SetBBukUser(int iSlotID, int iUser)
    //
    // ***********************************************************************************************
    public void SetBBukUser(int iSlotID, int iUser)
    {
        // Any value is accepted. An empty slot returns to 9 on its next UpdateSlotInfo only after
        // a card is added and then all are removed again.
        Slot pSlot = m_SlotList.get(iSlotID);
        pSlot.SetBBukUser(iUser);
    }
    
    public int GetDrawDepth(int iSlotID)
    {
    	// Distance of the top card from the slot anchor along each axis, as computed by
    	// Slot.GetDrawDepth.
    	Slot pSlot = m_SlotList.get(iSlotID);
    	return pSlot.GetDrawDepth();
    }

    // ***********************************************************************************************
    // Public - GetSlotX(int iSlotID)
    // iSlotID의 x축 좌표를 구한다.
    // ***********************************************************************************************
    public int GetSlotX(int iSlotID)
    {
        int x = 0;
        // Slots sharing a column share an x value. An ID outside 0 to 11 matches no case and gives
        // 0.
        switch (iSlotID)
        {
        case 0:
        case 2:
            x = SLOT0_X;
            break;

        case 1:
        case 3:
            x = SLOT1_X;
            break;

        case 4:
        case 6:
            x = SLOT4_X;
            break;

        case 5:
        case 7:
            x = SLOT5_X;
            break;

        case 8:
            x = SLOT8_X;
            break;

        case 9:
            x = SLOT9_X;
            break;

        case 10:
            x = SLOT10_X;
            break;

        case 11:
            x = SLOT11_X;
            break;
        }

        return x;
    }

    // ***********************************************************************************************
    // Public - GetSlotY(int iSlotID)
    // iSlotID의 y축 좌표를 구한다.
    // ***********************************************************************************************
    public int GetSlotY(int iSlotID)
    {
        int y = 0;
        // Slots sharing a row share a y value. An ID outside 0 to 11 gives 0.
        switch (iSlotID)
        {
        case 0:
        case 1:
        case 4:
        case 5:
            y = SLOT0_Y;
            break;

        case 2:
        case 3:
        case 6:
        case 7:
            y = SLOT2_Y;
            break;

        case 8:
        case 9:
            y = SLOT8_Y;
            break;

        case 10:
        case 11:
            y = SLOT10_Y;
            break;
        }

        return y;
    }
    
    // ---------------------------------------------------------------------------------------------
    // Slot
    //
    // ---------------------------------------------------------------------------------------------
    public class Slot extends CCNode
    {
        /**
         * Set from the first card added while the slot is empty, and reset to 0 when the slot
         * empties.
         */
        private int m_iCardID;
        /**
         * Cached card count that many methods test instead of the list; it is correct only because
         * every change runs UpdateSlotInfo.
         */
        private int m_iCount;

        /**
         * Anchor of the bottom card, computed once from the slot ID.
         */
        private int m_x;
        private int m_y;
        /**
         * Per-card diagonal step in pixels, recomputed from the count by SetDrawDepth.
         */
        private int m_depth = 11;

        /**
         * Starts at 9 and returns to 9 on Init or when the slot empties.
         */
        private int m_iBBukUser = 9;
        private int m_iSlotID;
        
        /**
         * Cards from bottom (index 0) to top; UpdatePosition places them in this order.
         */
        public ArrayList<Card> m_CardList = new ArrayList<Card>();

        // ***********************************************************************************************
        // constructor
        //
        // ***********************************************************************************************
        public Slot(int iSlotID)
        {
            // Set content size
            this.setContentSize(480.0f, 800.0f);

             // Must be set before Init and SetXY, because SetXY looks up the anchor by this ID.
             m_iSlotID = iSlotID;

            // Set variable value
            Init();

            // member x,y setup
            SetXY();
        }

        // ***********************************************************************************************
        // X,Y
        //
        // ***********************************************************************************************
        public void SetXY()
        {
            m_x = GetSlotX(m_iSlotID);
            m_y = GetSlotY(m_iSlotID);
        }

        // ***********************************************************************************************
        // Init()
        //
        // ***********************************************************************************************
        public void Init()
        {
            // Card list 초기화
            m_CardList.clear();

            // Cocos2D remove all child
            removeAllChildren(true);
            
            m_iCardID = 0;
            m_iCount = 0;
            m_iBBukUser = 9;
        }

        // ***********************************************************************************************
        // SetDrawDepth()
        // Slot에 쌓인 Card의 그려지는 거리 설정(쌓인 장수에 따라 그려지는 거리 달라짐)
        // ***********************************************************************************************
        public void SetDrawDepth()
        {
            // The default step of 11 applies to 0, 1 or 3 cards; 2 cards use 17 and 4 or more use
            // 9. For example, 4 cards have the top one 9 * 3 = 27 pixels from the anchor.
            m_depth = 11;

            // Depth 
            if(m_iCount == 2)
            {
                m_depth = 17;
            }
            else if(m_iCount > 3)
            {
                m_depth = 9;
            }

        }

        // ***********************************************************************************************
        // GetDrawDepth()
        // 맨위의 Card와의 거리 반환
        // ***********************************************************************************************
        public int GetDrawDepth()
        {
            // Offset of the top card. For example, 2 cards give 17 * 1 = 17. An empty slot gives
            // 11 * -1 = -11.
            return m_depth * (m_iCount - 1);
        }

        // ***********************************************************************************************
        // UpdatePosition()
        //
        // ***********************************************************************************************
        public void UpdatePosition()
        {
            // Repositions every card, because a change in count can change m_depth and shift all
            // of them.
            for(int i=0; i<m_CardList.size(); i++)
            {
                Card pCard = m_CardList.get(i);
                // Each card steps m_depth along both axes. For example, the third of three cards
                // in slot 0 uses depth 11 and goes to (14 + 22, 165 + 22) = (36, 187).
                int iCardX = m_x + (m_depth * i);
                int iCardY = m_y + (m_depth * i);
                
                Cocos2dManager.SetPosition(this, pCard, iCardX, iCardY);
            }
        }

        // ***********************************************************************************************
        // AddCard()
        //
        // ***********************************************************************************************
        public void AddCard(Card pCard)
        {
            // card rotation set
            pCard.setRotation(0);

            pCard.ShowCardMiddle();
            pCard.HideCardShadow();

            // Cards in open slots show their face, unlike the closed and sort piles, which show
            // the back.
            pCard.HideCardBack();

            // Card Add
            Cocos2dManager.AddChild(this, pCard, -200, -200);
            
            // Card list add
            m_CardList.add(pCard);

            // card id setup
            if(m_iCount == 0)
            {
                // m_iCount still holds the count from before this card, so the ID is taken only
                // when the slot was empty. Cards with another ID added later leave it unchanged.
                m_iCardID = pCard.m_iCardID;
            }

            // update Slot information
            // Slot의 card개수, depth, cardID 등의 정보 update
            UpdateSlotInfo();

            // UpdatePosition
            UpdatePosition();
        }

        // ***********************************************************************************************
        // GetCard()
        // slot에서 index에 해당하는 card를 꺼내 반환한다.
        // 요구조건 - Slot에 있는 Card에 대해 Update 한다.(Card Count, Depth, CardID 등)
        // ***********************************************************************************************
        public Card GetCard(int iIndex)
        {
            Card pCard = null;

            // Uses the cached count; an empty slot returns null, which GetLastCard relies on when
            // it asks for index -1.
            if(m_iCount == 0)
            {
                pCard = null;
            }
            else
            {
                // Apart from the empty check, the index is not checked here; an out-of-range index
                // throws.
                pCard = m_CardList.get(iIndex);

                // 아래 그림자 표시
                pCard.ShowCardShadow();

                // Remove list
                m_CardList.remove(iIndex);

                // Remove object
                removeChild(pCard, false);

                // update Slot information
                UpdateSlotInfo();
                
                // UpdatePosition
                UpdatePosition();
            }

            return pCard;
        }

        // ***********************************************************************************************
        // GetBonusCard()
        // 첫번째 bonus card를 꺼내 반환한다.
        // 요구조건 - Slot에 있는 Card에 대해 Update 한다(Card Count, Depth, CardID 등)
        // ***********************************************************************************************
        public Card GetBonusCard()
        {
            Card pCard = null;
            for(Card pTempCard : m_CardList)
            {
                if(pTempCard.m_bBonusPee == true)
                {
                    // The loop breaks right after removing from m_CardList, so the for-each never
                    // advances over the changed list and no ConcurrentModificationException
                    // arises.
                    pCard = pTempCard;
                    
                    // 아래 그림자 표시
                    pCard.ShowCardShadow();
                    
                    // Remove list
                    m_CardList.remove(pTempCard);
                    
                    // Remove object
                    removeChild(pCard, false);

                    // update Slot information
                    UpdateSlotInfo();
                    
                    // UpdatePosition
                    UpdatePosition();
                    
                    break;
                }
            }
            
            return pCard;
        }

        // ***********************************************************************************************
        // GetCardReference()
        // index에 해당하는 card를 slot에서 꺼내지 않고 반환한다.
        // ***********************************************************************************************
        public Card GetCardReference(int iIndex)
        {
            Card pCard = null;

            if(m_iCount == 0)
            {
                pCard = null;
            }
            else
            {
                // Guards only the upper bound; a negative index still throws from get.
                if(iIndex < m_iCount)
                {
                    pCard = m_CardList.get(iIndex);
                }
            }

            return pCard;
        }

        // ***********************************************************************************************
        // UpdateSlotInfo()
        // Slot의 카드 개수와 cardID 정보를 알기 위해 카드 옮길 때 마다 최신의 정보가 필요하다.
        // ***********************************************************************************************
        public void UpdateSlotInfo()
        {
            // card count 
            m_iCount = m_CardList.size();
            
            // SetDrawDepth
            SetDrawDepth();
            
            // IF Card count value is 0, Clear Card ID
            if(m_iCount == 0)
            {
                // An emptied slot goes back to ID 0 and bbuk user 9, the same state as after Init,
                // so AddCard and FindSlot treat it as free.
                m_iCardID = 0;
                m_iBBukUser = 9;
            }
        }

        // ***********************************************************************************************
        // CheckChongTong()
        // 1개의 slot에 같은 ID의 카드 4장이 쌓여있으면 총통
        // 이 때 m_bChongTong변수 설정해줌
        // ***********************************************************************************************
        public void CheckChongTong()
        {
            // card count 
            if(m_iCount >= 4)
            {
                // Counts only cards whose ID equals the slot's ID, so bonus cards or cards with
                // another ID do not count. For example, 5 cards, 4 of the slot's ID and 1 with
                // another ID, give 4.
                int iCount = 0;
                for(Card pTempCard : m_CardList)
                {
                    if(m_iCardID == pTempCard.m_iCardID)
                    {
                        iCount++;
                    }
                }

                // Exactly four are required; when it matches, this sets the global flag and
                // records the ID without clearing anything else.
                if(iCount == 4)
                {
                    S.G().m_bChongTong = true;
                    S.G().m_iChongTongCardID = m_iCardID;
                }
            }
        }

        // ***********************************************************************************************
        // GetCardID()
        // Slot에 쌓인 Card ID를 반환한다.
        // ***********************************************************************************************
        public int GetCardID()
        {
            return m_iCardID;
        }
        
        // ***********************************************************************************************
        // GetCardNum()
        // Slot에 쌓인 Card의 num을 반환한다.
        // ***********************************************************************************************
        public int GetCardNum(int iNum)
        {
            // Reads the card at the given index without removing it; an out-of-range index throws.
            Card pCard = m_CardList.get(iNum);
            
            return pCard.m_iCardNum;            
        }

        // ***********************************************************************************************
        // GetCount()
        // Slot에 쌓인 Card 개수를 반환한다
        // ***********************************************************************************************
        public int GetCount()
        {
            return m_iCount;
        }
        
        // ***********************************************************************************************
        // GetSlotID()
        // Slot ID를 반환한다
        // ***********************************************************************************************
        public int GetSlotID()
        {
            return m_iSlotID;
        }
        
        // ***********************************************************************************************
        // GetBonusCardCount()
        // Slot안에서 얼마나 많은 bonus card가 있는가?
        // ***********************************************************************************************
        public int GetBonusCardCount()
        {
            int iBonusCardCount = 0;
            for(Card pTempCard : m_CardList)
            {
                if(pTempCard.m_bBonusPee == true)
                {
                	iBonusCardCount++;
                }
            }

            return iBonusCardCount;
        }

        // ***********************************************************************************************
        // GetBBukUser()
        // BBuk user를 반환한다
        // ***********************************************************************************************
        public int GetBBukUser()
        {
            return m_iBBukUser;
        }
        
        // ***********************************************************************************************
        // SetBBukUser(iUser)
        // set user
        // ***********************************************************************************************
        public void SetBBukUser(int iUser)
        {
            m_iBBukUser = iUser;
        }

        //=================================================================================================
        // [Slot에 쌓여 있는 카드들의 타입 검사 메소드들]
        //=================================================================================================

        public boolean FindGodori()
        {
            // Each Find method stops at the first card with its flag set and returns false for an
            // empty slot.
            boolean found = false;
            
            for(Card pCard : m_CardList)
            {
                if(pCard.m_bGodori == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }
        
        public boolean FindHongDan()
        {
            boolean found = false;
            
            for(Card pCard : m_CardList)
            {
                if(pCard.m_bHongdan == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }
        
        public boolean FindChungDan()
        {
            boolean found = false;
            
            for(Card pCard : m_CardList)
            {
                if(pCard.m_bChungdan == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }
        
        public boolean FindChoDan()
        {
            boolean found = false;
            
            for(Card pCard : m_CardList)
            {
                if(pCard.m_bChodan == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }

        public boolean FindJokBo()
        {
            boolean found = false;

            for(Card pCard : m_CardList)
            {
                // True if any single card carries any one of the four set flags checked
                // individually above.
                if(pCard.m_bGodori == true || pCard.m_bHongdan == true || pCard.m_bChungdan == true || pCard.m_bChodan == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }
        
        public boolean FindGwang()
        {
            boolean found = false;
            
            for(Card pCard : m_CardList)
            {
                if(pCard.m_bGwang == true)
                {
                    found = true;
                    break;
                }
            }

            return found;
        }
        
        public boolean FindSSangPee()
        {
            for(Card pCard : m_CardList)
            {
                // Needs both the pee flag and a pee score of at least 2 on the same card.
                if(pCard.m_bPee == true && pCard.m_iPeeScore >= 2 )
                {
                    return true;
                }
            }

            return false;
        }
        
        public boolean FindMission()
        {
        	for(Card pCard : m_CardList)
        	{
        		// Both mission flags must be set on the same card; one card with each flag alone
        		// is not enough.
        		if(pCard.m_bMainMission == true && pCard.m_bSubMission)
                {
                    return true;
                }
        	}
        	
        	return false;
        }
    }
}
