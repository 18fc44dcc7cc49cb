/*
 * Groups the seven card areas of a match as children of one 480x800 node: the table's sort area,
 * closed deck and open cards, plus an open and a closed area for the computer (0) and for the user
 * (1). Init resets every area except the sort slot. CardShuffle passes the sort slot to the closed
 * deck's ShuffleCard.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;

import org.cocos2d.nodes.CCNode;

public class CardSlotManager extends CCNode {
	//바다크 정렬지
	public BadakSortSlot m_BadakSortSlot;
	//바다크 카드덱
	public BadakClosedSlot m_BadakClosedSlot;
	//바다크 공개 카드거치소
	public BadakOpenedSlot m_BadakOpenedSlot;
	//컴 공개 카드거치소
	public UserOpenedSlot m_ComOpenedSlot;
	//컴 비공개 카드거치소
	public UserClosedSlot m_ComClosedSlot;
	//유저 공개 카드거치소
	public UserOpenedSlot m_UserOpenedSlot;
	//유저 비공개 카드거치소
	public UserClosedSlot m_UserClosedSlot;
	
	public CardSlotManager() {
		m_BadakSortSlot = new BadakSortSlot();
		m_BadakClosedSlot = new BadakClosedSlot();
		m_BadakOpenedSlot = new BadakOpenedSlot();	
		
		// The constructor argument separates the computer side (0) from the user side (1) for the
		// same slot types.
		m_ComOpenedSlot = new UserOpenedSlot(0);
		m_ComClosedSlot = new UserClosedSlot(0);
		m_UserOpenedSlot = new UserOpenedSlot(1);
		m_UserClosedSlot = new UserClosedSlot(1);	
				
		setContentSize(480.0f, 800.0f);
		Cocos2dManager.AddChild(this, m_BadakClosedSlot, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_BadakSortSlot, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_BadakOpenedSlot, 0.0f, 0.0f);		
		Cocos2dManager.AddChild(this, m_ComOpenedSlot, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_ComClosedSlot, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_UserOpenedSlot, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_UserClosedSlot, 0.0f, 0.0f);		
	}	
	
	/**
	 * m_BadakSortSlot is not reset here; it is used only when shuffling.
	 */
	public void Init() {
		m_BadakClosedSlot.Init();
		m_BadakOpenedSlot.Init();
		m_ComOpenedSlot.Init();
		m_ComClosedSlot.Init();
		m_UserOpenedSlot.Init();
		m_UserClosedSlot.Init();		
	}
	
	public void CardShuffle() {
		m_BadakClosedSlot.ShuffleCard(m_BadakSortSlot);
	}	
}
