/*
 * Full-screen treasure box that hosts a CollectionScrollList and passes its touch events to it,
 * after the base handlers have run. The list's m_ListLayer is attached to this popup rather than
 * to the list node, and it is visible only between onEnter and onClose.
 */
package com.dalmedor.Popup;

import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Game.CollectionScrollList;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

public class Popup_GoldBox extends Popup_Base
{
	public Popup_GoldBox(PopupListener listener)
	{
		super(0, 0, listener);
		
		// Gives the list a back-reference to this popup.
		m_List.m_Parent = this;
		
		m_spriteNo = CCSprite.sprite("common/btn_close.png");

		Cocos2dManager.AddChild(this, CCSprite.sprite("main/skin.jpg"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 80), 480, 800), DLG_X, DLG_Y);
		
		Cocos2dManager.AddChild(this, m_List, 11, 221);
		// The list layer sits at the popup origin and is added before the box art, so the art
		// draws over it.
		Cocos2dManager.AddChild(this, m_List.m_ListLayer, 0, 0);
		
		Cocos2dManager.AddChild(this, CCSprite.sprite("goldbox/treasurebox_layer.png"), DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, CCSprite.sprite("goldbox/title_treasure.png"), 62, 30);
		Cocos2dManager.AddChild(this, CCSprite.sprite("goldbox/treasurebox_content.png"), 0, 78);
		Cocos2dManager.AddChild(this, m_spriteNo, 188, 740);
		
		// Stays hidden until onEnter.
		m_List.m_ListLayer.setVisible(false);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		m_List.m_ListLayer.setVisible(true);
	}
	
	@Override
	public void onClose()
	{
		m_List.m_ListLayer.setVisible(false);
		super.onClose();
	}
	
	public void onTouchDown(float x, float y)
	{
		super.onTouchDown(x, y);
		
		if(m_List.TouchDown(x, y))
			return;
	}

	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		
		if(m_List.TouchUp(x, y))
			return;
	}
	
	public void onTouchMove(float x, float y)
	{
		super.onTouchMove(x, y);
		m_List.TouchMove(x, y);
	}

	CollectionScrollList m_List = new CollectionScrollList();
}
