/*
 * Holds cards face down at random positions and random rotations inside a fixed rectangle, filled
 * card by card from BadakClosedSlot.ShuffleCard. GetCard hands them out in the order they arrived.
 * SetRandomPosition animates every held card to a new random spot and angle. The fields m_x and
 * m_y hold the last random point; RandomPosition writes them, and the caller reads them
 * immediately afterwards.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class BadakSortSlot extends CCNode
{
	// Card List
	public ArrayList<Card> m_CardList = new ArrayList<Card>();

	// Current random position
	int m_x;
	/**
	 * Shared scratch point, valid only straight after a RandomPosition call; each AddCard and each
	 * loop pass overwrites it.
	 */
	int m_y;
	
    // ***********************************************************************************************
    // Constructor
    //
    // ***********************************************************************************************
	public BadakSortSlot()
	{
		// Set Content Size
        this.setContentSize( 480.0f, 800.0f );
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
    // Public - AddCard(Card pCard)
    //
    // ***********************************************************************************************
    public void AddCard(Card pCard)
    {
        // Card Add
        m_CardList.add(pCard);

        // Random Position
        RandomPosition();

        // Card Rotation & Front
        pCard.setRotation( S.U().GetRandom(0, 360) );
        // The rotation uses S.U().GetRandom(0, 360), and the card is shown back up without a
        // shadow.
        pCard.ShowCardMiddle();
        pCard.HideCardShadow();

        pCard.ShowCardBack();

        // Card Add
        Cocos2dManager.AddChild(this, pCard, m_x, m_y);
    }
    
    // ***********************************************************************************************
    // Public - GetCard()
    // Card Slot에서 첫번째 Card를 반환한다.
    // ***********************************************************************************************
    public Card GetCard()
    {
        Card pCard = null;

        // An empty slot returns null.
        if(m_CardList.size() == 0)
        {
            pCard = null;
        }
        else
        {
            // Index 0 gives first-in-first-out order, unlike BadakClosedSlot, which draws from the
            // end of its list.
            int iIndex = 0;
            pCard = m_CardList.get(iIndex);
            
            // The shadow is shown as the card leaves, reversing the HideCardShadow from AddCard.
            pCard.ShowCardShadow();

            // Remove list
            m_CardList.remove(iIndex);

            // Remove object
            removeChild(pCard, false);
        }

        return pCard;
    }

    // ***********************************************************************************************
    // Public - SetRandomPosition()
    //
    // ***********************************************************************************************
    public void SetRandomPosition()
    {
        // RandomPosition runs once per card, so each card gets its own target point.
        for(Card pCard : m_CardList)
        {
        	// Random position
            RandomPosition();
            
            // Random Rotation
            int iRotation = S.U().GetRandom(0, 360);

            // Action
            CCMoveTo pMoveAct = CCMoveTo.action(0.2f, CGPoint.ccp(m_x ,Cocos2dManager.ConvertY(this, m_y)));
            // Move and rotation run together over 0.2 seconds through CCSpawn. Here m_y passes
            // through Cocos2dManager.ConvertY, while AddCard hands the raw m_y to
            // Cocos2dManager.AddChild.
            CCRotateTo pRotationAct = CCRotateTo.action(0.2f, iRotation);
            CCSpawn pSpawnAct = CCSpawn.actions(pMoveAct, pRotationAct);
            
            // Card Position & Rotation
            pCard.runAction(pSpawnAct);
        }
    }
    
    // ***********************************************************************************************
    // Private - RandomPosition()
    //
    // ***********************************************************************************************
    private void RandomPosition()
    {
    	// Bounds as passed to S.U().GetRandom: x from 100 to 328 and y from 265 to 409.
    	m_x = S.U().GetRandom(100, 328);
    	m_y = S.U().GetRandom(265, 409);
    }
}
