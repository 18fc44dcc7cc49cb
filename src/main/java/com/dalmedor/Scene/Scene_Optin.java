/*
 * Consent screen: a tall content image scrolls vertically inside the drag area. Agree sets
 * AceHelper.m_bOptin and calls scene 2, while refuse and a confirmed back press call AppFinish.
 * onTouchDown picks a button or starts a drag, onTouchMove shifts the image by each finger step,
 * and both move and release clamp its position.
 */
package com.dalmedor.Scene;

import android.graphics.Rect;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Scene_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Popup.Popup_ExitApp;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Scene_Optin extends Scene_Base
{	
	CCSprite m_spriteBack = CCSprite.sprite("optin/optin.png");
	CCSprite m_spriteText = CCSprite.sprite("optin/optin_content.jpg");
	CCSprite m_spriteYes = CCSprite.sprite("optin/btn_agree.png");
	CCSprite m_spriteNo = CCSprite.sprite("optin/btn_refuse.png");
	
	CCNode m_DragLayer = CCNode.node();
	
	/**
	 * Hit area for dragging, 435 wide and 504 tall, from (22, 224) to (457, 728).
	 */
	Rect RECT_DRAG = new Rect(22, 224, 457, 728);
	int LIST_X = 18;
	int LIST_Y = 220;
	/**
	 * Content height; together with RECT_DRAG.bottom it sets the lowest scroll position.
	 */
	int LIST_HEIGHT = 1000;
	
	boolean m_bMovePos = false;
	float m_fDownY;
	float m_fDrawY = LIST_Y;
	float m_fPrevY = 0;
	float m_fUpY;


	@Override
	public void onInit()
	{
		m_DragLayer.setContentSize(RECT_DRAG.width(), RECT_DRAG.height());
		
		Cocos2dManager.AddChild(this, m_spriteText, LIST_X, m_fDrawY);
		Cocos2dManager.AddChild(this, m_DragLayer, RECT_DRAG.left, RECT_DRAG.top);
		Cocos2dManager.AddChild(this, m_spriteBack, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteYes, 116.0f, 744.0f);
		Cocos2dManager.AddChild(this, m_spriteNo, 268.0f, 744.0f);
	}
	
	
	@Override
	public void onKeyBack()
	{
		Popup.Show(new Popup_ExitApp(new PopupListener() {
			@Override
			public void onComplete(Popup_Base popup, int iButton)
			{
				// Only BUTTON_YES finishes the app.
				if(iButton == Popup.BUTTON_YES)
					S.MainActivity.AppFinish();
			}
		}));
	}


	@Override
	public void onTouchDown(float x, float y)
	{
		super.onTouchDown(x, y);
		
		// Buttons are tested first, so a touch on a button never starts a drag.
		if(TouchDownCheck(m_spriteYes, x, y))
		{
			ButtonDownEffect(m_spriteYes, true);
		}
		else if(TouchDownCheck(m_spriteNo, x, y))
		{
			ButtonDownEffect(m_spriteNo, true); 
		}
		else if(TouchDownCheck(m_DragLayer, x, y))
		{
			// convertToUI puts the origin at the top left, so dragging down increases m_fDrawY.
			CGPoint p = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));
			m_bMovePos = true;
			m_fDownY = p.y;
			m_fPrevY = p.y;
		}
	}


	@Override
	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		
		if(TouchUpCheck(m_spriteYes, x, y))
		{
			AceHelper.m_bOptin = true;
			S.SceneManager().CallScene(2);
		}
		else if(TouchUpCheck(m_spriteNo, x, y))
		{
			S.MainActivity.AppFinish();
		}
		else if(m_bMovePos)
		{
			CGPoint p = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));
			m_bMovePos = false;
			m_fUpY = p.y;
			
			// 끝이면.
			
			if(m_fDrawY > LIST_Y)
				m_fDrawY = LIST_Y;
			
			// The clamp range runs from 728 − 1000 = −272 up to LIST_Y, 220; for example, −300
			// becomes −272.
			if(m_fDrawY < RECT_DRAG.bottom - LIST_HEIGHT)
				m_fDrawY = RECT_DRAG.bottom - LIST_HEIGHT;
			
			Cocos2dManager.SetPosition(this, m_spriteText, LIST_X, m_fDrawY);
		}
	}
	
	
	@Override
	public void onTouchMove(float x, float y)
	{
		super.onTouchMove(x, y);
		
		if(m_bMovePos)
		{
			CGPoint p = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));
			// Adds the step since the last event: starting at 220, a finger moving from 500 to 450
			// gives 170, which is then clamped.
			m_fDrawY += (p.y - m_fPrevY);
			m_fPrevY = p.y;
			
			// 끝이면.
			
			if(m_fDrawY > LIST_Y)
				m_fDrawY = LIST_Y;
			
			if(m_fDrawY < RECT_DRAG.bottom - LIST_HEIGHT)
				m_fDrawY = RECT_DRAG.bottom - LIST_HEIGHT;
			
			Cocos2dManager.SetPosition(this, m_spriteText, LIST_X, m_fDrawY);
		}
	}
}
