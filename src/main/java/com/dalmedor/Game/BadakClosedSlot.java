/*
 * Builds the full set of card objects once in the constructor and uses them as the closed draw
 * pile for each round. ShuffleCard resets the 51 load cards and the two item cards, shuffles a
 * copy of the load list and passes every card to a BadakSortSlot in that shuffled order. AddCard
 * stacks cards face down in m_CardList, each drawn a little lower than the one before, and GetCard
 * takes from the end of the list, so the last card added is the first drawn. Init must run before
 * refilling, since it empties the pile and drops its child nodes.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCNode;

public class BadakClosedSlot extends CCNode 
{
	// Card Lists
    public ArrayList<Card> m_CardLoadList = new ArrayList<Card>();
    /**
     * Cards 53 and 54 are kept apart from the load list: ShuffleCard resets them but does not
     * shuffle them or pass them on, and ShowMissionInfo visits them.
     */
    public ArrayList<Card> m_CardItemList = new ArrayList<Card>();
    /**
     * Closed pile in stacking order; the last element is the top card, which GetCard removes and
     * which GetFinalCardY reads.
     */
    public ArrayList<Card> m_CardList = new ArrayList<Card>();
	
    // Constant Variable
    public static final int CLOSED_CARD_X 			= 208;
    /**
     * Y of the bottom card; each later card's y is lowered by CLOSED_CARD_DEPTH per card already
     * in the pile.
     */
    public static final int CLOSED_CARD_Y 			= 300;
    public static final int CLOSED_CARD_DEPTH 		= 3;

    // ***********************************************************************************************
    // Constructor
    //
    // ***********************************************************************************************
	public BadakClosedSlot()
	{
		// Set Content Size
        this.setContentSize( 480.0f, 800.0f );
        
        // Card Load
        for(int i=1; i<49; i++)
        {
        	// The loop creates IDs 1 to 48, and the next three lines add 49, 50 and 51, giving 51
        	// load cards.
        	m_CardLoadList.add( new Card(i) );
        }
        
        // Card Load
        m_CardLoadList.add( new Card(49) );
        m_CardLoadList.add( new Card(50) );
        m_CardLoadList.add( new Card(51) );
        
        // Card Item
        m_CardItemList.add( new Card(53) );
        m_CardItemList.add( new Card(54) );

	}

    // ***********************************************************************************************
    // Public - Init()
    // Card 목록과 자식 노드를 초기화한다.
    // ***********************************************************************************************
    public void Init()
    {
        // Reset Card List
        m_CardList.clear();

        // Remove all children
        removeAllChildren(true);
    }

    // ***********************************************************************************************
    // Public - ShuffleCard()
    //
    // ***********************************************************************************************
    public void ShuffleCard(BadakSortSlot pCardSortSlot)
    {
        // Shuffling a separate list leaves m_CardLoadList in ID order for ShowMissionInfo and the
        // next ShuffleCard.
        ArrayList<Card> cardLoadList = new ArrayList<Card>();

        // Card Item
        for (Card pCard : m_CardItemList)
        {
            // Item cards are reset here even though they do not join the shuffled deck.
            pCard.Init();
        }

        for (Card pCard : m_CardLoadList)
        {
            // Each load card is reset before reuse so state from the previous round is cleared.
            pCard.Init();
        	cardLoadList.add(pCard);
        }

        // Shuffle
        Collections.shuffle(cardLoadList);

        // Card Shuffle
        for (Card pCard : cardLoadList)
        {
        	// Cards reach the sort slot in shuffled order, which is the order
        	// BadakSortSlot.GetCard later hands them out.
        	pCardSortSlot.AddCard(pCard);
        }
    }
    
    /**
     * Has an effect only while the global mission flag is set; it then asks every load card and
     * every item card to show its mission marker.
     */
    public void ShowMissionInfo()
    {
    	if (S.G().m_bMissionEnable)
    	{
			for (Card pCard : m_CardLoadList)
			{
				pCard.ShowCardMission();
			}

			for (Card pCard : m_CardItemList)
			{
				pCard.ShowCardMission();
			}
    	}
    }

    // ***********************************************************************************************
    // Public - AddCard()
    //
    // ***********************************************************************************************
    public void AddCard(Card pCard)
    {
        // Card Add
        m_CardList.add(pCard);

        // Find last card
        int iIndex = m_CardList.size()- 1;
        // Offset grows with stack height; for example, the fourth card (index 3) is placed at y =
        // 300 - 3 * 3 = 291.
        int yPos = CLOSED_CARD_Y - (iIndex * CLOSED_CARD_DEPTH);

        // Card Rotation & Front/Shadow
        pCard.setRotation(0);
        // The card is shown with its back up and no shadow while it sits in the closed pile.
        pCard.ShowCardMiddle();
        pCard.HideCardShadow();
        pCard.ShowCardBack();

        // Card Add
        Cocos2dManager.AddChild(this, pCard, CLOSED_CARD_X, yPos);
    }

    // ***********************************************************************************************
    // Public - GetCard()
    // Card Slot에서 마지막 Card를 반환한다.
    // ***********************************************************************************************
    public Card GetCard()
    {
        // An empty pile returns null and changes nothing.
        Card pCard = null;

        if(m_CardList.size() == 0)
        {
            pCard = null;
        }
        else
        {
            int iIndex = m_CardList.size() - 1;
            pCard = m_CardList.get(iIndex);
            
            // The shadow is shown once the card leaves the pile, reversing the HideCardShadow from
            // AddCard.
            pCard.ShowCardShadow();

            // Remove list
            m_CardList.remove(iIndex);

            // Remove object
            removeChild(pCard, false);
        }

        return pCard;
    }

    // ***********************************************************************************************
    // Public - GetFinalCardY()
    // Card Slot에서 마지막 Card의 y 좌표를 반환한다.
    // ***********************************************************************************************
    public float GetFinalCardY()
    {
        // Needs at least one card in the pile; with an empty list get(-1) throws
        // IndexOutOfBoundsException.
        int iIndex = m_CardList.size()- 1;
        Card pCard = m_CardList.get(iIndex);

        return pCard.getPosition().y;
    }
}
