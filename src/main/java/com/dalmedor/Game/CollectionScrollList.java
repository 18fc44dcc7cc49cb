/*
 * Shows a vertically scrolling grid of treasure icons, four per row on a 112-pixel pitch, with one
 * cell per G.MAX_BOMUL entry. Owned entries show their own image, tagged with their 1-based index,
 * and the entry equal to m_iBomulID gets a badge; other entries show a placeholder tagged 0.
 * TouchDown remembers which icon was pressed, and TouchUp opens Popup_PicView only for a non-drag
 * release on that same icon with a tag above 0. Scrolling moves m_fDrawY and re-places every icon
 * from it.
 */
package com.dalmedor.Game;

import com.ace.Framework.Popup;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.ScrollControlV;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;
import com.dalmedor.Popup.Popup_PicView;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CollectionScrollList extends ScrollControlV{
	/**
	 * Must be set before any touch arrives, because TouchDown and TouchUp use it for icon hit
	 * tests.
	 */
	public Popup_Base m_Parent;
	
	public CCNode m_ListLayer = CCNode.node();
	
	//List
	ArrayList<CCSprite> m_ButtonList = new ArrayList<CCSprite>();
	int m_iCount = G.MAX_BOMUL;
	
	public CollectionScrollList() {
		// List height is 12 plus 112 per row, with a partial row counted as a full one. For
		// example, 10 items give 3 rows and a height of 348, and 20 items give 5 rows and 572.
		// With no items it stays at the 493 view height.
		int iH = 493;
		if(m_iCount > 0) {
			int iRowCount = m_iCount / 4;
			int iMod = m_iCount % 4;
			if(iMod > 0)
				iRowCount += 1;
			
			iH = 12 + 112 * iRowCount;
		}
				
		m_ListLayer.setContentSize(480, 800);
		//기본 골격
		setContentSize(458, 493);
		//드레그 제한 영역
		RECT_DRAG.set(11, 221, 469, 714);
		m_fListX = 11;
		m_fListY = 221;
		m_iListHeight = iH;
		//그리기 시작 y 좌표
		m_fDrawY = m_fListY;	
		
		for(int i = 0;i < m_iCount;i++) {
			int iRow = i / 4;
			int iCol = i % 4;
			
			CCSprite listButton;
			// An entry in m_arrBomul above 0 marks that treasure as owned.
			if(S.G().m_arrBomul[i] > 0) {
				listButton = CCSprite.sprite(String.format("treasure/treasure_%02d.png", i + 1));
				listButton.setTag(i + 1);
				// m_iBomulID is 1-based, matching the tag.
				if(S.G().m_iBomulID == i + 1)
					Cocos2dManager.AddChild(listButton, CCSprite.sprite("common/treasure_new.png"), 3, 3);
			} else {
				listButton = CCSprite.sprite("treasure/treasure_0.png");
				listButton.setTag(0);
			}
			m_ButtonList.add(listButton);
			Cocos2dManager.AddChild(m_ListLayer, listButton, m_fListX + 11 + iCol * 112, m_fDrawY + 12 + iRow * 112);			
		}			
	}
	
	//터치 다운
	@Override
	public boolean TouchDown(float fX, float fY) {
		// Any touch the base control accepts is consumed, even one that hits no icon.
		if(super.TouchDown(fX, fY)) {
			for(int i = 0;i < m_ButtonList.size();i++) {
				if(m_Parent.TouchDownCheck(m_ButtonList.get(i), fX, fY)) {
					m_iTouchIndex = i;
					return true;
				}
			}
			return true;
		}
		return false;
	}
	//터치 업
	@Override
	public boolean TouchUp(float fX, float fY) {
		if(super.TouchUp(fX, fY)) {
			SetListButtonRect();
			// A release counts as a tap only if the vertical movement is not a drag and the finger
			// lifts over the icon recorded in TouchDown.
			if(S.U().CheckVerticalDrag((int)m_fDownY, (int)m_fUpY) == false) {
				if(Cocos2dManager.TouchCheck(this, fX, fY)) {
					for(int i = 0;i < m_ButtonList.size();i++) {
						if(m_Parent.TouchUpCheck(m_ButtonList.get(i), fX, fY)) {
							if(m_iTouchIndex == i) {
								if(m_ButtonList.get(i).getTag() > 0)
									Popup.Show(new Popup_PicView(m_ButtonList.get(i).getTag(), null));
								m_iTouchIndex = -1;
								return true;
							}							
						}
					}
				}
			}
			return true;
		}
		return false;
	}			
	//터치 무브
	@Override
	public boolean TouchMove(float fX, float fY) {
		// Lists that fit within the 493-pixel view never scroll, but the move is still consumed.
		if(m_iListHeight > 493) {
			if(super.TouchMove(fX, fY))
				SetListButtonRect();
			else
				return false;
		}
		return true;
	}
	//버튼 좌표 셋팅
	public void SetListButtonRect() {
		for(int i = 0;i < m_ButtonList.size();i++) {			
			SetPosition(m_ButtonList.get(i), i);
		}
	}
	//버튼 좌표 셋팅 실질적 적용
	public void SetPosition(CCSprite spriteButton, int iIndex) {
		int iRow = iIndex / 4;
		int iCol = iIndex % 4;
		
		Cocos2dManager.SetPosition(m_ListLayer, spriteButton, m_fListX + 11 + iCol * 112, m_fDrawY + 12 + iRow * 112);
	}	
}
