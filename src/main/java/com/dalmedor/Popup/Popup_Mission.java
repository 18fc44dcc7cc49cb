/*
 * Builds a dialog that lists the main and sub mission cards in two rows, each with a scale
 * readout, and marks which side has already opened each card. The constructor first classifies
 * each mission slot into the two status arrays, then lays out the background, card images, scale
 * images and O/X marks, all relative to DLG_X and DLG_Y from Popup_Base. Nothing is refreshed
 * afterward, so the marks reflect the card slots at the moment the popup is created. Any touch
 * release closes it.
 */
package com.dalmedor.Popup;

import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.Card;

import org.cocos2d.nodes.CCSprite;

public class Popup_Mission extends Popup_Base
{
	final int MAINMISSION_Y = 56;
	final int SUBMISSION_Y = 233;
	
	final int CARD1_X = 22;
	final int CARD2_X = 95;
	final int CARD3_X = 168;
	final int CARD4_X = 241;
	
	final int SCALE3_X = 239;
	/**
	 * Places the scale readout just past the fourth card when a row has four cards: 241 + 71 =
	 * 312, versus 239 when only three cards are drawn.
	 */
	final int SCALE4_X = CARD4_X + 71;
	
	final int SCALE_Y1 = MAINMISSION_Y + 32;
	final int SCALE_Y2 = SUBMISSION_Y + 32;
	final int SCALE_WIDTH = 33;
	
	/**
	 * O/X marks sit 8 units right of their card's left edge and 29 below the row top, so the first
	 * main-row mark lands at (30, 85) relative to the dialog.
	 */
	final int OX1_X = CARD1_X + 8;
	final int OX2_X = CARD2_X + 8;
	final int OX3_X = CARD3_X + 8;
	final int OX4_X = CARD4_X + 8;
	
	final int OX_Y1 = MAINMISSION_Y + 29;
	final int OX_Y2 = SUBMISSION_Y + 29;
	
	/**
	 * Per-slot status for each row: 1 when the user's opened slot holds the card, 0 when the
	 * computer's does, and 9 when neither does or the slot index is at or beyond the row's mission
	 * count; only 0 and 1 draw a mark.
	 */
	int [] m_aMainMissionUser;
	int [] m_aSubMissionUser;

	public Popup_Mission(PopupListener listener) 
	{
		super(43, 160, listener);
		
		m_aMainMissionUser = new int[4];
		m_aSubMissionUser = new int[4];
		
		int i;
		for(i = 0; i < 4; i++)
		{
			// Setting 9 before the count check keeps unused slots, such as slot 3 when the count
			// is 3, from showing a mark.
			m_aMainMissionUser[i] = 9;
			
			if(i < S.G().m_MissionManager.m_iMainMissionCount)
			{
				// The user's slot is checked first, so a card found in both slots counts as the
				// user's.
				if(S.G().m_CardManager.m_UserOpenedSlot.FindCardByCardNum(S.G().m_MissionManager.m_aMainMission[i]))
				{
					m_aMainMissionUser[i] = 1;
				}
				else if(S.G().m_CardManager.m_ComOpenedSlot.FindCardByCardNum(S.G().m_MissionManager.m_aMainMission[i]))
				{
					m_aMainMissionUser[i] = 0;	
				}
			}
		}
		
		for(i = 0; i < 4; i++)
		{
			m_aSubMissionUser[i] = 9;
			
			if(i < S.G().m_MissionManager.m_iSubMissionCount)
			{
				if(S.G().m_CardManager.m_UserOpenedSlot.FindCardByCardNum(S.G().m_MissionManager.m_aSubMission[i]))
				{
					m_aSubMissionUser[i] = 1;
				}
				else if(S.G().m_CardManager.m_ComOpenedSlot.FindCardByCardNum(S.G().m_MissionManager.m_aSubMission[i]))
				{
					m_aSubMissionUser[i] = 0;	
				}
			}
		}

		CCSprite sprite = null;
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("mission/popup.png"), DLG_X, DLG_Y);
		
		// Slots 0 to 2 are read and drawn whatever the mission count, so each mission array must
		// hold at least three entries.
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aMainMission[0]), DLG_X + CARD1_X, DLG_Y + MAINMISSION_Y);
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aMainMission[1]), DLG_X + CARD2_X, DLG_Y + MAINMISSION_Y);
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aMainMission[2]), DLG_X + CARD3_X, DLG_Y + MAINMISSION_Y);
		if(S.G().m_MissionManager.m_iMainMissionCount == 4)
		{
			Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aMainMission[3]), DLG_X + CARD4_X, DLG_Y + MAINMISSION_Y);
			
			// The scale is drawn as two images side by side: mission/0.png, then the image named
			// by the scale value 33 units to its right; with four cards they land at x 312 and 345
			// from the dialog edge.
			sprite = CCSprite.sprite("mission/0.png");
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE4_X, DLG_Y + SCALE_Y1);
			sprite = CCSprite.sprite(String.format("mission/%d.png", S.G().m_MissionManager.m_iMainMissionScale));
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE4_X + SCALE_WIDTH, DLG_Y + SCALE_Y1);
		}
		else
		{
			sprite = CCSprite.sprite("mission/0.png");
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE3_X, DLG_Y + SCALE_Y1);
			sprite = CCSprite.sprite(String.format("mission/%d.png", S.G().m_MissionManager.m_iMainMissionScale));
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE3_X + SCALE_WIDTH, DLG_Y + SCALE_Y1);
		}

		// The sub row repeats the main-row layout 177 units lower (233 versus 56), using its own
		// count and scale.
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aSubMission[0]), DLG_X + CARD1_X, DLG_Y + SUBMISSION_Y);
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aSubMission[1]), DLG_X + CARD2_X, DLG_Y + SUBMISSION_Y);
		Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aSubMission[2]), DLG_X + CARD3_X, DLG_Y + SUBMISSION_Y);
		if(S.G().m_MissionManager.m_iSubMissionCount == 4)
		{
			Cocos2dManager.AddChild(this, GetCardSprite(S.G().m_MissionManager.m_aSubMission[3]), DLG_X + CARD4_X, DLG_Y + SUBMISSION_Y);
			
			sprite = CCSprite.sprite("mission/0.png");
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE4_X, DLG_Y + SCALE_Y2);
			sprite = CCSprite.sprite(String.format("mission/%d.png", S.G().m_MissionManager.m_iSubMissionScale));
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE4_X + SCALE_WIDTH, DLG_Y + SCALE_Y2);
		}
		else
		{
			sprite = CCSprite.sprite("mission/0.png");
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE3_X, DLG_Y + SCALE_Y2);
			sprite = CCSprite.sprite(String.format("mission/%d.png", S.G().m_MissionManager.m_iSubMissionScale));
			Cocos2dManager.AddChild(this, sprite, DLG_X + SCALE3_X + SCALE_WIDTH, DLG_Y + SCALE_Y2);
		}
		
		// Any status other than 1 or 0, including the default 9, leaves that card without an O or
		// X mark.
		if(m_aMainMissionUser[0] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX1_X, DLG_Y + OX_Y1);
		}
		else if(m_aMainMissionUser[0] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX1_X, DLG_Y + OX_Y1);
		}
		
		if(m_aMainMissionUser[1] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX2_X, DLG_Y + OX_Y1);
		}
		else if(m_aMainMissionUser[1] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX2_X, DLG_Y + OX_Y1);
		}
		
		if(m_aMainMissionUser[2] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX3_X, DLG_Y + OX_Y1);
		}
		else if(m_aMainMissionUser[2] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX3_X, DLG_Y + OX_Y1);
		}
		
		if(m_aMainMissionUser[3] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX4_X, DLG_Y + OX_Y1);
		}
		else if(m_aMainMissionUser[3] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX4_X, DLG_Y + OX_Y1);
		}
		
		
		if(m_aSubMissionUser[0] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX1_X, DLG_Y + OX_Y2);
		}
		else if(m_aSubMissionUser[0] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX1_X, DLG_Y + OX_Y2);
		}
		
		if(m_aSubMissionUser[1] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX2_X, DLG_Y + OX_Y2);
		}
		else if(m_aSubMissionUser[1] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX2_X, DLG_Y + OX_Y2);
		}
		
		if(m_aSubMissionUser[2] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX3_X, DLG_Y + OX_Y2);
		}
		else if(m_aSubMissionUser[2] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX3_X, DLG_Y + OX_Y2);
		}
		
		if(m_aSubMissionUser[3] == 1)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/o.png"), DLG_X + OX4_X, DLG_Y + OX_Y2);
		}
		else if(m_aSubMissionUser[3] == 0)
		{
			Cocos2dManager.AddChild(this, CCSprite.sprite("mission/x.png"), DLG_X + OX4_X, DLG_Y + OX_Y2);
		}
	}

	@Override
	public void onTouchUp(float x, float y)
	{
		// Runs the base handling first, then closes on any release regardless of where the touch
		// ended.
		super.onTouchUp(x, y);
		onClose();
	}

	/**
	 * Builds a new sprite on each call from the card's file name and enlarges it by
	 * Card.LARGESCALE, so each placement gets its own node.
	 */
	public CCSprite GetCardSprite(int iCardNum)
	{
		CCSprite spriteRet = CCSprite.sprite(Card.GetFileName(iCardNum));
		spriteRet.setScale(Card.LARGESCALE);
		
		return spriteRet;
	}
}
